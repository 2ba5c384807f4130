/*
 * Drives the charge-order screen of a ChargeOrderEdtAct. The constructor looks up every view once
 * and wires five charging-type items; after that the activity calls in to show station or vehicle
 * info, to toggle the launching and launch-fail panels, and to read the chosen type and amount.
 * Selecting an item goes through onRadioSelected, which sets chargeType and restyles the old and
 * new items via updateTypeItem, keeping chargeType and selectedId in step. The enabled flag gates
 * launching progress and visibility, startEnabled is only stored for callers, and getInputValue
 * turns the selected item's text into the number to send.
 */
package com.galvino.hardhittercharge.charge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.socket.inbound.CarInfoMsg;
import com.galvino.hardhittercharge.socket.core.ChargeSession;
import com.galvino.hardhittercharge.ui.CountdownButtonUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.qdjyjt.charge.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 处理充电界面布局的UI黑盒子.
 */
public class ChargeOrderViewHelper {
    /**
     * Held as BaseActivity; hideKeyboard and the delayed keyboard task in updateTypeItem use it to
     * reach the input-method service.
     */
    private BaseActivity activity;
    /**
     * 最初设置为充满
     */
    private int chargeType = 0;
    /**
     * Gates showLaunching, hideLaunchingIfEnabled and setProgress; hideLaunching and
     * showLaunchFail ignore it.
     */
    private boolean enabled = false;
    /**
     * Only stored here. setLaunchFailed clears it when the retry label is 重新启动 and sets it for any
     * other label.
     */
    private boolean startEnabled = false;
    private EditText numberInput;
    /**
     * Set by the delayed task in updateTypeItem once the keyboard has been requested; hideKeyboard
     * needs it to get a window token.
     */
    private View focusedView;
    /**
     * Id of the highlighted type item; it starts at radio_full to match chargeType 0, so a first
     * tap on the full item returns early in onRadioSelected.
     */
    private int selectedId;
    private TextView carText;
    private LinearLayout carContainer;
    private LinearLayout contactLayout;
    private TextView linkStateText;
    private TextView unitText;
    private LinearLayout typeContainer;
    /**
     * Filled by parseChargeInfo or showChargeInfo, whichever onStateChanged ran last; null and 0
     * before either has run.
     */
    private int terminalNo;
    private String chargeNo;
    private TextView stateInfoText;
    private ConstraintLayout launchingView;
    private TextView launchingProgressText;
    private ConstraintLayout launchFailView;
    private TextView launchFailContent;
    private Button relaunchButton;
    private Button startButton;
    private Button rateFeeButton;

    public int getTerminalNo() {
        return terminalNo;
    }

    public TextView getLinkStateText() {
        return linkStateText;
    }

