/*
 * Binds collected articles (MyCollectInfo.ResultBean) into rows of the item_video_artcle layout.
 * BaseQuickAdapter calls convert for each visible row with a recycled ViewHolder, whose fields
 * ButterKnife fills. convert sets the title, summary, read count and author text, then starts a
 * Picasso load of the cover image into the RoundViews. The Context given to the constructor is
 * kept only for Picasso and dp-to-pixel conversion.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.MyCollectInfo;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.squareup.picasso.Picasso;

public class CollectionArticleAdapter extends  BaseQuickAdapter<MyCollectInfo.ResultBean, CollectionArticleAdapter.ViewHolder> {

    Context context;

    public CollectionArticleAdapter(Context context) {
        super(R.layout.item_video_artcle);
        this.context = context;
    }

    /**
     * A null summary, title or cover skips that view's update, so the view keeps whatever an
     * earlier item put into this recycled row.
     */
    @Override
    protected void convert(ViewHolder helper, MyCollectInfo.ResultBean item) {

        if (item.getFcnmesginfo()!=null){
            helper.artcleCotent.setText(item.getFcnmesginfo());
        }

        if (item.getTitle()!=null){
            helper.artcleName.setText(item.getTitle()+"");
        }
        helper.artcleNum.setText("热门文章 · 阅读 "+item.getClickcount()+"");
        helper.artcleTime.setText("作者  "+item.getNickName()+"");

        if (item.getCoverPic() != null) {

            // The cover is decoded as RGB_565, which uses 2 bytes per pixel instead of 4. It is
            // resized to a 50dp square and center-cropped, and the notlogin image is shown if
            // loading fails.
            Picasso.with(context).load(item.getCoverPic()).config(Bitmap.Config.RGB_565).
                    resize(ScreenUtils.dpToPx(context, 50f), ScreenUtils.dpToPx(context, 50f))
                    .centerCrop().error(R.mipmap.notlogin).into(helper.artcleImg);
        }


    }

    public class ViewHolder extends BaseViewHolder{
        @BindView(R.id.artcle_img)
        RoundViews artcleImg;
        @BindView(R.id.artcle_name)
        TextView artcleName;
        @BindView(R.id.artcle_time)
        TextView artcleTime;
        @BindView(R.id.artcle_cotent)
        TextView artcleCotent;
        @BindView(R.id.artcle_num)
        TextView artcleNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
