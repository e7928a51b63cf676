/*
 * Shows the message settings layout with a pin-to-top switch and a shield switch, sets the screen
 * title, and registers change listeners on both switches in detach.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import android.widget.Switch;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;

public class HYMsgSettingActivity extends HYBaseMsgSettingActivity {
    @BindView(R.id.switch_msg_top)
    Switch switchMsgTop;
    @BindView(R.id.switch_msg_shield)
    Switch switchMsgShield;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_msg_set;
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    protected void detach() {

        switchMsgTop.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });
        switchMsgShield.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
    }
    @Override
    public String getTitleText() {
        return "消息设置";
    }

}
