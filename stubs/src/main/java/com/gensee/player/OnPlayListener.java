// Stand-in for the Gensee SDK's OnPlayListener: what a live-room player reports.
package com.gensee.player;

import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;

import java.util.List;

/**
 * Declares callbacks only; the Player in these stubs calls just onJoin, onErr, onVideoBegin and
 * onLeave.
 */
public interface OnPlayListener {
    void onJoin(int code);

    void onUserJoin(UserInfo userInfo);

    void onUserLeave(UserInfo userInfo);

    void onUserUpdate(UserInfo userInfo);

    void onReconnecting();

    void onLeave(int reason);

    void onCaching(boolean start);

    void onErr(int error);

    void onDocSwitch(int docId, String docName);

    void onVideoBegin();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isVideo);

    void onAudioLevel(int level);

    void onPublish(boolean publish);

    void onSubject(String subject);

    void onPageSize(int size, int zoom, int pageId);

    void onPublicMsg(long userId, String msg);

    void onLiveText(String language, String text);

    void onRollcall(int timeout);

    void onLottery(int cmd, String info);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int cmd, String fileName, String fileUrl);

    void onInvite(int type, boolean open);

    void onMicNotify(int notify);

    void onScreenStatus(boolean open);

    void onModuleFocus(int module);

    void onIdcList(List<PingEntity> idcList);

    void onRosterTotal(int total);
}
