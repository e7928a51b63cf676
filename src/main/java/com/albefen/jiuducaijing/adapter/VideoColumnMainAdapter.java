/*
 * Renders the main video column page with one row per tag column. Each row has an optional banner,
 * a title with a more link, a head video and a two-column grid of further videos built by a nested
 * adapter. The grid content comes from VideoHelper.pickVideos, given the remaining videos, a
 * per-row candidate list and the column style; the change button calls it again on the same lists
 * to refill the grid. The more link posts the jump code on RxBus with code 1201.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.ChoiceBanner;
import com.albefen.jiuducaijing.bean.VideoColumnMainBean;
import com.albefen.jiuducaijing.utils.BannerClickHandler;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.VideoHelper;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.widget.GridSpacingItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class VideoColumnMainAdapter extends BaseQuickAdapter<VideoColumnMainBean.ResultBean.TagColumnListBean, VideoColumnMainAdapter.ColumnMainHolder> {


    public VideoColumnMainAdapter(@Nullable List<VideoColumnMainBean.ResultBean.TagColumnListBean> data) {
        super(R.layout.item_video_choice_main, data);
    }

    @Override
    protected void convert(ColumnMainHolder helper, VideoColumnMainBean.ResultBean.TagColumnListBean item) {

        bindBanner(helper, item);
        //标题
        helper.setText(R.id.tv_item_title, InputFilters.filterText(item.getColumnName()));

        int jumpColumn = item.getJumpColumn();

        // A jumpColumn of 0 hides both more views; any other value shows them and is the value the
        // click posts.
        helper.setGone(R.id.tv_item_more, 0 != jumpColumn)
                .setGone(R.id.iv_item_more, 0 != jumpColumn);

        helper.getView(R.id.tv_item_more).setOnClickListener(view -> RxBus.getInstance().postWithCode(1201, jumpColumn));//更多跳转
        bindVideoList(helper, item);
    }

    //视频列表
    private void bindVideoList(ColumnMainHolder helper, VideoColumnMainBean.ResultBean.TagColumnListBean item) {
        int columnStyle = item.getColumnStyle();
        // Copying means removing the head video below leaves the item's own list intact, and each
        // rebind starts from the full list. A null list stays null and is passed as such to
        // pickVideos.
        List<VideoColumnMainBean.ResultBean.TagColumnListBean.VideoListBean> videoList = item.getVideoList() == null ? null : new ArrayList<>(item.getVideoList());
        // Created fresh on each bind and captured by both the change button and the item click
        // listener, so both work on the same list for this row.
        final List<VideoColumnMainBean.ResultBean.TagColumnListBean.VideoListBean> candicateVideos = new ArrayList<>();
        RoundedImageView rvHead = helper.getView(R.id.riv_item_head);

        if (videoList != null && videoList.size() > 0) {

            final VideoColumnMainBean.ResultBean.TagColumnListBean.VideoListBean topVideo = videoList.get(0);

            // Every style except 1 uses the first video as the large head image. It is removed
            // from a copy of the item's list, so the grid below starts from the second video.
            if (columnStyle != 1) {
                Glide.with(mContext)
                        .load(topVideo.getThumbnail())
                        .placeholder(R.color.common_gray_bg)
                        .error(R.color.common_gray_bg)
                        .dontAnimate()
                        .dontTransform()
                        .override(400, 200)
                        .into(rvHead);

                helper.setText(R.id.tv_item_head, InputFilters.filterText(topVideo.getTitle()));

                helper.setGone(R.id.riv_item_head, true);
                helper.setGone(R.id.tv_item_head, true);
                videoList.remove(0);

            } else {
                helper.setGone(R.id.riv_item_head, false);
                helper.setGone(R.id.tv_item_head, false);
            }

            // The change button and bottom line show only when more videos remain than one grid
            // page holds, counted after the head is removed: over 4 for styles 1 and 2, over 6 for
            // style 3. E.g. style 2 with 6 videos leaves 5, so the button shows. Other styles
            // leave these views as they were.
            switch (columnStyle) {
                case 1:
                case 2:
                    helper.setGone(R.id.tv_item_change, videoList.size() > 4);
                    helper.setGone(R.id.view_bottom_line, videoList.size() > 4);
                    break;
                case 3:
                    helper.setGone(R.id.tv_item_change, videoList.size() > 6);
                    helper.setGone(R.id.view_bottom_line, videoList.size() > 6);
                    break;
            }

            // The id is turned into a string for VideoHelper.openVideoDetail; in style 1 the head
            // view is gone, so it cannot be tapped.
            helper.getView(R.id.riv_item_head).setOnClickListener(v -> VideoHelper.openVideoDetail(mContext, topVideo.getVideoId() + ""));
        }
        // One VideoHelper per bind serves both the first pick and every later change-button pick.
        VideoHelper helper1 = new VideoHelper();
        List<VideoColumnMainBean.ResultBean.TagColumnListBean.VideoListBean> videos = helper1.pickVideos(videoList, candicateVideos, columnStyle);

        RecyclerView recyclerView = helper.getView(R.id.rlv_item_list);

        // A new grid adapter and a two-column layout manager are set on every bind.
        VideoListAdapter2 videoListAdapter = new VideoListAdapter2(videos);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Adding the 3 dp spacing only when none exists stops recycled rows from stacking another
        // decoration on each bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dpToPx(mContext, 3), false));
        }

        recyclerView.setAdapter(videoListAdapter);

        helper.getView(R.id.tv_item_change).setOnClickListener(v -> videoListAdapter.setNewData(helper1.pickVideos(videoList, candicateVideos, columnStyle)));


        // The tapped position is looked up in candicateVideos, so the video opened depends on how
        // pickVideos fills that list.
        videoListAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            VideoHelper.openVideoDetail(mContext, candicateVideos.get(position).getVideoId() + "");
        });

    }

    /**
     * Binds one grid cell: a thumbnail at the same 400x200 size as the head image, plus the
     * filtered title and publish time.
     */
    public class VideoListAdapter2 extends BaseQuickAdapter<VideoColumnMainBean.ResultBean.TagColumnListBean.VideoListBean, VideoListAdapter2.VideoItemHolder> {


        public VideoListAdapter2(@Nullable List<VideoColumnMainBean.ResultBean.TagColumnListBean.VideoListBean> data) {
            super(R.layout.item_video_choice_main_item, data);
        }

        @Override
        protected void convert(VideoItemHolder helper, VideoColumnMainBean.ResultBean.TagColumnListBean.VideoListBean item) {
            Glide.with(mContext)
                    .load(item.getThumbnail())
                    .placeholder(R.color.common_gray_bg)
                    .error(R.color.common_gray_bg)
                    .dontAnimate()
                    .dontTransform()
                    .override(400, 200)
                    .into((RoundedImageView) helper.getView(R.id.riv_item_pic));

            helper.setText(R.id.tv_item_description, InputFilters.filterText(item.getTitle()));

            helper.setText(R.id.tv_item_video_time, InputFilters.filterText(item.getPublishDateTime()));

        }

        public class VideoItemHolder extends BaseViewHolder {


            public VideoItemHolder(View view) {
                super(view);
            }
        }
    }

    //banner
    private void bindBanner(ColumnMainHolder helper, VideoColumnMainBean.ResultBean.TagColumnListBean item) {
        List<ChoiceBanner> bLs = item.getBanner();

        XBanner banner = helper.getView(R.id.banner_ad);
        // A null or empty banner list hides the banner. Otherwise the banner is filled, and auto
        // play turns on only when there is more than one entry.
        if (bLs != null && bLs.size() > 0) {
            helper.setGone(R.id.banner_ad, true);

            banner.setAutoPlayAble(bLs.size() > 1);
            banner.setData(R.layout.layout_banner_imageview, bLs, null);
            // Each model is cast back to ChoiceBanner and its image loads into the item view,
            // which the cast requires to be a RoundedImageView.
            banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ChoiceBanner item = (ChoiceBanner) model;
                    Glide.with(mContext)
                            .load(item.getImageurl())
                            .placeholder(R.color.common_gray_bg)
                            .error(R.color.common_gray_bg)
                            .dontAnimate()
                            .dontTransform()
                            .into((RoundedImageView) view);
                }
            });
            // Taps pass the tapped ChoiceBanner to BannerClickHandler.handleBanner.
            banner.setOnItemClickListener((banner1, model, view, position) -> {
                ChoiceBanner banner2 = (ChoiceBanner) model;
                BannerClickHandler.handleBanner(mContext, banner2);
            });
        } else {
            helper.setGone(R.id.banner_ad, false);
        }
    }


    public class ColumnMainHolder extends BaseViewHolder {


        public ColumnMainHolder(View view) {
            super(view);
        }
    }
}
