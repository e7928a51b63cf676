/*
 * Loads a user's profile in one of two ways, getAnchorClassify or getUserClassify, and converts
 * whichever result arrives into one UserConvertBean for a UserConvertView. Both loaders share
 * convertUser. It also writes the head image, signature, gender, address, phone and email into the
 * locally stored PersonalDB record, so a successful load updates persisted data as a side effect.
 * Both a rejected response and a thrown error only call showUserConvertLoading. The onError
 * overrides here do not call super.onError, so base error handling is skipped for these requests.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.GetAnchorClassifyInfo;
import com.albefen.jiuducaijing.bean.GetUserClassifyInfo;
import com.albefen.jiuducaijing.bean.UserConvertBean;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.UserConvertView;

public class ClassifyPresenter extends BasePresenter<UserConvertView> {
    public ClassifyPresenter(UserConvertView userConvertView, Context context) {
        super(userConvertView, context);
    }

    /**
     * Anchor results are delivered through onUserConvert, while loadUserClassify uses
     * onUserConvertResult.
     */
    public void loadAnchorClassify() {
        ApiClient.getInstance().getAnchorClassify(addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                GetAnchorClassifyInfo classifyInfo = (GetAnchorClassifyInfo) baseInfo;
                return showAnchorClassifyError(classifyInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                GetAnchorClassifyInfo classifyInfo = (GetAnchorClassifyInfo) baseInfo;
                handleAnchorClassify(classifyInfo);
            }


            // convertUser runs before the view callback, so PersonalDB has already been modified
            // when onUserConvert fires.
            public void handleAnchorClassify(GetAnchorClassifyInfo classifyInfo) {
                UserConvertBean userClassifyBean = convertUser(classifyInfo.getResult());
                view.onUserConvert(userClassifyBean);
            }


            // Returns false after showing the loading state, leaving the ignore decision
            // unclaimed.
            protected boolean showAnchorClassifyError(GetAnchorClassifyInfo classifyInfo) {
                view.showUserConvertLoading();
                return false;
            }

            // Without a super.onError call, the view call is the only reaction to a thrown error
            // here.
            @Override
            public void onError(Throwable throwable) {
                view.showUserConvertLoading();
            }
        }));
    }

    /**
     * Mirrors loadAnchorClassify, but casts to GetUserClassifyInfo and reports through
     * onUserConvertResult.
     */
    public void loadUserClassify() {
        ApiClient.getInstance().getUserClassify(addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                GetUserClassifyInfo classifyInfo = (GetUserClassifyInfo) baseInfo;
                return showUserClassifyError(classifyInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                GetUserClassifyInfo classifyInfo = (GetUserClassifyInfo) baseInfo;
                handleUserClassify(classifyInfo);
            }


            // convertUser picks the user branch here because getResult() yields a
            // GetUserClassifyInfo.ResultBean.
            public void handleUserClassify(GetUserClassifyInfo classifyInfo) {
                UserConvertBean userClassifyBean = convertUser(classifyInfo.getResult());
                view.onUserConvertResult(userClassifyBean);
            }

            protected boolean showUserClassifyError(GetUserClassifyInfo classifyInfo) {
                view.showUserConvertLoading();
                return false;
            }

            // As in the anchor loader, base error handling is not invoked.
            @Override
            public void onError(Throwable throwable) {
                view.showUserConvertLoading();
            }

        }));

    }

    // Copies the result into a UserConvertBean and stores the profile fields locally.
    private UserConvertBean convertUser(Object resultBean) {
        // If resultBean is neither expected type, every field keeps its default. That includes
        // null, since instanceof is false for null, and those defaults are still written to
        // PersonalDB below.
        UserConvertBean userConvertBean = new UserConvertBean();
        // Only the anchor branch sets roomcode, circle, earnmoney, isPlan and medalgrade. The last
        // four are assigned twice with the same getter values.
        if (resultBean instanceof GetAnchorClassifyInfo.ResultBean) {
            GetAnchorClassifyInfo.ResultBean result = (GetAnchorClassifyInfo.ResultBean) resultBean;
            userConvertBean.focusnum = result.getFocusnum();
            userConvertBean.focusnumbymy = result.getFocusnumbymy();
            userConvertBean.ninemoney = result.getNinemoney();
            userConvertBean.gradeid = result.getGradeid();
            userConvertBean.fcncollectnum = result.getFcncollectnum();
            userConvertBean.friends = result.getFriends();
            userConvertBean.award = result.getAward();
            userConvertBean.isvip = result.getIsvip();
            userConvertBean.nickName = result.getNickName();
            userConvertBean.circle = result.getCircle();
            userConvertBean.earnmoney = result.getEarnmoney();
            userConvertBean.isPlan = result.getIsPlan();
            userConvertBean.medalgrade = result.getMedalgrade();
            userConvertBean.headimage = result.getHeadimage();
            userConvertBean.signature = result.getSignature();
            userConvertBean.gender = result.getGender();
            userConvertBean.address = result.getAddress();
            userConvertBean.phone = result.getPhone();
            userConvertBean.email = result.getEmail();
            userConvertBean.roomcode = result.getRoomcode();
            userConvertBean.circle = result.getCircle();
            userConvertBean.earnmoney = result.getEarnmoney();
            userConvertBean.isPlan = result.getIsPlan();
            userConvertBean.medalgrade = result.getMedalgrade();
        } else if (resultBean instanceof GetUserClassifyInfo.ResultBean) {
            GetUserClassifyInfo.ResultBean result = (GetUserClassifyInfo.ResultBean) resultBean;
            userConvertBean.focusnum = result.getFocusnum();
            userConvertBean.focusnumbymy = result.getFocusnumbymy();
            userConvertBean.ninemoney = result.getNinemoney();
            userConvertBean.gradeid = result.getGradeid();
            userConvertBean.fcncollectnum = result.getFcncollectnum();
            userConvertBean.friends = result.getFriends();
            userConvertBean.award = result.getAward();
            userConvertBean.isvip = result.getIsvip();
            userConvertBean.nickName = result.getNickName();
            userConvertBean.headimage = result.getHeadimage();
            userConvertBean.signature = result.getSignature();
            userConvertBean.gender = result.getGender();
            userConvertBean.address = result.getAddress();
            userConvertBean.phone = result.getPhone();
            userConvertBean.email = result.getEmail();
            userConvertBean.apprenticeType = result.getApprenticeType();
        }
        // Only these six fields are persisted. Counts, money, grade and VIP values live only in
        // the returned bean.
        PersonalDB pb = UserInfo.getPerson();
        pb.setHeadimage(userConvertBean.headimage);
        pb.setSignature(userConvertBean.signature);
        pb.setGender(userConvertBean.gender);
        pb.setAddress(userConvertBean.address);
        pb.setPhone(userConvertBean.phone);
        pb.setEmail(userConvertBean.email);
        // The record is written back on every conversion, whichever branch matched.
        UserInfo.modify(pb);
        return userConvertBean;
    }
}
