/*
 * Draws a gauge: an outer 250-degree arc, a thick arc whose coloured share follows percent, a hub,
 * tick marks, a pointer turned to the same fraction, and a label under the centre. XML attributes
 * set the colours, tick count, text size, label and arc inset, and each setter stores a value and
 * calls invalidate to redraw. onMeasure uses the exact size it is given, or 200 dp otherwise.
 * Order matters in onDraw. drawArcs computes innerWidth, innerHeight and percentFraction, which
 * drawPointer and drawLabel read later in the same pass. The tick and pointer steps undo their
 * canvas rotations, so later steps draw unrotated.
 */
package com.lordavia.luxmeter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lordavia.luxmeter.R;
import com.lordavia.luxmeter.util.DensityUtils;

public class PanelView extends View {
    private String text;
    private int textSize;
    private int arcColor;
    private int pointerColor;
    private int tickCount;
    private int arcWidth;
    private Context context;
    /**
     * Percentage from 0 to 100, with 30 shown until setPercent is called.
     */
    private float percent = 30;
    private int strokeWidth;
    private float pointerLength;
    private int viewHeight;
    private int viewWidth;
    /**
     * Stroke width of the thick progress arc, separate from arcWidth, which only sets the inset.
     */
    private float arcStrokeWidth = 50;

