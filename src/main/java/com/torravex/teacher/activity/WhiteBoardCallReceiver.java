package com.torravex.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torravex.teacher.util.VoipCallManager;

class WhiteBoardCallReceiver extends BroadcastReceiver {
  final WhiteBoardActivity activity;

  WhiteBoardCallReceiver(WhiteBoardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Screen off or the home key (system dialogs closing) releases the call, as in CallStateReceiver.
    String action = intent.getAction();
    if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
      VoipCallManager.releaseCall(activity.callId);
    }
  }
}
