/*
 * Draws a letter bar along the right edge on top of the list and turns touches on it into scrolls.
 * draw recomputes barRect on each frame, and the touch methods test against that rectangle, so
 * until a draw has set it the rectangle is empty and no touch falls inside it. The indexing flag
 * ties one drag together: a DOWN inside the bar sets it, each MOVE scrolls again while it is set,
 * and UP or CANCEL clears it. currentSection is set by scrollToSection and picks the highlighted
 * letter; ending the drag does not reset it.
 */
package com.galvino.hardhittercharge.ui.IndexFastScrollRecyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with an index bar on the right. The letters come from the adapter's SectionIndexer;
 * touching a letter scrolls to the first row of that section.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    /**
     * Pixels per dp; every size in this view is a dp value multiplied by this.
     */
    private final float density;
    private int textColor = Color.BLACK;
    private int highLightTextColor = Color.BLUE;
    private boolean highLightTextVisible = false;
    private boolean strokeVisible = true;
    private boolean indexing = false;
    /**
     * -1 means no letter has been chosen yet, so nothing is highlighted.
     */
    private int currentSection = -1;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.LTGRAY);
    }

    public void setIndexBarTextColor(int colorRes) {
        textColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setIndexbarHighLightTextColor(int colorRes) {
        highLightTextColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setIndexBarHighLightTextVisibility(boolean visible) {
        highLightTextVisible = visible;
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean visible) {
        strokeVisible = visible;
        invalidate();
    }

    /**
     * Letters come only from a SectionIndexer adapter with at least one item; otherwise the empty
     * array hides the bar and turns off its touch handling.
     */
    private Object[] sections() {
        Adapter adapter = getAdapter();
        if (adapter instanceof SectionIndexer && adapter.getItemCount() > 0) {
            return ((SectionIndexer) adapter).getSections();
        }
        return new Object[0];
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        if (sections.length == 0) {
            return;
        }
        float margin = 8 * density;
        // The bar is 24 dp wide and inset 8 dp from the right, top and bottom: at density 2 on a
        // 1080 by 1920 view it spans x 1016 to 1064 and y 16 to 1904.
        barRect.set(getWidth() - 24 * density - margin, margin, getWidth() - margin, getHeight() - margin);
        if (strokeVisible) {
            canvas.drawRoundRect(barRect, 5 * density, 5 * density, strokePaint);
        }
        // The bar height is split evenly among the letters: 1888 px shared by 26 letters gives
        // each about 72.6 px.
        float sectionHeight = barRect.height() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            boolean highLight = highLightTextVisible && i == currentSection;
            textPaint.setColor(highLight ? highLightTextColor : textColor);
            // ascent is negative, so subtracting ascent and descent and halving the result places
            // the baseline that centers the glyph vertically in its slot.
            float y = barRect.top + sectionHeight * i + (sectionHeight - textPaint.ascent() - textPaint.descent()) / 2;
            canvas.drawText(String.valueOf(sections[i]), barRect.centerX(), y, textPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Claims a DOWN inside the bar before the child rows see it, so the rest of the gesture
        // goes to onTouchEvent.
        if (e.getAction() == MotionEvent.ACTION_DOWN && sections().length > 0 && barRect.contains(e.getX(), e.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN outside the bar, or with no letters, breaks out and is left to normal
                // list scrolling.
                if (sections().length == 0 || !barRect.contains(e.getX(), e.getY())) {
                    break;
                }
                indexing = true;
                scrollToSection(e.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (indexing) {
                    scrollToSection(e.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (indexing) {
                    indexing = false;
                    return true;
                }
                break;
        }
        // Every event the index bar does not handle reaches RecyclerView's normal touch handling.
        return super.onTouchEvent(e);
    }

    private void scrollToSection(float y) {
        Object[] sections = sections();
        if (sections.length == 0) {
            return;
        }
        // The touch y is mapped to a slot and clamped, so drags above or below the bar pick the
        // first or last letter: y 100 with top 16 and slot 72.6 gives 84 / 72.6, truncated to 1,
        // the second letter.
        int section = (int) ((y - barRect.top) / (barRect.height() / sections.length));
        currentSection = Math.max(0, Math.min(sections.length - 1, section));
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(currentSection);
        LayoutManager layoutManager = getLayoutManager();
        // With a LinearLayoutManager the section's first row is moved to the top; other layout
        // managers only bring it into view.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        // Redraws so the highlight follows the new currentSection.
        invalidate();
    }
}
