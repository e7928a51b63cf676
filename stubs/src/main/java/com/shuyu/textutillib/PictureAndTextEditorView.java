// Stand-in for the rich editor of textUtilsLib as this app uses it (the library is not served by
// any registry): an EditText that inserts topics as coloured "#name#" text, inserts pictures as
// "<top>key</top>" markers shown as the image itself, and reports the topics still in its text.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.shuyu.textutillib.model.TopicModel;

import java.util.ArrayList;
import java.util.List;

public class PictureAndTextEditorView extends EditText {
    private int topicColor = Color.BLUE;
    private List<TopicModel> topics = new ArrayList<>();

    public PictureAndTextEditorView(Context context) {
        super(context);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setTopicColor(int color) {
        topicColor = color;
    }

    void setTopicList(List<TopicModel> list) {
        topics = list != null ? list : new ArrayList<TopicModel>();
    }

    /** Inserts the topic as "#name#" at the cursor, in the topic colour, and remembers it. */
    public void resolveTopicResult(TopicModel topic) {
        String text = "#" + topic.getTopicName() + "#";
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(topicColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        insert(span);
        topics.add(topic);
    }

    /** Inserts the picture at path as a "<top>key</top>" marker that shows the picture, on its own line. */
    public void insertImage(String path, String key) {
        String marker = "<top>" + key + "</top>";
        SpannableString span = new SpannableString(marker);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int maxWidth = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        opts.inSampleSize = 1;
        while (opts.outWidth / opts.inSampleSize > maxWidth * 2) opts.inSampleSize *= 2;
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap != null) {
            if (getWidth() > 0 && bitmap.getWidth() > maxWidth) {
                bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight() * maxWidth / bitmap.getWidth(), true);
            }
            span.setSpan(new ImageSpan(getContext(), bitmap), 0, marker.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Editable editable = getText();
        int start = Math.max(getSelectionStart(), 0);
        boolean newLine = start > 0 && editable.charAt(start - 1) != '\n';
        insert(newLine ? "\n" : "");
        insert(span);
        insert("\n");
    }

    private void insert(CharSequence text) {
        Editable editable = getText();
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    /** The topics whose "#name#" is still in the text, each once. */
    public List<TopicModel> getRealTopicStockList() {
        String text = getText().toString();
        List<TopicModel> result = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (TopicModel t : topics) {
            if (text.contains("#" + t.getTopicName() + "#") && !seen.contains(t.getTopicName())) {
                seen.add(t.getTopicName());
                result.add(t);
            }
        }
        return result;
    }

    /** The content with each picture as its "<top>key</top>" marker. */
    public String getmContentList() {
        return getText().toString();
    }
}
