/*
 * Pager adapter that shows one zoomable PhotoView for each URI. Each page starts empty, and a
 * BitmapLoadTask thread downloads and decodes its image, then sets it on the UI thread. The
 * context must be an Activity for that hand-off to work.
 */
package com.torravex.teacher.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImageAdapter extends PagerAdapter {

    Context context;
    List<Uri> uris;

    public ImageAdapter(Context context, List<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The PhotoView returned by instantiateItem is itself the page key, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // the bitmap is downloaded off the UI thread
        new Thread(new BitmapLoadTask(this, position, photoView)).start();
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setTag(position);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView created in instantiateItem for this position.
        container.removeView((View) object);
    }
}
