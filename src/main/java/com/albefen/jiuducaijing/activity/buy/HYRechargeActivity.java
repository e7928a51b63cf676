/*
 * Runs a recharge screen where the user picks one of six fixed amounts, picks WeChat Pay or
 * Alipay, and pays, while the current balance is shown on the page. Tapping pay asks PayPresenter
 * to create an order and shows a waiting overlay. The presenter answers through the PayView
 * callbacks (showAliPay, showWeChatPay, showPayError), and each of them hides the overlay again.
 * The order number they store in the static orderNo is later passed to queryOrderStatus. That
 * query is sent when an Alipay result reaches payHandler with status 9000, or when a WeChat result
 * event arrives on RxBus. A successful query answer (showPayInfo) reloads the account so the
 * balance text is refreshed.
 */
package com.albefen.jiuducaijing.activity.buy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.schedulers.Schedulers;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.alipay.AlipayResult;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.AliPay;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.WeChatPay;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.PayPresenter;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.PageNavigator;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.PayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Implements PayView so PayPresenter can hand its results back to the screen. The base class is
 * parameterised with PayPresenter, and the protected presenter field is assigned in initViews.
 */
public class HYRechargeActivity extends BaseActivity<PayPresenter> implements PayView {

    @BindView(R.id.tv_balanceNum)
    TextView tvBalanceNum;//充值后余额数
    @BindView(R.id.ll_grid1)
    LinearLayout llGrid1;
    @BindView(R.id.ll_grid2)
    LinearLayout llGrid2;
    @BindView(R.id.ll_grid3)
    LinearLayout llGrid3;
    @BindView(R.id.ll_firstRow)
    LinearLayout llFirstRow;
    @BindView(R.id.ll_grid4)
    LinearLayout llGrid4;
    @BindView(R.id.ll_grid5)
    LinearLayout llGrid5;
    @BindView(R.id.ll_grid6)
    LinearLayout llGrid6;
    /**
     * Waiting overlay: pay() shows it, and showAliPay, showWeChatPay, showPayError or a back press
     * hide it.
     */
    @BindView(R.id.ll_wait)
    LinearLayout llWait;
    @BindView(R.id.btn_pay)
    Button mPayBtn;//点击数字，此按钮展示金额

    @BindView(R.id.iv_selected_wx)
    ImageView ivSelectedWX;
    @BindView(R.id.iv_selected_alipay)
    ImageView ivSelectedAliPay;
    @BindView(R.id.read_agreement_img)
    ImageView mReadAgreementImg;

    @BindView(R.id.money1_tv)
    TextView mMoneyTv1;
    @BindView(R.id.money2_tv)
    TextView mMoneyTv2;
    @BindView(R.id.money3_tv)
    TextView mMoneyTv3;
    @BindView(R.id.money4_tv)
    TextView mMoneyTv4;
    @BindView(R.id.money5_tv)
    TextView mMoneyTv5;
    @BindView(R.id.money6_tv)
    TextView mMoneyTv6;
    @BindView(R.id.diamond1_tv)
    TextView mDiamondTv1; //点击数字，此文字色值变为红色
    @BindView(R.id.diamond2_tv)
    TextView mDiamondTv2;
    @BindView(R.id.diamond3_tv)
    TextView mDiamondTv3;
    @BindView(R.id.diamond4_tv)
    TextView mDiamondTv4;
    @BindView(R.id.diamond5_tv)
    TextView mDiamondTv5;
    @BindView(R.id.diamond6_tv)
    TextView mDiamondTv6;

    /**
     * Static, so it is shared by every instance and outlives this activity. It is written by
     * showAliPay and showWeChatPay and read by queryOrder and payHandler, so a status query always
     * uses the most recently created order.
     */
    private static String orderNo;
    /**
     * Starts at SIX to match selectedGoodsId "1". selectAmount uses it to know which grid to reset
     * to the normal look.
     */
    private RechargeAmount selectedAmount = RechargeAmount.SIX;
    /**
     * Both stay null until dismissLoading loads them, and selectAmount applies them to the grid
     * backgrounds.
     */
    private Drawable selectedBackground,normalBackground;
    private int selectedTextColor = Color.parseColor("#be2632"),normalTextColor = Color.parseColor("#000000");//选中是红色，默认黑色
    //是否同意协议
    private boolean agreementChecked = true;
    /**
     * 1 sends pay() to payByWeChat and 2 to payByAlipay. No other value is ever assigned.
     */
    private int payType = 1;
    /**
     * Goods id "1" to "6" matching grids 1 to 6. It is set alongside the amount in onClick and
     * sent to the presenter by pay().
     */
    private String selectedGoodsId = "1";

