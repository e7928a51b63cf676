/*
 * Builds the pages of a RollPagerView banner from banner beans and routes a tap on each page by
 * its advtype. "10" opens an activity page, "9" fetches video details, "7" fetches live room
 * details, and "1" to "3" open a share web page. The two fetch paths go through ApiClient with a
 * BaseSubscriber. The tapped view is made unclickable before the request and clickable again on
 * success or error, so taps during the request are ignored. Any exception while building a page is
 * caught, logged and turned into a null page.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.active.HYMoveableActivity;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.FindInfo;
import com.albefen.jiuducaijing.bean.VideoSpageBean;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.WebNavigator;
import com.jude.rollviewpager.RollPagerView;

import java.util.List;

/*
* 轮播图
* */
public class BannerAdapter extends RollPagerBaseAdapter<FindInfo.ResultBean.BannersBean> {
    public BannerAdapter(RollPagerView mViewPager, Context mContext, List<FindInfo.ResultBean.BannersBean> mBanners) {
        super(mViewPager, mContext, mBanners);
    }

    @Override
    public View getView(ViewGroup vg, int position) {
        // iv carries the result to the single return below; it becomes null if anything in the try
        // block throws, for example items.get with a position past the end of the list.
        ImageView iv;
        try {
            final FindInfo.ResultBean.BannersBean bean = items.get(position);
            final ImageView bannerView = new ImageView(vg.getContext());

            // A null bean still yields a blank ImageView with no image, no layout params and no
            // listener.
            if (bean != null) {
                // Without an image URL the placeholder resource itself is loaded, so the page
                // still shows the default banner image.
                if (!TextUtils.isEmpty(bean.getImageurl())) {
                    Glide.with(context)
                            .load(bean.getImageurl())
                            .placeholder(R.mipmap.hcymo)
                            .dontAnimate()
                            .into(bannerView);
                } else {
                    Glide.with(context)
                            .load(R.mipmap.hcymo)
                            .placeholder(R.mipmap.hcymo)
                            .dontAnimate()
                            .into(bannerView);
                }

                // FIT_XY together with MATCH_PARENT params stretches the image over the whole
                // pager page regardless of its aspect ratio.
                bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
                bannerView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Only banners with a non-null advurl get a click listener, even for types "9" and
                // "7", which navigate by nid or roomid rather than by the URL.
                if (bean.getAdvurl() != null) {
                    bannerView.setOnClickListener(v -> {
                        // Types not listed here, such as "4", make the tap do nothing.
                        switch (bean.getAdvtype()) {
                            case "10":
                                String activityUrl = bean.getAdvurl();
                                // The intent is built from the application context, and the page
                                // title is fixed to the text for activity details.
                                Intent intentMovable = new Intent(context.getApplicationContext(), HYMoveableActivity.class);
                                Bundle bundleMovable = new Bundle();
                                bundleMovable.putString("url", activityUrl);
                                bundleMovable.putString("activityid", bean.getActivityid());
                                bundleMovable.putString("title","活动详情");
                                intentMovable.putExtras(bundleMovable);
                                context.startActivity(intentMovable);
                                break;

                            case "9":
                                // Clickability stays off until openVideoDetail's callback restores
                                // it, so another tap during the request is ignored.
                                bannerView.setClickable(false);
                                openVideoDetail(bean.getNid(), bannerView);

                                break;

                            case "7":
                                // Same guard as for videos: openLiveRoom's callback makes the
                                // banner clickable again.
                                bannerView.setClickable(false);
                                openLiveRoom(bean.getRoomid(), bannerView);

                                break;

                            case "1":
                            case "2":
                            case "3":
                                WebNavigator.openShareWebPage(context, bean.getAdvurl());

                                break;

                        }
                    });
                }
            }
            iv = bannerView;

        } catch (Exception e) {
            e.printStackTrace();
            iv = null;
        }
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * 获得直播详情，打开直播间
     */
    private void openLiveRoom(String roomId, ImageView iv) {
        // Requests the room's details by roomid. On success the response is cast to ChoiceItemInfo
        // and copied field by field into the bundle for HyLiveActivity; on error only clickability
        // is restored.
        ApiClient.getInstance().getChoiceItem(roomId, new BaseSubscriber() {

            @Override
            public void onSuccess(BaseInfo info) {
                showLiveRoom((ChoiceItemInfo) info);
            }

            public void showLiveRoom(ChoiceItemInfo info) {
                // Clickability is restored before the null check, so the banner works again even
                // when the response carries no result.
                iv.setClickable(true);
                if (info.getResult() != null) {
                    ChoiceItemInfo.ResultBean result = info.getResult();
                    Intent intent = new Intent(context.getApplicationContext(), HyLiveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("roomid", result.getRoomid());
                    // Concatenating with an empty string turns status into a String, matching the
                    // putString used for every other extra.
                    bundle.putString("status", "" + result.getStatus());
                    bundle.putString("headimage", result.getHeadimage());
                    bundle.putString("roomnumber", result.getRoomnumber());
                    bundle.putString("progname", result.getNickname());
                    bundle.putString("wsurl", result.getWsurl());
                    bundle.putString("classifyid", result.getClassifyid());
                    bundle.putString("domain", result.getDomain());
                    bundle.putString("fx_title", result.getFx_title());
                    // The client version travels under the key "types".
                    bundle.putString("types", result.getClientversion());
                    bundle.putString("roomimage", result.getRoomimage());
                    bundle.putString("shareimage", result.getShareimage());
                    bundle.putString("url_roomid", result.getUrl_roomid());
                    bundle.putString("roomcode",result.getRoomcode());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable e) {
                iv.setClickable(true);
            }
        });
    }


    /**
     * 获得视频播放详情，打开视频播放页
     */
    private void openVideoDetail(String nid, ImageView iv) {
        // Same pattern as openLiveRoom: fetch by nid, cast the response to VideoSpageBean, and
        // pass nid, click count, video URL and title to HYVideoDetailActivity.
        ApiClient.getInstance().getVideoSpage(nid, new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo info) {
                showVideoDetail((VideoSpageBean) info);
            }

            public void showVideoDetail(VideoSpageBean bean) {

                // Restored before the null check, so the banner stays usable when the result is
                // missing.
                iv.setClickable(true);
                if (bean.getResult() != null) {
                    VideoSpageBean.ResultBean result = bean.getResult();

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
                iv.setClickable(true);
            }
        });
    }

}
