/*
 * Releases the activity's VoIP call by its callId whenever a dialog button bound to this listener
 * is pressed. Which button was pressed is not checked.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;

import com.torravex.teacher.util.VoipCallManager;

class WhiteBoardConfirmListener implements DialogInterface.OnClickListener {
    final WhiteBoardActivity activity;

    WhiteBoardConfirmListener(WhiteBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VoipCallManager.releaseCall(activity.callId);
    }
}
