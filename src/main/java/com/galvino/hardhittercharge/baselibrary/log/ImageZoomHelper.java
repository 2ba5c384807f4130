/*
 * Turns touches on one view into panning and pinch zoom by changing that view's pivot and scale
 * rather than its position. attachTo must run first, since it stores the target and installs the
 * listener, and setPivot and setScale act on that stored view. The listener tracks the finger
 * count, the last one-finger position and the last two-finger span. One finger shifts the pivot
 * through panBy, and two fingers change the scale.
 */
package com.galvino.hardhittercharge.baselibrary.log;

import android.view.MotionEvent;
import android.view.View;

public class ImageZoomHelper {
    private View targetView = null;
    private boolean enabled = true;
    private int pointerCount = 0;
    private double startSpan = 0;
    private double currentSpan = 0;
    private double downX = 0;
    private double downY = 0;
    private double lastX;
    private double lastY;
    private double lastRawX;
    private double lastRawY;
    /**
     * While enabled, every event is consumed, so the view gets no clicks or long presses of its
     * own.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!enabled) {
                return false;
            }

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: // 第一个手指按下
                    pointerCount = 1;
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN: //第二个手指按下
                    // The span is taken when the second finger lands. Each move compares against
                    // the span of the previous move.
                    startSpan = spacing(event);
                    pointerCount++;
                    break;
                case MotionEvent.ACTION_UP: //手指放开
                    pointerCount = 0;
                    downX = 0;
                    downY = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    pointerCount--;
                    if (pointerCount == 1) {
                        // With two fingers down, this picks the pointer that stayed, so the next
                        // one-finger move measures from it and the pivot does not jump.
                        int remaining = event.getActionIndex() == 0 ? 1 : 0;
                        downX = event.getX(remaining);
                        downY = event.getY(remaining);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pointerCount == 1) {
                        // The offset is measured from the previous move, not the original down
                        // point. Dragging right gives a negative xOff and moves the pivot left.
                        float xOff = (float) (downX - event.getX());
                        float yOff = (float) (downY - event.getY());
                        downX = event.getX();
                        downY = event.getY();

                        lastX = event.getX();
                        lastY = event.getY();
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();

                        panBy(xOff, yOff);
                    } else if (pointerCount == 2) {
                        currentSpan = spacing(event);
                        double variation = (currentSpan - startSpan);
                        startSpan = currentSpan;
                        // The change in span is divided by the view width to give a scale step:
                        // with a width of 1000, a scale of 1.0 and the span growing from 200 to
                        // 300 px, s becomes 1.1.
                        float s = (float) (targetView.getScaleX() + (variation / targetView.getWidth()));
                        // Scales strictly between 1 and 8 are applied and anything under 1 snaps
                        // to 1. A scale of exactly 1, or of 8 or more, leaves the current scale
                        // unchanged.
                        if (s > 1 && s < 8) {
                            setScale(s);
                        } else if (s < 1) {
                            setScale(1);
                        }
                    }
                    break;
            }
            return true;
        }
    };

    public ImageZoomHelper() {
    }

    public void attachTo(View target) {
        this.targetView = target;
        target.setOnTouchListener(touchListener);

    }

    /**
     * Shifts the pivot by the move offset, then limits it by sign case: in the first three
     * branches a negative coordinate becomes 0, and a coordinate past the view's width or height
     * is cut to that edge.
     */
    private void panBy(float xOff, float yOff) {
        float x = targetView.getPivotX() + xOff;
        float y = targetView.getPivotY() + yOff;
        if (x < 0 && y < 0) {
            x = 0;
            y = 0;
        } else if (x > 0 && y < 0) {
            if (x > targetView.getWidth()) {
                x = targetView.getWidth();
            }
            y = 0;
        } else if (x < 0 && y > 0) {
            if (y > targetView.getHeight()) {
                y = targetView.getHeight();
            }
            x = 0;
        } else {
            if (x > targetView.getWidth()) {
                x = targetView.getWidth();
            }
            if (y > targetView.getHeight()) {
                y = targetView.getHeight();
            }
        }
        setPivot(x, y);
    }

    public void setPivot(float x, float y) {
        targetView.setPivotX(x);
        targetView.setPivotY(y);
    }

    public void setScale(float x) {
        targetView.setScaleX(x);
        targetView.setScaleY(x);
    }

    /**
     * Returns the distance between the first two pointers, for example 5 for points (0,0) and
     * (3,4). It returns 0 whenever the event does not hold exactly two pointers, such as after a
     * third finger lands.
     */
    private double spacing(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }
}
