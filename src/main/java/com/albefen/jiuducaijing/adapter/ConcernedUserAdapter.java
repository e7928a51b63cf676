/*
 * Binds FansBean user records into grid cells showing avatar, nickname, signature, title, grade
 * badge, VIP mark and gender icon. The sourceActivity string given to the constructor decides
 * which action control each cell shows. For "HYFocusActivity" it shows the more button; otherwise
 * it shows a follow icon whose image reflects the isFocus flag. Both controls are registered as
 * child-click targets, so taps reach the adapter's item-child click listener. Picasso loads every
 * image, with sizes converted from dp by ScreenUtils.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.FansBean;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

public class ConcernedUserAdapter extends BaseQuickAdapter<FansBean.ResultBean, BaseViewHolder> {

    /**
     * Must be non-null, since convert calls equals on it for every row.
     */
    private final String sourceActivity;

    /**
     * isFocus value that selects the mutual-follow icon; any other non-null value gets the plain
     * follow icon.
     */
    public static final String MUTUAL_FOCUS_FLAG = "1";

    public ConcernedUserAdapter(String sourceActivity) {
        super(R.layout.item_gridview_concerned);
        this.sourceActivity = sourceActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean.ResultBean item) {
        helper.addOnClickListener(R.id.foucus_img);
        helper.addOnClickListener(R.id.focus_more);
        // Exact, case-sensitive match; any other caller name gets the follow-icon mode, where
        // getIsFocus must be non-null because equals is called on it.
        if (sourceActivity.equals("HYFocusActivity")) {
            helper.setGone(R.id.focus_more, true);
            helper.setGone(R.id.foucus_img, false);
        } else {
            helper.setGone(R.id.focus_more, false);
            helper.setGone(R.id.foucus_img, true);
            if (item.getIsFocus().equals(MUTUAL_FOCUS_FLAG)){
                helper.setImageResource(R.id.foucus_img,R.mipmap.mutual_concern_icon);
            }else{
                helper.setImageResource(R.id.foucus_img,R.mipmap.foucus_icon);
            }
        }
        helper.setText(R.id.username, item.getNickname()).setText(R.id.signature, item.getSignature()).setText(R.id.intro, item.getTitle());
        // The avatar is decoded as RGB_565, resized and center-cropped to a 71 dp square, with the
        // default avatar shown while loading and on error. With no URL, any pending request for
        // this recycled ImageView is cancelled first, so it cannot later replace the default
        // image.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(mContext).load(item.getHeadimage()).config(Bitmap.Config.RGB_565).resize(ScreenUtils.dpToPx(mContext, 71.0F), ScreenUtils.dpToPx(mContext, 71.0F)).centerCrop().placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into((ImageView) helper.getView(R.id.avatar));
        } else {
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.avatar));
            helper.setImageResource(R.id.avatar, R.mipmap.default_avatar);
        }
        // setVisible hides with INVISIBLE, so the logo keeps its space; only the exact string "1"
        // shows it.
        helper.setVisible(R.id.specialLogo, "1".equals(item.getIsvip()));
        // Switching on a String calls its hashCode, so gradeid must be non-null. Grades "1" to
        // "17" each get their own icon; "18", "19" and any other value share the grades icon.
        switch (item.getGradeid()){
            case "1":
                loadGradeIcon(R.mipmap.gradeb, helper);
                break;
            case "2":
                loadGradeIcon(R.mipmap.gradec, helper);
                break;
            case "3":
                loadGradeIcon(R.mipmap.graded, helper);
                break;
            case "4":
                loadGradeIcon(R.mipmap.gradee, helper);
                break;
            case "5":
                loadGradeIcon(R.mipmap.gradef, helper);
                break;
            case "6":
                loadGradeIcon(R.mipmap.gradeg, helper);
                break;
            case "7":
                loadGradeIcon(R.mipmap.gradeh, helper);
                break;
            case "8":
                loadGradeIcon(R.mipmap.gradei, helper);
                break;
            case "9":
                loadGradeIcon(R.mipmap.gradej, helper);
                break;
            case "10":
                loadGradeIcon(R.mipmap.gradek, helper);
                break;
            case "11":
                loadGradeIcon(R.mipmap.gradel, helper);
                break;
            case "12":
                loadGradeIcon(R.mipmap.gradem, helper);
                break;
            case "13":
                loadGradeIcon(R.mipmap.graden, helper);
                break;
            case "14":
                loadGradeIcon(R.mipmap.gradeo, helper);
                break;
            case "15":
                loadGradeIcon(R.mipmap.gradep, helper);
                break;
            case "16":
                loadGradeIcon(R.mipmap.gradeq, helper);
                break;
            case "17":
                loadGradeIcon(R.mipmap.grader, helper);
                break;
            case "18":
                loadGradeIcon(R.mipmap.grades, helper);
                break;
            case "19":
                loadGradeIcon(R.mipmap.grades, helper);
                break;
            default:
                loadGradeIcon(R.mipmap.grades, helper);
                break;
        }
        // Gender is null-checked first because switching on a null String throws; "1" and "2" show
        // their icon, and any other value removes the view with GONE.
        if (item.getGender()!= null) {
            switch (item.getGender()) {
                case "1":
                    //男
                    helper.setVisible(R.id.gender, true).setImageResource(R.id.gender,R.mipmap.man);
                    break;
                case "2":
                    //女
                    helper.setVisible(R.id.gender, true).setImageResource(R.id.gender,R.mipmap.women);
                    break;
                default:
                    //未知
                    helper.setGone(R.id.gender, false);
                    break;
            }
        } else {
            helper.setGone(R.id.gender, false);
        }
    }


    /**
     * dain is a drawable resource id; Picasso decodes it as RGB_565 into the grade view, resized
     * and center-cropped to 40 by 20 dp.
     */
    public void loadGradeIcon(int dain, BaseViewHolder helper) {
        Picasso.with(mContext).load(dain).config(Bitmap.Config.RGB_565).resize(ScreenUtils.dpToPx(mContext, 40.0F), ScreenUtils.dpToPx(mContext, 20.0F)).centerCrop().into((ImageView) helper.getView(R.id.grade));
    }
}
