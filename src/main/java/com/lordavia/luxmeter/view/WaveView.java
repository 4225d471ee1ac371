/*
 * Draws expanding, fading rings. While the view is running, a self-reposting emitter records a
 * birth time for each new ring. onDraw turns each ring's age into a radius and an alpha and drops
 * rings older than duration. Drawing keeps asking for frames while any ring remains, so after stop
 * the animation winds down on its own.
 */
package com.lordavia.luxmeter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹：运行时每隔 duration / 4 从中心放出一个圆，圆在 duration 内按插值器扩到视图半边长并淡出。
 * stop 后不再放出新圆，已有的圆走完后消失。
 */
public class WaveView extends View {
    /**
     * Ring lifetime in milliseconds. The emitter reads it each run, so a new value sets both the
     * lifetime and the spacing from the next emission on.
     */
    private long duration = 2000;
    private Interpolator interpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 每个圆的出生时间 */
    private final List<Long> circles = new ArrayList<>();
    private boolean running;

    private final Runnable emitter = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // 圆活 duration，即 4 个间隔，最老的一个此时已走完；视图不绘制时列表也不会变长
                if (circles.size() >= 4) circles.remove(0);
                circles.add(SystemClock.uptimeMillis());
                invalidate();
                // With a duration of 2000, a ring is added every 500 ms.
                postDelayed(this, duration / 4);
            }
        }
    };

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            // Emits the first ring at once instead of waiting one interval.
            emitter.run();
        }
    }

    public void stop() {
        running = false;
        // Pending emissions are cancelled, but rings already in the list still play out in onDraw.
        removeCallbacks(emitter);
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The paint's own alpha is the starting opacity and is restored after the loop, so every
        // frame scales from the same base.
        int alpha = paint.getAlpha();
        long now = SystemClock.uptimeMillis();
        Iterator<Long> it = circles.iterator();
        while (it.hasNext()) {
            // Age as a fraction of lifetime. With a duration of 2000, a ring born 500 ms ago is at
            // 0.25; with the linear interpolator its radius is a quarter of maxRadius and its
            // alpha three quarters of the base.
            float fraction = (now - it.next()) / (float) duration;
            if (fraction >= 1f) {
                // Removing through the iterator lets the list shrink during the loop without a
                // concurrent-modification error.
                it.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (alpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * value, paint);
        }
        paint.setAlpha(alpha);
        if (!circles.isEmpty()) {
            // A new frame is requested only while rings remain, so a stopped view stops redrawing
            // once its last ring ends.
            postInvalidateOnAnimation();
        }
    }
}
