package com.albefen.jiuducaijing.Utils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking OkHttp 3 requests of the older screens: GETs, and POSTs of form fields. Callers run
 * them off the main thread.
 */
public class HttpUtil {

    private static final OkHttpClient client = new OkHttpClient();

    public static Response get(String url) throws IOException {
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }

    public static Response request(String url) throws IOException {
        return get(url);
    }

    public static Response execute(String url) throws IOException {
        return get(url);
    }

    public static String getString(String url) throws IOException {
        return get(url).body().string();
    }

    /** A POST with no fields (the values are in the URL); the reply's text. */
    public static String post(String url) throws IOException {
        return post(url, new FormParam[0]).body().string();
    }

    public static Response post(String url, FormParam... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (FormParam param : params) {
            form.add(param.name, param.value);
        }
        return client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute();
    }

    public static Response postForm(String url, FormParam... params) throws IOException {
        return post(url, params);
    }

    public static Response requestForm(String url, FormParam... params) throws IOException {
        return post(url, params);
    }

    /** One form field. */
    public static class FormParam {
        final String name;
        final String value;

        public FormParam(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
