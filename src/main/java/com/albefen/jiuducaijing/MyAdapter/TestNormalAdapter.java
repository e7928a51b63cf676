/*
 * Supplies the pages of a rolling banner: getView builds a fresh full-size ImageView for the
 * banner at a position and starts a Picasso load of its image. A banner with a non-null
 * advertising address also gets a tap handler that acts on its advtype. Types "1", "2" and "3"
 * open ShareEventActivity with the address, the image address and a fixed title. Type "5" opens
 * IssueActivity and calls requestActivityUrl, and any other type does nothing. requestActivityUrl
 * chains two GET requests and, on a "200" code, posts the resulting address with the device uuid
 * as a MessageEvent on the default EventBus.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Activity.StartMainActivity;
import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.Activity.ShareEventActivity;
import com.albefen.jiuducaijing.bean.ChoiceBanner;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.event.MessageEvent;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TestNormalAdapter extends StaticPagerAdapter {

    /**
     * Held by reference. getView and getCount both read it, so it must hold an element at every
     * position the pager asks for.
     */
    ArrayList<ChoiceBanner> banners;
    /**
     * Used for Picasso and to start the activities on tap.
     */
    Context context;

    public TestNormalAdapter(Context context, ArrayList<ChoiceBanner> banners) {
        this.banners = banners;
        this.context = context;

    }

    @Override
    public View getView(ViewGroup container, final int position) {
        LogUtils.logDebug("ClassCastException", banners.get(position).toString());
        final ChoiceBanner banner = banners.get(position);
        // A new view on every call; this adapter keeps no views to reuse.
        ImageView view = new ImageView(container.getContext());
        Object tag = new Object();
        // With a null or empty image address no request is made and the view has no image, because
        // the placeholder is only set inside the Picasso chain.
        if (banner.getImageurl() != null && !"".equals(banner.getImageurl())) {
            // RGB_565 halves the bytes per pixel against ARGB_8888, and NO_CACHE with NO_STORE
            // keeps the image out of the memory cache. No resize is given, and the same drawable
            // shows while loading and on failure.
            Picasso.with(context)
                    .load(banner.getImageurl())
                    .config(Bitmap.Config.RGB_565)
                    .tag(tag)
                    .transform(new ViewWidthTransformation(view))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into(view);

        }

        System.gc();
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The if covers only the setOnClickListener call, so banners with a null advurl get no tap
        // handler, type "5" included.
        if (banner.getAdvurl() != null)

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)

                {
                    // advtype must not be null, because a switch on a null String throws
                    // NullPointerException when the page is tapped.
                    switch (banner.getAdvtype()) {
                        case "1":
                            String url = banner.getAdvurl();

                            // The application context only supplies the package here and the class
                            // picks the activity; the bundle carries the keys "url", "imageurl"
                            // and "title".
                            Intent intent = new Intent(context
                                    .getApplicationContext(), ShareEventActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("imageurl", banner.getImageurl());
                            bundle.putString("title", "详情");
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                            break;

                        case "2":
                            String url2 = banner.getAdvurl();

                            Intent intent2 = new Intent(context
                                    .getApplicationContext(), ShareEventActivity.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("url", url2);
                            bundle2.putString("imageurl", banner.getImageurl());
                            bundle2.putString("title", "详情");
                            intent2.putExtras(bundle2);
                            context.startActivity(intent2);

                            break;
                        case
                                "3":


                            String url3 = banner.getAdvurl();

                            Intent intent3 = new Intent(context
                                    .getApplicationContext(), ShareEventActivity.class);
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("url", url3);
                            bundle3.putString("imageurl", banner.getImageurl());
                            bundle3.putString("title", "详情");
                            intent3.putExtras(bundle3);
                            context.startActivity(intent3);


                            break;
                        case
                                "5":
                            String url4 = banner.getAdvurl();

                            // IssueActivity gets only a fixed title in its bundle.
                            Intent intent4 = new Intent(context
                                    .getApplicationContext(), IssueActivity.class);
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("title", "股神争霸");
                            intent4.putExtras(bundle4);
                            // requestActivityUrl returns nothing. The address is delivered only
                            // through the MessageEvent built in its callback.
                            requestActivityUrl(StartMainActivity.baseUrl + "Api/TSetup/getactivitygus");

                            // The request runs asynchronously, so this activity starts before any
                            // MessageEvent can be posted.
                            context.startActivity(intent4);

                            break;
                        default:
                            break;
                    }
                }
            });
        return view;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    /**
     * The second GET is sent only after the first succeeds, and the event is built from the second
     * response alone; the body of the first response is not read.
     */
    private void requestActivityUrl(String url) {

        LogUtils.logInfo("发送了", "222");

        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // If the first request fails, the stack trace is printed and the second
                        // request is never sent.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        OkHttpUtils.get()
                                .url(StartMainActivity.baseUrl + "/Api/TSetup/getactivitygus")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A failure here is only logged, and no MessageEvent is built.
                                        LogUtils.logError("地址错误", "" + e);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            // The body must be a JSON object with "code" and, on
                                            // success, "result". A missing key or a non-JSON body
                                            // throws JSONException, which is printed and posts
                                            // nothing. Any code other than "200" also posts
                                            // nothing.
                                            JSONObject object = new JSONObject(response);
                                            String code = object.getString("code");
                                            if ("200".equals(code)) {
                                                String result = object.getString("result");
                                                LogUtils.logInfo("请求地址", result);


                                                LogUtils.logInfo("发送了", "111");


                                                // The posted text is result followed by "?uuid=" and
                                                // the device uuid, so a result of "a/b" becomes
                                                // "a/b?uuid=" plus that uuid.
                                                EventBus.getDefault().post(new MessageEvent(result + "?uuid=" + AppApplication.getDeviceUuid()));
                                                LogUtils.logInfo("请求地址", result);

                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                    }
                });

    }

}
