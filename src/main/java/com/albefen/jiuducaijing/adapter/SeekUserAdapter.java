package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.SeekUserItem;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds user search results in one of two layouts chosen at construction. The layout id given must
 * contain the view ids for that mode.
 */
public class SeekUserAdapter extends c_2<SeekUserItem, e_2> {

    public enum UserListType{
        SingleUser,AllUser
    }

    private String keyword;
    private UserListType viewType;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * viewType is fixed for the adapter's life. SingleUser binds the seek_user_* views, and
     * AllUser binds icon_Img, name_Tv and specialLogo.
     */
    public SeekUserAdapter(int layoutReasId, UserListType viewType) {
        super(layoutReasId);
        this.viewType = viewType;
    }

    @Override
    protected void a(e_2 helper, SeekUserItem item) {

        if (viewType == UserListType.SingleUser) {
            if (helper.getPosition() < r().size() - 1) {
                helper.a(R.id.bottom_dividing_line, true);
            } else {
                helper.a(R.id.bottom_dividing_line, false);
            }
            // "0" shows an orange "+关注" follow button. "1" shows gray "已关注" and makes the button
            // unclickable. Other values change nothing.
            switch (item.getIsfocus()) {
                case "0":
                    helper.b(R.id.seek_user_attention, true)
                            .a(R.id.seek_user_attention, "+关注")
                            .e(R.id.seek_user_attention, Color.parseColor("#ffffffff"))
                            .d(R.id.seek_user_attention, R.drawable.click_orange_shape)
                            .b(R.id.seek_user_attention);
                    break;
                case "1":
                    helper.a(R.id.seek_user_attention, "已关注")
                            .e(R.id.seek_user_attention, Color.parseColor("#ff868686"))
                            .d(R.id.seek_user_attention, R.drawable.click_black_shape);
                    helper.e(R.id.seek_user_attention).setClickable(false);
                    break;
            }
            if (!TextUtils.isEmpty(item.getHeadimage())) {
                // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888 and drops
                // alpha, which halves avatar memory.
                Picasso.with(p)
                        .load(item.getHeadimage())
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.mipmap.hcymo)
                        .error(R.mipmap.hcymo)
                        .into((ImageView) helper.e(R.id.seek_user_header));
            }

            helper.a(R.id.seek_user_name, item.getNickname())
                    .a(R.id.seek_user_people, "人气：" + item.getRenqi());


            // This rewrites seek_user_name after the plain nickname set above, so the highlighted
            // version is what shows.
            SpanUtils.highlightKeyword((TextView) helper.e(R.id.seek_user_name), item.getNickname(), keyword, "#ffbe2632");
        }else {
            if (!TextUtils.isEmpty(item.getHeadimage())) {
                Picasso.with(p)
                        .load(item.getHeadimage())
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.mipmap.hcymo)
                        .error(R.mipmap.hcymo)
                        .into((CircleImageView) helper.e(R.id.icon_Img));
            }
            // Only an isvip value of exactly "1" passes true for specialLogo.
            helper.a(R.id.specialLogo,item.getIsvip().equals("1"));
            SpanUtils.highlightKeyword((TextView) helper.e(R.id.name_Tv), item.getNickname(), keyword, "#ffbe2632");

        }
    }
}
