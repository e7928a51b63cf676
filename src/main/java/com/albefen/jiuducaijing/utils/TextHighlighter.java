/*
 * Sets the text on the view with a red foreground span over each non-overlapping match of the
 * keyword, or an empty text when the text is null.
 */
package com.albefen.jiuducaijing.Utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/** Shows a search hit with each occurrence of the keyword in red. */
public class TextHighlighter {

    public static void highlight(TextView view, String text, String keyword) {
        if (text == null) {
            view.setText("");
            return;
        }
        SpannableString span = new SpannableString(text);
        // An empty keyword is skipped because indexOf("", i) returns i, and the loop would then
        // never end.
        if (keyword != null && keyword.length() > 0) {
            // Each search starts after the end of the last match, so "aaa" with "aa" colours only
            // the first two characters.
            for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
                span.setSpan(new ForegroundColorSpan(Color.RED), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(span);
    }
}
