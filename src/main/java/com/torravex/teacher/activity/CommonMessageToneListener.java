/*
 * Relays a compound button's new checked state to the activity's onMessageToneChecked. Only the
 * boolean is passed, not the button, so the activity alone decides what the toggle changes.
 */
package com.torravex.teacher.activity;

import android.widget.CompoundButton;

class CommonMessageToneListener implements CompoundButton.OnCheckedChangeListener {
    final CommonActivity$$ViewBinder binder;
    final CommonActivity activity;

    CommonMessageToneListener(CommonActivity$$ViewBinder binder, CommonActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onMessageToneChecked(isChecked);
    }
}
