// Stand-in for textUtilsLib's SpanTopicCallBack (not served by any registry): a tap on a topic.
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.TopicModel;

public interface SpanTopicCallBack {
    void onClick(View view, TopicModel topicModel);
}
