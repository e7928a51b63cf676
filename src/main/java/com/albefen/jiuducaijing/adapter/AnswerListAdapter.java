/*
 * Binds one question row in a list whose mode string, set at construction, decides how the avatar,
 * nickname, countdown and coloured title line are filled. convert first builds a shortened title
 * and sets the time and category fields. A first switch on the mode then fills the avatar, the
 * name and answer_time, and a second switch writes the title-and-price line with a status tail.
 * The ANSWERED and ASKQUESTIONS cases return before the last statement, so their status text
 * survives. REWARDS and any other mode reach the closing call, which rewrites the line with no
 * status word.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.AnswerBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerListAdapter extends BaseQuickAdapter<AnswerBean.ResultBean, BaseViewHolder> {
    /**
     * Mode string compared against ANSWERED, ASKQUESTIONS and REWARDS in both switches of convert;
     * any other value takes the default branch of the first switch and ends at the closing call.
     */
    private String listType = "";
    public AnswerListAdapter(String listTypes) {
        super(R.layout.item_no_answer);
        listType = listTypes;

    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean.ResultBean item) {
        // 标题超过28个字符时截断，并把换行替换为空格
        String str = item.getFcnmesgtitle();
        // createtime is shown exactly as received, with no formatting.
        String year_day = item.getCreatetime();
        if (!TextUtils.isEmpty(item.getFcnmesgtitle())) {
            // A 30-character title keeps its first 28 characters plus "...", giving 31. An empty
            // or null title skips this block, so str stays as returned, and a null prints as
            // "null" in the concatenations below.
            if (item.getFcnmesgtitle().length() > 28) str = item.getFcnmesgtitle().substring(0, 28) + "...";
            else str = item.getFcnmesgtitle();
            // Newlines are replaced after cutting, so the 28-character limit counts each newline
            // as one character, and each newline then becomes two spaces.
            str = str.replace("\n", "  ");
        }
        helper.setText(R.id.tv_answer_time, year_day);
        // The view named answer_rewardprice receives the classify name, not a price.
        helper.setText(R.id.answer_rewardprice, item.getClassifyName());
        // The avatar is registered as a child click in every mode, so taps on it reach the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.answer_headimage);
        switch (listType) {
            case "ASKQUESTIONS":
                // This mode shows the signed-in user from UserInfo rather than the item's poster.
                // When that head image is empty, the image view is not touched.
                if (!TextUtils.isEmpty(UserInfo.getPerson().getHeadimage())) {
                    Picasso.with(mContext).
                            load(UserInfo.getPerson().getHeadimage()).
                            error(R.mipmap.notlogin).
                            into((CircleImageView) helper.getView(R.id.answer_headimage));
                }
                helper.setText(R.id.answer_name, "" + UserInfo.getPerson().getNickname());
                // A timestamp that is empty, null or the literal text "null" skips the countdown
                // and shows the watch count instead.
                if (!TextUtils.isEmpty(item.getTimestamp()) && !item.getTimestamp().equals("null")) {
                    // Integer.parseInt limits the value to the int range and throws
                    // NumberFormatException, which is not caught here, for text that is not
                    // numeric after trimming; the result is widened to long.
                    long time = Integer.parseInt(item.getTimestamp().trim());
                    long day = (time / (long) 24 / (long) 60 / (long) 60);//天
                    long hour = ((time - (long) 24 * (long) 60 * (long) 60 * day) / (long) 60 / (long) 60);//小时
                    // minutes is what remains after whole days and hours are removed; for example,
                    // time 5400 gives day 0, hour 1 and minutes 30.
                    long minutes = (((time - (long) 24 * (long) 60 * (long) 60 * day) - (hour * 3600)) / (long) 60);//分钟

                    String times = "";
                    // Under an hour only whole minutes show, so 1500 gives "25分钟". Otherwise the
                    // hours are total hours, not hours within a day: 90000 gives day 1, hour 1,
                    // minutes 0 and the text "25小时0分钟".
                    if (time < 3600) {
                        times = time / (long) 60 + "分钟";
                    } else {
                        times = time / (long) 3600 + "小时" + minutes + "分钟";
                    }
                    // Zero or negative remaining time switches to the watcher count and drops the
                    // text computed above.
                    if (time < 1) {
                        helper.setText(R.id.answer_time, item.getWatchcount() + "人围观过");
                    } else {
                        helper.setText(R.id.answer_time, "还剩" + times + "," + item.getAnswernum() + "人已抢答");
                    }
                } else {
                    helper.setText(R.id.answer_time, item.getWatchcount() + "人围观过");
                }
                break;
            // REWARDS uses the item's own avatar and nickname and sets no countdown text here.
            case "REWARDS":
                if (!TextUtils.isEmpty(item.getHeadimage())) {
                    Picasso.with(mContext).
                            load(item.getHeadimage()).
                            error(R.mipmap.notlogin).
                            into((CircleImageView) helper.getView(R.id.answer_headimage));
                } else {
                    // Cancelling the pending load before setting notlogin keeps an earlier Picasso
                    // request for this recycled view from replacing the placeholder later.
                    Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.answer_headimage));
                    helper.setImageResource(R.id.answer_headimage, R.mipmap.notlogin);
                }
                helper.setText(R.id.answer_name, "" + item.getNickname());
                break;
            // ANSWERED also lands here, so it gets the item's avatar and the same countdown as
            // ASKQUESTIONS.
            default:
                if (!TextUtils.isEmpty(item.getHeadimage())) {
                    Picasso.with(mContext).
                            load(item.getHeadimage()).
                            error(R.mipmap.notlogin).
                            into((CircleImageView) helper.getView(R.id.answer_headimage));
                } else {
                    Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.answer_headimage));
                    helper.setImageResource(R.id.answer_headimage, R.mipmap.notlogin);
                }
                helper.setText(R.id.answer_name, "" + item.getNickname());
                if (!TextUtils.isEmpty(item.getTimestamp()) && !item.getTimestamp().equals("null")) {
                    long time = Integer.parseInt(item.getTimestamp().trim());
                    long day = (time / (long) 24 / (long) 60 / (long) 60);//天
                    long hour = ((time - (long) 24 * (long) 60 * (long) 60 * day) / (long) 60 / (long) 60);//小时
                    long minutes = (((time - (long) 24 * (long) 60 * (long) 60 * day) - (hour * 3600)) / (long) 60);//分钟

                    String times = "";
                    if (time < 3600) {
                        times = time / (long) 60 + "分钟";
                    } else {
                        times = time / (long) 3600 + "小时" + minutes + "分钟";
                    }
                    if (time < 1) {
                        helper.setText(R.id.answer_time, item.getWatchcount() + "人围观过");
                    } else {
                        helper.setText(R.id.answer_time, "还剩" + times + "," + item.getAnswernum() + "人已抢答");
                    }
                } else {
                    helper.setText(R.id.answer_time, item.getWatchcount() + "人围观过");
                }
                break;
        }
        // setGone(id, true) shows a view and false makes it GONE, so each status below also
        // decides whether the countdown line is visible.
        switch (listType) {
            case "ANSWERED":
                // Here the status comes from answerstatus; a value outside 1 to 6 sets neither the
                // info text nor the answer_time visibility.
                switch (item.getAnswerstatus()) {
                    case "1"://进行中
                        // Each call passes the full line, the title as prefix, the status tail as
                        // suffix, and two colours.
                        SpanUtils.setColorPrefixAndSuffix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻)  进行中", str, "  进行中", "#ff999999", "#be2632");
                        helper.setGone(R.id.answer_time, true);
                        break;
                    case "6":
                        // Status 6 uses the earned amount, getmoney, as the tail instead of a
                        // word.
                        SpanUtils.setColorPrefixAndSuffix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻)  " + item.getGetmoney() + "钻", str, " " + item.getGetmoney() + "钻", "#ff999999", "#be2632");
                        helper.setGone(R.id.answer_time, true);
                        break;
                    case "5": //驳回
                        SpanUtils.setColorPrefixAndSuffix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻) 审核驳回", str, "审核驳回", "#ff999999", "#be2632");
                        helper.setGone(R.id.answer_time, true);
                        break;
                    case "2":
                        SpanUtils.setColorPrefixAndSuffix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻)  悬赏中", str, "  悬赏中", "#ff999999", "#be2632");
                        helper.setGone(R.id.answer_time, false);
                        break;
                    case "3":
                        SpanUtils.setColorPrefixAndSuffix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻) 无效", str, "无效", "#ff999999", "#be2632");
                        helper.setGone(R.id.answer_time, false);
                        break;
                    case "4":
                        SpanUtils.setColorPrefixAndSuffix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻)  审核中", str, "  审核中", "#ff999999", "#be2632");
                        helper.setGone(R.id.answer_time, true);
                        break;
                }
                // A prostatus of 5 or 6 hides the countdown line, whatever answerstatus chose
                // above.
                switch (item.getProstatus()) {
                    case "5":
                    case "6":
                        helper.setGone(R.id.answer_time, false);
                        break;
                    default:
                        break;
                }
                // Returning here skips the closing call, which would otherwise overwrite the
                // status line with the plain title.
                return;
            case "ASKQUESTIONS":
                // In this mode the status comes from prostatus; 1 and 3 both read as in progress.
                switch (item.getProstatus()) {
                    case "1"://进行中
                        SpanUtils.setColorPrefixAndSuffix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻)  进行中", str, "  进行中", "#ff999999", "#be2632");
                        helper.setGone(R.id.answer_time, true);
                        break;
                    case "4": //结束
                        SpanUtils.setColorPrefixAndSuffix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻)  已结束", str, "  已结束", "#ff999999", "#be2632");
                        helper.setGone(R.id.answer_time, true);
                        break;
                    case "5": //驳回
                        SpanUtils.setColorPrefixAndSuffix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻) 审核驳回", str, "审核驳回", "#ff999999", "#be2632");
                        helper.setGone(R.id.answer_time, false);
                        break;
                    case "0":
                        SpanUtils.setColorPrefixAndSuffix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻)  审核中", str, "审核中", "#ff999999", "#be2632");
                        helper.setGone(R.id.answer_time, false);
                        break;
                    case "2":
                        SpanUtils.setColorPrefixAndSuffix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻)  悬赏中", str, "  悬赏中", "#ff999999", "#be2632");
                        helper.setGone(R.id.answer_time, false);
                        break;
                    case "3":
                        SpanUtils.setColorPrefixAndSuffix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻)  进行中", str, "  进行中", "#ff999999", "#be2632");
                        helper.setGone(R.id.answer_time, true);
                        break;
                    // Any prostatus not listed shows as invalid, with the countdown hidden.
                    default:
                        SpanUtils.setColorPrefixAndSuffix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻) 无效", str, "无效", "#ff999999", "#be2632");
                        helper.setGone(R.id.answer_time, false);
                        break;
                }
                return;
            case "REWARDS":
                // REWARDS hides the countdown and shows the looker line in its place.
                helper.setGone(R.id.answer_time, false);
                helper.setGone(R.id.answer_oneMoneyOnLooker, true);

                // Only prostatus 4, or prostatus 3 with iswatch "0" or "1", sets the looker text.
                // Other values leave it empty.
                helper.setText(R.id.answer_oneMoneyOnLooker, "");
                switch (item.getProstatus()) {
                    case "4":
                        SpanUtils.setColorAfterPrefix((TextView) helper.getView(R.id.answer_oneMoneyOnLooker), "答案已公开,免费围观>>", "答案已公开,", "#ffbc2631");
                        break;
                    case "3":
                        // iswatch chooses between the paid-look prompt and the already-watched
                        // text.
                        switch (item.getIswatch()) {
                            case "0":
                                SpanUtils.setColorAfterPrefix((TextView) helper.getView(R.id.answer_oneMoneyOnLooker), "答案尚未公开,1元偷偷看>>", "答案尚未公开,", "#ffbc2631");
                                break;
                            case "1":
                                SpanUtils.setColorAfterPrefix((TextView) helper.getView(R.id.answer_oneMoneyOnLooker), "答案尚未公开,已围观>>", "答案尚未公开,", "#ffbc2631");
                                break;
                        }
                        break;
                }
                break;
        }
        // Reached only by REWARDS and unlisted modes; it passes the title as prefix with the
        // colour #ff999999 and adds no status tail.
        SpanUtils.setColorAfterPrefix((TextView) helper.getView(R.id.answer_fcnmesginfo), str + "(价值" + item.getRewardprice() + "钻)", str, "#ff999999");
    }

}
