/*
 * Binds a chat message into a live-room chat row. It formats the message's createtime according to
 * how recent it is, shows the content, and loads the sender's avatar at 40dp square when an image
 * URL is present.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.ChatBean;
import com.albefen.jiuducaijing.utils.DateUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

// 聊天
public class ChatAdapter extends BaseQuickAdapter<ChatBean,BaseViewHolder>{
    public ChatAdapter() {
        super(R.layout.live_chat_draggridview_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        // The timestamp view is shown on every row. If parsing or formatting throws, the view
        // keeps its current text and the raw createtime is logged under "dataerror".
        helper.setGone(R.id.timestamp, true);
        try {
            // Checks run from most to least recent: today uses formatTimeHHmm, yesterday prefixes
            // 昨天 (yesterday) to the same format, the same year uses formatTimeMMdd, and anything
            // older uses formatTimeYmdHm. Each branch parses createtime to a timestamp and passes
            // it to the formatter as a string.
            if (DateUtils.isToday(item.getCreatetime())) {
                helper.setText(R.id.timestamp, DateUtils.formatTimeHHmm(String.valueOf(DateUtils.parseTimestamp(item.getCreatetime()))));
            } else if (DateUtils.isYesterday(item.getCreatetime())) {
                helper.setText(R.id.timestamp, "昨天 "+DateUtils.formatTimeHHmm(String.valueOf(DateUtils.parseTimestamp(item.getCreatetime()))));
            } else if (DateUtils.isSameYear(item.getCreatetime())) {
                helper.setText(R.id.timestamp, DateUtils.formatTimeMMdd(String.valueOf(DateUtils.parseTimestamp(item.getCreatetime()))));
            } else {
                helper.setText(R.id.timestamp, DateUtils.formatTimeYmdHm(String.valueOf(DateUtils.parseTimestamp(item.getCreatetime()))));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logVerbose("dataerror",item.getCreatetime());
        }
        helper.setText(R.id.user_content1, item.getContent());
        if (!TextUtils.isEmpty(item.getImage())) {
            // Resizing to 40dp and centerCrop decode the avatar at its displayed size and trim it
            // to a square; a failed load shows morentx.
            Picasso.with(mContext)
                    .load(item.getImage())
                    .error(R.mipmap.morentx)
                    .resize(ScreenUtils.dpToPx(mContext, 40.0F), ScreenUtils.dpToPx(mContext, 40.0F))
                    .centerCrop()
                    .into((CircleImageView) helper.getView(R.id.user_icon_img));
        }
    }
}
