/*
 * Lets the user book a charging station by choosing an arrival time, a departure time and a
 * state-of-charge percentage, then sends a BookChargeRequest over the socket connection inherited
 * from SocketBaseActivity. launch must run first, because it stores the station id in a static
 * field that the booking click later reads. onCreate calls initViews, which calls
 * initTimeSelector, and one DateChooser serves both time fields, with isEditingArrive choosing
 * which field it writes. A response of type 110 either opens BookSuccessFragment with the result
 * or reports the failure reason.
 */
package com.galvino.hardhittercharge.personinfo.stabook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.socket.SocketBaseActivity;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import com.galvino.hardhittercharge.socket.inbound.BookChargeResultMsg;
import com.galvino.hardhittercharge.socket.outbound.BookChargeRequest;
import com.galvino.hardhittercharge.ui.CountdownButtonUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.utils.dataChoose.DateChooser;
import com.qdjyjt.charge.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 充电桩预约；
 *
 */
public class BookStationAct extends SocketBaseActivity {

    /**
     * Set by launch and read when the booking request is sent.
     */
    public static String stationId; // 电站id

    public static void launch(Context context, String stationId) {
        BookStationAct.stationId = stationId;
        Intent intent = new Intent(context, BookStationAct.class);
        context.startActivity(intent);
    }
    private TextView  arriveTimeView, outTimeView, dumpEnergyView;
    private int arriveTime, outTime, soc;
    private boolean isEditingArrive = true;// 是修改到达时间还是离开时间
    private DateChooser dateChooser;

    private void initTimeSelector() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date now = new Date();
        // The departure defaults to 30 × 60 × 1000 = 1,800,000 ms after now, so the default pair
        // already passes the equal and order checks in onClick.
        Date pmCheckTime = new Date(now.getTime() + 30 * 60 * 1000);// 30分钟后
        String nowTime = dateFormat.format(now);
        String pmTime = dateFormat.format(pmCheckTime);
        arriveTimeView.setText(nowTime);
        outTimeView.setText(pmTime);
        // Both times are kept in whole seconds since the epoch, the unit passed to
        // BookChargeRequest and the unit the chooser callback converts to.
        arriveTime = (int) (now.getTime() / 1000); // ms to s
        outTime = (int) (pmCheckTime.getTime() / 1000); // ms to s

        // A single chooser serves both fields, and the callback writes the picked time and its
        // seconds value to whichever field isEditingArrive selects at that moment.
        dateChooser = new DateChooser(this, new DateChooser.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String time, long ms) {
                if (isEditingArrive) {
                    arriveTime = (int) (ms / 1000);
                    arriveTimeView.setText(time);
                } else {
                    outTime = (int) (ms / 1000);
                    outTimeView.setText(time);
                }

            }
        }, nowTime, "2025-01-01 00:00");
        dateChooser.showTime(true);
        dateChooser.setCancelable(true);
    }

    private void initViews() {
        setHeadTitle("预 约 充 电");
        arriveTimeView = findViewById(R.id.arrive_time_et);
        outTimeView = (TextView) findViewById(R.id.out_time_et);
        dumpEnergyView = (TextView) findViewById(R.id.dump_energy_tv);
        SeekBar progressBar = findViewById(R.id.soc_rm);
        findViewById(R.id.book_sta_btn).setOnClickListener(this);
        CountdownButtonUtil.bindCountdown(this, arriveTimeView, outTimeView);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // soc follows the SeekBar progress, whose range is set by the layout, and the
                // label shows it as a percentage.
                BookStationAct.this.soc = progress;
                dumpEnergyView.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // soc starts at 0 until the user moves the bar, so a booking sent without touching it
        // carries 0.
        soc = 0;
        initTimeSelector();
    }

    @Override
    public void onDisconnect(int reason) {
        super.onDisconnect(reason);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only reason code 110 stops the heartbeat timeout and shows the booking-failed
                // toast; other reasons are left to the superclass.
                if (reason == 110) {
                    cancelHeartbeatTimeout();
                    ToastUtil.getInstance().showToast("无法获取预约信息，预约失败");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.arrive_time_et:
                isEditingArrive = true;
                // The chooser is preset from the field's current text, which keeps the yyyy-MM-dd
                // HH:mm format set in initTimeSelector or by the callback.
                dateChooser.setSelectedDate(arriveTimeView.getText().toString());
                break;
            case R.id.out_time_et:
                isEditingArrive = false;
                dateChooser.setSelectedDate(outTimeView.getText().toString());
                break;
            case R.id.book_sta_btn:
                LogUtil.debug("arriveTime：" + arriveTime + "   outTime:" + outTime + "  soc:" + soc);
                // Two checks run in order. With arrive 1000 and out 1000 the first toast shows.
                // With arrive 2000 and out 1000 the second toast shows. A request is sent only
                // when the arrival is strictly earlier.
                if (arriveTime == outTime) {
                    ToastUtil.getInstance().showToast("起止时间不能相同");
                    return;
                }
                if (arriveTime > outTime) {
                    ToastUtil.getInstance().showToast("到达时间不能晚于离开时间");
                    return;
                }
                // The constructor takes the departure after soc, so its argument order differs
                // from the order of the fields; stationId comes from the static field set by
                // launch.
                sendMessage(true, new BookChargeRequest(0, UserSession.token, stationId, arriveTime, soc, outTime));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_book_station_frg);
        initViews();
    }

    @Override
    public void onResponse(int msgType, BaseMessage message) {
        super.onResponse(msgType, message);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only message type 110 is handled here; the message is cast to
                // BookChargeResultMsg without a type check.
                if (msgType == 110) {
                    cancelHeartbeatTimeout();
                    BookChargeResultMsg bookChargeResultMsg = (BookChargeResultMsg) message;
                    int result = bookChargeResultMsg.getBookResult();
                    if (result == 0)// 预约成功
                    {
                        Bundle data = new Bundle();
                        // The key "book_suc_info" must match the key BookSuccessFragment reads
                        // back.
                        data.putSerializable("book_suc_info", bookChargeResultMsg);
                        CommonAct.startWithArgs(BookStationAct.this, BookSuccessFragment.class, data);
                        // finish closes the booking screen, so going back from the success page
                        // skips it.
                        finish();
                    } else {
                        // Any non-zero result passes the server's fail reason to reportFailure.
                        BookChargeResultMsg.reportFailure(bookChargeResultMsg.getFailReason());
                    }
                }
            }
        });
    }
}
