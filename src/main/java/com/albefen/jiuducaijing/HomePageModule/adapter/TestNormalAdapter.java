/*
 * Supplies the pages of a looping RollPagerView banner, one full-size ImageView per ChoiceBanner,
 * loading each picture with Picasso. A click on a banner that has an advurl is routed by its
 * advtype: most types open a screen straight away with data taken from the banner, while types 5,
 * 7 and 9 first fetch details over HTTP with OkHttpUtils and open the target screen from the
 * response. During those fetches the tapped view is made unclickable, and it is made clickable
 * again after a request error or once a "200" response has been handled. getRealCount gives the
 * looping adapter the number of distinct banners.
 */
package com.albefen.jiuducaijing.HomePageModule.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.Activity.ShareEventActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.bean.ChoiceBanner;
import com.albefen.jiuducaijing.Bean.ChoiceItem;
import com.albefen.jiuducaijing.Bean.VideoSpageItem;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.FinanceCircleActivity;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.view.VideoDetailActivity;
import com.albefen.jiuducaijing.FindModule.Second.VideoSpageModule.view.VideoSpageActivity;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TestNormalAdapter extends LoopPagerAdapter {

    /**
     * Held by reference; getView and getRealCount read it directly, so changes to the caller's
     * list show up the next time a page is built.
     */
    ArrayList<ChoiceBanner> banners;
    Context context;

    public TestNormalAdapter(RollPagerView viewPager, Context context,ArrayList<ChoiceBanner> banners) {
        super(viewPager);
        this.banners = banners;
        this.context = context;

    }

    @Override
    public View getView(ViewGroup container, final int position) {
        LogUtils.logDebug("ClassCastException",banners.get(position).toString());
        ImageView view = null;
        try{
            // Builds a fresh ImageView for every page request; a null banner yields a blank view
            // with no click handling.
            final ChoiceBanner banner = banners.get(position);
            view = new ImageView(container.getContext());
            // A new tag per call ties this Picasso request to this page alone.
            Object tag = new Object();

            if (banner != null) {
                // A missing or empty image URL skips loading, leaving the view without a picture.
                if (banner.getImageurl() != null && !"".equals(banner.getImageurl())){
                    // Decoded as RGB_565 and kept out of Picasso's memory cache, with a
                    // ViewWidthTransformation built on the target view applied before display; the
                    // same drawable serves as both placeholder and error image.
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


                // Center-crop at match-parent size makes each banner fill its pager page.
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // The click handler is installed only when advurl is present, even for the types
                // whose branch never reads advurl.
                if (banner.getAdvurl() != null) {
                    LogUtils.logDebug("choiceBanner",banner.getAdvtype()+"||");
                    final ImageView finalView = view;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.logDebug("choiceBanners","||"+banner.getAdvtype());
                            // Advtypes not listed here, such as "4", do nothing on click.
                            switch (banner.getAdvtype()) {
                                // Types 1, 2 and 3 all open ShareEventActivity with the banner's
                                // advurl, its image URL and a fixed title.
                                case "1": {
                                    String advurl = banner.getAdvurl();
                                    Intent intent = new Intent(context.getApplicationContext(), ShareEventActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", advurl);
                                    bundle.putString("imageurl", banner.getImageurl());
                                    bundle.putString("title", "详情");
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                                break;
                                case "2": {
                                    String advurl = banner.getAdvurl();
                                    Intent intent = new Intent(context.getApplicationContext(), ShareEventActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", advurl);
                                    bundle.putString("imageurl", banner.getImageurl());
                                    bundle.putString("title", "详情");
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                                break;
                                case "3": {
                                    String advurl = banner.getAdvurl();
                                    Intent intent = new Intent(context.getApplicationContext(), ShareEventActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", advurl);
                                    bundle.putString("imageurl", banner.getImageurl());
                                    bundle.putString("title", "详情");
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                                break;
                                case "5":
                                    // Turned off before the request so repeated taps cannot start
                                    // overlapping fetches; the request callback turns it back on.
                                    finalView.setClickable(false);
                                    openIssueActivity("http://api.videoapp.example/Api/TSetup/getactivitygus?versionCode=2.2.4&apptype=2",finalView);
                                    break;
                                case "6": {
                                    // Builds the page address locally, with
                                    // AppApplication.cachedName as the accesstoken query
                                    // parameter, and passes it under "url".
                                    String items = "https://www.videoapp.example/Appfinac?accesstoken="
                                            +AppApplication.cachedName+"&apptype=2&versionCode=2.2.4";
                                    Intent intent = new Intent(context.getApplicationContext(), FinanceCircleActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", items);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                                break;
                                case "7":
                                    // Fetches the room behind banner.getRoomid() before opening
                                    // the live screen.
                                    finalView.setClickable(false);
                                    openLiveRoom("http://api.videoapp.example/Api/TAdvert/sendadvert?roomid="+banner.getRoomid()+
                                            "&apptype=2&versionCode=2.2.4",finalView);
                                break;
                                case "8":
                                    // Opens the video list screen with no extras.
                                    Intent intent = new Intent(context.getApplicationContext(), VideoSpageActivity.class);
                                    context.startActivity(intent);
                                    break;
                                case "9":
                                    //广告
                                    finalView.setClickable(false);
                                    // Fetches the video behind banner.getNid() before opening its
                                    // detail screen.
                                    openVideoDetail("http://api.videoapp.example/Api/TAdvert/sendadvert?nid="+banner.getNid()+
                                    "&apptype=2&versionCode=2.2.4",finalView);
                                    break;
                            }
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure drops the partly built view, and null is returned to the pager.
            view = null;
        }

        return view;
    }

    @Override
    public int getRealCount() {
        // Reports the number of distinct banners to the looping adapter.
        return banners.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Leaves page removal entirely to LoopPagerAdapter.
        super.destroyItem(container, position, object);
    }

    /**
     * Asks the server for the event page address, then opens IssueActivity on it with a fixed
     * title.
     */
    private void openIssueActivity(String url,final ImageView imageView) {

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Re-enables the banner after a failed request so it can be tapped again.
                imageView.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when "code" or "result" is absent; the catch
                    // below prints it and opens nothing.
                    String code = jsonObject.getString("code");
                    if ("200".equals(code)) {
                        String result = jsonObject.getString("result");

                        if (result != null) {
                            Intent intent = new Intent(context.getApplicationContext(), IssueActivity.class);
                            Bundle bundle = new Bundle();
                            // Appends the query with "?", so a result of P becomes P?uuid=U
                            // followed by the version and app type parameters, where U is the
                            // device UUID.
                            bundle.putString("url", result+"?uuid="+ AppApplication.getDeviceUuid()+"&versionCode=2.2.4&apptype=2");
                            bundle.putString("title", "股神争霸");
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }

                        imageView.setClickable(true);
                        LogUtils.logDebug("请求地址", result);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one live room and opens Live_MainActivity with its details.
     */
    private void openLiveRoom(String url,final ImageView imageView) {

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                imageView.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("200".equals(code)) {
                        String result = jsonObject.getString("result");
                        Gson gson = new Gson();

                        // The result string is parsed a second time, by Gson, into a ChoiceItem,
                        // the same type the home list cards show.
                        ChoiceItem choiceItem = gson.fromJson(result, new TypeToken<ChoiceItem>() {
                        }.getType());

                        if (choiceItem != null) {
                            Intent intent = new Intent(context.getApplicationContext(), Live_MainActivity.class);
                            Bundle bundle = new Bundle();
                            // Copies thirteen room fields into extras; status is stringified by
                            // concatenation, the nickname goes under "progname" and the client
                            // version under "types".
                            bundle.putString("roomid", choiceItem.getRoomid());
                            bundle.putString("status", choiceItem.getStatus() + "");
                            bundle.putString("headimage", choiceItem.getHeadimage());
                            bundle.putString("roomnumber", choiceItem.getRoomnumber());
                            bundle.putString("progname", choiceItem.getNickname());
                            bundle.putString("wsurl", choiceItem.getWsurl());
                            bundle.putString("classifyid", choiceItem.getClassifyid());
                            bundle.putString("domain", choiceItem.getDomain());
                            bundle.putString("fx_title", choiceItem.getFx_title());
                            bundle.putString("types", choiceItem.getClientversion());
                            bundle.putString("roomimage", choiceItem.getRoomimage());
                            bundle.putString("shareimage", choiceItem.getShareimage());
                            bundle.putString("url_roomid",choiceItem.getUrl_roomid());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                        imageView.setClickable(true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one video item and hands it to VideoDetailActivity through EventBus rather than
     * through intent extras.
     */
    private void openVideoDetail(String url, final ImageView imageView) {

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                imageView.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("200".equals(code)) {
                        String result = jsonObject.getString("result");
                        Gson gson = new Gson();

                        VideoSpageItem choiceItem = gson.fromJson(result, new TypeToken<VideoSpageItem>() {
                        }.getType());

                        if (choiceItem != null) {

                            // Posted as sticky before the activity starts, so EventBus keeps it
                            // stored and the detail screen receives it when it registers later.
                            EventBus.getDefault().postSticky(choiceItem);

                            Intent intent = new Intent(context.getApplicationContext(), VideoDetailActivity.class);
                            context.startActivity(intent);
                        }
                        imageView.setClickable(true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
