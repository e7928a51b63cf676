/*
 * Shows a pager of teacher lists for a mechanism plan in a room and loads the data through
 * LiveGroupPresenter. initViews subscribes to refresh events and starts the first load.
 * dismissLoading wires the close button and header text and builds one HYMechanismListFragment per
 * title. showPrivateGroup passes the result's full list to the first page only. Every page gets a
 * copy of this fragment's arguments plus its own status value.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.PrivateGroupBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.live.presenter.LiveGroupPresenter;
import com.albefen.jiuducaijing.live.view.PrivateGroupView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;

import java.util.ArrayList;

public class HYMechanismFragment extends BaseMvpFragment implements PrivateGroupView {
    public static final String MECHANISM_TAG = "HYMechanismFragment";
    public static final String FROM_KEY = "from";

    public static final String TITLES_KEY = "mTitles";

    private static final String BUY_TEXT = "立即购买";
    private Bundle arguments;
    private String from;
    private String title;
    private String roomId;
    /**
     * Without a titles array in the arguments the pager has a single page titled "All".
     */
    private static final String[] DEFAULT_TITLES = {"全部"};

    @BindView(R.id.close_imgBtn)
    ImageButton mCloseImgBtn;
    @BindView(R.id.bootom_vp)
    ViewPager mTypeVp;
    @BindView(R.id.type_text)
    TextView typeText;
    @BindView(R.id.type_text_line)
    View typeTextLine;

    private String[] titles = DEFAULT_TITLES;

    private ArrayList<HYMechanismListFragment> listFragments = new ArrayList<>();

    public static HYMechanismFragment newInstance() {
        return new HYMechanismFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Reads from getArguments() rather than the parameter; roomId is used for each load and
        // title decides the header text.
        this.arguments = getArguments();//获取参数
        from = this.arguments.getString(FROM_KEY);
        roomId = this.arguments.getString("roomid");
        title = this.arguments.getString("title");

        String[] stringArray = this.arguments.getStringArray(TITLES_KEY);
        if (stringArray != null) {
            titles = stringArray;
        }
    }


    @Override
    public void dismissLoading() {
        // The close button assumes the parent fragment is a DialogFragment and is made visible
        // only when "from" is "HYUserHomepageActivity".
        mCloseImgBtn.setOnClickListener(v -> {
            ((DialogFragment) getParentFragment()).dismiss();
        });
        if (!TextUtils.isEmpty(from) && from.equals("HYUserHomepageActivity")) {
            mCloseImgBtn.setVisibility(View.VISIBLE);
        }
        setupPager();
        // A non-empty title gives the shorter header without the underline; otherwise the "please
        // choose a teacher to consult" header is shown with the underline.
        if (!TextUtils.isEmpty(title)) {
            typeText.setText("选择心仪大咖");
            typeTextLine.setVisibility(View.GONE);
        } else {
            typeText.setText("请选择心仪的大咖进行咨询");
            typeTextLine.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.private_group_pop;
    }

    @Override
    protected void initViews() {
        // Only true values with code 22 pass the filter, and each one reloads the list.
        addSubscription(RxBus.getInstance().toObservableWithCode(22, Boolean.class).filter(aBoolean -> aBoolean).subscribe(new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                onRefreshEvent((Boolean) o);
            }

            public void onRefreshEvent(Boolean aBoolean) {
                loadDetail();
            }
        }));
        // Replaces the presenter from createPresenter with a new LiveGroupPresenter and calls
        // onStart2 on it before the first load.
        presenter = new LiveGroupPresenter(this, context);
        ((LiveGroupPresenter) presenter).onStart2();
        loadDetail();
    }

    private void setupPager() {
        // Example: titles {"A","B"} gives page 0 the status STATUS_UNSET (-1) and page 1
        // STATUS_DEFAULT (0); only pages with status 0 show an empty view.
        for (int index = 0; index < titles.length; index++) {
            Bundle args = new Bundle();
            args.putAll(arguments);
            args.putInt(HYMechanismListFragment.STATUS_KEY
                    , index == 0 ? HYMechanismListFragment.STATUS_UNSET
                            : HYMechanismListFragment.STATUS_DEFAULT);

            HYMechanismListFragment fragment = new HYMechanismListFragment();
            fragment.setArguments(args);

            listFragments.add(fragment);
        }
        mTypeVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return listFragments.get(position);
            }

            // Left empty so that pages scrolled away are kept, and listFragments stays valid for
            // setData.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 不销毁页面
            }
        });
    }

    protected LiveGroupPresenter buildPresenter() {
        return new LiveGroupPresenter(this, context);
    }

    @Override
    public void showPrivateGroup(PrivateGroupBean.ResultBean result) {
        showProgress(false);
        Log.e("GetMechanismPlanDetail", result.getMechanismBuy().toString());

        // listFragments must already be filled by setupPager, or get(0) throws
        // IndexOutOfBoundsException.
        listFragments.get(0).setData(result.getMechanismAll());
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    public void reload() {
        loadDetail();
    }

    /**
     * Shows progress before the request; showPrivateGroup or hideLoading hides it again.
     */
    private void loadDetail(){
        showProgress(true);
        ((LiveGroupPresenter) presenter).loadPrivateGroup(roomId);
    }

}
