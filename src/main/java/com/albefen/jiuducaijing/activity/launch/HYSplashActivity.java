/*
 * Shows the launch advertisement with a skip countdown, then sends the user to the main screen, to
 * login, or to the page the advertisement links to. It works with SplashPresenter: initViews
 * creates the presenter, dismissLoading starts its countdown, and every navigation path cancels
 * that countdown before leaving. The SplashView callbacks below re-enable image clicks or open a
 * live room, video or web page. The advertisement record starts as a launch intent extra, can be
 * replaced by showSplashAd, and onClick reads whichever record is current. The shared
 * HYApplication.loginPageOpen flag is checked by the token-timeout listener and set whenever this
 * activity opens login.
 */
package com.albefen.jiuducaijing.activity.launch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.active.HYMoveableActivity;
import com.albefen.jiuducaijing.activity.active.HYShareEventActivity;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.activity.login.HYStairLoginActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.AdvertisingInfo;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.VideoSpageBean;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.SplashPresenter;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.view.SplashView;
import com.igexin.sdk.PushManager;

import rx.android.schedulers.AndroidSchedulers;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class HYSplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    //设置广告页显示时间
    public static Long skipDelay = 3L;
    @BindView(R.id.close_full_advertising)
    TextView closeFullAdvertising;
    @BindView(R.id.advertising_image)
    ImageView advertisingImage;
    /**
     * Holds "EQUAL" when the image should come from the local file, otherwise any other value.
     * dismissLoading replaces null with "" so the later equals call cannot throw.
     */
    private String advImgFlag;
    /**
     * The advertisement whose advtype drives onClick routing and whose opentime sets the
     * countdown.
     */
    private AdvertisingInfo.ResultBean advertising;
    /**
     * Stays null when no stored person exists; a null or empty value makes the skip button open
     * login instead of the main screen.
     */
    private String userType = null;
    //判断当前登录页是否已经被唤起
    private boolean isLoginStart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_advertising;
    }

    @Override
    protected void initViews() {
        presenter = new SplashPresenter(this, this);
        presenter.onStart2();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //关闭侧滑
        getSwipeBackLayout().setEnableGesture(false);
        //判断登录页是否被唤醒
        isLoginStart = getIntent().getBooleanExtra("isLoginStart", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Blocks clicks while setting up, subscribes to token-expiry events, loads the advertisement
     * image and starts the countdown. Clicks are enabled again before the countdown starts, so a
     * tap can't act on an advertisement that is not yet shown.
     */
    @Override
    public void dismissLoading() {
        //暂停广告点击
        advertisingImage.setClickable(false);
        //监听用户token失效
        addSubscription(RxBus.getInstance().toObservableWithCode(1219, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onTokenTimeout((Boolean) o);
                    }

                    public void onTokenTimeout(Boolean ob) {
                        LogUtils.logVerbose("TOKEN_TIME_OUT", "Login_Page_Open" + HYApplication.loginPageOpen);
                        //判断登陆页是否已经打开
                       if(!HYApplication.loginPageOpen){
                            PushManager.getInstance().unBindAlias(HYSplashActivity.this, UserInfo.getPerson().getUserid(), true);
                            //设置登录页面已经被打开
                            HYApplication.loginPageOpen = true;
                            Intent loginIntent = new Intent(HYSplashActivity.this, HYStairLoginActivity.class);
                            startActivity(loginIntent);
                        }
                    }
                }));

        //判断时候存在闪屏广告
        advertising = (AdvertisingInfo.ResultBean) getIntent().getSerializableExtra("AdvertisingInfo");
        advImgFlag = getIntent().getStringExtra("ADV_IMG");
        if (TextUtils.isEmpty(advImgFlag)) advImgFlag = "";

        PersonalDB person = UserInfo.getPerson();
        if (person != null)
            userType = person.getType();
        // Records the splash display event (10, 1); a click on the advertisement records (10, 2)
        // instead.
        BuriedPointTracker.sendBuriedPoint("", 10, 1);
        //启动Picasso图片加载
        Picasso picasso = Picasso.with(this);
        //显示启动广告
        RequestCreator requestCreator = advImgFlag.equals(SplashAdType.EQUAL.name())
                ? picasso.load(new File(Environment.getExternalStorageDirectory().getPath()
                + "/jiuducaijing/advertising.png")) : picasso.load(advertising.getImageurl());
        //恢复广告点击
        advertisingImage.setClickable(true);
        //显示广告图片
        requestCreator.config(Bitmap.Config.RGB_565)
                .transform(new ViewWidthTransformation(advertisingImage))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.mipmap.qdym).error(R.mipmap.qdym).into(advertisingImage);
        //启动页显示时间
        Long time = InputFilters.isNumeric(advertising.getOpentime()) ?
                Long.valueOf(Integer.valueOf(advertising.getOpentime()))
                : skipDelay;
        //发射图片广告显示时间
        presenter.startCountdown(time);
    }

    /**
     * interval equals skipDelayTime only when result parses to 0. With skipDelayTime 3, result "0"
     * opens the main screen and finishes. Result "2" only updates the skip label to 2s. A
     * non-numeric result makes parseInt throw.
     */
    @Override
    public void showSplashTimer(String result, Long skipDelayTime) {
        long interval = skipDelayTime - Integer.parseInt(result);
        if (interval == skipDelayTime) {
            Intent intent = new Intent(this, HYMainActivity.class);
            intent.putExtra("isLoginStart", isLoginStart);
            startActivity(intent);
            finish();
        } else {
            closeFullAdvertising.setText("跳过（" + result + "s）");
        }
    }

    /**
     * Shows only the locally cached advertisement file, falling back to the qdym image if the file
     * can't be loaded.
     */
    @Override
    public void hideSplash() {
        Picasso picasso = Picasso.with(this);
        //显示初始默认图片
        picasso.load(new File(Environment.getExternalStorageDirectory().getPath()
                + "/jiuducaijing/advertising.png")).config(Bitmap.Config.RGB_565)
                .transform(new ViewWidthTransformation(advertisingImage))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.mipmap.qdym).error(R.mipmap.qdym).into(advertisingImage);
    }

    /**
     * Same image selection as dismissLoading, but it is chosen by the enum instead of the intent
     * string.
     */
    @Override
    public void showSplashAd(SplashAdType adImage, AdvertisingInfo.ResultBean advertising) {
        Picasso picasso = Picasso.with(this);
        //判断下载与当前不相等的启动图片，相等的为最新图片设置缓存，显示本地缓存图片
        RequestCreator requestCreator = adImage == SplashAdType.EQUAL
                ? picasso.load(new File(Environment.getExternalStorageDirectory().getPath()
                + "/jiuducaijing/advertising.png")) : picasso.load(advertising.getImageurl());
        //显示广告图片
        requestCreator.config(Bitmap.Config.RGB_565)
                .transform(new ViewWidthTransformation(advertisingImage))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.mipmap.qdym).error(R.mipmap.qdym).into(advertisingImage);
        // Replacing the stored advertisement means later clicks route by this record's advtype and
        // ids.
        this.advertising = advertising;
        //恢复广告点击
        advertisingImage.setClickable(true);
    }

    @Override
    public void showSplashSkip() {
        //恢复广告点击
        advertisingImage.setClickable(true);
    }

    /**
     * Opens the live room for the loaded item and closes the splash. Extra keys differ from bean
     * names: "progname" takes the nickname, "types" takes clientversion, and status is turned into
     * a String by concatenation.
     */
    @Override
    public void showChoiceItem(ChoiceItemInfo.ResultBean resultBean) {
        //恢复广告点击
        advertisingImage.setClickable(true);
        Intent intent = new Intent(getApplicationContext(), HyLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomid", resultBean.getRoomid());
        bundle.putString("status", resultBean.getStatus()+"");
        bundle.putString("headimage", resultBean.getHeadimage());
        bundle.putString("roomnumber", resultBean.getRoomnumber());
        bundle.putString("progname", resultBean.getNickname());
        bundle.putString("wsurl", resultBean.getWsurl());
        bundle.putString("classifyid", resultBean.getClassifyid());
        bundle.putString("domain", resultBean.getDomain());
        bundle.putString("fx_title", resultBean.getFx_title());
        bundle.putString("types", resultBean.getClientversion());
        bundle.putString("roomimage", resultBean.getRoomimage());
        bundle.putString("shareimage", resultBean.getShareimage());
        bundle.putString("url_roomid", resultBean.getUrl_roomid());
        bundle.putString("roomcode", resultBean.getRoomcode());
        // Every advertisement-launched screen receives type_advertising "1".
        bundle.putString("type_advertising", "1");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void showSplashLoading() {
        //暂时恢复点击
        advertisingImage.setClickable(true);
    }

    /**
     * Opens the video detail page for the loaded video and closes the splash, passing the id,
     * click count, URL and title.
     */
    @Override
    public void showVideoSpage(VideoSpageBean.ResultBean resultBean) {
        //恢复广告点击
        advertisingImage.setClickable(true);
        Intent intent = new Intent(getApplicationContext(), HYVideoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("nid", resultBean.getNid());
        bundle.putString("clickCount", resultBean.getClickcount());
        bundle.putString("Videourl", resultBean.getVideourl());
        bundle.putString("videoTitle", resultBean.getTitle());
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void hideSplashLoading() {
        //恢复广告点击
        advertisingImage.setClickable(true);
    }

    /**
     * Opens HYIssueActivity with advurl extended by the device UUID, a fixed versionCode and
     * appType as query parameters. It assumes advurl has no query string of its own, since "?" is
     * appended unconditionally.
     */
    @Override
    public void showSplashError(String advurl) {
        //恢复广告点击
        advertisingImage.setClickable(true);
        Intent intent = new Intent(getApplicationContext(), HYIssueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", advurl + "?sPhoneSystemUuid=" + HYApplication.deviceUuid
                + "&versionCode=3.2.28&appType=2");
        bundle.putString("title", "股神争霸");
        bundle.putString("type_advertising", "1");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Handles both bound views; ButterKnife's debounced listener delivers the clicks.
     */
    @OnClick({R.id.advertising_image, R.id.close_full_advertising})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_full_advertising:
                //关闭动画及关闭SplashActivity
                presenter.cancelCountdown();
                //存在缓存则跳转首页
                if (!TextUtils.isEmpty(userType)) {
                    Intent mainActivity = new Intent(this, HYMainActivity.class);
                    mainActivity.putExtra("isLoginStart", isLoginStart);
                    startActivity(mainActivity);
                }else {
                    Intent intent = new Intent();
                    //设置登录页面已经被打开
                    HYApplication.loginPageOpen = true;
                    intent.setClass(this, HYStairLoginActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            //链接界面
            case R.id.advertising_image:
                //判断当前可以跳转界面
                boolean isOpen = true;
                Intent intent = new Intent();
                Class forward = null;
                switch (advertising.getAdvtype()) {
                    //开放课程
                    case "1":
                        forward = HYShareEventActivity.class;
                        Bundle bundle = new Bundle();
                        bundle.putString("url", advertising.getAdvurl());
                        bundle.putString("mImageUrl", advertising.getImageurl());
                        bundle.putString("title", "详情");
                        bundle.putString("type_advertising", "1");
                        intent.putExtras(bundle);
                        break;
                    //直播间
                    case "7":
                        advertisingImage.setClickable(false);
                        isOpen = false;
                        presenter.loadChoiceItems(advertising.getRoomid());
                        break;
                    //原生活动
                    case "5":
                        advertisingImage.setClickable(false);
                        isOpen = false;
                        presenter.loadActivities();
                        break;
                    case "2":
                        forward = HYShareEventActivity.class;
                        Bundle bundleShare = new Bundle();
                        bundleShare.putString("url", advertising.getAdvurl());
                        bundleShare.putString("mImageUrl", advertising.getImageurl());
                        bundleShare.putString("title", "详情");
                        bundleShare.putString("type_advertising", "1");
                        intent.putExtras(bundleShare);
                        break;
                    //结果界面
                    case "3":
                        forward = HYShareEventActivity.class;
                        Bundle bundleResult = new Bundle();
                        bundleResult.putString("url", advertising.getAdvurl());
                        bundleResult.putString("title", "详情");
                        bundleResult.putString("type_advertising", "1");
                        intent.putExtras(bundleResult);
                        break;
                    //h5活动
                    case "10":
                        forward = HYMoveableActivity.class;
                        Bundle bundleActivity = new Bundle();
                        bundleActivity.putString("url", advertising.getAdvurl());
                        bundleActivity.putString("activityid", advertising.getActivityid());
                        bundleActivity.putString("title", "活动详情");
                        bundleActivity.putString("type_advertising", "1");
                        intent.putExtras(bundleActivity);
                        break;
                    //指定老师
                    case "11":
                        isOpen = false;
                        if (!TextUtils.isEmpty(advertising.getTeacherid()) && !advertising.getTeacherid().equals("0")) {
                            //关闭动画及关闭SplashActivity
                            presenter.cancelCountdown();
                            Intent mainActivity = new Intent(this, HYMainActivity.class);
                            mainActivity.putExtra("isLoginStart", isLoginStart);
                            startActivity(mainActivity);
                            finish();
                            UserHomepageUtils.openUserHomepage(context2, advertising.getTeacherid(), true);
                        }
                        break;
                    //视频
                    case "9":
                        advertisingImage.setClickable(false);
                        isOpen = false;
                        presenter.loadVideoSpage(advertising.getNid());
                        break;
                    // Unknown advertisement types ignore the click and let the countdown continue.
                    default:
                        isOpen = false;
                        break;
                }
                if (isOpen) {
                    //发送点击广告的统计
                    BuriedPointTracker.sendBuriedPoint("", 10, 2);
                    //移除启动计时器
                    presenter.cancelCountdown();
                    intent.setClass(this, forward);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    //闪屏适配选择
    public enum SplashAdType {
        EQUAL, DIFFERENCE
    }
}
