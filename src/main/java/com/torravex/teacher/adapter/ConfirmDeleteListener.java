/*
 * Positive-button handler of the delete dialog; on confirm it passes the stored order id to the
 * diagnosis fragment's deleteDiagnosis.
 */
package com.torravex.teacher.adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DiagnosisAdapter adapter;
    final String text;

    ConfirmDeleteListener(DiagnosisAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.getDiagnosisFragment().deleteDiagnosis(text);
    }
}
