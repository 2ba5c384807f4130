/*
 * Reserves a gap after each RecyclerView item, below it in vertical mode and to its right in
 * horizontal mode, and paints a divider into that gap. getItemOffsets decides which items get the
 * gap and onDraw paints at the same place, using the theme's listDivider drawable, a solid colour
 * paint when a colour is given, or a transparent drawable when the alpha is zero. The three
 * constructors chain, each adding to what the previous one set up.
 */
package com.galvino.hardhittercharge.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qdjyjt.charge.R;

public class ItemDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    /**
     * Gap thickness in pixels; stays 2 when only the two-argument constructor is used.
     */
    private int dividerSize = 2;
    private int orientation;
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Paint dividerPaint;
    private boolean useTransparent = false;
    private Drawable transparentDrawable;

    public ItemDividerDecoration(Context context, int orientation) {
        // Any value other than the LinearLayoutManager vertical or horizontal constants throws
        // IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public ItemDividerDecoration(Context context, int orentation, int dividerSize, int dividerColor) {
        this(context, orentation);
        this.dividerSize = dividerSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    public ItemDividerDecoration(Context context, int orientation, int dividerSize, int dividerColor, int alpha) {
        this(context, orientation, dividerSize, dividerColor);
        dividerPaint.setAlpha(alpha);
        // With alpha 0 the draw methods take the transparent drawable branch and skip both the
        // theme divider and the paint.
        if (alpha == 0) {
            useTransparent = true;
        }
    }

    /**
     * 竖直方向在条目下方、水平方向在条目右侧留出分割线的位置
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (orientation == LinearLayoutManager.VERTICAL) {//竖直方向的
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                //列数
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                int totalCount = state.getItemCount();//总数量
                // row is the item's grid row and totalRow the position of that row's first item;
                // the row is the last one when the next row would start at or past the item count.
                // With 3 columns and 7 items, position 6 starts its row at 6 and 6 + 3 ≥ 7, so it
                // gets no gap, while position 4 starts at 3 and 3 + 3 < 7, so it does.
                int row = position / spanCount;//layout的行数
                int totalRow = row * spanCount;

                if ((totalRow + spanCount) >= totalCount) {//是最后一行了
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, dividerSize);
                }
            } else if (position == state.getItemCount() - 1) {//最后一个位置
                outRect.set(0, 0, 0, 0);//最后一个不需要设置
            } else {
                outRect.set(0, 0, 0, dividerSize);
            }
        } else {//水平方向的
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                //列数
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // An item at the end of each group of spanCount positions gets no right gap; with
                // 3 spans those are positions 2, 5, 8 and so on.
                if ((position + 1) % spanCount == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, dividerSize, 0);
                }
            } else {
                // In a plain horizontal list every item, including the last, gets a right gap.
                outRect.set(0, 0, dividerSize, 0);
            }
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Loops over attached children, not adapter items, so the last child on screen gets no
        // divider even when more items follow.
        for (int i = 0; i < childCount - 1; i++) {//注意这里要减1，最后一个不需要绘制
            final View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts under the child's bottom margin and is dividerSize tall, matching
            // the bottom offset set in getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin + 0;
            final int bottom = top + dividerSize;
            if (useTransparent) {
                if (transparentDrawable == null) {
                    // Loaded from resources the first time a divider is drawn and kept for later
                    // draws.
                    transparentDrawable = parent.getContext().getResources().getDrawable(R.drawable.transparent);
                    transparentDrawable.setBounds(left, top, right, bottom);
                }
                transparentDrawable.draw(canvas);
                continue;
            }
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            // When both the theme drawable and the paint exist, both draw, with the colour
            // rectangle painted over the drawable.
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // Unlike drawVertical, every attached child gets a divider on its right, including the
        // last.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin + 0;
            final int right = left + dividerSize;
            if (useTransparent) {
                if (transparentDrawable == null) {
                    transparentDrawable = parent.getContext().getResources().getDrawable(R.drawable.transparent);
                    transparentDrawable.setBounds(left, top, right, bottom);
                }
                transparentDrawable.draw(canvas);
                continue;
            }
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
