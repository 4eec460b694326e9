/*
 * Sets the dialog's private showing flag back to true when this button is pressed. This undoes the
 * change made on item taps so the dialog can close normally, and the selection itself is left as
 * it is.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class DiagnosisPickContinueListener implements DialogInterface.OnClickListener {
    final DiagnosisPickKnowledgeActivity activity;

    DiagnosisPickContinueListener(DiagnosisPickKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Restore the dialog's private showing flag so that it can be dismissed again
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
