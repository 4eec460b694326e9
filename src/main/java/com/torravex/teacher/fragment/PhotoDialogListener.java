/*
 * Dialog button handler that, whichever button is pressed, posts the fragment's index on the
 * default EventBus under the tag "Photo" and then leaves the screen through the activity's back
 * navigation.
 */
package com.torravex.teacher.fragment;

import android.content.DialogInterface;

import org.simple.eventbus.EventBus;

class PhotoDialogListener implements DialogInterface.OnClickListener {
    final ImageViewFragment fragment;

    PhotoDialogListener(ImageViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(this.fragment.index, "Photo");
        this.fragment.getActivity().onBackPressed();
    }
}
