/*
 * Binds news search results into rows holding time and source, a keyword-highlighted title and an
 * optional image. A divider shows under every row except the last.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.SeekNewsBean;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.squareup.picasso.Picasso;

public class StockNewsAdapter extends BaseQuickAdapter<SeekNewsBean.ResultBean, BaseViewHolder> {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public StockNewsAdapter(){
        super(R.layout.financial_circle_new_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, SeekNewsBean.ResultBean item) {
        if (helper.getPosition() < getData().size() - 1) {
            helper.setGone(R.id.bottom_dividing_line, true);
        } else {
            helper.setGone(R.id.bottom_dividing_line, false);
        }
        // Time and source are joined by two spaces, and a null value shows as "null".
        helper.setText(R.id.financial_circle_new_time, item.getStocknewsTime()+"  "+item.getStocknewsSource());
        SpanUtils.setColorForMatches((TextView) helper.getView(R.id.financial_circle_new_title), item.getStocknewsTitle(), keyword, "#ffbe2632");
        // With an image URL the view is loaded and shown, and a failed load shows the default
        // image. Without a URL the view is removed from the layout, leaving no blank space.
        if (!TextUtils.isEmpty(item.getStocknewsImgurl())){
            Picasso.with(mContext).load(item.getStocknewsImgurl()).error(R.mipmap.hcymo).into((ImageView) helper.getView(R.id.financial_circle_new_image));
            helper.setGone(R.id.financial_circle_new_image, true);
        }else {
            helper.setGone(R.id.financial_circle_new_image, false);
        }
    }
}
