/*
 * Broadcast receiver for VoiceCallActivity that releases the activity's current call when the
 * screen turns off or system dialogs are closed. Every received action is logged together with the
 * call id.
 */
package com.torravex.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.torravex.teacher.util.VoipCallManager;

class CallStateReceiver extends BroadcastReceiver {
  final VoiceCallActivity activity;

  CallStateReceiver(VoiceCallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    LogUtils.d("action:" + action + activity.callId);
    if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
      VoipCallManager.releaseCall(activity.callId);
    }
  }
}
