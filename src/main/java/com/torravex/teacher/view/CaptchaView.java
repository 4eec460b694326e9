/*
 * Local image captcha. onReDraw picks four characters from CHARS, stores them in code and requests
 * a redraw. onDraw paints them in random colours and tilts with four noise lines, and checkCode
 * compares input to code ignoring case. The constructor generates the first code, so code is set
 * before checkCode can run. Colours, tilts and lines are re-randomised on every draw while the
 * code stays the same.
 */
package com.torravex.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 本地图形验证码，4位字母数字，校验不区分大小写
 */
public class CaptchaView extends View {

    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code;

    public CaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onReDraw();
    }

    public boolean checkCode(String input) {
        // A null input returns false, and code is never null after construction.
        return code.equalsIgnoreCase(input);
    }

    public void onReDraw() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEEEEEE);
        float w = getWidth() / 4f;
        paint.setTextSize(getHeight() * 0.7f);
        for (int i = 0; i < 4; i++) {
            // Each channel is below 150, which keeps the text darker than the light background.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            canvas.save();
            // Tilts each glyph between -15 and 14 degrees about the centre of its cell, because
            // nextInt(30) gives 0 to 29.
            canvas.rotate(random.nextInt(30) - 15, w * i + w / 2, getHeight() / 2f);
            // Each cell is a quarter of the width; the text starts a quarter of a cell in, with
            // its baseline at 75% of the height.
            canvas.drawText(code.substring(i, i + 1), w * i + w / 4, getHeight() * 0.75f, paint);
            canvas.restore();
        }
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            canvas.drawLine(random.nextInt(getWidth() + 1), random.nextInt(getHeight() + 1),
                    random.nextInt(getWidth() + 1), random.nextInt(getHeight() + 1), paint);
        }
    }
}
