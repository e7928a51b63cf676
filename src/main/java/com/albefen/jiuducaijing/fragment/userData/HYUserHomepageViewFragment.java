/*
 * Shows a paged list of one user's 观点 items on the user homepage, loaded through
 * HomepageProgramPresenter2 with the type argument "3" and the user id and type taken from the
 * fragment arguments. initViews runs dismissLoading first, which inflates the follow-prompt
 * footer, registers with the host activity, builds the adapter and subscribes to RxBus code 1017.
 * It then loads page 1 and attaches listeners. Presenter results return through
 * showHomepagePrograms and showHomepageProgramState, which keep pageNum in step with what has been
 * appended. When a load-more page comes back with isShow "0", a follow prompt footer stops paging
 * until the host activity reports a follow.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.userData.HYUserHomepageActivity;
import com.albefen.jiuducaijing.adapter.HomepageArticleAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.albefen.jiuducaijing.bean.UserHomepageProgramBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.HomepageProgramPresenter2;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.UserHomepageProgramView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 观点Fragment
 */
public class HYUserHomepageViewFragment extends BaseMvpFragment implements UserHomepageProgramView {

    /**
     * Filled in by HYUserHomepageViewFragment_ViewBinding when the layout is bound.
     */
    @BindView(R.id.rlv_view)
    RecyclerView rlvView;

    private HomepageArticleAdapter adapter;
    /**
     * The adapter is built over this same list, so item clicks index into it by adapter position.
     */
    private ArrayList<UserHomepageInfoBean> beanList;
    private String userId, userType;
    private boolean isAtt;

    /**
     * Next page to request on load-more. It starts at 2 because initViews loads page 1 directly,
     * is reset to 2 on every refresh and rises by one for each appended page.
     */
    private int pageNum = 2;
    /**
     * Footer asking the reader to follow. Its parent tells showHomepagePrograms whether it is
     * already attached.
     */
    private View attView;
    private TextView attText;

    @Override
    protected BasePresenter createPresenter() {
        return createHomepagePresenter();
    }

    /**
     * The cast in loadPage means an override must return a HomepageProgramPresenter2 or a subclass
     * of it.
     */
    protected HomepageProgramPresenter2 createHomepagePresenter() {
        return new HomepageProgramPresenter2(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userhomepage_view;
    }

    @Override
    protected void initViews() {
        dismissLoading();
        loadPage(1);
        setListeners();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // With no bundle, userId and userType stay null and are passed to the presenter as they
        // are.
        if (bundle != null) {
            userId = bundle.getString("userId");
            userType = bundle.getString("userType");
            isAtt = bundle.getBoolean("isAtt");
        }
    }

    /**
     * Results come back asynchronously through showHomepagePrograms or showHomepageProgramState.
     */
    private void loadPage(int page) {
        ((HomepageProgramPresenter2) presenter).loadHomepageProgram(userId, "3", userType, page);
    }


    @Override
    public void dismissLoading() {
        // Inflated without a parent so it can be attached later as an adapter footer.
        attView = LayoutInflater.from(context).inflate(R.layout.layout_user_homepage_att, null, false);
        attText = attView.findViewById(R.id.tv_att2);
        CircleImageView avatarView = attView.findViewById(R.id.civ_avatar);

        // The host must be an HYUserHomepageActivity, or this cast throws ClassCastException.
        if (getActivity() != null) {
            ((HYUserHomepageActivity) getActivity()).setFollowListener(new HYUserHomepageActivity.UserHomepageListener() {
                @Override
                public void onFollowChanged(boolean isFollow) {
                    // A follow removes the prompt and reopens paging. An unfollow changes nothing
                    // here.
                    if (isFollow && adapter != null) {
                        adapter.removeFooterView(attView);
                        adapter.setEnableLoadMore(true);
                        adapter.loadMoreComplete();
                    }
                }

                @Override
                public void onAvatarChanged(String avatar) {
                    com.bumptech.glide.Glide.with(context).load(avatar).error(R.mipmap.default_avatar)
                            .placeholder(R.mipmap.default_avatar).dontAnimate().into(avatarView);
                }
            });
        }

        initRecyclerView();
        // Any event with code 1017 reloads page 1. The Boolean it carries is not consulted.
        addSubscription(RxBus.getInstance().toObservableWithCode(1017, Boolean.class)
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onRefreshEvent((Boolean) o);
                    }

                    public void onRefreshEvent(Boolean isRefresh) {
                        loadPage(1);
                    }
                }));
    }

    private void setListeners() {
        adapter.setOnLoadMoreListener((com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener) () -> loadPage(pageNum));
        // collapseRequested is set on the activity before onFollowClick runs.
        attText.setOnClickListener(v -> {
            if (getActivity() != null) {
                HYUserHomepageActivity activity = ((HYUserHomepageActivity) getActivity());
                activity.collapseRequested = true;
                activity.onFollowClick();
            }
        });
        adapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (t, view, position) -> {
            UserHomepageInfoBean bean = beanList.get(position);

            Intent intent = new Intent(context, HYViewWebActivity.class);
            Bundle bundle = new Bundle();
            // Parameters are joined with "&", so the item's h5 URL must already carry a query
            // string. When no user is logged in, the token is an empty string.
            bundle.putString("url", bean.getH5_url() + "&accesstoken=" + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken())
                    + "&appType=2&versionCode=" + "3.2.28");
            bundle.putString("title", "观点");
            bundle.putBoolean("isShare", true);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    private void initRecyclerView() {
        rlvView.setLayoutManager(new LinearLayoutManager(context));
        beanList = new ArrayList<>();
        adapter = new HomepageArticleAdapter(beanList);
        adapter.bindToRecyclerView(rlvView);

        // Shown by the adapter whenever it has no rows.
        View view = LayoutInflater.from(context).inflate(R.layout.item_empty_view_msg, null, false);
        TextView textView = view.findViewById(R.id.tv_cont);
        textView.setText("该主播暂未发布观点");
        adapter.setEmptyView(view);
    }

    @Override
    public void showHomepageProgramResult(String result, String msg, int position) {

    }

    @Override
    public void showHomepagePrograms(UserHomepageProgramBean bean, boolean isRefresh) {
        List<UserHomepageInfoBean> beanList = bean.getResult();
        if (isRefresh) {
            this.beanList.clear();
            this.beanList.addAll(beanList);
            adapter.setNewData(this.beanList);
            adapter.loadMoreComplete();
            pageNum = 2;
        } else {
            if (beanList != null && beanList.size() >= 1) {
                if ("0".equals(bean.getIsShow())) {//需要弹出关注提示
                    // A null parent means the footer is not attached yet, so it is never added
                    // twice.
                    if (attView.getParent() == null) {
                        adapter.addFooterView(attView);
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    adapter.removeFooterView(attView);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                    adapter.addData((Collection) beanList);
                    pageNum++;
                }
            } else {
                showHomepageProgramState("4000", false);
            }
        }
    }

    @Override
    public void showHomepageProgramState(String state, boolean isRefresh) {
        // On refresh the list is emptied. Otherwise "4000" ends load-more and any other state
        // marks it failed so the user can retry.
        if (isRefresh) {
            beanList.clear();
            adapter.notifyDataSetChanged();
        } else if ("4000".equals(state)){
            adapter.loadMoreEnd();
        } else adapter.loadMoreFail();
    }
}
