/*
 * Runs on the UI thread to show the callback's progress bar and, when a progress message is set, a
 * new non-cancelable dialog. The dialog is stored back on the callback so DismissProgressTask can
 * close it.
 */
package com.torravex.teacher.util;

import android.app.ProgressDialog;
import android.view.View;

class ShowProgressTask implements Runnable {
    final BasicCallback outer;

    ShowProgressTask(BasicCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        com.apkfuns.logutils.LogUtils.d("onshow");
        if (outer.progressBar != null) {
            outer.progressBar.setVisibility(View.VISIBLE);
        }
        if (outer.progressMessage != null) {
            com.apkfuns.logutils.LogUtils.d("progress show");
            outer.progressDialog = new ProgressDialog(outer.activity);
            outer.progressDialog.setMessage(outer.progressMessage);
            outer.progressDialog.show();
            outer.progressDialog.setCancelable(false);
        }
    }
}
