/*
 * UI-thread counterpart of ShowProgressTask that hides the callback's progress bar and dismisses
 * its dialog if still showing; either may be unset, so both are null-checked.
 */
package com.torravex.teacher.util;

import android.view.View;

class DismissProgressTask implements Runnable {
    final BasicCallback outer;

    DismissProgressTask(BasicCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        com.apkfuns.logutils.LogUtils.d("ondismiss");
        if (outer.progressBar != null) {
            outer.progressBar.setVisibility(View.GONE);
        }
        if (outer.progressDialog != null && outer.progressDialog.isShowing()) {
            outer.progressDialog.dismiss();
            com.apkfuns.logutils.LogUtils.d("progress dismiss");
        }
    }
}
