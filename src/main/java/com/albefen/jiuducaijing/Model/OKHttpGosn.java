/*
 * Fetches a URL on a new background thread and parses its JSON body with Gson into a list of
 * untyped values. Success of the Response from OkHttpMethod.getAsyn gates a second read of the
 * same URL through OkHttpMethod.getAsString, and any exception is printed and dropped.
 */
package com.albefen.jiuducaijing.Model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.squareup.okhttp.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OKHttpGosn {

    public void defaultGoldmain(final String url){
        Thread s=new Thread(new Runnable() {
            @Override
            public void run() {

                ArrayList<Object> list;
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String json = OkHttpMethod.getAsString(url);
                        if(json.length()>0){
                            Gson gson=new Gson();
                            Type type = new TypeToken<List<Object>>() {
                            }.getType();
                            // Gson builds an ArrayList for a List type, so the cast holds; JSON
                            // objects come back as maps and numbers as Double.
                            list = (ArrayList<Object>) gson.fromJson(json, type);

                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        s.start();
    }
}
