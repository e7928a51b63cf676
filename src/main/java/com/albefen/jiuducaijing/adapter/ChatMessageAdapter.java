/*
 * Renders a chat conversation as a multi-type list. Each ChatBean's item type picks one of three
 * row layouts: the other party's message, the user's own message, or an evaluation card. convert
 * then shows or hides views according to the message's consult type. Plain messages of NORMAL_TYPE
 * get a time label and a text bubble. Other consult types turn the row into an automatic tip, a
 * purchase or renewal notice, a refusal label or a rating card. The rating card collects picked
 * tags and, on submit, passes the position, message id, checkbox state, tags and rounded star
 * counts to the ProgressCallback set through setEvalListener.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.ChatBean;
import com.albefen.jiuducaijing.callback.ProgressCallback;
import com.albefen.jiuducaijing.utils.DateUtils;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.albefen.jiuducaijing.utils.SystemUtils;
import com.albefen.jiuducaijing.widget.InterceptLinearLayout;
import com.albefen.jiuducaijing.widget.StarRatingView;
import com.albefen.jiuducaijing.widget.XLHRatingBar;
import com.albefen.jiuducaijing.widget.flowLayout.AutoFlowLayout;
import com.albefen.jiuducaijing.widget.flowLayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息的多类型适配器
 */
public class ChatMessageAdapter extends BaseMultiItemQuickAdapter<ChatBean, BaseViewHolder> {

    /**
     * Used only for the screen size lookup when tag views are laid out; image loading uses the
     * base class's mContext instead.
     */
    private Context context;
    /**
     * Shared by every row: each checkbox click on any rating card writes its new selected state
     * here, so it holds the state of the last toggled checkbox.
     */
    private Boolean evalChecked = false;
    /**
     * Receives rating submissions; it can be assigned directly or through setEvalListener.
     */
    public ProgressCallback evalListener;


    public void setEvalListener(ProgressCallback evalListener) {
        this.evalListener = evalListener;
    }

    /**
     * Starts with no rows and maps each ChatBean item type to its row layout.
     */
    public ChatMessageAdapter(Context context) {
        super(null);
        this.context = context;

        addItemType(ChatBean.OTHER, R.layout.live_chat_draggridview);
        addItemType(ChatBean.SELF, R.layout.live_chat_draggridview_user);
        addItemType(ChatBean.EVAL, R.layout.live_chat_draggridview_eval);
    }


