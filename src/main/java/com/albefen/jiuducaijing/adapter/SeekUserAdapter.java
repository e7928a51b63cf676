/*
 * Binds user search results in one of two row styles chosen once at construction. One is a
 * detailed row with a divider, avatar, follow button and popularity; the other is a compact row
 * with a round avatar and a special badge. In both styles the nickname goes through the keyword
 * highlighter, using the keyword from setKeyword.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.SeekUserItem;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class SeekUserAdapter extends BaseQuickAdapter<SeekUserItem, BaseViewHolder> {

    /**
     * This selects which branch of convert runs. The view ids used differ per branch, so the value
     * has to match the layout given to the constructor.
     */
    public enum UserListType{
        SingleUser,AllUser
    }

    private String keyword;
    private UserListType viewType;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The layout id goes straight to the base adapter, so it must contain the views used by the
     * chosen style's branch.
     */
    public SeekUserAdapter(int layoutReasId, UserListType viewType) {
        super(layoutReasId);
        this.viewType = viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeekUserItem item) {

        if (viewType == UserListType.SingleUser) {
            if (helper.getPosition() < getData().size() - 1) {
                helper.setGone(R.id.bottom_dividing_line, true);
            } else {
                helper.setGone(R.id.bottom_dividing_line, false);
            }
            // Follow state "0" shows an orange "+关注" button and registers it for child clicks, so
            // the host can handle the follow action. State "1" shows a gray "已关注" and makes the
            // button not clickable. A null state throws from the String switch.
            switch (item.getIsfocus()) {
                case "0":
                    helper.setVisible(R.id.seek_user_attention, true)
                            .setText(R.id.seek_user_attention, "+关注")
                            .setTextColor(R.id.seek_user_attention, Color.parseColor("#ffffffff"))
                            .setBackgroundRes(R.id.seek_user_attention, R.drawable.click_orange_shape)
                            .addOnClickListener(R.id.seek_user_attention);
                    break;
                case "1":
                    helper.setText(R.id.seek_user_attention, "已关注")
                            .setTextColor(R.id.seek_user_attention, Color.parseColor("#ff868686"))
                            .setBackgroundRes(R.id.seek_user_attention, R.drawable.click_black_shape);
                    helper.getView(R.id.seek_user_attention).setClickable(false);
                    break;
            }
            if (!TextUtils.isEmpty(item.getHeadimage())) {
                // RGB_565 uses two bytes per pixel instead of four, which halves avatar memory.
                // The default avatar serves as both placeholder and error image.
                Picasso.with(mContext)
                        .load(item.getHeadimage())
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.mipmap.hcymo)
                        .error(R.mipmap.hcymo)
                        .into((ImageView) helper.getView(R.id.seek_user_header));
            } else {
                Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.seek_user_header));
                helper.setImageResource(R.id.seek_user_header, R.mipmap.hcymo);
            }

            helper.setText(R.id.seek_user_name, item.getNickname())
                    .setText(R.id.seek_user_people, "人气：" + item.getRenqi());


            // This replaces the plain nickname set just above with the highlighted version, so
            // these two calls must stay in this order.
            SpanUtils.setColorForMatches((TextView) helper.getView(R.id.seek_user_name), item.getNickname(), keyword, "#ffbe2632");
        }else {
            if (!TextUtils.isEmpty(item.getHeadimage())) {
                Picasso.with(mContext)
                        .load(item.getHeadimage())
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.mipmap.hcymo)
                        .error(R.mipmap.hcymo)
                        .into((CircleImageView) helper.getView(R.id.icon_Img));
            } else {
                Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.icon_Img));
                helper.setImageResource(R.id.icon_Img, R.mipmap.hcymo);
            }
            helper.setGone(R.id.specialLogo, item.getIsvip().equals("1"));
            SpanUtils.setColorForMatches((TextView) helper.getView(R.id.name_Tv), item.getNickname(), keyword, "#ffbe2632");

        }
    }
}
