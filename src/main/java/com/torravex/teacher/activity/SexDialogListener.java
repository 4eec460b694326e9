/*
 * Applies the gender dialog choice. Index 0 stores sex 1 and shows 男; index 1 stores sex 2 and
 * shows 女.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;

class SexDialogListener implements DialogInterface.OnClickListener {
  final PersonalInfoActivity activity;

  SexDialogListener(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.userInfo.setSex(which + 1);
    activity.mGenderTextView.setText(which == 0 ? "男" : "女");
  }
}
