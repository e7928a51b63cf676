/*
 * Maps a grade level, given as a decimal string, to a grade image. The image goes on an ImageView
 * or becomes the right-side compound drawable of a TextView. For levels "0" to "19" all three
 * methods use the same mapping: "0" to "17" each get their own image, and "18" and "19" share
 * R.mipmap.grades. They differ in what unlisted levels get, and the extended variant adds three
 * higher levels.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;

public class GradeIconHelper {

    /**
     * Matches the exact string, so values such as "05" or " 5" fall to the default image. A null
     * level throws NullPointerException, because a String switch calls hashCode.
     */
    public void setGradeImage(String level, ImageView ivGrade) {
        switch (level) {
            case "0":
                ivGrade.setImageResource(R.mipmap.gradea);
                break;
            case "1":
                ivGrade.setImageResource(R.mipmap.gradeb);
                break;
            case "2":
                ivGrade.setImageResource(R.mipmap.gradec);
                break;
            case "3":
                ivGrade.setImageResource(R.mipmap.graded);
                break;
            case "4":
                ivGrade.setImageResource(R.mipmap.gradee);
                break;
            case "5":
                ivGrade.setImageResource(R.mipmap.gradef);
                break;
            case "6":
                ivGrade.setImageResource(R.mipmap.gradeg);
                break;
            case "7":
                ivGrade.setImageResource(R.mipmap.gradeh);
                break;
            case "8":
                ivGrade.setImageResource(R.mipmap.gradei);
                break;
            case "9":
                ivGrade.setImageResource(R.mipmap.gradej);
                break;
            case "10":
                ivGrade.setImageResource(R.mipmap.gradek);
                break;
            case "11":
                ivGrade.setImageResource(R.mipmap.gradel);
                break;
            case "12":
                ivGrade.setImageResource(R.mipmap.gradem);
                break;
            case "13":
                ivGrade.setImageResource(R.mipmap.graden);
                break;
            case "14":
                ivGrade.setImageResource(R.mipmap.gradeo);
                break;
            case "15":
                ivGrade.setImageResource(R.mipmap.gradep);
                break;
            case "16":
                ivGrade.setImageResource(R.mipmap.gradeq);
                break;
            case "17":
                ivGrade.setImageResource(R.mipmap.grader);
                break;
            case "18":
                ivGrade.setImageResource(R.mipmap.grades);
                break;
            // "18" and "19" show the same image as any level not listed.
            case "19":
                ivGrade.setImageResource(R.mipmap.grades);
                break;
            // Every level sets some image here, so an unknown level never leaves the previous
            // grade image in place.
            default:
                ivGrade.setImageResource(R.mipmap.grades);
                break;
        }
    }

    /**
     * Loads the drawable for the level, sizes it, and sets it as the TextView's right compound
     * drawable, setting the left, top and bottom ones to none.
     */
    public void setGradeDrawable(Context context, String level, TextView tvGrade) {
        Drawable drawable = null;
        // Unlike setGradeImage there is no default branch, so an unlisted level leaves drawable
        // null.
        switch (level) {
            case "0":
                drawable = context.getResources().getDrawable(R.mipmap.gradea);
                break;
            case "1":
                drawable = context.getResources().getDrawable(R.mipmap.gradeb);
                break;
            case "2":
                drawable = context.getResources().getDrawable(R.mipmap.gradec);
                break;
            case "3":
                drawable = context.getResources().getDrawable(R.mipmap.graded);
                break;
            case "4":
                drawable = context.getResources().getDrawable(R.mipmap.gradee);
                break;
            case "5":
                drawable = context.getResources().getDrawable(R.mipmap.gradef);
                break;
            case "6":
                drawable = context.getResources().getDrawable(R.mipmap.gradeg);
                break;
            case "7":
                drawable = context.getResources().getDrawable(R.mipmap.gradeh);
                break;
            case "8":
                drawable = context.getResources().getDrawable(R.mipmap.gradei);
                break;
            case "9":
                drawable = context.getResources().getDrawable(R.mipmap.gradej);
                break;
            case "10":
                drawable = context.getResources().getDrawable(R.mipmap.gradek);
                break;
            case "11":
                drawable = context.getResources().getDrawable(R.mipmap.gradel);
                break;
            case "12":
                drawable = context.getResources().getDrawable(R.mipmap.gradem);
                break;
            case "13":
                drawable = context.getResources().getDrawable(R.mipmap.graden);
                break;
            case "14":
                drawable = context.getResources().getDrawable(R.mipmap.gradeo);
                break;
            case "15":
                drawable = context.getResources().getDrawable(R.mipmap.gradep);
                break;
            case "16":
                drawable = context.getResources().getDrawable(R.mipmap.gradeq);
                break;
            case "17":
                drawable = context.getResources().getDrawable(R.mipmap.grader);
                break;
            case "18":
                drawable = context.getResources().getDrawable(R.mipmap.grades);
                break;
            case "19":
                drawable = context.getResources().getDrawable(R.mipmap.grades);
                break;
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // here from 29 by 15 dp passed through ScreenUtils.dpToPx.
            drawable.setBounds(0, 0, ScreenUtils.dpToPx(context, 29.0F), ScreenUtils.dpToPx(context, 15.0F));
        }
        // Runs even when drawable is null, which clears any earlier grade icon on the right.
        tvGrade.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Same mapping as setGradeImage for "0" to "19" and the default, plus three extra levels that
     * each have their own image.
     */
    public void setGradeImageExtended(String level, ImageView ivGrade) {

        switch (level) {
            case "0":
                ivGrade.setImageResource(R.mipmap.gradea);
                break;
            case "1":
                ivGrade.setImageResource(R.mipmap.gradeb);
                break;
            case "2":
                ivGrade.setImageResource(R.mipmap.gradec);
                break;
            case "3":
                ivGrade.setImageResource(R.mipmap.graded);
                break;
            case "4":
                ivGrade.setImageResource(R.mipmap.gradee);
                break;
            case "5":
                ivGrade.setImageResource(R.mipmap.gradef);
                break;
            case "6":
                ivGrade.setImageResource(R.mipmap.gradeg);
                break;
            case "7":
                ivGrade.setImageResource(R.mipmap.gradeh);
                break;
            case "8":
                ivGrade.setImageResource(R.mipmap.gradei);
                break;
            case "9":
                ivGrade.setImageResource(R.mipmap.gradej);
                break;
            case "10":
                ivGrade.setImageResource(R.mipmap.gradek);
                break;
            case "11":
                ivGrade.setImageResource(R.mipmap.gradel);
                break;
            case "12":
                ivGrade.setImageResource(R.mipmap.gradem);
                break;
            case "13":
                ivGrade.setImageResource(R.mipmap.graden);
                break;
            case "14":
                ivGrade.setImageResource(R.mipmap.gradeo);
                break;
            case "15":
                ivGrade.setImageResource(R.mipmap.gradep);
                break;
            case "16":
                ivGrade.setImageResource(R.mipmap.gradeq);
                break;
            case "17":
                ivGrade.setImageResource(R.mipmap.grader);
                break;
            case "18":
                ivGrade.setImageResource(R.mipmap.grades);
                break;
            case "19":
                ivGrade.setImageResource(R.mipmap.grades);
                break;
            // These are matched as whole strings too, so "190" and "19" are distinct keys.
            case "190":
                ivGrade.setImageResource(R.mipmap.gradex);
                break;
            case "200":
                ivGrade.setImageResource(R.mipmap.gradey);
                break;
            case "210":
                ivGrade.setImageResource(R.mipmap.gradez);
                break;
            default:
                ivGrade.setImageResource(R.mipmap.grades);
                break;
        }
    }

}
