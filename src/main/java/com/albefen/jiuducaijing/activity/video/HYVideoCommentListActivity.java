/*
 * Shows a paged list of comments for one video and lets the user like or unlike each one.
 * handleExtras reads the video ID from "vid", with an empty default. initViews then creates the
 * presenter, builds the list, requests page 1 and wires the listeners. The presenter answers
 * through showComments, showCommentsEmpty and showCommentsState for paging, and through
 * showCommentResult and hideComments for likes.
 */
package com.albefen.jiuducaijing.activity.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.CommentListAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.CommentsListBean;
import com.albefen.jiuducaijing.presenter.CommentsPresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.CommentsView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 视频评论列表页面
 */
public class HYVideoCommentListActivity extends BaseActivity<CommentsPresenter> implements CommentsView {

    @BindView(R.id.rlv_main)
    RecyclerView rlvMain;

    private CommentListAdapter adapter;

    private String videoId;
    /**
     * The next page number to request on load-more. Page 1 is the first load, so the value starts
     * at 2. A refresh resets it to 2, and each non-empty appended page adds one. For example,
     * after page 1 and two more pages with data, it is 4.
     */
    private int page=2;

    @Override
    protected void initViews() {
        presenter = new CommentsPresenter(this, context2);
        dismissLoading();
        loadComments(1);
        // Must come after dismissLoading, because the adapter it uses is created in
        // setupRecyclerView.
        setListeners();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        videoId = extras.getString("vid", "");
    }

    /**
     * 监听
     */
    private void setListeners() {
        //加载更多
        adapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> loadComments(page));

        // Only the praise button is handled. ClickThrottle drops rapid repeat taps, and the row
        // position is passed along so the result can update the same row.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (quickAdapter, view, position) -> {
            switch (view.getId()){
                case R.id.praise_ll:
                    if(ClickThrottle.isClickAllowed()) {
                        presenter.loadCommentStatus(((CommentsListBean.ResultBean)quickAdapter.getData().get(position)).getCommentId(),position);
                    }
                    break;
            }
        });
    }

    private void loadComments(int p){
        presenter.loadComments(videoId,p);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_comment;
    }

    /**
     * 内容显示
     */
    @Override
    public void dismissLoading() {
        setupRecyclerView();
    }

    /**
     * 设置评论列表
     */
    private void setupRecyclerView() {
        rlvMain.setLayoutManager(new LinearLayoutManager(context2));
        adapter = new CommentListAdapter();
        adapter.bindToRecyclerView(rlvMain);
        adapter.setEmptyView(R.layout.item_empty_view_text);
        rlvMain.setAdapter(adapter);
    }

    @Override
    public void showComments(ArrayList<CommentsListBean.ResultBean> data, boolean refresh) {
        if(refresh){
            adapter.setNewData(data);
            page = 2;
            adapter.loadMoreComplete();
        }else{
            if (data.size()>0) {
                adapter.addData((Collection) data);
                page++;
                adapter.loadMoreComplete();
            } else {
                // An empty extra page ends load-more and leaves page unchanged.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showCommentsEmpty(boolean refresh) {
        // A refresh that returns nothing leaves the current list as it is; only a failed extra
        // page ends load-more.
        if(!refresh) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showCommentsState(boolean refresh) {
        if(!refresh) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showCommentResult(int position,String result) {
        // When no comment is found at this position, nothing is changed.
        CommentsListBean.ResultBean comment = adapter.getItem(position);
        if(comment!=null) {
            comment.setIsLike(result);
            try {
                // "1" adds one to the count and "-1" takes one away, but never below zero; any
                // other result leaves the count alone. For example, "5" with "1" becomes "6", and
                // "0" with "-1" stays "0". If the count is not numeric, the exception only skips
                // the count change: isLike is already set and updatePraise still runs.
                Integer num = Integer.valueOf(comment.getAgreenNum());
                if ("1".equals(result)) {
                    comment.setAgreenNum(String.valueOf(num+1));
                } else if ("-1".equals(result)) {
                    if(num<=0){
                        comment.setAgreenNum("0");
                    } else {
                        comment.setAgreenNum(String.valueOf(num-1));
                    }
                }
            }catch (NumberFormatException e){
            }
            adapter.updatePraise(position,"1".equals(result));
        }
    }

    @Override
    public void hideComments() {
        ToastUtils.showToast("点赞失败");
    }
}
