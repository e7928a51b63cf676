/*
 * Lets the user pick one of several paid private-message plans in a swipeable pager, agree to the
 * terms and buy the chosen plan through an ApprenticePresenter. Arguments fix the buy type, room,
 * teacher and a source code that later decides which views show. initViews asks the presenter to
 * load either an apprentice plan or group-buy details, and both showPlanDetail and showBuyGroup
 * build the pages through setupPages. The newLetters list and currentPosition are shared by both
 * purchase paths: the buy-button click and the bus event coded 1206 each buy the item at
 * currentPosition. Results come back through the PlanView callbacks, which re-enable the buy
 * button and tell an optional BuyCallback.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import rx.android.schedulers.AndroidSchedulers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.BuyGroupDetailsBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.live.view.PlanView;
import com.albefen.jiuducaijing.live.presenter.ApprenticePresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.PageNavigator;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.widget.PageDotsListener;

import java.util.ArrayList;
import java.util.List;

public class HYBuyPrivateChatFragment extends BaseMvpFragment implements PlanView {
    public static final String EXTRA_PLAN_DETAIL = "planDetail";
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public final static  String TAG = "HYBuyPrivateChatFragment";
    public final static  String BUY_TYPE = "buy_type";
    public final static  String TEACHER_ID = "teacher_id";

    @BindView(R.id.from_buys)
    TextView mBuyTv;
    @BindView(R.id.argee_img)
    ImageView mArgeeImg;
    @BindView(R.id.type_vp)
     CustomViewPager mTypeVp;
    @BindView(R.id.ll_points)
     LinearLayout llPoints;
    @BindView(R.id.fl_main)
     FrameLayout flMain;
    @BindView(R.id.v_buyview1)
    View vBuyview1;
    @BindView(R.id.v_buyview2)
    View vBuyview2;
    @BindView(R.id.v_topview)
    View vTopview;
    @BindView(R.id.v_potions_view)
    View vPotionsView;
    @BindView(R.id.bottom_ll_xieyi)
    LinearLayout bottomLlXieyi;
    @BindView(R.id.bottom_ll_msg)
    LinearLayout bottomLlMsg;
    @BindView(R.id.bottom_view)
    View bottomView;
    /**
     * TYPE_FIRST selects loadApprenticePlan and buyPlan; any other value selects
     * loadGroupBuyDetails and submitGroupBuy.
     */
    private int buyType;
    private String roomId;
    private String teacherId;
    private String source;//布局来源
    /**
     * Flipped by the argee_img click; while false, a click on the buy button does nothing.
     */
    private boolean agreed;
    private PageNavigator agreementOpener;
     private List<HYPrivateMsgDetailsFragment> pageFragments = new ArrayList<>();
     private BuyCallback callback;
    private String chatTitle;
    private ImageView[] pointViews;
    private String userId;
    /**
     * Read from argument key "22" and passed unchanged to buyPlan and submitGroupBuy.
     */
    private String orderParam;
    /**
     * Held in a field so the success dialog's own button listener can dismiss it.
     */
    private Dialog dialog;
    private String teacherHeadImg;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static HYBuyPrivateChatFragment newInstance() {
        return new HYBuyPrivateChatFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_private_msg;
    }

    /**
     * source, read from key "20", is dereferenced with equals here, in dismissLoading and in
     * showPlanEmpty, so the bundle must carry it. userId and teacherHeadImg are read only when
     * source is "4", the only case in which showSuccessDialog later uses them.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        buyType = bundle.getInt(BUY_TYPE, TYPE_FIRST);
        roomId = bundle.getString("roomid");
        teacherId = bundle.getString(TEACHER_ID);
        orderParam = bundle.getString("22");
        source = bundle.getString("20");
        if(source.equals("4")){
            userId = bundle.getString("user_id");
            teacherHeadImg = bundle.getString("teacher_himage");
        }
    }

    /**
     * Sets the layout by source: "1" shows both buy views and hides the top and dots views; "2"
     * and "4" set the message background; "4" also hides the agreement bar, message bar and bottom
     * view. It then subscribes to bus events of code 1206 on the main thread.
     */
    @Override
    public void dismissLoading() {
        showProgress(true);
        if(source.equals("1")){
            vBuyview1.setVisibility(View.VISIBLE);
            vBuyview2.setVisibility(View.VISIBLE);
            vTopview.setVisibility(View.GONE);
            vPotionsView.setVisibility(View.GONE);
        }else if(source.equals("2")){
            flMain.setBackgroundResource(R.color.live_message_bg);
        }else if(source.equals("4")){
            flMain.setBackgroundResource(R.color.live_message_bg);
            bottomLlXieyi.setVisibility(View.GONE);
            bottomLlMsg.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }

        // 收到事件 1206 时发起购买
        addSubscription(RxBus.getInstance()
                .toObservableWithCode(1206, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Each event buys the current page's item directly; the agreed flag is not
                        // consulted on this path.
                        handleBuyPrompt((String) o);
                    }


                        public void handleBuyPrompt(String o) {
                            Log.d("myviewpage","值："+mTypeVp.getCurrentItem()+ "值1："+currentPosition + "值2："+newLetters.get(currentPosition).getId());
                            // The button stays disabled until showPlanEmpty, hideLoading or the
                            // cancel button of the onRefresh dialog re-enables it.
                            mBuyTv.setClickable(false);
                        if (buyType == TYPE_FIRST) {
                            ((ApprenticePresenter) presenter).buyPlan(roomId, newLetters.get(currentPosition).getPrice(), newLetters.get(currentPosition).getId(),orderParam);
                        } else {
                            ((ApprenticePresenter) presenter).submitGroupBuy( newLetters.get(currentPosition).getId(),orderParam);
                        }
                    }
                }));

    }

    /**
     * onStart2 is called before the load request, and the load result is what fills the pager.
     */
    @Override
    protected void initViews() {
        ((ApprenticePresenter) presenter).onStart2();

        agreementOpener = new PageNavigator();
        if (buyType == TYPE_FIRST) {
            ((ApprenticePresenter) presenter).loadApprenticePlan(roomId);
        } else {
            ((ApprenticePresenter) presenter).loadGroupBuyDetails(roomId,teacherId);
        }
    }


    protected ApprenticePresenter newPresenter() {
        return new ApprenticePresenter(this, context);
    }


    /**
     * Handled as a completed purchase: it re-enables the button and builds the chat title from the
     * current page's item, e.g. nickname "A" and title "B" give "A的私信（B）". When source is "4" it
     * shows the success dialog and passes an empty title; otherwise it passes the built title.
     * With no callback set, only the button is re-enabled.
     */
    @Override
    public void showPlanEmpty(EmptyBean bean) {
        showProgress(false);
        mBuyTv.setClickable(true);

        if (callback != null) {
            chatTitle = newLetters.get(currentPosition).getNickname() + "的私信（" + newLetters.get(currentPosition).getTitle() + "）";
            if(source.equals("4")){
                showSuccessDialog(chatTitle);
                callback.onBuySuccess("");
            }else{
                callback.onBuySuccess(chatTitle);
            }

        }
    }

    /**
     * Builds a dialog whose only button dismisses it and opens HYPrivateChatActivity with userId,
     * the current nickname, teacherHeadImg and roomId. The dialog field is assigned before show,
     * so it is set by the time the button can be clicked.
     */
    private void showSuccessDialog(String s){
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.view_from_dialog, null);
        LinearLayout llMore = dialogView.findViewById(R.id.from_bg);
        llMore.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView mDialogTv = dialogView.findViewById(R.id.from_dialog_text);
        mDialogTv.setText("您已成功购买" + s + "，马上开启与他的私信之旅吧！");
        TextView btnPos = dialogView.findViewById(R.id.btn_pos);
        btnPos.setText("去聊天");
        btnPos.setOnClickListener(view1 -> {
            dialog.dismiss();
            Intent intent = new Intent(activity, HYPrivateChatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("to_user_id", userId);
            bundle.putString("to_user_name", newLetters.get(currentPosition).getNickname());
            bundle.putString("tacher_head_img", teacherHeadImg);
            bundle.putString("roomid", roomId);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);
        dialog.show();
        // Made non-cancelable, so leaving the dialog requires the button.
        dialog.setCancelable(false);
    }

    @Override
    public void showBuyGroup(BuyGroupDetailsBean.ResultBean result, ArrayList<ApprenticesPlanDetail.ResultBean.NewLetter> newLetters) {
        // Only the letter list feeds the pages on the group-buy path.
        setupPages(newLetters);
        showProgress(false);
    }

    @Override
    public void showEmptyView() {
        // The detail load failed, so a toast is shown and the pager stays empty.
        showProgress(false);
        ToastUtils.showToast("获取详情失败");
    }

    @Override
    public void showErrorView() {
        // The callback receives an empty title, the same value showPlanEmpty sends when source is
        // "4".
        if (callback != null) {
            callback.onBuySuccess("");
        }
        showProgress(false);
    }


    /**
     * Failure path of a purchase: it toasts a retry prompt, re-enables the buy button and calls
     * onBuyFailed.
     */
    @Override
    public void hideLoading() {
        ToastUtils.showToast("请重试");
        showProgress(false);
        mBuyTv.setClickable(true);
        if (callback != null) {
            callback.onBuyFailed();
        }
    }

    /**
     * Shows an insufficient-balance dialog. "去充值" opens the recharge screen and leaves the buy
     * button disabled; "取消" re-enables it.
     */
    @Override
    public void onRefresh() {
        showProgress(false);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getContext()).create()
                .setTitle("消息提示")
                .setMessage("余额不足")
                .setPositiveButton("去充值", view -> getActivity().startActivity(new Intent(getActivity(), HYRechargeActivity.class)))
                .setNegativeButton("取消", view -> mBuyTv.setClickable(true));
        alertDialogBuilder.show();
    }

    @Override
    public void showPlanDetail(ApprenticesPlanDetail.ResultBean result) {
        setupPages(result.getNewLetter());
        showProgress(false);
    }

    /**
     * Index into newLetters for every purchase and for the success dialog; updated only by
     * onPageScrolled.
     */
    private int currentPosition = 0;
    /**
     * Replaced as a whole by setupPages; empty until a load has finished.
     */
    ArrayList<ApprenticesPlanDetail.ResultBean.NewLetter> newLetters = new ArrayList<>();


    /**
     * Adds a dots listener only when there is more than one page; with zero or one page the dots
     * row is hidden. Each page fragment gets the source, the total page count and its own letter.
     */
    private void setupPages(ArrayList<ApprenticesPlanDetail.ResultBean.NewLetter> newLetters) {
        this.newLetters = newLetters;
        if (newLetters.size() > 1) {
            mTypeVp.addOnPageChangeListener(new PageDotsListener(getContext(), llPoints, newLetters.size()));
        } else {
            llPoints.setVisibility(View.GONE);
        }
        for (int i = 0; i < newLetters.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("20", source);
            bundle.putInt("21", newLetters.size());
            bundle.putParcelable("data", newLetters.get(i));
            pageFragments.add(HYPrivateMsgDetailsFragment.newInstance(bundle));
        }
        mTypeVp.setScanScroll(true);
        mTypeVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return newLetters.get(position).getTitle();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 不销毁页面
            }

            @Override
            public int getCount() {
                return newLetters.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pageFragments.get(position);
            }

        });
        // setOnPageChangeListener replaces the single listener slot and does not affect the dots
        // listener added through addOnPageChangeListener.
        mTypeVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               // ViewPager reports the leftmost visible page while scrolling: a swipe from page 0
               // to page 1 reports 0 until page 1 fills the screen, then 1. The field therefore
               // ends up equal to the settled page.
               currentPosition = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onPlanDone() {
        showProgress(false);
    }


    /**
     * The buy case needs agreed to be true and then disables the button before calling the
     * presenter. The toggle case flips agreed and restyles the checkbox image and the button
     * background. The link case opens the agreement page.
     */
    @OnClick({R.id.from_buys, R.id.argee_img, R.id.bs_agreement})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.from_buys:
                if (agreed) {
                    showProgress(true);
                    Log.d("myviewpage","值："+mTypeVp.getCurrentItem()+ "值1："+currentPosition + "值2："+newLetters.get(currentPosition).getId());
                    mBuyTv.setClickable(false);
                    if (buyType == TYPE_FIRST) {
                        ((ApprenticePresenter) presenter).buyPlan(roomId, newLetters.get(currentPosition).getPrice(), newLetters.get(currentPosition).getId(),orderParam);
                    } else {
                        ((ApprenticePresenter) presenter).submitGroupBuy( newLetters.get(currentPosition).getId(),orderParam);
                    }
                }
                break;
            case R.id.argee_img:
                agreed = !agreed;
                mArgeeImg.setImageResource(agreed ? R.mipmap.ok_circle_new : R.mipmap.hollow_circle);
                mBuyTv.setBackgroundResource(agreed ? R.drawable.shape_maincolor : R.drawable.shape_maincolor_off);
                break;
            case R.id.bs_agreement:
                // Opens the agreement in HYIssueActivity with the title "私信协议".
                agreementOpener.startPage("https://www.site.example/Appfinac/appAgre?versionCode=3.2.28&appType=2", getActivity(), HYIssueActivity.class, "私信协议");
                break;
        }
    }

    /**
     * Optional: every use of callback is guarded by a null check.
     */
    public void setCallback(BuyCallback callback) {
        this.callback = callback;
    }

    /**
     * onBuySuccess receives either the built chat title or an empty string; onBuyFailed comes only
     * from hideLoading.
     */
    public interface BuyCallback {
        void onBuySuccess(String chatTitle);

        void onBuyFailed();
    }

}