    /**
     * Holders are recycled, so each branch sets the visibility of the views it uses rather than
     * relying on layout defaults.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        // In BaseViewHolder, setGone(id, true) makes a view VISIBLE and false makes it GONE; the
        // avatar starts visible and is loaded only when an image URL is present.
        helper.setGone(R.id.user_icon_img, true);
        if (!TextUtils.isEmpty(item.getImage())) {
            LogUtils.logInfo("Personal_activit", item.getImage());
            Glide.with(mContext).load(item.getImage()).placeholder(R.mipmap.morentx).centerCrop().dontAnimate().into((ImageView) helper.getView(R.id.user_icon_img));
        }
        // Registers the avatar and the service link as child-click targets, reported through the
        // adapter's item-child click listener rather than handled here.
        helper.addOnClickListener(R.id.user_icon_img);
        helper.addOnClickListener(R.id.see_servic_ll);
        int itemViewType = helper.getItemViewType();
        int ispeople = item.getConsultType();
        // NORMAL_TYPE is tested before the view type, so a plain message takes this branch
        // whichever layout it was bound to.
        if (ispeople == ChatBean.NORMAL_TYPE) {
            helper.setGone(R.id.timestamp, true);
            // If DateUtils.isToday holds, only the formatTimeHHmm result is shown; if
            // isWithinLastWeek holds, the weekday name is put before it; otherwise formatTimeYmdHm
            // is used. All three format the value of parseTimestamp turned into a string. Any
            // exception is caught and the raw createtime is logged, leaving the label's previous
            // text in place.
            try {
                if (DateUtils.isToday(item.getCreatetime())) {
                    helper.setText(R.id.timestamp, DateUtils.formatTimeHHmm(String.valueOf(DateUtils.parseTimestamp(item.getCreatetime()))));
                } else if (DateUtils.isWithinLastWeek(item.getCreatetime())) {
                    helper.setText(R.id.timestamp, DateUtils.getWeekdayName(item.getCreatetime()) + DateUtils.formatTimeHHmm(String.valueOf(DateUtils.parseTimestamp(item.getCreatetime()))));
                } else {
                    helper.setText(R.id.timestamp, DateUtils.formatTimeYmdHm(String.valueOf(DateUtils.parseTimestamp(item.getCreatetime()))));
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logVerbose("dataerror", item.getCreatetime());
            }
            // Type "2" messages go into the alternate bubble user_content1 with the send
            // background, and the refusal label, refusal icon and card image are hidden; other
            // types use user_content.
            if (item.getType().equals("2")) {
                helper.setGone(R.id.tv_refuse_text, false);
                helper.setGone(R.id.iv_msg_refuse, false);
                helper.setBackgroundRes(R.id.user_content1, R.drawable.shape_msg_send);
                helper.setText(R.id.user_content1, item.getContent());
                helper.setGone(R.id.user_content1, true);
                helper.setGone(R.id.iv_msg_cardimage, false);
            } else {
                helper.setText(R.id.user_content, item.getContent());
                helper.setGone(R.id.user_content, true);
            }

            // On the other party's layout, plain messages hide the service card and link; on any
            // other layout the user row and avatar are made visible.
            if (ChatBean.OTHER == itemViewType) {
                helper.setGone(R.id.service_card_img, false);
                helper.setGone(R.id.see_servic_ll, false);
            } else {
                helper.setGone(R.id.live_chat_user, true);
                helper.setGone(R.id.user_icon_img, true);
            }
        } else if (ChatBean.OTHER == itemViewType) {
            helper.setGone(R.id.timestamp, false);
            helper.setGone(R.id.service_card_img, false);
            helper.setGone(R.id.see_servic_ll, false);
            switch (ispeople) {
                // Tip 2 replaces the text bubble with the service link.
                case ChatBean.AUTO_TIP_TYPE_2:
                    helper.setGone(R.id.user_content, false);
                    helper.setGone(R.id.see_servic_ll, true);
                    break;
                // Tip 3 shows the fixed TAP_CARD_TO_BUY_HINT text instead of the message content.
                case ChatBean.AUTO_TIP_TYPE_3:
                    helper.setGone(R.id.user_content, true);
                    helper.setText(R.id.user_content, TAP_CARD_TO_BUY_HINT);
                    break;
                case ChatBean.AUTO_TIP_TYPE_6:
                    helper.setGone(R.id.user_content, true);
                    helper.setText(R.id.user_content, item.getContent());
                    break;
                default:
                    break;
            }
        } else if (ChatBean.SELF == itemViewType) {
            switch (ispeople) {
                case ChatBean.AUTO_TIP_TYPE_4: {
                    helper.setGone(R.id.timestamp, true);
                    helper.setGone(R.id.live_chat_user, false);
                    helper.setGone(R.id.tv_refuse_text, false);
                    helper.setGone(R.id.iv_msg_refuse, false);
                    helper.setGone(R.id.iv_msg_cardimage, false);
                    helper.setGone(R.id.user_icon_img, false);
                    // Passes the full notice, the substring to color and a color string to
                    // SpanUtils; PURCHASE_DONE_MESSAGE is CONGRATS_PREFIX followed by
                    // STATUS_PURCHASED_TEXT, so the match is its trailing part.
                    SpanUtils.setColorForMatches((TextView) helper.getView(R.id.timestamp), PURCHASE_DONE_MESSAGE, STATUS_PURCHASED_TEXT, "#034ee5");
                    break;
                }
                case ChatBean.AUTO_TIP_TYPE_5: {
                    helper.setGone(R.id.timestamp, true);
                    helper.setGone(R.id.live_chat_user, false);
                    helper.setGone(R.id.tv_refuse_text, false);
                    helper.setGone(R.id.iv_msg_refuse, false);
                    // Same pattern as tip 4, using the renewal notice and its status text as the
                    // match.
                    SpanUtils.setColorForMatches((TextView) helper.getView(R.id.timestamp), RENEW_DONE_MESSAGE, RENEW_SUCCESS_STATUS, "#034ee5");
                    helper.setGone(R.id.iv_msg_cardimage, false);
                    helper.setGone(R.id.user_icon_img, false);
                    break;
                }
                // Tip 7 shows the content in the bubble with both the refusal label and the
                // refusal icon visible, and no time label.
                case ChatBean.AUTO_TIP_TYPE_7: {
                    helper.setGone(R.id.timestamp, false);
                    helper.setGone(R.id.live_chat_user, true);
                    helper.setText(R.id.user_content1, item.getContent());
                    helper.setBackgroundRes(R.id.user_content1, R.drawable.shape_msg_send);
                    helper.setGone(R.id.tv_refuse_text, true);
                    helper.setGone(R.id.iv_msg_refuse, true);
                    helper.setGone(R.id.iv_msg_cardimage, false);
                    break;
                }
                // Tip 9 hides the bubble and user row and puts the content into the refusal label,
                // which is the only one of these views left visible.
                case ChatBean.AUTO_TIP_TYPE_9: {
                    helper.setGone(R.id.timestamp, false);
                    helper.setGone(R.id.live_chat_user, false);
                    helper.setGone(R.id.user_content1, false);
                    helper.setBackgroundRes(R.id.user_content1, R.drawable.shape_msg_send);
                    helper.setGone(R.id.tv_refuse_text, true);
                    helper.setText(R.id.tv_refuse_text, item.getContent());
                    helper.setGone(R.id.iv_msg_refuse, false);
                    helper.setGone(R.id.user_icon_img, false);
                    helper.setGone(R.id.iv_msg_cardimage, false);
                    break;
                }
                // Tip 10 formats the time label the same way as a plain message, then shows the
                // bubble with the card image and hides the refusal parts.
                case ChatBean.AUTO_TIP_TYPE_10: {
                    helper.setGone(R.id.timestamp, true);
                    try {
                        if (DateUtils.isToday(item.getCreatetime())) {
                            helper.setText(R.id.timestamp, DateUtils.formatTimeHHmm(String.valueOf(DateUtils.parseTimestamp(item.getCreatetime()))));
                        } else if (DateUtils.isWithinLastWeek(item.getCreatetime())) {
                            helper.setText(R.id.timestamp, DateUtils.getWeekdayName(item.getCreatetime()) + DateUtils.formatTimeHHmm(String.valueOf(DateUtils.parseTimestamp(item.getCreatetime()))));
                        } else {
                            helper.setText(R.id.timestamp, DateUtils.formatTimeYmdHm(String.valueOf(DateUtils.parseTimestamp(item.getCreatetime()))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logVerbose("dataerror", item.getCreatetime());
                    }
                    helper.setGone(R.id.live_chat_user, true);
                    helper.setText(R.id.user_content1, item.getContent());
                    helper.setBackgroundRes(R.id.user_content1, R.drawable.shape_msg_send);
                    helper.setGone(R.id.tv_refuse_text, false);
                    helper.setGone(R.id.iv_msg_refuse, false);
                    helper.setGone(R.id.iv_msg_cardimage, true);
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (ispeople) {
                case ChatBean.AUTO_TIP_TYPE_8: {
                    //评价的界面
                    try {
                        if (DateUtils.isToday(item.getCreatetime())) {
                            helper.setText(R.id.timestamp, DateUtils.formatTimeHHmm(String.valueOf(DateUtils.parseTimestamp(item.getCreatetime()))));
                        } else if (DateUtils.isWithinLastWeek(item.getCreatetime())) {
                            helper.setText(R.id.timestamp, DateUtils.getWeekdayName(item.getCreatetime()) + DateUtils.formatTimeHHmm(String.valueOf(DateUtils.parseTimestamp(item.getCreatetime()))));
                        } else {
                            helper.setText(R.id.timestamp, DateUtils.formatTimeYmdHm(String.valueOf(DateUtils.parseTimestamp(item.getCreatetime()))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logVerbose("dataerror", item.getCreatetime());
                    }
                    if (!TextUtils.isEmpty(item.getImage())) {
                        Glide.with(mContext).load(item.getImage()).placeholder(R.mipmap.morentx).centerCrop().dontAnimate().into((ImageView) helper.getView(R.id.user_icon_img));
                    }
                    AutoFlowLayout layout;
                    InterceptLinearLayout evalRoot;
                    XLHRatingBar majorBar;
                    XLHRatingBar attitudeBar;
                    Boolean isEval = false;
                    // Each bind fetches the tag flow layout, the touch root and both star bars,
                    // and gives each bar a new StarRatingView.
                    layout = (AutoFlowLayout) helper.getView(R.id.afl_eval_list);
                    evalRoot = (InterceptLinearLayout) helper.getView(R.id.rl_eval_root);
                    majorBar = (XLHRatingBar) helper.getView(R.id.rtb_eval_major);
                    attitudeBar = (XLHRatingBar) helper.getView(R.id.rtb_eval_attitude);
                    majorBar.setRatingView(new StarRatingView());
                    attitudeBar.setRatingView(new StarRatingView());
                    // A raw List: its elements are cast to CharSequence when drawn and stored as
                    // tag values when picked.
                    List evaluateInfos = item.getEvaluateinfos();

                    // A non-empty attitude star value marks the card as already rated: the stored
                    // stars are shown, the bottom bar is hidden and the root switches to intercept
                    // mode.
                    if (!TextUtils.isEmpty(item.getAttitudestar())) {
                        //评论过了
                        evalRoot.setIntercept(true);
                        helper.setBackgroundRes(R.id.tv_eval_click, R.drawable.shape_maincolor_off);
                        // majorstar and attitudestar must parse as integers, or Integer.valueOf
                        // throws a NumberFormatException that nothing here catches; each parsed
                        // value goes to both setRating and setNumStars.
                        majorBar.setRating(Integer.valueOf(item.getMajorstar()));
                        attitudeBar.setRating(Integer.valueOf(item.getAttitudestar()));
                        majorBar.setNumStars(Integer.valueOf(item.getMajorstar()));
                        attitudeBar.setNumStars(Integer.valueOf(item.getAttitudestar()));
                        helper.setGone(R.id.ll_eval_bottom, false);
                        isEval = true;


                    } else {
                        //没有评论过了
                        helper.setGone(R.id.ll_eval_bottom, true);
                        // Unrated cards are reset to rating 0 with 5 stars, the active submit
                        // background and an unchecked checkbox, because a recycled holder may
                        // still carry a rated card's state.
                        isEval = false;
                        majorBar.setRating(0);
                        attitudeBar.setRating(0);
                        majorBar.setNumStars(5);
                        attitudeBar.setNumStars(5);
                        evalRoot.setIntercept(false);
                        helper.setBackgroundRes(R.id.tv_eval_click, R.drawable.shape_maincolor);
                        helper.setImageResource(R.id.iv_eval_click, R.mipmap.hollow_circle);
                        helper.getView(R.id.iv_eval_click).setSelected(false);
                    }
                    if (isEval) {
                        evalRoot.setIntercept(true);
                    } else {
                        evalRoot.setIntercept(false);
                    }
                    helper.setText(R.id.user_content, item.getContent());
                    // Holds the tags picked on this card; it is created anew on every bind and
                    // shared only by the listeners below, so picks do not survive a rebind.
                    final List selectedTags = new ArrayList();
                    // The 1500 threshold used for tag spacing is tested against this value, which
                    // comes from SystemUtils.getScreenHeight.
                    int screenWidth = SystemUtils.getScreenHeight(context);
                    // isEval is reassigned above, so it is not effectively final; this copy lets
                    // the anonymous TagAdapter capture it.
                    Boolean finalIsEval = isEval;
                    TagAdapter tagAdapter = new TagAdapter(evaluateInfos) {
                        @Override
                        public View getView(int position) {
                            View view = ChatMessageAdapter.this.mLayoutInflater.inflate(R.layout.item_privatechatlist, null);
                            TextView textView = (TextView) view.findViewById(R.id.item_privateeval_text);
                            // Tag views are inflated without a parent, so layout params are set on
                            // the text view by hand. Margins and padding are raw pixels: right 40,
                            // bottom 40 and padding 20 when the value exceeds 1500, else right 10,
                            // bottom 20 and padding 10.
                            LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            if (screenWidth > 1500) {
                                clp.setMargins(0, 0, 40, 40);
                                textView.setPadding(20, 20, 20, 20);
                            } else {
                                clp.setMargins(0, 0, 10, 20);
                                textView.setPadding(10, 10, 10, 10);
                            }
                            textView.setLayoutParams(clp);
                            textView.setText((CharSequence) evaluateInfos.get(position));
                            // On rated cards, every tag is drawn with the selected background and
                            // the main text color.
                            if (finalIsEval) {
                                textView.setBackground(view.getResources().getDrawable(R.drawable.select_eval_sbg));
                                textView.setTextColor(view.getResources().getColor(R.color.main_color));
                            }
                            return view;
                        }
                    };
                    // Only logs the flow layout's focus changes.
                    layout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            LogUtils.logInfo("autoFlowLayout", "是否丢失" + hasFocus);
                        }
                    });
                    // Clears the flow layout before installing this item's tag adapter, since the
                    // holder may have shown another card.
                    layout.clearViews();
                    layout.setAdapter(tagAdapter);
                    // Listeners are set again on each bind, replacing those of the item previously
                    // bound to this holder, so clicks act on this item's data. The checkbox
                    // toggles its selected state and swaps between the check and hollow circle
                    // icons.
                    helper.getView(R.id.iv_eval_click).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.setSelected(!v.isSelected());
                            evalChecked = v.isSelected();
                            if (evalChecked) {
                                helper.setImageResource(R.id.iv_eval_click, R.mipmap.ok_circle_new);
                            } else {
                                helper.setImageResource(R.id.iv_eval_click, R.mipmap.hollow_circle);
                            }

                        }
                    });
                    // Submit joins the selected tags with InputFilters.listToString, or sends an
                    // empty string when none are picked. evalListener must be set through
                    // setEvalListener before any tap, since it is called without a check.
                    helper.getView(R.id.tv_eval_click).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String tags;
                            if (selectedTags.size() == 0) {
                                tags = "";
                            } else {
                                tags = InputFilters.listToString(selectedTags);
                            }
                            // Rounds half up by adding 0.5 and truncating: a rating of 3.5 becomes
                            // 4 and 3.4 becomes 3.
                            int mags = (int) (majorBar.getRating() + 0.5);
                            int ags = (int) (attitudeBar.getRating() + 0.5);

                            // The checkbox state is sent as the string "true" or "false", read
                            // from the view at tap time.
                            evalListener.onUpdate(helper.getAdapterPosition(), item.getWcmid(), helper.getView(R.id.iv_eval_click).isSelected() ? "true" : "false", tags, mags, ags);
                        }
                    });
                    // Reads the clicked view's selected state. When a tag becomes selected while
                    // two are already held, the oldest at index 0 is dropped first, so picking A,
                    // B, then C leaves [B, C]. Deselecting removes the tag by equality.
                    layout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            // 最多保留两个选中的标签
                            if (view.isSelected()) {
                                if (selectedTags.size() > 1) {
                                    selectedTags.remove(0);
                                }
                                selectedTags.add(evaluateInfos.get(position));
                            } else {
                                selectedTags.remove(evaluateInfos.get(position));
                            }
                        }

                        @Override
                        public void onItemLongClick(int position, View view) {

                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The purchase and renewal notices are built from CONGRATS_PREFIX plus the status text that
     * convert passes to SpanUtils as the part to color.
     */
    public static final String CONGRATS_PREFIX = "恭喜您,";
    public static final String PURCHASE_DONE_MESSAGE = CONGRATS_PREFIX + "购买成功";
    public static final String TAP_CARD_TO_BUY_HINT = "点击卡片购买开始服务";
    public static final String BUY_CARD_LABEL = "购买我的私信卡";


    public static final String STATUS_PURCHASED_TEXT = "购买成功";


    public static final String RENEW_SUCCESS_STATUS = "续费成功";
    public static final String RENEW_DONE_MESSAGE = CONGRATS_PREFIX + RENEW_SUCCESS_STATUS;
    public static final String GREETING_TEXT = "你好，我将在这里为你回答股票类似的问题。";

}
