/*
 * Forwards debounced clicks on a PersonalInfoActivity view to onBirthdayClick. The base class
 * drops repeat taps that arrive in quick succession.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BirthdayClickListener extends DebouncingOnClickListener {
  final PersonalInfoActivity$$ViewBinder binder;
  final PersonalInfoActivity activity;

  BirthdayClickListener(PersonalInfoActivity$$ViewBinder binder, PersonalInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onBirthdayClick();
  }
}