    /**
     * Created in initPayEnvironment. showWeChatPay calls sendReq on it, so a WeChat order must not
     * be shown before that setup has run.
     */
    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay;
    }

    @Override
    protected void initViews() {
        // The presenter is given this activity both as the context and as the PayView that
        // receives its callbacks.
        presenter = new PayPresenter(this, this);
        presenter.onStart2();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //埋点统计
        BuriedPointTracker.sendBuriedPoint(1,1, 112);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //埋点统计
        BuriedPointTracker.sendBuriedPoint(2,1, 112);
    }

    /**
     * This PayView callback is where the screen's pay setup happens: the selection drawables are
     * loaded first, then initPayEnvironment runs. Until this has been called, selectAmount has no
     * drawables to apply and wxApi is null.
     */
    @Override
    public void dismissLoading() {
        Resources resources = getBaseContext().getResources();
        selectedBackground = resources.getDrawable(R.drawable.background_square_selected);
        normalBackground = resources.getDrawable(R.drawable.background_square_gray);
        initPayEnvironment();
    }
    private void initPayEnvironment() {
        //加载页面信息
        presenter.loadAccount();
        // Creates the WeChat API with the application context and registers the same app id.
        // sendReq is used on this instance later.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //微信支付结果事件，收到后查询订单
        addSubscription(RxBus.getInstance().toObservableWithCode(16,Boolean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The Boolean payload is cast but never inspected, so any event sent with
                        // code 16 leads to a status query for the current orderNo.
                        Boolean result = (Boolean) o;
                        onPayEventReceived(result);
                    }

                    public void onPayEventReceived(Boolean result) {
                            queryOrder();
                    }
                }));

    }
    @Override
    public void showPayAccount(UserAccount account) {
        // If the result bean is null, the balance text is left as it was. If only the amount is
        // null, "0" is shown instead.
        UserAccount.ResultBean result = account.getResult();
        if (result != null) {
            String ninemoney = result.getNinemoney();
           tvBalanceNum.setText(ninemoney==null?"0":ninemoney);
        }
    }

    @Override
    public void showAliPay(AliPay alipay) {
        if(alipay != null){
            String result = alipay.getResult();
            // The order number is stored even when the checks below fail, so a later query may use
            // an empty or null value.
            orderNo = alipay.getOut_trade_no();
            // Both the payment string and the order number must be non-empty before the Alipay SDK
            // is started. Otherwise a toast says the order cannot be fetched.
            if(result != null && result.length() > 0 && orderNo!= null && orderNo.length()>0){
                //提交时间
                LogUtils.logDebug("提交时间",result+"++"+alipay.getCurrent_time());
                // payHandler is passed in, and its ALIPAY_RESULT case reads the Map in msg.obj.
                presenter.startAlipayAsync(result,this,payHandler);
            }else {
                ToastUtils.showToast("暂时无法获取订单信息");
            }
        }
        // Runs even when alipay is null, so the overlay is always cleared.
        llWait.setVisibility(View.GONE);
    }

    @Override
    public void showWeChatPay(WeChatPay weChatPay) {
        WeChatPay.ResultBean result = weChatPay.getResult();
        orderNo = weChatPay.getOut_trade_no();
        // buildPayRequest may give null, in which case nothing is sent to WeChat. The overlay
        // below is hidden either way, because only sendReq is guarded by the if.
        PayReq request = presenter.buildPayRequest(result);
        if (request != null) wxApi.sendReq(request);
            llWait.setVisibility(View.GONE);
    }

    @Override
    public void showPayInfo(BaseInfo info) {
        //已支付，刷新数据
        presenter.loadAccount();
        ToastUtils.showToast("充值成功");
    }

    @Override
    public void showPayError(String error) {
        // The error text passed in is not shown; every failure gets the same fixed toast.
        ToastUtils.showToast("网络连接错误");
        llWait.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.read_agreement_img, R.id.ll_grid1, R.id.ll_grid2, R.id.ll_grid3, R.id.ll_grid4, R.id.ll_grid5, R.id.ll_grid6, R.id.ll_wait, R.id.btn_recharge_WX, R.id.btn_recharge, R.id.btn_pay, R.id.detail_tv,R.id.tv_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.back:
                finish();
                break;
            //选择充值金额
            case R.id.ll_grid1:
                // Each grid case updates three things together: the highlight, the pay button
                // label and the goods id. Tapping the grid that is already selected still rewrites
                // the label and the id, because only the highlight change returns early.
                selectAmount(RechargeAmount.SIX);
                selectedGoodsId = "1";
                mPayBtn.setText("立即付款：6元");
                break;
            case R.id.ll_grid2:
                selectAmount(RechargeAmount.THIRTY);
                mPayBtn.setText("立即付款：30元");
                selectedGoodsId = "2";
                break;
            case R.id.ll_grid3:
                selectAmount(RechargeAmount.NINETY_EIGHT);
                mPayBtn.setText("立即付款：98元");
                selectedGoodsId = "3";
                break;
            case R.id.ll_grid4:
                selectAmount(RechargeAmount.TWO_HUNDRED_EIGHTY_EIGHT);
                mPayBtn.setText("立即付款：288元");
                selectedGoodsId = "4";
                break;
            case R.id.ll_grid5:
                selectAmount(RechargeAmount.SIX_HUNDRED_NINETY_EIGHT);
                mPayBtn.setText("立即付款：698元");
                selectedGoodsId = "5";
                break;
            case R.id.ll_grid6:
                selectAmount(RechargeAmount.ONE_THOUSAND_NINETY_EIGHT);
                mPayBtn.setText("立即付款：1098元");
                selectedGoodsId = "6";
                break;
            case R.id.read_agreement_img:
                // While the agreement is unchecked, the pay button is not clickable, which is how
                // pay() is kept from running.
                toggleAgreement();
                break;
            //微信
            case R.id.btn_recharge_WX:
                // The two check icons are swapped so that only the chosen method shows ok_circle.
                payType = 1;
                ivSelectedWX.setImageResource(R.mipmap.ok_circle);
                ivSelectedAliPay.setImageResource(R.mipmap.hollow_circle);
                break;
            //支付宝
            case R.id.btn_recharge:
                payType = 2;
                ivSelectedWX.setImageResource(R.mipmap.hollow_circle);
                ivSelectedAliPay.setImageResource(R.mipmap.ok_circle);

                break;
            //马上付款
            case R.id.btn_pay:
                pay();
                break;
            case R.id.detail_tv:
                startActivity(new Intent(this, HYRecordActivity.class));
                break;
            case R.id.tv_agreement:
                LogUtils.logInfo("Pdisclaimer","Pdisclaimer");
                // Opens the recharge agreement page in HYIssueActivity through navigator, with the
                // given title.
                navigator.startPage("https://www.finance-app.example/prechargement?versionCode=3.2.28&appType=2",this, HYIssueActivity.class,"用户充值协议");
                break;
            default:
                break;
        }

    }
    /**
     * An instance field initialised when the object is built, so it is ready before any click
     * despite its position below onClick.
     */
    PageNavigator navigator = new PageNavigator();

    /**
     * The overlay is shown right after the request, whatever the payType. It is only hidden again
     * by a presenter callback or by a back press.
     */
    private void pay() {
        if (payType == 1) {
            presenter.payByWeChat(selectedGoodsId);
        } else if (payType == 2) {
            presenter.payByAlipay(selectedGoodsId);
        }
        llWait.setVisibility(View.VISIBLE);
    }

    //查询订单状态
    public void queryOrder() {
        // Sends the stored orderNo. The answer arrives in showPayInfo on success or showPayError
        // on failure.
        presenter.queryOrderStatus(orderNo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // First back press while the overlay is visible only hides it; a back press without the
        // overlay closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (llWait.getVisibility() == View.VISIBLE) {
                llWait.setVisibility(View.GONE);
            } else finish();
        }
        // Returns true for every key, so no key event is passed on to the default handling.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Highlights the new grid and then resets the old one, in that order. Example: selected SIX,
     * tap grid 3 → money3/diamond3 turn red and grid3 gets the selected background, then grid1
     * goes back to black and gray, and selectedAmount becomes NINETY_EIGHT.
     */
    private void selectAmount(RechargeAmount amount) {
        // Reselecting the current amount does nothing; without this the grid would be reset to
        // normal right after being highlighted.
        if (amount == selectedAmount) return;
        // The final else branch covers ONE_THOUSAND_NINETY_EIGHT, so each enum value maps to
        // exactly one grid.
        if (amount == RechargeAmount.SIX) {
            mMoneyTv1.setTextColor(selectedTextColor);
            mDiamondTv1.setTextColor(selectedTextColor);
            llGrid1.setBackground(selectedBackground);
        } else if (amount == RechargeAmount.THIRTY) {
            mMoneyTv2.setTextColor(selectedTextColor);
            mDiamondTv2.setTextColor(selectedTextColor);
            llGrid2.setBackground(selectedBackground);
        } else if (amount == RechargeAmount.NINETY_EIGHT) {
            mMoneyTv3.setTextColor(selectedTextColor);
            mDiamondTv3.setTextColor(selectedTextColor);
            llGrid3.setBackground(selectedBackground);
        } else if (amount == RechargeAmount.TWO_HUNDRED_EIGHTY_EIGHT) {
            mMoneyTv4.setTextColor(selectedTextColor);
            mDiamondTv4.setTextColor(selectedTextColor);
            llGrid4.setBackground(selectedBackground);
        } else if (amount == RechargeAmount.SIX_HUNDRED_NINETY_EIGHT) {
            mMoneyTv5.setTextColor(selectedTextColor);
            mDiamondTv5.setTextColor(selectedTextColor);
            llGrid5.setBackground(selectedBackground);
        } else {
            mMoneyTv6.setTextColor(selectedTextColor);
            mDiamondTv6.setTextColor(selectedTextColor);
            llGrid6.setBackground(selectedBackground);
        }
        if (selectedAmount == RechargeAmount.SIX) {
            mMoneyTv1.setTextColor(normalTextColor);
            mDiamondTv1.setTextColor(normalTextColor);
            llGrid1.setBackground(normalBackground);
        } else if (selectedAmount == RechargeAmount.THIRTY) {
            mMoneyTv2.setTextColor(normalTextColor);
            mDiamondTv2.setTextColor(normalTextColor);
            llGrid2.setBackground(normalBackground);
        } else if (selectedAmount == RechargeAmount.NINETY_EIGHT) {
            mMoneyTv3.setTextColor(normalTextColor);
            mDiamondTv3.setTextColor(normalTextColor);
            llGrid3.setBackground(normalBackground);
        } else if (selectedAmount == RechargeAmount.TWO_HUNDRED_EIGHTY_EIGHT) {
            mMoneyTv4.setTextColor(normalTextColor);
            mDiamondTv4.setTextColor(normalTextColor);
            llGrid4.setBackground(normalBackground);
        } else if (selectedAmount == RechargeAmount.SIX_HUNDRED_NINETY_EIGHT) {
            mMoneyTv5.setTextColor(normalTextColor);
            mDiamondTv5.setTextColor(normalTextColor);
            llGrid5.setBackground(normalBackground);
        } else {
            mMoneyTv6.setTextColor(normalTextColor);
            mDiamondTv6.setTextColor(normalTextColor);
            llGrid6.setBackground(normalBackground);
        }
        // Updated last so the reset block above still sees the previous selection.
        selectedAmount = amount;

    }



    /**
     * Button background, check icon and clickability all follow the one flag, so they always
     * change together.
     */
    private void toggleAgreement() {
        agreementChecked = !agreementChecked;
        mPayBtn.setBackground(getResources().getDrawable(agreementChecked ?
                R.drawable.background_button_red : R.drawable.background_button_gray));
        mReadAgreementImg.setImageResource(agreementChecked?R.mipmap.ok_circle:R.mipmap.hollow_circle);
        mPayBtn.setClickable(agreementChecked);
    }

    /**
     * The msg.what value that payHandler treats as an Alipay result; any other value falls to
     * default and is ignored.
     */
    public static final int ALIPAY_RESULT = 1;

    //支付回调
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        // Runs on the thread whose Looper was current when the activity built this Handler.
        public void handleMessage(Message msg) {
            LogUtils.logDebug("支付结果","传递"+msg.what);
            switch (msg.what) {
                case ALIPAY_RESULT:
                    // msg.obj must be a Map of String to String, or this cast throws.
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.logDebug("支付结果",resultStatus);
                    // Only status "9000" is treated as success and followed by a server-side
                    // status query. Every other status just shows a failure toast, and the overlay
                    // is not touched here.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast("支付成功");
                        presenter.queryOrderStatus(orderNo);
                    } else {
                      ToastUtils.showToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * The six selectable amounts in grid order 1 to 6. selectAmount compares them by identity to
     * pick a grid.
     */
    private enum RechargeAmount {
        SIX,
        THIRTY,
        NINETY_EIGHT,
        TWO_HUNDRED_EIGHTY_EIGHT,
        SIX_HUNDRED_NINETY_EIGHT,
        ONE_THOUSAND_NINETY_EIGHT
    }

}
