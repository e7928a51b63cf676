/*
 * Handles two request flows against a RegisterView and stores a signed-in user locally. login
 * sends phone and pwd through getMessageCode, and register sends through loginWithCode. Both
 * override isIgnoredError to hand server responses to the view themselves, returning true.
 * saveUser copies a registration result into a PersonalDB record, stores it through UserInfo, and
 * binds the push alias to the stored user id.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.RegisteredBean;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.RegisterView;
import com.igexin.sdk.PushManager;

public class LoginPresenter2 extends BasePresenter<RegisterView> {

    /**
     * These values equal the type codes that login and register give to showRegisterItem, though
     * those calls use the literals directly.
     */
    public final int loginType = 1;
    public final int registerType = 2;

    public LoginPresenter2(RegisterView view, Context context) {
        super(view, context);
    }

    public void login(String phone, String pwd) {
        BaseSubscriber s = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo responseBody) {
                return checkResult((EmptyBean) responseBody);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleResult((EmptyBean) info);
            }

            // A null bean is dropped without telling the view.
            public void handleResult(EmptyBean bean) {
                if (bean != null)
                    view.showRegisterResult(bean);
            }

            // A "200" code is shown as a result, any other code as a type-1 item, and a null bean
            // reaches the view neither way. Because true is returned in every case, the base
            // class's isIgnoredError is never consulted for this request.
            protected boolean checkResult(EmptyBean bean) {
                if (bean != null) {
                    if ("200".equals(bean.getCode())) {
                        view.showRegisterResult(bean);
                    } else {
                        view.showRegisterItem(1, bean);
                    }
                }
                return true;
            }
        };
        ApiClient.getInstance().getMessageCode(phone, pwd, addCallback(s));
    }

    public void register(String phone, String code, String smscode) {
        BaseSubscriber s = new BaseSubscriber() {

            @Override
            protected boolean isIgnoredError(BaseInfo responseBody) {
                return checkResult((RegisteredBean) responseBody);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleResult((RegisteredBean) info);
            }

            public void handleResult(RegisteredBean item) {
                if (item != null)
                    view.showRegistered(item);
            }

            // Every non-null bean, "200" included, goes to showRegisterItem with type 2, and true
            // is returned in every case.
            protected boolean checkResult(RegisteredBean bean) {
                if (bean != null) {
                    view.showRegisterItem(2, bean);
                }
                return true;
            }
        };
        ApiClient.getInstance().loginWithCode(phone, code, smscode, addCallback(s));
    }

    /**
     * 保存用户信息
     *
     * @param item     数据
     * @param password 密码
     */
    public void saveUser(RegisteredBean.ResultBean item, String password) {
        // item must be non-null; its fields are read one by one with no guard.
        PersonalDB db = new PersonalDB();
        db.setToken(item.getToken());
        db.setUserid(item.getUserId());
        db.setType(item.getType());
        db.setExpires(item.getExpires());
        db.setUsername(item.getUsername());
        db.setEmail(item.getEmail());
        db.setNickname(item.getNickname());
        db.setHeadimage(item.getHeadimage());
        db.setPhone(item.getPhone());
        db.setSharecode(item.getSharecode());
        db.setGradeid(item.getGradeid());
        db.setNinemoney(item.getNinemoney());
        db.setExpervalue(item.getExpervalue());
        db.setBalance(item.getBalance());
        // The literal string "null" is stored as an empty signature, and any other value,
        // including a real null, is stored as given.
        if ("null".equals(item.getSignature())) {
            db.setSignature("");
        } else {
            db.setSignature(item.getSignature());
        }
        db.setQq(item.getQq());
        db.setSina(item.getSina());
        db.setWeixin(item.getWeixin());
        db.setRoomcode(item.getRoomcode());
        db.setUsertype(item.getUsertype());
        db.setGender(item.getGender());
        db.setRoomid(item.getRoomid());
        db.setJob(item.getJob());
        db.setEmcid(item.getEmcid());
        db.setEmcpwd(item.getEmcpwd());
        // The password passed in is stored in the same record as the profile fields.
        db.setPassword(password);
        UserInfo.add(db);
        // The alias is read from UserInfo.getPerson(), not from item, so it uses whatever record
        // UserInfo returns after add.
        PushManager.getInstance().bindAlias(context, UserInfo.getPerson().getUserid());
    }
}
