/*
 * Shows the details of one red envelope along with a list of its entries. initViews only creates
 * the presenter and calls onStart2. The screen is filled in dismissLoading, a view callback that
 * reads the extras, chooses the price layout or the finished layout, loads the sender's avatar,
 * sets the title, attaches a fresh adapter and asks the presenter for the list by envelope id. The
 * presenter returns the list through showDetails, which needs dismissLoading to have built the
 * adapter first.
 */
package com.albefen.jiuducaijing.live.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.RedEnvelopeDetailsItem;
import com.albefen.jiuducaijing.live.adapter.RedEnvelopeDetailsAdapter;
import com.albefen.jiuducaijing.live.presenter.RedEnvelopeDetailPresenter;
import com.albefen.jiuducaijing.live.view.RedEnvelopeDetailsView;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RedEnvelopeDetailsActivity extends BaseActivity<RedEnvelopeDetailPresenter> implements RedEnvelopeDetailsView {


    @BindView(R.id.view_title)
    TextView viewTitle;
    @BindView(R.id.red_envelope_price)
    TextView redEnvelopePrice;
    @BindView(R.id.red_envelope_details_header)
    CircleImageView redEnvelopeDetailsHeader;
    @BindView(R.id.red_envelope_details_name)
    TextView redEnvelopeDetailsName;
    @BindView(R.id.red_envelope_details)
    TextView redEnvelopeDetails;
    @BindView(R.id.red_envelope_detail_list)
    RecyclerView redEnvelopeDetailList;
    @BindView(R.id.red_envelope_details_finished_collar)
    ImageView redEnvelopeDetailsFinishedCollar;
    @BindView(R.id.rl_red_envelope_details_price)
    RelativeLayout rlRedEnvelopeDetailsPrice;
    /**
     * Stays null until dismissLoading creates it. showDetails relies on it being set.
     */
    RedEnvelopeDetailsAdapter adapter;
    String redEnvelopeId;
    String amount;
    String type;
    String count;
    String sum;
    String accountCount;
    String nickname;
    String headImage;
    String flag;

    @Override
    protected void initViews() {
        presenter = new RedEnvelopeDetailPresenter(this, context2);
        presenter.onStart2();
    }

    /**
     * Sets up the screen rather than hiding a spinner. The type and flag extras must be present
     * because equals is called on them.
     */
    @Override
    public void dismissLoading() {

        Bundle bundle = getIntent().getExtras();

        type = bundle.getString("type");
        redEnvelopeId = bundle.getString("redenvelopesId");
        nickname = bundle.getString("nickname");
        headImage = bundle.getString("headimg");
        accountCount = bundle.getString("account");
        flag = bundle.getString("flag");
        // Type "1" shows the price block with the amount, the claimed count and the remainder. Any
        // other type hides that block and shows the finished badge with only the total count.
        if (type.equals("1")) {
            rlRedEnvelopeDetailsPrice.setVisibility(View.VISIBLE);
            redEnvelopeDetailsFinishedCollar.setVisibility(View.GONE);

            amount = bundle.getString("amoney");
            count = bundle.getString("count");
            sum = bundle.getString("sum");
            // The text is the amount followed by a unit suffix, and the parts matching the amount
            // get the given colour. For example, amount 50 styles the leading 50.
            SpanUtils.setSizeAndColorForMatches(redEnvelopePrice, amount + "钻石", amount, "#ffbc2830");
            // Shows the claimed count over the total, then what is left. For example, count 3,
            // account 10 and sum 20 show 3/10 and 20.
            redEnvelopeDetails.setText("已领取" + count + "/" + accountCount + "个，剩余" + sum + "钻石");
        } else {
            rlRedEnvelopeDetailsPrice.setVisibility(View.GONE);
            redEnvelopeDetailsFinishedCollar.setVisibility(View.VISIBLE);
            redEnvelopeDetails.setText(accountCount + "个红包已领取完，领取详情");

        }
        redEnvelopeDetailsName.setText("来自" + nickname + "的红包");
        // A null or empty headImage loads the default avatar directly. Otherwise the default
        // avatar shows while the image loads and again if loading fails.
        if (!TextUtils.isEmpty(headImage)) {
            Picasso.with(context2)
                    .load(headImage)
                    .error(R.mipmap.default_avatar)
                    .placeholder(R.mipmap.default_avatar)
                    .into(redEnvelopeDetailsHeader);

        } else {
            Picasso.with(context2)
                    .load(R.mipmap.default_avatar)
                    .into(redEnvelopeDetailsHeader);

        }
        // Flag "1" picks the first title string, and any other value picks the second.
        if (flag.equals("1")) {
            viewTitle.setText("全站红包");
        } else {
            viewTitle.setText("普通红包");
        }

        redEnvelopeDetailList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedEnvelopeDetailsAdapter();
        redEnvelopeDetailList.setAdapter(adapter);
        // Requested last, after the adapter is attached, so the result always has an adapter to
        // fill.
        presenter.loadRedEnvelopeDetail(redEnvelopeId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelope_details;
    }

    @OnClick(R.id.view_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
        }
    }

    /**
     * Passes the presenter's list to the adapter built in dismissLoading.
     */
    @Override
    public void showDetails(List<RedEnvelopeDetailsItem.ResultBean> result) {
        adapter.setNewData(result);
    }
}
