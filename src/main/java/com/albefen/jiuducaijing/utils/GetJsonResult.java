/*
 * Parses a JSON response and, only when its code field is "200", maps its result field with Gson
 * into an instance of the requested class.
 */
package com.albefen.jiuducaijing.Utils;

import com.albefen.jiuducaijing.utils.LogUtils;
import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJsonResult implements Serializable {

    public static  <T> T jsonToBean(String json, Class<T> clzz) throws JSONException {
        Gson gson = new Gson();
        T t = null;
        JSONObject jsonObject =new JSONObject(json);
        // Any other code returns null, so callers must check for it; a missing code field throws
        // JSONException instead.
        if ("200".equals(jsonObject.getString("code"))) {
            String resultjsom =  jsonObject.getString("result");
            LogUtils.logDebug("工具测试6", resultjsom);
            t = gson.fromJson(resultjsom, clzz);
            LogUtils.logDebug("t", t == null ? "null" : t.getClass().getName()+"--"+t);
        }
        return t;
    }

}
