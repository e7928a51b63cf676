/*
 * Applies color and size spans to TextView text. Keyword methods find ranges with a regex or with
 * indexOf. Prefix and suffix methods use only the lengths of those strings as offsets into the
 * text. Each method builds a SpannableStringBuilder over the target and sets it on the view. All
 * but setColorForMatches and setSizeAndColorForMatches catch exceptions, and then the view keeps
 * its old text.
 */
package com.albefen.jiuducaijing.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.albefen.jiuducaijing.app.HYApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {

    /**
     * 关键字高亮显示
     * @param textView textView
     * @param target 内容
     * @param regex 关键字
     * @param color 高亮显示的颜色
     */
    public static void setColorForMatches(TextView textView, String target, String regex, String color) {
        SpannableStringBuilder style = new SpannableStringBuilder(target);
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(target);
        // Every match gets its own span; an invalid color string makes Color.parseColor throw,
        // which this method does not catch.
        while (m.find()) {
            int start = m.start(0);
            int end = m.end(0);
            style.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(style);
    }

    /**
     * 关键字高亮显示（只显示一处）
     * @param textView textView
     * @param target 内容
     * @param firstMatch 关键字
     * @param color 高亮显示的颜色
     * @param reversePositioning 为false且关键字位于开头时，改用第二次出现的位置
     */
    public static void setColorForFirstMatch(TextView textView, String target, String firstMatch, String color, boolean reversePositioning) {
        try {
            SpannableStringBuilder style = new SpannableStringBuilder(target);
            // A missing keyword gives -1, setSpan then throws, and the catch leaves the view
            // unchanged.
            int startIndex = target.indexOf(firstMatch);
            //关键字位于开头时，跳过开头取下一次出现的位置
            if (startIndex == 0 && !reversePositioning) {
                // Searching from firstMatch.length() skips the leading copy; for "abcXabc" and
                // "abc" the highlight moves from 0 to 4..7, and with no second copy it stays at 0.
                int nextIndex = target.indexOf(firstMatch, firstMatch.length());
                if (nextIndex >= 0) {
                    startIndex = nextIndex;
                }
            }
            int endIndex = startIndex + firstMatch.length();
            style.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(style);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 匹配部分与其后的文字使用不同的字号和颜色
     * @param textView textView
     * @param target 内容
     * @param regex 关键字
     * @param color 高亮显示的颜色
     */
    public static void setSizeAndColorForMatches(TextView textView, String target, String regex, String color) {
        SpannableStringBuilder style = new SpannableStringBuilder(target);
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(target);
        while (m.find()) {
            int start = m.start(0);
            int end = m.end(0);
            //改变前缀字体大小
            style.setSpan(new AbsoluteSizeSpan(HYApplication.screenDensity*200/640), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //改变前缀字体颜色
            style.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //改变尾部字体大小
            style.setSpan(new AbsoluteSizeSpan(HYApplication.screenDensity*50/640), end, target.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //改变尾部字体颜色
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), end, target.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(style);
    }

    /**
     * 前缀之后到末尾的文字设置颜色
     * @param textView textView
     * @param target 内容
     * @param prefix 前缀
     * @param color 高亮显示的颜色
     */
    public static void setColorAfterPrefix(TextView textView, String target, String prefix, String color) {
        try {
            SpannableStringBuilder style = new SpannableStringBuilder(target);
            // Only the prefix's length is used; its text is not checked against target, and a
            // prefix longer than target throws and is swallowed.
            int startIndex = prefix.length();
            style.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndex, target.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(style);
        } catch (Exception e) {
        }

    }

    /**
     * 匹配的关键字高亮，并为前缀之后到末尾的文字设置颜色
     * @param textView textView
     * @param target 内容
     * @param prefix 前缀
     * @param regex 关键字
     * @param color 前缀之后文字的颜色
     */
    public static void setColorRegexAndTail(TextView textView, String target, String prefix, String regex, String color) {
        try {
            SpannableStringBuilder style = new SpannableStringBuilder(target);
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(target);
            while (m.find()) {
                int start = m.start(0);
                int end = m.end(0);
                //改变关键字字体颜色
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffbe2632")), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int startIndex = prefix.length();
            style.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndex, target.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(style);
        } catch (Exception e) {
        }
    }

    /**
     * 前缀与后缀之间的文字和后缀分别设置颜色
     * @param textView textView
     * @param target 内容
     * @param prefix 前缀
     * @param suffix 后缀
     * @param prefixColor 前缀与后缀之间文字的颜色
     * @param suffixColor 后缀的颜色
     */
    public static void setColorPrefixAndSuffix(TextView textView, String target, String prefix, String suffix, String prefixColor, String suffixColor) {
        try {
            SpannableStringBuilder style = new SpannableStringBuilder(target);
            // For "Price 12 USD" with prefix "Price " and suffix " USD", the middle "12" spans
            // 6..8 and the suffix 8..12.
            style.setSpan(new ForegroundColorSpan(Color.parseColor(prefixColor)), prefix.length(), target.length() - suffix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor(suffixColor)), target.length() - suffix.length(), target.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(style);
        } catch (Exception e) {
        }
    }
}