    /**
     * innerHeight, innerWidth and percentFraction are recomputed in drawArcs on every draw.
     */
    private int innerHeight;
    private int innerWidth;
    private float percentFraction;
    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PanelView, defStyleAttr, 0);
        arcColor = typedArray.getColor(R.styleable.PanelView_panelArcColor, Color.parseColor("#5fb1ed"));
        pointerColor = typedArray.getColor(R.styleable.PanelView_panelPointerColor, Color.parseColor("#c9deee"));
        tickCount = typedArray.getInt(R.styleable.PanelView_panelTickCount, 12);
        // The default of 24 is in pixels, because getDimensionPixelSize returns pixels.
        textSize = typedArray.getDimensionPixelSize(R.styleable.PanelView_panelTextSize, 24);
        text = typedArray.hasValue(R.styleable.PanelView_panelText) ? typedArray.getString(R.styleable.PanelView_panelText) : "";
        // Read with getInt, so it is a plain pixel count rather than a dimension resource.
        arcWidth = typedArray.getInt(R.styleable.PanelView_panelArcWidth, 50);
        typedArray.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {

            this.viewWidth = widthSize;
        } else {
            // AT_MOST and UNSPECIFIED both fall back to 200 dp and ignore the given size.
            this.viewWidth = DensityUtils.dp2px(context, 200f);

        }

        if (heightMode == MeasureSpec.EXACTLY) {
            this.viewHeight = heightSize;
        } else {
            this.viewHeight = DensityUtils.dp2px(context, 200f);

        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint mPaint = initPaint(canvas);

        drawArcs(canvas, mPaint);

        drawHub(canvas, mPaint);

        drawTicks(canvas, mPaint);

        drawPointer(canvas, mPaint);

        drawLabel(canvas, mPaint);

        super.onDraw(canvas);
    }

    /**
     * Draws a 60 by 25 px bar at innerHeight / 3 below the centre, then the text centred
     * horizontally with its baseline 65 px below the bar's top. text is empty when none is given.
     */
    private void drawLabel(Canvas canvas, Paint mPaint) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(arcColor);
        // This is the only step that switches the paint to FILL, and it runs last, so the hub
        // circles and arcs stay outlined.
        canvas.drawRect(viewWidth/2 - 30, viewHeight/2 + innerHeight / 3, viewWidth/2 + 30, 25 + (viewHeight / 2 + innerHeight / 3), mPaint);

        mPaint.setTextSize(textSize);
        mPaint.setColor(arcColor);
        float measureText = mPaint.measureText(text);
        canvas.drawText(text,(viewWidth  - measureText) /2, (viewHeight / 2 + innerHeight / 3) + 25 + (25+15), mPaint);
    }

    private void drawPointer(Canvas canvas, Paint mPaint) {
        mPaint.setColor(pointerColor);
        mPaint.setStrokeWidth(5);
        // Turns the canvas so that up maps to the pointer angle. At 30 percent the fraction is
        // 0.3, giving 0.3 × 250 − 125 = −50 degrees. At 0 percent the pointer sits 125 degrees
        // counter-clockwise from up, which is arc angle 145, the start of the arcs. At 100 percent
        // it sits 125 degrees clockwise, at the arcs' end.
        canvas.rotate(percentFraction * 250f - 125, viewWidth / 2, viewHeight / 2);
        canvas.drawLine(viewWidth/2, (viewHeight - innerHeight) / 2,  viewWidth/2, viewHeight / 2, mPaint);
        // Undoes the pointer rotation so later drawing is not turned.
        canvas.rotate(-(percentFraction * 250f - 125), viewWidth / 2, viewHeight / 2);
    }

    private void drawTicks(Canvas canvas, Paint mPaint) {
        mPaint.setColor(arcColor);
        pointerLength = 20f;
        mPaint.setStrokeWidth(5);
        // The first tick runs 20 px down from the top edge at the horizontal centre.
        canvas.drawLine(viewWidth/2, 0, viewWidth/2, pointerLength, mPaint);

        // With the default 12 ticks the sweep is 250 / 12 ≈ 20.83 degrees. Six ticks go each side
        // of the top one, so the outermost sit at about ±125 degrees, matching the pointer's
        // range.
        float sweep = 250f / tickCount;

        for(int i = 0; i < tickCount/2; i++){

            canvas.rotate(sweep, viewWidth / 2, viewHeight / 2);
            canvas.drawLine(viewWidth/2, 0, viewWidth/2, pointerLength, mPaint);
        }
        float rotate = -sweep;
        // Undoes exactly the tickCount / 2 clockwise turns above before the second loop starts.
        canvas.rotate(rotate * (tickCount/2), viewWidth / 2, viewHeight / 2);
        for(int i = 0; i < tickCount/2; i++){

            canvas.rotate(rotate, viewWidth / 2, viewHeight / 2);
            canvas.drawLine(viewWidth/2, 0, viewWidth/2, pointerLength, mPaint);
        }

        // Undoes the second loop's counter-clockwise turns, leaving the canvas unrotated.
        canvas.rotate((rotate * -1) * (tickCount/2), viewWidth / 2, viewHeight / 2);
    }

    private void drawHub(Canvas canvas, Paint mPaint) {
        mPaint.setColor(arcColor);
        mPaint.setStrokeWidth(5);
        // Drawn with the STROKE style from initPaint, so these are two rings around the centre,
        // with radii 35 and 15 px.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, 35, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(8);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, 15, mPaint);
    }

    private void drawArcs(Canvas canvas, Paint mPaint) {
        // The rectangle is inset by arcWidth + 15 on each side. For example, a 200 × 200 px view
        // with arcWidth 50 gets a rect from 65 to 135 and an innerHeight of 70.
        RectF rectF = new RectF(arcWidth + 15, arcWidth + 15, viewWidth - arcWidth - 15, viewHeight - arcWidth - 15);
        innerWidth = viewWidth - arcWidth * 2 - 30;
        innerHeight = viewHeight - arcWidth * 2 - 30;
        percentFraction = percent / 100f;

       float leftArc = percentFraction * 250f;
       float rightArc = 250f - leftArc;
        float half = 10;

        // At 0 percent the start cap below is drawn white instead of in the arc colour.
        if(percentFraction == 0f){
            mPaint.setColor(Color.WHITE);
        }

        mPaint.setStrokeWidth(arcStrokeWidth);

        //盘刻度左
        canvas.drawArc(rectF, 135, 11, false, mPaint);

        // The coloured part starts at 145 degrees and sweeps leftArc clockwise. At 30 percent that
        // is 75 degrees, and the white remainder then covers 175 degrees, ending at 395, which
        // equals 35.
        canvas.drawArc(rectF, 145, leftArc, false, mPaint);

        mPaint.setColor(Color.WHITE);
        //绘制白色扇形
        canvas.drawArc(rectF, 145 + leftArc, rightArc, false, mPaint);

        // The end cap takes the arc colour only at exactly 100 percent, otherwise it stays white.
        if(percentFraction == 1f){
            mPaint.setColor(arcColor);
        }
        canvas.drawArc(rectF, 144 + leftArc + rightArc, (half), false, mPaint);
    }

    private Paint initPaint(Canvas canvas) {
        Paint mPaint = new Paint();
        strokeWidth = 5;
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setAntiAlias(true);          // 抗锯齿

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(arcColor);    // 圆环颜色
        // The outer arc is inset by the 5 px stroke and covers the same 145 to 395 degree range as
        // the pointer.
        RectF f = new RectF(strokeWidth, strokeWidth, viewWidth - strokeWidth,
                viewHeight - strokeWidth);
        canvas.drawArc(f, 145, 250f, false, mPaint);

        return mPaint;
    }

    public void setPercent(int percent) {
        // No clamping is applied. A value outside 0 to 100 pushes the arcs and the pointer past
        // the gauge ends.
        this.percent = percent;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setArcColor(int arcColor) {
        this.arcColor = arcColor;
        invalidate();
    }

    public void setPointerColor(int pointerColor) {
        this.pointerColor = pointerColor;
        invalidate();
    }


    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setArcWidth(int arcWidth) {
        // The measured size does not depend on arcWidth, so a redraw is enough and no new layout
        // pass is requested.
        this.arcWidth = arcWidth;
        invalidate();
    }
}
