/*
 * Binds live-room rows with an animated state icon, host name, room title, hit count, a resized
 * cover image, a status label and a block of focus stocks. The stock block takes one of two forms:
 * a single stock is written straight into fixed text views, while two or more feed a
 * VerticalMarqueeLayout that rotates through them. Both forms go through bindFocusStock, which
 * fills symbol, price and change percent and colours them by the sign of the percent.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.widget.VerticalMarqueeLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LivesAdapter extends BaseQuickAdapter<ChoiceItemInfo.ResultBean, LivesAdapter.LivesViewHolder> {
    class LivesViewHolder extends BaseViewHolder {

        public LivesViewHolder(View view) {
            super(view);
        }
    }

    public LivesAdapter(@Nullable List<ChoiceItemInfo.ResultBean> data) {
        super(R.layout.item_lives, data);
    }


    @Override
    protected void convert(LivesViewHolder helper, ChoiceItemInfo.ResultBean item) {

        // The background is set again on each bind and then cast, so the lives_choice resource
        // must be an AnimationDrawable. The animation is started right after.
        helper.getView(R.id.iv_item_lives_state).setBackgroundResource(R.drawable.lives_choice);
        AnimationDrawable animationXBackground = (AnimationDrawable) helper.getView(R.id.iv_item_lives_state).getBackground();
        animationXBackground.start();

        helper.setText(R.id.tv_item_lives_name, InputFilters.filterText(item.getNickname()));
        helper.setText(R.id.tv_item_lives_title, InputFilters.filterText(item.getRoomtitle()));
        helper.setText(R.id.tv_item_lives_people_num, InputFilters.filterText(item.getHits()));

        // Loading runs only for a non-empty URL, and the image is decoded as RGB_565 at 75 dp
        // square, converted to pixels for the current screen.
        if (!TextUtils.isEmpty(item.getRoomimage())) {
            Picasso.with(mContext)
                    .load(item.getRoomimage())
                    .config(Bitmap.Config.RGB_565)
                    .resize(ScreenUtils.dpToPx(mContext, 75.0F), ScreenUtils.dpToPx(mContext, 75.0F))
                    .placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo)
                    .centerCrop()
                    .into((RoundViews) helper.getView(R.id.iv_item_lives_img));
        }


        TextView tvState = (TextView) helper.getView(R.id.tv_lives_state);

        // The status is turned into its string form with + "" before comparing, so "1", "2" and
        // "3" match whatever type getStatus returns. A null status leaves the label and icon
        // untouched.
        if (item.getStatus() != null) {

            // 1：直播中；2：暂无直播；3：精彩视频

            if ("1".equals(item.getStatus() + "")) { //直播中

                tvState.setText("直播中");
                tvState.setTextColor(mContext.getResources().getColor(R.color.main_color));

                // For a live room the state icon is shown. Then is_vip "1" relabels the row VIP,
                // "0" keeps the live label, and any other value leaves the label as set.
                helper.setGone(R.id.iv_item_lives_state, true);

                // 0 直播中
                // 1 会员vip
                if (item.getIs_vip() != null) {
                    switch (item.getIs_vip()) {
                        case "0":   // 0 直播中
                            tvState.setText("直播中");
                            break;
                        case "1":   // 1 会员vip
                            tvState.setText("VIP");
                            break;
                        default:
                            break;
                    }
                }

            } else if ("2".equals(item.getStatus() + "")) { //暂无直播

                tvState.setText("暂无直播");
                tvState.setTextColor(mContext.getResources().getColor(R.color.text_128));

                // "No live" and "highlight video" keep the label visible but hide the icon, while
                // an unknown status hides both label and icon.
                helper.setVisible(R.id.iv_item_lives_state, false);

            } else if ("3".equals(item.getStatus() + "")) { //精彩视频

                tvState.setText("精彩视频");
                tvState.setTextColor(mContext.getResources().getColor(R.color.main_color));

                helper.setVisible(R.id.iv_item_lives_state, false);

            } else {
                helper.setVisible(R.id.tv_lives_state, false);
                helper.setVisible(R.id.iv_item_lives_state, false);
            }

        }


        List<ChoiceItemInfo.ResultBean.FocusStocksBean> stocks = item.getFocusStocks();
        VerticalMarqueeLayout<ChoiceItemInfo.ResultBean.FocusStocksBean> vm = (VerticalMarqueeLayout<ChoiceItemInfo.ResultBean.FocusStocksBean>) helper.getView(R.id.vm_lives_index);
        // With no stocks the whole stock block is gone. With exactly one, the fixed row is shown
        // and the marquee hidden, and with two or more it is the other way round.
        if (stocks != null && stocks.size() > 0) {
            helper.setGone(R.id.ll_lives_item_index, true);
            if (stocks.size() == 1) {
                helper.setGone(R.id.vm_lives_index, false);
                helper.setGone(R.id.ll_lives_item_index_content, true);

                bindFocusStock(stocks.get(0),
                        (TextView) helper.getView(R.id.tv_lives_show_name),
                        (TextView) helper.getView(R.id.tv_lives_show_num),
                        (TextView) helper.getView(R.id.tv_lives_show_index));
            } else {
                helper.setGone(R.id.vm_lives_index, true);
                helper.setGone(R.id.ll_lives_item_index_content, false);
                setupMarquee(vm, stocks);
            }
        } else {
            helper.setGone(R.id.ll_lives_item_index, false);
        }


    }

    private void setupMarquee(VerticalMarqueeLayout<ChoiceItemInfo.ResultBean.FocusStocksBean> vm, List<ChoiceItemInfo.ResultBean.FocusStocksBean> stocks) {
        // The single-stock case is drawn directly by convert, so the marquee is never set up for
        // one item.
        if (stocks.size() == 1) {
            return;
        }
        // The builder fills each marquee item view, built from item_lives_show_index, through the
        // same bindFocusStock used for the single row.
        vm.setItemBuilder(vm.new ItemBuilder() {
            @Override
            public void fillView(View itemView, ChoiceItemInfo.ResultBean.FocusStocksBean data) {
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_lives_show_name);
                TextView tvNum = (TextView) itemView.findViewById(R.id.tv_lives_show_num);
                TextView tvIndex = (TextView) itemView.findViewById(R.id.tv_lives_show_index);
                bindFocusStock(data, tvName, tvNum, tvIndex);
            }
        });

        // Scrolling is stopped before timings and data are replaced and views rebuilt, then
        // restarted, so a recycled row's marquee runs on the new stock list rather than the old
        // one.
        vm.stopScroll();
        vm.setScrollTime(5000);
        vm.setAnimatorTime(2000);
        vm.setData(stocks, R.layout.item_lives_show_index)
                .buildViews();

        vm.startScroll();
    }

    final void bindFocusStock(ChoiceItemInfo.ResultBean.FocusStocksBean stock,
                              TextView tvName, TextView tvNum, TextView tvIndex) {
        tvName.setText(InputFilters.filterText(stock.getSymbol()));
        tvNum.setText(InputFilters.filterText(stock.getTradePrice()));

        // A leading minus picks one colour and a down arrow, and any other non-empty value picks
        // the other colour and an up arrow. For example, "-1.2%" shows "↓ -1.2%" and "0.5%" shows
        // "↑ 0.5%". An empty percent leaves colours and tvIndex untouched.
        String percents = stock.getChangePricePercent();
        if (!TextUtils.isEmpty(percents)) {
            if (percents.startsWith("-")) {
                tvNum.setTextColor(Color.parseColor("#118227"));
                tvIndex.setTextColor(Color.parseColor("#118227"));
                tvIndex.setText("↓ " + percents);
            } else {
                tvIndex.setTextColor(Color.parseColor("#dd1717"));
                tvNum.setTextColor(Color.parseColor("#dd1717"));
                tvIndex.setText("↑ " + percents);
            }
        }
    }
}
