/*
 * Click handler for a row's delete button; it asks the adapter to show the delete confirmation
 * dialog for the row's order id.
 */
package com.torravex.teacher.adapter;

import android.view.View;

import com.torravex.teacher.entity.DiagnosisInfo;

class DeleteClickListener implements View.OnClickListener {

    final DiagnosisAdapter adapter;
    final DiagnosisInfo info;

    DeleteClickListener(DiagnosisAdapter adapter, DiagnosisInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.showDeleteDialog(info.getId());
    }
}
