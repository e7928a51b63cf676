/*
 * Builds the pages of a rolling banner: each page is a rounded image loaded from the banner's
 * image URL, or the placeholder, scaled by the view width. When the banner has a link URL, a tap
 * is routed by advtype to an expert homepage, an activity page, a share web page, or, for live
 * rooms and videos, a network lookup whose result opens the player screen. For those two lookups
 * the image stays unclickable until the request succeeds or fails, so repeated taps do not start
 * duplicate requests. An exception while building a page is printed and the page is returned as
 * null.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.active.HYMoveableActivity;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.ChoiceBanner;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.VideoSpageBean;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.utils.WebNavigator;
import com.jude.rollviewpager.RollPagerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChoiceBannerAdapter extends RollPagerBaseAdapter<ChoiceBanner> {

    public ChoiceBannerAdapter(RollPagerView rollPagerView, Context context, List<ChoiceBanner> items) {
        super(rollPagerView, context, items);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        LogUtils.logInfo("ClassCastException", items.get(position).toString());
        RoundedImageView image = null;
        try {
            final ChoiceBanner banner = items.get(position);
            image = new RoundedImageView(container.getContext());

            // A fresh tag per page keeps this page's Picasso request under its own key.
            Object tag = new Object();
            LogUtils.logInfo("ClassCastException", banner.getImageurl());
            if (banner != null) {
                if (!TextUtils.isEmpty(banner.getImageurl())) {
                    // The memory cache is skipped for both reading and storing, and RGB_565 uses
                    // two bytes per pixel instead of ARGB_8888's four.
                    Picasso.with(context).load(banner.getImageurl())
                            .config(Bitmap.Config.RGB_565)
                            .tag(tag)
                            .transform(new ViewWidthTransformation(image))
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .placeholder(R.mipmap.hcymo)
                            .error(R.mipmap.hcymo)
                            .into(image);
                } else {
                    // With no image URL the placeholder resource goes through the same pipeline,
                    // so it gets the same width scaling as a loaded banner.
                    Picasso.with(context).load(R.mipmap.hcymo)
                            .config(Bitmap.Config.RGB_565)
                            .tag(tag)
                            .transform(new ViewWidthTransformation(image))
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .placeholder(R.mipmap.hcymo)
                            .error(R.mipmap.hcymo)
                            .into(image);
                }


                image.setCornerRadius(8);
                // FIT_XY stretches the bitmap to fill the page, which the layout params make match
                // the container.
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Only banners with a non-null link URL get a click handler, even for types such
                // as "11", "7" and "9" that route by other ids.
                if (banner.getAdvurl() != null) {
                    LogUtils.logInfo("choiceBanner", banner.getAdvtype() + "||");

                    // Final copy so the anonymous listener can reach the image and switch its
                    // clickability.
                    final RoundedImageView finalImage = image;
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.logInfo("choiceBanners", "||" + banner.getAdvtype());
                            // Type "8" and any type not listed do nothing on tap.
                            switch (banner.getAdvtype()) {
                                case "11"://专家主页

                                    // A teacher id of "0" is treated like an empty one, so no
                                    // homepage opens.
                                    if (!TextUtils.isEmpty(banner.getTeacherid()) && !banner.getTeacherid().equals("0")) {
                                        UserHomepageUtils.openUserHomepage(context,banner.getTeacherid(), true);
                                    };



                                    break;

                                case "10"://活动
                                    String url = banner.getAdvurl();
                                    // The activity page receives the link URL, the activity id and
                                    // a fixed title as extras.
                                    Intent intent5 = new Intent(context.getApplicationContext(), HYMoveableActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("activityid", banner.getActivityid());
                                    bundle.putString("title", "活动详情");
                                    intent5.putExtras(bundle);
                                    context.startActivity(intent5);
                                    break;
                                case "1":
                                case "2":
                                case "3":
                                    // Types "1", "2" and "3" all open the link URL in the share
                                    // web page.
                                    WebNavigator.openShareWebPage(context, banner.getAdvurl());
                                    break;
                                case "7"://直播
                                    // Clicks stay off until openLiveRoom's request returns; both
                                    // its success and error callbacks turn them back on.
                                    finalImage.setClickable(false);
                                    openLiveRoom(banner.getRoomid(), finalImage);
                                    break;
                                case "8":
                                    break;
                                case "9"://视频
                                    finalImage.setClickable(false);
                                    openVideoDetail(banner.getNid(), finalImage);
                                    break;
                            }
                        }
                    });
                }

            }
        } catch (Exception e) {
            // On any failure the page comes back as null instead of a half-built view.
            e.printStackTrace();
            image = null;
        }
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }



    /**
     * Fetches the room details by id and, if the response carries a result, starts the live screen
     * with those details as string extras.
     */
    private void openLiveRoom(String roomId, final ImageView imageView) {
        /*点击直播图片，打开直播间*/

        ApiClient.getInstance().getChoiceItem(roomId, new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                handleChoiceItem((ChoiceItemInfo) baseInfo);
            }

            public void handleChoiceItem(ChoiceItemInfo pojo) {
                // Re-enabled before the result check, so the banner can be tapped again even when
                // there is nothing to open.
                imageView.setClickable(true);

                if (pojo.getResult() != null) {
                    ChoiceItemInfo.ResultBean result = pojo.getResult();

                    Intent intent = new Intent(context.getApplicationContext(), HyLiveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("roomid", result.getRoomid());
                    // Concatenating with "" passes status as a string extra.
                    bundle.putString("status", result.getStatus() + "");
                    bundle.putString("headimage", result.getHeadimage());
                    bundle.putString("roomnumber", result.getRoomnumber());
                    bundle.putString("progname", result.getNickname());
                    bundle.putString("wsurl", result.getWsurl());
                    bundle.putString("classifyid", result.getClassifyid());
                    bundle.putString("domain", result.getDomain());
                    bundle.putString("fx_title", result.getFx_title());
                    bundle.putString("types", result.getClientversion());
                    bundle.putString("roomimage", result.getRoomimage());
                    bundle.putString("shareimage", result.getShareimage());
                    bundle.putString("url_roomid", result.getUrl_roomid());
                    bundle.putString("roomcode", result.getRoomcode());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable e) {
                imageView.setClickable(true);
            }
        });
    }

    /*点击视频图片，打开视频*/
    private void openVideoDetail(String nid, final ImageView imageView) {
        // Same pattern as openLiveRoom: fetches the video page by nid and, if there is a result,
        // opens the video detail screen with its id, click count, URL and title.
        ApiClient.getInstance().getVideoSpage(nid, new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                handleVideoSpage((VideoSpageBean) baseInfo);
            }

            public void handleVideoSpage(VideoSpageBean pojo) {
                imageView.setClickable(true);
                if (pojo.getResult() != null) {
                    VideoSpageBean.ResultBean result = pojo.getResult();
                    Intent intent = new Intent(context.getApplicationContext(), HYVideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("nid", result.getNid());
                    bundle.putString("clickCount", result.getClickcount());
                    bundle.putString("Videourl", result.getVideourl());
                    bundle.putString("videoTitle", result.getTitle());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }


            }

            @Override
            public void onError(Throwable e) {
                // Restores clickability when the request fails, since the banner was disabled
                // before the call.
                imageView.setClickable(true);
            }
        });
    }
}
