/*
 * Shows and stores two boolean preferences, message tone and the non-WiFi alert, through
 * AppSettings under the keys app.common.tone and app.common.wifi. Both are true when unset.
 * Toggling the tone switch also applies the change at once via AppUtil.
 */
package com.torravex.teacher.activity;

import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.torravex.teacher.R;
import com.torravex.teacher.util.AppSettings;
import com.torravex.teacher.util.AppUtil;

public class CommonActivity extends BaseActivity {
    @Bind(R.id.message_tone_switch)
    Switch mMessageToneSwitch;
    @Bind(R.id.no_wifi_switch)
    Switch mNoWifiAlertSwitch;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The cast unboxes the stored value, so a setting saved under these keys must be a
        // Boolean. Binding attaches the checked listeners before initData, so setChecked below
        // calls them whenever the state changes, and they write the same value back.
        boolean messageTone = (boolean)AppSettings.getSetting(this, "app.common.tone", true);
        boolean wifiAlert = (boolean)AppSettings.getSetting(this, "app.common.wifi", true);
        mMessageToneSwitch.setChecked(messageTone);
        mNoWifiAlertSwitch.setChecked(wifiAlert);
    }
    @OnCheckedChanged(R.id.message_tone_switch)
    public void onMessageToneChecked(boolean checked){
        AppSettings.putSetting(this, "app.common.tone", checked);
        AppUtil.setMessageTone(this, checked);
    }

    @OnCheckedChanged(R.id.no_wifi_switch)
    public void onWifiAlertChecked(boolean checked){
        AppSettings.putSetting(this, "app.common.wifi", checked);
    }
    @Override
    protected String getTitleText() {
        return "通用";
    }
}
