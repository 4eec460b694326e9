// Stands in for the PieChart view of MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Draws the slices of its PieData clockwise from the rotation angle, each slice's value (or its
 * percentage) and x label on it, the description at the bottom right and, if enabled, the legend at
 * the bottom left. Radii are percentages of the pie's radius.
 */
public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private String description = "Description";
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean usePercentValues;
    private boolean rotationEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setRotationAngle(float degrees) {
        rotationAngle = degrees;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    // the pie is never turned by touch here; the flag is kept as given
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas MPAndroidChart's charts draw their no-data
        // text.
        if (data == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<Entry> entries = dataSet.getYVals();
        float density = getResources().getDisplayMetrics().density;
        float textSize = dataSet.getValueTextSize() * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - dataSet.getSelectionShift() * density;
        float sum = data.getYValueSum();
        if (radius <= 0 || sum <= 0) {
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float space = dataSet.getSliceSpace();
        float angle = rotationAngle;
        for (Entry entry : entries) {
            float sweep = entry.getVal() / sum * 360f;
            // Every slice takes the data set's single color here. MPAndroidChart's PieDataSet
            // instead keeps a list of colors and gives the slices successive colors from it.
            paint.setColor(dataSet.getColor());
            // the slice space is left out half before and half after each slice
            canvas.drawArc(oval, angle + space / 2f, Math.max(sweep - space, 0f), true, paint);
            angle += sweep;
        }
        paint.setColor(Color.WHITE);
        if (transparentCircleRadius > holeRadius) {
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
        }
        if (holeRadius > 0) {
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(dataSet.getValueTextColor());
        angle = rotationAngle;
        for (Entry entry : entries) {
            float sweep = entry.getVal() / sum * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(middle) * radius * 0.6f;
            float y = cy + (float) Math.sin(middle) * radius * 0.6f;
            String value = usePercentValues ? String.format("%.1f %%", entry.getVal() / sum * 100f)
                    : String.valueOf(entry.getVal());
            canvas.drawText(value, x, y, paint);
            if (entry.getXIndex() < data.getXVals().size()) {
                canvas.drawText(data.getXVals().get(entry.getXIndex()), x, y + textSize * 1.2f, paint);
            }
            angle += sweep;
        }
        paint.setColor(Color.BLACK);
        if (description != null && description.length() > 0) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - textSize / 2f, getHeight() - textSize / 2f, paint);
        }
        if (legend.isEnabled()) {
            paint.setTextAlign(Paint.Align.LEFT);
            float x = textSize / 2f;
            for (String label : data.getXVals()) {
                // All legend boxes share that one color too, where MPAndroidChart's legend shows
                // each slice's own color.
                paint.setColor(dataSet.getColor());
                canvas.drawRect(x, getHeight() - textSize * 1.5f, x + textSize, getHeight() - textSize / 2f, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(label, x + textSize * 1.3f, getHeight() - textSize / 2f, paint);
                x += textSize * 1.8f + paint.measureText(label);
            }
        }
    }
}
