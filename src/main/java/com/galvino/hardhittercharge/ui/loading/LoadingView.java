/*
 * Three-dot loading indicator: start posts a frame every 400 ms on a Handler, and each frame moves
 * frameIndex through 1, 2, 3, 0 and selects that many dots, so the dots fill one by one and then
 * clear. stop removes pending frames and clears all dots. startTime doubles as the running flag,
 * with 0 meaning stopped.
 */
package com.galvino.hardhittercharge.ui.loading;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

public class LoadingView extends LinearLayout {

    private Context context;
    private List<View> dotViews = new ArrayList<>();
    private  long startTime;
    private int frameIndex;
    /**
     * Created without a Looper argument, so frames run on the thread that built the view.
     */
    private final Handler handler = new Handler();

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /// 定时更新循环动画，明确的停止动画
    private void  scheduleNextFrame() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once startTime has been reset to 0, the chain ends without posting another
                // frame.
                if (startTime == 0) return ;

                frameIndex++;
                frameIndex %= 4;
                updateDots();
                scheduleNextFrame();
            }
        }, 400);
    }

    /// 初始化视图
    private void initView() {
        // Inflated without a parent, then added below as this layout's only child.
        View viewLay = LayoutInflater.from(context).inflate(R.layout.base_lay_loading_view, null);


        dotViews.clear();
        int[] ids = new int[]{R.id.loadingItem1, R.id.loadingItem2, R.id.loadingItem3};
        for (int id : ids) {
            View view = viewLay.findViewById(id);
            dotViews.add(view);
        }

        updateDots();
        addView(viewLay);
    }

    //根据index来更新加载点view的选中状态
    private void updateDots() {
        if (dotViews.size() != 3) {
            LogUtil.warn("LoadingView --- viewList.size()必须为3");
            return;
        }
        if (frameIndex > 3){
            LogUtil.error("LoadingView --- index必须小于3");
            return;
        }

        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < dotViews.size(); i ++) {
                    View v = dotViews.get(i);
                    // Dots below frameIndex are selected: frameIndex 2 selects the first two.
                    if (i < frameIndex) {
                        v.setSelected(true);
                    } else {
                        v.setSelected(false);
                    }
                }
            }
        });
    }

    public void start() {
        // 避免连续调用start
        if (startTime != 0) return;

        // Any non-zero value marks the loop as running.
        startTime = System.currentTimeMillis();

        scheduleNextFrame();
    }

    /**
     * Resets to frame 0 and clears every dot at once. A frame that is already posted is
     * removed, which ends the loop.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        startTime = 0;
        frameIndex = 0;
        updateDots();
    }
}
