/*
 * Adapter that shows each URI as a new 60 dp square drawee image. Clicking an image opens it in
 * the hosting DiagnosisDetailsActivity through ThumbnailClickListener.
 */
package com.torravex.teacher.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.util.FileUtils;

import java.util.List;

public class UriThumbnailAdapter extends BaseListAdapter<Uri> {

    public UriThumbnailAdapter(Context context, List<Uri> uris) {
        super(context, uris);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call builds a new view, and getLayoutId and
        // bindView go unused.
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setImageURI(getItem(position));
        int width = FileUtils.dpToPx(context, 60.0F);
        // AbsListView.LayoutParams is used because the view is handed straight to an AdapterView
        // parent.
        imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
        imageView.setOnClickListener(new ThumbnailClickListener(this, position));
        return imageView;
    }
}
