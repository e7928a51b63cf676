/*
 * Shows the user's four profile counters and sends taps on profile rows to other screens.
 * loadUserInfo runs a GET on a pool thread, parses the JSON reply into the shared users bean, then
 * posts message 1 to the handler, which copies four fields into the TextViews. A reply code of
 * "404" posts message 2 instead, which blanks them. The fetch runs from both onCreateView and
 * onResume. onClick branches first on the row id, then for most rows on
 * AppApplication.cachedValue: "1" opens login, "2" opens the target page, and null shows a network
 * toast.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.Activity.IssueDetailsActivity;
import com.albefen.jiuducaijing.Activity.LoginActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Activity.StartMainActivity;
import com.albefen.jiuducaijing.Activity.MyFansActivity;
import com.albefen.jiuducaijing.Activity.PeopleConcernedActivity;
import com.albefen.jiuducaijing.Activity.SetActivity;
import com.albefen.jiuducaijing.activity.userData.HYTopUpActivity;
import com.albefen.jiuducaijing.Bean.Getusers;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.HttpUtil;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;
import okhttp3.Response;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile page showing four counters from the user-info request. Each counter row opens a page
 * only when AppApplication.cachedValue is "2"; the help and settings rows skip that check.
 */
public class Fragment_homepage extends Fragment implements View.OnClickListener{
    View rootView;
    // 粉丝数
    TextView text_fss;
    // 关注数
    TextView text_gzs;
    //账户数
    TextView text_zhs;
    //等级数
    TextView text_djs;

    /**
     * Tappable rows. Each one found in onCreateView gets this fragment as its click listener, so
     * its tap reaches onClick and is told apart by view id.
     */
    LinearLayout my_fanses;
    LinearLayout my_gzs;
    LinearLayout my_zhs;
    LinearLayout my_djs;
    LinearLayout my_other;
    LinearLayout my_bzs;
    LinearLayout my_sets;
    LinearLayout my_qd;

    String tag;


