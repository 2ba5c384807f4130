package com.galvino.hardhittercharge.ui.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.b;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.qdjyjt.charge.R;

/**
 * Marks a cell only when it has exactly one scheme. Type 0 gets a filled circle and type 1 gets
 * the gift image. Cells with several schemes only log a debug line.
 */
public class HHDCustomMonthView extends MonthView {
    private Bitmap giftBitmap;
    private int cellRadius;

    public HHDCustomMonthView(Context context) {
        super(context);

        giftBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_reward_point_gift);
    }

    /**
     * The integer division runs before the multiply, so min(q, p) = 98 gives a radius of 98 / 5 *
     * 2 = 38, not 39.
     */
    @Override
    protected void q() {
        // 圆的半径取格子较短边的 2/5
        cellRadius = Math.min(this.q, this.p) / 5 * 2;
        // The style is set once here, so every later drawCircle with h, in u, fills.
        h.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void p(int w, int h) {
    }

    @Override
    protected void u(Canvas canvas, b calendar, int x, int y) {
        if (calendar.j().size() == 1) {
            b.a scheme = calendar.j().get(0);
            if (scheme != null) {
                if (scheme.a() == 0) {
                    int centerX = x + q / 2;
                    int centerY = y + p / 2;

                    // 绘制背景圆圈
                    h.setColor(0xFFB7E2FF);
                    canvas.drawCircle(centerX, centerY, cellRadius, h);
                } else if(scheme.a() == 1) {
                    int centerX = x + q / 2;
                    int centerY = y + p / 2;

                    // 绘制 经验点小礼盒
                    Rect src = new Rect(0,0, 50,50);
                    Rect dst = new Rect(centerX - 25,centerY - 25, centerX + 25,centerY + 25);
                    Paint paint = new Paint();
                    canvas.drawBitmap(giftBitmap, src,dst,paint);
                }
            }
        }else if( calendar.j().size() > 1) {
            // 多个标记时只记录日志，不绘制
            LogUtil.debug("---------既有已签到数据 , 又有礼包数据");
        }

    }

    @Override
    protected boolean v(Canvas canvas, b calendar, int x, int y, boolean hasScheme) {
        // Uses the same centre and radius as the type-0 circle in u.
        canvas.drawCircle(x + q / 2, y + p / 2, cellRadius, i);
        return false;
    }

    @Override
    protected void w(Canvas canvas, b calendar, int x, int y,
                            boolean hasScheme, boolean isSelected) {

        // The colours are reset on every call because the type-0 branch turns c_3, j and l white.
        // Without the reset, that white would carry into the cells drawn afterwards.
        float baseLineY = r + y;
        int centerX = x + q / 2;
        // 默认情况
        c_3.setColor(0xFFE1E1E1);
        j.setColor(0xFF000000);
        l.setColor(Color.parseColor("#FFB7E2FF"));

        if (isSelected) { // 选中
            canvas.drawText(String.valueOf(calendar.e()), centerX, baseLineY, k);
        } else if (hasScheme) {
            if (calendar.j().size() == 1) {
                b.a scheme = calendar.j().get(0);
                if (scheme != null) {
                    if (scheme.a() == 0) {
                        c_3.setColor(0xFFFFFFFF);
                        j.setColor(0xFFFFFFFF);
                        l.setColor(0xFFFFFFFF);

                        canvas.drawText(String.valueOf(calendar.e()), centerX, baseLineY, calendar.p() ? l : calendar.q() ? j : c_3);
                    }
                }
            }
        } else {
            canvas.drawText(String.valueOf(calendar.e()), centerX, baseLineY, calendar.p() ? l : calendar.q() ? b : c_3);
        }
    }

}
