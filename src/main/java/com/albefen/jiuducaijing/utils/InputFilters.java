package com.albefen.jiuducaijing.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Input checks shared by the screens: the emoji filter of the text fields, phone-number and number
 * checks, and null-safe text and number conversions of server values. The screens name the same
 * filter and the same phone check in several ways.
 */
public class InputFilters {

    private static final Pattern EMOJI = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 过滤表情输入
     */
    public static final InputFilter TEXT_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (EMOJI.matcher(source).find()) {
                ToastUtils.showToast("不支持输入表情");
                return "";
            }
            return null;
        }
    };
    public static final InputFilter filter = TEXT_FILTER;
    public static final InputFilter inputFilter = TEXT_FILTER;
    public static final InputFilter INPUT_FILTER = TEXT_FILTER;
    public static final InputFilter MESSAGE_FILTER = TEXT_FILTER;
    public static final InputFilter GP_NAME_FILTER = TEXT_FILTER;
    public static final InputFilter CHAT_FILTER = TEXT_FILTER;
    public static final InputFilter nameFilter = TEXT_FILTER;

    /**
     * 手机号校验（1开头的11位号码）
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isPhoneValid(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * Only digits, at least one.
     */
    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\d+");
    }

    /**
     * A server value as shown text: null and "null" become "".
     */
    public static String filterText(String text) {
        return text == null || "null".equals(text) ? "" : text;
    }

    public static String filter(String text) {
        return filterText(text);
    }

    /**
     * A number such as "1.25" or "-0.50%"; anything that is not one counts as 0.
     */
    public static double toDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim().replace("%", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(String text) {
        return toDouble(text);
    }

    /**
     * The items joined with commas.
     */
    public static String listToString(List list) {
        return TextUtils.join(",", list);
    }
}
