/*
 * Builds the networking stack once per process. The static block creates one OkHttpClient with
 * HeaderInterceptor, no connection retry and a five-second connect timeout, plus a shared
 * Retrofit.Builder. createApiService combines them with ResponseConverterFactory and the RxJava
 * call adapter into the single ApiService. The first call's host becomes the base URL for the rest
 * of the process.
 */
package com.albefen.jiuducaijing.network;

import com.albefen.jiuducaijing.network.ApiClient.ApiService;
import okhttp3.OkHttpClient;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Desc: 通过Retrofit连接的网络请求类
 */

public class RetrofitClient implements Serializable {

    private static OkHttpClient.Builder okHttpBuilder;
    private static OkHttpClient okHttpClient;
    private static Retrofit.Builder retrofitBuilder;

    /**
     * Seconds; read once, when the static block sets the connect timeout.
     */
    private static long timeoutSeconds = 5;
    private static ApiService apiService;

    private static RetrofitClient instance;

    static {
        okHttpBuilder = new OkHttpClient().newBuilder();
        okHttpBuilder.addInterceptor(new HeaderInterceptor());
        // Connection failures reach the caller at once instead of being retried silently by
        // OkHttp.
        okHttpBuilder.retryOnConnectionFailure(false);
        okHttpBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);

        // The client is built at class load and shared by every ApiService call.
        okHttpClient = okHttpBuilder.build();
        retrofitBuilder = new Retrofit.Builder();
    }

    private RetrofitClient() {

    }

    /**
     * The instance is created on the first call.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void setConnectTimeout(long timeoutSeconds) {
        okHttpBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
    }

    public void setReadTimeout(long timeoutSeconds) {
        okHttpBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
    }

    public static ApiService createApiService(String host) {
        if (apiService == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from building two services.
            synchronized (RetrofitClient.class) {
                if (apiService == null) {
                    // ResponseConverterFactory is the only converter added, so it handles every
                    // response type, including String.
                    apiService = retrofitBuilder
                            .addConverterFactory(ResponseConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(okHttpClient).baseUrl(host).build().create(ApiService.class);
                }
            }
        }
        // Later calls get the first-built service whatever host they pass.
        return apiService;
    }

    /**
     * Uses the fixed default host; if another host was passed to createApiService earlier, that
     * host stays in effect.
     */
    public static ApiService getDefaultApiService() {
        return createApiService("http://api.service.example/");
    }
}
