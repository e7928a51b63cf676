/*
 * Shows the details of one VIP course. initData reads the course id from the launching intent and
 * shows a progress bar, requestData hands that id to CoursePresenter, and the presenter reports
 * back through the show methods, setShareInfo, hideProgress or showRequestError. The share fields
 * stay null until setShareInfo fills them, and onClick opens the share dialog only after that. It
 * passes the presenter the shareListener built in initShareListener. The dialog the presenter
 * returns is kept so the listener can dismiss it when sharing ends.
 */
package com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.widget.ControlableScrollView;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.contract.CourseDetailsView;
import com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.presenter.CoursePresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

/**
 * VIP学堂课程详情;
 */
public class CourseDetailsActivity extends BaseActivity implements CourseDetailsView {
    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.course_top_title)
    TextView courseTopTitle;
    @BindView(R.id.view_fx)
    LinearLayout viewFx;
    @BindView(R.id.course_coverPic)
    ImageView courseCoverPic;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.course_time)
    TextView courseTime;
    @BindView(R.id.course_price)
    TextView coursePrice;
    @BindView(R.id.course_collection)
    TextView courseCollection;
    @BindView(R.id.course_purchase)
    TextView coursePurchase;
    @BindView(R.id.course_reservation)
    TextView courseReservation;
    @BindView(R.id.course_buyNumber)
    TextView courseBuyNumber;
    @BindView(R.id.Introduction)
    TextView Introduction;
    @BindView(R.id.ScrollView_Teacher)
    ControlableScrollView ScrollViewTeacher;
    @BindView(R.id.progressBar_Login)
    ProgressBar progressBarLogin;

    /**
     * Created with this activity as its view, so the presenter's results come back through the
     * CourseDetailsView methods below.
     */
    private CoursePresenter presenter = new CoursePresenter(this);
    private String courseId;
    /**
     * Set from the presenter's return value on each share click and null until the first one, so
     * the listener checks it before dismissing.
     */
    Dialog shareDialog;
    String shareTitle , shareContent , shareUrl , shareImage;
    public UMShareListener shareListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    public void initView() {
        setContentView(getLayoutId());
    }

    @Override
    public void initData() {
        // The share area stays unclickable until setShareInfo has stored share data and enables it
        // again.
        viewFx.setClickable(false);
        // The launching intent must carry extras. getString yields null when the courseId key is
        // absent, and requestData passes that value on unchanged.
        courseId = getIntent().getExtras().getString("courseId");
        progressBarLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestData() {
        // Relies on initData having set courseId first.
        presenter.loadCourseDetails(this,courseId);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initShareListener() {
        shareListener = new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                if(shareDialog != null){
                    shareDialog.dismiss();
                }
                // Saving to WeChat favorites is reported as a collection, and every other platform
                // as a share.
                if("WEIXIN_FAVORITE".equals(platform.name())){
                    ToastUtils.show(CourseDetailsActivity.this, " 收藏成功啦");
                }else{
                    ToastUtils.show(CourseDetailsActivity.this, " 分享成功啦");
                }
            }

            // Shows a failure toast and logs the cause's message when there is one; unlike
            // onResult and onCancel, it leaves the dialog open.
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.show(CourseDetailsActivity.this, " 分享失败啦");
                if(t!=null){
                    Log.d("throw","throw:"+t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if(shareDialog != null){
                    shareDialog.dismiss();
                }
                ToastUtils.show(CourseDetailsActivity.this,  " 分享取消了");
            }
        };
    }

    @Override
    public void initEvents() {

    }

    @OnClick({R.id.out_log, R.id.view_fx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.out_log:
                finish();
                break;
            case R.id.view_fx: //分享
                // Title and content must both be non-null; the URL and image are passed on even if
                // they are null.
                boolean isHaveShare = shareTitle != null & shareContent != null;
                if(isHaveShare){
                    shareDialog = presenter.showShareDialog(this ,shareListener ,shareTitle ,shareContent ,shareUrl ,shareImage);
                }
                break;
        }
    }


    @Override
    public void showTitle(String titleText) {
        if(titleText != null){
            courseTitle.setText(titleText);
            courseTopTitle.setText(titleText);
        }
    }

    @Override
    public void showTime(String courseTimeText) {
        if(courseTimeText != null){
            // Prefixes the broadcast start label; a null time leaves the previous text in place.
            courseTime.setText("开播时间："+ courseTimeText);
        }
    }

    @Override
    public void showPrice(String priceText) {
        if(priceText != null){
            coursePrice.setText(priceText);
        }
    }

    @Override
    public void showBuyNumber(String buyNumberText) {
        // There is no null check here, so a null count is concatenated as the literal text null.
        courseBuyNumber.setText("已购"+ buyNumberText + "人");
    }

    @Override
    public void showCoverPic(String coverPicUrl) {
        // A null or empty URL starts no load and leaves the view as it was.
        if(coverPicUrl != null && !"".equals(coverPicUrl)){
            Object tag = new Object();
            // Decodes as RGB_565, which uses 2 bytes per pixel instead of 4 for ARGB_8888. It
            // neither reads nor writes Picasso's memory cache, so each open loads the image again.
            // The same placeholder image is shown while loading and on failure.
            Picasso.with(this)
                    .load(coverPicUrl)
                    .config(Bitmap.Config.RGB_565)
                    .tag(tag)
                    .transform(new ViewWidthTransformation(courseCoverPic))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into(courseCoverPic);
        }
    }

    @Override
    public void showTeacher(String teacherText) {

    }

    @Override
    public void showTeacherPic(String teacherPicUrl) {

    }

    @Override
    public void showIntroduction(String introductionText) {
        if(introductionText != null){
            Introduction.setText(introductionText);
        }
    }

    @Override
    public void showOutline(String outlineText) {

    }

    @Override
    public void showPurchaseLimit(String purchaseText) {
        // The purchase limit, collection and reservation counts are labelled without null checks,
        // the same as the bought count.
        coursePurchase.setText("限购 " + purchaseText);
    }

    @Override
    public void showCollectionCount(String collectText) {
        courseCollection.setText("收藏 " + collectText);
    }

    @Override
    public void showReservationCount(String reservationText) {
        courseReservation.setText("预约 " + reservationText);
    }

    /**
     * Stores the four share values that onClick reads and makes the share area clickable.
     */
    @Override
    public void setShareInfo(String theShareTitle , String theShareContent , String theShareUrl ,String theShareImage) {
        shareTitle = theShareTitle ;
        shareContent = theShareContent;
        shareUrl = theShareUrl;
        shareImage = theShareImage;
        viewFx.setClickable(true);
    }

    /**
     * Hides the spinner shown in initData, as hideProgress does, and asks the user to retry.
     */
    @Override
    public void showRequestError() {
        progressBarLogin.setVisibility(View.GONE);
        ToastUtils.show(this,"请求失败,请重试。");
    }

    @Override
    public void hideProgress() {
        progressBarLogin.setVisibility(View.GONE);
    }
}
