/*
 * Supplies the pages of a looping banner pager: each ChoiceBanner becomes a full-size ImageView
 * whose image is loaded by Picasso. When the banner has an ad URL, the page also gets a click
 * handler chosen by its ad type. Some types open a screen at once; types "5", "7" and "9" first
 * disable clicks on the image, fetch a record from the server and start the target screen from the
 * reply. The banner list is held by reference, and its size is the real page count that the
 * looping base class works from.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.adapter;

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
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TestNormalAdapter extends LoopPagerAdapter {

	/**
	 * Held by reference; getRealCount and getView read it directly.
	 */
	ArrayList<ChoiceBanner> banners;
	Context context;

	public TestNormalAdapter(RollPagerView viewPager, Context context,
	                         ArrayList<ChoiceBanner> mBanners) {
		super(viewPager);
		this.banners = mBanners;
		this.context = context;
	}

	@Override
	public View getView(ViewGroup container, int position) {
		LogUtils.logDebug("ClassCastException", "" + banners.get(position).toString());
		final ImageView iv = null;
		try {
			final ChoiceBanner banner = banners.get(position);
			final ImageView imageView = new ImageView(container.getContext());

			// A fresh tag object gives each page's load its own Picasso tag.
			Object tag = new Object();
			// A null entry still gets a blank page, so the pager keeps its count.
			if (banner == null) {
				return imageView;
			}
			if (banner.getImageurl() != null && !"".equals(banner.getImageurl())) {
				// The image is scaled by ViewWidthTransformation against this view and bypasses
				// Picasso's memory cache; a null or empty URL starts no load.
				Picasso.with(this.context)
						.load(banner.getImageurl())
						.config(Bitmap.Config.RGB_565)
						.tag(tag)
						.transform(new ViewWidthTransformation(imageView))
						.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
						.placeholder(R.mipmap.hcymo)
						.error(R.mipmap.hcymo)
						.into(imageView);
			}

			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// Only banners with an ad URL become clickable, even though types other than "1", "2"
			// and "3" never read that URL.
			if (banner.getAdvurl() != null) {
				LogUtils.logDebug("choiceBanner", banner.getAdvtype() + "||");
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LogUtils.logDebug("choiceBanners", "||" + banner.getAdvtype());
						// Types "1", "2" and "3" all open the same web page screen with the
						// banner's URL and image; unknown types do nothing. A null ad type throws
						// here, since a switch on a String calls hashCode.
						switch (banner.getAdvtype()) {
							case "1": {
								String url = banner.getAdvurl();
								Intent intent = new Intent(context.getApplicationContext(), ShareEventActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("url", url);
								bundle.putString("imageurl", banner.getImageurl());
								bundle.putString("title", "详情");
								intent.putExtras(bundle);
								context.startActivity(intent);
							}
							break;
							case "2": {
								String url = banner.getAdvurl();
								Intent intent = new Intent(context.getApplicationContext(), ShareEventActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("url", url);
								bundle.putString("imageurl", banner.getImageurl());
								bundle.putString("title", "详情");
								intent.putExtras(bundle);
								context.startActivity(intent);
							}
							break;
							case "3": {
								String url = banner.getAdvurl();
								Intent intent = new Intent(context.getApplicationContext(), ShareEventActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("url", url);
								bundle.putString("imageurl", banner.getImageurl());
								bundle.putString("title", "详情");
								intent.putExtras(bundle);
								context.startActivity(intent);
							}
							break;
							case "5": {//股神争霸
								// Clicks stay off until openIssueActivity hears back, so repeated
								// taps do not send repeated requests.
								imageView.setClickable(false);
								openIssueActivity("http://api.app.example/Api/TSetup/getactivitygus?versionCode=2.2.4&apptype=2", imageView);
							}
							break;
							case "6": {
								// The access token comes from AppApplication.cachedName; this case
								// sends no request.
								String url = "http://www.app.example/Appfinac" + "?accesstoken=" + AppApplication.cachedName + "&apptype=2" + "&versionCode=2.2.4";
								Intent intent = new Intent(context.getApplicationContext(), FinanceCircleActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("url", url);
								intent.putExtras(bundle);
								context.startActivity(intent);
							}
							break;
							case "7": {//直播间
								imageView.setClickable(false);
								// The room id is passed as a query value; openLiveRoom turns the
								// reply into a ChoiceItem.
								String url = "http://api.app.example/Api/TAdvert/sendadvert" + "?roomid=" + banner.getRoomid() + "&apptype=2&versionCode=2.2.4";
								openLiveRoom(url, imageView);
							}
							break;
							case "8": {
								// Opens the video list screen with no extras.
								Intent intent = new Intent(context.getApplicationContext(), VideoSpageActivity.class);
								context.startActivity(intent);
							}
							break;
							case "9": {//视频
								imageView.setClickable(false);
								// The banner's nid selects the video.
								String url = "http://api.app.example/Api/TAdvert/sendadvert" + "?nid=" + banner.getNid() + "&apptype=2&versionCode=2.2.4";
								openVideoDetail(url, imageView);
							}
							break;
						}
					}
				});
			}
			return imageView;
		} catch (Exception e) {
			e.printStackTrace();
			// Returns null when anything in the try throws.
			return iv;
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getRealCount() {
		return banners.size();
	}

	//打开股神争霸
	private void openIssueActivity(String url, final ImageView imageView) {
		OkHttpUtils.get().url(url).build().execute(new StringCallback() {
			@Override
			public void onError(okhttp3.Call call, Exception e, int id) {
				e.printStackTrace();
				imageView.setClickable(true);
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject responseObj = new JSONObject(response);
					String code = responseObj.getString("code");
					if ("200".equals(code)) {
						String webUrl = responseObj.getString("result");
						if (webUrl != null) {
							Intent intent = new Intent(context.getApplicationContext(), IssueActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("url", webUrl + "?uuid=" + AppApplication.getDeviceUuid() + "&versionCode=2.2.4&apptype=2");
							bundle.putString("title", "股神争霸");
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
						imageView.setClickable(true);
						LogUtils.logDebug("请求地址", webUrl);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	//打开直播间
	private void openLiveRoom(String url, final ImageView imageView) {
		OkHttpUtils.get().url(url).build().execute(new StringCallback() {
			@Override
			public void onError(okhttp3.Call call, Exception e, int id) {
				e.printStackTrace();
				imageView.setClickable(true);
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					if ("200".equals(jsonObject.getString("code"))) {
						String result = jsonObject.getString("result");
						// getString throws JSONException when the field is absent, which the catch
						// below absorbs.
						ChoiceItem item =new Gson().fromJson(result,new TypeToken<ChoiceItem>(){}.getType());
						if (item != null) {
							Intent intent =new Intent(context.getApplicationContext(), Live_MainActivity.class);

							Bundle bundle =new Bundle();
							bundle.putString("roomid", item.getRoomid());
							bundle.putString("status", ""+item.getStatus());
							bundle.putString("headimage", item.getHeadimage());
							bundle.putString("roomnumber", item.getRoomnumber());
							bundle.putString("progname", item.getNickname());
							bundle.putString("wsurl", item.getWsurl());
							bundle.putString("classifyid", item.getClassifyid());

							bundle.putString("domain", item.getDomain());
							bundle.putString("fx_title", item.getFx_title());
							bundle.putString("types", item.getClientversion());
							bundle.putString("roomimage", item.getRoomimage());
							bundle.putString("shareimage", item.getShareimage());
							bundle.putString("url_roomid", item.getUrl_roomid());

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


	//打开视频
	private void openVideoDetail(String url,ImageView imageView) {
		OkHttpUtils.get().url(url).build().execute(new StringCallback() {
			@Override
			public void onError(okhttp3.Call call, Exception e, int id) {
				e.printStackTrace();
				imageView.setClickable(true);
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					if ("200".equals(jsonObject.getString("code"))) {
						String result = jsonObject.getString("result");
						VideoSpageItem item =new Gson().fromJson(result,new TypeToken<VideoSpageItem>(){}.getType());
						if (item!=null){
							// Posted before startActivity so the event is already waiting when the
							// new screen subscribes.
							EventBus.getDefault().postSticky(item);
							Intent intent =new Intent(context.getApplicationContext(), VideoDetailActivity.class);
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
