/*
 * Builds the whole bar in code: a vertical layout holding a 50 dp RelativeLayout row with a
 * divider below it. The row has three parts placed by RelativeLayout rules: a left group with an
 * icon and an optional text, a centred title above a hidden subtitle, and a right-hand action
 * strip. The setters only restyle or refill views that init creates, and both constructors run
 * init first. Action buttons are appended in call order and stay until clearActions removes them.
 */
package com.galvino.hardhittercharge.ui.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvino.hardhittercharge.util.DensityUtils;

/**
 * 通用标题栏: 左侧返回, 居中标题, 右侧可选操作按钮
 */
public class HHDTitleBar extends LinearLayout {

    private LinearLayout leftLayout;
    private ImageView leftImage;
    private TextView leftText;
    private TextView titleText;
    private TextView subTitleText;
    private LinearLayout actionLayout;
    private View divider;
    private int actionTextColor = Color.BLACK;

    public HHDTitleBar(Context context) {
        this(context, null);
    }

    public HHDTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        RelativeLayout bar = new RelativeLayout(context);
        // The row height is converted from dp once, at construction; the divider added at the end
        // is 1 px tall, not 1 dp.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 50)));

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The left group's click listener is set on the whole group, so this 15 dp side padding is
        // part of its tap area.
        leftLayout.setPadding(DensityUtils.dp2px(context, 15), 0, DensityUtils.dp2px(context, 15), 0);
        leftImage = new ImageView(context);
        leftLayout.addView(leftImage);
        leftText = new TextView(context);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Starts hidden; only setLeftText with non-empty text shows it.
        leftText.setVisibility(GONE);
        leftLayout.addView(leftText);
        RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(leftLayout, leftLp);

        LinearLayout centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(VERTICAL);
        centerLayout.setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Kept to one line with an end ellipsis so a long title does not wrap.
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        centerLayout.addView(titleText);
        subTitleText = new TextView(context);
        subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleText.setVisibility(GONE);
        centerLayout.addView(subTitleText);
        RelativeLayout.LayoutParams centerLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // CENTER_IN_PARENT centres the title on the whole row, whatever the widths of the left and
        // right parts.
        centerLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(centerLayout, centerLp);

        actionLayout = new LinearLayout(context);
        // The 15 dp right padding matches the left group's side padding.
        actionLayout.setPadding(0, 0, DensityUtils.dp2px(context, 15), 0);
        RelativeLayout.LayoutParams actionLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        actionLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(actionLayout, actionLp);

        divider = new View(context);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * 沉浸式时状态栏透明, 标题栏顶部让出状态栏的高度
     */
    public void setImmersive(boolean immersive) {
        // The padding is set on the whole bar, so both the row and the divider move down by the
        // status bar height; passing false resets it to 0.
        int top = 0;
        if (immersive) {
            // Looks up the framework's status_bar_height dimension by name; if it is not found,
            // resId is 0 and no padding is added.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            top = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        }
        setPadding(0, top, 0, 0);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
        // Null or empty text hides the view, so the left group shrinks to the icon alone.
        leftText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setLeftClickListener(OnClickListener listener) {
        // Set on the group rather than the icon, so taps on the icon, the text or the padding all
        // reach the listener.
        leftLayout.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setSubTitleColor(int color) {
        subTitleText.setTextColor(color);
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    public void setActionTextColor(int color) {
        actionTextColor = color;
    }

    public void clearActions() {
        actionLayout.removeAllViews();
    }

    /**
     * 添加右侧操作按钮, 返回其图片控件
     */
    public View addAction(final ActionItem action) {
        // Each call adds another view, so adding the same ActionItem twice gives two buttons.
        ImageView view = new ImageView(getContext());
        view.setImageResource(action.drawableRes);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onActionClick(v);
            }
        });
        actionLayout.addView(view);
        // Returned so the caller can adjust the added button later.
        return view;
    }

    public static abstract class ActionItem {
        private final int drawableRes;

        public ActionItem(int drawableRes) {
            this.drawableRes = drawableRes;
        }

        public abstract void onActionClick(View view);
    }
}
