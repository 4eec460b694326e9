/*
 * Click handler for a VoiceCallActivity view. The ButterKnife debouncing base drops rapid repeat
 * clicks, and each accepted click calls the activity's onAcceptClick.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AcceptClickListener extends DebouncingOnClickListener {
  final VoiceCallActivity$$ViewBinder binder;
  final VoiceCallActivity activity;

  AcceptClickListener(VoiceCallActivity$$ViewBinder binder, VoiceCallActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onAcceptClick();
  }
}
