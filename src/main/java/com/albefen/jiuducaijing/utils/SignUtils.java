/*
 * Builds and checks request signatures. A signature is the lowercase hex MD5 of a query string
 * built from the parameters sorted by key, with values appended unencoded. Each verify method adds
 * the access token from UserInfo.getPerson(), a fixed versionCode and appType "2" (plus a buy
 * source when given), recomputes the MD5 and compares it with the supplied signature by exact
 * string equality.
 */
package com.albefen.jiuducaijing.utils;

import com.albefen.jiuducaijing.bean.MD5Bean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.socket.ImEngine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生成签名，验证签名
 */

public class SignUtils {

    public static String md5(String string) {
        byte[] hash;

        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        // Each byte becomes two lowercase hex digits, with a leading zero for values below 0x10.
        // For example, byte 0x0A gives "0a" and byte -1 gives "ff". The result is always 32
        // characters.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }

    public static String buildSortedQuery(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Keys are sorted in String natural order, which is case-sensitive with uppercase before
        // lowercase. For example, {b=2, a=1} becomes "a=1&b=2", and a null value is written as
        // "null".
        Collections.sort(keys);

        StringBuilder query = new StringBuilder();
        for (String key : keys) {
            final String queryParam = buildParam(key, params.get(key), false);
            query.append(queryParam + "&");
        }
        // An empty map leaves the builder empty, so lastIndexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        return query.substring(0, query.lastIndexOf("&"));
    }

    /**
     * Its only caller passes encode as false, so values go in raw. The encoding branch falls back
     * to the raw value if UTF-8 is unavailable.
     */
    private static String buildParam(String key, String value, boolean encode) {
        final StringBuilder buffer = new StringBuilder();

        buffer.append(key);
        buffer.append("=");

        if (encode) {
            try {
                buffer.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                buffer.append(value);
            }
        } else {
            buffer.append(value);
        }

        return buffer.toString();
    }

    /**
     * 房间内购买验签
     * @param bean
     * @param roomId
     * @param money
     * @param id
     * @param source
     * @return
     */
    public static boolean verifyPurchaseSign(MD5Bean bean,String roomId, String money, String id,String source){
        // The expected signature is read from the bean's secret key field.
        String signature = bean.getSecretKey();
        Map<String, String> params = new HashMap<>();
        String token = UserInfo.getPerson().getToken();
        params.put("accesstoken", token);
        params.put("roomId", roomId);
        params.put("money", money);
        params.put("id", id);
        params.put("buySource",source);
        // Every key here is fixed, so the signed string depends only on these eight values.
        params.put("clientId", ImEngine.getClientId());
        params.put("versionCode","3.2.28");
        params.put("appType","2");


        String sortedQuery = buildSortedQuery(params);
        String legalSignature = md5(sortedQuery);
        return legalSignature.equals(signature);
    }

    /**
     * 带购买来源的验签
     * @param sign
     * @param params
     * @param source
     * @return
     */
    public static boolean verifyBuySignature(String sign, Map<String, String> params,String source) {
        // These puts write into the caller's map and overwrite any existing entries with the same
        // keys, so the map is changed after the call.
        params.put("accesstoken", UserInfo.getPerson().getToken());
        params.put("versionCode","3.2.28");
        params.put("buySource", source);
        params.put("appType","2");
        String legalSignature = md5( buildSortedQuery(params));
        return legalSignature.equals(sign);
    }

    /**
     * 验签
     * @param sign
     * @param params
     * @return
     */
    public static boolean verifySignature(String sign, Map<String, String> params){
        String token = UserInfo.getPerson().getToken();
        params.put("accesstoken", token);
        params.put("versionCode", "3.2.28");
        params.put("appType","2");
        String legalSignature = md5( buildSortedQuery(params));
        // The comparison is exact and case-sensitive, so an uppercase hex signature never matches.
        return legalSignature.equals(sign);
    }

}
