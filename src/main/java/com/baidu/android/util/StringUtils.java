/*
 * String helpers grouped around one idea: display width, where characters above 127 count double.
 * The class also sorts with two shared comparators and tests for empty or blank text. It
 * serializes objects to and from byte arrays, shortens text by GBK byte length and URL-encodes
 * strings. It builds ImageSpan strings and strips attributed start tags by regex. All methods
 * except getString are static and keep no state between calls. The sort and trimAll methods change
 * their argument in place and return that same reference.
 */
package com.baidu.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.baidu.android.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Context context = AppContext.get();

    /**
     * 去掉String[]元素之左右空格
     */
    public static String[] trimAll(String[] data) {
        // Trims each element in place and returns the same array. A null array or a null element
        // throws NullPointerException.
        int len = data.length;
        for (int i = 0; i < len; i++) {
            data[i] = data[i].trim();
        }
        return data;
    }

    /**
     * Shared by every sort call; the comparators hold no state.
     */
    private static CaseInsensitiveComparator ignoreCaseComparator = new CaseInsensitiveComparator();
    private static CaseSensitiveComparator naturalComparator = new CaseSensitiveComparator();

    /**
     * 判断是否包含中文
     */
    public static final boolean containsChinese(String s) {
        final char[] cs = s.toCharArray();
        boolean contain = false;
        for (int i = 0; i < cs.length; i++) {
            // Tests each char against the range U+4E00 to U+9FBB and stops at the first hit.
            // Characters outside that range, such as full-width punctuation, do not count. A null
            // string throws.
            if (cs[i] >= 0x4e00 && cs[i] <= 0x9fbb) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    /**
     * 按显示宽度截取字符串头部，非ASCII字符计2，ASCII字符计1
     * 
     * @param width 最大宽度
     */
    public static String truncateByWidth(String str, int width) {
        // Worked example: "ab中" with width 3. a brings the total to 1 and b to 2; 中 adds 2, giving
        // 4 > 3, so "ab" is returned. Width 0 on non-empty text gives "". A null string is
        // returned as is.
        if (null != str) {
            int len = str.length();
            int tempLen = 0;
            char[] charLists = new char[len];
            str.getChars(0, len, charLists, 0);
            for (int i = 0; i < len; i++) {
                if (charLists[i] > 127) {
                    tempLen += 2;
                } else {
                    tempLen++;
                }
                if (tempLen > width) {
                    return new String(charLists, 0, i);
                }
            }
        }
        return str;
    }

    /**
     * Sorts in place and returns the same array. A null element makes the comparator throw.
     */
    public static String[] sortIgnoreCase(String[] strings) {
        Arrays.sort(strings, ignoreCaseComparator);
        return strings;
    }

    public static List<String> sortIgnoreCase(List<String> strings) {
        Collections.sort(strings, ignoreCaseComparator);
        return strings;
    }

    public static String[] sortNatural(String[] strings) {
        Arrays.sort(strings, naturalComparator);
        return strings;
    }

    public static List<String> sortNatural(List<String> strings) {
        Collections.sort(strings, naturalComparator);
        return strings;
    }

    public static String bracketEscape(String s) {
        char[] buff = s.toCharArray();
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : buff) {
            if (c == 0x7f || (c >= 0 && c <= ' ')) {
                sb.append("[\\u").append((int)c).append("]");
            } else {
                sb.append("[").append(c).append("]");
            }
        }
        return sb.toString();
    }

    public static int countChar(String s, char ch) {
        int count = 0;
        // Null or empty input counts 0.
        if (!isEmpty(s)) {
            for (char c : s.toCharArray()) {
                if (ch == c) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 判断字符串是否为null或长度为0
     */
    public static boolean isEmpty(CharSequence text) {
        if (text == null) {
            return true;
        }
        String str = text.toString();
        if (str.length() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isBlank(CharSequence text) {
        if (isEmpty(text)) {
            return true;
        }
        // Text made only of chars at or below ' ' (for example "  \t") is blank, since trim
        // removes all of them.
        if (text.toString().trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取字符串的显示长度，对于非ASCII字符计数1，对于ASCII字符计数0.5
     * 
     * @param s 字符串
     * @return 字符串的显示长度
     */
    public static float getDisplayLength(String s) {
        float valueLength = 0.0F;

        if (null != s) {
            final int len = s.length();
            final char[] chars = new char[len];
            s.getChars(0, len, chars, 0);
            // Worked example: "ab中" measures 0.5 + 0.5 + 1 = 2.0. Null measures 0.
            for (char c : chars) {
                if (c > 127) {
                    valueLength += 1.0F;
                } else {
                    valueLength += 0.5F;
                }
            }
        }

        return valueLength;
    }

    /**
     * 序列化一个对象
     */
    public static byte[] serialize(Object stuff) {
        // Returns null for null input, or when writing fails (for example on a non-Serializable
        // object graph). The failure is printed rather than thrown.
        byte[] data = null;
        if (stuff != null) {
            ObjectOutputStream oos = null;
            ByteArrayOutputStream bos = null;
            try {
                bos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(bos);
                oos.writeObject(stuff);

                data = bos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (IOException e) {
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return data;
    }

    /**
     * 反序列化对象
     */
    public static Object deserialize(byte[] data) {
        // Returns null for null input or for any read failure, including a stream naming a class
        // that cannot be loaded.
        Object stuff = null;
        if (data != null) {
            ObjectInputStream ois = null;
            ByteArrayInputStream bos = null;
            try {
                bos = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bos);
                stuff = ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return stuff;
    }

    public static String ellipsizeGbk(String text, int maxchars) {
        if (text != null) {
            try {
                // maxchars changes meaning here: from a GBK byte budget to the number of whole
                // characters that fit in it. If GBK is unsupported, the caller's value is kept and
                // used as a character count.
                maxchars = gbkSafeLength(text.getBytes("GBK"), maxchars);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Text that already fits comes back unchanged, without "...". Null becomes "".
        if (text != null && text.length() > maxchars) {
            StringBuilder builder = new StringBuilder(maxchars);

            for (int i = 0, count = 0; i < text.length(); i++) {
                char ch = text.charAt(i);

                // count always equals i + 1, so exactly the first maxchars chars are copied before
                // "..." is appended.
                if (++count > maxchars) {
                    break;
                }

                builder.append(ch);
            }

            return builder.append("...").toString();
        } else {
            return (text == null) ? "" : text;
        }
    }

    /**
     * 计算GBK字节数组前maxlen个字节内完整字符的个数，不足maxlen时返回字节数
     */
    public static int gbkSafeLength(byte[] gbk, int maxlen) {
        int breakAt;
        // When the array is shorter than maxlen, the byte count is returned, not the character
        // count. Two two-byte characters with maxlen 10 give 4.
        if (gbk.length < maxlen) {
            breakAt = gbk.length;
        } else {
            breakAt = 0;
            int lastByteMb = 0;
            for (int i = 0; i < maxlen; i++) {
                // A negative byte opens a two-byte character, and the following byte closes it
                // whatever its sign, counting one. Example: two double-byte characters then "abc"
                // with maxlen 5 counts 1, 2, then 'a' for 3. A lead byte at index maxlen - 1 is
                // never counted, so a cut character is dropped.
                if ((gbk[i] < 0) && lastByteMb == 0) {
                    lastByteMb = 1;
                } else {
                    breakAt++;
                    lastByteMb = 0;
                }
            }
        }
        return breakAt;
    }

    /**
     * 对字符串编码
     */
    public static String urlEncode(String str, String charset) {
        // Null or empty gives "". With an unsupported charset, the string is returned unencoded.
        // URLEncoder writes spaces as '+'.
        if (isEmpty(str)) {
            return "";
        } else {
            try {
                str = URLEncoder.encode(str, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return str;
        }
    }

    /**
     * 在格式化字符串中spanImage位置设置一个ImageSpan
     */
    public static SpannableString spanImageAt(String template, String spanImage, Drawable drawable) {
        if (template == null || spanImage == null || drawable == null) {
            return null;
        }

        SpannableString ss = null;

        // ImageSpan draws at the drawable's bounds, so they are set to its intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ss = new SpannableString(template);

        ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // Only the first occurrence of spanImage gets the image. If spanImage is absent, indexOf
        // gives -1, and setSpan rejects the negative start with an exception.
        int imageIndex = template.indexOf(spanImage);

        ss.setSpan(imageSpan, imageIndex, imageIndex + spanImage.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * 在title后面包含一个图片
     */
    public static SpannableString appendImage(String title, Drawable drawable, int align) {
        if (title == null || drawable == null) {
            return null;
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The image covers the first of the two added spaces. For "Hi", the span is 2..3 and
            // the last space stays as a gap after the image.
            SpannableString ss = new SpannableString(title + "  ");
            ss.setSpan(new ImageSpan(drawable, align), title.length(), title.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return ss;
        }
    }

    /**
     * 移除所有带属性的指定名称的xml开始标签
     * 
     * @param xmlName 标签名
     */
    public static String removeTags(String str, String xmlName) {
        // xmlName is placed into the regex unquoted, so its regex metacharacters take effect. At
        // least one whitespace must follow the name: "<b class=x>" is removed, but "<b>" and
        // closing tags are kept.
        Pattern pattern = Pattern.compile("<\\s*" + xmlName + "\\s+([^>]*)\\s*>");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            StringBuffer sb = new StringBuffer();
            do {
                // Each match is replaced by nothing; appendTail then copies the text after the
                // last match.
                matcher.appendReplacement(sb, "");
            } while (matcher.find());
            matcher.appendTail(sb);
            str = sb.toString();
        }
        return str;
    }

    /**
     * An instance method, so unlike the others it needs a StringUtils object. An unknown id throws
     * from getResources().getString.
     */
    public String getString(int id) {
        return context.getResources().getString(id);
    }

}
