/*
 * Binds private message conversations into system-list rows showing nickname, time, first message,
 * VIP logo and a Picasso-loaded avatar. The unread dot and time views depend on read status, the
 * teacher flag and expiry, and an optional keyword colors matching parts of the nickname.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.PrivateMsgItem;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.squareup.picasso.Picasso;

public class PrivateMsgAdapter extends BaseQuickAdapter<PrivateMsgItem,BaseViewHolder> {
    /**
     * Null disables highlighting; the setter only stores the value, so rows change on their next
     * bind, for example after notifyDataSetChanged.
     */
    private String highlightKeyword = null;

    public PrivateMsgAdapter() {
        super(R.layout.item_system_list);
    }

    public void setHighlightKeyword(String keyword) {
        this.highlightKeyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivateMsgItem item) {
        helper.setGone(R.id.system_image, false);
        helper.setGone(R.id.tv_status, true);
        helper.setText(R.id.tv_nickName, item.getNickname());
        helper.setText(R.id.tv_time, item.getCreatetime());
        helper.setText(R.id.tv_first_message, item.getMessage());
        // getIsvip must be non-null since equals is called on it; only "1" shows the logo.
        helper.setGone(R.id.specialLogo, item.getIsvip().equals("1"));
        // With no URL, the default avatar is still loaded through Picasso, which also replaces any
        // earlier request on this recycled view.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(mContext)
                    .load(item.getHeadimage())
                    .placeholder(R.mipmap.morentx)
                    .error(R.mipmap.morentx)
                    .into((ImageView) helper.getView(R.id.rv_head));
        } else {
            Picasso.with(mContext).load(R.mipmap.morentx).into((ImageView) helper.getView(R.id.rv_head));
        }

        // Read status "1" shows the notify dot and "0" makes it INVISIBLE; any other value leaves
        // it as the holder had it.
        if ("1".equals(item.getRead_status())) {
            //表示是未读消息
            helper.setGone(R.id.iv_notify, true);
        } else if ("0".equals(item.getRead_status())) {
            //表示是已读消息
            helper.setVisible(R.id.iv_notify, false);
        }
        // Teacher rows hide the status, time and notify dot regardless of read status. Other rows
        // hide the time when the message is unread and unexpired, or when it is expired; an
        // unexpired read message leaves the time view as it was.
        if (item.isTeacher()) {
            helper.setGone(R.id.tv_status, false)
                    .setGone(R.id.system_time, false)
                    .setGone(R.id.iv_notify, false);
        } else {
            helper.setGone(R.id.tv_status, false);
            if ("0".equals(item.getIsPast())) {
                //私信没有过期
                if ("1".equals(item.getRead_status())) {
                    //未读,没过期
                    helper.setGone(R.id.system_time, false);
                }
            } else {
                //过期的私信
                helper.setGone(R.id.system_time, false);
            }
        }

        if (this.highlightKeyword != null) {
            // The nickname is concatenated with "", so a null nickname becomes the text "null"
            // before matching.
            SpanUtils.setColorForMatches((TextView) helper.getView(R.id.tv_nickName),item.getNickname() + "",highlightKeyword,"#ffbe2632");
        }
    }
}
