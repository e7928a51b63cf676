/*
 * Builds the discovery screen from a set of entry tiles and sends each tile's click either to
 * another activity or to a placeholder dialog. ButterKnife.bind fills the annotated tile fields
 * first, so it must run before onCreateView sets listeners on them. The finance-circle tile has no
 * binding annotation and is looked up directly. The videos and competition tiles reach onClick
 * through the binding's listeners instead. The competition tile opens IssueActivity at once and
 * also starts loadActivityGus, whose result leaves this fragment only as an EventBus MessageEvent.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.FinanceCircleActivity;
import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Activity.StartMainActivity;
import com.albefen.jiuducaijing.FindModule.Second.VideoSpageModule.view.VideoSpageActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.event.MessageEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryFragment extends Fragment {
    @BindView(R.id.videos)
    LinearLayout videos;
    @BindView(R.id.descovery_school)
    LinearLayout descoverySchool;
    @BindView(R.id.open_account)
    LinearLayout openAccount;
    @BindView(R.id.mall)
    LinearLayout mall;
    LinearLayout financeCircle;
    @BindView(R.id.financial)
    LinearLayout financial;
    @BindView(R.id.ll_competition)
    LinearLayout llCompetition;//股神争霸
    String baseUrl;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_discovery, container, false);
        // Must come before the setOnClickListener calls below, since the bound fields are null
        // until this runs; binding throws if any required id is absent from fragment_discovery.
        ButterKnife.bind(this, rootView);
        // The cast throws if the view with this id is not a LinearLayout, and a missing id leaves
        // null, which fails at the next line.
        financeCircle = (LinearLayout) rootView.findViewById(R.id.Finance_circle);
        financeCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The access token is read at click time, so a later change to
                // AppApplication.cachedName is picked up. Example: a cachedName of "abc" gives
                // webBaseUrl + "Appfinac?accesstoken=abc".
                String url = StartMainActivity.webBaseUrl + "Appfinac?accesstoken=" + AppApplication.cachedName;
                Intent i = new Intent(getActivity(),FinanceCircleActivity.class);
                Bundle b = new Bundle();
                // The address travels in the extras bundle under the key "url".
                b.putString("url",url);
                i.putExtras(b);
                startActivity(i);
            }
        });
        descoverySchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same dialog as showComingSoonDialog, inline; the button's own
                // listener does nothing.
                new AlertDialogBuilder(getContext())
                        .create()
                        .setTitle("消息提示")
                        .setMessage("功能尚在准备中，敬起期待。")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });
        openAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComingSoonDialog();
            }
        });
        mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComingSoonDialog();
            }
        });
        financial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComingSoonDialog();
            }
        });
        return rootView;
    }

    /**
     * Reached through the binding's debouncing listeners, which are attached only to the two ids
     * listed here, so no other tile arrives in this switch.
     */
    @OnClick({R.id.videos, R.id.ll_competition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.videos:
                startActivity(new Intent(getActivity(), VideoSpageActivity.class));
                break;

            ///股神之争
            case R.id.ll_competition:
                LogUtils.logDebug("发送了","333");
                // The request is asynchronous and the screen opens right away without waiting. The
                // resolved address arrives later as a MessageEvent.
                String url = StartMainActivity.apiBaseUrl + "Api/TSetup/getactivitygus";
                loadActivityGus(url);
                Intent intent = new Intent(getActivity(), IssueActivity.class);
                Bundle bundle = new Bundle();
                // Only a title is put in the extras for this screen; no "url" key is set here.
                bundle.putString("title", "股神争霸");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
    
    /**
     * A MessageEvent is posted only when "code" is the string "200". Network and JSON errors are just
     * logged, so subscribers receive nothing in those cases.
     */
    private void loadActivityGus(String url){
        LogUtils.logDebug("发送了","222");
        // The outer GET's response body s is not read. Its success only triggers a second GET to
        // apiBaseUrl + "/Api/TSetup/getactivitygus", and only that inner body is parsed. If the
        // outer request fails, the inner one is never sent.
        OkHttpUtils.get()
                .url(url)
                  .build()
                 .execute(new StringCallback() {
                     @Override
                     public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                     }

                     @Override
                     public void onResponse(String s, int id) {
                         OkHttpUtils.get()
                                 .url(StartMainActivity.apiBaseUrl + "/Api/TSetup/getactivitygus")
                                 .build()
                                 .execute(new StringCallback() {
                                     @Override
                                     public void onError(Call call, Exception e, int id) {
                                         LogUtils.logWarn("地址错误", "" + e);
                                     }

                                     @Override
                                     public void onResponse(String s, int id) {
                                         try {
                                             JSONObject object = new JSONObject(s);
                                             // JSONObject.getString turns a numeric code into
                                             // text, so both "code":200 and "code":"200" match the
                                             // check below. A missing "code" or "result" key
                                             // throws JSONException, which is caught at the end.
                                             String code = object.getString("code");
                                             if ("200".equals(code)) {
                                                 String url = object.getString("result");
                                                 LogUtils.logDebug("请求地址",url);
                                                 LogUtils.logDebug("发送了","111");
                                                 // Example: a result of "x/page" is posted as
                                                 // "x/page?uuid=" followed by AppApplication.getDeviceUuid().
                                                 EventBus.getDefault().post(new MessageEvent(url+"?uuid="+AppApplication.getDeviceUuid()));
                                                 LogUtils.logDebug("请求地址",url);
                                             }
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                         }
                                     }
                                 });
                     }
                 });
                
    }
    /**
     * Shared by the open-account, mall and financial tiles; the confirm button's listener adds no
     * behaviour of its own.
     */
    public void showComingSoonDialog() {
        new AlertDialogBuilder(getContext())
                .create()
                .setTitle("消息提示")
                .setMessage("功能尚在准备中，敬起期待。")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }
}
