/*
 * Settings screen for the online/offline switch and the auto-reply text. handleExtras seeds
 * chatOnline and the reply label from the launching intent and installs the switch listener.
 * dismissLoading and onResume ask the presenter for the current settings, and onChatSetting
 * applies them. A user toggle sends saveChatSetting and disables the switch until
 * onChatSettingResult or hideChatSettingLoading re-enables it. The userChange flag lets code move
 * the switch without sending a request. Tapping the auto-reply row opens the editor with the
 * current text, and onActivityResult takes the edited text back.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MsgChatSetBean;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.message.MessageNavigator;

import java.util.Map;

public class HYMsgListSettingActivity extends HYBaseMsgSettingActivity {
    @BindView(R.id.textview_auto)
    TextView textviewAuto;
    @BindView(R.id.tv_auto_msg_show)
    TextView tvAutoMsgShow;
    @BindView(R.id.rl_set_auto_msg)
    RelativeLayout rlSetAutoMsg;
    @BindView(R.id.switch_onlie)
    Switch switchOnlie;
    @BindView(R.id.tv_onlie_text)
    TextView tvOnlieText;
    @BindView(R.id.textview_onlie)
    TextView textviewOnlie;

    /**
     * Last online state known to have been saved; it is flipped on a successful save and used to
     * put the switch back when a save fails.
     */
    private Boolean chatOnline;
    private String replyContent;
    // false while the switch is changed from code, so no request is sent
    private boolean userChange = true;
    private String noLimitText = "无限制";

    /**
     * Current auto-reply text, or "" when auto-reply is off; passed to the editor as "autoData".
     */
    private String autoReplyData = "";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_msg_list_set;
    }

    @Override
    public void dismissLoading() {
        presenter.loadData();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Missing extras default to online and to the closed label for the reply.
        chatOnline = extras.getBoolean("chatOnline", true);
        replyContent = extras.getString("replyContent", "已关闭");

        tvAutoMsgShow.setText(replyContent);
        // The listener is installed before the initial sync below, so a sync also updates both
        // status labels.
        switchOnlie.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (userChange) {
                // Disabling blocks a second toggle until a save callback re-enables the switch.
                switchOnlie.setEnabled(false);
                presenter.saveChatSetting(isChecked);
            }
            // Reset after every callback, so a false value suppresses only the one programmatic
            // change it was set for.
            userChange = true;
            textviewOnlie.setText(isChecked ? "在线" : "离线");
            tvOnlieText.setText(isChecked ? "关闭后，您的状态为离线" : "开启后，您的状态为在线");
        });
        // setChecked fires the listener only when the state actually changes, so userChange is
        // cleared only in that case; otherwise it would stay false and swallow the user's next
        // toggle.
        if (switchOnlie.isChecked() != chatOnline) {
            userChange = false;
            switchOnlie.setChecked(chatOnline);
        }
    }

    @Override
    protected void detach() {
        rlSetAutoMsg.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HYMsgListSettingAutoReplyActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("autoData", autoReplyData);
            intent.putExtras(bundle1);
            // The result comes back in onActivityResult under this same request code.
            startActivityForResult(intent, MessageNavigator.REQUEST_CODE);
        });
    }

    /**
     * 请求获取设置信息成功
     */
    @Override
    public void onChatSetting(MsgChatSetBean.ResultBean response) {
        // An empty reply from the server means auto-reply is off: the text is cleared and the
        // closed label is shown.
        if (TextUtils.isEmpty(response.getReplyContent())) {
            autoReplyData = "";
            tvAutoMsgShow.setText("已关闭");
        } else {
            autoReplyData = response.getReplyContent();
            tvAutoMsgShow.setText(autoReplyData);
        }
        chatOnline = response.isChatOnline();
        if (switchOnlie.isChecked() != chatOnline) {
            userChange = false;
            switchOnlie.setChecked(chatOnline);
        }
    }

    @Override
    public void hideChatSettingLoading() {
        // Save failed: the switch is moved back to the last saved state without a new request, and
        // the toast text is chosen from that state.
        if (switchOnlie.isChecked() != chatOnline) {
            userChange = false;
            switchOnlie.setChecked(chatOnline);
        }
        ToastUtils.showToastWithIcon(chatOnline ? "关闭离线失败" : "关闭在线失败", false);
        switchOnlie.setEnabled(true);
    }

    @Override
    public void onChatSettingResult(EmptyBean response) {
        // The saved state is taken by flipping chatOnline, not by reading the switch; for example,
        // if chatOnline was true, it becomes false and an IM message of type "teacheronline" with
        // online "0" is sent.
        if (chatOnline) {
            chatOnline = false;

            Map<String, String> map = new ArrayMap<>();
            map.put("type", "teacheronline");
            map.put("online", "0");
            ImEngine.sendMessage(map);
        } else {
            chatOnline = true;

            Map<String, String> map = new ArrayMap<>();
            map.put("online", "1");
            map.put("type", "teacheronline");
            ImEngine.sendMessage(map);
        }
        switchOnlie.setEnabled(true);
    }

    @Override
    public String getTitleText() {
        return "消息设置";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent is only read on RESULT_OK; a cancelled editor leaves the current
        // reply unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MessageNavigator.REQUEST_CODE:
                    String autoData = data.getStringExtra("autoData");

                    // An empty returned text means auto-reply was cleared, so the closed label is
                    // shown instead.
                    if (!TextUtils.isEmpty(autoData)) {
                        autoReplyData = autoData;
                        tvAutoMsgShow.setText(autoReplyData);
                    } else {
                        autoReplyData = "";
                        tvAutoMsgShow.setText("已关闭");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the settings after returning from the
        // auto-reply editor.
        presenter.loadData();
    }
}
