/*
 * Finishes picking: it restores the dialog's showing flag, hands the selected knowledge back to
 * the caller as an OK result, and leaves the screen.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.lang.reflect.Field;

class DiagnosisPickDoneListener implements DialogInterface.OnClickListener {
    final DiagnosisPickKnowledgeActivity activity;

    DiagnosisPickDoneListener(DiagnosisPickKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // All steps share one try block, so if the field lookup throws, no result is set and the
        // screen stays open.
        try {
            // Restore the dialog's private showing flag so that it can be dismissed again
            Field field = dialog.getClass().getSuperclass().getDeclaredField(
                    "mShowing");
            field.setAccessible(true);
            field.set(dialog, true);

            // The result is set before onBackPressed so the calling screen receives the list under
            // the key "selected".
            Intent resultIntent = new Intent();
            resultIntent.putParcelableArrayListExtra("selected", activity.selectedKnowledge);
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
