package com.albefen.jiuducaijing.activity.app;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.AboutMe;
import com.albefen.jiuducaijing.presenter.AboutPresenter;
import com.albefen.jiuducaijing.utils.PageNavigator;
import com.albefen.jiuducaijing.view.AboutMeView;

/**
 * 关于我们
 */
public class HYAboutUsActivity extends BaseActivity<AboutPresenter> implements AboutMeView {

    @BindView(R.id.up_bb)
    TextView upBb;
    @BindView(R.id.copyright)
    TextView copyright;
    PageNavigator navigator = new PageNavigator();


    /**
     * Instead of hiding a spinner, this callback asks the presenter for the about data and the
     * version info. Their results arrive in showAboutMe and showAboutMeText.
     */
    @Override
    public void dismissLoading() {
        presenter.loadAboutMe();
        presenter.loadVersionInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        presenter = new AboutPresenter(this, this);
        presenter.onStart2();
    }

    /**
     * The binding class routes these three ids here. One id closes the screen, and the other two
     * open a fixed page and title through PageNavigator.
     */
    @OnClick({R.id.out_log, R.id.statement,R.id.about_ys})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.out_log:
                finish();
                break;
            case R.id.statement:
                String mzsm_url = "https://www.yunfan.example/pdisclaimer?versionCode=3.2.28&appType=2";
                navigator.startPage(mzsm_url, this, HYIssueActivity.class, "免责声明");
                break;
                case R.id.about_ys:
                String yszc_url = "https://www.yunfan.example/privacypolicy?versionCode=3.2.28&appType=2";
                navigator.startPage(yszc_url, this, HYIssueActivity.class, "使用条款及隐私政策");
                break;
            default:
                break;
        }
    }

    @Override
    public void showAboutMe(AboutMe aboutMe) {
        // getResult() must be non-null; a response without a result throws here.
        copyright.setText(aboutMe.getResult().getCopyright());
    }

    @Override
    public void showAboutMeText(String versionName) {
        upBb.setText("当前版本: " + versionName);
    }
}
