/*
 * Declares a Retrofit call that issues a GET to a full URL and returns the raw response body.
 */
package com.albefen.jiuducaijing.lives.helpdeskdemo.filedownload;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FileService {
    @GET
    Call<ResponseBody> loadFile(@Url String url);
}
