/*
 * Drives the ask-shares screen. loadLastItems fetches the top-search list, regroups its result
 * entries into a map keyed by title and hands that map to the view. publishTopic builds a string
 * parameter map, posts it, and then either hides the list or shows the empty state depending on
 * the outcome. Both requests pass their subscriber through addCallback from the base presenter,
 * and every view update goes through the view given to the constructor. A network failure in
 * either call shows the same toast text.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.AskSharesLastItem;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.AskSharesLastView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskSharesPresenter extends BasePresenter<AskSharesLastView> {
    public AskSharesPresenter(AskSharesLastView view, Context context) {
        super(view, context);
    }

    public void loadLastItems() {
        ApiClient.getInstance().getAskTopSearch(addCallback(new BaseSubscriber<AskSharesLastItem>() {
            @Override
            public void onSuccess(AskSharesLastItem data) {
                handleSuccess(data);
            }

            public void handleSuccess(AskSharesLastItem data) {
                // The raw result list is converted before it reaches the view, so the view only
                // ever receives the title-keyed map.
                view.showAskSharesLast(groupByTitle(data.getResult()));
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("请求失败，请稍后再试。");
            }
        }));
    }

    public void publishTopic(String title, String content, String flagKey, String flagVal, String id,
                             List<String> names, Map<String, String> ids) {
        ApiClient.getInstance().addProblem(buildPublishParams(title, content, flagKey, flagVal, id,
                names, ids), addCallback(new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean data) {
                handleSuccess(data);
            }

            public void handleSuccess(EmptyBean data) {
                view.hideAskSharesLast();
            }

            @Override
            protected boolean isIgnoredError(EmptyBean data) {
                return handleIgnoredError(data);
            }

            // An ignored-error response shows its message as a toast and then switches the view to
            // its empty state. The not-logged-in server text is replaced with a shorter login
            // prompt, and true is returned for every such response.
            protected boolean handleIgnoredError(EmptyBean data) {
                String message = data.getMsg();
                if ("不登陆用户不能发表观点".equals(message)) {
                    message = "请先登录";
                }
                ToastUtils.showToast(message);

                view.showAskSharesEmpty();
                return true;
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("请求失败，请稍后再试。");

                view.showAskSharesEmpty();
            }
        }));
    }

    /**
     * Each result entry becomes one map entry from its title to its data list. If two entries
     * share a title, the later one replaces the earlier, and an empty list yields an empty map.
     */
    private Map<String, List<AskSharesLastItem.ResultBean.DataBean>> groupByTitle(List<AskSharesLastItem.ResultBean>
                                                                                          resultList) {
        Map<String, List<AskSharesLastItem.ResultBean.DataBean>> result = new HashMap<>();
        for (AskSharesLastItem.ResultBean item : resultList) {
            result.put(item.getTitle(), item.getData());
        }
        return result;
    }

    private Map<String, String> buildPublishParams(String title, String content, String flagKey, String flagVal, String id,
                                                   List<String> names, Map<String, String> ids) {
        Map<String, String> params = new HashMap<>();
        params.put("proble_title", title);
        params.put("proble_content", content);
        // The caller-supplied flag pair is added only when id is non-null; otherwise flagKey and
        // flagVal are not used.
        if (id != null) {
            params.put(flagKey, flagVal);
        }
        // Joins the id looked up for each name with commas and no trailing comma. For example,
        // names [a, b] with ids {a=3, b=7} gives "3,7", and an empty names list gives an empty
        // topicid.
        StringBuffer idBuffer = new StringBuffer();
        for (int i = 0; i < names.size(); i++) {
            if (i != names.size() - 1) {
                idBuffer.append(ids.get(names.get(i)));
                idBuffer.append(",");
            } else {
                idBuffer.append(ids.get(names.get(i)));
            }
        }
        params.put("topicid", idBuffer.toString());
        return params;
    }
}
