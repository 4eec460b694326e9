/*
 * Forwards debounced clicks on a VerifyCodeActivity view to onNextButtonClick. The base class
 * drops repeat taps that arrive in quick succession.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {
  final VerifyCodeActivity$$ViewBinder binder;
  final VerifyCodeActivity activity;

  NextClickListener(VerifyCodeActivity$$ViewBinder binder, VerifyCodeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onNextButtonClick();
  }
}
