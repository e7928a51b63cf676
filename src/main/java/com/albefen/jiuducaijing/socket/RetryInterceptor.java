package com.albefen.jiuducaijing.socket;

import b.ac;
import b.ae;
import b.w;

import java.io.IOException;

public class RetryInterceptor implements w {
    public int maxRetries;//最大重试次数
    private int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public ae a(w.a_2 chain) throws IOException {

        ac request = chain.a();

        System.out.println( "retryNum=" + retryNum);

        ae response = chain.a(request);

        while (!response.d() && retryNum < maxRetries) {

            retryNum++;
            System.out.println( "retryNum=" + retryNum);
            response = chain.a(request);
        }

        return response;
    }
}
