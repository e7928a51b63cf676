package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.SeekNewsBean;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.squareup.picasso.Picasso;

/**
 * Binds one stock-news search result into financial_circle_new_item.
 */
public class StockNewsAdapter extends com.chad.library.a.a.c_2<SeekNewsBean.ResultBean, e_2> {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public StockNewsAdapter(){
        super(R.layout.financial_circle_new_item);
    }
    @Override
    protected void a(e_2 helper, SeekNewsBean.ResultBean item) {
        // The same last-row rule applies: only the final position passes false for
        // bottom_dividing_line.
        if (helper.getPosition() < r().size() - 1) {
            helper.a(R.id.bottom_dividing_line, true);
        } else {
            helper.a(R.id.bottom_dividing_line, false);
        }
        // Time and source share one view, joined by two spaces.
        helper.a(R.id.financial_circle_new_time,item.getStocknewsTime()+"  "+item.getStocknewsSource());
        SpanUtils.highlightKeyword((TextView) helper.e(R.id.financial_circle_new_title), item.getStocknewsTitle(), keyword, "#ffbe2632");
        // The image flag follows the URL. It is true when the URL is present and false when it is
        // empty or null.
        if (!TextUtils.isEmpty(item.getStocknewsImgurl())){
            Picasso.with(p).load(item.getStocknewsImgurl()).error(R.mipmap.hcymo).into((ImageView) helper.e(R.id.financial_circle_new_image));
            helper.a(R.id.financial_circle_new_image,true);
        }else {
            helper.a(R.id.financial_circle_new_image,false);
        }
    }
}
