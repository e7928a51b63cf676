/*
 * Each network method makes one ApiClient call, or two chained calls for buying, and reports
 * through the VipDetailsView. The other methods start the recharge or live screens, or build the
 * share dialog. The detail load is the starting point: it fills the page and sets the buy and
 * collect state that the other calls then change.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.FindModule.Second.SchoolModule.view.VipDetailsView;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.bean.BuyCourseBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MD5Bean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.VipDetail;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

/**
 * A VIP course's page on the older school: its details (xuetang/getCourseDetail), its collection
 * (Tpersonal/courseCollect, "1" add, "2" cancel), the diamond balance before buying, the purchase
 * itself (signed by buyCryptograph, then xuetang/RSA/buyCourse), and its room once bought.
 */
public class VipDetailsPresenter {
    private final VipDetailsView view;

    public VipDetailsPresenter(VipDetailsView view) {
        this.view = view;
    }

    public void loadCourseDetails(Context context, String courseId) {
        ApiClient.getInstance().getCourseDetail(courseId, new BaseSubscriber<VipDetail>() {
            @Override
            public void onSuccess(VipDetail info) {
                VipDetail.ResultBean course = info.getResult();
                // On success the progress indicator is hidden here, even when there is no course;
                // the failure path only calls onRequestFailed.
                view.hideProgress();
                if (course == null) {
                    view.onNoData();
                    return;
                }
                view.setTitle(course.getTitle());
                view.setLiveTime(course.getCourseTime());
                view.setBuyNumber(course.getBuyNumber());
                view.loadCoverPic(course.getCoverPic());
                view.setNickName(course.getNickName());
                view.setSignature(course.getSignature());
                view.setIntroduction(course.getDescription());
                // A null or empty avatar URL goes to onAvatarEmpty with that same value instead of
                // being loaded.
                if (course.getHeadimage() == null || course.getHeadimage().isEmpty()) {
                    view.onAvatarEmpty(course.getHeadimage());
                } else {
                    view.loadHeadImage(course.getHeadimage());
                }
                view.setPurchaseLimit(course.getRestrictnum());
                // The first price argument is fixed at "0", and the course price fills both other
                // slots.
                view.setPrice("0", course.getPrice(), course.getPrice());
                view.setCollectionState(course.getIsCollect(), course.getCollectNum());
                view.setShareInfo(course.getTitle(), course.getDescription(), course.getCoverPic(), course.getVipShareUrl(), "1");
                // a course that has ended (type 3) shows as ended, whatever was bought
                view.updateCourseState(course.getIsBuy(), "3".equals(course.getCourseType()) ? "2" : "0");
            }

            @Override
            public void onError(Throwable e) {
                view.onRequestFailed();
            }
        });
    }

    /**
     * type selects the action, "1" to collect and "2" to cancel; the raw response code goes back
     * to the view to judge.
     */
    public void changeCollection(Context context, String type, String courseId) {
        ApiClient.getInstance().collectCourse(courseId, type, new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean info) {
                view.onCollectResult(info.getCode());
            }

            @Override
            public void onError(Throwable e) {
                view.onRequestFailed();
            }
        });
    }

    /** Asks for the diamond balance, which the purchase dialog compares with the price. */
    public void startPurchase(Context context) {
        ApiClient.getInstance().getUserAccount(new BaseSubscriber<UserAccount>() {
            @Override
            public void onSuccess(UserAccount info) {
                view.showPurchaseDialog(info.getResult().getNinemoney());
            }

            @Override
            public void onError(Throwable e) {
                view.onRequestFailed();
            }
        });
    }

    /**
     * Buying is two chained requests: buyCryptograph returns a secret id for the course, and only
     * then is buyCourse sent with that id. Results go to buyer, not to the presenter's own view.
     */
    public void buyCourse(String payType, Context context, final String courseId, final VipDetailsView buyer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        ApiClient.getInstance().buyCryptograph(map, new BaseSubscriber<MD5Bean>() {
            @Override
            public void onSuccess(MD5Bean info) {
                ApiClient.getInstance().buyCourse(courseId, info.getSecretId(), new BaseSubscriber<BuyCourseBean>() {
                    @Override
                    public void onSuccess(BuyCourseBean bought) {
                        // The buyer gets setLoading(true) only after both requests succeed, and
                        // setLoading(false) once if either one fails.
                        buyer.setLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        buyer.setLoading(false);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                buyer.setLoading(false);
            }
        });
    }

    public void goRecharge(Context context, VipDetailsView buyer) {
        // This only opens the recharge screen; nothing here reloads the balance afterwards.
        context.startActivity(new Intent(context, HYRechargeActivity.class));
    }

    public void enterLiveRoom(Context context, String roomId) {
        Intent intent = new Intent(context, HyLiveActivity.class);
        // The room id travels under the key "roomid"; enableLive is called right after the screen
        // is started.
        intent.putExtra("roomid", roomId);
        context.startActivity(intent);
        view.enableLive();
    }

    public Dialog showShareDialog(final Activity activity, final UMShareListener listener, final String title,
                                  final String content, String image, final String url) {
        // The dialog sits at the bottom of the window and the close button only dismisses it; the
        // dialog is returned already shown, so the caller can dismiss it too.
        final Dialog dialog = new Dialog(activity, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.activity_share, null);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        root.findViewById(R.id.out_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A null or empty image falls back to the jdicon mipmap resource as the thumbnail.
        final UMImage thumb = image == null || image.isEmpty() ? new UMImage(activity, R.mipmap.jdicon) : new UMImage(activity, image);
        // ids and platforms are paired by index: share1 is WEIXIN_CIRCLE, share2 WEIXIN, share3
        // SINA, share4 QQ and share5 QZONE. Both arrays must keep the same length and order.
        int[] ids = {R.id.share1, R.id.share2, R.id.share3, R.id.share4, R.id.share5};
        final SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        for (int i = 0; i < ids.length; i++) {
            // Copied into a final local because the listener cannot capture the changing loop
            // index.
            final SHARE_MEDIA platform = platforms[i];
            root.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh UMWeb is built on each tap from the url, title, content and
                    // thumbnail captured when the dialog was created.
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);
                    web.setDescription(content);
                    web.setThumb(thumb);
                    new ShareAction(activity).withMedia(web).setPlatform(platform).setCallback(listener).share();
                }
            });
        }
        dialog.show();
        return dialog;
    }
}
