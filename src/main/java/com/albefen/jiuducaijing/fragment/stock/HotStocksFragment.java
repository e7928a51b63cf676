/*
 * Shows a paged list of discussion posts for one stock, using the stock id from the "stock_id"
 * argument and loading pages through StockPresenter. Taps on a row or its buttons do one of three
 * things: open the post's H5 page with the user's token appended, open the author's homepage, or
 * ask the presenter to share the post or to like or dislike it. The ShareView callbacks then patch
 * the adapter row in place, show toasts, or fill in and show the share dialog. The page navigator
 * and the share dialog are created only in dismissLoading, so the callbacks that use them need it
 * to have run first.
 */
package com.albefen.jiuducaijing.fragment.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import rx.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.adapter.HotStocksAdapter;
import com.albefen.jiuducaijing.base.BaseListFragment;
import com.albefen.jiuducaijing.bean.HotStocksInfo;
import com.albefen.jiuducaijing.bean.ShareBean;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.StockPresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.PageNavigator2;
import com.albefen.jiuducaijing.utils.ShareDialog;
import com.albefen.jiuducaijing.utils.ShareUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.ShareView;

import java.util.List;

public class HotStocksFragment extends BaseListFragment implements ShareView, ShareUtils.ShareCallback {

    private String stockId;
    private PageNavigator2 pageJumper;
    /**
     * Created in dismissLoading with this fragment as its share listener, so onResult2, onCancel2
     * and onError2 receive the outcome. It is null until then, which is why onDestroy checks it.
     */
    private ShareDialog shareHelper;

