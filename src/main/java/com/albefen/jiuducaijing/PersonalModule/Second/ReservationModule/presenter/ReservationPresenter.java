/*
 * Both public methods build the same GET from the page number and the token. They differ only in
 * the first flag, which decides whether the reply replaces the list or is appended to it.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.ReservationModule.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Reservation;
import com.albefen.jiuducaijing.PersonalModule.Second.ReservationModule.contract.ReservationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/** My reservations from Api/Tpersonal/myReservation, page by page; none (4000) shows the empty page. */
public class ReservationPresenter {
    private final ReservationView view;

    public ReservationPresenter(ReservationView view) {
        this.view = view;
    }

    public void getReservations(Context context, int page) {
        load(page, true);
    }

    public void loadMoreReservations(Context context, int page) {
        load(page, false);
    }

    private void load(int page, final boolean first) {
        OkHttpUtils.get().url("http://api.finance-app.example/Api/Tpersonal/myReservation?p=" + page + "&accesstoken="
                + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError();
                // For a later page, the view still receives appendReservations, with null, when
                // the request fails.
                if (!first) view.appendReservations(null);
            }

            @Override
            public void onResponse(String response, int id) {
                view.hideLoading();
                // list stays null on a non-200 code or a parse failure. A parse failure shows an
                // error and still falls through to the branches below.
                ArrayList<Reservation> list = null;
                try {
                    JSONObject json = new JSONObject(response);
                    if ("200".equals(json.getString("code"))) {
                        list = new Gson().fromJson(json.getString("result"), new TypeToken<ArrayList<Reservation>>() {}.getType());
                    }
                } catch (Exception e) {
                    view.showError();
                }
                // Later pages pass the list on even when it is null or empty; only a first page
                // turns null or empty into showEmpty. For example, page 3 returning code 4000
                // calls appendReservations(null).
                if (!first) {
                    view.appendReservations(list);
                } else if (list == null || list.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showReservations(list);
                }
            }
        });
    }
}
