/*
 * Runs the purchase screen for a teacher's private-message plans. It reads a parcelable extra,
 * asks the presenter for details, and shows one pager page per plan. A purchase needs the
 * agreement box ticked. The buy button then opens a confirm dialog, which submits the plan under
 * the current page together with the stored buy source. The purchasing flag goes true before that
 * dialog and is cleared by cancel and by each outcome callback, which blocks a second dialog while
 * one purchase is in progress.
 */
package com.albefen.jiuducaijing.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.BuyGroupChatBean;
import com.albefen.jiuducaijing.bean.BuyGroupDetailsBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.live.fragment.privateChat.HYPrivateMsgDetailsFragment;
import com.albefen.jiuducaijing.presenter.GroupBuyPresenter;
import com.albefen.jiuducaijing.utils.PageNavigator;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ThrottleClicks;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.view.BuyGroupView;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.widget.PageDotsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 群私信
 */
public class HYBuyGroupChatActivity extends BaseActivity<GroupBuyPresenter> implements BuyGroupView {
    private static final int STATE_DEFAULT = 0;
    public static final String EXTRA_BUY_GROUP_CHAT = "HYBuyGroupChatActivity";
    @BindView(R.id.teach_name_tv)
    TextView mTeacherNameTv;
    @BindView(R.id.buy_tv)
    TextView mBuyTv; //立即购买
    @BindView(R.id.argee_img)
    ImageView mArgeeImg; //协议选项框

    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.type_vp)
    CustomViewPager mTypeVp;
    /**
     * One fragment per plan, built in the same order as newLetters, so the adapter's getItem can
     * index it by page position.
     */
    private List<HYPrivateMsgDetailsFragment> fragments;
    /**
     * Flipped only by toggleAgreement; while false the buy click handler returns without doing
     * anything.
     */
    private boolean agreed;
    private String buySource;
    public static final int REQUEST_CODE_BUY = 201;
    /**
     * True from the moment the confirm dialog opens until cancel, success, failure or insufficient
     * balance resets it.
     */
    private boolean purchasing;
    private boolean purchased;
    private int selectedPosition = 0;

    //当前页数
    private int currentPage = 0;
    /**
     * Starts empty and is replaced in showBuyGroup. The buy and success paths read it at
     * currentPage, so it must hold an entry at that index.
     */
    ArrayList<ApprenticesPlanDetail.ResultBean.NewLetter> newLetters = new ArrayList<>();


    @Override
    protected void initViews() {

        presenter = new GroupBuyPresenter<>(this, this);
        presenter.onStart2();
        // The extra is read under a literal key that equals EXTRA_BUY_GROUP_CHAT, and the intent
        // must carry extras, or getExtras() returns null.
        BuyGroupChatBean extra2 = getIntent().getExtras().getParcelable("HYBuyGroupChatActivity");
        showProgress(true);
        buySource = extra2.getBuySource();
        // showBuyGroup and showErrorView handle the loaded details and a failed load, and each one
        // turns off the progress shown above.
        presenter.loadGroupBuyDetails(extra2.getRoomId(), extra2.getTeacherId());
    }

    @Override
    public void dismissLoading() {
        // The buy button gets its click handler here rather than in initViews, so it does nothing
        // until this callback has run.
        ThrottleClicks.throttleClick(mBuyTv, 500, TimeUnit.MILLISECONDS, new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                Boolean b = (Boolean) o;
                // Without agreement, or while a dialog or submission is pending, repeated clicks
                // are dropped.
                if (!agreed || purchasing) {
                    return;
                }
                // purchasing is known to be false at this point, so the toggle sets it to true.
                purchasing = !purchasing;
                Log.d("myviewpage", "值：" + mTypeVp.getCurrentItem() + "值1：" + currentPage+"值2：" + newLetters.get(currentPage).getId());
                    new AlertDialogBuilder(HYBuyGroupChatActivity.this)
                    .create()
                    .setMessage("是否购买")
                    .setPositiveButton("确认", v -> {
                        showProgress(true);
                            // Submits the plan under the current page. With the pager settled on
                            // the third page, currentPage is 2 and the id of newLetters.get(2) is
                            // sent.
                            presenter.submitGroupBuy(newLetters.get(currentPage).getId(), buySource);
                    })
                    .setNegativeButton("取消", v -> purchasing = !purchasing)
                    .show();

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_group_chat;
    }

    /**
     * Routes all three bound views by id: back closes the screen, the agreement link opens the
     * terms page, and the circle toggles consent.
     */
    @OnClick({R.id.back_img, R.id.bs_agreement, R.id.argee_img})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.bs_agreement:
               new PageNavigator().startPage("https://www.finance-app.example/Appfinac/appAgre?versionCode=3.2.28&appType=2", this,
                        HYIssueActivity.class, "私信协议");

                break;
            case R.id.argee_img:
                toggleAgreement();
                break;
        }
    }

    /**
     * Keeps the circle icon and the buy button background in step with the agreed flag on every
     * toggle.
     */
    private void toggleAgreement() {
        agreed = !agreed;
        mArgeeImg.setImageResource(agreed ? R.mipmap.ok_circle_new : R.mipmap.hollow_circle);
        mBuyTv.setBackgroundResource(agreed ? R.drawable.shape_maincolor : R.drawable.shape_maincolor_off);
    }


    @Override
    public void showBuyGroup(BuyGroupDetailsBean.ResultBean data, ArrayList<ApprenticesPlanDetail.ResultBean.NewLetter> letter) {
        newLetters = letter;
        //添加分页监听，设置小圆点
        if (letter.size() > 1) {
            mTypeVp.addOnPageChangeListener(new PageDotsListener(this,llPoints,letter.size()));
        } else {
            llPoints.setVisibility(View.GONE);
        }
        mTeacherNameTv.setText(TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname());

        fragments = new ArrayList<>();
        for (int i = 0; i < letter.size(); i++) {
            Bundle data1 = new Bundle();
            // Each fragment receives fixed extras, the total plan count and its own plan under
            // "data".
            data1.putString("20", "3");
            data1.putInt("21",letter.size());
            data1.putParcelable("data", letter.get(i));
            fragments.add(HYPrivateMsgDetailsFragment.newInstance(data1));
        }
        mTypeVp.setScanScroll(true);
        mTypeVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return letter.get(position).getTitle();
            }

            @Override
            public int getCount() {
                return letter.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // The empty body replaces FragmentPagerAdapter's detach step, so fragments that are
            // paged away from stay attached.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        //viewPager滚动切换事件
        mTypeVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The position passed during a scroll is the leftmost visible page, so once the
                // pager comes to rest currentPage equals the page on screen.
                currentPage = i;
            }
            @Override
            public void onPageSelected(int i) {
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        showProgress(false);
    }

    @Override
    public void showErrorView() {
        showProgress(false);
        ToastUtils.showToast("获取详情失败");
    }

    @Override
    public void showEmptyView() {
        // Posts code 22 with true on the RxBus, then marks the purchase done and hides progress.
        RxBus.getInstance().postWithCode(22, true);
        purchased = true;
        showProgress(false);
        // Builds the group name from the bought plan's nickname and title, both read from the same
        // currentPage entry that was submitted.
        String groupName = newLetters.get(currentPage).getNickname() + "的私信（" + newLetters.get(currentPage).getTitle() + "）";

        new AlertDialogBuilder(HYBuyGroupChatActivity.this)
                .create()
                .setTitle("购买成功")
                .setMessage("您已成功购买" + groupName + "，马上开启与他的私信之旅吧！")
                .setPositiveButton("确认", view -> {
                    // Before the screen closes, the OK button sets the window to full opacity and
                    // adds the dim-behind flag.
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.alpha = 1f;
                    getWindow().setAttributes(attributes);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    finish();
                })
                .show();


        purchasing = false;
    }

    @Override
    public void hideLoading() {
        // Clears the in-flight flag so that the user can retry the purchase after the failure
        // toast.
        purchasing = false;
        showProgress(false);
        ToastUtils.showToast("购买失败,请重试");
    }

    @Override
    public void onRefresh() {
        showProgress(false);
        // Reports insufficient balance; confirming opens the recharge screen, and cancel only
        // closes the dialog.
        new AlertDialogBuilder(HYBuyGroupChatActivity.this)
                .create()
                .setMessage("您的钻石余额不足\n请立即前往充值")
                .setNegativeButton("取消", view -> {
                })
                .setPositiveButton("确认", view -> startActivity(new Intent(HYBuyGroupChatActivity.this, HYRechargeActivity.class)))
                .setPositiveTextColor("#be2632")
                .show();
        // Reset after the dialog is shown, so the buy button works again whether or not the user
        // recharges.
        purchasing = false;
    }

}
