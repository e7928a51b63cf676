/*
 * Runs two background tasks on a caller-supplied executor, both ending in the same token store.
 * One requests a token from a URL. The other posts a username and password, saves the returned
 * profile, then stores the token. In both, a JSON reply whose code is "200" has its token, type
 * and expiry written to the token table and to the static MainActivity.token and token_type.
 * Nothing is returned and no callback fires, so callers see the outcome only through the database
 * and those statics once the task has finished.
 */
package com.albefen.jiuducaijing.util;

import android.database.Cursor;

import com.albefen.jiuducaijing.bean.Personal;
import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.squareup.okhttp.Response;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * 刷新Token令牌
 * */
public class TokenTime {
    /**
     * token令牌
     * */
    public void initMarket(final String url, ExecutorService threadPool, final My_SQLiteToken myDB_SQLiteToken){

        // The work is queued on threadPool, so this method returns at once and the caller cannot
        // tell when or whether the token changed.
        threadPool.execute(new Runnable() {
            public void run() {
                try{
                    Response re= OkHttpMethod.getAsyn(url);
                    // Only a successful HTTP status leads on; the body is then read through a
                    // second request to the same url via getAsString.
                    if (re.isSuccessful()){
                        String json= OkHttpMethod.getAsString(url);
                        JSONObject jsonObject = new JSONObject(json);
                        String codes=jsonObject.getString("code");
                        // The code is compared as text; getString also returns a numeric 200 as
                        // "200", so {"code":200,...} passes.
                        if (codes.equals("200")) {
                            String result = jsonObject.getString("result");
                            // result is read as a string and parsed again, so it works whether the
                            // server sends a nested object or a string holding JSON.
                            JSONObject jsonObject2=new JSONObject(result);
                            String token=jsonObject2.getString("token");
                            // type and expires must be numeric here; a non-numeric value throws
                            // and skips every write below.
                            int type=jsonObject2.getInt("type");
                            int expires=jsonObject2.getInt("expires");
                            Tokens tokens = new Tokens();
                            tokens.setToken(token);
                            tokens.setType(type+"");
                            tokens.setExpires(expires+"");
                            myDB_SQLiteToken.updateContent(tokens);
                            // The statics change only on success; after any failure they keep
                            // their earlier values.
                            MainActivity.token=tokens.getToken();
                            MainActivity.token_type=tokens.getType();
                        }



                    }
                }catch (Exception e){
                    // Network, JSON and database errors all end here, are printed and swallowed,
                    // and the caller is not told.
                    e.printStackTrace();
                }

            }
        });

    }
    /**
     * 登录并保存用户信息和Token令牌
     * */
    public void initMarket(final String url, ExecutorService threadPool, final My_SQLiteToken myDB_SQLiteToken,final My_SQLitePersonal myDB_SQLitePersonal,final String username, final String userpwd) {
        threadPool.execute(new Runnable() {
            public void run() {
                try{

                    OkHttpMethod.Param param1 = new OkHttpMethod.Param("username", username);
                    OkHttpMethod.Param param2 = new OkHttpMethod.Param("userpwd", userpwd);
                    // The credentials go as two POST parameters; the reply body is read once into
                    // json2.
                    Response re = OkHttpMethod.post(url,param1,param2);
                    String json2 = re.body().string();
                    final JSONObject jsonObject = new JSONObject(json2);
                    String codes = jsonObject.getString("code");
                    if (codes.equals("200")) {
                        String result = jsonObject.getString("result");
                        // Each getString below throws if its key is absent, so one missing field,
                        // for example "job", aborts the task before either the profile or the
                        // token is saved.
                        final JSONObject jsonObject2 = new JSONObject(result);

                        Personal personal = new Personal();
                        personal.setToken(jsonObject2.getString("token"));//用戶令牌
                        personal.setType(jsonObject2.getString("type"));//用戶令牌类型
                        personal.setExpires(jsonObject2.getString("expires"));//用戶令牌过期时间
                        personal.setUsername(jsonObject2.getString("username"));//用戶名
                        personal.setEmail(jsonObject2.getString("email"));//用戶邮箱
                        personal.setNickname(jsonObject2.getString("nickname"));//用戶昵称
                        personal.setHeadimage(jsonObject2.getString("headimage"));//用戶头像
                        personal.setPhone(jsonObject2.getString("phone"));//用戶电话
                        personal.setSharecode(jsonObject2.getString("sharecode"));//推荐码
                        personal.setGradeid(jsonObject2.getString("gradeid"));//经验等级
                        personal.setNinemoney(jsonObject2.getString("ninemoney"));//收益
                        personal.setExpervalue(jsonObject2.getString("expervalue"));//经验值
                        personal.setBalance(jsonObject2.getString("balance"));//余额
                        // A signature whose text is "null" is stored as an empty string instead.
                        if (jsonObject2.getString("signature").equals("null")) {
                            personal.setSignature("");//签名
                        }else {
                            personal.setSignature(jsonObject2.getString("signature"));//签名
                        }
                        personal.setQq(jsonObject2.getString("qq"));//QQ账号
                        personal.setSina(jsonObject2.getString("sina"));//新浪微博
                        personal.setWeixin(jsonObject2.getString("weixin"));//微信号
                        personal.setRoomcode(jsonObject2.getString("roomcode"));//直播间关注代码
                        personal.setUsertype(jsonObject2.getString("usertype"));//用戶类型
                        personal.setGender(jsonObject2.getString("gender"));//用戶性别
                        personal.setRoomid(jsonObject2.getString("roomid"));//直播间id
                        personal.setJob(jsonObject2.getString("job"));//职业
                        personal.setEmcid(jsonObject2.getString("emcid"));//环信ID
                        personal.setEmcpwd(jsonObject2.getString("emcpwd"));//环信密码
                        // The stored password is the one the user entered, not a value from the
                        // reply.
                        personal.setPassword(userpwd);
                        String storedValue= null;
                        Cursor cursors2 = myDB_SQLitePersonal.queryTheCursor();
                        // The loop leaves storedValue holding column 2 of the last row, or null
                        // when the table has no rows.
                        while (cursors2.moveToNext()) {
                            storedValue= cursors2.getString(2);

                        }
                        // 没有已保存的用户记录时新增，否则更新
                        if (storedValue==null){
                            // With no saved row the profile is added; otherwise the existing
                            // record is updated.
                            myDB_SQLitePersonal.add(personal);
                        }else {
                            myDB_SQLitePersonal.updateContent(personal);
                        }

                        Tokens tokens = new Tokens();
                        tokens.setToken(jsonObject2.getString("token"));
                        // Here type and expires are copied as strings, unlike the first overload,
                        // so non-numeric values are accepted.
                        tokens.setType(jsonObject2.getString("type"));
                        tokens.setExpires(jsonObject2.getString("expires"));
                        myDB_SQLiteToken.updateContent(tokens);
                        MainActivity.token=tokens.getToken();
                        MainActivity.token_type=tokens.getType();

                    }

                }catch (Exception e) {
                    // As in the first overload, any failure is printed and dropped, and a partial
                    // profile save is not rolled back.
                    e.printStackTrace();
                }
            }

        });

    }
}
