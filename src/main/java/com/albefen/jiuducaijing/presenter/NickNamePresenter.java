/*
 * Submits a new nickname through setNickname and reports the outcome to an ErrorMessageView. Four
 * known response codes become toast messages shown on the application instance.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.NickNameBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ErrorMessageView;
import com.albefen.jiuducaijing.utils.ToastUtils;

public class NickNamePresenter extends  BasePresenter<ErrorMessageView> {
    public NickNamePresenter(ErrorMessageView errorMessageView, Context context) {
        super(errorMessageView, context);
    }

    public void updateNickName(String nickname) {
        ApiClient.getInstance().setNickname(nickname, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                NickNameBean nickNmeBean = (NickNameBean) baseInfo;
                return showNickNameError(nickNmeBean);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                NickNameBean nickNameBean = (NickNameBean) baseInfo;
                handleNickNameResult(nickNameBean );
            }


            // On success the nickname returned by the server goes to showErrorMessage; a null
            // result produces no view call.
            public void handleNickNameResult(NickNameBean nickNameBean) {
                NickNameBean.ResultBean result = nickNameBean.getResult();
                if (result != null) {
                    view.showErrorMessage(result.getNickname());
                }
            }

            // A String switch dereferences getCode(), so the code must be non-null here. Codes
            // "300", "1025", "1024" and "1068" each show their own toast and return true. For
            // example, "1024" shows the name-already-exists text.
            protected boolean showNickNameError(NickNameBean nickNameBean) {
                switch (nickNameBean.getCode()) {
                    case "300":
                        ToastUtils.showToast(HYApplication.instance,"未修改信息");
                        break;
                    case "1025":
                        ToastUtils.showToast(HYApplication.instance,"名称请输入4-12位字符");
                        break;
                    case "1024":
                        ToastUtils.showToast(HYApplication.instance,"名称已存在");
                        break;
                    case "1068":
                        ToastUtils.showToast(HYApplication.instance,"名称存在敏感词");
                        break;
                    // Unlisted codes show nothing here and return false.
                    default:
                        return false;
                }
                return true;
            }
        }));
    }
}
