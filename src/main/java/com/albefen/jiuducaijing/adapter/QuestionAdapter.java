package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

/**
 * Question entries showing a nickname, an avatar and an answer total.
 */
public class QuestionAdapter extends c_2<HomepageBean.ResultBean.ModuleDataListBean.sectionData, e_2> {

    public QuestionAdapter() {
        super(R.layout.item_hp_question);
    }

    @Override
    protected void a(e_2 helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        helper.a(R.id.iv_hp_quTitle, item.getNickname());

        // The avatar is requested only for a non-empty URL. Otherwise the reused view keeps its
        // earlier image.
        if (!TextUtils.isEmpty(item.getHeadImage())) {
            l.c(this.p)
                    .a(item.getHeadImage())
                    .d(R.mipmap.hcymo)
                    .d()
                    .g()
                    .a((ImageView) helper.e(R.id.iv_hp_quImage));
        }

        helper.a(R.id.iv_hp_quNum, item.getApprenticeAnswerTotal());

        helper.b(R.id.iv_hp_quGoto);
        helper.b(R.id.iv_hp_quImage);
    }
}
