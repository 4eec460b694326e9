package com.torravex.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;

class DiagnosisSearchTextWatcher implements TextWatcher {
    final DiagnosisPickKnowledgeActivity activity;
    /**
     * Text as seen before the latest edit; null until the first beforeTextChanged call.
     */
    private CharSequence s;

    DiagnosisSearchTextWatcher(DiagnosisPickKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.s = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Zero length goes forward, one character does nothing, two or more refresh; "ab"
        // refreshes.
        if (this.s.length() == 0) {
            activity.onForwardButtonClick();
        } else if (this.s.length() > 1) {
            activity.refreshList();
        }
    }
}
