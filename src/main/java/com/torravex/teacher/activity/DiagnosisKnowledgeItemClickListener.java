/*
 * Maps a tap on a list row to the activity's onKnowledgeItemClick. Only the row position is
 * passed; the row's view and id are dropped, so the activity must resolve the position against its
 * own data.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

class DiagnosisKnowledgeItemClickListener implements AdapterView.OnItemClickListener {
    final DiagnosisPickKnowledgeActivity$$ViewBinder binder;
    final DiagnosisPickKnowledgeActivity activity;

    DiagnosisKnowledgeItemClickListener(DiagnosisPickKnowledgeActivity$$ViewBinder binder, DiagnosisPickKnowledgeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.onKnowledgeItemClick(position);
    }
}
