/*
 * Runs the title bar of a screen: a middle title, left-side back, list and map buttons, and
 * right-side appointment, charging and settings entries. The constructor casts its context to
 * BaseActivity, so the panel has to be inflated inside such an activity. After inflation the
 * clickable views are passed to CountdownButtonUtil.setClickListener with the panel itself, and
 * onClick routes each click by view id to the activity. Callers pick which buttons show through
 * the two state methods and supply the station for the charging entry through setStation.
 */
package com.galvino.hardhittercharge.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.charge.ChargeProgressAct;
import com.galvino.hardhittercharge.personinfo.PersonInfoAct;
import com.galvino.hardhittercharge.personinfo.stabook.MyBookAct;
import com.qdjyjt.charge.R;

public class HeadControlPanel extends LinearLayout implements View.OnClickListener {

    public HeadControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (BaseActivity)context;
    }

    @Override
    protected void onFinishInflate() {
        middleTitle = findViewById(R.id.middle_title);
        backLayout = findViewById(R.id.go_back);
        listIcon = findViewById(R.id.sta_left_list);
        mapIcon = findViewById(R.id.sta_left_map);

        aptLayout = findViewById(R.id.in_apt_con);
        chargingLayout = findViewById(R.id.in_charging_con);

        settingsIcon = findViewById(R.id.iv_settings);
        CountdownButtonUtil.setClickListener(this, backLayout, listIcon, mapIcon, aptLayout, chargingLayout, settingsIcon);
    }

    private BaseActivity activity;

    private TextView middleTitle;

    private LinearLayout backLayout, aptLayout, chargingLayout;

    private ImageView listIcon,
            mapIcon,settingsIcon;

    /*充电站id及枪口*/
    private String stationId;
    private int gunIndex;


    /**
     * Until this is called, the charging entry launches with a null station id and gun index 0.
     */
    public void setStation(String stationId, int gunIndex) {
        this.stationId = stationId;
        this.gunIndex = gunIndex;
    }

    /**
     * 5 shows only back, 3 only the list icon, 4 only the map icon, and 0 hides all three; any
     * other value leaves the views as they are.
     */
    public void setLeftPanelState(int state) {
        switch (state) {
            case 5:
                backLayout.setVisibility(VISIBLE);
                CountdownButtonUtil.setVisibility(GONE,mapIcon,listIcon);
                break;

            case 3:
                listIcon.setVisibility(VISIBLE);
                CountdownButtonUtil.setVisibility(GONE,backLayout,mapIcon);
                break;

            case 4:
                mapIcon.setVisibility(VISIBLE);
                CountdownButtonUtil.setVisibility(GONE,backLayout,listIcon);
                break;

            case 0:
                CountdownButtonUtil.setVisibility(GONE,backLayout,listIcon,mapIcon);
                break;


            default:
                break;
        }
    }

    /**
     * 0 hides both entries, 1 shows charging only, 2 appointment only; 6 only shows settings and
     * leaves the others untouched, and no state here hides settings again.
     */
    public void setRightPanelState(int state) {
        switch (state) {
            case 0:
                CountdownButtonUtil.setVisibility(GONE,chargingLayout,aptLayout);
                break;

            case 1:
                chargingLayout.setVisibility(VISIBLE);
                aptLayout.setVisibility(GONE);
                break;

            case 2:
                chargingLayout.setVisibility(GONE);
                aptLayout.setVisibility(VISIBLE);
                break;

            case 6:
                settingsIcon.setVisibility(VISIBLE);
                break;


            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                activity.onBackPressed();
                break;

            case R.id.sta_left_list:
                activity.showTitle("电 站 列 表");
                break;

            case R.id.sta_left_map:
                activity.showTitle("电 站");
                break;

            case R.id.in_apt_con:
                MyBookAct.launch(activity);
                break;

            case R.id.in_charging_con:
                //传入充电站id及枪口
                ChargeProgressAct.launch(activity, stationId, gunIndex);
                break;

            case R.id.iv_settings:
                //设置页面
                PersonInfoAct.startForResult(activity,30);
                break;
        }
    }

    //middle_title
    public void setMiddleText(String str) {
        middleTitle.setText(str);
    }
}
