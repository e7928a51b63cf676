/*
 * Binds live rooms into the live hall rows: host avatar, room title, host name, popularity and a
 * live indicator. Each row then shows either up to three focus stocks or the room introduction.
 * The stock rows are filled by a switch whose cases fall through, so a list of n stocks fills rows
 * n down to 1. Each change percentage is colored green when negative and red otherwise. A VIP logo
 * is shown for VIP hosts.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveHallAdapter extends BaseQuickAdapter<ChoiceItemInfo.ResultBean, BaseViewHolder> {

    public LiveHallAdapter() {
        super(R.layout.find_live_hall_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceItemInfo.ResultBean item) {
        // Glide is called only for a non-empty URL and shows the default avatar while loading.
        if (!TextUtils.isEmpty(item.getHeadimage()))
            Glide.with(mContext)
                    .load(item.getHeadimage())
                    .placeholder(R.mipmap.default_avatar)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.live_item_header));
        helper.setText(R.id.live_item_title, item.getRoomtitle())
                .setText(R.id.live_item_name, item.getNickname())
                .setText(R.id.live_item_popularity, item.getHits());
        // Status "1" shows the live icon and status label and starts the frame animation; any
        // other status hides both.
        if (item.getStatus().equals("1")) {
            helper.setGone(R.id.live_hall_iv, true);
            helper.setGone(R.id.live_hall_status, true);
            // The animation list is set as the background first, and that background is then cast
            // to AnimationDrawable and started.
            helper.getView(R.id.live_hall_iv).setBackgroundResource(R.drawable.lives_choice);
            AnimationDrawable drawable = (AnimationDrawable) helper.getView(R.id.live_hall_iv).getBackground();
            drawable.start();
        } else {
            helper.setGone(R.id.live_hall_iv, false);
            helper.setGone(R.id.live_hall_status, false);
        }
        if (item.getFocusStocks() != null) {
            // default falls into case 3, so a list longer than three fills only the first three
            // rows; the missing breaks let case 3 continue into 2 and 1.
            switch (item.getFocusStocks().size()) {
                default:
                case 3:
                    helper.setText(R.id.live_item_stock_name_three, item.getFocusStocks().get(2).getSymbol())
                            .setText(R.id.live_item_stock_index_three, item.getFocusStocks().get(2).getTradePrice())
                            .setText(R.id.live_item_stock_gain_three, item.getFocusStocks().get(2).getChangePricePercent());
                    // A leading minus sign picks green, rgb(17,130,39); anything else picks red,
                    // rgb(190,38,50).
                    if (item.getFocusStocks().get(2).getChangePricePercent().startsWith("-"))
                        ((TextView) helper.getView(R.id.live_item_stock_gain_three)).setTextColor(Color.rgb(17, 130, 39));
                    else
                        ((TextView) helper.getView(R.id.live_item_stock_gain_three)).setTextColor(Color.rgb(190, 38, 50));
                case 2:
                    helper.setText(R.id.live_item_stock_name_two, item.getFocusStocks().get(1).getSymbol())
                            .setText(R.id.live_item_stock_index_two, item.getFocusStocks().get(1).getTradePrice())
                            .setText(R.id.live_item_stock_gain_two, item.getFocusStocks().get(1).getChangePricePercent());
                    if (item.getFocusStocks().get(1).getChangePricePercent().startsWith("-"))
                        ((TextView) helper.getView(R.id.live_item_stock_gain_two)).setTextColor(Color.rgb(17, 130, 39));
                    else
                        ((TextView) helper.getView(R.id.live_item_stock_gain_two)).setTextColor(Color.rgb(190, 38, 50));
                case 1:
                    helper.setText(R.id.live_item_stock_name_one, item.getFocusStocks().get(0).getSymbol())
                            .setText(R.id.live_item_stock_index_one, item.getFocusStocks().get(0).getTradePrice())
                            .setText(R.id.live_item_stock_gain_one, item.getFocusStocks().get(0).getChangePricePercent());
                    if (item.getFocusStocks().get(0).getChangePricePercent().startsWith("-"))
                        ((TextView) helper.getView(R.id.live_item_stock_gain_one)).setTextColor(Color.rgb(17, 130, 39));
                    else
                        ((TextView) helper.getView(R.id.live_item_stock_gain_one)).setTextColor(Color.rgb(190, 38, 50));
                    // Row visibility follows the list size: with 2 stocks, rows one and two show
                    // and row three is hidden. The stock block then replaces the introduction.
                    helper.setGone(R.id.live_item_stock_one_ll, true);
                    helper.setGone(R.id.live_item_stock_two_ll, item.getFocusStocks().size() == 1 ? false : true);
                    helper.setGone(R.id.live_item_stock_three_ll,
                            item.getFocusStocks().size() == 1 || item.getFocusStocks().size() == 2 ? false : true);
                    helper.setGone(R.id.live_item_introduction, false);
                    helper.setGone(R.id.live_item_stock_ll, true);
                    break;
                // An empty list hides the stock block and shows the introduction with the "简介："
                // prefix.
                case 0:
                    helper.setGone(R.id.live_item_introduction, true);
                    helper.setGone(R.id.live_item_stock_ll, false);
                    helper.setText(R.id.live_item_introduction, "简介：" + item.getIntro());
                    break;
            }
        } else {
            // A null stock list is handled the same way as an empty one.
            helper.setGone(R.id.live_item_introduction, true);
            helper.setGone(R.id.live_item_stock_ll, false);
            helper.setText(R.id.live_item_introduction, "简介：" + item.getIntro());
        }
        // The VIP logo is visible only when getUserVip() equals "1".
        helper.setGone(R.id.specialLogo, item.getUserVip().equals("1"));
    }
}
