/*
 * Feeds raw JSON bodies straight into the StringBean converter from ResponseConverterFactory, with
 * no network, and checks the parsed fields and the RxBus events each reply code posts. The plain
 * Application in @Config runs the tests without the app's own application class. events subscribes
 * before convert runs, so anything posted while converting is collected and can be counted right
 * after. The tests expect 401 to post once on 1219, 1074 once on 1, and 404 once on 0.
 */
package com.albefen.jiuducaijing.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.network.ResponseConverterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** The reply codes every job rests on: 200 with a result, 401 (session expired), 1074, 404. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseCodesTest {

    private StringBean convert(String json) throws Exception {
        // The converter is asked for StringBean with no annotations and a null Retrofit.
        Converter<ResponseBody, ?> converter = ResponseConverterFactory.create()
                .responseBodyConverter(StringBean.class, new Annotation[0], null);
        // The whole JSON string becomes the response body, so each reply's "code" decides which
        // event, if any, is posted while it is converted.
        return (StringBean) converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    private List<Object> events(int code) {
        List<Object> events = new ArrayList<>();
        // The subscription is made before any conversion, so a post made during convert lands in
        // the list before the assertions read it.
        RxBus.getInstance().toObservableWithCode(code, Boolean.class).subscribe(events::add);
        return events;
    }

    @Test
    public void okReplyCarriesItsResult() throws Exception {
        StringBean bean = convert("{\"code\":\"200\",\"msg\":\"success\",\"result\":\"1\"}");
        assertEquals("200", bean.getCode());
        assertEquals("1", bean.getResult());
        // A 200 reply with a non-empty result reports that it has data.
        assertTrue(bean.getIsHaveData());
    }

    @Test
    public void expiredSessionAsksForLoginAgain() throws Exception {
        List<Object> timeouts = events(1219);
        StringBean bean = convert("{\"code\":\"401\",\"msg\":\"登录已过期\",\"result\":null}");
        assertEquals("401", bean.getCode());
        assertEquals("登录已过期", bean.getMsg());
        // Exactly one 1219 event is posted for a single 401 reply.
        assertEquals(1, timeouts.size());
    }

    @Test
    public void otherRefusalsPostTheirOwnCodes() throws Exception {
        List<Object> notLoggedIn = events(1);
        List<Object> notFound = events(0);
        List<Object> timeouts = events(1219);
        convert("{\"code\":\"1074\",\"msg\":\"请先登录\"}");
        convert("{\"code\":\"404\",\"msg\":\"none\"}");
        // 1074 posts once on code 1 and 404 once on code 0, while 1219 stays silent for both.
        assertEquals(1, notLoggedIn.size());
        assertEquals(1, notFound.size());
        assertTrue(timeouts.isEmpty());
        // A 200 reply whose result is the empty string reports no data.
        assertFalse(convert("{\"code\":\"200\",\"msg\":\"success\",\"result\":\"\"}").getIsHaveData());
    }
}
