/*
 * Forwards debounced clicks on a RegisterActivity view to onSendVierifyButtonClick. The
 * ButterKnife debouncing base ignores taps that follow each other too quickly.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendVerifyClickListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder binder;
  final RegisterActivity activity;

  SendVerifyClickListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onSendVierifyButtonClick();
  }
}
