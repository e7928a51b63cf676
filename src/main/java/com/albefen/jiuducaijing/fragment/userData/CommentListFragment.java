/*
 * Shows one of two paged lists in the user's message area: received comments when the type
 * argument is 3, and received likes otherwise. The type read in handleArguments selects several
 * things: the presenter call in loadData, the adapter's mode, the empty-state text, and whether
 * row fields are read as comment or like fields. Row taps are routed to a destination screen by
 * the item's content type. Child taps open either a user's homepage or the reply screen.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.activity.userData.HYReplyCommentActivity;
import com.albefen.jiuducaijing.adapter.CommentMsgAdapter;
import com.albefen.jiuducaijing.base.ARefreshBaseFragment;
import com.albefen.jiuducaijing.bean.CommentBean;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.CommentPresenter;
import com.albefen.jiuducaijing.utils.PageNavigator2;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;

public class CommentListFragment extends ARefreshBaseFragment {

    /**
     * These values are matched against an item's commentType or likeType to decide where a tap
     * goes.
     */
    public static final String TYPE_NEWS = "276"; // 要闻ID 276
    public static final String TYPE_STOCK = "277"; // 个股ID 277
    public static final String TYPE_VIEWPOINT = "10";
    public static final String TYPE_VIDEO = "11";
    public static final String TYPE_VIP = "18";
    private static final String EMPTY_COMMENT_MESSAGE = "您目前还没有收到任何评论哦";
    private static final String EMPTY_LIKE_MESSAGE = "您目前还没有收到任何赞哦";

    /**
     * True when type is 3. It is set in handleArguments and again in getEmptyText.
     */
    private boolean isCommentList;
    private int type;

    /**
     * Builds the fragment with the list type in its arguments, where handleArguments reads it back
     * under "type".
     */
    public static CommentListFragment newInstance(int type) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getEmptyImageRes() {
        return R.mipmap.default_no_data;
    }

    /**
     * After loading ends, the root view gets a light grey background.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        rootView.setBackgroundColor(Color.parseColor("#f2f2f2"));
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        type = bundle.getInt("type");
        isCommentList = type == 3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    /**
     * Deleted items (isdelete "1" or "2") ignore taps. The local type shadows the field and holds
     * the item's content type. For example, a like item with likeType "18" opens
     * HYVipDetailsActivity with its likeId as courseId.
     */
    @Override
    protected void onItemClick(View view, int position) {
        CommentBean.Result resultBean = (CommentBean.Result) getItem(position);
        if ("1".equals(resultBean.isdelete) || "2".equals(resultBean.isdelete))
            return;
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        Class targetClazz;
        String type = isCommentList ? resultBean.commentType : resultBean.likeType;
        switch (type) {
            case TYPE_VIEWPOINT:  //观点
                // The user's token is appended to the item's h5 url, or an empty token is used
                // when no user is stored.
                bundle.putString("url", resultBean.h5_url + "&accesstoken=" + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken()) + "&appType=2&versionCode=" + "3.2.28");
                bundle.putString("title", "观点");
                bundle.putBoolean("isShare", true);
                targetClazz = HYViewWebActivity.class;
                break;
            case TYPE_VIDEO:
                bundle.putString("nid", isCommentList ? resultBean.commentId : resultBean.likeId);
                targetClazz = HYVideoDetailActivity.class;
                break;
            case TYPE_VIP:
                bundle.putString("courseId", isCommentList ? resultBean.commentId : resultBean.likeId);
                targetClazz = HYVipDetailsActivity.class;
                break;
            case TYPE_NEWS:
                bundle.putString("url", resultBean.h5_url + "&accesstoken="
                        + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken())
                        + "&appType=2&versionCode=" + "3.2.28");
                bundle.putString("title", "要闻");
                bundle.putBoolean("isShare", false);
                targetClazz = HYViewWebActivity.class;
                break;
            // Stock items open through PageNavigator2 and return early, skipping the shared intent
            // below. Unknown types do nothing.
            case TYPE_STOCK:
                new PageNavigator2().openStockPage(activity, HYIndividualShareDetailActivity.class, new StockPageBean(isCommentList ? resultBean.commentId : resultBean.likeId, resultBean.symbol, resultBean.stockCode, resultBean.isMarketStock));
                return;
            default:
                return;
        }
        intent.setClass(activity, targetClazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A tap on the avatar opens the author's homepage, flagging userType "2". Any other child view
     * opens the reply screen for the item's levelId.
     */
    @Override
    protected void onItemChildClick(View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        CommentBean.Result resultBean = (CommentBean.Result) getItem(position);
        switch (view.getId()) {
            case R.id.user_icon_img:
                UserHomepageUtils.openUserHomepage(context, resultBean.userid, "2".equals(resultBean.userType));
                break;
            default:
                intent.putExtra("replyId", resultBean.levelId);
                intent.setClass(activity, HYReplyCommentActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Type 3 loads through submitComment and any other type through submitReply, both with the
     * page number as a string, so page 2 is sent as "2".
     */
    @Override
    protected void loadData() {
        if (3 == type) {
            ((CommentPresenter) presenter).submitComment(pageIndex + "");
        } else {
            ((CommentPresenter) presenter).submitReply(pageIndex + "");
        }
    }

    /**
     * The adapter is built with the same type that the rest of the fragment branches on.
     */
    protected CommentMsgAdapter newAdapter() {
        return new CommentMsgAdapter(type);
    }

    protected CommentPresenter newPresenter() {
        return new CommentPresenter(this, context);
    }

    /**
     * Recomputes isCommentList from type, then picks the comment or the like empty message.
     */
    @Override
    protected String getEmptyText() {
        isCommentList = type == 3;
        return isCommentList ? EMPTY_COMMENT_MESSAGE : EMPTY_LIKE_MESSAGE;
    }
}
