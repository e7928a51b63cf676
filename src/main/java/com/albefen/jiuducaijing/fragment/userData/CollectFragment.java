/*
 * Shows the user's collected viewpoints as a paged list and handles three actions on each row:
 * delete, share and like. Row taps and child-view taps go from the adapter to CollectPresenter,
 * which is given this fragment as its view. The CoffeeView methods (showMessageWithCode,
 * showCount, showInfo, hideLoading) then update the adapter's beans and row views in place.
 * Sharing goes through a ShareDialog that is built in dismissLoading and reports outcomes through
 * the ShareUtils.ShareCallback methods.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.adapter.MyCollectAdapter;
import com.albefen.jiuducaijing.base.ARefreshBaseFragment;
import com.albefen.jiuducaijing.bean.CollectBean;
import com.albefen.jiuducaijing.bean.MyCollectInfo;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.CollectPresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.ShareDialog;
import com.albefen.jiuducaijing.utils.ShareUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.CoffeeView;
import com.albefen.jiuducaijing.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends ARefreshBaseFragment implements CoffeeView, ShareUtils.ShareCallback {

    /**
     * This is created only in dismissLoading, so showInfo depends on dismissLoading having run at
     * least once.
     */
    private ShareDialog shareHelper;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // A fresh dialog replaces the previous one on every call, with this fragment as its share
        // listener.
        shareHelper = new ShareDialog(getActivity())
                .setShareListener(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    /**
     * Child clicks are told apart by view id. Rows are MyCollectInfo.ResultBean.
     */
    @Override
    protected void onItemChildClick(View view, int position) {
        MyCollectInfo.ResultBean resultBean = (MyCollectInfo.ResultBean) getItem(position);
        switch (view.getId()) {
            case R.id.delete_tv:
                // Deletion is throttled. The payload is a JSON array holding one CollectBean, with
                // scourceType "3" and the row's collect id, and it is sent through markRead.
                if (ClickThrottle.isClickAllowed()) {
                    List<CollectBean> list = new ArrayList<>();
                    CollectBean collectBean = new CollectBean();
                    collectBean.scourceType = "3";
                    collectBean.scourceId = resultBean.getCollectId();
                    list.add(collectBean);
                    Gson gson = new Gson();
                    ((CollectPresenter) presenter).markRead(gson.toJson(list));
                }
                break;
            // Both the share text and the share icon send the same request, using the row's title,
            // content and collect id.
            case R.id.financial_circle_view_share:
            case R.id.financial_circle_view_share_img:
                ((CollectPresenter) presenter).shareContent(resultBean.getTitle(),
                        resultBean.getFcnmesginfo(), resultBean.getCollectId());
                break;
            // The praise image is made unclickable before the request, so repeated taps are
            // ignored. showMessageWithCode or showCount makes it clickable again for that
            // position.
            case R.id.ll_item_praise:
                ((MyCollectAdapter) adapter).getViewByPosition(position, R.id.financial_circle_view_praise_img).setClickable(false);
                if (ClickThrottle.isClickAllowed())
                    ((CollectPresenter) presenter).loadRecommend(resultBean.getCollectId() + "", position);
                break;
        }
    }

    /**
     * Rows whose isdelete is "1" do nothing. Other rows open the viewpoint detail page in
     * HYViewWebActivity, with the collect id and the current user's token in the query and sharing
     * turned on.
     */
    @Override
    protected void onItemClick(View view, int position) {
        String isDeletes = ((MyCollectInfo.ResultBean) getItem(position)).getIsdelete();
        if (!isDeletes.equals("1")) {
            Intent intent = new Intent(getActivity(), HYViewWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.finance.example/Appfinac/viewpoint_detail?id="
                    + ((MyCollectAdapter) adapter).getItem(position).getCollectId()
                    + "&accesstoken=" + UserInfo.getPerson().getToken() + "&appType=2&versionCode=3.2.28");
            bundle.putString("title", "观点详情");
            bundle.putBoolean("isShare", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Asks for collected items with the type argument "2" and the current page number, passed as
     * an int.
     */
    @Override
    protected void loadData() {
        ((CollectPresenter) presenter).toggleCollect("2", pageIndex);
    }

    @Override
    protected int getEmptyImageRes() {
        return R.mipmap.zwhd;
    }

    protected MyCollectAdapter newAdapter() {
        return new MyCollectAdapter();
    }

    protected CollectPresenter newPresenter() {
        return new CollectPresenter(this, context);
    }

    @Override
    public void showLoading() {
    }

    /**
     * Ending a load triggers onRetry from the base class.
     */
    @Override
    public void hideLoading() {
        onRetry();
    }

    /**
     * Applies a like result to the row at position. Code "-1" stores isLike "-1", and any other
     * code stores "1". Only code "1" gets the filled icon, red text and the success toast. The
     * count is shifted by the old isLike: a count of "5" with old isLike "1" becomes "4", and with
     * old isLike "-1" it becomes "6".
     */
    @Override
    public void showMessageWithCode(String code, int position) {
        // The row view may be off screen, so each view lookup is null-checked, while the bean is
        // updated regardless.
        View praiseImg = ((MyCollectAdapter) adapter).getViewByPosition(position, R.id.financial_circle_view_praise_img);
        if (praiseImg != null)
            praiseImg.setClickable(true);
        MyCollectInfo.ResultBean bean = ((MyCollectAdapter) adapter).getItem(position);
        String originStatus = bean.getIsLike();
        bean.setIsLike(code.equals("-1") ? "-1" : "1");
        if (praiseImg != null)
            ((ImageView) praiseImg)
                    .setImageResource(code.equals("1") ? R.mipmap.point_praise : R.mipmap.cancel_praise);
        View praiseText = ((MyCollectAdapter) adapter).getViewByPosition(position, R.id.financial_circle_view_praise);
        if (praiseText != null)
            ((TextView) praiseText)
                    .setTextColor(code.equals("1") ? Color.parseColor("#bc2631") : Color.parseColor("#7d7e7e"));
        // If the count or the old status is not an integer, the error is only logged and the count
        // stays as it was.
        try {
            bean.setFcnagreennum(String.valueOf(Integer.valueOf(bean.getFcnagreennum())-Integer.valueOf(originStatus)));
        } catch (NumberFormatException e) {
            LogUtils.logVerbose("NumberFormatException", e.getMessage());
        }
        if (code.equals("1")) {
            CustomToast.show(context, "点赞成功");
        } else {
            CustomToast.show(context, "取消点赞成功");
        }
    }

    /**
     * Only re-enables the praise image for that row; the bean and the count are left unchanged.
     */
    @Override
    public void showCount(int location) {
        View praiseImg = ((MyCollectAdapter) adapter).getViewByPosition(location, R.id.financial_circle_view_praise_img);
        if (praiseImg != null)
            praiseImg.setClickable(true);
    }

    /**
     * Relies on shareHelper having been built in dismissLoading.
     */
    @Override
    public void showInfo(String title, String content, String url) {
        shareHelper.setShareUrl(url);
        shareHelper.getShareAction().setTitle(title).setContent(content);
        shareHelper.show();
    }

    @Override
    public void onStart2() {

    }

    /**
     * Only a successful share and a failed share show a toast; start and cancel do nothing.
     */
    @Override
    public void onResult2(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
        ToastUtils.showToast("分享成功");
    }

    @Override
    public void onCancel2() {

    }

    @Override
    public void onError2() {
        ToastUtils.showToast("分享失败");
    }
}
