/*
 * Shows the details of one paid course or live session, named by the "roomid" and "courseId"
 * intent extras, and lets the user buy it, enter its live room, share it or toggle it as a
 * favorite. initViews runs initData, then initListeners, then requestData, which asks
 * VipDetailsPresenter for the course. The presenter answers through the VipDetailsView callbacks,
 * which fill the views and keep state in fields such as price, liveTime, purchaseState,
 * collectState, payType and the share strings. The click handlers and buildBuyDialog read that
 * state later. The purchase, live and collection clicks branch on AppApplication.cachedValue: "1"
 * starts a ThirdPartyLoginTask whose success reloads the details, and "2" goes straight to the
 * presenter; an InLogin EventBus event also reloads the details.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.bean.InLogin;
import com.albefen.jiuducaijing.widget.ControlableScrollView;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.SchoolModule.presenter.VipDetailsPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.ThirdPartyLoginTask;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen side of the VipDetailsView contract: the presenter pushes data in through the overridden
 * setters, and the activity calls back into the presenter for loading, buying, favoriting and
 * entering the room.
 */
public class VipDetailsActivity extends BaseActivity implements VipDetailsView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ScrollView_Teacher)
    ControlableScrollView ScrollViewTeacher;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.Focus_on)
    TextView FocusOn;
    @BindView(R.id.view_fx)
    LinearLayout viewFx;
    @BindView(R.id.vip_live)
    TextView vipLive;
    @BindView(R.id.vip_coverPic)
    ImageView vipCoverPic;
    @BindView(R.id.vip_title)
    TextView vipTitle;
    @BindView(R.id.vip_top_title)
    TextView vipTopTitle;
    @BindView(R.id.vip_purchase)
    TextView vipPurchase;
    @BindView(R.id.vip_price)
    TextView vipPrice;
    @BindView(R.id.vip_buyNumber)
    TextView vipBuyNumber;
    @BindView(R.id.vip_time)
    TextView vipTime;
    @BindView(R.id.head_image)
    RoundViews headImage;
    @BindView(R.id.vip_nickName)
    TextView vipNickName;
    @BindView(R.id.vip_signature)
    TextView vipSignature;
    @BindView(R.id.Introduction)
    TextView Introduction;
    @BindView(R.id.progressBar_Login)
    ProgressBar progressBarLogin;
    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.collection)
    LinearLayout vipCollection;
    @BindView(R.id.collection_image)
    ImageView collectionImage;
    @BindView(R.id.collection_data)
    TextView collectionData;

    /**
     * Created in the constructor, before any lifecycle method runs, so every callback and click
     * handler can use it without a null check.
     */
    private VipDetailsPresenter presenter;
    /**
     * liveState and purchaseState are stored by updateCourseState when purchaseState is non-null;
     * the vip_live click reads purchaseState.
     */
    private String liveState;
    private String purchaseState;
    /**
     * courseId comes from the intent extras and is sent with every details, favorite and purchase
     * request.
     */
    private String courseId;
    /**
     * Kept as strings: collectState is "0" or "1" and collectCount is a decimal count, both set by
     * setCollectionState and changed by onCollectResult.
     */
    private String collectState;
    private String collectCount;
    /**
     * price and liveTime are only stored here; buildBuyDialog reads them to fill and check the
     * purchase dialog.
     */
    private String price;
    private String liveTime;
    /**
     * payType comes from setShareInfo and is passed to presenter.buyCourse.
     */
    private String payType;
    /**
     * roomId is taken from the "roomid" extra and passed to presenter.enterLiveRoom.
     */
    private String roomId;

    /**
     * Rebuilt by each buildBuyDialog call. It is dismissed by the close button, by the recharge
     * button and by setLoading(false).
     */
    Dialog vipDialog;
    /**
     * Holds the dialog returned by presenter.showShareDialog, so shareListener can dismiss it
     * after a result or a cancel.
     */
    Dialog shareDialog;
    /**
     * The four share fields are filled together by setShareInfo; the share view opens a dialog
     * only when shareTitle and shareContent are both non-null.
     */
    String shareTitle;
    String shareContent;
    String shareImage;
    String shareUrl;
    /**
     * Obtained in initData. It is handed to each ThirdPartyLoginTask and receives forwarded
     * activity results.
     */
    UMShareAPI shareApi;

    public UMShareListener shareListener;
    private View.OnClickListener dialogCloseListener;

    public VipDetailsActivity(){
        presenter = new VipDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_details;
    }

    /**
     * The order matters: initData reads courseId and registers on EventBus before requestData
     * sends courseId, and initListeners builds shareListener and dialogCloseListener before any
     * dialog can use them.
     */
    @Override
    protected void initViews() {
        initData();
        initListeners();
        requestData();
    }

    public void initLayout() {
        setContentView(getLayoutId());
    }

    /**
     * Registers for InLogin events here; onDestroy unregisters. The live, share and purchase views
     * start non-clickable and are enabled later by updateCourseState, enableLive or setShareInfo,
     * once the server data that backs them has arrived.
     */
    public void initData() {
        EventBus.getDefault().register(VipDetailsActivity.this);
        shareApi = UMShareAPI.get(VipDetailsActivity.this);
        vipLive.setClickable(false);
        viewFx.setClickable(false);
        FocusOn.setClickable(false);

        // Expects the launching intent to carry extras; the code does not check for their absence.
        Bundle bundle = getIntent().getExtras();
        roomId = bundle.getString("roomid");
        courseId = bundle.getString("courseId");
        LogUtils.logDebug("msgs",roomId+"[]"+courseId);
        // Stays visible until hideProgress or onRequestFailed hides it.
        progressBarLogin.setVisibility(View.VISIBLE);
    }

    public void requestData() {
        // The response arrives asynchronously through the view callbacks; the scroll to y=20 below
        // brings the page back near its top.
        presenter.loadCourseDetails(VipDetailsActivity.this,courseId);
        //回到顶部
        ScrollViewTeacher.smoothScrollTo(0, 20);
    }

    public void initEvents() {

    }

    public void initListeners() {
        // Passed to presenter.showShareDialog. The result and cancel callbacks dismiss
        // shareDialog, but the error callback only shows a toast, so the dialog stays open for
        // another try.
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                // Compares the enum constant's name: a WEIXIN_FAVORITE result gets a "favorited"
                // toast, and every other platform gets a "shared" toast.
                if ("WEIXIN_FAVORITE".equals(platform.name())) {
                    ToastUtils.show(VipDetailsActivity.this, " 收藏成功啦");
                } else {
                    ToastUtils.show(VipDetailsActivity.this, " 分享成功啦");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.show(VipDetailsActivity.this, " 分享失败啦");
                if (t != null) {
                    com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                ToastUtils.show(VipDetailsActivity.this, " 分享取消了");
            }
        };
        // Attached to the close view inside buildBuyDialog; it reacts only to the R.id.close id.
        dialogCloseListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.close:
                        if (vipDialog!=null){
                            vipDialog.dismiss();
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void setTitle(String title) {
        // The same title goes into both the body title and the top title. A null title leaves the
        // previous text in place.
        if (title!=null){
            vipTitle.setText(title);
            vipTopTitle.setText(title);
        }
    }

    @Override
    public void setLiveTime(String time) {
        if (time!=null){
            // Stored only when non-null, so the buy dialog shows its start-time note only after
            // this has run with a value.
            liveTime  = time;
            vipTime.setText("开播时间："+time);
        }
    }

    @Override
    public void setBuyNumber(String buyNumber) {
        // There is no null check here; by Java string concatenation a null count appears as the
        // text "null".
        vipBuyNumber.setText("已购："+buyNumber+"人");
    }

    @Override
    public void loadCoverPic(String imageCover) {
        // Each call uses a new tag object, so the request is not grouped with any other. NO_CACHE
        // and NO_STORE make Picasso skip the memory cache both when reading and when writing. The
        // same drawable serves as placeholder and error image, and a null or empty URL starts no
        // request.
        Object tag = new Object();
        Context context = this;
        if (null != imageCover && !"".equals(imageCover)){
            Picasso.with(context)
                    .load(imageCover)
                    .config(Bitmap.Config.RGB_565)
                    .tag(tag)
                    .transform(new ViewWidthTransformation(vipCoverPic))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into(vipCoverPic);
        }
    }

    @Override
    public void setNickName(String nickName) {
        if (nickName!=null){
            vipNickName.setText(nickName);
        }
    }

    @Override
    public void setSignature(String signature) {
        if (signature!=null){
            // The literal text "null", after trimming, counts as empty, so " null " clears the
            // view just as a real null does.
            if (!"null".equals(signature.trim())){
                vipSignature.setText(signature);
            }else {
                vipSignature.setText("");
            }
        }else {
            vipSignature.setText("");
        }
    }

    @Override
    public void setIntroduction(String introduction) {
        if (introduction != null){
            Introduction.setText(introduction);
        }
    }

    @Override
    public void loadHeadImage(String  headImage) {
        // Uses the application context and resizes to a 40dp square, converted to pixels by
        // ScreenUtils.dpToPx. There is no placeholder, only the default avatar on error, and a
        // null or empty URL leaves the view unchanged.
        Context context = getApplicationContext();
        if (null != headImage && !"".equals(headImage)) {
            Picasso.with(context)
                    .load(headImage)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.default_avatar)
                    .resize(ScreenUtils.dpToPx(context, 40f), ScreenUtils.dpToPx(context, 40f))
                    .into(this.headImage);
        }
    }

    @Override
    public void onAvatarEmpty(String avatarUrl) {

    }

    /**
     * Decision table, run only when purchaseState is non-null. liveState "2" wins over everything:
     * it shows the ended label, removes the live button and hides the share view. Otherwise
     * purchaseState "1" shows the purchased label with the live button, and any other
     * purchaseState shows a clickable buy button without it. For example, ("1","0") gives a
     * clickable "enter live room" button, while ("0","2") gives the ended label whatever was
     * bought.
     */
    @Override
    public void updateCourseState(String purchaseState, String liveState) {
            if (purchaseState!=null){
                this.purchaseState = purchaseState;
                this.liveState = liveState;
                LogUtils.logDebug("msgs",purchaseState);
                switch (liveState){
                    case "2":
                        FocusOn.setClickable(false);
                        FocusOn.setText("已结束");
                        FocusOn.setBackgroundColor(Color.parseColor("#ff878787"));
                        vipLive.setVisibility(View.GONE);
                        viewFx.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        switch (purchaseState){
                            case "1":
                                FocusOn.setClickable(false);
                                FocusOn.setText("已购买");
                                vipLive.setVisibility(View.VISIBLE);
                                FocusOn.setBackgroundColor(Color.parseColor("#ff878787"));
                                // There is no default here, so a liveState other than "0" or "1"
                                // leaves the live button's previous text, background and
                                // clickability.
                                switch (liveState){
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
                                FocusOn.setClickable(true);
                                FocusOn.setText("立即购买");
                                vipLive.setVisibility(View.GONE);
                                FocusOn.setBackgroundColor(Color.parseColor("#ffFF5101"));
                                break;
                            default:
                                FocusOn.setClickable(true);
                                FocusOn.setText("立即购买");
                                vipLive.setVisibility(View.GONE);
                                FocusOn.setBackgroundColor(Color.parseColor("#ffFF5101"));
                                break;
                        }
                        break;
                }
            }
    }

    @Override
    public void showPurchaseDialog(String diamonds) {
        // Each call builds a new dialog from the price, liveTime and payType stored so far, and
        // replaces the vipDialog reference.
        buildBuyDialog(diamonds);
    }

    @Override
    public void setPurchaseLimit(String purchaseLimit) {
       // A null limit leaves the previous text in place.
       if (purchaseLimit != null){
           vipPurchase.setText("限购："+purchaseLimit+"人");
       }
    }

    /**
     * Stores the state and count, then draws them. The label shows the bare word when the count is
     * "0" or null, and adds the count in brackets otherwise, e.g. "12" gives 收藏(12). State "0"
     * uses grey with the outline icon, "1" uses orange with the filled icon, and any other state
     * leaves the views as they were.
     */
    @Override
    public void setCollectionState(String state, String count) {
        collectState = state;
        collectCount = count;
        if (collectState != null){
            switch (collectState){
                case "0":
                    if ("0".equals(collectCount) || (null == collectCount)){
                        collectionData.setText("收藏");
                    }else {
                        collectionData.setText("收藏("+collectCount+")");
                    }
                    collectionData.setTextColor(Color.parseColor("#5c5c5c"));
                    collectionImage.setImageResource(R.mipmap.attention_normal);
                    break;
                case "1":
                    if ("0".equals(collectCount) || (null == collectCount)){
                        collectionData.setText("收藏");
                    }else {
                        collectionData.setText("收藏("+collectCount+")");
                    }
                    collectionData.setTextColor(Color.parseColor("#FF5101"));
                    collectionImage.setImageResource(R.mipmap.favorites);
                    break;
            }
        }
        // This listener is set again on each call and replaces the previous one. In the "2" branch
        // it disables the view before asking the presenter to change the favorite, so a double tap
        // cannot send two requests; clickability returns in onCollectResult on code "200" or in
        // onRequestFailed.
        vipCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppApplication.cachedValue.equals("1"))
                {
                    new ThirdPartyLoginTask(VipDetailsActivity.this){
                        @Override
                        public void onLoginSuccess() {
                            presenter.loadCourseDetails(VipDetailsActivity.this,courseId);
                            ToastUtils.show(VipDetailsActivity.this, "登录成功，拉取信息中。");
                        }
                        @Override
                        public void onLoginFailure() {
                            ToastUtils.show(VipDetailsActivity.this, "请求失败，请稍后再试。");
                        }
                    }.create().setActivity(VipDetailsActivity.this).configure(shareApi, VipDetailsActivity.this, "https://api.finance-app.example/Api/TAccount/thirdlogin").start();
                }else if (AppApplication.cachedValue.equals("2")){
                    // The request code is the opposite of the current state: state "0" sends "1",
                    // and state "1" sends "2".
                    switch (collectState){
                        case "0":
                            vipCollection.setClickable(false);
                            presenter.changeCollection(VipDetailsActivity.this,"1",courseId);
                            break;
                        case "1":
                            vipCollection.setClickable(false);
                            presenter.changeCollection(VipDetailsActivity.this,"2",courseId);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Switches on the state from before the change, and acts only on code "200". For example,
     * state "0", count "4" and code "200" give count "5", state "1" and the label 收藏(5);
     * unfavoriting from count "1" gives "0" and the bare label. Other codes leave the state, the
     * count and the views untouched.
     */
    @Override
    public void onCollectResult(String code) {
        // A non-numeric count makes parseInt throw after clickability has been restored but before
        // the state flips; a null collectState makes the switch throw. The catch below absorbs
        // both cases.
        try {
            switch (collectState) {
                case "0":
                    if ("200".equals(code)) {
                        vipCollection.setClickable(true);
                        if (null != collectCount) {
                            int i = Integer.parseInt(collectCount);
                            i++;
                            collectCount = i + "";
                        }
                        collectState = "1";
                        collectionImage.setImageResource(R.mipmap.favorites);
                        ToastUtils.show(VipDetailsActivity.this, "收藏成功");
                        if ("0".equals(collectCount) || (null == collectCount)) {
                            collectionData.setText("收藏");
                        } else {
                            collectionData.setText("收藏(" + collectCount+ ")");
                        }
                        collectionData.setTextColor(Color.parseColor("#FF5101"));
                    }
                    break;
                case "1":
                    if ("200".equals(code)) {
                        vipCollection.setClickable(true);
                        if (null != collectCount) {
                            int i = Integer.parseInt(collectCount);
                            i--;
                            collectCount = i + "";
                        }
                        collectState = "0";
                        collectionImage.setImageResource(R.mipmap.attention_normal);
                        if ("0".equals(collectCount) || (null == collectCount)) {
                            collectionData.setText("收藏");
                        } else {
                            collectionData.setText("收藏(" + collectCount + ")");
                        }
                        collectionData.setTextColor(Color.parseColor("#5c5c5c"));
                        ToastUtils.show(VipDetailsActivity.this, "取消成功");
                    }
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * With true, it reloads the details and resets the window to full opacity with the dim-behind
     * flag. With false, it only dismisses the purchase dialog if one exists.
     */
    @Override
    public void setLoading(boolean isLogined) {
        if (isLogined) {
            presenter.loadCourseDetails(VipDetailsActivity.this,courseId);
            WindowManager.LayoutParams params = VipDetailsActivity.this.getWindow().getAttributes();
            params.alpha = 1f;
            VipDetailsActivity.this.getWindow().setAttributes(params);
            VipDetailsActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else
            if (vipDialog!=null){
                vipDialog.dismiss();
            }
    }

    @Override
    public void setShareInfo(String shareTitle, String shareContent, String shareImage, String shareUrl, String payType) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImage = shareImage;
        this.shareUrl = shareUrl;
        this.payType = payType;
        // The share view becomes clickable only here, once the share data exists.
        viewFx.setClickable(true);
    }

    @Override
    public void onRequestFailed() {
        // Hides the progress bar, and re-enables the collection view that was disabled while a
        // changeCollection request was in flight.
        progressBarLogin.setVisibility(View.GONE);
        vipCollection.setClickable(true);
        ToastUtils.show(getApplicationContext(), "请求失败,请重试。");
    }

    @Override
    public void enableLive() {
        // Re-enables the live button after the vip_live click disabled it to enter the room.
        vipLive.setClickable(true);
    }

    @Override
    public void hideProgress() {
        progressBarLogin.setVisibility(View.GONE);
    }

    @Override
    public void setPrice(String flag, String price, String originalPrice) {
        // Flag "1" shows the original price with a strike-through; "0" hides it; any other flag
        // leaves its visibility as it was. The price is stored whatever the flag.
        if ("1".equals(flag)){
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText("原价：" + originalPrice + "钻");
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else if ("0".equals(flag)){
            tvOriginalPrice.setVisibility(View.GONE);
        }
        this.price = price;
        vipPrice.setText(price);

    }

    /**
     * ButterKnife binds this handler to the four ids listed.
     */
    @OnClick({R.id.out_log,R.id.view_fx,R.id.Focus_on,R.id.vip_live})
    public void onClick(View v) {
        // True only when both the title and the content are non-null; the non-short-circuit &
        // evaluates both sides, which has no side effects here.
        boolean isNullShare = shareTitle != null & shareContent != null;
        switch (v.getId()) {
            case R.id.out_log:
                finish();
                break;
            case R.id.view_fx:
                if (isNullShare) {
                    // The returned dialog is kept so shareListener can dismiss it.
                    shareDialog = presenter.showShareDialog(this, shareListener, shareTitle, shareContent, shareImage, shareUrl);
                }
                break;
            case R.id.Focus_on:
                // When cachedValue is neither "1" nor "2", the tap does nothing.
                if (AppApplication.cachedValue.equals("1"))
                {
                    new ThirdPartyLoginTask(VipDetailsActivity.this){
                        @Override
                        public void onLoginSuccess() {
                            presenter.loadCourseDetails(VipDetailsActivity.this,courseId);
                            ToastUtils.show(VipDetailsActivity.this, "登录成功，拉取信息中。");
                        }
                        @Override
                        public void onLoginFailure() {
                            ToastUtils.show(VipDetailsActivity.this, "请求失败，请稍后再试。");
                        }
                    }.create().setActivity(VipDetailsActivity.this).configure(shareApi, VipDetailsActivity.this, "https://api.finance-app.example/Api/TAccount/thirdlogin").start();
                }else if (AppApplication.cachedValue.equals("2")){
                    presenter.startPurchase(VipDetailsActivity.this);
                }

                break;
            // In the "2" branch: purchaseState "1" enters the room, "0" starts a purchase, and any
            // other non-null value shows a "not purchased yet" alert whose confirm listener has an
            // empty body. A null purchaseState does nothing.
            case R.id.vip_live:
                if (AppApplication.cachedValue.equals("1"))
                {
                        new ThirdPartyLoginTask(VipDetailsActivity.this){
                        @Override
                        public void onLoginSuccess() {
                            presenter.loadCourseDetails(VipDetailsActivity.this,courseId);
                            ToastUtils.show(VipDetailsActivity.this, "登录成功，拉取信息中。");
                        }
                        @Override
                        public void onLoginFailure() {
                            ToastUtils.show(VipDetailsActivity.this, "请求失败，请稍后再试。");
                        }
                       }.create().setActivity(VipDetailsActivity.this).configure(shareApi, VipDetailsActivity.this, "https://api.finance-app.example/Api/TAccount/thirdlogin").start();
                }else if (AppApplication.cachedValue.equals("2")){
                    LogUtils.logDebug("msgs",purchaseState+roomId);
                    if (purchaseState != null){
                        switch (purchaseState){
                            case "1":
                                // Blocks repeated taps while the room opens; enableLive turns
                                // clicks back on.
                                vipLive.setClickable(false);
                                presenter.enterLiveRoom(VipDetailsActivity.this,roomId);
                                break;
                            case "0":
                                presenter.startPurchase(VipDetailsActivity.this);
                                break;
                            default:
                                new AlertDialogBuilder(this).create()
                                        .setTitle("消息提示")
                                        .setMessage("您暂未购买此产品，请先去购买")
                                        .setPositiveButton("确认", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();
                                break;
                        }
                    }
                }
        }
    }

    /**
     * Delivered on the main thread because it touches views and shows a toast. Any InLogin event
     * triggers a reload; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setlogin(InLogin inLogin){
        presenter.loadCourseDetails(VipDetailsActivity.this,courseId);
        ToastUtils.show(VipDetailsActivity.this, "登录成功，拉取信息中。");
    }

    /**
     * Builds a new bottom-sheet dialog on each call. It fills the price and start time when they
     * are known and shows the diamond balance. It then picks the button by comparing the balance
     * with the price as integers: buy when the balance covers the price, recharge otherwise.
     */
    public void buildBuyDialog(String diamonds){
        vipDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.vip_dialog, null);
        TextView vip_courseTime = (TextView) root.findViewById(R.id.vip_courseTime);
        TextView vip_price = (TextView) root.findViewById(R.id.vip_price);
        TextView vip_prices = (TextView) root.findViewById(R.id.vip_prices);
        TextView diamondsNumber = (TextView) root.findViewById(R.id.diamondsNumber);
        TextView vip_buy = (TextView) root.findViewById(R.id.vip_buy);
        Button vip_buys = (Button) root.findViewById(R.id.vip_buys);
        View close = root.findViewById(R.id.close);

        close.setOnClickListener(dialogCloseListener);
        if (price != null){
            vip_price.setText(price+"钻石");
            vip_prices.setText(price+"钻石");
        }
        if (liveTime != null){
            vip_courseTime.setText("注：开播时间为 "+liveTime);
        }
        diamondsNumber.setText(diamonds+"钻石");
        // For example, diamonds "120" and price "100" give the buy button, which calls buyCourse;
        // "80" against "100" gives the recharge button. Non-numeric strings make parseInt throw
        // out of this method before the dialog is shown.
        if (Integer.parseInt(diamonds) >= Integer.parseInt(price)){
            vip_buy.setText("立即购买");
            vip_buys.setText("立即购买");
            vip_buys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.buyCourse(payType,VipDetailsActivity.this,courseId,VipDetailsActivity.this);
                }
            });
        }else {
            vip_buy.setText("余额不足");
            vip_buys.setText("去充值");
            vip_buys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The recharge path closes the dialog itself. The buy path leaves it open for
                    // the presenter's callbacks, such as setLoading(false), to close.
                    presenter.goRecharge(VipDetailsActivity.this,VipDetailsActivity.this);
                    if (vipDialog != null){
                        vipDialog.dismiss();
                    }
                }
            });
        }

        // Fills the whole window, anchored at the bottom with the dialogstyle animation. The
        // fullscreen flag is OR-ed in so the flags already set are kept, and a touch outside the
        // content cancels the dialog.
        vipDialog.setContentView(root);
        vipDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = vipDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        dialogWindow.setAttributes(lp);
        vipDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI, so share and third-party login callbacks that return
        // through onActivityResult reach their listeners.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; EventBus would otherwise keep a reference to
        // the destroyed activity and keep delivering InLogin events to it.
        EventBus.getDefault().unregister(this);
    }

}
