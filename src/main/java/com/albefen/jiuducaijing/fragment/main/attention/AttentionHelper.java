/*
 * Gathers the navigation and data-mapping helpers for the attention feed. Five static methods each
 * build an explicit Intent to one screen, put string extras into a Bundle and start it from the
 * caller's Context, so the keys written here must match what those screens read back.
 * toAttentionResults flattens a HomeRecommendBean, whose sections are keyed by title, into one
 * AttentionResult list, copying viewpoint and video items field by field and tagging each with a
 * type code. No state is kept; each method works only on its arguments.
 */
package com.albefen.jiuducaijing.fragment.main.attention;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.bean.AttentionResult;
import com.albefen.jiuducaijing.bean.HomeRecommendBean;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;

import java.util.ArrayList;
import java.util.List;

public class AttentionHelper {
    //私聊
    public static void startPrivateChat(Context mContext, String chatId, String chatName, String roomid, String groupType) {
        // Peer id, peer name, group type and room id are passed through unchanged, while ctype is
        // always the fixed value "2". No FLAG_ACTIVITY_NEW_TASK is added, so mContext must be able
        // to start an activity directly.
        Intent intent = new Intent(mContext, HYPrivateChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("to_user_id", chatId);
        bundle.putString("to_user_name", chatName);
        bundle.putString("group_type", groupType);
        bundle.putString("ctype", "2");
        bundle.putString("roomid", roomid);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    //vip内容详情
    public static void startVipDetails(Context mContext, String courseId) {
        // The VIP detail screen gets courseId as its only extra.
        Intent toProject = new Intent(mContext, HYVipDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        toProject.putExtras(bundle);
        mContext.startActivity(toProject);
    }

    //视频详情
    public static void startVideoDetail(Context mContext, String nid) {
        Intent intent = new Intent(mContext, HYVideoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("nid", nid);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    //web观点
    public static void startWebView(Context mContext, String h5_url) {
        // The page always opens with the fixed title "观点" and sharing enabled; h5_url goes in
        // unchanged under "url".
        Intent intent = new Intent(mContext, HYViewWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", h5_url);
        bundle.putString("title", "观点");
        bundle.putBoolean("isShare", true);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    //直播间
    public static void startLiveRoom(Context mContext, String roomid) {
        // Only the room id is sent, under the same "roomid" key that startPrivateChat uses.
        Intent intent = new Intent(mContext, HyLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomid", roomid);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    //数据重构
    public static List<AttentionResult> toAttentionResults(HomeRecommendBean homeRecommendBean) {
        // homeRecommendBean must not be null, because getResult() is called on it at once. A null
        // or empty result list, or sections whose data is null or empty, add nothing, so the
        // caller gets an empty list rather than null. Order is kept: all items of the first mapped
        // section come first, then those of the next section.
        List<HomeRecommendBean.ResultBean> inResults = homeRecommendBean.getResult();
        List<AttentionResult> attentionResults = new ArrayList<>();
        if (inResults != null && inResults.size() > 0) {
            for (HomeRecommendBean.ResultBean result : inResults) {
                String type = result.getTitle();
                List<HomeRecommendBean.ResultBean.DataBean> inDatas = result.getData();
                if (inDatas != null && inDatas.size() > 0) {
                    // Only the titles "观点" and "视频" are mapped, and any other title is skipped. A
                    // section with a null title but non-empty data still reaches this switch, and
                    // switching on a null String throws NullPointerException.
                    switch (type) {
                        case "观点":
                            for (HomeRecommendBean.ResultBean.DataBean dataBeans : inDatas) {
                                AttentionResult attentionResult = new AttentionResult();
                                // Viewpoint items are tagged type "1". Their image list is taken
                                // as getViewpointImgurl returns it, and unlike videos they keep
                                // h5_url.
                                attentionResult.setType("1");
                                attentionResult.setSourceid(dataBeans.getViewpointId());
                                attentionResult.setHeadimage(dataBeans.getHeadImage());
                                attentionResult.setNickname(dataBeans.getNickName());
                                attentionResult.setIsvip(dataBeans.getIsVip());
                                attentionResult.setGradenum(dataBeans.getGradeNum());
                                attentionResult.setCreatetime(dataBeans.getViewpointTime());
                                attentionResult.setTitle(dataBeans.getViewpointTitle());
                                attentionResult.setFcnmesginfo(dataBeans.getViewpointInfo());
                                attentionResult.setClickcount(dataBeans.getClickNum());
                                attentionResult.setFcncommentnum(dataBeans.getCommentNum());
                                attentionResult.setFcnagreennum(dataBeans.getAgreenNum());
                                attentionResult.setUsertype(dataBeans.getUserType());
                                attentionResult.setIslike(dataBeans.getIsLike());
                                attentionResult.setH5_url(dataBeans.getH5_url());
                                attentionResult.setFcnimgurl(dataBeans.getViewpointImgurl());
                                attentionResult.setUserId(dataBeans.getUserId());
                                attentionResult.setLabel(dataBeans.getLabel());
                                attentionResult.setFocus(dataBeans.getFocus());
                                attentionResult.setIsRecommend(dataBeans.getIsRecommend());
                                attentionResult.setRoomid(dataBeans.getRoomId());
                                attentionResult.setApprenticeType(dataBeans.getApprenticeType());
                                attentionResults.add(attentionResult);
                            }
                            break;
                        case "视频":
                            for (HomeRecommendBean.ResultBean.DataBean dataBeans : inDatas) {
                                AttentionResult attentionResult = new AttentionResult();
                                String videoType = dataBeans.getVideoType();
                                // videoType "1" becomes type "4" and "0" becomes "2". Any other
                                // value, including null, leaves setType uncalled for that item.
                                if ("1".equals(videoType)) {
                                    attentionResult.setType("4");
                                } else if ("0".equals(videoType)) {
                                    attentionResult.setType("2");
                                }
                                attentionResult.setSourceid(dataBeans.getVideoId());
                                attentionResult.setHeadimage(dataBeans.getHeadImage());
                                attentionResult.setNickname(dataBeans.getNickName());
                                attentionResult.setIsvip(dataBeans.getIsVip());
                                attentionResult.setGradenum(dataBeans.getGradeNum());
                                attentionResult.setCreatetime(dataBeans.getVideoTime());
                                attentionResult.setTitle(dataBeans.getVideoTitle());
                                attentionResult.setClickcount(dataBeans.getClickNum());
                                // The video description goes into the same fcnmesginfo field that
                                // holds a viewpoint's body, so readers get the text of both kinds
                                // from one field.
                                attentionResult.setFcnmesginfo(dataBeans.getDescription());
                                attentionResult.setFcncommentnum(dataBeans.getCommentNum());
                                attentionResult.setFcnagreennum(dataBeans.getAgreenNum());
                                attentionResult.setUsertype(dataBeans.getUserType());
                                attentionResult.setIslike(dataBeans.getIsLike());
                                // A video has one cover URL, so it is wrapped in a one-element
                                // list to fit the list-typed fcnimgurl shared with viewpoints. A
                                // null URL still gives a list of size one.
                                ArrayList<String> fcnimgurl = new ArrayList<>();
                                fcnimgurl.add(dataBeans.getVideoImgurl());
                                attentionResult.setFcnimgurl(fcnimgurl);
                                attentionResult.setUserId(dataBeans.getUserId());
                                attentionResult.setLabel(dataBeans.getLabel());
                                // Only videos carry a price, a purchase state (isBuy stored as
                                // ispay) and a playback URL.
                                attentionResult.setPrice(dataBeans.getPrice());
                                attentionResult.setIspay(dataBeans.getIsBuy());
                                attentionResult.setFocus(dataBeans.getFocus());
                                attentionResult.setVurl(dataBeans.getVideoUrl());
                                attentionResult.setIsRecommend(dataBeans.getIsRecommend());
                                attentionResult.setRoomid(dataBeans.getRoomId());
                                attentionResult.setApprenticeType(dataBeans.getApprenticeType());
                                attentionResults.add(attentionResult);
                            }
                            break;
                    }

                }
            }
        }
        return attentionResults;
    }
}
