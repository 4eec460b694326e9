/*
 * Confirms the subject dialog by turning the checked flags into subject names. The names are saved
 * to the user info and shown on screen, joined with commas.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;

import com.torravex.teacher.util.AppConstants;
import com.torravex.teacher.util.StringUtils;
import com.torravex.teacher.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class SubjectDialogListener implements DialogInterface.OnClickListener {
  final PersonalInfoActivity activity;
  final boolean[] checked;

  SubjectDialogListener(PersonalInfoActivity activity, boolean[] checked) {
    this.activity = activity;
    this.checked = checked;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    List<String> newSubjects = new ArrayList<>();
    for (int i = 0; i < checked.length; i++) {
      if (checked[i]) {
        // Flag i maps to AppConstants.subjects entry i, so {true,false,true} picks entries 0 and
        // 2.
        newSubjects.add(AppConstants.subjects.get(i));
      }
    }

    // An empty selection shows a toast and keeps the old subjects.
    if (newSubjects.size() == 0) {
      ToastUtil.show(activity, "学科不能为空");
    } else {
      activity.userInfo.setSubjects(newSubjects);
      activity.mSubjectTextView.setText(StringUtils.join(activity.userInfo.getSubjects(), ","));
    }
  }
}
