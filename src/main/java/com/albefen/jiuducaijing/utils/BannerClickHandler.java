/*
 * Turns a tapped banner into navigation by switching on its advertisement type string. There is
 * one handler each for the featured, news and live banner beans. Types "1" to "3" open a web page,
 * "7" opens a live room, "8" opens the video list screen, "9" opens a video detail, "10" opens an
 * activity page and "11" opens a teacher's homepage. Any other type does nothing. The four
 * handlers differ only in their bean getters and in which WebNavigator method serves the web
 * types.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.albefen.jiuducaijing.activity.active.HYMoveableActivity;
import com.albefen.jiuducaijing.activity.video.HYVideoActivity;
import com.albefen.jiuducaijing.bean.ChoiceBanner;
import com.albefen.jiuducaijing.bean.LiveListHeaderBean;
import com.albefen.jiuducaijing.bean.NewsListBean;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;

public class BannerClickHandler {

    /**
     * 处理精选轮播图点击
     * @param context Context
     * @param banner ChoiceBanner
     */
    public static void handleBanner(Context context, ChoiceBanner banner) {
        // A null type makes the String switch throw NullPointerException. Any type not listed,
        // such as "4", falls through every case and nothing is opened.
        switch (banner.getAdvtype()) {
            // Types "1", "2" and "3" share one branch. In this handler they go to
            // openShareWebPage, while the other handlers use openWebPageWithParams or openWebPage.
            case "1":
            case "2":
            case "3":
                WebNavigator.openShareWebPage(context, banner.getAdvurl());
                break;
            case "7":
                // HyLiveActivity receives the room through the "roomid" extra.
                Intent intent = new Intent(context, HyLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("roomid", banner.getRoomid());
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case "8":
                context.startActivity(new Intent(context, HYVideoActivity.class));
                break;
            case "9":
                // Only the nid is passed; VideoHelper builds the detail screen from it.
                VideoHelper.openVideoDetail(context, banner.getNid());
                break;
            case "10":
                // ACTIVITY
                Intent itent10 = new Intent(context.getApplicationContext(), HYMoveableActivity.class);
                Bundle bundle10 = new Bundle();
                bundle10.putString("url", banner.getAdvurl());
                bundle10.putString("activityid", banner.getActivityid());
                bundle10.putString("title", "活动详情");
                itent10.putExtras(bundle10);
                context.startActivity(itent10);
                break;
            case "11":
                // TEACHER
                if (!TextUtils.isEmpty(banner.getTeacherid()) && !"0".equals(banner.getTeacherid())) {
                    UserHomepageUtils.openUserHomepage(context, banner.getTeacherid(), true);
                }
                break;
        }
    }

    /**
     * 处理资讯栏轮播图点击
     * @param context Context
     * @param banner NewsListBean.BannerInfo
     */
    public static void handleNewsBanner(Context context, NewsListBean.BannerInfo banner) {
        // This mirrors handleBanner but reads the news bean's camel-case getters (getAdvType,
        // getRoomId, getActivityId, getTeacherId).
        switch (banner.getAdvType()) {
            case "1":
            case "2":
            case "3":
                // News banners of web types open through openWebPageWithParams rather than the
                // share variant.
                WebNavigator.openWebPageWithParams(context, banner.getAdvUrl());
                break;
            case "7":
                Intent intent = new Intent(context, HyLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("roomid", banner.getRoomId());
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case "8":
                context.startActivity(new Intent(context, HYVideoActivity.class));
                break;
            case "9":
                VideoHelper.openVideoDetail(context, banner.getNid());
                break;
            case "10":
                // ACTIVITY
                Intent itent10 = new Intent(context.getApplicationContext(), HYMoveableActivity.class);
                Bundle bundle10 = new Bundle();
                bundle10.putString("url", banner.getAdvUrl());
                bundle10.putString("activityid", banner.getActivityId());
                bundle10.putString("title", "活动详情");
                itent10.putExtras(bundle10);
                context.startActivity(itent10);
                break;
            case "11":
                // TEACHER
                if (!TextUtils.isEmpty(banner.getTeacherId()) && !"0".equals(banner.getTeacherId())) {
                    UserHomepageUtils.openUserHomepage(context, banner.getTeacherId(), true);
                }
                break;
        }
    }

    /**
     * 处理直播轮播图点击
     *
     * @param context Context
     * @param banner  Banner
     */
    public static void handleLiveBanner(Context context, LiveListHeaderBean.BannerItem banner) {
        // The live-list banner uses the same type mapping. The difference is that web types go
        // through the plain openWebPage.
        switch (banner.getAdvtype()) {
            case "1":
            case "2":
            case "3":
                WebNavigator.openWebPage(context, banner.getAdvurl());
                break;
            case "7":
                Intent intent = new Intent(context, HyLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("roomid", banner.getRoomid());
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case "8":
                context.startActivity(new Intent(context, HYVideoActivity.class));
                break;
            case "9":
                VideoHelper.openVideoDetail(context, banner.getNid());
                break;
            case "10":
                // ACTIVITY
                Intent itent10 = new Intent(context.getApplicationContext(), HYMoveableActivity.class);
                Bundle bundle10 = new Bundle();
                bundle10.putString("url", banner.getAdvurl());
                bundle10.putString("activityid", banner.getActivityid());
                bundle10.putString("title", "活动详情");
                itent10.putExtras(bundle10);
                context.startActivity(itent10);
                break;
            case "11":
                // TEACHER
                if (!TextUtils.isEmpty(banner.getTeacherid()) && !"0".equals(banner.getTeacherid())) {
                    UserHomepageUtils.openUserHomepage(context, banner.getTeacherid(), true);
                }
                break;
        }
    }

    /**
     * This is identical to handleLiveBanner except that types "1" to "3" open through
     * openWebPageWithParams, so callers choose the web behaviour by choosing the method.
     */
    public static void handleLiveBannerAlt(Context context, LiveListHeaderBean.BannerItem banner) {
        switch (banner.getAdvtype()) {
            case "1":
            case "2":
            case "3":
                WebNavigator.openWebPageWithParams(context, banner.getAdvurl());
                break;
            case "7":
                Intent intent = new Intent(context, HyLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("roomid", banner.getRoomid());
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case "8":
                context.startActivity(new Intent(context, HYVideoActivity.class));
                break;
            case "9":
                VideoHelper.openVideoDetail(context, banner.getNid());
                break;
            case "10":
                // ACTIVITY
                Intent itent10 = new Intent(context.getApplicationContext(), HYMoveableActivity.class);
                Bundle bundle10 = new Bundle();
                bundle10.putString("url", banner.getAdvurl());
                bundle10.putString("activityid", banner.getActivityid());
                bundle10.putString("title", "活动详情");
                itent10.putExtras(bundle10);
                context.startActivity(itent10);
                break;
            case "11":
                // TEACHER
                if (!TextUtils.isEmpty(banner.getTeacherid()) && !"0".equals(banner.getTeacherid())) {
                    UserHomepageUtils.openUserHomepage(context, banner.getTeacherid(), true);
                }
                break;
        }
    }
}
