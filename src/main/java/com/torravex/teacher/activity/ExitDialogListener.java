/*
 * Dialog button listener that closes LaunchActivity, whichever button it is attached to.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final LaunchActivity activity;

    ExitDialogListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
