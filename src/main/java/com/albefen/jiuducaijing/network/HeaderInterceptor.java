/*
 * Rewrites every outgoing request before it proceeds, stripping the internal marker headers and,
 * unless the marker is unionId, stamping the session, device and app headers onto it.
 */
package com.albefen.jiuducaijing.network;

import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.dbmodel.UserInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Desc: 给每个接口请求加上公共请求头(accesstoken、设备uuid、版本号、appType)。
 * ApiService 用 @Headers("header:…")/("type:…") 标记的请求先去掉这些标记；
 * "header:unionId" 是发往第三方(QQ)的请求，不带本应用的请求头。
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String mark = request.header("header");
        // Both markers are removed from every request, unionId ones included, so neither marker
        // header is ever sent to a server.
        Request.Builder builder = request.newBuilder().removeHeader("header").removeHeader("type");
        if (!"unionId".equals(mark)) {
            // A missing session or a null token still sends accesstoken, with an empty value;
            // header() replaces any value of the same name already on the request.
            String token = UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken();
            builder.header("accesstoken", token == null ? "" : token)
                    .header("uuid", HYApplication.deviceUuid == null ? "" : HYApplication.deviceUuid)
                    .header("versionCode", "3.2.28")
                    .header("appType", "2");
        }
        return chain.proceed(builder.build());
    }
}
