/*
 * Dialog button listener that calls MainActivity.logout, whichever button it is attached to.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;

class MainLogoutListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainLogoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.logout();
    }
}
