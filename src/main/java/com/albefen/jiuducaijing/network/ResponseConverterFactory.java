/*
 * Retrofit converter that builds response objects from the body text. Parameterized types are
 * declined by returning null. A String target gets the trimmed raw body. Any other class first
 * gets an instance with only code and msg set by reflection. On code "200" that instance is
 * replaced by a full Gson parse and flagged for BaseSubscriber; codes 404, 1074 and 401 instead
 * post RxBus events 0, 1 and 1219.
 */
package com.albefen.jiuducaijing.network;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.utils.LogUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Desc: 用来检查code的错误以及后台的各种公用消息
 */

public final class ResponseConverterFactory extends Converter.Factory {

    private static final String CODE_KEY = "code";
    private static final String MSG_KEY = "msg";
    private final String TAG = ResponseConverterFactory.class.getSimpleName();

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // Generic targets such as a List of beans arrive as ParameterizedType, not Class, and are
        // left to other converter factories.
        if (!(type instanceof Class)) {
            return null;
        }
        TypeToken token = TypeToken.get(type);
        Class<?> cls = (Class<?>) type;
        return new ResponseBodyConverter(cls);
    }

    final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        private final Class<?> targetType;

        public ResponseBodyConverter(Class<?> targetType) {
            this.targetType = targetType;
        }


        @Override
        public T convert(ResponseBody responseBody) throws IOException {
            // string() consumes the body, so it is read once here and reused for every later
            // parse.
            String body = responseBody.string().trim();
            T model = null;
            if (!targetType.equals(String.class)) {
                // Pre-filling keeps code and msg available to BaseSubscriber even when the code is
                // not "200" and Gson is never run.
                model = (T) createBean(targetType, body);
                Gson gson = new Gson();
                try {
                    JSONObject object = new JSONObject(body);
                    // Without a code field the model stays the pre-filled object from createBean.
                    if(!object.isNull(CODE_KEY)) {
                        String code = object.optString(CODE_KEY);
                        LogUtils.logVerbose(TAG, code);
                        if (code.equals("200")) {
                            // The full Gson parse replaces the pre-filled object, so every bean
                            // field comes from the body.
                            model = (T) gson.fromJson(body, targetType);//发射构造基类对象
                            LogUtils.logVerbose(TAG, "Have Result:" + object.isNull("result"));
                            // A present result sets isContainData; isHaveData is also set only
                            // when its text is not "[]", "{}", "null" or blank. Example: result []
                            // gives contained but no data.
                            if (!object.isNull("result")) {
                                ((BaseInfo) model).setIsContainData(true);
                                String result = object.optString("result");
                                if (!"[]".equals(result)
                                        && !"{}".equals(result)
                                        && !"null".equals(result)
                                        && !"".equals(result)
                                        && result.length() > 0) {
                                    ((BaseInfo) model).setHaveData(true);
                                }
                            }
                        } else if (code.equals("404")) {
                            // These codes are forwarded to RxBus listeners and the model stays the
                            // pre-filled object, so the subscriber still sees the code and msg.
                            RxBus.getInstance().postWithCode(0, true);
                        } else if (code.equals("1074")){
                            RxBus.getInstance().postWithCode(1, true);
                        } else if (code.equals("401")){
                            RxBus.getInstance().postWithCode(1219, true);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object only logs here; the pre-filled model is
                    // still returned.
                    LogUtils.logVerbose(TAG, e.getMessage());
                }
            } else {
                model = (T) body;
            }
            LogUtils.logVerbose(TAG, model.toString());
            return model;
        }
    }

    /**
     * 输入数据加上Code，Msg标签
     */
    private Object createBean(Class<?> cls, String data) {
        Object obj = null;
        Class<?> realCls = cls;
        // getDeclaredField sees only fields declared on that exact class, so for a BaseInfo
        // subclass the lookup moves one level up. Example: a bean extending BaseInfo directly
        // resolves to BaseInfo. A deeper hierarchy ends in NoSuchFieldException, which is logged,
        // and the instance is returned without those fields.
        if (!realCls.equals(BaseInfo.class) && BaseInfo.class.isAssignableFrom(realCls)) {
            realCls = realCls.getSuperclass();
        }
        try {
            // Needs an accessible no-argument constructor; otherwise the exception is logged and
            // null is returned.
            obj = cls.newInstance();//创建bean模型类
            JSONObject object = new JSONObject(data);
            if(!object.isNull(CODE_KEY)) {
                Field field = realCls.getDeclaredField(CODE_KEY);
                field.setAccessible(true);//确保即使是private修饰的变量也可以进行动态修改
                // getString also renders a numeric code as text, so 200 in the JSON becomes "200".
                field.set(obj, object.getString(CODE_KEY));
            }
            if(!object.isNull(MSG_KEY)) {
                Field field1 = realCls.getDeclaredField(MSG_KEY);
                field1.setAccessible(true);
                field1.set(obj, object.getString(MSG_KEY));
            }
        } catch (InstantiationException e) {
            LogUtils.logVerbose(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            LogUtils.logVerbose(TAG, e.getMessage());
        } catch (JSONException e) {
            LogUtils.logVerbose(TAG, e.getMessage());
        } catch (NoSuchFieldException e) {
            LogUtils.logVerbose(TAG, e.getMessage());
        }
        return obj;
    }
}
