package com.albefen.jiuducaijing.util;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Blocking OkHttp 2 requests of the older screens: a GET, a GET read as text, and a form POST.
 * Callers run them off the main thread.
 */
public class OkHttpMethod {

    private static final OkHttpClient client = new OkHttpClient();

    public static Response getAsyn(String url) throws IOException {
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }

    public static String getAsString(String url) throws IOException {
        return getAsyn(url).body().string();
    }

    public static Response post(String url, Param... params) throws IOException {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Param param : params) {
            form.add(param.key, param.value);
        }
        return client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute();
    }

    /**
     * One form field.
     */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
