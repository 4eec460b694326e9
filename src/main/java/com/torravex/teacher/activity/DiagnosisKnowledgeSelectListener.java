/*
 * Toggles a knowledge item in or out of the activity's selection when a dialog row is tapped. It
 * then refreshes the dialog's list and the activity's list, updates the selected title, and keeps
 * the dialog from closing.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;

import com.torravex.teacher.adapter.SelectableItemAdapter;
import com.torravex.teacher.greendao.Knowledge;

import java.lang.reflect.Field;
import java.util.List;

class DiagnosisKnowledgeSelectListener implements DialogInterface.OnClickListener {
    final DiagnosisPickKnowledgeActivity activity;
    final List items;
    final SelectableItemAdapter adapter;

    DiagnosisKnowledgeSelectListener(DiagnosisPickKnowledgeActivity activity, List items, SelectableItemAdapter adapter) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog's row index is used directly as a position in items, so items must match the
        // order of the rows shown.
        Knowledge knowledge = (Knowledge) items.get(which);
        // Selection works as a toggle. A tap on an item that is already selected removes it,
        // relying on equals-based contains and remove.
        if (activity.selectedKnowledge.contains(knowledge)) {
            activity.selectedKnowledge.remove(knowledge);
        } else {
            activity.selectedKnowledge.add(knowledge);
        }
        adapter.notifyDataSetChanged();
        activity.knowledgeAdapter.notifyDataSetChanged();
        activity.updateSelectedTitle();

        try {
            // Clear the dialog's private showing flag so that the item click does not dismiss it
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
