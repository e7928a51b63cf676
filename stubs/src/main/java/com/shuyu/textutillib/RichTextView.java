// Stand-in for textUtilsLib's RichTextView (not served by any registry): shows text with each
// given topic ("#name#" or the bare name) in the topic colour, tappable through SpanTopicCallBack.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;

import java.util.List;

public class RichTextView extends TextView {
    private int topicColor = Color.BLUE;
    private SpanTopicCallBack topicCallBack;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTopicColor(int color) {
        topicColor = color;
    }

    public void setSpanTopicCallBackListener(SpanTopicCallBack callBack) {
        topicCallBack = callBack;
    }

    /** Shows text with the topics marked; the @-user list is not used by this app and may be null. */
    public void setRichText(String text, List<?> atUsers, List<TopicModel> topics) {
        if (text == null) text = "";
        SpannableString span = new SpannableString(text);
        if (topics != null) {
            for (final TopicModel topic : topics) {
                String name = topic.getTopicName();
                if (name == null || name.isEmpty()) continue;
                for (int i = text.indexOf(name); i >= 0; i = text.indexOf(name, i + name.length())) {
                    int start = i, end = i + name.length();
                    if (start > 0 && end < text.length() && text.charAt(start - 1) == '#' && text.charAt(end) == '#') {
                        start--;
                        end++;
                    }
                    if (span.getSpans(start, end, ClickableSpan.class).length > 0) continue;
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (topicCallBack != null) topicCallBack.onClick(widget, topic);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(topicColor);
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(span);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