    /**
     * The pool thread writes this object and the handler reads it after message 1. It is one
     * instance reused by every load, so each successful load overwrites the values from the last
     * one.
     */
    Getusers users = new Getusers();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_fragment_homepage, container, false);
        text_fss = (TextView) rootView.findViewById(R.id.text_fss);
        text_gzs = (TextView) rootView.findViewById(R.id.text_gzs);
        text_zhs = (TextView) rootView.findViewById(R.id.text_zhs);
        text_djs = (TextView) rootView.findViewById(R.id.text_djs);
        my_fanses = (LinearLayout) rootView.findViewById(R.id.my_fanses);
        my_gzs = (LinearLayout) rootView.findViewById(R.id.my_gzs);
        my_zhs = (LinearLayout) rootView.findViewById(R.id.my_zhs);
        my_djs = (LinearLayout) rootView.findViewById(R.id.my_djs);
        my_bzs = (LinearLayout) rootView.findViewById(R.id.my_bzs);
        my_sets = (LinearLayout) rootView.findViewById(R.id.my_sets);
        my_qd = (LinearLayout) rootView.findViewById(R.id.my_qd);
        my_fanses.setOnClickListener(this);
        my_gzs.setOnClickListener(this);
        my_zhs.setOnClickListener(this);
        my_djs.setOnClickListener(this);
        my_bzs.setOnClickListener(this);
        my_sets.setOnClickListener(this);
        my_qd.setOnClickListener(this);
        // onResume starts another fetch, so on first display two requests run and the one that
        // finishes last sets the counters.
        loadUserInfo();
        return rootView;
    }

    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the fragment. Text updates therefore run there, not on the pool thread that fetched the
     * data.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // what 1 means users holds fresh data and what 2 means the server answered "404"; any
            // other value is ignored.
            switch (msg.what){
                case 1:
                    // The mapping is fans to focusnum, follows to focusnumbymy, account to
                    // ninemoney and level to gradeid; fcncollectnum is stored but not shown.
                    text_fss.setText(users.getFocusnum());
                    text_gzs.setText(users.getFocusnumbymy());
                    text_zhs.setText(users.getNinemoney());
                    text_djs.setText(users.getGradeid());
                    break;
                case 2:
                    text_fss.setText("");
                    text_gzs.setText("");
                    text_zhs.setText("");
                    text_djs.setText("");

                    break;
            }
        }
    };


    public void loadUserInfo() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The token is appended as the last path segment. If cachedName is null,
                    // string concatenation inserts the text "null".
                    Response response =  HttpUtil.get("https://api.finance.example/Api/TUser/getuserclassify/accesstoken/"+AppApplication.cachedName);
                    // the response's text holds the request URL with the access token, so only the status code is logged
                    LogUtils.logDebug("msgs",response.code()+"|");
                    // string() reads the whole body, and a body can be read only once, so this one
                    // string serves both logging and parsing.
                    String msg  = response.body().string();
                    LogUtils.logDebug("msgs",msg+"||");
                    // Text that is not a JSON object throws JSONException, which is caught below;
                    // no message is sent and the counters keep their old text.
                    JSONObject obj = new JSONObject(msg);

                    LogUtils.logDebug("msgs","|||");
                    String code = obj.getString("code");
                    LogUtils.logDebug("msgs",obj+"|||");
                    // The code is compared as a string. Any value other than "200" or "404" posts
                    // nothing and leaves the display unchanged.
                    if ("200".equals(code)){
                        String result = obj.getString("result");
                        // All five fields must be present, or getString throws before message 1 is
                        // sent, leaving some fields of users updated and the screen unchanged.
                        JSONObject object = new JSONObject(result);
                        users.setFocusnumbymy(object.getString("focusnumbymy"));
                        users.setFocusnum(object.getString("focusnum"));
                        users.setFcncollectnum(object.getString("fcncollectnum"));
                        users.setGradeid(object.getString("gradeid"));
                        users.setNinemoney(object.getString("ninemoney"));
                        handler.sendEmptyMessage(1);
                    }else if ("404".equals(code)){
                        handler.sendEmptyMessage(2);
                        LogUtils.logDebug("msgs",code);
                    }



                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onResume() {
        // Reloads each time the fragment resumes, so counters changed on other screens show up on
        // return.
        loadUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_qd:
                // A cachedValue other than null, "1" or "2" matches no branch, so the tap does
                // nothing.
                if(AppApplication.cachedValue!=null){
                    if("1".equals(AppApplication.cachedValue)){
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    }else if("2".equals(AppApplication.cachedValue)){
                        // The token goes in as a path segment, and IssueActivity receives the page
                        // address and title under the keys "url" and "title".
                        String url = StartMainActivity.baseUrl + "Appfinace/signin/accesstoken/" + AppApplication.cachedName;
                        Intent intent = new Intent(getActivity(),IssueActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url",url);
                        bundle.putString("title","签到奖励");
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                }else{
                    ToastUtils.show(getActivity(),"未检查到到网络,请连接网络");
                }
                break;
            case R.id.my_fanses:
                LogUtils.logDebug("msgs","执行了");
                if(AppApplication.cachedValue!=null){
                    if("1".equals(AppApplication.cachedValue)){
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    }else if("2".equals(AppApplication.cachedValue)){
                        startActivity(new Intent(getActivity(),MyFansActivity.class));
                    }
                }else{
                    ToastUtils.show(getActivity(),"未检查到到网络,请连接网络");
                }
                break;
            case R.id.my_gzs:
                if(AppApplication.cachedValue!=null){
                    if("1".equals(AppApplication.cachedValue)){
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    }else if("2".equals(AppApplication.cachedValue)){
                        startActivity(new Intent(getActivity(),PeopleConcernedActivity.class));
                    }
                }else{
                    ToastUtils.show(getActivity(),"未检查到到网络,请连接网络");
                }
                break;
            case R.id.my_zhs:
                if(AppApplication.cachedValue!=null){
                    if("1".equals(AppApplication.cachedValue)){
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    }else if("2".equals(AppApplication.cachedValue)){
                        // The account and level rows both open HYTopUpActivity and differ only in
                        // URL path and title.
                        String url = StartMainActivity.baseUrl + "phonepay/accesstoken/" + AppApplication.cachedName;
                        Intent intent = new Intent(getActivity(),HYTopUpActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url",url);
                        bundle.putString("title","我的账户");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }else{
                    ToastUtils.show(getActivity(),"未检查到到网络,请连接网络");
                }
                break;
            case R.id.my_djs:
                if(AppApplication.cachedValue!=null){
                    if("1".equals(AppApplication.cachedValue)){
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    }else if("2".equals(AppApplication.cachedValue)){
                        String url = StartMainActivity.baseUrl + "Appfinace/experience/accesstoken/" + AppApplication.cachedName;
                        Intent intent = new Intent(getActivity(),HYTopUpActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url",url);
                        bundle.putString("title","我的等级");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }else{
                    ToastUtils.show(getActivity(),"未检查到到网络,请连接网络");
                }
                break;
            case R.id.my_bzs:
                // The help row runs without the cachedValue check and carries no token. It passes
                // its extras under "urls" and "titles", not the "url"/"title" keys the other rows
                // use.
                String url = StartMainActivity.baseUrl + "Appfinace/helplist";
                Intent intent = new Intent(getActivity(),IssueDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("urls",url);
                bundle.putString("titles","帮助与反馈");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.my_sets:
                // Settings opens whatever the value of cachedValue, including null.
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;

        }
    }
}
