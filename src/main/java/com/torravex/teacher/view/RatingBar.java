/*
 * Draws five stars, filling the first `star` of them in gold and the rest in grey. Taps become a
 * rating only while a listener is set. setStar clamps the value and redraws. onTouchEvent maps a
 * tap's x position to a star, calls setStar, then reports the clamped value to the listener.
 */
package com.torravex.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分，设置了监听时可点击评分
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(int rating);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Number of gold stars, kept between 0 and 5 by setStar.
     */
    private int star;
    private OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(int star) {
        this.star = Math.max(0, Math.min(5, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star wants a 20dp square, so the preferred size is five squares wide by one tall.
        // At density 2 that is 200x40 px, which resolveSize then fits to the parent's specs.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 5, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a fifth of the width. Its outer radius is half the smaller of that cell
        // width and the view height, so it fits its cell.
        float w = getWidth() / 5f;
        float r = Math.min(w, getHeight()) / 2f;
        for (int i = 0; i < 5; i++) {
            // The one shared path is reset so each star starts empty.
            path.reset();
            for (int k = 0; k < 10; k++) {
                // Ten vertices alternate outer and inner points every 36 degrees. Starting at -90
                // degrees puts the first point straight up, and inner points sit at 40% of the
                // radius.
                double a = Math.PI * k / 5 - Math.PI / 2;
                float d = k % 2 == 0 ? r : r * 0.4f;
                float x = w * i + w / 2 + (float) (d * Math.cos(a));
                float y = getHeight() / 2f + (float) (d * Math.sin(a));
                if (k == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            path.close();
            paint.setColor(i < star ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap falls in cell x / cellWidth, and adding one makes it a 1-based star. For
            // example, x=130 on a 200 px view (cell 40) gives 3+1=4. A tap past the right edge
            // gives 6, which setStar clamps to 5.
            setStar((int) (event.getX() / (getWidth() / 5f)) + 1);
            listener.onRatingChange(star);
        }
        // Consuming every event, including DOWN, is what lets this view receive the later UP.
        return true;
    }
}
