/*
 * Confirms the name dialog. If the activity accepts the typed name, it is set on the user info,
 * shown, and copied to the network layer and to local settings.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.torravex.teacher.util.AppSettings;
import com.torravex.teacher.util.HttpApi;

class NameDialogListener implements DialogInterface.OnClickListener {
  final PersonalInfoActivity activity;
  final EditText nameInput;

  NameDialogListener(PersonalInfoActivity activity, EditText nameInput) {
    this.activity = activity;
    this.nameInput = nameInput;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    String name = nameInput.getText().toString();
    // Rejected names leave every copy unchanged; checkRealName decides what counts as valid.
    if (activity.checkRealName(name)) {
      activity.userInfo.setRealName(name);
      activity.mNameTextView.setText(activity.userInfo.getRealName());
      // 更新网络模块里保存的真实姓名
      HttpApi.setUserName(activity.userInfo.getRealName());
      // 同时更新保存在本地的真实姓名信息
      AppSettings.putSetting(activity, "app.auth.name", activity.userInfo.getRealName());
    }
  }
}
