// Stand-in for textUtilsLib's RichEditBuilder (not served by any registry): sets up an editor
// with its topic colour and the topics it already holds.
package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.model.TopicModel;

import java.util.List;

public class RichEditBuilder {
    private PictureAndTextEditorView editText;
    private String colorTopic = "#0000FF";
    private List<TopicModel> topicModels;

    public RichEditBuilder setEditText(PictureAndTextEditorView editText) {
        this.editText = editText;
        return this;
    }

    public RichEditBuilder setColorTopic(String color) {
        colorTopic = color;
        return this;
    }

    public RichEditBuilder setTopicModels(List<TopicModel> topicModels) {
        this.topicModels = topicModels;
        return this;
    }

    public void builder() {
        if (editText == null) return;
        editText.setTopicColor(Color.parseColor(colorTopic));
        editText.setTopicList(topicModels);
    }
}
