/*
 * Abstract base activity that places a subclass's layout inside a shared frame with a title bar.
 * onCreate sets the frame as the content view, inflates the layout from getLayoutId into the
 * frame's content container, then styles the title bar and the status bar. Subclasses change the
 * look by overriding isImmersive, isTitleBarEnabled and getStatusBarColor, which are read during
 * onCreate.
 */
package com.galvino.hardhittercharge.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvino.hardhittercharge.ui.titlebar.HHDTitleBar;
import com.galvino.hardhittercharge.util.ImmersionBarUtil;
import com.qdjyjt.charge.R;

/**
 * description: 封装了沉静式状态栏和统一的Titlebar的BaseActivity
 */
public abstract class HHDBaseActivity extends BaseActivity {

    /**
     * TitleBar
     */
    private HHDTitleBar titleBar;

    /**
     *  重写oncreate方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame is set here, so subclasses must not call setContentView; their views can be
        // found once super.onCreate returns.
        initContentView(savedInstanceState);
    }

    /**
     * 返回 layout id
     */
    public abstract int getLayoutId();

    /**
     * 获取Titlebar实例对象
     */
    public HHDTitleBar getTitleBar() {
        // Returns null when the title bar is disabled, even though the view exists and is only
        // hidden.
        return isTitleBarEnabled() ? titleBar : null;
    }

    /**
     * Immersive screens get light-mode status bar styling; others get a status bar coloured with
     * getStatusBarColor.
     */
    protected  void  initStatusBar(){
        if (isImmersive()) {
            ImmersionBarUtil.setStatusBarLightMode(this, true);
        } else {
            ImmersionBarUtil.setStatusBarColor(this, getStatusBarColor());
        }
    }
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_view);
        ViewGroup contentContainer = findViewById(R.id.base_content_container);
        // Inflated with no parent, so the match-parent params below replace whatever its root
        // layout asked for.
        View contentView = View.inflate(this, getLayoutId(), null);
        contentContainer.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar = findViewById(R.id.base_title_bar);
        initTitleBar();
        initStatusBar();
    }

    /**
     * Default styling is a white bar with black text and a back icon, and its left click finishes
     * the activity; subclasses set the title text after onCreate.
     */
    private void initTitleBar() {
        if (isTitleBarEnabled()) {
            titleBar.setImmersive(isImmersive());
            titleBar.setBackgroundColor(Color.WHITE);
            titleBar.setLeftImageResource(R.drawable.icon_back_black);
            titleBar.setLeftText("");
            titleBar.setLeftTextColor(Color.BLACK);
            titleBar.setTitle("");
            titleBar.setTitleColor(Color.BLACK);
            titleBar.setSubTitleColor(Color.BLACK);
            titleBar.setDividerColor(Color.WHITE);
            titleBar.setActionTextColor(Color.BLACK);
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HHDBaseActivity.this.finish();
                }
            });
        } else {
            // A disabled title bar is set to GONE, and getTitleBar then returns null.
            titleBar.setVisibility(View.GONE);
        }
    }


    public boolean isImmersive() {
        return true;
    }


    /**
     * Returns a boxed Boolean; an override that returns null would throw when it is unboxed in
     * getTitleBar or initTitleBar.
     */
    protected Boolean isTitleBarEnabled() {
        return true;
    }

    protected int getStatusBarColor(){
        return Color.WHITE;
    }

}
