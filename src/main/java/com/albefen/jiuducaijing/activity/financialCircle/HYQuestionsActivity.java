/*
 * Lets the user post a question in one of four categories, with an optional reward in the price
 * field. initViews creates TeacherEvalPresenter and calls onStart2. dismissLoading then loads the
 * two tab backgrounds and selects the first category; this must happen before any tab click,
 * because selectCategory uses those drawables. A submit validates title length and price and calls
 * submitReport with the title, price text and category code. Of the LoadingView callbacks,
 * showLoading confirms and closes the screen, hideLoading re-enables submit, and showLoadError
 * offers a recharge screen.
 */
package com.albefen.jiuducaijing.activity.financialCircle;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.TeacherEvalPresenter;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.view.LoadingView;
import com.albefen.jiuducaijing.utils.ToastUtils;

public class HYQuestionsActivity extends BaseActivity<TeacherEvalPresenter> implements LoadingView {
    @BindView(R.id.questions_submit)
    LinearLayout questionsSubmit;
    @BindView(R.id.questions_title)
    EditText questionsTitle;
    @BindView(R.id.questions_stock)
    TextView questionsStock;
    @BindView(R.id.questions_futures)
    TextView questionsFutures;
    @BindView(R.id.questions_gold)
    TextView questionsGold;
    @BindView(R.id.questions_exchange)
    TextView questionsExchange;
    @BindView(R.id.questions_price)
    EditText questionsPrice;
    /**
     * Category codes sent with the question; selectCategory compares them with equals, so a tab's
     * code is matched by value.
     */
    private String stockType = "1";
    private String futuresType = "2";
    private String goldType = "5";
    private String exchangeType = "7";
    /**
     * Currently selected code, null until dismissLoading calls selectCategory.
     */
    public String category;
    Drawable selectedBackground;
    Drawable normalBackground;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questions;
    }

    @Override
    protected void initViews() {
        presenter = new TeacherEvalPresenter(this, context2);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        // Both drawables are loaded once and then reused by every call to selectCategory.
        Resources resources = getBaseContext().getResources();
        selectedBackground = resources.getDrawable(R.drawable.background_isbuy);
        normalBackground = resources.getDrawable(R.drawable.background_normal_grid);
        questionsTitle.setFilters(new InputFilter[]{InputFilters.TEXT_FILTER});
        selectCategory(stockType);
    }

    @OnClick({R.id.out_log, R.id.questions_submit, R.id.questions_stock,
            R.id.questions_futures, R.id.questions_gold, R.id.questions_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.questions_submit:
                // Disabled first; each rejecting branch below re-enables it, while an accepted
                // submit waits for one of the callbacks.
                questionsSubmit.setClickable(false);
                // Bounds are inclusive: a 9-character title is rejected, 10 and 200 pass, and 201
                // is rejected.
                if (!TextUtils.isEmpty(questionsTitle.getText()) && questionsTitle.getText().length() >= 10
                        && questionsTitle.getText().length() <= 200) {
                    if (!TextUtils.isEmpty(questionsPrice.getText())) {
                        int price;
                        try {
                            // Decimals, letters and values beyond int range such as 3000000000
                            // throw here; the catch re-enables submit and leaves the switch
                            // through break.
                            price = Integer.parseInt(questionsPrice.getText().toString());
                        } catch (NumberFormatException e) {
                            questionsSubmit.setClickable(true);
                            ToastUtils.show(context2, "悬赏金额格式不正确");
                            break;
                        }
                        // For a positive price, user type "2" may not post a reward, and other
                        // users need at least 60: 59 is refused and 60 is submitted.
                        if (price > 0) {
                            if (!UserInfo.getPerson().getUsertype().equals("2")) {
                                // Parses the same text again, so the value equals price.
                                if (Integer.parseInt(questionsPrice.getText().toString()) >= 60) {
                                    presenter.submitReport(questionsTitle.getText().toString(),
                                            questionsPrice.getText().toString(), category);
                                } else {
                                    questionsSubmit.setClickable(true);
                                    ToastUtils.show(context2, "悬赏金额不能少于60钻 ");
                                }
                            } else {
                                questionsSubmit.setClickable(true);
                                ToastUtils.show(context2, "主播不能发布悬赏提问");
                            }
                        } else {
                            // A price of zero or below, such as 0 or -5, skips the user-type and
                            // minimum checks and is sent as typed.
                            presenter.submitReport(questionsTitle.getText().toString(),
                                    questionsPrice.getText().toString(), category);
                        }
                    } else {
                        // An empty price field is sent as "0".
                        presenter.submitReport(questionsTitle.getText().toString(), "0", category);
                    }
                } else {
                    questionsSubmit.setClickable(true);
                    ToastUtils.show(context2, "问题字数在10-200字之间");
                }
                break;
            case R.id.questions_stock:
                selectCategory(stockType);
                break;
            case R.id.questions_futures:
                selectCategory(futuresType);
                break;
            case R.id.questions_gold:
                selectCategory(goldType);
                break;
            case R.id.questions_exchange:
                selectCategory(exchangeType);
                break;
            case R.id.out_log:
                finish();
                break;
        }
    }

    /**
     * Each of the four tabs gets the selected background and white text when its code equals type,
     * otherwise the normal background and grey text; a code that matches none leaves every tab
     * unselected but is still stored.
     */
    private void selectCategory(String type) {
        questionsStock.setBackground(type.equals(stockType) ? selectedBackground : normalBackground);
        questionsStock.setTextColor(Color.parseColor(type.equals(stockType) ? "#ffffffff" : "#868686"));
        questionsFutures.setBackground(type.equals(futuresType) ? selectedBackground : normalBackground);
        questionsFutures.setTextColor(Color.parseColor(type.equals(futuresType) ? "#ffffffff" : "#868686"));
        questionsGold.setBackground(type.equals(goldType) ? selectedBackground : normalBackground);
        questionsGold.setTextColor(Color.parseColor(type.equals(goldType) ? "#ffffffff" : "#868686"));
        questionsExchange.setBackground(type.equals(exchangeType) ? selectedBackground : normalBackground);
        questionsExchange.setTextColor(Color.parseColor(type.equals(exchangeType) ? "#ffffffff" : "#868686"));
        category = type;
    }

    @Override
    public void showLoading() {
        // On success, submit is re-enabled before the dialog, whose button closes the screen.
        questionsSubmit.setClickable(true);
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
        dialogBuilder.create()
                .setTitle("恭喜您提问成功！")
                .setPositiveButton("确认", view -> {
                    finish();
                })
                .show();
    }

    @Override
    public void hideLoading() {
        questionsSubmit.setClickable(true);
    }

    @Override
    public void showLoadError() {
        // Shown with an insufficient-balance message; the recharge button opens HYRechargeActivity
        // without closing this screen, and cancel only dismisses the dialog.
        questionsSubmit.setClickable(true);
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
        dialogBuilder.create()
                .setTitle("消息提示")
                .setMessage("余额不足")
                .setPositiveButton("去充值", view -> {
                    Intent intent = new Intent(this, HYRechargeActivity.class);
                    startActivity(intent);
                })
                .setNegativeButton("取消", view -> {
                })
                .show();
    }
}
