/*
 * Screen for editing an announcement: the user types text, taps a button and the presenter submits
 * it, then reports back through the AnnouncementView callbacks. initViews runs initData first, so
 * the presenter and the LoadingDialog exist before any click or token request can use them. A
 * successful update shows a toast and closes the screen; a rejected one only shows a toast and
 * keeps the screen open. requestToken lets the presenter ask this screen to fetch a fresh access
 * token, with tokenHelper passed along as the loading dialog.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostSignModule.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.Bean.Announcement;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostSignModule.presenter.AnnouncementPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.account.LoadingDialog;

public class AnnouncementActivity extends BaseActivity implements AnnouncementView {

    /**
     * Created in initData; every click on onAnnouncement goes through it.
     */
    AnnouncementPresenter presenter;
    @BindView(R.id.on_announcement)
    TextView onAnnouncement;
    @BindView(R.id.out_announcement)
    LinearLayout outAnnouncement;
    @BindView(R.id.edit_announcement)
    EditText editAnnouncement;
    public LoadingDialog tokenHelper;

    /**
     * A fresh Announcement with nothing loaded into it; its result is only read once, to prefill
     * the editor in bindListeners.
     */
    Announcement announcement=new Announcement();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    protected void initViews() {
        initData();
        bindListeners();
    }

    public void setLayout() {
        setContentView(getLayoutId());
    }

    public void initData() {
        presenter=new AnnouncementPresenter(this);
        tokenHelper = new LoadingDialog(this);
    }

    public void resetEventBus() {

    }
    public void bindListeners() {
        outAnnouncement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        onAnnouncement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current editor text as is; the outcome arrives through
                // onModifySuccess, onModifyTooFrequent or onModifyFailed.
                presenter.updateAnnouncement(editAnnouncement.getText().toString());
            }
        });

        editAnnouncement.setText(announcement.getResult());

    }
    public void initEvents() {

    }

    @Override
    public void showMessage(String msg) {
        // Concatenating with an empty string turns a null msg into the text "null" instead of
        // passing null to the toast.
        ToastUtils.show(this,msg+"");
    }

    @Override
    public void onModifySuccess(Announcement announcement) {
        ToastUtils.show(getApplicationContext(), "修改成功");
        // Uses the announcement returned by the presenter, not the local field, for the hint.
        editAnnouncement.setHint(announcement.getResult().toString());
        LogUtils.logDebug("announcements", announcement.getResult().toString());
        finish();
    }

    @Override
    public void onModifyTooFrequent() {
        ToastUtils.showLong(getApplicationContext(), "修改失败，请稍后再试。");
    }

    @Override
    public void onModifyFailed() {
        ToastUtils.show(getApplicationContext(), "修改失败");
    }

    @Override
    public void requestToken() {
        AccessTokenRequester requester = new AccessTokenRequester();
        String url = "http://api.app-backend.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2";
        // tokenHelper comes from initData, so this depends on initViews having run.
        requester.request(this, url, tokenHelper);
    }
}
