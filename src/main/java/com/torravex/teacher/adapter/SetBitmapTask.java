/*
 * Runs on the UI thread to put the bitmap decoded by a BitmapLoadTask into that task's PhotoView.
 */
package com.torravex.teacher.adapter;

import android.graphics.Bitmap;

class SetBitmapTask implements Runnable {

    final BitmapLoadTask task;
    final Bitmap bitmap;

    SetBitmapTask(BitmapLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.imageView.setImageBitmap(bitmap);
    }
}
