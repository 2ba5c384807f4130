/*
 * Draws a circular gauge: a filled disc, a full ring track around it, a gradient progress arc that
 * starts at the top and runs clockwise, and the progress number with a percent sign in the middle.
 * Colours, radius and stroke width are read from XML attributes once in the constructor, and the
 * paints are built from them right after, so readAttributes must run before initPaints.
 * setProgress stores the value and requests a redraw, and onDraw recomputes the centre from the
 * current size each time.
 */
package com.galvino.hardhittercharge.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.qdjyjt.charge.R;

/**
 * 充电进度
 */

public class ChargeProgressView extends View {

    /**
     * 内部填充圆的半径
     */
    private float radius;

    /**
     * 中间进度
     */
    private int maxProgress = 100;
    private int progress = 0;

    private float strokeWidth;

    private Paint fillPaint, trackPaint, progressPaint, textPaint;
    private int fillColor, progressColor, trackColor;
    /**
     * 中心点
     */
    private int centerX, centerY;
    /**
     * 圆环半径
     */
    private float arcRadius;


    RectF arcRect;
    SweepGradient sweepGradient;

    public ChargeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by position in R.styleable.ChargeProgressView, so the positions used
        // here must match the order of that styleable.
        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ChargeProgressView, 0, 0);

        //半径
        radius = mTypedArray.getDimension(1, 80f);
        strokeWidth = mTypedArray.getDimension(4, 10f);
        //色值
        fillColor = mTypedArray.getColor(0, 0);

        progressColor = mTypedArray.getColor(3, Color.parseColor("#529ef5"));

        trackColor = mTypedArray.getColor(2, Color.parseColor("#f7f7f7"));
        // A stroke is centred on its path, so moving the ring out by half the stroke puts its
        // inner edge on the disc's edge; radius 80 and stroke 10 give arcRadius 85 and a ring from
        // 80 to 90.
        arcRadius = radius + strokeWidth / 2;
        mTypedArray.recycle();

    }

    private void initPaints() {
        arcRect = new RectF();
        //填充
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);

        //轨迹
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //文字
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(progressColor);
        // Text size follows the disc at half its radius; the line height is measured once here and
        // reused in every onDraw.
        textPaint.setTextSize(radius / 2);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

    }

    private float textWidth, textHeight;

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = this.getWidth() / 2;
        centerY = this.getHeight() / 2;

        //背景
        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        //底部轨迹
        RectF rectF = new RectF();

        rectF.left = centerX - arcRadius;
        rectF.top = centerY - arcRadius;
        // This works out to centerX + arcRadius, giving a square of side 2 × arcRadius around the
        // centre.
        rectF.right = centerX - arcRadius + arcRadius * 2;
        rectF.bottom = centerY - arcRadius + arcRadius * 2;

        canvas.drawArc(rectF, 0, 360, false, trackPaint);

        //填充进度
        if (progress > 0) {
            //弧线形状
            arcRect.left = centerX - arcRadius;
            arcRect.top = centerY - arcRadius;
            arcRect.right = (centerX - arcRadius) + arcRadius * 2;
            arcRect.bottom = (centerY - arcRadius) + arcRadius * 2;

            // The gradient is built on the first draw that has progress and is then reused,
            // keeping the centre it was built with.
            if (sweepGradient == null) {
                //色带
                int[] colorBands = new int[]{progressColor,
                        Color.parseColor("#38edf4"), progressColor,};

                float[] colorPositions = new float[]{0, .5f, .95f};

                //扫描渐变
                sweepGradient = new SweepGradient(centerX, centerY,
                        colorBands, colorPositions);

                // A SweepGradient starts at the 3 o'clock position; rotating it by -90 degrees
                // about the centre lines its start up with the arc's start at the top.
                Matrix matrix = new Matrix();
                matrix.setRotate(-90, centerX, centerY);
                sweepGradient.setLocalMatrix(matrix);
                //设置渐变色
                progressPaint.setShader(sweepGradient);
            }

            // Sweep is the progress share of a full turn: progress 25 of 100 gives 90 degrees,
            // from the top to 3 o'clock.
            canvas.drawArc(arcRect, -90, (progress / (float) maxProgress) * 360, false, progressPaint);

        }

        //绘制文字
        String text = progress + "%";

        textWidth = textPaint.measureText(text, 0, text.length());

        // Shifting left by half the measured width centres the text horizontally; adding a quarter
        // of the line height to the centre puts the baseline so the digits sit near the vertical
        // centre.
        canvas.drawText(text, this.centerX - textWidth / 2,
                this.centerY + textHeight / 4, textPaint);
    }

    public void setText(String text) {

    }

    /**
     * postInvalidate schedules onDraw and can be called from a thread other than the UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }
}
