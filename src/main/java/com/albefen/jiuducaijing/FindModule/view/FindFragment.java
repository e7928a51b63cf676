/*
 * Discovery page fragment that wires six entry rows to their destinations. Some rows open
 * activities directly, one opens a web page, one goes through a login task first, and three only
 * show a placeholder dialog. Views are bound in onCreateView, and the row listeners are attached
 * in onPageHidden, which onActivityCreated calls. loadData creates the presenter, the loading
 * dialog and the share API that later clicks depend on. The FindView methods near the end turn
 * requests and results into navigation, token requests or toasts.
 */
package com.albefen.jiuducaijing.FindModule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.FinanceCircleActivity;
import com.albefen.jiuducaijing.Activity.MessageActivity;
import com.albefen.jiuducaijing.FindModule.Second.SchoolModule.view.CourseListActivity;
import com.albefen.jiuducaijing.FindModule.Second.VideoSpageModule.view.VideoSpageActivity;
import com.albefen.jiuducaijing.FindModule.presenter.FindPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.WebLauncher;
import com.albefen.jiuducaijing.Utils.ThirdPartyLoginTask;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.PageFragment;
import com.umeng.socialize.UMShareAPI;

/**
 * 发现界面
 */

public class FindFragment extends PageFragment implements FindView{


    @BindView(R.id.fx_message)
    LinearLayout fxMessage;
    @BindView(R.id.Finance_circle)
    LinearLayout FinanceCircle;
    @BindView(R.id.descovery_school)
    LinearLayout descoverySchool;
    @BindView(R.id.open_account)
    LinearLayout openAccount;
    @BindView(R.id.mall)
    LinearLayout mall;
    @BindView(R.id.financial)
    LinearLayout financial;

    View rootView;
    /**
     * Only assigned in loadData; the competition click uses it, so loadData has to run before that
     * click.
     */
    FindPresenter presenter;
    /**
     * Created in loadData and passed to AccessTokenRequester in requestAccessToken, so it is null
     * until loadData has run.
     */
    public LoadingDialog activityNavigator;
    WebLauncher pageNavigator = new WebLauncher();
    /**
     * Obtained in loadData and handed to every ThirdPartyLoginTask started from the message row.
     */
    UMShareAPI shareAPI;

    /**
     * Login endpoint given to the ThirdPartyLoginTask in the message row's listener.
     */
    String thirdLoginUrl = "http://api.app.example/Api/TAccount/thirdlogin";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discovery, container, false);
        // Fills the @BindView fields and attaches the @OnClick handlers. onPageHidden dereferences
        // these fields and runs later, from onActivityCreated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attaches the row listeners once the view exists; without this call the message, finance
        // circle and placeholder rows would not respond.
        onPageHidden();
    }


    @Override
    public void loadData() {
        presenter = new FindPresenter(this);
        activityNavigator = new LoadingDialog(getActivity());
        shareAPI = UMShareAPI.get(getActivity());
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        //金融圈
        FinanceCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cachedName is concatenated into the accesstoken parameter, so a null value
                // becomes the text "null" in the address.
                pageNavigator.open("http://www.app.example/Appfinac?accesstoken="+ AppApplication.cachedName+"&apptype=2&versionCode=2.2.4",
                        getActivity(), FinanceCircleActivity.class, null);
            }
        });
        //消息

        fxMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing from the literal side means a null cachedValue takes the login branch
                // instead of throwing.
                if("2".equals(AppApplication.cachedValue)){
                    Intent intent = new Intent(getActivity(),MessageActivity.class);
                    startActivity(intent);
                }else {

                    // The login task is built with the share API, the activity and the login
                    // endpoint before start; on success it opens the same message screen as the
                    // direct branch.
                    new ThirdPartyLoginTask(getActivity()) {
                        @Override
                        public void onLoginSuccess() {
                            ToastUtils.show(getActivity(),"登录成功，拉取信息中。");
                            Intent intent = new Intent(getActivity(),MessageActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onLoginFailure() {
                            ToastUtils.show(getActivity(),"请求失败，请稍后再试。");
                        }
                    }.create().setActivity(getActivity()).configure(shareAPI,getActivity(),thirdLoginUrl).start();
                }
            }
        });
        //炒股学校
        descoverySchool.setOnClickListener(new View.OnClickListener() {
            // This listener replaces the one bound through @OnClick for the same row, so a school
            // click opens CourseListActivity and never reaches onClick.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),CourseListActivity.class);
                startActivity(intent);
            }
        });
        //开户
        openAccount.setOnClickListener(new View.OnClickListener() {
            // The open account, mall and financial rows all lead to the same placeholder dialog.
            @Override
            public void onClick(View v) {
                showComingSoonDialog();
            }
        });
        //商城
        mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComingSoonDialog();
            }
        });
        //金融理财
        financial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComingSoonDialog();
            }
        });
    }

    /**
     * Only the videos and competition ids have cases; any other id passes through the switch with
     * no effect.
     */
    @OnClick({R.id.descovery_school,R.id.videos,R.id.ll_competition})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_competition:
                String url = "http://api.app.example/Api/TSetup/getactivitygus?versionCode=2.2.4&apptype=2";
                // The presenter is handed the endpoint; the resulting page is opened through
                // openStockBattle.
                presenter.fetchActivityUrl(url);
                break;
            case R.id.videos://视频界面
                startActivity(new Intent(getActivity(), VideoSpageActivity.class));
                break;
        }

    }




    @Override
    public void openStockBattle(String url) {
        Intent intent = new Intent(getActivity(),IssueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title","股神争霸");
        // Appends the device uuid, the version code and the app type to the received url before it
        // is passed on under the "url" key.
        bundle.putString("url",url+"?uuid="+AppApplication.getDeviceUuid()+"&versionCode=2.2.4&apptype=2");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void requestAccessToken() {
        String url = "http://api.app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2";
        // Uses the loading dialog created in loadData, so this relies on loadData having run
        // first.
        new AccessTokenRequester().request(getActivity(), url,activityNavigator);
    }

    @Override
    public void onRequestFailed() {
        ToastUtils.show(getActivity(),"请求失败，请稍后再试。");
    }

    @Override
    public void showMessage(String message) {
        // Prefixing the empty string turns a null message into the text "null" instead of passing
        // null on.
        ToastUtils.show(getActivity(),""+message);
    }

    public void showComingSoonDialog() {
        // The positive button's handler is empty, so the dialog only informs the user.
        new AlertDialogBuilder(getContext()).create().setTitle("消息提示").setMessage("功能尚在准备中，敬起期待。").setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }
}
