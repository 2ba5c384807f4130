/*
 * Draws each day cell of the haibin CalendarView month grid: a day with exactly one scheme of type
 * 0 gets a filled light-blue circle under a white day number, one with a single type-1 scheme gets
 * a small gift image and no number, and the selected day gets a circle in mSelectedPaint.
 * onPreviewHook sets cellRadius, which the scheme circle and the selection circle share. The text
 * paints are shared across cells, so onDrawText sets their default colours again before each cell.
 */
package com.galvino.hardhittercharge.ui.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.Calendar;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.qdjyjt.charge.R;

public class HHDCustomMonthView extends MonthView {
    /**
     * Decoded once in the constructor and drawn for every type-1 cell.
     */
    private Bitmap giftBitmap;
    /**
     * Holds 0 until onPreviewHook computes it.
     */
    private int cellRadius;

    public HHDCustomMonthView(Context context) {
        super(context);

        giftBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_reward_point_gift);
    }

    /**
     * The integer division runs before the multiply, so min(mItemWidth, mItemHeight) = 98 gives a radius of 98 / 5 *
     * 2 = 38, not 39.
     */
    @Override
    protected void onPreviewHook() {
        // 圆的半径取格子较短边的 2/5
        cellRadius = Math.min(this.mItemWidth, this.mItemHeight) / 5 * 2;
        // The style is set once here, so every later drawCircle with mSchemePaint, in onDrawScheme, fills.
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onLoopStart(int w, int h) {
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Only a day with exactly one scheme gets a mark: type 0 draws the circle, type 1 the
        // gift, and any other type nothing.
        if (calendar.getSchemes().size() == 1) {
            Calendar.Scheme scheme = calendar.getSchemes().get(0);
            if (scheme != null) {
                if (scheme.getType() == 0) {
                    // With x 200, y 0, mItemWidth 100 and mItemHeight 90, the centre is (250, 45).
                    int centerX = x + mItemWidth / 2;
                    int centerY = y + mItemHeight / 2;

                    // 绘制背景圆圈
                    mSchemePaint.setColor(0xFFB7E2FF);
                    canvas.drawCircle(centerX, centerY, cellRadius, mSchemePaint);
                } else if(scheme.getType() == 1) {
                    int centerX = x + mItemWidth / 2;
                    int centerY = y + mItemHeight / 2;

                    // 绘制 经验点小礼盒
                    Rect src = new Rect(0,0, 50,50);
                    // src takes the top-left 50 by 50 pixels of the bitmap, and dst is a 50 by 50
                    // square centred in the cell: a centre of (250, 45) gives (225, 20) to (275,
                    // 70).
                    Rect dst = new Rect(centerX - 25,centerY - 25, centerX + 25,centerY + 25);
                    Paint paint = new Paint();
                    canvas.drawBitmap(giftBitmap, src,dst,paint);
                }
            }
        }else if( calendar.getSchemes().size() > 1) {
            // 多个标记时只记录日志，不绘制
            LogUtil.debug("---------既有已签到数据 , 又有礼包数据");
        }

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Uses the same centre and radius as the type-0 circle in onDrawScheme.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, cellRadius, mSelectedPaint);
        // False tells MonthView not to call onDrawScheme for the selected day as well, so the
        // selection circle is that day's only mark.
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                            boolean hasScheme, boolean isSelected) {

        // The colours are reset on every call because the type-0 branch turns mOtherMonthTextPaint, mSchemeTextPaint and mCurDayTextPaint white.
        // Without the reset, that white would carry into the cells drawn afterwards.
        float baseLineY = mTextBaseLine + y;
        int centerX = x + mItemWidth / 2;
        // 默认情况
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        mSchemeTextPaint.setColor(0xFF000000);
        mCurDayTextPaint.setColor(Color.parseColor("#FFB7E2FF"));

        if (isSelected) { // 选中
            canvas.drawText(String.valueOf(calendar.getDay()), centerX, baseLineY, mSelectTextPaint);
        } else if (hasScheme) {
            // A scheme day with more than one scheme, or whose single scheme is not type 0, gets
            // no day number.
            if (calendar.getSchemes().size() == 1) {
                Calendar.Scheme scheme = calendar.getSchemes().get(0);
                if (scheme != null) {
                    if (scheme.getType() == 0) {
                        mOtherMonthTextPaint.setColor(0xFFFFFFFF);
                        mSchemeTextPaint.setColor(0xFFFFFFFF);
                        mCurDayTextPaint.setColor(0xFFFFFFFF);

                        // The paint is chosen as today first, then current month, then other
                        // month; all three are white at this point, so the number shows on the
                        // blue circle.
                        canvas.drawText(String.valueOf(calendar.getDay()), centerX, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
                    }
                }
            }
        } else {
            // Unmarked days: today in light blue, the current month in mCurMonthTextPaint, and
            // other months in the light grey set above.
            canvas.drawText(String.valueOf(calendar.getDay()), centerX, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

}
