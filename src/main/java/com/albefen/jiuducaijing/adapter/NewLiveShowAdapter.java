/*
 * Binds homepage section entries to live-room cards with a background image, a category icon, the
 * host's avatar, a status label with icon, title, description, viewer count and lock icon. convert
 * loads the images, may rewrite the entry's room status, then fills the texts. The two private
 * helpers handle the category icon and the status display.
 */
package com.albefen.jiuducaijing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;
import com.albefen.jiuducaijing.utils.ImageLoader;

public class NewLiveShowAdapter extends BaseQuickAdapter<HomepageBean.ResultBean.ModuleDataListBean.sectionData, BaseViewHolder> {

    public NewLiveShowAdapter() {
        super(R.layout.rectcler_homepage_newliveshow_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        //背景图
        ImageView imgBkg = (ImageView) helper.getView(R.id.bkg_image);
        //分类小图标
        ImageView imgTag = (ImageView) helper.getView(R.id.image_tag_3);
        //设置分类图标
        setClassifyIcon(item, imgTag);
        // The thumbnail becomes the card background, with hctp shown as the placeholder.
        ImageLoader.loadWithPlaceholder(mContext, item.getThumbnail(), imgBkg, R.mipmap.hctp);
        //主播头像
        Glide.with(mContext)
                .load(item.getHeadImage())
                .placeholder(R.mipmap.hcymo)
                .centerCrop()
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.name_image));

        //已删除的直播间按未直播显示
        if (null != item.getrIsdelete() && item.getrIsdelete().equals("1")) {
            // This changes the stored entry itself, so the status stays "2" on later binds and for
            // any other holder of the same entry.
            item.setRoomStatus("2");
        }

        // Must run after the deleted-room override above, so a deleted room is shown as not live.
        setLiveStatus(helper, item);


        helper.setText(R.id.title_text, item.getTitle())
                .setText(R.id.desc_text, item.getDescription())
                .setText(R.id.number_text, item.getLookCountFormat());

        // A lock flag of "0" shows the lock icon; any other value hides it.
        if (item.getRoomIsLock().equals("0")) {
            helper.setVisible(R.id.iv_lock, true);
        } else {
            helper.setVisible(R.id.iv_lock, false);
        }

    }

    /**
     * 设置分类图标
     */
    private void setClassifyIcon(HomepageBean.ResultBean.ModuleDataListBean.sectionData item, ImageView imgTag) {
        // Ids 1, 2, 5 and 7 each load their own small category icon. Any other id, including 6,
        // loads nothing, so the view keeps its previous image.
        switch (item.getClassifyId()) {
            case "1":
                ImageLoader.loadResource(mContext, R.mipmap.live_small_gupiao, imgTag);
                break;
            case "2":
                ImageLoader.loadResource(mContext, R.mipmap.live_small_qihuo, imgTag);
                break;
            case "5":
                ImageLoader.loadResource(mContext, R.mipmap.live_small_gold, imgTag);
                break;
            case "7":
                ImageLoader.loadResource(mContext, R.mipmap.live_small_waihui, imgTag);
                break;
            default:
                break;
        }
    }


    /**
     * 设置直播状态
     */
    private void setLiveStatus(BaseViewHolder helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        String status = item.getRoomStatus();
        ImageView statusImg = (ImageView) helper.getView(R.id.image_living4);
        // Only status "1" shows the status icon, with the live_auto image. "2" and "3" load
        // live_state1 but hide the icon and differ only in their label. Other values leave the
        // label and icon as they were.
        if ("1".equals(status)) {
            helper.setText(R.id.living_text, "直播中");
            ImageLoader.loadResource(mContext, R.mipmap.live_auto, statusImg);
            statusImg.setVisibility(View.VISIBLE);
        } else if ("2".equals(status)) {
            helper.setText(R.id.living_text, "未直播");
            ImageLoader.loadResource(mContext, R.mipmap.live_state1, statusImg);
            statusImg.setVisibility(View.GONE);
        } else if ("3".equals(status)) {
            helper.setText(R.id.living_text, "直播回顾");
            ImageLoader.loadResource(mContext, R.mipmap.live_state1, statusImg);
            statusImg.setVisibility(View.GONE);
        }
    }
}
