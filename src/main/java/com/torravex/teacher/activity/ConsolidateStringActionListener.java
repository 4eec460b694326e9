package com.torravex.teacher.activity;

import android.content.DialogInterface;

class ConsolidateStringActionListener implements DialogInterface.OnClickListener {
    final ConsolidateActivity activity;
    final String value;

    ConsolidateStringActionListener(ConsolidateActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the weike with the value fixed at construction, whichever button was pressed.
        activity.openWeike(value);
    }
}
