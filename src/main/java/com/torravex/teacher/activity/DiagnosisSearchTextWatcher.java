/*
 * Reacts to each finished edit of the search field. It chooses between the activity's forward
 * action and a list refresh based on the length of the text captured before the change.
 */
package com.torravex.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;

class DiagnosisSearchTextWatcher implements TextWatcher {
    final DiagnosisPickKnowledgeActivity activity;
    private CharSequence textBefore;

    DiagnosisSearchTextWatcher(DiagnosisPickKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        textBefore = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A length of 0 calls onForwardButtonClick, a length above 1 refreshes the list, and
        // exactly 1 does nothing. For example, a length of 3 refreshes.
        if (textBefore.length() == 0) {
            activity.onForwardButtonClick();
        } else if (textBefore.length() > 1) {
            activity.refreshList();
        }
    }
}
