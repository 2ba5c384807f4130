/*
 * Shows the booking held in ChargeSession.booking and counts its ChargeSession.bookingRemaining
 * seconds down once per second. A Handler message that reposts itself drives the countdown. The
 * screen finishes when the count reaches zero, and onDestroy clears pending ticks. Cancelling
 * records a sequence value and sends a CancelBookRequest. An ack with a matching index and result
 * 0 resets the session and closes the screen.
 */
package com.galvino.hardhittercharge.personinfo.stabook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.galvino.hardhittercharge.socket.SocketBaseActivity;
import com.galvino.hardhittercharge.socket.message.AckMessage;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import com.galvino.hardhittercharge.socket.inbound.BookChargeResultMsg;
import com.galvino.hardhittercharge.socket.outbound.CancelBookRequest;
import com.galvino.hardhittercharge.socket.core.ChargeSession;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.qdjyjt.charge.R;

/**
 * 已经预约页面；
 *
 */
public class MyBookAct extends SocketBaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyBookAct.class);
        context.startActivity(intent);
    }

    private TextView countdownView;
    private int remainSeconds;
    private int cancelSeq;

    /**
     * Each message of type 1 is one tick. It lowers remainSeconds, updates the label, and either
     * schedules the next tick a second later or ends the chain.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: starting from 2, the first tick gives 1 and reschedules, and the
                    // second gives 0, shows the finish toast and closes. Starting from 0, the
                    // first tick gives -1 and also closes.
                    --remainSeconds;
                    String txt = TimeUtil.formatHms(remainSeconds);
                    countdownView.setText(txt);
                    // The chain ends once the value reaches 0 or below.
                    if (remainSeconds <= 0) {
                        countdownHandler.removeMessages(1);
                        ToastUtil.getInstance().showToast(R.string.book_finish);
                        MyBookAct.this.finish();
                    } else
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    };

    private void initViews() {
        countdownView = findViewById(R.id.keep_time_bk);
        TextView parkCodeView = findViewById(R.id.parking_no_bk);
        TextView gunView = findViewById(R.id.gun_info_bk);
        TextView sysView = findViewById(R.id.sys_info_bk);
        TextView orderIdView = findViewById(R.id.book_num_bk);
        BookChargeResultMsg bookInfo = ChargeSession.booking;
        // Without a booking the method returns early, so no countdown starts and the cancel button
        // gets no listener.
        if (bookInfo == null)
            return;
        parkCodeView.setText(bookInfo.getCarPortNum());
        gunView.setText(bookInfo.getGunId() + "号充电枪");
        sysView.setText(bookInfo.getSysId() + "充电系统");
        orderIdView.setText(bookInfo.getBookId()); // 这个是预约ID
        remainSeconds = ChargeSession.bookingRemaining;
        String txt = TimeUtil.formatHms(remainSeconds);
        countdownView.setText(txt);
        findViewById(R.id.cancel_book_btn).setOnClickListener(this);
        // The first tick comes one second later, so the label first shows the full remaining time.
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_book_btn:
                // The sequence is recorded just before the request is built, and onResponse
                // compares each ack index with it so that unrelated acks are ignored.
                cancelSeq = BaseMessage.getSequence();
                sendMessage(true, new CancelBookRequest(1, ChargeSession.booking.getBookId()));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_book_frg);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Pending ticks are removed so the handler stops updating or finishing this activity after
        // it is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResponse(int msgType, BaseMessage message) {
        super.onResponse(msgType, message);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (msgType) {
                    case 1:
                        AckMessage ack = (AckMessage) message;
                        // Acks with other indices pass through without stopping the heartbeat
                        // timeout.
                        if (ack.getAckIndex() == cancelSeq) {
                            cancelHeartbeatTimeout();
                            int result = ack.getResult();
                            if (result == 0) {
                                // The session is reset before finishing, so the booking is cleared
                                // from ChargeSession once the cancel succeeds.
                                ChargeSession.reset();
                                finish();
                            } else {
                                // A non-zero result is shown as its code in the toast, and the
                                // booking and countdown stay in place.
                                ToastUtil.getInstance().showToast("错误码:" + ack.getResult() + ",2131755063");
                            }
                        }
                        break;
                }
            }
        });
    }
}
