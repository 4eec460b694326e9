package com.torravex.teacher.activity;

import android.content.DialogInterface;

/**
 * A dialog button handler that stops the recording and leaves through the host's activity,
 * whichever button was pressed.
 */
class DiagnosisRecordDialogClickListener implements DialogInterface.OnClickListener {
    final DiagnosisRecordSaveDialogRunnable host;

    DiagnosisRecordDialogClickListener(DiagnosisRecordSaveDialogRunnable host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.activity.stopRecordingAndExit();
    }
}
