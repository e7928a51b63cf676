/*
 * OkHttp interceptor that re-sends the same request while the response is not successful, up to
 * maxRetries extra attempts, counting afresh for each intercepted call.
 */
package com.albefen.jiuducaijing.socket;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class RetryInterceptor implements Interceptor {
    public int maxRetries;//最大重试次数
    private int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        int retryNum = 0;

        System.out.println( "retryNum=" + retryNum);

        // An IOException from proceed propagates at once and is not retried.
        Response response = chain.proceed(request);

        while (!response.isSuccessful() && retryNum < maxRetries) {

            retryNum++;
            System.out.println( "retryNum=" + retryNum);
            // The failed response is closed to release its body and connection before the next
            // attempt.
            response.close();
            response = chain.proceed(request);
        }

        return response;
    }
}
