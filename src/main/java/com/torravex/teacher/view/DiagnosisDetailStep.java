/*
 * Progress bar of four dots joined by lines. setStep stores how many steps have been reached and
 * redraws, and onDraw colours reached dots and their incoming lines differently from the rest.
 */
package com.torravex.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 订单进度条：四个步骤圆点，已到达的步骤高亮
 */
public class DiagnosisDetailStep extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;

    public DiagnosisDetailStep(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStep(int step) {
        this.step = step;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 4f;
        float y = getHeight() / 2f;
        // The radius is a quarter of the smaller of cell width and height; for a 400x40 view,
        // w=100, r=10 and the stroke is 5.
        float r = Math.min(w, getHeight()) / 4f;
        paint.setStrokeWidth(r / 2);
        for (int i = 0; i < 4; i++) {
            // step 2 colours dots 0 and 1 and the line into dot 1; 0 or less colours none, and 4
            // or more colours all.
            paint.setColor(i < step ? 0xFF3CB371 : 0xFFCCCCCC);
            if (i > 0) {
                // Runs from the previous dot's centre, w*(i-1)+w/2, to this dot's centre.
                canvas.drawLine(w * i - w / 2, y, w * i + w / 2, y, paint);
            }
            canvas.drawCircle(w * i + w / 2, y, r, paint);
        }
    }
}
