/*
 * Draws one account's bitmaps or lines on the SurfaceView given to setSurfaceView. Each draw locks
 * the holder's canvas, draws on it and posts it. Before a view is set, after release, or when
 * lockCanvas gives null, a draw does nothing.
 */
package com.yuntongxun.ecsdk.core.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceView;

/**
 * 把一个账号的视频画面画到它的 SurfaceView 上
 */
public class VideoRender {

    /**
     * 渲染状态监听
     */
    public interface RenderStateListener {
    }

    private final String account;
    private final RenderStateListener listener;
    private SurfaceView surfaceView;
    /**
     * White paint used only for lines; bitmaps are drawn with a null paint.
     */
    private final Paint paint = new Paint();

    public VideoRender(String account, RenderStateListener listener) {
        this.account = account;
        this.listener = listener;
        paint.setColor(Color.WHITE);
    }

    public void setSurfaceView(SurfaceView view) {
        surfaceView = view;
    }

    public void release() {
        surfaceView = null;
    }

    public void drawBitmap(Bitmap bmp, Rect rect) {
        Canvas canvas = lock();
        if (canvas != null) {
            // A null source rect draws the whole bitmap, scaled into rect.
            canvas.drawBitmap(bmp, null, rect, null);
            // Each canvas that was locked has to be unlocked and posted, or the surface stays
            // locked and later lockCanvas calls fail.
            surfaceView.getHolder().unlockCanvasAndPost(canvas);
        }
    }

    public void draw(float x1, float y1, float x2, float y2) {
        Canvas canvas = lock();
        if (canvas != null) {
            canvas.drawLine(x1, y1, x2, y2, paint);
            surfaceView.getHolder().unlockCanvasAndPost(canvas);
        }
    }

    private Canvas lock() {
        return surfaceView == null ? null : surfaceView.getHolder().lockCanvas();
    }
}
