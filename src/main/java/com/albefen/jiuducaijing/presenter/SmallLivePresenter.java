/*
 * Handles entering and leaving a live room for a BundleActionView. loadRoomInfo asks checkLive
 * about a room and flattens the SmallLive reply into a Bundle of strings for onBundleAction; when
 * the server answers "666", it asks the view to refresh instead. exitRoom calls favoriteRoom and,
 * on success, asks the view to show its loading state. loadRoomInfo passes its subscriber without
 * addCallback, while exitRoom wraps it.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;
import android.os.Bundle;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.SmallLive;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.BundleActionView;

public class SmallLivePresenter extends BasePresenter<BundleActionView> {

    public SmallLivePresenter(BundleActionView view, Context context) {
        super(view, context);
    }

    /**
     * roomId is final because the anonymous subscriber copies it into the bundle.
     */
    public void loadRoomInfo(final String roomId) {
        ApiClient.getInstance().checkLive(roomId,
                new BaseSubscriber<SmallLive>() {
                    @Override
                    protected boolean isIgnoredError(SmallLive baseInfo) {
                        return handleLiveCode(baseInfo);
                    }

                    @Override
                    public void onSuccess(SmallLive smallLive) {
                        handleLive(smallLive);
                    }

                    public void handleLive(SmallLive smallLive) {
                        // Every value is stored as a String. Several keys differ from the getter
                        // names, such as "progname" from getNickname and "types" from
                        // getClientversion, so code that reads this bundle must use these keys.
                        Bundle bundle = new Bundle();
                        bundle.putString("roomid", roomId);
                        // Concatenating with "" turns the status into a String whatever its type;
                        // a null reference would become the text "null".
                        bundle.putString("status", smallLive.getStatus() + "");
                        bundle.putString("headimage", smallLive.getHeadimage());
                        bundle.putString("roomnumber", smallLive.getRoomnumber());
                        bundle.putString("progname", smallLive.getNickname());
                        bundle.putString("wsurl", smallLive.getWsurl());
                        bundle.putString("classifyid", smallLive.getClassifyid());
                        bundle.putString("domain", smallLive.getDomain());
                        bundle.putString("fx_title", smallLive.getFx_title());
                        bundle.putString("types", smallLive.getClientversion());
                        bundle.putString("roomimage", smallLive.getRoomimage());
                        bundle.putString("shareimage", smallLive.getShareimage());
                        bundle.putString("url_roomid", smallLive.getUrl_roomid());

                        if (view != null) {
                            view.onBundleAction(bundle);
                        }
                    }

                    protected boolean handleLiveCode(SmallLive smallLive) {
                        boolean isError = false;
                        // Only code "666" returns true, and it also triggers refreshBundleAction
                        // when a view is attached; every other code returns false.
                        if (smallLive.getCode().equals("666")) {
                            isError = true;
                            if (view != null) {
                                view.refreshBundleAction();
                            }
                        }
                        return isError;
                    }
                });
    }

    public void exitRoom(String roomId) {
       ApiClient.getInstance().favoriteRoom(roomId, addCallback(new BaseSubscriber<EmptyBean>() {
                    @Override
                    protected boolean isIgnoredError(EmptyBean baseInfo) {
                        return checkExitCode(baseInfo);
                    }

                    @Override
                    public void onSuccess(EmptyBean empty) {
                        handleExitRoom(empty);
                    }

                    public void handleExitRoom(EmptyBean empty) {
                        view.showBundleLoading();
                    }

                    protected boolean checkExitCode(EmptyBean empty) {
                        String code = empty.getCode();
                        // For example, code "444" returns true and code "200" returns false.
                        // Putting the constant first in equals also makes a null code return false
                        // rather than throw.
                        return "4000".equals(code) || "444".equals(code);
                    }
                }));
    }
}
