/*
 * Shows one paid VIP live course: its details, price, purchase and live state, a paged comment
 * list, and the controls to buy, comment, collect and share. Setup lives in dismissLoading, which
 * reads courseId, builds the comment adapter and share dialog, and then asks VipPresenter for the
 * detail and the first comment page. The presenter answers through the VipDetailView callbacks
 * (showVipDetail, showVipComments, showVipAccount, showBuyCourse, showVipPayResult,
 * showVipPayState), which update shared fields such as isBuy, isCollect, collectNum, price,
 * commentPage and canLoadComments. showVipDetail has to run before the buy dialog opens, because
 * the dialog parses the price it stores.
 */
package com.albefen.jiuducaijing.activity.course;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.activity.userData.HYTopUpActivity;
import com.albefen.jiuducaijing.adapter.VipCommentsAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.BuyCourseBean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.VipCommentsBean;
import com.albefen.jiuducaijing.bean.VipDetail;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.view.VipDetailView;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.VipPresenter;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.utils.ActivityStack;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.PageNavigator;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.ShareDialog;
import com.albefen.jiuducaijing.utils.ShareUtils;
import com.albefen.jiuducaijing.utils.ThrottleClicks;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.widget.ControlableScrollView;
import com.albefen.jiuducaijing.widget.NoTouchLinearLayout;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registers this activity under the link-router key, so an incoming deep link carrying that key
 * can open it.
 */
