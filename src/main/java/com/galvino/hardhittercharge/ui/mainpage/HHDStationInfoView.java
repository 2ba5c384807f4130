/*
 * Slides a bottom card in and out over its parent by animating translationY. show measures the
 * card and raises it from just below the parent's bottom until its bottom edge meets the parent's;
 * hide lowers it and then makes it invisible. A GestureDetector on the card drags it with the
 * finger between that open position and screenHeight(), opens the detail through detailListener on
 * a tap or an upward fling, and hides the card from where a downward fling ends. isShowing,
 * openDetail and hideAnimator carry state between these calls.
 */
package com.galvino.hardhittercharge.ui.mainpage;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.RelativeLayout;

import com.galvino.hardhittercharge.util.StatusBarUtil;
import com.qdjyjt.charge.R;

public class HHDStationInfoView extends RelativeLayout {

    /**
     * True from the start of show until a hide finishes or show cancels a running hide.
     */
    private boolean isShowing = false;
    /**
     * Set once a gesture opens the detail; only setOpenDetail clears it.
     */
    private boolean openDetail = false;
    /**
     * The latest hide animation, kept so show can cancel it.
     */
    private ValueAnimator hideAnimator;
    private final View view;
    private GestureDetector gestureDetector;

    int offset = 0;

    public HHDStationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = RelativeLayout.inflate(context, R.layout.custom_float_station_info_view, this);

        offset = StatusBarUtil.getStatusBarHeight(getContext());
        initGesture();
    }

    /**
     * The height the card's figures count from: its parent's (the map, above the tab bar), less the
     * status bar that they add back, so the open card ends at the bottom of the map.
     */
    private int screenHeight() {
        return ((View) getParent()).getHeight() - offset;
    }

    private void initGesture() {
        final int topHeight = StatusBarUtil.getStatusBarHeight(getContext());
        GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                Log.d("HHDStationInfoView---", "onDown: ");
                // Returning true for the down event keeps the following move and up events coming
                // to the detector.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // An upward fling opens the detail once and is ignored while openDetail is true.
                if (e1.getRawY() > e2.getRawY()) {
                    if (openDetail) return true;

                    if (detailListener != null) {
                        detailListener.onOpenDetail();
                        openDetail = true;
                    }
                }
                if (e1.getRawY() <= e2.getRawY()) {
                    int t = (int) HHDStationInfoView.this.getTranslationY();
                    // With topHeight 60, the card at 1300 and a fling from 1350 to 1600: d = 1540
                    // - 50 = 1490, which hide turns into a start of 1550.
                    double d = (double) (e2.getRawY() - topHeight) - Math.abs(e1.getRawY() - t);
                    hide((int) d);
                }

                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // min is the open position, the parent's height less the card's: a parent of 1800
                // and a card of 500 give 1300.
                int min = screenHeight() - HHDStationInfoView.this.getHeight() + topHeight;
                float y = HHDStationInfoView.this.getTranslationY();
                // A move from 1400 to 1500 with topHeight 60 gives 1440 - 100 = 1340, which lies
                // inside the clamp.
                double m = (double) (e2.getRawY() - topHeight) - Math.abs(e1.getRawY() - min);

                // 限制在完全展开位置与屏幕底部之间
                if (m < min) m = min;
                if (m > screenHeight()) m = screenHeight();

                HHDStationInfoView.this.setTranslationY((float) m);

                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.d("HHDStationInfoView---", "onSingleTapConfirmed: ");
                if (detailListener != null) {
                    detailListener.onOpenDetail();
                    // A tap opens the detail even when openDetail is already true.
                    openDetail = true;
                }

                return true;
            }
        };

        gestureDetector = new GestureDetector(getContext(), listener);

        // view is this same card, so touches anywhere on it go to the detector.
        view.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return gestureDetector.onTouchEvent(event);
                    }
                });
    }

    public void hide(int start) {
        if (start == 0)
            start = screenHeight() - getHeight() + offset;
        else
            start += offset;

        if (!isShowing) return;

        // The animation ends at screenHeight(), 1740 with a parent of 1800 and a status bar of 60,
        // and the card is then made invisible.
        ValueAnimator animator = ValueAnimator.ofInt(
                start,
                screenHeight());


        animator.setDuration(600);
        animator.setInterpolator(new AccelerateInterpolator()); //插值器
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // With no repeats the animation runs once, so the repeat mode has no effect.
        animator.setRepeatCount(0);
        animator.setStartDelay(0);
        animator.setEvaluator(new IntEvaluator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                Log.d("HHDStationInfoView---", "onAnimationUpdate: " + value);
                setTranslationY(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                HHDStationInfoView.this.setVisibility(INVISIBLE);
                isShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnimator = animator;
        animator.start();
    }

    public void show() {
        // A running hide is stopped without its end action, so the card can be shown again.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            // cancel also reports an end to the listeners, which would make the card invisible
            // after it is made visible below.
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
            isShowing = false;
        }
        // A show while already showing, including during its own animation, does nothing.
        if (isShowing) return;
        isShowing = true;

        this.setVisibility(VISIBLE);

        // The card was just filled, so it is measured at its width for the height it now has.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = this.getMeasuredHeight();
        // A parent of 1800, a status bar of 60 and a height of 500 animate from 1800, just below
        // the parent, to 1300.
        ValueAnimator animator = ValueAnimator.ofInt(
                screenHeight() + offset,
                screenHeight() - height + offset);

        animator.setDuration(800);
        // The card first dips down, then rises past 1300 and settles back.
        animator.setInterpolator(new AnticipateOvershootInterpolator()); //插值器
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(0);
        animator.setStartDelay(0);
        animator.setEvaluator(new IntEvaluator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                Log.d("HHDStationInfoView---", "onAnimationUpdate: " + value);
                setTranslationY(value);
            }
        });
        animator.start();
    }

    public void setOpenDetail(boolean open) {
        // Clearing it lets an upward fling open the detail again.
        openDetail = open;
    }

    public View getmView() {
        return view;
    }

    public interface OnDetailOpenListener {
        void onOpenDetail();
    }

    /**
     * When null, taps and upward flings open nothing and openDetail stays false.
     */
    public OnDetailOpenListener detailListener;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
