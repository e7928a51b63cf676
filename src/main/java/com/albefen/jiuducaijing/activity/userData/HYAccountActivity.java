/*
 * Account screen that shows the user's balance figures and adapts its labels and click behaviour
 * to the user's role. initViews creates the presenter and starts it, and every onResume asks it to
 * reload the account. The presenter then reports back through the UserAccountView callbacks
 * dismissLoading and showUserAccount. Roles are read from UserInfo as static checks: anchor,
 * mechanism, or neither. The click handler either finishes the screen, opens an in-app web page,
 * or starts another activity.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.live.activity.HYQuizWebActivity;
import com.albefen.jiuducaijing.presenter.AccountPresenter3;
import com.albefen.jiuducaijing.utils.PageNavigator;
import com.albefen.jiuducaijing.view.UserAccountView;

/**
 * 账户界面
 */
public class HYAccountActivity extends BaseActivity<AccountPresenter3> implements UserAccountView {

    @BindView(R.id.user_balance)
    TextView mUserBalance;
    @BindView(R.id.recharge_lable_tv)
    TextView mRechargeLableTv;
    @BindView(R.id.recharge_ll)
    LinearLayout mRechargeLl;
    @BindView(R.id.user_gold_lable_tv)
    TextView mUserGlodLableTv;
    @BindView(R.id.user_ninegold)
    TextView mUserNineGlodTv;
    @BindView(R.id.detail_tv)
    TextView mDetailTv;
    @BindView(R.id.my_profit_tv)
    TextView mMyProfitTv;
    @BindView(R.id.my_gold_ll)
    LinearLayout mMyGoldLl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jd_account;
    }

    @Override
    protected void initViews() {
        // The presenter is created here and later used in onResume, so initViews must run before
        // the first onResume.
        presenter = new AccountPresenter3(this, this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        // Anchors and mechanisms get a profit/balance layout with a diamond icon and black amount
        // text. The recharge row also stops taking clicks, so recharge is reachable only through
        // the gold row for them.
        if (UserInfo.isAnchor() || UserInfo.isMechanism()) {
            mRechargeLableTv.setVisibility(View.GONE);
            mDetailTv.setVisibility(View.VISIBLE);
            mRechargeLl.setClickable(false);
            mMyProfitTv.setText("我的收益");
            mUserGlodLableTv.setText("我的余额");
            Drawable drawable = getResources().getDrawable(R.mipmap.balance_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mUserGlodLableTv.setCompoundDrawables(drawable, null, null, null);
            Drawable mipmap = getResources().getDrawable(R.mipmap.diamond_icon);
            mipmap.setBounds(0, 0, mipmap.getMinimumWidth(), mipmap.getMinimumHeight());
            mUserNineGlodTv.setCompoundDrawables(mipmap, null, null, null);
            mUserNineGlodTv.setTextColor(Color.parseColor("#000000"));
        } else {
            // Other users keep the recharge row clickable but lose clicks on the gold row.
            mMyGoldLl.setClickable(false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account is reloaded on every resume, so balances refresh after returning from
        // recharge or any other screen.
        presenter.loadUserAccount();
    }

    @Override
    public void showUserAccount(UserAccount userAccount) {
        UserAccount.ResultBean result = userAccount.getResult();
        // isMechanism is checked before isAnchor, so a user flagged as both is shown as a
        // mechanism. In that case the main balance is always the literal "0".
        if (UserInfo.isMechanism()) {
            mUserBalance.setText("0");
            String ninemoney = result.getNinemoney();
            // A null amount is shown as "0" rather than left blank. For example, a null ninemoney
            // displays "0".
            mUserNineGlodTv.setText(ninemoney == null ? "0" : ninemoney);
        } else if (UserInfo.isAnchor()) {
            mUserBalance.setText(result.getNinecash());
            String ninemoney = result.getNinemoney();
            mUserNineGlodTv.setText(ninemoney == null ? "0" : ninemoney);

        } else {
            // For ordinary users the main figure comes from ninemoney and the second from
            // ninegold. Anchors use ninecash and ninemoney instead.
            mUserBalance.setText(result.getNinemoney());
            String ninegold = result.getNinegold();
            mUserNineGlodTv.setText(ninegold == null ? "0" : ninegold);
        }
    }

    @OnClick({R.id.cancel, R.id.recharge_ll, R.id.detail_tv, R.id.my_gold_ll,R.id.ll_quiz_records})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // toTarget stays null for cancel and detail_tv, so the shared startActivity step at the
        // end is skipped for them.
        Class toTarget = null;
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.ll_quiz_records:
                toTarget = HYQuizWebActivity.class;
                // Only the quiz-records branch adds extras; the web activity reads the page
                // address and title from keys "url" and "title".
                Bundle data = new Bundle();
                data.putString("url", "https://www.finance.example/appfinac/getGessingList");
                data.putString("title", "竞猜记录");
                intent.putExtras(data);
                break;
            case R.id.recharge_ll:
            case R.id.my_gold_ll:
                toTarget = HYRechargeActivity.class;
                break;
            case R.id.detail_tv:
                //网页跳转
                String url = "https://www.finance.example/appfinace/profit?accesstoken=" + UserInfo.getPerson().getToken() + "&appType=2&versionCode=3.2.28";
                new PageNavigator().startPage(url, this, HYIssueActivity.class, "我的收益");
                break;
        }
        // A single Intent is reused so that extras set in a case above travel with the launch.
        if (toTarget != null) {
            intent.setClass(this, toTarget);
            startActivity(intent);
        }
    }
}
