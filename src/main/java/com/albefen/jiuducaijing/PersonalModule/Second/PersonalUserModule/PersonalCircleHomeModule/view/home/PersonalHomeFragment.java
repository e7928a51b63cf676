/*
 * Shows the personal home page: four counters (focus, focus-by-me, money, grade) and ten menu rows
 * that lead to other screens. onActivityCreated calls onPageHidden, which creates the presenter
 * and loading dialog, binds the views, sets the click listeners and registers with EventBus, so
 * loadData, toFreshing and onClick all depend on it having run first. The static
 * AppApplication.cachedValue decides each path: "2" loads user data or opens the target screen,
 * "1" shows a login prompt, and null shows a network toast. The presenter is handed this fragment
 * as its PersonalHomeView, whose methods below fill or blank the counters and open the account,
 * recharge and token flows.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.Activity.IssueDetailsActivity;
import com.albefen.jiuducaijing.Activity.LoginActivity;
import com.albefen.jiuducaijing.activity.userData.HYTopUpActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Getusers;
import com.albefen.jiuducaijing.Bean.RefreshMe;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.CollectionListModule.CollectionActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Fans.MyFansActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Focus.MyFocusActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.presenter.PersonalHomePresenter;
import com.albefen.jiuducaijing.PersonalModule.Second.ReservationModule.view.ReservationActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.SetActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.WebLauncher;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.PageFragment;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalHomeFragment extends PageFragment implements View.OnClickListener, PersonalHomeView {

    /**
     * These four counters are written only by showUserInfo and blanked by loadData, toFreshing,
     * clearUserInfo and clearUserStats; they stay null until onPageHidden binds them.
     */
    TextView focusCountText, focusByMeCountText, moneyText, gradeText;
    LinearLayout fansLayout, focusLayout, accountLayout, experienceLayout, helpLayout, settingsLayout, signInLayout;
    UMShareAPI shareApi;
    /**
     * Public because it is also handed to AccessTokenRequester in requestAccessToken, so it must
     * be created before that callback fires.
     */
    public LoadingDialog shareHelper;
    View rootView;
    PersonalHomePresenter presenter;
    /**
     * Created once with the fragment and shared by every web-page entry: sign-in, level, help and
     * the account page.
     */
    WebLauncher webNavigator = new WebLauncher();
    private LinearLayout subscriptionLayout, collectionLayout, boughtLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself;
        // rootView is kept so that onPageHidden can look up its children later.
        rootView = inflater.inflate(R.layout.fragment_fragment_homepage, container, false);

        return rootView;
    }

    @Override
    public void loadData() {
        // Any value other than "2", including "1" and null, blanks the counters instead of
        // requesting data; this relies on onPageHidden having already bound the TextViews and
        // built the presenter.
        if ("2".equals(AppApplication.cachedValue)) {
            presenter.loadUserInfo();
        } else {

            focusCountText.setText("");
            focusByMeCountText.setText("");
            moneyText.setText("");
            gradeText.setText("");

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Used here as the setup step; it has to run after onCreateView, because every
        // findViewById below reads rootView.
        onPageHidden();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();

        // The fragment passes itself as the PersonalHomeView, so the presenter's results can reach
        // showUserInfo, clearUserInfo and the other view methods below.
        presenter = new PersonalHomePresenter(this);
        shareApi = UMShareAPI.get(getActivity());
        // EventBus throws if this object is already registered, so registration happens only on
        // the first call before the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        shareHelper =
                new LoadingDialog(getActivity());
        // Every id must exist in fragment_fragment_homepage; a missing row id leaves its field
        // null, and the matching setOnClickListener below would then throw a NullPointerException.
        focusCountText = (TextView) rootView.findViewById(R.id.text_fss);
        focusByMeCountText = (TextView) rootView.findViewById(R.id.text_gzs);
        moneyText = (TextView) rootView.findViewById(R.id.text_zhs);
        gradeText = (TextView) rootView.findViewById(R.id.text_djs);
        fansLayout = (LinearLayout) rootView.findViewById(R.id.my_fanses);
        focusLayout = (LinearLayout) rootView.findViewById(R.id.my_gzs);
        accountLayout = (LinearLayout) rootView.findViewById(R.id.my_zhs);
        experienceLayout = (LinearLayout) rootView.findViewById(R.id.my_djs);
        helpLayout = (LinearLayout) rootView.findViewById(R.id.my_bzs);
        settingsLayout = (LinearLayout) rootView.findViewById(R.id.my_sets);
        signInLayout = (LinearLayout) rootView.findViewById(R.id.my_qd);
        subscriptionLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_subscription);
        collectionLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_collection);
        boughtLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_bought);

        // All ten rows share this fragment as their listener, and onClick tells them apart by view
        // id.
        fansLayout.setOnClickListener(this);
        focusLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        experienceLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        signInLayout.setOnClickListener(this);
        boughtLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        subscriptionLayout.setOnClickListener(this);
    }

    /**
     * Called by EventBus whenever a RefreshMe event is posted; it runs the same branch as loadData
     * plus a debug log. With the default thread mode it runs on the posting thread, so the event
     * has to be posted from the main thread, since the TextViews are touched here.
     */
    @Subscribe
    public void toFreshing(RefreshMe event) {
        if ("2".equals(AppApplication.cachedValue)) {
            presenter.loadUserInfo();
            LogUtils.logDebug("GGGG", "2");
        } else {
            focusCountText.setText("");
            focusByMeCountText.setText("");
            moneyText.setText("");
            gradeText.setText("");

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in onPageHidden; without it EventBus would keep a reference
        // to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // cachedValue: "1" = not logged in, "2" = logged in, null = no network
        switch (view.getId()) {
            // Sign-in row. Like most rows below, it has three paths: null shows a no-network
            // toast, "1" shows a dialog whose confirm button opens LoginActivity and whose cancel
            // button does nothing, and "2" performs the action; any other value does nothing.
            case R.id.my_qd:
                if (null != AppApplication.cachedValue) {

                    if ("1".equals(AppApplication.cachedValue)) {
                        new AlertDialogBuilder(getActivity())
                                .create()
                                .setTitle("消息提示")
                                .setMessage("暂未登录，请登录后再试。")
                                .setPositiveButton("确认", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }


                                }).show();

                    } else if ("2".equals(AppApplication.cachedValue)) {
                        // AppApplication.cachedName is appended as the accesstoken query
                        // parameter, and WebLauncher opens the page inside IssueActivity with the
                        // given title.
                        webNavigator.open("https://www.finance-app.example/Appfinace/signin?accesstoken=" + AppApplication.cachedName
                                        + "&apptype=2&versionCode=2.2.4",
                                getActivity(), IssueActivity.class, "签到奖励");

                    }
                } else {
                    ToastUtils.show(getActivity(), "未检查到到网络,请连接网络");

                }
                break;
            // The bought and collection rows both open CollectionActivity; the only difference is
            // the "type" string in the extras bundle, "我的购买" here and "我的收藏" in the collection
            // case.
            case R.id.ll_my_bought:
                if (null != AppApplication.cachedValue) {

                    if ("1".equals(AppApplication.cachedValue)) {
                        new AlertDialogBuilder(getActivity())
                                .create()
                                .setTitle("消息提示")
                                .setMessage("暂未登录，请登录后再试。")
                                .setPositiveButton("确认", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }


                                }).show();

                    } else if ("2".equals(AppApplication.cachedValue)) {
                        // The intent is built with the application context, but starting it
                        // through the fragment's startActivity keeps it in the current task.
                        Intent intent = new Intent(AppApplication.getAppContext(), CollectionActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "我的购买");
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                } else {
                    ToastUtils.show(getActivity(), "未检查到到网络,请连接网络");

                }
                break;
            case R.id.ll_my_collection:
                if (null != AppApplication.cachedValue) {

                    if ("1".equals(AppApplication.cachedValue)) {
                        new AlertDialogBuilder(getActivity())
                                .create()
                                .setTitle("消息提示")
                                .setMessage("暂未登录，请登录后再试。")
                                .setPositiveButton("确认", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }


                                }).show();

                    } else if ("2".equals(AppApplication.cachedValue)) {
                        Intent intent = new Intent(AppApplication.getAppContext(), CollectionActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "我的收藏");
                        intent.putExtras(bundle);
                        startActivity(intent);


                    }
                } else {
                    ToastUtils.show(getActivity(), "未检查到到网络,请连接网络");

                }
                break;
            // This row has no outer else branch, so a null cachedValue shows no toast and nothing
            // happens; "2" opens ReservationActivity directly.
            case R.id.ll_my_subscription:
                if (null != AppApplication.cachedValue) {
                    if ("1".equals(AppApplication.cachedValue)) {
                        new AlertDialogBuilder(getActivity())
                                .create()
                                .setTitle("消息提示")
                                .setMessage("暂未登录，请登录后再试。")
                                .setPositiveButton("确认", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }


                                }).show();

                    } else if ("2".equals(AppApplication.cachedValue)) {
                        Intent intent = new Intent(getActivity(), ReservationActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            // Fans row: once logged in, it opens MyFansActivity with no extras.
            case R.id.my_fanses:
                if (null != AppApplication.cachedValue) {

                    if ("1".equals(AppApplication.cachedValue)) {
                        new AlertDialogBuilder(getActivity())
                                .create()
                                .setTitle("消息提示")
                                .setMessage("暂未登录，请登录后再试。")
                                .setPositiveButton("确认", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }


                                }).show();

                    } else if ("2".equals(AppApplication.cachedValue)) {
                        startActivity(new Intent(getActivity(), MyFansActivity.class));

                    }
                } else {
                    ToastUtils.show(getActivity(), "未检查到到网络,请连接网络");

                }
                break;
            // Focus row: the same gate as fans, then MyFocusActivity.
            case R.id.my_gzs:
                if (null != AppApplication.cachedValue) {
                    if ("1".equals(AppApplication.cachedValue)) {
                        new AlertDialogBuilder(getActivity())
                                .create()
                                .setTitle("消息提示")
                                .setMessage("暂未登录，请登录后再试。")
                                .setPositiveButton("确认", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }


                                }).show();

                    } else if ("2".equals(AppApplication.cachedValue)) {
                        startActivity(new Intent(getActivity(), MyFocusActivity.class));

                    }
                } else {
                    ToastUtils.show(getActivity(), "未检查到到网络,请连接网络");

                }
                break;
            // The account row does not open a screen itself; it hands off to
            // presenter.openAccount, and the presenter can respond through openAccountPage,
            // openRecharge, openRechargePage or requestAccessToken on this view.
            case R.id.my_zhs:
                if (null != AppApplication.cachedValue) {
                    if ("1".equals(AppApplication.cachedValue)) {
                        new AlertDialogBuilder(getActivity())
                                .create()
                                .setTitle("消息提示")
                                .setMessage("暂未登录，请登录后再试。")
                                .setPositiveButton("确认", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }


                                }).show();

                    } else if ("2".equals(AppApplication.cachedValue)) {
                        presenter.openAccount();


                    }
                } else {
                    ToastUtils.show(getActivity(), "未检查到到网络,请连接网络");

                }
                break;
            // The level row is gated like the others, then opens the experience page with
            // cachedName as accesstoken, inside HYTopUpActivity titled "我的等级".
            case R.id.my_djs:
                if (null != AppApplication.cachedValue) {
                    if ("1".equals(AppApplication.cachedValue)) {
                        new AlertDialogBuilder(getActivity())
                                .create()
                                .setTitle("消息提示")
                                .setMessage("暂未登录，请登录后再试。")
                                .setPositiveButton("确认", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }


                                }).show();

                    } else if ("2".equals(AppApplication.cachedValue)) {
                        webNavigator.open("https://www.finance-app.example/Appfinace/experience?accesstoken=" + AppApplication.cachedName
                                        + "&apptype=2&versionCode=2.2.4",
                                getActivity(), HYTopUpActivity.class, "我的等级");


                    }
                } else {
                    ToastUtils.show(getActivity(), "未检查到到网络,请连接网络");

                }
                break;
            // Help and settings ignore cachedValue entirely, so they open even with no network and
            // no login; the help URL carries no access token.
            case R.id.my_bzs:
                webNavigator.open("http://www.finance-app.example/Appfinace/helplist?versionCode=2.2.4&apptype=2",
                        getActivity(),
                        IssueDetailsActivity.class, "帮助与反馈");
                break;
            case R.id.my_sets:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
        }
    }

    /**
     * A null user leaves the counters showing whatever they held before. Only focusnum is checked
     * for the literal string "null": for example, "null" is shown as "0" and "12" as "12", while
     * the other three fields are set exactly as returned.
     */
    @Override
    public void showUserInfo(Getusers user) {

        if (user != null) {

            if ("null".equals(user.getFocusnum())) {
                focusCountText.setText("0");
            } else {
                focusCountText.setText(user.getFocusnum());
            }
            focusByMeCountText.setText(user.getFocusnumbymy());
            moneyText.setText(user.getNinemoney());
            gradeText.setText(user.getGradeid());
        }
    }

    /**
     * Blanks the same four counters as clearUserStats and the non-"2" branches of loadData and
     * toFreshing.
     */
    @Override
    public void clearUserInfo() {
        focusCountText.setText("");
        focusByMeCountText.setText("");
        moneyText.setText("");
        gradeText.setText("");
    }

    /**
     * Has the same effect as clearUserInfo; both exist to satisfy separate PersonalHomeView
     * callbacks.
     */
    @Override
    public void clearUserStats() {
        focusCountText.setText("");
        focusByMeCountText.setText("");
        moneyText.setText("");
        gradeText.setText("");
    }

    /**
     * Uses the same token scheme as the sign-in and level pages: cachedName goes in as
     * accesstoken, and the page opens inside HYTopUpActivity titled "我的账户".
     */
    @Override
    public void openAccountPage() {
        webNavigator.open("https://www.finance-app.example/phonepay?accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4",
                getActivity(), HYTopUpActivity.class, "我的账户");
    }

    /**
     * openRecharge and openRechargePage both start HYRechargeActivity the same way, with no
     * extras.
     */
    @Override
    public void openRecharge() {
        startActivity(new Intent(getActivity(), HYRechargeActivity.class));
    }

    /**
     * Passes shareHelper as the dialog for the request, so this must not be called before
     * onPageHidden has created it.
     */
    @Override
    public void requestAccessToken() {
        new AccessTokenRequester().request(getActivity(), "https://api.finance-app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", shareHelper);
    }

    @Override
    public void openRechargePage() {
        startActivity(new Intent(getActivity(), HYRechargeActivity.class));
    }

    @Override
    public void showToast(String message) {
        // Prefixing "" turns a null message into the visible text "null" instead of passing null
        // to ToastUtils.
        ToastUtils.show(getActivity(), "" + message);
    }

    /**
     * Shows one fixed failure message ("请求失败，请稍后再试。") whatever the cause, unlike showToast, which
     * shows the text it is given.
     */
    @Override
    public void showRequestFailed() {
        ToastUtils.show(getActivity(), "请求失败，请稍后再试。");
    }
}