    @Override
    protected BaseQuickAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildHotPresenter();
    }


    /**
     * This is protected, so subclasses can override it. The casts to StockPresenter in loadData
     * and onItemChildClick need whatever it returns to be a StockPresenter.
     */
    protected StockPresenter buildHotPresenter() {
        return new StockPresenter(this, context);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Besides hiding the loading state, this builds the helpers that onShareStatus and
        // onShareData depend on. A second call replaces both helpers and adds another
        // subscription.
        pageJumper = new PageNavigator2();
        shareHelper = new ShareDialog(getActivity()).setShareListener(this);
        // reload the list when event 1018 is posted
        addSubscription(RxBus.getInstance().toObservableWithCode(1018, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                    onRetry();
                }));
    }

    @Override
    public void refreshIfVisible() {
        onRetry();
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onResult2(SHARE_MEDIA shareMedia) {
        shareHelper.dismiss();
        // The WeChat favourites target gets its own toast; every other platform gets the general
        // success toast.
        if ("WEIXIN_FAVORITE".equals(shareMedia.name())) {
            ToastUtils.show(activity, " 收藏成功啦");
        } else {
            ToastUtils.showToast("分享成功啦");
        }
    }

    @Override
    public void onCancel2() {
        shareHelper.dismiss();
    }

    @Override
    public void onError2() {
        shareHelper.dismiss();
        ToastUtils.show(activity, " 分享失败啦");
    }

    /**
     * A click on a row always opens the discussion's H5 page in HYWebActivity. The URL is
     * built the same way as for the reply-more and comment buttons in onItemChildClick.
     */
    @Override
    protected void onItemClick(View view, int position) {
        HotStocksAdapter adapter1 = (HotStocksAdapter) adapter;
        HotStocksInfo.ResultBean stocksInfo = adapter1.getItem(position);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();


        // The "&" separator needs getH5_url to already contain a query string. When nobody is
        // logged in, the accesstoken parameter is sent empty.
        bundle.putString("url", stocksInfo.getH5_url() + "&accesstoken=" + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken())+"&appType=2&versionCode="+"3.2.28");
        bundle.putString("title", "热议详情");
        bundle.putBoolean("isShare", false);
        intent.setClass(activity, HYWebActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        stockId = arguments.getString("stock_id");
    }

    /**
     * Only the two web cases set clz and the bundle, and the shared block at the end starts the
     * activity. Cases that leave clz null therefore start nothing.
     */
    @Override
    protected void onItemChildClick(View view, int position) {
        HotStocksAdapter adapter1 = (HotStocksAdapter) adapter;
        HotStocksInfo.ResultBean stocksInfo = adapter1.getItem(position);
        Intent intent = new Intent();

        Class clz = null;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.hot_stocks_header:

                // The last argument is true only when the author's user type is "2", so
                // getUserType must not be null here.
                UserHomepageUtils.openUserHomepage( activity,stocksInfo.getUserId(),stocksInfo.getUserType().equals("2"));
                break;
            case R.id.hot_stocks_reply_more:
                clz = HYWebActivity.class;
                bundle.putString("url", stocksInfo.getH5_url() + "&accesstoken=" + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken())+"&appType=2&versionCode="+"3.2.28");
                bundle.putString("title", "热议详情");
                bundle.putBoolean("isShare", false);
                break;
            case R.id.hot_stocks_comment:
                bundle.putString("url", stocksInfo.getH5_url() + "&accesstoken=" + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken())+"&appType=2&versionCode="+"3.2.28");
                bundle.putString("title", "热议详情");
                bundle.putBoolean("isShare", false);
                clz = HYWebActivity.class;
                break;
            case R.id.hot_stocks_share:
                // Share and vote requests go through ClickThrottle, so a tap it rejects is dropped
                // without any feedback.
                if (ClickThrottle.isClickAllowed())
                    ((StockPresenter) presenter).shareStock(stocksInfo.getSourceId(), position);
                break;
            case R.id.hot_stocks_praise:
                // The tag toggles: a post already liked (isLike "1") sends "-1" to undo the like,
                // and any other state sends "1". The same tag values drive onShareCount and
                // showShareError.
                if (ClickThrottle.isClickAllowed()) {

                    ((StockPresenter) presenter).loadStockData(stocksInfo.getSourceId(), stocksInfo.getDataType(), stocksInfo.getIsLike().equals("1") ? "-1" : "1", position);
                }

                break;
            // The dislike button uses the same toggle with "2" and "-2". Liking and disliking
            // share the single isLike field, so a post holds one of these states at a time.
            case R.id.hot_step_praise:
                if (ClickThrottle.isClickAllowed()) {

                    ((StockPresenter) presenter).loadStockData(stocksInfo.getSourceId(), stocksInfo.getDataType(), stocksInfo.getIsLike().equals("2") ? "-2" : "2", position);
                }
                break;
        }
        if (clz != null) {
            intent.setClass(activity, clz);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * Requests the page numbered by the base class's pageIndex for the current stockId.
     */
    @Override
    protected void loadData() {
        ((StockPresenter) presenter).loadHotStocks(stockId, pageIndex);
    }


    protected HotStocksAdapter newAdapter() {
        return new HotStocksAdapter(this);
    }

    @Override
    public void onShareStatus(String tag, int position) {
        List<HotStocksInfo.ResultBean.RelevanceStockVoBean> relevanceStockVo = ((HotStocksAdapter) adapter).getItem(position).getRelevanceStockVo();
        // Opens the detail page of each related stock whose name and code, joined in either order,
        // equal the tag. For name "A" and code "600000", both "A600000" and "600000A" match. The
        // loop does not stop at the first match.
        for (HotStocksInfo.ResultBean.RelevanceStockVoBean stockVoBean : relevanceStockVo) {
            if (tag.equals(stockVoBean.getStockName()+stockVoBean.getStockCode())||tag.equals(stockVoBean.getStockCode()+stockVoBean.getStockName())){
                pageJumper.openPage(activity, HYIndividualShareDetailActivity.class, new StockPageBean(stockVoBean.getStockId(), stockVoBean.getStockName(), stockVoBean.getStockCode(), stockVoBean.getStockType()));
            }
        }
    }

    @Override
    public void onShareCount(String tag, int position) {
        HotStocksInfo.ResultBean stocksInfo = ((HotStocksAdapter) adapter).getItem(position);
        // Applies a successful vote to the local row without reloading. For example, with isLike
        // "1" and greenNum "5", the tag "-1" leaves isLike "0" and greenNum "4". Counts are
        // strings, so a non-numeric count makes parseInt throw, and an unknown tag just writes the
        // row back unchanged.
        switch (tag) {
            case "1":
                stocksInfo.setIsLike("1");
                stocksInfo.setGreenNum(String.valueOf(Integer.parseInt(stocksInfo.getGreenNum()) + 1));
                break;
            case "-1":
                stocksInfo.setIsLike("0");
                stocksInfo.setGreenNum(String.valueOf(Integer.parseInt(stocksInfo.getGreenNum()) - 1));
                break;
            case "2"://踩
                stocksInfo.setIsLike("2");
                stocksInfo.setShare_disAgreenNum(String.valueOf(Integer.parseInt(stocksInfo.getShare_disAgreenNum()) + 1));
                break;
            case "-2":
                stocksInfo.setIsLike("0");
                stocksInfo.setShare_disAgreenNum(String.valueOf(Integer.parseInt(stocksInfo.getShare_disAgreenNum()) - 1));
                break;
        }
        ((HotStocksAdapter) adapter).setData(position, stocksInfo);
    }

    @Override
    public void showShareError(String tag) {
        // Uses the same tag values as onShareCount, each mapped to its own toast; any other tag
        // shows nothing.
        switch (tag) {
            case "1":
                ToastUtils.show(context, "您已点赞");
                break;
            case "-1":
                ToastUtils.show(context, "您已取消点赞");
                break;
            case "2":
                ToastUtils.show(context, "您已踩");
                break;
            case "-2":
                ToastUtils.show(context, "您已取消踩");
                break;
        }
    }

    @Override
    public void onShareData(ShareBean.ResultBean resultBean, int position) {
        HotStocksInfo.ResultBean stocksInfo = ((HotStocksAdapter) adapter).getItem(position);
        // Fills the dialog with the server's share link and the row's title and content. The first
        // viewpoint image is added only when the list is non-empty, and then the dialog is shown.
        shareHelper.setShareUrl(resultBean.getShareLink());
        shareHelper.getShareAction().setTitle(stocksInfo.getTitle()).setContent(stocksInfo.getContent());
        if (stocksInfo.getViewpointImgurl().size() > 0)
            shareHelper.getShareAction().setImageUrl(stocksInfo.getViewpointImgurl().get(0));
        shareHelper.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shareHelper exists only after dismissLoading has run.
        if (shareHelper != null)
            shareHelper.release();

    }

}
