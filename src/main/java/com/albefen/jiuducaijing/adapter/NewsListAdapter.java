/*
 * Binds a news list with three layouts chosen by each InfoBean's item type: 101 for a card with
 * avatar, cover and title, 102 for a video post with praise state, and 103 for a priced item with
 * its buyer count. convert sends type 101 to bindSimpleItem and binds the other two inline. Video
 * rows set up a JZVideoPlayerCanPaid whose purchase callback stores the new URL and rebinds the
 * row. updatePraiseState lets the owner refresh the praise icon, color and count of one bound row
 * without a full rebind.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.bean.NewsListBean;
import com.albefen.jiuducaijing.utils.ImageLoader;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;

import java.util.List;

public class NewsListAdapter extends BaseMultiItemQuickAdapter<NewsListBean.InfoBean, BaseViewHolder> {


    /**
     * The given list becomes the adapter's data. The numeric type codes must match what each bean
     * reports as its item type, or the row has no registered layout.
     */
    public NewsListAdapter(List<NewsListBean.InfoBean> data) {
        super(data);
        addItemType(101, R.layout.recycler_new_list_item1);
        addItemType(102, R.layout.recycler_new_list_item2);
        addItemType(103, R.layout.recycler_new_list_item3);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.InfoBean item) {
        switch (helper.getItemViewType()) {
            case 101: {
                bindSimpleItem(helper, item);
                break;
            }
            case 102: {
                JZVideoPlayerCanPaid playerCanPaid = (JZVideoPlayerCanPaid) helper.getView(R.id.videoplayer);
                ImageView circleView = ((ImageView) helper.getView(R.id.circle_image));
                ImageLoader.loadWithPlaceholder(mContext, item.getHeadImage(), circleView, R.mipmap.default_avatar);
                ImageLoader.load(mContext, item.getThumbnail(), playerCanPaid.thumbImageView);
                // The player takes paid and bought flags as "1"/"0" strings, so the bean's
                // booleans are converted here.
                String isPaid = item.isPaySource() ? "1" : "0";
                String isBuy = item.isBuy() ? "1" : "0";
                playerCanPaid.setVideoInfo(item.getTitle(), isPaid, item.getPrice(), isBuy, item.getSourceId(), item.getNickname(), null);
                playerCanPaid.setUp(item.getSourceUrl(), JZVideoPlayer.SCREEN_WINDOW_LIST, "");
                playerCanPaid.positionInList = helper.getPosition();
                playerCanPaid.widthRatio = 16;
                playerCanPaid.heightRatio = 9;
                // Once bought, the player hands back the playable URL. The bean keeps it and is
                // marked bought, and notifyItemChanged reruns convert so setUp gets that URL.
                playerCanPaid.setListener(videoUrl -> {
                    item.setSourceUrl(videoUrl);
                    item.setBuy(true);
                    notifyItemChanged(helper.getPosition());
                });

                String timestamp;
                // The classify name is appended only when it is present and not "0". Publish time
                // "10:30" with class "Macro" gives "10:30 • Macro"; otherwise only the filtered
                // time is shown.
                if (!TextUtils.isEmpty(item.getClassifyName()) && !"0".equals(item.getClassifyName())) {
                    timestamp = String.format("%s • %s", item.getPublishTime(), item.getClassifyName());
                } else {
                    timestamp = InputFilters.filterText(item.getPublishTime());
                }

                helper.addOnClickListener(R.id.btn_praise)
                        .addOnClickListener(R.id.circle_image)

                        .setText(R.id.name_text, InputFilters.filterText(item.getNickname()))
                        .setText(R.id.timestamp_text, timestamp)
                        .setText(R.id.title_text, InputFilters.filterText(item.getTitle()))
                        .setText(R.id.tv_praise_num, InputFilters.filterText(item.getLikeNumFormat()))
                        .setText(R.id.tv_comment_num, InputFilters.filterText(item.getCommentNumFormat()));

                // Icon and count color follow the boolean isLike, using the same resources as
                // updatePraiseState, so both paths must stay in step.
                ImageView praiseIv = (ImageView) helper.getView(R.id.iv_praise);
                praiseIv.setImageResource(item.isLike() ? R.mipmap.point_praise : R.mipmap.cancel_praise);
                TextView praiseTv = (TextView) helper.getView(R.id.tv_praise_num);
                praiseTv.setTextColor(item.isLike() ? mContext.getResources().getColor(R.color.noread_msg_red) : mContext.getResources().getColor(R.color.text_128));
                break;
            }
            case 103: {
                // The price sits in a font tag inside HTML and is rendered through Html.fromHtml,
                // so only the amount is colored.
                String price = String.format("价格：<font color=\"#e51c23\">%s钻</font>", InputFilters.filterText(item.getPrice()));
                String shoped = String.format("已购:%s人", String.valueOf(item.getBuyNum()));
                String dateAndType = InputFilters.filterText(item.getPublishTime());

                helper.setText(R.id.title_text, item.getTitle())
                        .setText(R.id.price_text, Html.fromHtml(price))
                        .setText(R.id.shoped_text, shoped)
                        .setText(R.id.timestamp_text, dateAndType);
                ImageLoader.loadWithPlaceholder(mContext, item.getThumbnail(), (ImageView) helper.getView(R.id.cover_image), R.mipmap.hctp);
                break;
            }
        }
    }

    private void bindSimpleItem(BaseViewHolder helper, NewsListBean.InfoBean item) {
        ImageView circleView = (ImageView) helper.getView(R.id.circle_image);
        ImageView imageView = (ImageView) helper.getView(R.id.cover_image);
        ImageLoader.loadWithPlaceholder(mContext, item.getHeadImage(), circleView, R.mipmap.default_avatar);
        ImageLoader.loadWithPlaceholder(mContext, item.getThumbnail(), imageView, R.mipmap.hctp);

        // Unlike type 102, time and classify name are always joined, whatever the classify name
        // holds. In this layout title_text carries the nickname and desc_text the title.
        String dateAndType = String.format("%s • %s", item.getPublishTime(), item.getClassifyName());

        helper.setText(R.id.title_text, item.getNickname())
                .setText(R.id.desc_text, item.getTitle())
                .setText(R.id.timestamp_text, dateAndType)
                .addOnClickListener(R.id.circle_image);
    }

    /**
     * 文章和视频点赞状态和数量刷新
     */
    public void updatePraiseState(int index, boolean selected) {
        // index is a position in mData, and header views shift adapter positions, so the header
        // count is added before looking up the row's views. With one header, data index 3 is
        // adapter position 4.
        int pos = index + getHeaderLayoutCount();
        // getViewByPosition can return null, for example when the row is not bound, so each view
        // is checked before it is changed.
        ImageView praiseIv = (ImageView) this.getViewByPosition(pos, R.id.iv_praise);
        if (praiseIv != null) {
            praiseIv.setImageResource(selected ? R.mipmap.point_praise : R.mipmap.cancel_praise);
        }
        TextView praiseTv = (TextView) this.getViewByPosition(pos, R.id.tv_praise_num);
        if (praiseTv != null) {
            praiseTv.setTextColor(selected ? mContext.getResources().getColor(R.color.noread_msg_red) : mContext.getResources().getColor(R.color.text_128));
            // The count shown is whatever the bean already holds, so the caller updates
            // likeNumFormat before calling. A negative number is clamped, so "-1" becomes "0" both
            // on screen and in the bean. Text that is not a plain integer, such as a value with a
            // unit suffix, throws NumberFormatException and is shown unchanged.
            String num = this.mData.get(index).getLikeNumFormat();
            try {
                int n = Integer.valueOf(num);
                if (n < 0) {
                    n = 0;
                    this.mData.get(index).setLikeNumFormat("" + n);
                    num = "" + n;
                }
            } catch (NumberFormatException e) {
                // ignore
            }
            praiseTv.setText(num);
        }
    }
}
