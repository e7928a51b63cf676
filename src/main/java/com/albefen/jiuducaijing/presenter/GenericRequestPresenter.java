/*
 * Runs a paged search whose raw string response Gson parses into the caller's class, then maps the
 * response code to one of three view outcomes: show the item, hide the list, or report an error
 * code. The clear flag separates a fresh load, where failures hide the list, from a later page,
 * where failures report 100 or 101 through showItemCount. postAction sends a save request and
 * discards its success result. Subclasses reuse this base with their own view types.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.ItemListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenericRequestPresenter<T extends BaseInfo, V extends ItemListView> extends BasePresenter<V> {

    public GenericRequestPresenter(V view, Context context) {
        super(view, context);
    }

    /**
     * These are the codes given to showItemCount: 101 for transport failures and unrecognised
     * server codes, 100 for parse failures and the "4000" code.
     */
    public final int networkErrorCode = 101;
    public final int parseErrorCode = 100;
    public void request(String name, String type, int page, Class<T> classOf, boolean clear) {
        Callback<String> callback = new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String bodyStr = response.body();
                // Returning here skips parsing, and the finally block below, because the try has
                // not been entered yet.
                if (view == null) return;
                try {
                    Gson gson = new GsonBuilder().create();
                    T body = gson.fromJson(bodyStr, classOf);
                    String code = body.getCode();
                    // Worked cases: with clear=false, "4000" gives showItemCount(100), "500" gives
                    // showItemCount(101), and "404" does nothing. With clear=true, every non-200
                    // code hides the items.
                    if ("200".equals(code)) {
                        view.showItem(body, clear);
                    } else if ("404".equals(code)) {
                        if (clear)
                            view.hideItems();
                    } else if ("4000".equals(code)) {
                        if (clear)
                            view.hideItems();
                        else
                            view.showItemCount(parseErrorCode);
                    } else {
                        if (clear)
                            view.hideItems();
                        else
                            view.showItemCount(networkErrorCode);
                    }
                } catch (Exception e) {
                    if (clear)
                        view.hideItems();
                    else
                        view.showItemCount(parseErrorCode);
                    Log.e("errorMsg", "onResponse: " + bodyStr, e);
                    e.printStackTrace();
                } finally {
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Unlike onResponse, this path ignores clear: it shows a toast and reports 101 on
                // every transport failure.
                call.cancel();
                if (view == null)
                    return;
                Log.e("errorMsg", "onFailure: ", t);
                ToastUtils.showToast("网络错误");
                view.showItemCount(networkErrorCode);
            }
        };
        ApiClient.getInstance().searchInfos(name, type, page, callback);
    }

    public void postAction(String bodyId, String bodyType, String reason) {
        BaseSubscriber callback = new BaseSubscriber() {

            @Override
            public void onSuccess(final BaseInfo info) {
                handleResult((EmptyBean) info);
            }

            // The success result is discarded; only error handling inherited from BaseSubscriber
            // has any effect.
            public void handleResult(EmptyBean bean) {

            }
        };
        ApiClient.getInstance().saveSearchInfo(bodyId, bodyType, reason, addCallback(callback));
    }
}
