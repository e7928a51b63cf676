/*
 * Drives a chat detail screen with four ApiClient requests: initPrivateChat, evaluateTeacher,
 * shieldUser and unshieldUser. Each public method wraps an anonymous BaseSubscriber with
 * addCallback, casts the generic BaseInfo to that request's bean type and forwards it to a
 * ChatDetailView callback. The private-chat and evaluation subscribers only update the view on the
 * isIgnoredError path and return false there. The shield and unshield subscribers pass the bean to
 * the same view callback as on success and return true. On a thrown error, each subscriber updates
 * the view first and then calls the base onError.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.PrivateChatInitBean;
import com.albefen.jiuducaijing.bean.TeacherEvalBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ChatDetailView;

public class ChatPresenter extends BasePresenter<ChatDetailView> {
    public ChatPresenter(ChatDetailView chatDetailView, Context context) {
        super(chatDetailView, context);
    }

    public void loadPrivateChat(String userId, String roomId) {
        ApiClient.getInstance().initPrivateChat(userId, roomId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                // The cast assumes initPrivateChat delivers a PrivateChatInitBean; any other
                // BaseInfo subtype throws ClassCastException here.
                PrivateChatInitBean privateChatInitBean = (PrivateChatInitBean) baseInfo;
                return showPrivateChatInitError(privateChatInitBean);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                PrivateChatInitBean privateChatInitBean = (PrivateChatInitBean) baseInfo;
                handlePrivateChatInit(privateChatInitBean);
            }


            public void handlePrivateChatInit(PrivateChatInitBean privateChatInitBean) {
                view.onPrivateChatInit(privateChatInitBean);
            }


            // Shows the empty chat state without reading the bean, and answers false so this
            // subscriber does not mark the response as ignored.
            protected boolean showPrivateChatInitError(PrivateChatInitBean privateChatInitBean) {
                view.showChatEmpty();
                return false;
            }

            @Override
            public void onError(Throwable throwable) {
                view.showChatEmpty();
                super.onError(throwable);
            }
        }));
    }

    /**
     * The teacher id and the five rating values ta, fa, stra, tech and teacherStyle go to
     * evaluateTeacher unchanged. The reply reaches the view as a TeacherEvalBean.
     */
    public void submitTeacherEval(String teacherId, String ta, String fa, String stra, String tech, String teacherStyle) {
        ApiClient.getInstance().evaluateTeacher(teacherId, ta, fa, stra, tech, teacherStyle, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                TeacherEvalBean teacherEvalBean = (TeacherEvalBean) baseInfo;
                return showTeacherEvalError(teacherEvalBean);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                TeacherEvalBean teacherEvalBean = (TeacherEvalBean) baseInfo;
                handleTeacherEval(teacherEvalBean);
            }


            public void handleTeacherEval(TeacherEvalBean teacherEvalBean) {
                view.onTeacherEval(teacherEvalBean);
            }


            // Only hides the loading indicator; the bean never reaches the view on this path, and
            // false is returned.
            protected boolean showTeacherEvalError(TeacherEvalBean teacherEvalBean) {
                view.hideChatLoading();
                return false;
            }

            @Override
            public void onError(Throwable throwable) {
                view.hideChatLoading();
                super.onError(throwable);
            }
        }));
    }

    /**
     * Issues the shieldUser request for userId. Both success and the isIgnoredError path send the
     * EmptyBean to onChatActionResult.
     */
    public void loadTeacherInfo(String userId) {
        ApiClient.getInstance().shieldUser(userId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                EmptyBean emptyBean = (EmptyBean) baseInfo;
                return handleShieldError(emptyBean);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                EmptyBean emptyBean = (EmptyBean) baseInfo;
                handleShieldResult(emptyBean);
            }


            public void handleShieldResult(EmptyBean shiledIBean) {
                view.onChatActionResult(shiledIBean);
            }


            // Returning true after handing over the bean means the view gets the same callback on
            // both paths. It cannot tell the two apart from the callback alone.
            protected boolean handleShieldError(EmptyBean unshieldBean) {
                view.onChatActionResult(unshieldBean);
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                // A thrown error refreshes the chat instead of calling onChatActionResult, then
                // runs base handling.
                view.refreshChat();
                super.onError(throwable);
            }
        }));
    }

    /**
     * Issues unshieldUser for userId with the same structure as loadTeacherInfo. It reports
     * through onChatFollowResult and closes the chat on a thrown error.
     */
    public void loadTeacherDetail(String userId) {
        ApiClient.getInstance().unshieldUser(userId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                EmptyBean emptyBean = (EmptyBean) baseInfo;
                return handleUnshieldError(emptyBean);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                EmptyBean emptyBean = (EmptyBean) baseInfo;
                handleUnshieldResult(emptyBean);
            }


            public void handleUnshieldResult(EmptyBean unshieldBean) {
                view.onChatFollowResult(unshieldBean);
            }


            protected boolean handleUnshieldError(EmptyBean unshieldBean) {
                view.onChatFollowResult(unshieldBean);
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                // The chat is closed before base error handling runs.
                view.closeChat();
                super.onError(throwable);
            }

        }));
    }
}
