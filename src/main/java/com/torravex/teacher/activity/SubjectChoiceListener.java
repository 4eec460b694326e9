/*
 * Records each subject checkbox toggle into the boolean array it was built with. It writes in
 * place, so any holder of that same array sees the change.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;

class SubjectChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
  final PersonalInfoActivity activity;
  final boolean[] checked;

  SubjectChoiceListener(PersonalInfoActivity activity, boolean[] checked) {
    this.activity = activity;
    this.checked = checked;
  }

  @Override public void onClick(DialogInterface dialog, int which, boolean isChecked) {
    checked[which] = isChecked;
  }
}
