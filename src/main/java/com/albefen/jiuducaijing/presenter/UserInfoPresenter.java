/*
 * Gender and city updates go through addCallback subscribers and report only success. The avatar
 * upload uses a raw Retrofit callback and parses the reply by hand. The city list is built
 * entirely on the device from a bundled JSON resource and handed to the view as three parallel
 * lists. openPage only builds and fires an Intent from the presenter's context.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.AddressBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.AddressView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile screen's presenter: opens the edit pages, and changes the gender, the avatar and the
 * city (a province-city-area list kept in res/raw/province.json).
 */
public class UserInfoPresenter extends BasePresenter<AddressView> {

    public UserInfoPresenter(AddressView view, Context context) {
        super(view, context);
    }

    public void openPage(Class<?> page, Bundle extras) {
        Intent intent = new Intent(context, page);
        // With null extras the Intent carries no extras at all.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public void updateGender(String gender) {
        ApiClient.getInstance().setGender(gender, addCallback(new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean bean) {
                view.showAddressResult(bean);
            }
        }));
    }

    /** The reply is {"code","msg","result": the new avatar's address}. */
    public void uploadAvatar(String imageHex) {
        // This callback is not wrapped by addCallback, so both of its paths check for a null view
        // themselves.
        ApiClient.getInstance().uploadFace(imageHex, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (view == null) {
                    return;
                }
                try {
                    // A null body, for example after a non-2xx reply, or text that is not JSON
                    // throws here and ends in the "error" branch below.
                    JSONObject reply = new JSONObject(response.body());
                    if ("200".equals(reply.optString("code"))) {
                        // On "200" the new avatar address goes to showAddressError, named as it
                        // stands in the view.
                        view.showAddressError(reply.optString("result"));
                    } else {
                        // The "img" tag tells the view which action was refused, along with the
                        // server's code and msg.
                        view.showAddressSelected("img", reply.optString("code"), reply.optString("msg"));
                    }
                } catch (Exception e) {
                    view.showAddressSelected("img", "error", null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (view != null) {
                    view.showAddressSelected("img", "error", null);
                }
            }
        });
    }

    public void loadAddressList() {
        // The three lists run in parallel: provinces.get(i) has city names cities.get(i), and
        // cities.get(i).get(j) has area names areas.get(i).get(j).
        List<AddressBean> provinces = new ArrayList<>();
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.province), "UTF-8")) {
            for (JsonElement p : new JsonParser().parse(reader).getAsJsonArray()) {
                JsonObject province = p.getAsJsonObject();
                provinces.add(new Gson().fromJson(province, AddressBean.class));
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> cityAreas = new ArrayList<>();
                // A province without a "city" array, or a city without an "area" array, throws
                // here.
                for (JsonElement c : province.getAsJsonArray("city")) {
                    cityNames.add(c.getAsJsonObject().get("name").getAsString());
                    ArrayList<String> names = new ArrayList<>();
                    for (JsonElement a : c.getAsJsonObject().getAsJsonArray("area")) {
                        names.add(a.getAsString());
                    }
                    cityAreas.add(names);
                }
                cities.add(cityNames);
                areas.add(cityAreas);
            }
        } catch (Exception e) {
            // Any read or parse error drops the whole list, so the picker is never shown with
            // partial data.
            e.printStackTrace();
            return;
        }
        view.showAddressPicker(provinces, cities, areas);
    }

    /** Stores the city ("province-city-area") as where the user is from. */
    public void updateSignature(String address) {
        ApiClient.getInstance().updateUserFrom(address, addCallback(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean bean) {
                // The view gets the address that was sent, not anything from the reply.
                view.updateAddressError(address);
            }
        }));
    }
}
