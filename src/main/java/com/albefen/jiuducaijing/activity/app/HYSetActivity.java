/*
 * Runs the settings screen. initViews starts a StatusPresenter, and its dismissLoading callback
 * fills in the cache size and the background-play switch and wires every row. Tapping log out
 * shows the progress bar and calls checkStatus. onEmptyStateResult then signs out: it unbinds the
 * push alias, tells the chat socket to unbind the user, deletes the stored user and opens the
 * login screen. hideEmptyState only hides the progress bar.
 */
package com.albefen.jiuducaijing.activity.app;

import android.content.Intent;
import android.provider.Settings;
import android.util.ArrayMap;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.login.HYStairLoginActivity;
import com.albefen.jiuducaijing.activity.userAction.HYChangePasswordActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.StatusPresenter;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.utils.CacheManager;
import com.albefen.jiuducaijing.utils.PrefsHelper;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.EmptyStateView;
import com.igexin.sdk.PushManager;

/**
 * 设置: change the password, clear the cache, background play, notices, about us, log out.
 */
public class HYSetActivity extends BaseActivity<StatusPresenter> implements EmptyStateView {

    @BindView(R.id.change_password)
    RelativeLayout changePassword;
    @BindView(R.id.clearCache)
    TextView clearCache;
    @BindView(R.id.technique_feedback)
    RelativeLayout techniqueFeedback;
    @BindView(R.id.About_us)
    RelativeLayout AboutUs;
    @BindView(R.id.out_loging)
    RelativeLayout outLoging;
    @BindView(R.id.progressBar_set)
    ProgressBar progressBarSet;
    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.About_notice)
    RelativeLayout AboutNotice;
    @BindView(R.id.play_background_switch)
    Switch playBackgroundSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hy_set;
    }

    @Override
    protected void initViews() {
        presenter = new StatusPresenter(this, this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        updateCacheSize();
        // Background play defaults to on when the PlayBackground preference has never been
        // written; each toggle stores the new state at once.
        playBackgroundSwitch.setChecked(PrefsHelper.getBooleanOrDefault(this, "PlayBackground", true));
        playBackgroundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> PrefsHelper.putBoolean(this, "PlayBackground", isChecked));
        changePassword.setOnClickListener(v -> startActivity(new Intent(this, HYChangePasswordActivity.class)));
        // The techniqueFeedback row is the clear-cache action. The label is read before clearing
        // so the toast can report what was freed: a label of exactly 0K gives 暂无缓存, and any other
        // label is appended to 清除缓存. The label is then measured again.
        techniqueFeedback.setOnClickListener(v -> {
            String size = clearCache.getText().toString();
            CacheManager.clearCache(this);
            ToastUtils.showToast("0K".equals(size) ? "暂无缓存" : "清除缓存" + size);
            updateCacheSize();
        });
        AboutUs.setOnClickListener(v -> startActivity(new Intent(this, HYAboutUsActivity.class)));
        AboutNotice.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())));
        outLoging.setOnClickListener(v -> {
            progressBarSet.setVisibility(View.VISIBLE);
            presenter.checkStatus();
        });
        outLog.setOnClickListener(v -> finish());
    }

    /**
     * Any failure while measuring the cache is printed and leaves the label unchanged.
     */
    private void updateCacheSize() {
        try {
            clearCache.setText(CacheManager.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The server has ended the session: the same sign-out as after a password change. */
    @Override
    public void onEmptyStateResult(EmptyBean emptyBean) {
        progressBarSet.setVisibility(View.GONE);
        if (UserInfo.getPerson() != null) {
            // This runs only when a user is stored. The push alias for the user id is removed,
            // then an unbinduid message goes to the chat socket with this client's id and the
            // Base64-encoded user id; trim drops the line break that Base64.DEFAULT appends. A
            // socket failure is printed and the sign-out goes on.
            PushManager.getInstance().unBindAlias(this, UserInfo.getPerson().getUserid(), true);
            try {
                ArrayMap<String, String> params = new ArrayMap<String, String>();
                params.put("type", "unbinduid");
                params.put("userid", new String(Base64.encode(UserInfo.getPerson().getUserid().getBytes(), Base64.DEFAULT)).trim());
                params.put("client_id", ImEngine.getClientId());
                ImEngine.sendMessage(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtils.showToast("退出成功");
        // The stored user is deleted and loggedOut is set before the login screen opens. An RxBus
        // event with code 1209 carrying true is posted for other listeners, then this screen
        // finishes.
        UserInfo.delete();
        HYApplication.loggedOut = true;
        startActivity(new Intent(this, HYStairLoginActivity.class));
        RxBus.getInstance().postWithCode(1209, true);
        finish();
    }

    @Override
    public void hideEmptyState() {
        progressBarSet.setVisibility(View.GONE);
    }

    @Override
    public String getTitleText() {
        return "设置";
    }
}
