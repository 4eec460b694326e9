package com.torravex.teacher.activity;

import android.content.DialogInterface;

class ConsolidateWeikeConfirmListener implements DialogInterface.OnClickListener {
    final ConsolidateActivity activity;
    final String weikeId;

    ConsolidateWeikeConfirmListener(ConsolidateActivity activity, String weikeId) {
        this.activity = activity;
        this.weikeId = weikeId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the weike with the id fixed at construction, whichever button was pressed.
        activity.openWeike(weikeId);
    }
}
