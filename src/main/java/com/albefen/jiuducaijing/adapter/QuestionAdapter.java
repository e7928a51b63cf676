/*
 * Binds homepage section entries to question rows with a nickname, an avatar and an answer count.
 * convert loads the avatar through Glide and registers two child views as click targets. Clicks on
 * those targets are reported to the adapter's child click listener.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

public class QuestionAdapter extends BaseQuickAdapter<HomepageBean.ResultBean.ModuleDataListBean.sectionData, BaseViewHolder> {

    public QuestionAdapter() {
        super(R.layout.item_hp_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        helper.setText(R.id.iv_hp_quTitle, item.getNickname());

        // The avatar is requested only for a non-empty URL. Otherwise the reused view is reset to
        // the placeholder.
        if (!TextUtils.isEmpty(item.getHeadImage())) {
            Glide.with(mContext)
                    .load(item.getHeadImage())
                    .placeholder(R.mipmap.hcymo)
                    .centerCrop()
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_hp_quImage));
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.hcymo)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_hp_quImage));
        }

        // The answer total is set as row text.
        helper.setText(R.id.iv_hp_quNum, item.getApprenticeAnswerTotal());

        // The go-to button and the avatar are reported to the adapter's child click listener, so
        // the screen that owns this adapter decides what a tap does.
        helper.addOnClickListener(R.id.iv_hp_quGoto);
        helper.addOnClickListener(R.id.iv_hp_quImage);
    }
}
