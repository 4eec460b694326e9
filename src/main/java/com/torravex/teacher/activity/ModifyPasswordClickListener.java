/*
 * Forwards debounced clicks on a PersonalInfoActivity view to onModifyPasswordClick. The
 * ButterKnife debouncing base ignores taps that follow each other too quickly.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPasswordClickListener extends DebouncingOnClickListener {
  final PersonalInfoActivity$$ViewBinder binder;
  final PersonalInfoActivity activity;

  ModifyPasswordClickListener(PersonalInfoActivity$$ViewBinder binder, PersonalInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onModifyPasswordClick();
  }
}
