/*
 * Callbacks for filling a VIP course detail screen: course text and images, price, purchase and
 * live state, the collection state and its result, share data, and load failures. Every value
 * except setLoading's flag arrives as a string, so any parsing or formatting belongs to the
 * implementing screen.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.view;

public interface VipDetailsView {
    void onNoData();

    void setTitle(String title);

    void setLiveTime(String time);

    void setBuyNumber(String buyNumber);

    void loadCoverPic(String imageCover);

    void setNickName(String nickName);

    void setSignature(String signature);

    void setIntroduction(String introduction);

    void loadHeadImage(String headImage);

    void onAvatarEmpty(String avatarUrl);

    void updateCourseState(String purchaseState, String liveState);

    void showPurchaseDialog(String diamonds);

    void setPurchaseLimit(String purchaseLimit);

    void setCollectionState(String state, String count);

    void onCollectResult(String code);

    void setLoading(boolean isLogined);

    void setShareInfo(String shareTitle, String shareContent, String shareImage, String shareUrl, String payType);

    void onRequestFailed();

    void enableLive();

    void hideProgress();

    void setPrice(String flag, String price, String originalPrice);
}
