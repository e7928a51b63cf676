/*
 * Both request paths share one reply parser. loadRooms handles a whole list and loadMoreRooms a
 * further page, and each passes the body to rooms(). rooms() hides the loading state and turns the
 * reply's code into a list, an empty list, or null once it has told the view what went wrong. The
 * presenter adds no parameters, so every url arrives complete from the caller.
 */
package com.albefen.jiuducaijing.AttentionModule.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.AttentionModule.view.AttentionView;
import com.albefen.jiuducaijing.Bean.ChoiceItem;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Loads the rooms the user follows from Api/Tpersonal/focusRooms, page by page. The first load
 * builds the list, later page-1 loads refresh it; code 404 means the token is gone.
 */
public class AttentionPresenter {
    /**
     * Receives every outcome of both loads; it is fixed at construction and never null-checked
     * here.
     */
    private final AttentionView view;

    public AttentionPresenter(AttentionView view) {
        this.view = view;
    }

    /**
     * firstPage chooses showAttentionList over refreshList; the url must already carry any page
     * and token parameters, since none are added here.
     */
    public void loadRooms(final boolean firstPage, String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure never reaches rooms(), so hideLoading is not called on this
                // path.
                view.showNetError();
            }

            @Override
            public void onResponse(String response, int id) {
                ArrayList<ChoiceItem> rooms = rooms(response);
                // Null means rooms() already told the view about token loss or a bad reply, so
                // nothing more is shown.
                if (rooms == null) {
                    return;
                }
                // Any code other than 200 or 404 also arrives here as an empty list and so shows
                // the empty state.
                if (rooms.isEmpty()) {
                    view.showEmpty();
                } else if (firstPage) {
                    view.showAttentionList(rooms);
                } else {
                    view.refreshList(rooms);
                }
            }
        });
    }

    public void loadMoreRooms(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed further page reports a request error, not the net error of a whole-list
                // load.
                view.showRequestError();
            }

            @Override
            public void onResponse(String response, int id) {
                ArrayList<ChoiceItem> rooms = rooms(response);
                // An empty or failed further page leaves the shown list untouched.
                if (rooms != null && !rooms.isEmpty()) {
                    view.appendList(rooms);
                }
            }
        });
    }

    /** The rooms of a reply, empty when the server has none, null when the view was told otherwise. */
    private ArrayList<ChoiceItem> rooms(String response) {
        // Runs before parsing so the loading indicator clears on every reply, valid or not.
        view.hideLoading();
        try {
            JSONObject json = new JSONObject(response);
            // getString throws when code is absent, which the catch below turns into a request
            // error.
            String code = json.getString("code");
            if ("200".equals(code)) {
                // getString hands a JSON array over as its text so Gson can read it; a missing
                // result key throws into the catch.
                ArrayList<ChoiceItem> rooms = new Gson().fromJson(json.getString("result"), new TypeToken<ArrayList<ChoiceItem>>() {}.getType());
                // Gson returns null for the text null, and this guard maps that to the empty state
                // instead of a crash.
                return rooms == null ? new ArrayList<ChoiceItem>() : rooms;
            } else if ("404".equals(code)) {
                view.requestAccessToken();
                return null;
            }
            return new ArrayList<>();
        } catch (Exception e) {
            view.showRequestError();
            return null;
        }
    }
}
