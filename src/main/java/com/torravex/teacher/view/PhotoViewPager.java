/*
 * Pages that hold zoomable photos, catching the IllegalArgumentException that
 * super.onInterceptTouchEvent can throw during multi-touch.
 */
package com.torravex.teacher.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放PhotoView的ViewPager：多点缩放时ViewPager会抛IllegalArgumentException，忽略之
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture with the child page instead of letting the
            // exception reach the app.
            return false;
        }
    }
}
