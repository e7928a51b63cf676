/*
 * Binds stock-related news rows: the source, a rise or fall icon, the title, and a date and time
 * split out of one timestamp string. Rows whose source equals noticeSource get the notice icon and
 * no source label. Other rows show their source and an icon chosen by the risefall code.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockNewsBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;

public class RelatedNewsAdapter extends BaseQuickAdapter<StockNewsBean.News, BaseViewHolder> {

    /**
     * Rows whose newsource equals this value are drawn as notices.
     */
    public final String noticeSource;

    private final String riseUpCode;
    private final String riseDownCode;

    public RelatedNewsAdapter() {
        super(R.layout.item_related_information);
        noticeSource = "1";
        riseUpCode = "1";
        riseDownCode = "2";
    }

    @Override
    protected void convert(BaseViewHolder helper, StockNewsBean.News item) {

        // The equals call is made on the constant, so a null newsource counts as a non-notice row.
        if(!noticeSource.equals(item.getNewsource())) {
            // A risefall of "2" shows stock_empty and "1" shows stock_more; any other value, null
            // included, removes the icon.
            if(riseDownCode.equals(item.getRisefall())) {
                helper.setImageResource(R.id.type_img,R.mipmap.stock_empty);
                helper.setGone(R.id.type_img, true);
            }else if(riseUpCode.equals(item.getRisefall())) {
                helper.setImageResource(R.id.type_img,R.mipmap.stock_more);
                helper.setGone(R.id.type_img, true);
            } else {
                helper.setGone(R.id.type_img, false);
            }

            TextViewUtils.setTextOrEmpty(helper.getView(R.id.from_tv),item.getNewsource());
            helper.setGone(R.id.from_tv, true);

        }else {
            helper.setImageResource(R.id.type_img,R.mipmap.stock_notice);
            helper.setGone(R.id.type_img, true);

            helper.setGone(R.id.from_tv, false);
        }
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.title_tv),item.getNewtitle());

        String newTime = item.getNewtime();
        if(!TextUtils.isEmpty(newTime)) {
            // Example: a value with one space splits into two parts, the first shown as the date
            // and the second as the time; any parts after the second are ignored.
            String[] times = newTime.split(" ");
            if(times.length > 1) {
                helper.setText(R.id.date_tv,times[0]);
                helper.setText(R.id.time_tv,times[1]);
                helper.setGone(R.id.date_tv, true);
                helper.setGone(R.id.time_tv, true);
            }else if(times.length > 0) {
                helper.setText(R.id.date_tv,times[0]);
                helper.setGone(R.id.date_tv, true);
                helper.setGone(R.id.time_tv, false);
            }
        }else {
            helper.setGone(R.id.date_tv, false);
            helper.setGone(R.id.time_tv, false);
        }
    }

}
