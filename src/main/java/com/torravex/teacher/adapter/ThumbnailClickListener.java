/*
 * Click handler for a thumbnail in UriThumbnailAdapter; it asks DiagnosisDetailsActivity to show
 * the image at that position, so the adapter's context must be that activity.
 */
package com.torravex.teacher.adapter;

import android.view.View;

import com.torravex.teacher.activity.DiagnosisDetailsActivity;

class ThumbnailClickListener implements View.OnClickListener {

    final UriThumbnailAdapter adapter;
    final int position;

    ThumbnailClickListener(UriThumbnailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((DiagnosisDetailsActivity) adapter.context).showImage(position);
    }
}
