/*
 * Runnable that ImageAdapter starts on its own thread. It downloads the image for one pager
 * position and decodes it into a Bitmap, then posts a SetBitmapTask so the page's PhotoView shows
 * it. Any failure is only printed.
 */
package com.torravex.teacher.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

import uk.co.senab.photoview.PhotoView;

class BitmapLoadTask implements Runnable {

    final ImageAdapter adapter;
    final int position;
    final PhotoView imageView;

    BitmapLoadTask(ImageAdapter owner, int position, PhotoView imageView) {
        this.adapter = owner;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap;
            URL url = new URL(adapter.uris.get(position).toString());

            InputStream stream = url.openStream();
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            ((Activity) adapter.context).runOnUiThread(new SetBitmapTask(this, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
