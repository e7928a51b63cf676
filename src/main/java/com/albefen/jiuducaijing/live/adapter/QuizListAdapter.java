/*
 * Fills one list row per quiz entry: the title, the two options with their odds, the diamond total
 * for each side, the total number of participants, a confirm button driven by the status code, and
 * win/lose option visuals driven by the result code. convert does all of this in one pass. It uses
 * formatMoneyCount for every count it shows and maskNickname for every guesser name. It calls
 * bindMoneyMarquee when there is more than one guesser, and bindResultOption to pick the option
 * visuals.
 */
package com.albefen.jiuducaijing.live.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.bean.QuizBean;
import com.albefen.jiuducaijing.widget.VerticalMarqueeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuizListAdapter extends BaseQuickAdapter<QuizBean.ResultBean, BaseViewHolder> {

    public QuizListAdapter(@Nullable List<QuizBean.ResultBean> data) {
        super(R.layout.item_quiz_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuizBean.ResultBean item) {
        //竞猜标题
        helper.setText(R.id.tv_item_quiz_title, InputFilters.filterText(item.getTitle()));
        // Registers the button as a child click target, so presses reach the host through the
        // adapter's item child click listener, not through this class.
        helper.addOnClickListener(R.id.tv_item_quiz_confirm);

        //左侧预测
        helper.setText(R.id.tv_item_quiz_yestitle, InputFilters.filterText(item.getYestitle()));
        //左侧预测赔率
        helper.setText(R.id.tv_item_quiz_yespercent,"赔率:"+InputFilters.filterText(item.getYespercent()));
        //右侧预测
        helper.setText(R.id.tv_item_quiz_notitle, InputFilters.filterText(item.getNotitle()));
        //右侧预测赔率
        helper.setText(R.id.tv_item_quiz_nopercent, "赔率:"+InputFilters.filterText(item.getNopercent()));

        //左侧总钻石数
        helper.setText(R.id.tv_yes_money_num,"总钻石数:  "+formatMoneyCount(item.getYesTotalMoney()));
        //右侧总钻石数
        helper.setText(R.id.tv_no_money_num,"总钻石数:  "+formatMoneyCount(item.getNoTotalMoney()));

        //竞猜者钻石钻石数
        ArrayList<QuizBean.ResultBean.GuessingUserBean> guessingUser = item.getGuessingUser();
        // A null guesser list touches neither the marquee nor the single-guesser row, so both keep
        // whatever visibility this recycled holder last had.
        if (guessingUser != null){
            if (guessingUser.size()>0){
                // setGone(id, true) makes a view visible and false hides it. Exactly one guesser
                // shows the static row; two or more switch to the scrolling marquee instead.
                if (guessingUser.size() == 1){
                    helper.setGone(R.id.vm_quiz_money, false);
                    helper.setGone(R.id.ll_quiz_item_show_money, true);

                    // Shows the masked name, for example "abcdef" becomes "***ef", next to that
                    // guesser's formatted diamond count.
                    helper.setText(R.id.tv_quiz_name,maskNickname(InputFilters.filterText(guessingUser.get(0).getNickname())));
                    helper.setText(R.id.tv_quiz_money_num,formatMoneyCount(guessingUser.get(0).getGuessingMoneyByUser())+"钻石");
                }else {
                    helper.setGone(R.id.ll_quiz_item_show_money, false);
                    helper.setGone(R.id.vm_quiz_money, true);

                    //轮播竞猜者钻石
                    VerticalMarqueeLayout<QuizBean.ResultBean.GuessingUserBean> vmQuizMoney = helper.getView(R.id.vm_quiz_money);
                    bindMoneyMarquee(vmQuizMoney,guessingUser);
                }
            }else {

                // An empty list hides both the marquee and the static row.
                helper.setGone(R.id.vm_quiz_money, false);
                helper.setGone(R.id.ll_quiz_item_show_money, false);
            }
        }
        //预测人数
        try {
            String yescount = item.getYescount();
            String nocount = item.getNocount();
            // Adds the two side counts, for example "12000" + "500" = 12500, which
            // formatMoneyCount shows as "1.25万". A null or non-numeric count throws
            // NumberFormatException, which is caught, and the label keeps its previous text.
            long l = Long.parseLong(yescount)+Long.parseLong(nocount);
            helper.setText(R.id.tv_quiz_user_num,"总人数:  "+formatMoneyCount(l+""));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        //开始
       TextView btnConfirm = helper.getView(R.id.tv_item_quiz_confirm);
        // A string switch dereferences its argument, so the status must be non-null here. Only "1"
        // enables the button; every other code, including unknown ones, shows a label with the
        // button disabled.
        switch (item.getStatus()){
            case "0":
                btnConfirm.setText("未开始");
                btnConfirm.setEnabled(false);
                break;
            case "1":
                btnConfirm.setText("开猜");
                btnConfirm.setEnabled(true);
                break;
            case "2":
                btnConfirm.setText("已封盘");
                btnConfirm.setEnabled(false);
                break;
            case "3":
                btnConfirm.setText("已结束");
                btnConfirm.setEnabled(false);

                break;
            case "4":
                btnConfirm.setText("已流局");
                btnConfirm.setEnabled(false);
                break;
            case "5":
                btnConfirm.setText("回退");
                btnConfirm.setEnabled(false);
                break;
                default:
                    btnConfirm.setText("未知");
                    btnConfirm.setEnabled(false);
                    break;

        }
        /**
         * 0没有结果
         * 1选项一对
         * 2选项二对
         */
        String result = item.getResult();
        // A null result leaves both option backgrounds and the odds/win labels as they were.
        if (result != null){
            bindResultOption(helper,result);
        }
    }

    /**
     * 滚动显示竞猜者以及钻石数
     */
    private void bindMoneyMarquee(VerticalMarqueeLayout<QuizBean.ResultBean.GuessingUserBean> vmQuizMoney, ArrayList<QuizBean.ResultBean.GuessingUserBean> guessingUserBeans) {
        // The anonymous ItemBuilder is bound to this marquee instance (vmQuizMoney.new), and its
        // fillView fills one item view with a guesser's masked name and formatted diamond count.
        vmQuizMoney.setItemBuilder(vmQuizMoney.new ItemBuilder() {
            @Override
            public void fillView(View convertView, QuizBean.ResultBean.GuessingUserBean data) {
                TextView tvQuizName = (TextView) convertView.findViewById(R.id.tv_quiz_name);
                TextView tvQuizMoneyNum = (TextView) convertView.findViewById(R.id.tv_quiz_money_num);
                /**
                 * 竞猜者名称
                 */
                tvQuizName.setText(maskNickname(InputFilters.filterText(data.getNickname())));

                String guessingMoneyByUser = data.getGuessingMoneyByUser();
                tvQuizMoneyNum.setText(formatMoneyCount(guessingMoneyByUser)+"钻石");

            }
        });
        // The marquee is stopped before it gets new data and is started only after buildViews, so
        // a recycled row scrolls this entry's guessers. The scroll time is set to 10000 and the
        // animator time to 2000.
        vmQuizMoney.stopScroll();
        vmQuizMoney.setScrollTime(10000);
        vmQuizMoney.setAnimatorTime(2000);
        vmQuizMoney.setData(guessingUserBeans, R.layout.item_quiz_show_money).buildViews();
        vmQuizMoney.startScroll();
    }

    /**
     * 竞猜结果
     */
    private void bindResultOption(BaseViewHolder helper, String result) {
        // "1" marks the left option as the winner and "2" the right. "0" and any other value fall
        // back to the neutral look.
        switch (result){
            case "0":
                //默认
                bindDefaultOption(helper);
                break;
                case "1":
                    //猜左侧
                    bindResultState(helper,true);
                    break;
            case  "2":
                //猜右侧
                bindResultState(helper,false);
                break;
            default:
                //默认
                bindDefaultOption(helper);
                break;

        }
    }

    /**
     * 竞猜胜利状态视图
     */
    private void bindResultState(BaseViewHolder helper, Boolean isWinLeft) {
        //左侧图片
        helper.setBackgroundRes(R.id.iv_item_quiz_option_bg1, isWinLeft ?
                R.mipmap.quiz_win1 : R.mipmap.quiz_lose1);
        //右侧图片
        helper.setBackgroundRes(R.id.iv_item_quiz_option_bg2, isWinLeft ?
                R.mipmap.quiz_lose2 : R.mipmap.quiz_win2);
        // 左侧预测赔率
        helper.setGone(R.id.tv_item_quiz_yespercent, !isWinLeft);
        //左侧竞猜结果
        helper.setGone(R.id.tv_item_quiz_yeswin, isWinLeft);
        // 右侧预测赔率
        helper.setGone(R.id.tv_item_quiz_nopercent, isWinLeft);
        //右侧竞猜结果
        helper.setGone(R.id.tv_item_quiz_nowin, !isWinLeft);
    }

    /**
     * Puts the row back in the neutral state: both odds visible, both win labels hidden, both
     * neutral option backgrounds. This undoes any win/lose state a recycled row carried.
     */
    private void bindDefaultOption(BaseViewHolder helper) {
        // 左侧预测赔率
        helper.setGone(R.id.tv_item_quiz_yespercent, true);
        //左侧竞猜结果
        helper.setGone(R.id.tv_item_quiz_yeswin, false);
        // 右侧预测赔率
        helper.setGone(R.id.tv_item_quiz_nopercent, true);
        //右侧竞猜结果
        helper.setGone(R.id.tv_item_quiz_nowin, false);
        //左侧图片
        helper.setBackgroundRes(R.id.iv_item_quiz_option_bg1, R.mipmap.quiz_option1);
        //右侧图片
        helper.setBackgroundRes(R.id.iv_item_quiz_option_bg2,  R.mipmap.quiz_option2);

    }

    /**
     * @desc 格式化数值，大于9999时以万为单位并保留两位小数，无法解析时返回空串
     */
    private String formatMoneyCount(String moneyCount) {
        // null or "" skips parsing and returns "". Values up to 9999, including negatives, come
        // back as the original text untouched, so "0042" stays "0042".
        if (!TextUtils.isEmpty(moneyCount)){
            try {
                long l = Long.parseLong(moneyCount);
                if (l>9999){
                    // The pattern always prints two decimals and at least one integer digit: 10000
                    // gives "1.00万" and 123456 gives 12.3456, printed as "12.35万".
                    DecimalFormat df = new DecimalFormat( "##0.00" );
                    //格式化小数，不足的补0
                    double value = (double)l/(double)10000;
                    String s = df.format(value);
                    return s+"万";
                }
                return moneyCount;
            }catch (NumberFormatException e){
                e.printStackTrace();
            }

        }
        return "";

    }

    /**
     * @desc 处理竞猜者昵称
     */
    private String maskNickname(String nickname) {
        // Expects a non-null string because length() is called directly. It keeps only the last
        // two characters: "abcdef" gives "***ef", "ab" gives "***ab", and "" gives "***".
        int length = nickname.length();
        if (length> 2){
            return "***"+nickname.substring(length-2,length);
        }
        return "***"+nickname;
    }
}
