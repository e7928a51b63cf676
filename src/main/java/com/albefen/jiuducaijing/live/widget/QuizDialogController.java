/*
 * Drives two bottom dialogs for placing quiz bets: a list dialog whose adapter shows the quizzes,
 * and a bet dialog that opens when an item's confirm button is tapped. createDialog builds both
 * and wires every listener. Picking an item fills the shared state (selectedQuiz, guessingId,
 * option, optionMoney, currentOdds), the radio group switches those values between the two
 * options, and typing an amount recomputes the expected income and odds. Confirm passes
 * guessingId, amount, option and sourceType to the presenter. createDialog must run before the
 * other public methods, which use the views it stores, and setChatFragment before any item is
 * tapped.
 */
package com.albefen.jiuducaijing.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.QuizBean;
import com.albefen.jiuducaijing.live.activity.HYQuizWebActivity;
import com.albefen.jiuducaijing.live.adapter.QuizListAdapter;
import com.albefen.jiuducaijing.live.fragment.LiveChatFragment;
import com.albefen.jiuducaijing.live.presenter.LiveHomePresenter;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.dialog.DialogFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class QuizDialogController {

    private final LiveHomePresenter presenter;

    private Dialog quizListDialog;

    private TextView listBalanceText;

    private TextView betBalanceText;

    private QuizListAdapter adapter;

    private ArrayList<QuizBean.ResultBean> quizList;

    /**
     * Index 0 holds the chosen option's odds string from the quiz; updateOdds shows it when no
     * amount has been typed.
     */
    private String[] currentOdds = new String[]{"0"};

    private QuizBean.ResultBean selectedQuiz;

    private LiveChatFragment chatFragment;

    private Context context;

    //[0]: 所选选项的总金额, [1]: 另一选项的总金额
    private String[] optionMoney = new String[]{"0", "0"};

    private Dialog betDialog;

    /**
     * guessingId, amount and option are what confirm submits; amount is the raw text of the amount
     * field, updated on every keystroke.
     */
    private String guessingId;

    private String amount;

    private String option;

    /**
     * Passed to submitData unchanged; it is null until setSourceType is called.
     */
    private String sourceType;

    public QuizListAdapter getAdapter() {
        return this.adapter;
    }

    public void setChatFragment(LiveChatFragment fragment) {
        this.chatFragment = fragment;
    }

    private RelativeLayout progressLayout;

    private TextView noMoneyText;

    public QuizDialogController(LiveHomePresenter presenter) {
        this.presenter = presenter;
    }


    public Dialog createDialog(Context context, ArrayList<QuizBean.ResultBean> list) {
        this.context = context;
        this.quizList = list;
        // Each call builds both dialogs and the adapter anew and replaces the stored references.
        LinearLayout quizListView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_quiz_list, null);
        this.quizListDialog = DialogFactory.getInstance().createBottomDialog(context, quizListView);
        ImageView quizDownView = quizListView.findViewById(R.id.iv_quiz_down);
        RecyclerView quizListRecyclerView = quizListView.findViewById(R.id.rlv_quiz_list);
        this.listBalanceText = quizListView.findViewById(R.id.tv_diamond_balance);
        TextView myQuizView = quizListView.findViewById(R.id.tv_my_quiz);
        TextView playHelpView = quizListView.findViewById(R.id.tv_play_help);
        //竞猜列表
        quizListRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.adapter = new QuizListAdapter(this.quizList);
        this.adapter.bindToRecyclerView(quizListRecyclerView);
        this.adapter.setEmptyView(R.layout.view_rlv_empty);
        quizListRecyclerView.setAdapter(this.adapter);

        //点击事件：我的竞猜
        myQuizView.setOnClickListener(v -> {
            Intent intent = new Intent(this.context, HYQuizWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.finance.example/appfinac/getGessingList");
            bundle.putString("title", "竞猜记录");
            intent.putExtras(bundle);
            this.context.startActivity(intent);
        });
        //点击事件：玩法介绍
        playHelpView.setOnClickListener((v) -> {
            Intent intent = new Intent(this.context, HYQuizWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.finance.example/appfinac/guessing_playpresent");
            bundle.putString("title", "玩法介绍");
            intent.putExtras(bundle);
            this.context.startActivity(intent);
        });


        LinearLayout quizView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_quiz, null);
        this.betDialog = DialogFactory.getInstance().createBottomDialog(context, quizView);
        ImageView quizCloseView = quizView.findViewById(R.id.iv_quiz_close);
        this.betBalanceText = quizView.findViewById(R.id.tv_diamond_balance);
        TextView oddsView = quizView.findViewById(R.id.tv_quiz_odds);
        RadioGroup optionGroup = quizView.findViewById(R.id.rg_quiz_option);
        RadioButton optionOneButton = quizView.findViewById(R.id.rb_quiz_option1);
        RadioButton optionTwoButton = quizView.findViewById(R.id.rb_quiz_option2);
        TextView incomeView = quizView.findViewById(R.id.tv_quiz_income);
        EditText amountEdit = quizView.findViewById(R.id.et_quiz_amount);
        TextView confirmView = quizView.findViewById(R.id.tv_quiz_confirm);
        TextView quizTitleView = quizView.findViewById(R.id.tv_quiz_title);
        this.noMoneyText = quizView.findViewById(R.id.tv_quiz_nomoney);
        this.progressLayout = quizView.findViewById(R.id.rl_quiz_progress);
        confirmView.setOnClickListener(v -> {
            // Only empty text and the exact string "0" are refused. Otherwise the progress overlay
            // is shown before submitting, and this class hides it again only through
            // setProgressVisible(false).
            if (TextUtils.isEmpty(this.amount)) {
                ToastUtils.showToast("请输入底金");
            } else if ("0".equals(this.amount)) {
                ToastUtils.showToast("底金不能为0");
            } else {
                this.setProgressVisible(true);
                this.presenter.submitData(this.guessingId, this.amount, this.option, this.sourceType);
            }

        });
        // The listener reads selectedQuiz, so an item must have been picked first. It swaps which
        // total counts as the chosen side, e.g. option two puts the no total in optionMoney[0],
        // and then recomputes both displays from the current text.
        optionGroup.setOnCheckedChangeListener((group, checked) -> {
            switch (checked) {
                case R.id.rb_quiz_option1:
                    currentOdds[0] = this.selectedQuiz.getYespercent();
                    this.optionMoney[0] = this.selectedQuiz.getYesTotalMoney();
                    this.optionMoney[1] = this.selectedQuiz.getNoTotalMoney();
                    this.option = "1";
                    break;
                case R.id.rb_quiz_option2:
                    this.currentOdds[0] = this.selectedQuiz.getNopercent();
                    this.optionMoney[0] = this.selectedQuiz.getNoTotalMoney();
                    this.optionMoney[1] = this.selectedQuiz.getYesTotalMoney();
                    this.option = "2";
                    break;
                default:
                    break;
            }
            String input = amountEdit.getText().toString();
            this.updateIncome(input, incomeView);
            this.updateOdds(input, oddsView);
        });


        // Picking an item resets the bet dialog to option one. setChecked fires the radio listener
        // only when the check state changes, so the yes odds, the totals and the option are also
        // set directly for the case where option one was already checked.
        this.adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_item_quiz_confirm:
                    setNoMoneyVisible(false);
                    this.selectedQuiz = this.quizList.get(position);
                    quizTitleView.setText("" + selectedQuiz.getTitle());
                    currentOdds[0] = this.selectedQuiz.getYespercent();
                    this.optionMoney[0] = this.selectedQuiz.getYesTotalMoney();
                    this.optionMoney[1] = this.selectedQuiz.getNoTotalMoney();
                    oddsView.setText("赔率:" + this.selectedQuiz.getYespercent());
                    this.guessingId = this.selectedQuiz.getGuessingid();
                    optionOneButton.setChecked(true);
                    optionOneButton.setText(selectedQuiz.getYestitle()+"");
                    optionTwoButton.setText(selectedQuiz.getNotitle()+"");
                    this.option = "1";
                    this.updateIncome(amountEdit.getText().toString(), incomeView);
                    // The balance and the hint come from the chat fragment, so setChatFragment
                    // must have been called first.
                    this.betBalanceText.setText(this.chatFragment.getBalance() + "钻石");
                    amountEdit.setHint("输入1 - " + this.chatFragment.getBalance() + "钻石");
                    this.betDialog.show();
                    break;
                default:
                    break;
            }

        });

        amountEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // onTextChanged already sees the new text, so amount and both displays follow each
                // keystroke.
                amount = charSequence.toString();
                QuizDialogController.this.updateIncome(QuizDialogController.this.amount, incomeView);
                QuizDialogController.this.updateOdds(QuizDialogController.this.amount, oddsView);
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        quizDownView.setOnClickListener(v -> quizListDialog.dismiss());
        quizCloseView.setOnClickListener(v -> betDialog.dismiss());
        // The no-money notice is hidden on each item pick; tapping it asks the chat fragment to
        // start a recharge.
        noMoneyText.setOnClickListener(v -> chatFragment.goRecharge());
        return quizListDialog;
    }

    public void setBetDialogVisible(boolean visible) {
        if (visible) {
            betDialog.show();
        } else {
            betDialog.dismiss();
        }
    }

    public void setSourceType(String param) {
        sourceType = param;
    }

    /**
     * An empty or null balance shows as "0"; unlike the item tap, no "钻石" suffix is added here.
     */
    public void setBalance(String balance) {
        if (TextUtils.isEmpty(balance)) {
            balance = "0";
        }


        listBalanceText.setText(balance);
        betBalanceText.setText(balance);
    }

    public void setProgressVisible(Boolean show) {
        progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setNoMoneyVisible(boolean visible) {
        noMoneyText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * income = (1 - takePercent) × otherTotal / (chosenTotal + stake) × stake + stake, i.e. the
     * stake back plus a share of the other side after the cut. Example: stake 100, chosen 400,
     * other 500 and cut 0.1 give 0.9 × 500/500 × 100 + 100 = 190 diamonds.
     */
    public void updateIncome(String input, TextView target) {
        if (TextUtils.isEmpty(input)) {
            target.setText("0钻石");
        } else {
            try {
                double stake = Double.parseDouble(input);
                double chosenTotal = Double.parseDouble(this.optionMoney[0]);
                double otherTotal = Double.parseDouble(this.optionMoney[1]);
                String takePercent = this.selectedQuiz.getTakepercent();
                // A missing cut defaults to 0.1, so 90% of the share is paid out.
                if (takePercent == null) {
                    takePercent = "0.1";
                }

                double rate = 1.0D - Double.parseDouble(takePercent);
                double income = rate * (otherTotal / (chosenTotal + stake)) * stake + stake;
                // A zero after rounding falls back to the stake truncated to a whole number.
                // Anything still below 1, e.g. stake "0", or "0.4" with an empty other side, shows
                // as too low.
                long rounded = Math.round(income);
                if (rounded == 0L) {
                    rounded = (long) stake;
                }

                target.setText(rounded < 1L ? "获得过低" : rounded + "钻石");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * odds = (1 - takePercent) × otherTotal / (stake + chosenTotal) + 1, which is updateIncome's
     * result divided by the stake. Example: stake 100, chosen 600, other 300 and cut 0.1 give 0.9
     * × 300/700 + 1 ≈ 1.3857.
     */
    public void updateOdds(String input, TextView target) {
        if (TextUtils.isEmpty(input)) {
            target.setText("赔率:" + this.currentOdds[0]);
        } else {
            try {
                double stake = Double.parseDouble(input);
                double chosenTotal = Double.parseDouble(this.optionMoney[0]);
                double otherTotal = Double.parseDouble(this.optionMoney[1]);
                String takePercent = this.selectedQuiz.getTakepercent();
                if (takePercent == null) {
                    takePercent = "0.1";
                }

                double rate = 1.0D - Double.parseDouble(takePercent);
                double odds = rate * (otherTotal / (stake + chosenTotal)) + 1.0D;
                BigDecimal oddsDecimal = new BigDecimal(odds);
                // RoundingMode.UP rounds away from zero at two decimal places, so 1.3857 shows as
                // 1.39 and 1.901 as 1.91. doubleValue drops trailing zeros, so 1.90 shows as 1.9.
                BigDecimal scaled = oddsDecimal.setScale(2, RoundingMode.UP);
                double result = scaled.doubleValue();
                target.setText("赔率:" + result);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }
}