@MLinkRouter(keys = {"jdcj_vipvideo"})
public class HYVipDetailsActivity extends BaseActivity<VipPresenter> implements VipDetailView, ShareUtils.ShareCallback {
    // Cover image URL copied from the detail in showVipDetail and handed to the share action as
    // its image.
    String coverPic;
    @BindView(R.id.comments_num)
    TextView commentsNum;
    @BindView(R.id.collection_image)
    ImageView collectionImage;
    @BindView(R.id.collection_data)
    TextView collectionData;
    //用于分页
    private int commentPage = 1;
    // Paging gate: onScrollToBottom sends a request only while this is true and clears it at once,
    // so at most one page request is pending; showVipComments sets it again and clearVipComments
    // stops paging.
    boolean canLoadComments = true;
    // Despite its name this holds the comment list; nested scrolling is turned off in
    // dismissLoading so the outer ControlableScrollView does the scrolling and reports reaching
    // the bottom.
    @BindView(R.id.Introduction)
    RecyclerView Introduction;
    @BindView(R.id.ScrollView_Teacher)
    ControlableScrollView ScrollViewTeacher;
    LinearLayoutManager layoutManager;
    VipCommentsAdapter commentAdapter;
    // Text field for a new comment, shown inside vipBox.
    @BindView(R.id.To_vip_1)
    EditText ToVip1;
    @BindView(R.id.out_vip)
    TextView outVip;
    @BindView(R.id.on_vip)
    TextView onVip;
    @BindView(R.id.progressBar_Login)
    ProgressBar progressBarLogin;
    // Share URL, text and title, all filled from the detail in showVipDetail before sharing is
    // enabled.
    String vipShareUrl;
    String description, title;
    // Comment-entry panel; while it is visible FocusOn is hidden, and the close, outside-tap and
    // success paths reverse both.
    @BindView(R.id.vip_box)
    NoTouchLinearLayout vipBox;
    @BindView(R.id.on_comments)
    TextView onComments;
    @BindView(R.id.collection)
    LinearLayout vipCollection;
    // Main bottom button; its text, colour and clickability mirror the purchase state, and it is
    // disabled while an account or purchase request is pending.
    @BindView(R.id.Focus_on)
    TextView FocusOn;
    @BindView(R.id.vip_live)
    TextView vipLive;
    // Course state from the server: "0" can enter the live room, "1" is waiting to start, "2" has
    // ended (see the switches in showVipDetail).
    private String courseType;
    // "0" not collected and "1" collected; the collection click handler and showVipPayResult both
    // switch on it.
    private String isCollect;
    // Collection count kept as a string and changed by one after each successful toggle.
    private String collectNum;
    @BindView(R.id.vip_coverPic)
    ImageView vipCoverPic;
    @BindView(R.id.vip_top_title)
    TextView vipTopTitle;
    @BindView(R.id.vip_title)
    TextView vipTitle;
    @BindView(R.id.vip_nickName)
    TextView vipNickName;
    @BindView(R.id.vip_time)
    TextView vipTime;
    @BindView(R.id.vip_price)
    TextView vipPrice;
    @BindView(R.id.head_image)
    RoundViews headImage;
    @BindView(R.id.vip_buyNumber)
    TextView vipBuyNumber;
    @BindView(R.id.vip_purchase)
    TextView vipPurchase;
    //记录购买状态
    private String isBuy;
    // Price in diamonds as a numeric string; stays null until showVipDetail runs, and
    // showBuyDialog parses it.
    private String price;
    private String courseTime;
    //课程id
    private String courseId;
    //用户房间id与直播间id
    private String userRoomId, roomId;
    // Created in dismissLoading, configured with share data in showVipDetail, and released in
    // onDestroy.
    private ShareDialog shareHelper;
    @BindView(R.id.view_fx)
    LinearLayout viewFx;
    @BindView(R.id.hidden)
    LinearLayout hidden;
    @BindView(R.id.not_comments)
    TextView notComments;
    @BindView(R.id.vip_signature)
    TextView vipSignature;
    // The buy dialog currently showing; the close button, the recharge path and a successful
    // purchase all dismiss it through this field.
    Dialog dialog;
    @BindView(R.id.xg_yg)
    LinearLayout xgYg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_details;
    }

    // The presenter receives this activity as both its context and its view, so all results come
    // back through the callbacks below.
    @Override
    protected void initViews() {
        presenter = new VipPresenter(this, this);
        presenter.onStart2();
    }

    // Despite the name, this performs the screen's one-time setup. Share and live controls start
    // disabled, and showVipDetail enables them once the data they need is there.
    @Override
    public void dismissLoading() {
        vipLive.setClickable(false);
        setShareEnabled(true);
        vipLive.setClickable(false);//直播按钮不可点击
        viewFx.setClickable(false);//分享不可点击
        FocusOn.setClickable(false);
        // Throttled so that only one tap per second on the buy button gets through; it then
        // disables the button and loads the user's account, whose balance opens the buy dialog in
        // showVipAccount.
        addSubscription(ThrottleClicks.throttleClick(FocusOn, 1000L, TimeUnit.MILLISECONDS, new RxSubscriber() {

            @Override
            public void onNext(Object o) {
                onFocusClick((Boolean) o);
            }

            public void onFocusClick(Boolean isLogin) {
                FocusOn.setClickable(false);
                presenter.loadUserAccount();
            }
        }));
        //获取此页面id
        courseId = getIntent().getExtras().getString("courseId");
        //获取当前用户的房间id
        userRoomId = UserInfo.getPerson().getRoomid();
        // Shown until showVipDetail or hideVipLoading hides it.
        progressBarLogin.setVisibility(View.VISIBLE);
        RxBus.getInstance().postWithCode(1004, false);

        shareHelper = new ShareDialog(this).setShareListener(this);
        commentAdapter = new VipCommentsAdapter();
        layoutManager = new LinearLayoutManager(getApplicationContext());
        Introduction.setLayoutManager(layoutManager);
        Introduction.setNestedScrollingEnabled(false);
        // The adapter is attached before loadCourseData so that comment results always have a list
        // to go into.
        Introduction.setAdapter(commentAdapter);
        loadCourseData();
        initDialogClickListener();
    }

    // Asks for the detail and the first comment page. Assigning commentPage = 1 inside the
    // argument both resets the counter and sends "1". Each later page request sends the current
    // counter, which showVipComments advances: page 1 loads, the counter becomes 2, and the next
    // bottom scroll asks for page 2.
    private void loadCourseData() {
        presenter.loadVipDetail(courseId);
        presenter.loadComments(courseId, (commentPage = 1) + "");
        ScrollViewTeacher.setScanScrollChangedListener(new ControlableScrollView.ScanScrollChangedListener() {
            @Override
            public void onScrollToBottom() {
                //滑动到底部加载更多评论
                LogUtils.logInfo("vipDetailsPresenter", "vipDetailsPresenter");
                if (canLoadComments) {
                    presenter.loadComments(courseId, String.valueOf(commentPage));
                    canLoadComments = false;
                }
            }

            @Override
            public void onScrollToTop() {
            }
        });


        // Limits what can be typed into the comment field and keeps long text on a single
        // scrolling line.
        ToVip1.setFilters(new InputFilter[]{InputFilters.inputFilter});
        ToVip1.setFocusable(true);
        ToVip1.setHorizontallyScrolling(true);

    }

    private View.OnClickListener dialogClickListener;

    // Only the close button is handled. The listener must exist before showBuyDialog attaches it,
    // which is why dismissLoading builds it during setup.
    private void initDialogClickListener() {
        dialogClickListener = view -> {
            switch (view.getId()) {
                case R.id.close:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
            }
        };
    }

    // Handles the back button, share, and the live-room button.
    @OnClick({R.id.out_log, R.id.view_fx, R.id.vip_live})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.out_log:
                // Starts the main screen first when it is not already on the stack, so finishing
                // this page does not leave the app with nothing to return to.
                if (!ActivityStack.hasActivity(HYMainActivity.class)) {
                    startActivity(new Intent(getApplicationContext(), HYMainActivity.class));
                }
                finish();
                break;

            case R.id.view_fx:
                shareHelper.show();
                break;
            // isBuy "0" fetches the account to open the buy dialog, "1" opens the live room with
            // the stored roomId, and any other value shows a "not purchased yet" alert; a null
            // isBuy (detail not loaded yet) does nothing.
            case R.id.vip_live:
                if (isBuy != null) {
                    switch (isBuy) {
                        case "0":
                            presenter.loadUserAccount();
                            break;
                        case "1"://购买
                            //跳到直播界面
                            Intent intent = new Intent(this, HyLiveActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("roomid", roomId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        default:
                            new AlertDialogBuilder(this).create()
                                    .setTitle("消息提示").setMessage("您暂未购买此产品，请先去购买")
                                    .setPositiveButton("确认", (view) -> {
                                    })
                                    .show();

                            break;
                    }
                }
                break;
        }
    }

    // Kept as a field so showVipLoading can re-enable it after a failed purchase.
    Button buyButton;

    // num is the user's diamond balance. Both num and price must be numeric strings, and price
    // must already be set by showVipDetail. A balance of "120" against a price of "100" gives the
    // buy path, which calls verifyCourse. A balance of "80" gives the recharge path, which calls
    // loadAndroidPay and closes the dialog.
    public void showBuyDialog(String num) {
        dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout localView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.vip_dialog, null);
        TextView vip_courseTime = (TextView) localView.findViewById(R.id.vip_courseTime);
        final TextView vip_price = (TextView) localView.findViewById(R.id.vip_price);
        final TextView vip_prices = (TextView) localView.findViewById(R.id.vip_prices);
        final TextView diamondsNumber = (TextView) localView.findViewById(R.id.diamondsNumber);
        final TextView vip_buy = (TextView) localView.findViewById(R.id.vip_buy);
        buyButton = (Button) localView.findViewById(R.id.vip_buys);
        localView.findViewById(R.id.close).setOnClickListener(dialogClickListener);
        if (price != null) {
            vip_price.setText(price + "钻石");
            vip_prices.setText(price + "钻石");
        }
        if (courseTime != null) {
            vip_courseTime.setText("注：开播时间为 " + courseTime);
        }
        diamondsNumber.setText(num + "钻石");
        if (Integer.parseInt(num) >= Integer.parseInt(price)) {
            vip_buy.setText("立即购买");
            buyButton.setText("立即购买");
            buyButton.setOnClickListener(v -> {
                // Disabled so repeated taps cannot send more than one purchase; showVipLoading
                // re-enables it on failure.
                buyButton.setClickable(false);
                presenter.verifyCourse(courseId);
            });
        } else {
            vip_buy.setText("余额不足");
            buyButton.setText("去充值");
            buyButton.setOnClickListener(v -> {
                presenter.loadAndroidPay();
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setContentView(localView);
        dialog.setCanceledOnTouchOutside(true);
        // Anchors the dialog at the bottom, fills the whole window, and makes it fullscreen with
        // its own animation.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        dialogWindow.setAttributes(lp);
        dialog.show();
        // Re-enables the buy button that the throttled click disabled before loading the account.
        FocusOn.setClickable(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shareHelper.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, which differs only in its first argument.
        BuriedPointTracker.sendBuriedPoint(1, 5, 3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointTracker.sendBuriedPoint(2, 5, 3);
    }

    @Override
    public void onBackPressed() {
        if (!ActivityStack.hasActivity(HYMainActivity.class)) {
            startActivity(new Intent(getApplicationContext(), HYMainActivity.class));
        }
        super.onBackPressed();
    }

    // Purchase failure: re-enables the dialog's buy button and shows "purchase failed". It does
    // nothing if no buy dialog has been built yet.
    @Override
    public void showVipLoading() {
        if (buyButton != null) {
            buyButton.setClickable(true);
            ToastUtils.show(context2, "购买失败");
        }
    }

    // Request failure: hides the progress bar, re-enables the collection and buy buttons so the
    // user can retry, and shows "request failed, please retry". Any exception here is swallowed.
    @Override
    public void hideVipLoading() {
        try {
            progressBarLogin.setVisibility(View.GONE);
            vipCollection.setClickable(true);
            ToastUtils.show(getApplicationContext(), "请求失败,请重试。");
            FocusOn.setClickable(true);
        } catch (Exception e) {
            return;
        }
    }

    //显示信息到界面
    @Override
    public void showVipDetail(VipDetail.ResultBean resultBeanX) {
        // Used by the live-room button and in the room-owner check below.
        roomId = resultBeanX.getRoomId();
        vipLive.setClickable(true);
        vipTitle.setText(resultBeanX.getTitle());
        vipTopTitle.setText(resultBeanX.getTitle());
        courseTime = resultBeanX.getCourseTime();
        vipPrice.setText(resultBeanX.getPrice());
        vipTime.setText("开播时间：" + resultBeanX.getCourseTime());
        vipBuyNumber.setText("已购：" + resultBeanX.getBuyNumber() + "人");
        Object objectTag = new Object();
        // An empty cover URL skips loading. Memory caching is turned off in both directions, so
        // the cover is fetched again on every detail load.
        if (!"".equals(resultBeanX.getCoverPic())) {
            Picasso.with(this)
                    .load(resultBeanX.getCoverPic())
                    .config(Bitmap.Config.RGB_565)
                    .tag(objectTag)
                    .transform(new ViewWidthTransformation(vipCoverPic))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)  // 跳过内存缓存
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into(vipCoverPic);

        }
        vipNickName.setText(resultBeanX.getNickName());

        /**
         * 个性签名
         */

        if ("null".equals(resultBeanX.getSignature().trim())) {
            vipSignature.setText("");
        } else {
            vipSignature.setText(resultBeanX.getSignature());

        }

        //评论数量
        if (resultBeanX.getCommentNum() != null) {
            commentsNum.setText("(" + resultBeanX.getCommentNum() + ")");
        } else {
            commentsNum.setText("(0)");
        }
        //用户头像
        if (!"".equals(resultBeanX.getHeadimage())) {
            Picasso.with(getApplicationContext())
                    .load(resultBeanX.getHeadimage())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.default_avatar)
                    .resize(ScreenUtils.dpToPx(getApplicationContext(), 40.0F), ScreenUtils.dpToPx(getApplicationContext(), 40.0F))
                    .into(headImage);
        }

        // Stored for the live-room button handler and for choosing the message after a successful
        // purchase.
        isBuy = resultBeanX.getIsBuy();
        courseType = resultBeanX.getCourseType();
        // Ended courses ("2") get a grey, disabled "ended" button and hide the live and share
        // views. Otherwise a purchased course gets a grey "purchased" button, and the live button
        // is set to "enter live room" for type "0" or a disabled "pending" for "1". An unpurchased
        // course, whether isBuy is "0" or anything else, gets a red clickable "buy now" button and
        // hides the comment button.
        switch (resultBeanX.getCourseType()) {
            case "2":
                FocusOn.setClickable(false);
                xgYg.setVisibility(View.GONE);
                FocusOn.setText("已结束");
                FocusOn.setBackgroundColor(Color.parseColor("#ff878787"));
                vipLive.setVisibility(View.GONE);
                viewFx.setVisibility(View.INVISIBLE);
                break;
            default:
                //判断是否购买
                switch (resultBeanX.getIsBuy()) {
                    case "1":
                        if (userRoomId.equals(roomId)) {
                            onComments.setVisibility(View.GONE);
                        } else if (!userRoomId.equals(roomId)) {
                            onComments.setVisibility(View.VISIBLE);
                        }
                        FocusOn.setClickable(false);
                        FocusOn.setText("已购买");
                        vipLive.setVisibility(View.VISIBLE);
                        FocusOn.setBackgroundColor(Color.parseColor("#ff878787"));
                        //判断是否开播
                        switch (resultBeanX.getCourseType()) {
                            case "0":
                                vipLive.setClickable(true);
                                vipLive.setText("进入直播间");
                                vipLive.setBackgroundResource(R.drawable.bkxvipup);
                                break;
                            case "1":
                                vipLive.setClickable(false);
                                vipLive.setText("待播");
                                vipLive.setBackgroundResource(R.drawable.bkvips);
                                break;
                        }
                        break;
                    case "0":
                        onComments.setVisibility(View.GONE);
                        FocusOn.setClickable(true);
                        FocusOn.setText("立即购买");
                        vipLive.setVisibility(View.GONE);
                        FocusOn.setBackgroundColor(Color.parseColor("#ffbe2632"));
                        break;
                    default:
                        onComments.setVisibility(View.GONE);
                        FocusOn.setClickable(true);

                        FocusOn.setText("立即购买");
                        vipLive.setVisibility(View.GONE);
                        FocusOn.setBackgroundColor(Color.parseColor("#ffbe2632"));
                        break;
                }
                break;
        }


        // Reads isBuy from this detail object rather than the field, and is replaced each time
        // showVipDetail runs. Only buyers get the input panel with the keyboard shown; everyone
        // else gets a "cannot comment without buying" toast.
        onComments.setOnClickListener((v) -> {
            if ("1".equals(resultBeanX.getIsBuy())) {
                vipBox.setVisibility(View.VISIBLE);
                FocusOn.setVisibility(View.GONE);
                ToVip1.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) ToVip1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ToVip1, 0);
            } else {
                ToastUtils.show(HYVipDetailsActivity.this, "未购买无法进行评论");
            }

        });
        // Closes the comment panel: hides vipBox, restores the buy button, clears the draft and
        // hides the keyboard. The outside-tap area and a successful post do the same.
        outVip.setOnClickListener((v) -> {
            vipBox.setVisibility(View.GONE);
            FocusOn.setVisibility(View.VISIBLE);
            ToVip1.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ToVip1.getWindowToken(), 0);
        });
        // Blank or whitespace-only input is rejected. Otherwise the untrimmed text is sent, and
        // success comes back through showVipPayState.
        onVip.setOnClickListener((v) -> {
            if ("".equals(ToVip1.getText().toString().trim())) {
                ToastUtils.show(HYVipDetailsActivity.this, "评论内容为空");
            } else {
                //点击提交评论
                presenter.payByAndroid(courseId, ToVip1.getText().toString());
            }

        });

        hidden.setOnClickListener((v) -> {
            vipBox.setVisibility(View.GONE);
            FocusOn.setVisibility(View.VISIBLE);
            ToVip1.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ToVip1.getWindowToken(), 0);
        });
        //收藏
        isCollect = resultBeanX.getIsCollect();
        collectNum = resultBeanX.getCollectNum();
        // A count of "0" or null shows a bare label; any other count is appended, so "12" shows as
        // "收藏(12)". Collected items use the red colour and the filled icon.
        switch (isCollect) {
            case "0":
                if ("0".equals(collectNum) || collectNum == null) {
                    collectionData.setText("收藏");
                } else {
                    collectionData.setText("收藏" + "(" + collectNum + ")");
                }
                collectionData.setTextColor(Color.parseColor("#5c5c5c"));
                collectionImage.setImageResource(R.mipmap.attention_normal);
                break;
            case "1":
                if ("0".equals(collectNum) || collectNum == null) {
                    collectionData.setText("收藏");
                } else {
                    collectionData.setText("收藏" + "(" + collectNum + ")");
                }

                collectionData.setTextColor(Color.parseColor("#be2632"));
                collectionImage.setImageResource(R.mipmap.favorites);
                break;
            default:
        }
        // Reads the isCollect field at tap time, so it follows the toggles made in
        // showVipPayResult. It sends "1" to collect or "2" to cancel, and disables the view until
        // showVipPayResult or hideVipLoading re-enables it.
        vipCollection.setOnClickListener((v) -> {
            //点击执行收藏事件
            switch (isCollect) {
                case "0":
                    vipCollection.setClickable(false);
                    presenter.submitEmptyRequest(courseId, "1");
                    break;
                case "1":
                    vipCollection.setClickable(false);
                    presenter.submitEmptyRequest(courseId, "2");
                    break;
                default:
                    break;
            }
        });

        vipPurchase.setText("限购：" + resultBeanX.getRestrictnum() + "人");
        vipShareUrl = resultBeanX.getVipShareUrl();
        description = resultBeanX.getDescription();
        coverPic = resultBeanX.getCoverPic();
        title = resultBeanX.getTitle();
        price = resultBeanX.getPrice();
        // Sharing is enabled only at this point, once the URL, image, title and text are all set.
        shareHelper.setShareUrl(vipShareUrl);
        shareHelper.getShareAction().setImageUrl(coverPic).setTitle(title).setContent(description);
        viewFx.setClickable(true);
        progressBarLogin.setVisibility(View.GONE);
    }

    //购买事件相关
    @Override
    public void showVipAccount(UserAccount userAccount) {
        // The account's balance becomes the num argument that showBuyDialog compares against the
        // price.
        showBuyDialog(userAccount.getResult().getNinemoney());
    }

    @Override
    public void showVipPayError(String type) {
        if ("1".equals(type)) {
            PageNavigator pageNavigator = new PageNavigator();
            pageNavigator.startPage("https://www.finance-app.example/phonepay?accesstoken=" + UserInfo.getPerson().getToken() + "&appType=2&versionCode=3.2.28"
                    , HYVipDetailsActivity.this, HYTopUpActivity.class, "我的账户");
        } else if ("0".equals(type)) {
            startActivity(new Intent(HYVipDetailsActivity.this, HYRechargeActivity.class));
        }
    }

    @Override
    public void showBuyCourse(BuyCourseBean buyCourseBean) {
        // Maps the result code to feedback: "1" already bought, "2" course ended, "5" success, "0"
        // not logged in, "3" balance too low, "4" failed, "7" course full. Unknown codes show
        // nothing. In every case the buy button is re-enabled at the end.
        switch (buyCourseBean.getType()) {
            case "1":
                ToastUtils.show(this, "您已购买了此课程");
                break;
            case "2":
                ToastUtils.show(this, "vip课程结束");
                break;
            case "5":
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Courses of type "0" get a plain success alert; other types add a note that a
                // notice will arrive before the class starts. Confirming either alert reloads the
                // detail, so the buttons switch to the purchased state, and restores full window
                // alpha.
                if (courseType != null && courseType.equals("0")) {
                    new AlertDialogBuilder(this).create()
                            .setTitle("购买成功").setMessage("")
                            .setPositiveButton("确认", (view) -> {
                                presenter.loadVipDetail(courseId);
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                lp.alpha = 1.0f;
                                getWindow().setAttributes(lp);
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            }).show();
                } else {
                    new AlertDialogBuilder(this).create()
                            .setTitle("购买成功").setMessage("我们将会在开课前为您发送开课通知")
                            .setPositiveButton("确认", (view) -> {
                                presenter.loadVipDetail(courseId);
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                lp.alpha = 1.0f;
                                getWindow().setAttributes(lp);
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            }).show();
                }

                // Runs right after the alert is shown, so the page behind it stays at half alpha
                // until the user confirms.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                vipLive.setClickable(true);
                break;
            case "0":
                ToastUtils.show(this, "您暂为登录，请先登录后在购买此课程");
                break;
            case "3":
                ToastUtils.show(this, "您余额不足，请去充值后在购买此课程");
                break;
            case "4":
                ToastUtils.show(this, "购买失败");
                break;
            case "7":
                ToastUtils.show(this, "该课程已满");
                break;
        }
        FocusOn.setClickable(true);
    }

    @Override
    public void showVipPayResult(String task) {
        // "200" means the toggle succeeded. Collecting raises the count, for example "4" to "5";
        // cancelling lowers it, so "1" becomes "0" and the label falls back to bare text. A
        // non-numeric count throws inside parseInt, and the catch below only prints it.
        try {
            switch (isCollect) {
                case "0":
                    if ("200".equals(task)) {
                        vipCollection.setClickable(true);
                        if (collectNum != null) {
                            int i = Integer.parseInt(collectNum);
                            i += 1;
                            collectNum = i + "";
                        }

                        isCollect = "1";
                        collectionImage.setImageResource(R.mipmap.favorites);

                        ToastUtils.show(this, "收藏成功");

                        if ("0".equals(collectNum) || collectNum == null) {
                            collectionData.setText("收藏");
                        } else {
                            collectionData.setText("收藏" + "(" + collectNum + ")");
                        }
                        collectionData.setTextColor(Color.parseColor("#be2632"));
                    }
                    break;
                case "1":
                    if ("200".equals(task)) {
                        vipCollection.setClickable(true);
                        if (collectNum != null) {
                            int i = Integer.parseInt(collectNum);
                            i -= 1;
                            collectNum = i + "";
                        }

                        isCollect = "0";
                        collectionImage.setImageResource(R.mipmap.attention_normal);

                        if ("0".equals(collectNum) || collectNum == null) {
                            collectionData.setText("收藏");
                        } else {
                            collectionData.setText("收藏" + "(" + collectNum + ")");
                        }
                        collectionData.setTextColor(Color.parseColor("#5c5c5c"));

                        ToastUtils.show(this, "取消成功");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示评论信息
    @Override
    public void showVipComments(List<VipCommentsBean.ResultBean> comments, boolean isRefresh) {
        //刷新时替换数据，否则追加
        if (isRefresh) {
            Introduction.setVisibility(View.VISIBLE);
            notComments.setVisibility(View.GONE);
            commentAdapter.setNewData(comments);
        } else {
            commentAdapter.addData(comments);
        }
        canLoadComments = true;
        commentPage++;
    }

    @Override
    public void refreshVip() {
        // A counter above 1 means at least one page has loaded, so only a "no more comments" note
        // is shown. Otherwise the list is hidden and a "no comments yet" note replaces it. Paging
        // is not re-armed here, so later bottom scrolls send no request.
        if (commentPage > 1) {
            notComments.setVisibility(View.VISIBLE);
            notComments.setText("暂无更多评论");
        } else {
            Introduction.setVisibility(View.GONE);
            notComments.setVisibility(View.VISIBLE);
            notComments.setText("同学们还未评论");
        }
    }

    @Override
    public void clearVipComments() {
        // Blocks further page requests from scrolling.
        canLoadComments = false;
    }

    // A new comment was posted. The count label is updated unless the server sent "" or "null".
    // The panel is closed, and page 1 is requested again with the counter reset so the new comment
    // appears.
    @Override
    public void showVipPayState(String commentNum) {
        ToastUtils.show(this, "评论成功");
        if ("".equals(commentNum) || "null".equals(commentNum)) {
        } else {
            commentsNum.setText("(" + commentNum + ")");
        }
        vipBox.setVisibility(View.GONE);
        FocusOn.setVisibility(View.VISIBLE);
        ToVip1.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ToVip1.getWindowToken(), 0);

        presenter.loadComments(courseId, (commentPage = 1) + "");
    }

    //分享回调
    @Override
    public void onStart2() {
    }

    @Override
    public void onResult2(SHARE_MEDIA share_media) {
        shareHelper.dismiss();
        // The WEIXIN_FAVORITE target gets a "saved" toast; every other target gets a "shared"
        // toast.
        if ("WEIXIN_FAVORITE".equals(share_media.name())) {
            ToastUtils.show(HYVipDetailsActivity.this, " 收藏成功啦");
        } else {
            ToastUtils.show(HYVipDetailsActivity.this, " 分享成功啦");
        }
    }

    @Override
    public void onCancel2() {
        shareHelper.dismiss();
    }

    @Override
    public void onError2() {
        // On a share error, shows a failure toast and closes the share dialog; cancelling closes
        // it without a message.
        ToastUtils.showToast("分享失败啦");
        shareHelper.dismiss();
    }
}