    public Button getStartButton() {
        return startButton;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    /**
     * INVISIBLE keeps the type container's space in the layout.
     */
    public void hideChargingType() {
        typeContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides regardless of enabled, unlike hideLaunchingIfEnabled.
     */
    public void hideLaunching() {
        launchingView.setVisibility(View.INVISIBLE);
    }

    public void hideLaunchingIfEnabled() {
        if (!enabled) {
            return;
        }
        launchingView.setVisibility(View.INVISIBLE);
    }

    public boolean isStartEnabled() {
        return startEnabled;
    }

    public int getChargeType() {
        return chargeType;
    }

    /**
     * 刷新状态中的提示文字.
     *
     * @param chargeResult 0-只调取充电桩信息,1-调取充电和车辆信息
     * @param bundle       充电信息
     */
    public void onStateChanged(final int chargeResult, Bundle bundle) {
        // Case 0 reads the station from the bundle and hides the car row; case 1 reads plate and
        // ids from ChargeSession.carInfo and shows the row; other values change nothing.
        switch (chargeResult) {
            case 0:
                CountdownButtonUtil.setVisibility(View.GONE, carContainer);

                // Without a bundle, chargeNo and terminalNo keep their previous values and only a
                // toast is shown.
                if (null != bundle) {
                    parseChargeInfo(bundle.getString("charge_info"));
                } else {
                    ToastUtil.getInstance().showToast("无法获取终端信息");
                }

                break;

            case 1:
                CountdownButtonUtil.setVisibility(View.VISIBLE, carContainer);
                // Static session state, so this reads whatever vehicle message was stored there
                // last.
                CarInfoMsg info = ChargeSession.carInfo;
                if (null == info) {
                    ToastUtil.getInstance().showToast("无法获车辆连接信息");
                    break;
                }
                carText.setText(info.getPlateNum());
                showChargeInfo(info.getSysId(), info.getGunId());
                break;
            default:
                break;
        }

    }

    public void setEnabled(boolean boo) {
        this.enabled = boo;
    }

    public void setLaunchFailed(String msg, String pos) {
        // A null pos throws here. With pos 重新启动 startEnabled becomes false; any other label sets
        // it true.
        if (pos.equals("重新启动")) {
            setStartEnabled(false);
        } else {
            setStartEnabled(true);
        }
        launchFailContent.setText(msg);
        relaunchButton.setText(pos);
    }

    @SuppressLint("SetTextI18n")
    public void setProgress(Integer info) {
        if (!enabled) {
            return;
        }
        // Example: 45 is shown as 45%.
        launchingProgressText.setText(info + "%");
    }

    public void setStartEnabled(boolean boo) {
        this.startEnabled = boo;
    }

    public void showLaunchFail() {
        launchFailView.setVisibility(View.VISIBLE);
    }

    public void showLaunching() {
        if (!enabled) {
            return;
        }
        launchingView.setVisibility(View.VISIBLE);
    }

    /**
     * Views are looked up once here, so the activity's content view must already be set; every
     * later method works on these references.
     */
    public ChargeOrderViewHelper(ChargeOrderEdtAct activity) {
        this.activity = activity;
        typeContainer = activity.findViewById(R.id.cg_tp_c);
        stateInfoText = activity.findViewById(R.id.charge_sta_info_tv);
        carText = activity.findViewById(R.id.charge_car_tv);
        linkStateText = activity.findViewById(R.id.link_state_tv);
        carContainer = activity.findViewById(R.id.charge_car_con);
        LinearLayout layout = activity.findViewById(R.id.charge_state_con);
        RadioGroup group = activity.findViewById(R.id.charging_type_group);
        numberInput = activity.findViewById(R.id.cg_num_et);
        TextView title = activity.findViewById(R.id.cg_title);
        unitText = activity.findViewById(R.id.cg_unit);
        contactLayout = activity.findViewById(R.id.charging_contact_layout);
        launchingView = activity.findViewById(R.id.charge_launching);
        launchingProgressText = launchingView.findViewById(R.id.charge_launching_progress_text_view);
        launchFailView = activity.findViewById(R.id.charge_launch_fail_view);
        launchFailContent = launchFailView.findViewById(R.id.launch_fail_content);
        relaunchButton = launchFailView.findViewById(R.id.launch_fail_relaunch_button);
        CountdownButtonUtil.initButton(activity, relaunchButton);
        startButton = activity.findViewById(R.id.start_charge_btn);
        CountdownButtonUtil.initButton(activity, startButton);
        rateFeeButton = activity.findViewById(R.id.electricity_rate_fee_show_button);
        CountdownButtonUtil.initButton(activity, rateFeeButton);
        selectedId = R.id.radio_full;
        for (int id : new int[]{R.id.radio_full, R.id.radio_engy, R.id.radio_mny, R.id.radio_soc, R.id.radio_time}) {
            RelativeLayout radio = activity.findViewById(id);
            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // v is the clicked item layout, so its id is one of the five ids in the array
                    // above.
                    onRadioSelected(v.getId(), activity);
                }
            });

        }
    }

    /**
     * 分析充电信息
     *
     * @param info 服务器获取的充电信息
     */
    private void parseChargeInfo(String info) {
        LogUtil.debugWithTag("aaaa-----------", info);

        // info must hold at least 10 characters with digits at positions 8 and 9: "1234567801"
        // gives chargeNo "12345678" and terminalNo 1. A shorter string throws
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
        chargeNo = info.substring(0, 8);
        terminalNo = Integer.valueOf(info.substring(8, 10));
        stateInfoText.setText(chargeNo + "充电系统--" + terminalNo + "充电终端");
    }

    /**
     * 显示充电信息
     *
     * @param chargeNo   充电系统编号
     * @param terminalNo 充电终端编号
     */
    private void showChargeInfo(String chargeNo, int terminalNo) {
        this.chargeNo = chargeNo;
        this.terminalNo = terminalNo;
        // Same label format as parseChargeInfo: system "A1" with gun 2 shows A1充电系统--2充电终端.
        stateInfoText.setText(this.chargeNo + "充电系统--" + terminalNo + "充电终端");
    }

    private String getInputText(ChargeOrderEdtAct activity) {
        // Relies on the item layout holding its EditText at child index 3. getInputValue only
        // calls this when chargeType is not 0, so the full item is never read here.
        RelativeLayout layout = activity.findViewById(selectedId);
        EditText editText = (EditText) layout.getChildAt(3);
        return editText.getText().toString();
    }

    private void setInputMode(String title, String unit, int chargeType) {
        this.chargeType = chargeType;
        // Type 0 needs no amount, so the shared number field is left as it is; other types clear
        // it and show the given unit, such as 元 for money.
        if (chargeType == 0) {
            contactLayout.setVisibility(View.GONE);
        } else {
            numberInput.setText("");
            contactLayout.setVisibility(View.GONE);
            unitText.setText(unit);
        }
    }

    public void hideKeyboard() {
        // focusedView is only set after a typed item's keyboard task has run; before that, this
        // returns without touching the input method.
        if (null == focusedView) {
            return;
        }
        InputMethodManager infput = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (infput.isActive()) {
            infput.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * 获取针对不同界面的数据.
     */
    public int getInputValue(ChargeOrderEdtAct activity) {
        // Full charge always reports 100 without reading any field.
        if (chargeType == 0) {
            return 100;
        }
        String inputText = getInputText(activity);
        // Empty text gives -10. Text that Integer.parseInt rejects, including values beyond int
        // range, gives -11 from the catch below.
        if (TextUtils.isEmpty(inputText)) {
            return -10;
        }

        try {
            int i = Integer.parseInt(inputText);
            // Energy and money are scaled by 100, while time and SOC pass through: "25" kW·h gives
            // 2500, "30" 元 gives 3000 and "90" minutes gives 90. Inputs above 21474836 wrap past
            // int range when scaled.
            if (chargeType == 1) {
                //充电类型 1-电量
                i *= 100;
            } else if (chargeType == 2) {
                //充电类型 2-金额
                i *= 100;
            }
            return i;
        } catch (Exception exception) {
            exception.printStackTrace();
            return -11;
        }
    }

    public void onRadioSelected(int id, ChargeOrderEdtAct activity) {
        // Tapping the already selected item does nothing, so its EditText keeps its text and
        // focus.
        if (selectedId == id) {
            return;
        }
        // An id outside these five skips setInputMode but is still restyled and becomes
        // selectedId.
        switch (id) {
            case R.id.radio_full:
                setInputMode("", "", 0);
                break;
            case R.id.radio_engy:
                setInputMode("输入电量", "kW·h", 1);
                break;
            case R.id.radio_mny:
                setInputMode("输入金额", "元", 2);
                break;
            case R.id.radio_time:
                setInputMode("输入时间", "分钟", 3);
                break;
            case R.id.radio_soc:
                setInputMode("输入SOC", "%", 4);
                break;
        }
        // The old item is unstyled before selectedId is overwritten, because this call needs the
        // previous id; reversing the order would restyle only the new item.
        updateTypeItem(selectedId, false, activity);
        updateTypeItem(id, true, activity);
        selectedId = id;
    }

    /**
     * 更新充电类型选项界面.
     *
     * @param id       选项的id
     * @param selected 是否选中, true 选中
     * @param acti     用于查找界面
     */
    @SuppressLint({"ResourceAsColor", "UseCompatLoadingForDrawables"})
    public void updateTypeItem(int id, boolean selected, ChargeOrderEdtAct acti) {
        float scale = acti.getResources().getDisplayMetrics().density;
        RelativeLayout layout = acti.findViewById(id);
        // Items are read by child index: 0 icon, 1 background text, 2 label, 3 EditText, 4 unit,
        // then 5 for most typed items or 6 for the energy item. The full item only touches
        // children 0 to 2.
        if (selected) {
            // Selected item style.
            if (id == R.id.radio_full) {
                ImageView pic = (ImageView) layout.getChildAt(0);
                pic.setVisibility(View.INVISIBLE);
                ((TextView) layout.getChildAt(1)).setBackgroundResource(R.drawable.border_white_transparency_back_7);
                TextView text = (TextView) layout.getChildAt(2);
                text.setTextColor(Color.parseColor("#ffffff"));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                ImageView pic = (ImageView) layout.getChildAt(0);
                pic.setVisibility(View.INVISIBLE);
                ((TextView) layout.getChildAt(1)).setBackgroundResource(R.drawable.border_white_transparency_back_7);
                TextView text = (TextView) layout.getChildAt(2);
                text.setTextColor(Color.parseColor("#ffffff"));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                EditText et = (EditText) layout.getChildAt(3);
                et.setBackgroundResource(R.drawable.charge_type_input_bg);
                et.setVisibility(View.VISIBLE);
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.setShowSoftInputOnFocus(true);
                // Focus is requested now, but the keyboard only 500 ms later on the Timer's own
                // thread; focusedView is assigned inside that task.
                et.requestFocus();
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(et, 2);
                        inputManager.toggleSoftInput(2, 1);
                        focusedView = et;
                    }
                };
                timer.schedule(task, 500); // 500ms后执行此任务
                TextView unit = (TextView) layout.getChildAt(4);
                unit.setTextColor(Color.parseColor("#ffffff"));
                unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // The energy item has an extra e unit view and hides child 6; every other typed
                // item hides child 5 instead.
                if (id == R.id.radio_engy) {
                    //在电量框选中使其单位e位置符合要求
                    TextView eUnit = layout.findViewById(R.id.radio_engy_unit_e);
                    eUnit.setTextColor(Color.parseColor("#ffffff"));
                    eUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    layout.getChildAt(6).setVisibility(View.INVISIBLE);
                } else {
                    layout.getChildAt(5).setVisibility(View.INVISIBLE);
                }
            }
            layout.setBackgroundResource(R.drawable.charge_type_selected_style_bg);
            // Padding is 15 dp scaled by display density, so density 2.0 gives 30 px at top and
            // bottom.
            int paddingV = (int) (15 * scale);
            layout.setPadding(0, paddingV, 0, paddingV);
        } else {
            // Unselected item style.
            if (id == R.id.radio_full) {
                ImageView pic = (ImageView) layout.getChildAt(0);
                pic.setVisibility(View.VISIBLE);
                ((TextView) layout.getChildAt(1)).setBackgroundColor(Color.TRANSPARENT);
                TextView text = (TextView) layout.getChildAt(2);
                text.setTextColor(Color.parseColor("#333333"));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else {
                ImageView pic = (ImageView) layout.getChildAt(0);
                pic.setVisibility(View.VISIBLE);
                ((TextView) layout.getChildAt(1)).setBackgroundColor(Color.TRANSPARENT);
                TextView text = (TextView) layout.getChildAt(2);
                text.setTextColor(Color.parseColor("#333333"));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                EditText et = (EditText) layout.getChildAt(3);
                et.setBackgroundResource(R.drawable.charge_type_input_bg_black);
                // Clearing and disabling the field on deselect means re-selecting an item starts
                // with an empty, unfocused field.
                et.setText("");
                et.setVisibility(View.INVISIBLE);
                et.setFocusable(false);
                et.setFocusableInTouchMode(false);
                et.setShowSoftInputOnFocus(false);
                TextView unit = (TextView) layout.getChildAt(4);
                unit.setTextColor(Color.parseColor("#333333"));
                unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                if (id == R.id.radio_engy) {
                    TextView eUnit = layout.findViewById(R.id.radio_engy_unit_e);
                    eUnit.setTextColor(Color.parseColor("#333333"));
                    eUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    layout.getChildAt(6).setVisibility(View.VISIBLE);
                } else {
                    layout.getChildAt(5).setVisibility(View.VISIBLE);
                }
            }
            // Selected and unselected items get the same padding, so only the background, colours
            // and text sizes differ between the two states.
            layout.setBackgroundResource(R.drawable.border_d8_transparency_back_10);
            int paddingV = (int) (15 * scale);
            layout.setPadding(0, paddingV, 0, paddingV);

        }
    }
}
