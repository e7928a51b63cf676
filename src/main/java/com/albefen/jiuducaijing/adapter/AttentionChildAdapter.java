/*
 * Renders posts in the attention screen's child lists as item_attention_child cards; the tab type
 * fixed at construction decides how the action button is drawn. convert first sets the action
 * button, the shared header, counts and avatar. It then calls bindTypeLayout to switch the video,
 * VIP and normal sections by post type, a switch fills in the images, video or VIP content, and
 * bindClickListeners wires taps last. The like area and action button report through the adapter's
 * child-click callback. The owning screen can then call setPraiseState or setFocusState to redraw
 * a visible row without a full rebind.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.bean.AttentionResult;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.fragment.main.attention.AttentionHelper;
import com.albefen.jiuducaijing.utils.GradeIconHelper;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Cat: AttentionChildAdapter
 * 说明: 关注界面的子fragment,集成的adapter
 */
public class AttentionChildAdapter extends BaseQuickAdapter<AttentionResult, AttentionChildAdapter.AttentionChildViewHolder> {

    /**
     * Post type codes compared with getType(); 2 and 4 share the video layout and differ only in
     * the price overlay and the price state given to the player.
     */
    public static final String TYPE_TEXT_IMAGE = "1";
    public static final String TYPE_VIDEO_FREE = "2";
    public static final String TYPE_VIP = "3";
    public static final String TYPE_VIDEO_PAID = "4";

    /**
     * Tab codes for tabType: TAB_FOCUS draws the button from the item's focus value, TAB_STATUS
     * from its status value; any other tab leaves the button visible with its text and background
     * untouched.
     */
    public static final String TAB_FOCUS = "100";
    public static final String TAB_STATUS = "101";
    private final String tabType;

    /**
     * tabType is final, so one adapter serves one tab for its whole life.
     */
    public AttentionChildAdapter(@Nullable List<AttentionResult> data, String tabType) {
        super(R.layout.item_attention_child, data);
        this.tabType = tabType;
    }

