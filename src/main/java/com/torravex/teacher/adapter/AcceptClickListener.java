/*
 * Click handler for a row's accept button in the diagnosis list; it asks the adapter to open the
 * detail screen for the row's own DiagnosisInfo.
 */
package com.torravex.teacher.adapter;

import android.view.View;

import com.torravex.teacher.entity.DiagnosisInfo;

class AcceptClickListener implements View.OnClickListener {

    final DiagnosisAdapter adapter;
    final DiagnosisInfo info;

    AcceptClickListener(DiagnosisAdapter adapter, DiagnosisInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.openDiagnosisDetail(info);
    }
}
