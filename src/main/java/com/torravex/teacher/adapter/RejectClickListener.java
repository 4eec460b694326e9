/*
 * Click handler for a row's reject button; it asks the adapter to show the reject confirmation
 * dialog for the row's order id.
 */
package com.torravex.teacher.adapter;

import android.view.View;

import com.torravex.teacher.entity.DiagnosisInfo;

class RejectClickListener implements View.OnClickListener {

    final DiagnosisAdapter adapter;
    final DiagnosisInfo info;

    RejectClickListener(DiagnosisAdapter adapter, DiagnosisInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.showRejectDialog(info.getId());
    }
}
