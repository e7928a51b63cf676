/*
 * Fetches one page of search hits through ApiClient and hands the parsed list to a subclass hook
 * chosen by the page number. A reply with code 200 goes to first on page 1 and to more otherwise.
 * Every other outcome goes to none with the same page, including a transport failure, a non-200
 * code and a reply that fails to parse.
 */
package com.albefen.jiuducaijing.SeekModule.presenter;

import com.albefen.jiuducaijing.network.ApiClient;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One page of a search (Api/searchInfos) for the search screen's result pages. */
abstract class SeekSearch<T> {
    /**
     * The runtime list type Gson decodes into, since T itself is erased.
     */
    private final Type listType;

    SeekSearch(Type listType) {
        this.listType = listType;
    }

    /** Page 1 of a new keyword. */
    abstract void first(ArrayList<T> list);

    /** A later page. */
    abstract void more(ArrayList<T> list);

    /** Nothing (more) to show. */
    abstract void none(int page);

    void request(String keyword, String type, final int page) {
        ApiClient.getInstance().searchInfos(keyword, type, page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject reply = new JSONObject(response.body());
                    if ("200".equals(reply.getString("code"))) {
                        ArrayList<T> list = new Gson().fromJson(reply.getString("result"), listType);
                        if (page == 1) {
                            first(list);
                        } else {
                            more(list);
                        }
                        // Returning here keeps a successful page from also reaching none below; a
                        // 200 with an empty array still goes to first or more.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                none(page);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                none(page);
            }
        });
    }
}
