/*
 * Extends PanelView to show a reading on the dial. setMaxValue sets the full-scale value.
 * setRealTimeValue turns each reading into a whole percent and passes it to setPercent, either at
 * once or animated from the last percent shown. onDraw paints PanelView first and then draws the
 * coloured stripe arcs over it, if any are set.
 */
package com.lordavia.luxmeter.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.List;

/**
 * PanelView driven by a value: setRealTimeValue moves the pointer and arc to value / max of the
 * dial, the header title is PanelView's text, and the highlight stripes are drawn as a thin
 * coloured ring between the ticks and the arc.
 */
public class DashboardView extends PanelView {
    /**
     * Full-scale reading. setMaxValue does not redraw, so a new maximum shows from the next
     * setRealTimeValue call.
     */
    private float maxValue = 600;
    /** PanelView's starting percent */
    private int percent = 30;
    private List<IntTriple> stripes;
    private ValueAnimator animator;
    private final Paint stripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stripePaint.setStyle(Paint.Style.STROKE);
        stripePaint.setStrokeWidth(10);
    }

    /**
     * Each triple is a start angle (canvas degrees), a sweep and a colour.
     */
    public void setStripeHighlightColorAndRange(List<IntTriple> stripes) {
        this.stripes = stripes;
        invalidate();
    }

    public void setHeaderTitle(String title) {
        setText(title);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * The value is shown as value / max * 100 percent of the dial, clamped to 0..100.
     */
    public void setRealTimeValue(float value, boolean animate) {
        // For example, 150 of 600 gives 25, 900 of 600 clamps to 100, a negative reading gives 0,
        // and the cast truncates 37.9 to 37. With a max of 0, a positive reading becomes infinity
        // and clamps to 100, and a zero reading is NaN, which casts to 0.
        int target = (int) Math.max(0, Math.min(100, value / maxValue * 100));
        // Cancelling first stops an older animation from overwriting the new target.
        if (animator != null) animator.cancel();
        if (!animate) {
            showPercent(target);
            return;
        }
        // Starts from the last percent shown (30 before any reading). After a cancel that is the
        // pointer's current spot, so the pointer never jumps.
        animator = ValueAnimator.ofInt(percent, target);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showPercent((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void showPercent(int percent) {
        this.percent = percent;
        setPercent(percent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stripes == null) return;
        // The rectangle is inset 25 px on each side, and a 10 px stroke is centred on it, so the
        // ring covers 20 to 30 px in from the view's edges.
        RectF rect = new RectF(25, 25, getWidth() - 25, getHeight() - 25);
        for (IntTriple stripe : stripes) {
            stripePaint.setColor(stripe.getThird());
            // drawArc measures angles clockwise from the 3 o'clock position, and useCenter false
            // draws an open arc with no wedge.
            canvas.drawArc(rect, stripe.getFirst(), stripe.getSecond(), false, stripePaint);
        }
    }
}
