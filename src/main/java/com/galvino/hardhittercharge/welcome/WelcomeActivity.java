/*
 * Shows three full-screen intro images in a ViewPager and reveals an enter button only on the last
 * page. The static flag set by start decides where that button leads: true opens login, false
 * opens home. onCreate positions the button, creates the pager and adapter, fills the pages and
 * only then attaches the listeners, since they use the button and pager made before them. Back
 * calls BaseActivity.finishAll.
 */
package com.galvino.hardhittercharge.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.login.LoginAct;
import com.galvino.hardhittercharge.util.ImmersionBarUtil;
import com.qdjyjt.charge.R;

import java.util.ArrayList;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ImageView jumpButton;//进入快用
    private ArrayList<ImageView> pages = new ArrayList<>();//欢迎页, 图片集
    private WelcomePagerAdapter pageAdapter;//欢迎页, 适配器
    /**
     * Static so start can set it before the activity exists; SplishAct passes its needLogin value
     * here.
     */
    private static boolean isFirstLaunch = true;//为 true 时点击跳转登录页, 否则跳转首页

    public static void start(Activity activity, boolean isFirstLaunch) {
        WelcomeActivity.isFirstLaunch = isFirstLaunch;
        Intent intent = new Intent(activity, WelcomeActivity.class);
        // CLEAR_TOP reuses an instance already in the task by finishing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with BaseActivity.finishAll; the splash that started
        // this screen has already finished itself.
        BaseActivity.finishAll();
    }

    //添加监听
    private void setListeners() {
        viewPager.addOnPageChangeListener(this);
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFirstLaunch) {
                    LoginAct.start(WelcomeActivity.this);
                } else {
                    HomeAct.start(WelcomeActivity.this);
                }

            }
        });
    }

    //初始化View
    private void initViewPager() {
        viewPager = findViewById(R.id.wel_viewpg);
        pageAdapter = new WelcomePagerAdapter();
        viewPager.setAdapter(pageAdapter);
    }

    //欢迎页数据初始化
    private void initPages() {
        ImageView imgOne = new ImageView(this);
        imgOne.setScaleType(ImageView.ScaleType.FIT_XY);
        imgOne.setImageResource(R.drawable.wel_pic_1);
        pages.add(0, imgOne);
        ImageView imgTwo = new ImageView(this);
        imgTwo.setScaleType(ImageView.ScaleType.FIT_XY);
        imgTwo.setImageResource(R.drawable.wel_pic_2);
        pages.add(1, imgTwo);
        ImageView imgThree = new ImageView(this);
        imgThree.setScaleType(ImageView.ScaleType.FIT_XY);
        imgThree.setImageResource(R.drawable.wel_pic_3);
        pages.add(2, imgThree);
        pageAdapter.setPages(pages);
    }

    @Override
    public void onPageSelected(int position) {
        // With three pages only position 2 shows the button; any other page hides it, checking
        // first so an already hidden button is left alone.
        if (position == pages.size() - 1) {
            jumpButton.setVisibility(View.VISIBLE);
        } else {
            if (jumpButton.getVisibility() == View.VISIBLE) {
                jumpButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtil.setStatusBarColor(this,R.color.welcome_bg);
        setContentView(R.layout.activity_welcome);
        // Registers this screen in BaseActivity's activityStack.
        activityStack.add(this);//activity入栈
        RelativeLayout.LayoutParams tmpSize = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        float scale = getResources().getDisplayMetrics().density;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // _y is the screen's width-to-height ratio relative to 9:16 (0.5625), and scale turns dp
        // into pixels; e.g. 1080x1920 gives 1 and a 55 dp margin, while 1080x2340 gives about 0.82
        // and about 67 dp.
        float _y = (float) dm.widthPixels / dm.heightPixels / 0.5625f;
        tmpSize.setMargins(0, 0, 0, (int)((55.0f / _y) * scale));
        tmpSize.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tmpSize.addRule(RelativeLayout.CENTER_HORIZONTAL);
        jumpButton = findViewById(R.id.jump_img);
        jumpButton.setLayoutParams(tmpSize);
        // initViewPager must run before initPages, because initPages hands the list to the adapter
        // it creates.
        initViewPager();
        initPages();
        setListeners();

    }


}
