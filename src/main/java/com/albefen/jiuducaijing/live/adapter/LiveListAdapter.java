/*
 * Binds live room entries to two RecyclerView card layouts through BaseMultiItemQuickAdapter,
 * which picks the layout from each item's getItemType. convert fills either card with the category
 * tag, thumbnail, room status, title, description, viewer count and lock icon. The two branches
 * differ only in view ids and in which icon helpers they call. A room flagged as deleted is set to
 * status "2" on the item itself before the status is drawn, so the change stays in the shared data
 * list.
 */
package com.albefen.jiuducaijing.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.LiveListBean;
import com.albefen.jiuducaijing.utils.ImageLoader;

import java.util.List;

public class LiveListAdapter extends BaseMultiItemQuickAdapter<LiveListBean.LiveItem, BaseViewHolder> {
    /**
     * Type values returned by LiveItem.getItemType; each is paired with its layout in the
     * constructor.
     */
    public static final int TYPE_ITEM_TWO = 100;
    public static final int TYPE_ITEM_ONE = 101;

    public LiveListAdapter(List<LiveListBean.LiveItem> data) {
        super(data);
        // Each type that items can report must be registered here with its layout.
        addItemType(TYPE_ITEM_ONE, R.layout.recycler_home_live_item1);
        addItemType(TYPE_ITEM_TWO, R.layout.recycler_home_live_item2);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveListBean.LiveItem item) {
        ImageView iv_img, iv_tag;
        switch (item.getItemType()) {
            // Type 100 is the large card: it uses the big category icon and the views whose ids
            // end in 2.
            case TYPE_ITEM_TWO:
                iv_img = (ImageView) helper.getView(R.id.bkg_image2);
                iv_tag = (ImageView) helper.getView(R.id.tag_image2);
                loadBigClassifyIcon(item, iv_tag);
                ImageLoader.loadWithPlaceholder(mContext, item.getThumbnail(), iv_img, R.mipmap.hctp);
                // The flag changes the bean, not just the view, so later reads of getRoomStatus
                // also return "2".
                if (item.getrIsdelete() != null && item.getrIsdelete().equals("1")) {
                    item.setRoomStatus("2");
                }
                bindLiveStatusLarge(helper, item);
                helper.setText(R.id.title_text, item.getTitle())//标题
                        .setText(R.id.desc_text, item.getDescription())//描述
                        .setText(R.id.number_text, item.getLookCountFormat());//人数
                // Lock value "0" shows the lock icon and any other value hides it, which also
                // resets a recycled card.
                if (item.getRoomIsLock().equals("0")) {
                    helper.setVisible(R.id.iv_lock1, true);
                } else {
                    helper.setVisible(R.id.iv_lock1, false);
                }
                break;
            // Type 101 is the small card, with the small category icon and the base view ids.
            case TYPE_ITEM_ONE:
                iv_img = (ImageView) helper.getView(R.id.bkg_image);
                iv_tag = (ImageView) helper.getView(R.id.image_tag_3);
                loadSmallClassifyIcon(item, iv_tag);
                ImageLoader.loadWithPlaceholder(mContext, item.getThumbnail(), iv_img, R.mipmap.hctp);
                if (item.getrIsdelete() != null && item.getrIsdelete().equals("1")) {
                    item.setRoomStatus("2");
                }
                bindLiveStatusSmall(helper, item);
                helper.setText(R.id.title_text, item.getTitle())//标题
                        .setText(R.id.desc_text, item.getDescription())//描述
                        .setText(R.id.number_text, item.getLookCountFormat());//人数
                if (item.getRoomIsLock().equals("0")) {
                    helper.setVisible(R.id.iv_lock, true);
                } else {
                    helper.setVisible(R.id.iv_lock, false);
                }
                break;
        }
    }

    /**
     * Maps status "1", "2" and "3" to a label and icon on the small card; "2" and "3" share the
     * weikaibo icon, and any other value leaves both views as they were.
     */
    private void bindLiveStatusSmall(BaseViewHolder helper, LiveListBean.LiveItem item) {
        String roomStatus = item.getRoomStatus();
        ImageView iv_status = (ImageView) helper.getView(R.id.image_living4);
        if ("1".equals(roomStatus)) {
            helper.setText(R.id.living_text, "直播中");
            ImageLoader.loadResource(mContext, R.mipmap.living_image_small, iv_status);
        } else if ("2".equals(roomStatus)) {
            helper.setText(R.id.living_text, "未直播");
            ImageLoader.loadResource(mContext, R.mipmap.weikaibo, iv_status);
        } else if ("3".equals(roomStatus)) {
            helper.setText(R.id.living_text, "直播回顾");
            ImageLoader.loadResource(mContext, R.mipmap.weikaibo, iv_status);
        }
    }

    /**
     * Same mapping as bindLiveStatusSmall for the large card, with living_image_big for status
     * "1".
     */
    private void bindLiveStatusLarge(BaseViewHolder helper, LiveListBean.LiveItem item) {
        String roomStatus = item.getRoomStatus();
        ImageView iv_status = (ImageView) helper.getView(R.id.living_image2);
        if ("1".equals(roomStatus)) {
            helper.setText(R.id.living_text2, "直播中");
            ImageLoader.loadResource(mContext, R.mipmap.living_image_big, iv_status);
        } else if ("2".equals(roomStatus)) {
            helper.setText(R.id.living_text2, "未直播");
            ImageLoader.loadResource(mContext, R.mipmap.weikaibo, iv_status);
        } else if ("3".equals(roomStatus)) {
            helper.setText(R.id.living_text2, "直播回顾");
            ImageLoader.loadResource(mContext, R.mipmap.weikaibo, iv_status);
        }
    }

    //加载分类小图标
    private void loadSmallClassifyIcon(LiveListBean.LiveItem item, ImageView iv_tag) {
        // Only category ids "1", "2", "5" and "7" load an icon; any other id leaves the tag view
        // untouched.
        switch (item.getClassifyId()) {
            case "1":   //股票
                ImageLoader.loadResource(mContext, R.mipmap.live_small_gupiao, iv_tag);
                break;
            case "2"://期货
                ImageLoader.loadResource(mContext, R.mipmap.live_small_qihuo, iv_tag);

                break;
            case "5"://黄金
                ImageLoader.loadResource(mContext, R.mipmap.live_small_gold, iv_tag);

                break;
            case "7"://外汇
                ImageLoader.loadResource(mContext, R.mipmap.live_small_waihui, iv_tag);

                break;
        }
    }

    //加载分类大图标
    private void loadBigClassifyIcon(LiveListBean.LiveItem item, ImageView iv_tag) {
        // Same ids as loadSmallClassifyIcon, mapped to the big icon set.
        switch (item.getClassifyId()) {
            case "1":   //股票
                ImageLoader.loadResource(mContext, R.mipmap.live_big_gupiao, iv_tag);
                break;
            case "2"://期货
                ImageLoader.loadResource(mContext, R.mipmap.live_big_qihuo, iv_tag);


                break;
            case "5"://黄金
                ImageLoader.loadResource(mContext, R.mipmap.live_big_gold, iv_tag);


                break;
            case "7"://外汇
                ImageLoader.loadResource(mContext, R.mipmap.live_big_waihui, iv_tag);


                break;
        }
    }
}