    @Override
    protected void convert(AttentionChildViewHolder holder, AttentionResult item) {

        bindFocusButton(holder, item);

        // setGone shows the view when its flag is true and makes it GONE otherwise, so the red top
        // strip appears only on the row at layout position 0.
        holder.setGone(R.id.view_top_red_bg, holder.getLayoutPosition() == 0);

        //是否是vip标签
        holder.setGone(R.id.iv_isvip,"1".equals(item.getIsvip()));

        //标签
        if(!TextUtils.isEmpty(item.getLabel())){
            // Label text and its separator are shown together and hidden together.
            holder.setGone(R.id.tv_label,true);
            holder.setGone(R.id.view_label,true);
            holder.setText(R.id.tv_label,item.getLabel());
        }else{
            holder.setGone(R.id.tv_label,false);
            holder.setGone(R.id.view_label,false);
        }
        //点赞状态 刷新数据
        if (TextUtils.equals("1",item.getIslike())){
            // Only an islike of exactly "1" draws the liked icon and red count; any other value,
            // null included, draws the grey unliked state, as setPraiseState does for false.
            holder.setImageResource(R.id.iv_praise, R.mipmap.point_praise);
            holder.setTextColor(R.id.tv_praise,mContext.getResources().getColor(R.color.noread_msg_red));
        }else{
            holder.setImageResource(R.id.iv_praise, R.mipmap.cancel_praise);
            holder.setTextColor(R.id.tv_praise,mContext.getResources().getColor(R.color.text_128));
        }

        TextView tvname = holder.getView(R.id.tv_name);
        new GradeIconHelper().setGradeDrawable(mContext,item.getGradenum(),tvname);

        // Placeholder and error both use default_avatar; an empty URL loads that resource
        // directly, so a recycled view never keeps a previous user's image.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Glide.with(mContext)
                    .load(item.getHeadimage())
                    .dontAnimate()
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .into((CircleImageView) holder.getView(R.id.riv_avatar));
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.default_avatar)
                    .dontAnimate()
                    .into((CircleImageView) holder.getView(R.id.riv_avatar));
        }



        // Text and counts are bound for every type, even where a type's branch hides the view, so
        // the body text is already in place when a text-image post has no images.
        holder.setText(R.id.tv_name, InputFilters.filterText(item.getNickname()))
                .setText(R.id.tv_title, InputFilters.filterText(item.getTitle()))
                .setText(R.id.tv_content, InputFilters.filterText(item.getFcnmesginfo()))
                .setText(R.id.tv_time, InputFilters.filterText(item.getCreatetime()))
                .setText(R.id.tv_clicknum, InputFilters.filterText(item.getClickcount()) + "阅读")
                .setText(R.id.tv_comment, InputFilters.filterText(item.getFcncommentnum()))
                .setText(R.id.tv_praise, InputFilters.filterText(item.getFcnagreennum()));

        // type must be non-null, since the String switch below throws NullPointerException on
        // null.
        String type = item.getType();

        // Section visibility is set before the switch, so a type that matches no case still hides
        // the video and VIP blocks and shows the normal bottom bar.
        bindTypeLayout(holder, type);

        List<String> imgUrlList = item.getFcnimgurl();
        switch (type) {
            case TYPE_TEXT_IMAGE:
                //图文帖
                if (imgUrlList != null && imgUrlList.size() > 0) {
                    // One or two images give a single large cover from the first URL; three or
                    // more fill a three-cell row from the first three. For example, two URLs show
                    // only the first and five show the first three; the body text is hidden
                    // whenever an image is shown.
                    holder.setGone(R.id.tv_content, false);
                    if (imgUrlList.size() < 3) {
                        holder.setGone(R.id.riv_title, true)
                                .setGone(R.id.ll_img_titles, false);
                        Glide.with(mContext)
                                .load(imgUrlList.get(0))
                                .dontAnimate()
                                .error(R.color.default_line_color)
                                .into((RoundedImageView) holder.getView(R.id.riv_title));
                    } else {
                        holder.setGone(R.id.riv_title, false)
                                .setGone(R.id.ll_img_titles, true);
                        Glide.with(mContext)
                                .load(imgUrlList.get(0))
                                .dontAnimate()
                                .error(R.color.default_line_color)
                                .into((RoundedImageView) holder.getView(R.id.riv_title_1));
                        Glide.with(mContext)
                                .load(imgUrlList.get(1))
                                .dontAnimate()
                                .error(R.color.default_line_color)
                                .into((RoundedImageView) holder.getView(R.id.riv_title_2));
                        Glide.with(mContext)
                                .load(imgUrlList.get(2))
                                .dontAnimate()
                                .error(R.color.default_line_color)
                                .into((RoundedImageView) holder.getView(R.id.riv_title_3));
                    }
                } else {
                    // With no images, both image areas collapse and the body text takes their
                    // place.
                    holder.setGone(R.id.riv_title, false)
                            .setGone(R.id.ll_img_titles, false)
                            .setGone(R.id.tv_content, true);
                    holder.setText(R.id.tv_content, InputFilters.filterText(item.getFcnmesginfo()));
                }
                break;
            case TYPE_VIDEO_FREE:
            case TYPE_VIDEO_PAID:
                // Video posts hide every text-image view, which a recycled card may have left
                // visible.
                holder.setGone(R.id.riv_title, false)
                        .setGone(R.id.ll_img_titles, false)
                        .setGone(R.id.tv_content, false);
                //视频页
                JZVideoPlayerCanPaid jzVideoPlayerCanPaid = holder.getView(R.id.videoplayer);
                // The first image URL serves as the video thumbnail, with hcymo as placeholder and
                // error image.
                if (imgUrlList != null && imgUrlList.size() > 0) {
                    Glide.with(mContext)
                            .load(imgUrlList.get(0))
                            .dontAnimate()
                            .placeholder(R.mipmap.hcymo)
                            .error(R.mipmap.hcymo)
                            .into(jzVideoPlayerCanPaid.thumbImageView);
                }
                if (TYPE_VIDEO_PAID.equals(type)) {
                    //显示钻石层
                    holder.setVisible(R.id.tv_video_price, true);
                    holder.setVisible(R.id.iv_video_price, true);
                    holder.setText(R.id.tv_video_price, InputFilters.filterText(item.getPrice()) + "钻");
                } else {
                    //隐藏钻石图层
                    holder.setVisible(R.id.tv_video_price, false);
                    holder.setVisible(R.id.iv_video_price, false);
                }
                // priceState tells the player whether the video is free ("0") or paid ("1"); only
                // types 2 and 4 reach this branch.
                String priceState = "0";
                if (TYPE_VIDEO_FREE.equals(type)) {
                    priceState = "0";
                } else if (TYPE_VIDEO_PAID.equals(type)) {
                    priceState = "1";
                }
                jzVideoPlayerCanPaid.setVideoInfo(item.getTitle(), priceState, item.getPrice(), item.getIspay(), item.getSourceid(), item.getNickname(), null);
                // SCREEN_WINDOW_LIST sets the player up for inline playback inside a list row.
                jzVideoPlayerCanPaid.setUp(InputFilters.filterText(item.getVurl()), JZVideoPlayer.SCREEN_WINDOW_LIST, "");
                // positionInList ties the player to this row's position, and the ratio fields give
                // it a 16:9 shape.
                jzVideoPlayerCanPaid.positionInList = holder.getPosition();
                jzVideoPlayerCanPaid.widthRatio = 16;
                jzVideoPlayerCanPaid.heightRatio = 9;
                // After a purchase the player reports a playable URL; storing it and setting ispay
                // to "1" on the item means the rebind from notifyItemChanged sets the player up as
                // paid with that URL.
                jzVideoPlayerCanPaid.setListener(vurl -> {
                    item.setVurl(vurl);
                    item.setIspay("1");
                    notifyItemChanged(holder.getPosition());
                });
                break;
            case TYPE_VIP:
                // VIP posts show their cover in riv_vip_title and reuse the nickname for the title
                // and speaker lines; bindTypeLayout has already made the price view visible.
                holder.setGone(R.id.riv_title, false)
                        .setGone(R.id.ll_img_titles, false)
                        .setGone(R.id.tv_content, false);
                //vip模式显示内容
                if (imgUrlList != null && imgUrlList.size() > 0) {
                    Glide.with(mContext)
                            .load(imgUrlList.get(0))
                            .dontAnimate()
                            .placeholder(R.mipmap.hcymo)
                            .error(R.mipmap.hcymo)
                            .into((RoundedImageView) holder.getView(R.id.riv_vip_title));
                }
                holder.setText(R.id.tv_vip_title, item.getNickname() + "的vip付费直播")
                        .setText(R.id.tv_buy_num, "已购: " + InputFilters.filterText(item.getBuyNum()) + "人")
                        .setText(R.id.tv_teacher_name, "主讲人: " + InputFilters.filterText(item.getNickname()))
                        .setText(R.id.tv_vip_price, item.getPrice() + "钻");
                break;
        }

        bindClickListeners(holder, item);
    }

    /**
     * Listeners are set again on every bind; a view holds one OnClickListener, so each call
     * replaces the lambda that captured the previous item.
     */
    private void bindClickListeners(AttentionChildViewHolder holder, AttentionResult item) {
        // The like area goes through the adapter's child-click callback, so the owning screen
        // handles the like request.
        holder.addOnClickListener(R.id.ll_praise);
        String type = item.getType();
        //内容点击
        holder.getView(R.id.riv_avatar)
                .setOnClickListener(v -> {
                    String usertype=item.getUsertype();
                    // A usertype of "2" passes true to the homepage helper; every other value
                    // passes false.
                    UserHomepageUtils.openUserHomepage(mContext,item.getUserId(),"2".equals(usertype));
                });
        holder.getView(R.id.tv_vip_look)
                .setOnClickListener(v -> AttentionHelper.startVipDetails(mContext, item.getSourceid()));
        holder.getView(R.id.cv_item)
                .setOnClickListener(v -> {
                    // type is read when the listener is made, not on click; a type that matches no
                    // case makes the card tap do nothing.
                    switch (type) {
                        case TYPE_TEXT_IMAGE:
                            //图文数据，打开h5
                            String url = item.getH5_url()
                                    + "&accesstoken=" + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken())
                                    + "&appType=2&versionCode=" + "3.2.28";
                            AttentionHelper.startWebView(mContext,url);
                            break;
                        case TYPE_VIDEO_FREE:
                        case TYPE_VIDEO_PAID:
                            //视频数据
                            AttentionHelper.startVideoDetail(mContext,item.getSourceid());
                            break;
                        case TYPE_VIP:
                            //vip直播数据
                            AttentionHelper.startVipDetails(mContext,item.getSourceid());
                            break;
                    }
                });
    }


    private void bindFocusButton(AttentionChildViewHolder holder, AttentionResult bean) {
        // The button is made visible again on every bind because some values hide it and the view
        // may be recycled; values outside the listed cases leave its text and background as they
        // were.
        holder.setGone(R.id.tv_red_btn, true);
        // Taps on the button are reported through the adapter's child-click callback.
        holder.addOnClickListener(R.id.tv_red_btn);
        if (TAB_FOCUS.equals(tabType)) {
            // Focus 1 offers follow, 2 shows followed with the plain shape, 3 and 4 offer the live
            // room or a private message, and 5 hides the button.
            switch (bean.getFocus()) {
                case "1":
                    holder.setText(R.id.tv_red_btn, "+ 关注");
                    holder.setBackgroundRes(R.id.tv_red_btn, R.drawable.shape_att_select);
                    break;
                case "2":
                    holder.setText(R.id.tv_red_btn, "已关注");
                    holder.setBackgroundRes(R.id.tv_red_btn, R.drawable.shape_att_nomal);
                    break;
                case "3":
                    holder.setText(R.id.tv_red_btn, "进直播间");
                    holder.setBackgroundRes(R.id.tv_red_btn, R.drawable.shape_att_select);
                    break;
                case "4":
                    holder.setText(R.id.tv_red_btn, "发私信");
                    holder.setBackgroundRes(R.id.tv_red_btn, R.drawable.shape_att_select);
                    break;
                case "5":
                    holder.setGone(R.id.tv_red_btn, false);
                    break;
            }
        } else if (TAB_STATUS.equals(tabType)) {
            // Status 1 offers the live room, 2 a private message, and 3 hides the button.
            switch (bean.getStatus()) {
                case "1":
                    holder.setText(R.id.tv_red_btn, "进直播间");
                    holder.setBackgroundRes(R.id.tv_red_btn, R.drawable.shape_att_select);
                    break;
                case "2":
                    holder.setText(R.id.tv_red_btn, "发私信");
                    holder.setBackgroundRes(R.id.tv_red_btn, R.drawable.shape_att_select);
                    break;
                case "3":
                    holder.setGone(R.id.tv_red_btn, false);
                    break;
            }
        }
    }

    private void bindTypeLayout(BaseViewHolder holder, String type) {
        // Each flag shows its view when true and collapses it otherwise; for example, type "4"
        // shows rl_videoplay and cl_normal_bottom and collapses cl_vip, cl_vip_bottom and
        // tv_vip_price.
        holder.setGone(R.id.rl_videoplay, TYPE_VIDEO_PAID.equals(type) || TYPE_VIDEO_FREE.equals(type))
                .setGone(R.id.cl_vip, TYPE_VIP.equals(type))
                .setGone(R.id.cl_normal_bottom, !TYPE_VIP.equals(type))
                .setGone(R.id.cl_vip_bottom, TYPE_VIP.equals(type))
                .setGone(R.id.tv_vip_price, TYPE_VIP.equals(type));
    }

    public class AttentionChildViewHolder extends BaseViewHolder {
        public AttentionChildViewHolder(View view) {
            super(view);
        }
    }


    /**
     * 设置点赞的状态
     *
     * @param position
     * @param islove
     */
    public void setPraiseState(int position, boolean islove) {
        // getViewByPosition gives null for a row that is not on screen, so only visible rows
        // change here; other rows take their state from the item on their next bind.
        ImageView iv_praise = (ImageView) getViewByPosition(position, R.id.iv_praise);
        if (iv_praise != null) {
            iv_praise.setImageResource(islove ? R.mipmap.point_praise : R.mipmap.cancel_praise);
        }
        TextView tv_praise = (TextView) getViewByPosition(position, R.id.tv_praise);
        if (tv_praise != null) {
            tv_praise.setTextColor(islove ? mContext.getResources().getColor(R.color.noread_msg_red)
                    : mContext.getResources().getColor(R.color.text_128));
            // The count is read from the item, not changed here, so the caller must update
            // fcnagreennum first; a negative value is set to 0 in both the item and the text, and
            // a non-numeric one makes Integer.valueOf throw NumberFormatException.
            Integer praiseCount = Integer.valueOf(mData.get(position).getFcnagreennum());
            if (praiseCount < 0) {
                mData.get(position).setFcnagreennum("0");
                praiseCount = 0;
            }
            tv_praise.setText(praiseCount + "");
        }
    }

    /**
     * 关注状态
     *
     * @param position
     * @param isFocused
     */
    public void setFocusState(int position, boolean isFocused) {
        // Only the on-screen button changes; the item's focus value is left as it is, so the next
        // convert redraws from it and the caller must keep it in step.
        TextView tv_focus = (TextView) getViewByPosition(position, R.id.tv_red_btn);
        if (tv_focus != null) {
            tv_focus.setText(isFocused ? "已关注" : "+ 关注");
            tv_focus.setBackgroundResource(isFocused ? R.drawable.shape_att_nomal : R.drawable.shape_att_select);
        }
    }

}
