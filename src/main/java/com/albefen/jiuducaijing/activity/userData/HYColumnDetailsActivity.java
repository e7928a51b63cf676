/*
 * Shows one paid column, picked by the "sid" extra, as a collapsing header with cover, price and
 * buyer count over two tabs: a web intro page and a chapter list. It also carries buy and share
 * flows. The presenter is created in initViews; dismissLoading then wires the listeners, creates
 * the share dialog and requests the details, which showColumnDetails renders into the header and
 * tabs. A purchase runs from onBuyClick through the balance check in showPayAccount to the
 * presenter. It ends in markPurchased (from hideLoading or an RxBus event) or in onRefresh or
 * showEmptyView. The flags buyStatus, isOwned and buying are shared by these callbacks and gate
 * the buy buttons.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.flyco.tablayout.SlidingTabLayout;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.adapter.ContentPagerAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.ColumnDetailsInfo;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.fragment.userData.HYColumnListFragment;
import com.albefen.jiuducaijing.fragment.userData.HYWebFragment;
import com.albefen.jiuducaijing.presenter.UserPresenter2;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ShareDialog;
import com.albefen.jiuducaijing.utils.ShareUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.view.UserAccountView2;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class HYColumnDetailsActivity extends BaseActivity<UserPresenter2> implements UserAccountView2, ShareUtils.ShareCallback {
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.column_details_ll)
    LinearLayout columnDetailsLl;
    @BindView(R.id.column_details_title_buy)
    TextView columnDetailsTitleBuy;
    @BindView(R.id.column_details_buy)
    TextView columnDetailsBuy;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tl_content)
    SlidingTabLayout tlContent;
    @BindView(R.id.column_details_back)
    ImageView columnDetailsBack;
    @BindView(R.id.column_details_share)
    ImageView columnDetailsShare;
    @BindView(R.id.column_details_title)
    TextView columnDetailsTitle;
    @BindView(R.id.column_details_title_bg)
    ImageView columnDetailsTitleBg;
    @BindView(R.id.column_details_name)
    TextView columnDetailsName;
    @BindView(R.id.coulumn_details_time)
    TextView coulumnDetailsTime;
    @BindView(R.id.column_details_price)
    TextView columnDetailsPrice;
    @BindView(R.id.column_details_buyCount)
    TextView columnDetailsBuyCount;
    @BindView(R.id.column_details_header)
    ImageView columnDetailsHeader;
    @BindView(R.id.column_details_price_ll)
    LinearLayout columnDetailsPriceLl;
    @BindView(R.id.column_details_buyCount_ll)
    LinearLayout columnDetailsBuyCountLl;
    private String headImage;
    private ArrayList<ColumnDetailsInfo.ResultBean.ListBean> list;
    private HYWebFragment webFragment;
    private HYColumnListFragment columnListFragment;
    private String price;
    /**
     * True once the column counts as bought: the server reports it, the user is the author, it is
     * already paid, or markPurchased ran; onBuyClick ignores taps while it is true.
     */
    private boolean buyStatus;
    private String imgUrl;
    private String title;
    private String info;
    /**
     * Column id from the launching extras, passed to every presenter request made here: details,
     * share link and signature check.
     */
    private String sid;
    /**
     * Created in dismissLoading; showMessage and the share result callbacks dereference it, so
     * they depend on dismissLoading having run first.
     */
    private ShareDialog shareHelper;
    /**
     * True when the logged-in user authored the column or it is already paid; it keeps the
     * collapsed-bar buy button hidden and is handed to the tabs as "disBuy".
     */
    private boolean isOwned;
    /**
     * Set while a purchase is pending so repeated buy taps don't fetch the account again; cleared
     * by markPurchased, onRefresh and showEmptyView.
     */
    private boolean buying;

    @Override
    protected void handleExtras(Bundle extras) {
        // extras is dereferenced directly, so the launching intent must carry a Bundle; a missing
        // key leaves sid null.
        sid = extras.getString("sid");
    }

    @Override
    protected void initViews() {
        presenter = new UserPresenter2(this, context2);
        presenter.onStart2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hycolumn_details;
    }

    @Override
    public void dismissLoading() {
        setShareEnabled(true);
        // The dialog reports share outcomes back to this activity through the ShareCallback
        // methods onResult2, onCancel2 and onError2.
        shareHelper = new ShareDialog(this).setShareListener(this);
        presenter.loadColumnDetails(sid);
        // Fade in the title bar as the header collapses
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            float totalScrollRange = appBarLayout.getTotalScrollRange();
            // Alpha is the fraction of the header scrolled away: with a total range of 300 and an
            // offset of -150, v is 0.5, and at full collapse it reaches 1; a zero offset takes the
            // first branch, which never uses v.
            float v = Math.abs(verticalOffset) / totalScrollRange;
            // Fully expanded: opaque content over a transparent background, white back icon, share
            // button shown, title hidden.
            if (Math.abs(verticalOffset) == 0) {
                columnDetailsLl.setAlpha(1);
                columnDetailsLl.setBackgroundColor(Color.parseColor("#00ffffff"));
                columnDetailsBack.setImageDrawable(getResources().getDrawable(R.mipmap.back_white));
                columnDetailsShare.setVisibility(View.VISIBLE);
                columnDetailsTitle.setVisibility(View.INVISIBLE);
            } else {
                columnDetailsLl.setAlpha(v);
                // Fully collapsed is the only state where the bar's buy button can appear, and
                // then only for columns the user doesn't own.
                if (totalScrollRange == Math.abs(verticalOffset)) {
                    columnDetailsLl.setBackgroundColor(Color.parseColor("#ffffff"));
                    if (isOwned) {
                        columnDetailsTitleBuy.setVisibility(View.GONE);
                    } else {
                        columnDetailsTitleBuy.setVisibility(View.VISIBLE);
                    }
                    columnDetailsBack.setImageDrawable(getResources().getDrawable(R.mipmap.back_black));
                    columnDetailsShare.setVisibility(View.GONE);
                    columnDetailsTitle.setVisibility(View.VISIBLE);
                } else {
                    // Partly collapsed: white bar with the title, and both the buy and share
                    // buttons hidden.
                    columnDetailsLl.setBackgroundColor(Color.parseColor("#ffffff"));
                    columnDetailsTitleBuy.setVisibility(View.GONE);
                    columnDetailsBack.setImageDrawable(getResources().getDrawable(R.mipmap.back_black));
                    columnDetailsShare.setVisibility(View.GONE);
                    columnDetailsTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        columnDetailsTitleBuy.setOnClickListener(v -> onBuyClick());
        columnDetailsBuy.setOnClickListener(v -> onBuyClick());
        columnDetailsBack.setOnClickListener(v -> finish());
        // Sharing needs imgUrl, which only showColumnDetails sets, so taps before the details
        // arrive do nothing; the link result is then used by showMessage to open the dialog.
        columnDetailsShare.setOnClickListener(v -> {
            if (ClickThrottle.isClickAllowed()) {
                if (!TextUtils.isEmpty(imgUrl)) {
                    shareHelper.getShareAction().setImageUrl(imgUrl).setTitle(title).setContent(info);
                    presenter.loadShareLink(sid);
                }
            }
        });
        // Any event posted under code 1019 with a Boolean payload marks the column purchased; the
        // payload value itself is ignored.
        addSubscription(RxBus.getInstance().toObservableWithCode(1019, Boolean.class)
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        onBuyResult((Boolean) t);
                    }

                    public void onBuyResult(Boolean result) {
                        markPurchased();
                    }
                }));
    }

    /**
     * Taps are ignored once bought, when ClickThrottle refuses them, or while a purchase is
     * pending; otherwise the account balance is requested and the decision continues in
     * showPayAccount.
     */
    public void onBuyClick() {
        if (buyStatus)
            return;
        if (ClickThrottle.isClickAllowed()) {
            if (!buying)
                presenter.loadUserAccount();
        }
    }

    /**
     * The first call builds both tabs from one shared Bundle holding the chapter list, both
     * purchase flags and the intro URL; later calls, such as the reload after markPurchased, reuse
     * the same fragments and only push the new URL and list.
     */
    private void setupTabs(String url) {
        if (webFragment == null) {
            String[] mTitles = {"简介", "目录"};
            List<Fragment> mFragmentList = new ArrayList<>();
            webFragment = new HYWebFragment();
            columnListFragment = new HYColumnListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", list);
            bundle.putBoolean("buyStatus", buyStatus);
            bundle.putBoolean("disBuy", isOwned);
            // The user's token (empty when nobody is logged in) and fixed app parameters are
            // appended with a leading "&", so "…?id=5" becomes
            // "…?id=5&accesstoken=abc&appType=2&versionCode=3.2.28".
            bundle.putString("url", url + "&accesstoken=" + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken()) + "&appType=2&versionCode=" + "3.2.28");
            columnListFragment.setArguments(bundle);
            webFragment.setArguments(bundle);
            mFragmentList.add(webFragment);
            mFragmentList.add(columnListFragment);
            ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
            vpContent.setAdapter(adapter);
            tlContent.setViewPager(vpContent);
        } else {
            webFragment.loadUrlAndMarkPurchased(url + "&accesstoken=" + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken()) + "&appType=2&versionCode=" + "3.2.28");
            columnListFragment.showList(list);
        }
    }

    @Override
    public void showColumnDetails(ColumnDetailsInfo.ResultBean result) {
        imgUrl = result.getImgurl();
        title = result.getTitle();
        info = result.getInfo();
        headImage = result.getHeadimage();
        list = result.getList();
        price = result.getPrice();
        // getIsBuy, getUserId and getIsPay are compared by calling equals on the returned values,
        // and UserInfo.getPerson() is dereferenced, so all of these must be non-null here.
        if (result.getIsBuy().equals("1")) {
            buyStatus = true;
        } else {
            buyStatus = false;
        }
        // The author counts as a buyer: buyStatus is forced true and every price and buy control
        // is hidden.
        if (result.getUserId().equals(UserInfo.getPerson().getUserid())) {
            isOwned = true;
            buyStatus = true;
            columnDetailsTitleBuy.setVisibility(View.GONE);
            columnDetailsBuy.setVisibility(View.GONE);
            columnDetailsPriceLl.setVisibility(View.GONE);
        } else {
            isOwned = false;
            columnDetailsBuy.setVisibility(View.VISIBLE);
        }
        // An already-paid column overrides the earlier branches: the buyer-count row is hidden
        // too, and isOwned is set even for non-authors.
        if (result.getIsPay().equals("1")) {
            columnDetailsPriceLl.setVisibility(View.GONE);

            isOwned = true;
            buyStatus = true;
            columnDetailsTitleBuy.setVisibility(View.GONE);
            columnDetailsBuy.setVisibility(View.GONE);
            columnDetailsBuyCountLl.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(headImage))
            Glide.with(context2).load(headImage).into(columnDetailsHeader);
        if (!TextUtils.isEmpty(imgUrl))
            Glide.with(context2).load(imgUrl).crossFade(1000).bitmapTransform(new BlurTransformation(context2, 12, 1)).into(columnDetailsTitleBg);
        columnDetailsName.setText(title);
        coulumnDetailsTime.setText(result.getUpdatetime());
        // The raw price string is shown with a unit suffix; showPayAccount later parses the same
        // string as an integer.
        columnDetailsPrice.setText(price + "钻");
        columnDetailsTitle.setText(title);
        columnDetailsBuyCount.setText(result.getBuyNum());
        // The labels follow the final buyStatus, so the author and paid cases always end in the
        // gray purchased style.
        if (!buyStatus) {
            columnDetailsTitleBuy.setText("购买");
            columnDetailsTitleBuy.setBackgroundResource(R.drawable.background_red_corner14_shape);
            columnDetailsBuy.setText("购买");
            columnDetailsBuy.setBackgroundResource(R.drawable.background_red_corner14_shape);
        } else {
            columnDetailsTitleBuy.setText("已购买");
            columnDetailsTitleBuy.setBackgroundResource(R.drawable.background_gray_corner14_shape);
            columnDetailsBuy.setText("已购买");
            columnDetailsBuy.setBackgroundResource(R.drawable.background_gray_corner14_shape);
        }
        // Tabs are built or refreshed last, after buyStatus and isOwned are final, because the
        // first build copies both into the fragment arguments.
        setupTabs(result.getH5_url_info());
    }

    @Override
    public void showPayAccount(UserAccount.ResultBean result) {
        // Both the balance and the price are parsed as integers, and a non-numeric value throws
        // NumberFormatException; with price 30, a balance of 50 opens the pay dialog and a balance
        // of 20 opens the recharge dialog.
        if (Integer.parseInt(result.getNinemoney()) >= Integer.parseInt(price)) {
            new AlertDialogBuilder(context2)
                    .create()
                    .setMessageHighlight("\n\n购买此专栏需支付" + price + "钻石\n\n", price, "#e51c23")
                    .setPositiveButton("去支付", v -> {
                        // Flips buying, normally from false to true because onBuyClick only
                        // proceeds while it is false, which blocks further account requests until
                        // a result callback clears it.
                        buying = !buying;
                        presenter.verifySignature(sid);
                    })
                    .setNegativeButton("取消", v -> {
                    })
                    .show();
        } else {
            new AlertDialogBuilder(context2)
                    .create()
                    .setMessageHighlight("\n\n您的钻石余额(" + result.getNinemoney() + ")不足，请充值\n\n", result.getNinemoney(), "#e51c23")
                    .setPositiveButton("去充值", v -> startActivity(new Intent(this, HYRechargeActivity.class)))
                    .setNegativeButton("取消", v -> {
                    })
                    .show();
        }
    }

    @Override
    public void onRefresh() {
        // Purchase failure: clears buying so the user can tap buy again.
        ToastUtils.showToast("购买失败,请重试");
        buying = false;
    }

    @Override
    public void showEmptyView() {
        // Clears buying, then offers a recharge without repeating the amount.
        buying = false;
        new AlertDialogBuilder(context2)
                .create()
                .setMessage("\n您的钻石余额不足\n请立即前往充值\n")
                .setPositiveButton("确认", v -> startActivity(new Intent(this, HYRechargeActivity.class)))
                .setNegativeButton("取消", v -> {
                })
                .show();
    }

    @Override
    public void hideLoading() {
        // Routed straight to markPurchased, so any call to hideLoading is treated as a completed
        // purchase.
        markPurchased();
    }

    /**
     * Switches both buttons to the gray purchased style, clears buying, sets buyStatus, then
     * reloads the details so showColumnDetails and setupTabs refresh the header and tabs from the
     * server.
     */
    public void markPurchased() {
        columnDetailsTitleBuy.setText("已购买");
        columnDetailsTitleBuy.setBackgroundResource(R.drawable.background_gray_corner14_shape);
        columnDetailsBuy.setText("已购买");
        columnDetailsBuy.setBackgroundResource(R.drawable.background_gray_corner14_shape);
        buying = false;
        buyStatus = true;
        presenter.loadColumnDetails(sid);
    }

    @Override
    public void showMessage(String message) {
        // The message is used as the share link; shareHelper already exists at this point because
        // dismissLoading created it.
        shareHelper.setShareUrl(message);
        shareHelper.show();
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onResult2(SHARE_MEDIA platform) {
        ToastUtils.showToast("分享成功");
        // Every share outcome closes the dialog, and only success also shows a toast.
        shareHelper.dismiss();
    }

    @Override
    public void onCancel2() {
        shareHelper.dismiss();
    }

    @Override
    public void onError2() {
        shareHelper.dismiss();
    }
}
