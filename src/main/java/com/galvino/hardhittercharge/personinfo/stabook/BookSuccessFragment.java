/*
 * Shows the details of a successful booking, taken from the BookChargeResultMsg that
 * BookStationAct puts in the fragment arguments under "book_suc_info". onCreateView inflates
 * rootView before bindBookInfo reads its views, and the confirm button sends a back press to the
 * host activity.
 */
package com.galvino.hardhittercharge.personinfo.stabook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.socket.inbound.BookChargeResultMsg;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.qdjyjt.charge.R;

/**
 * 预约成功提示页面；
 *
 */
public class BookSuccessFragment extends BaseFragment {

    private void bindBookInfo() {
        setHeadTitle("预 约 成 功");
        TextView bookExplainView = rootView.findViewById(R.id.book_explain_tv);
        TextView parkCodeView = rootView.findViewById(R.id.parking_no_tv);
        TextView gunView = rootView.findViewById(R.id.gun_info_tv);
        TextView sysView = rootView.findViewById(R.id.sys_info_tv);
        TextView orderIdView = rootView.findViewById(R.id.book_num_tv);
        rootView.findViewById(R.id.book_suc_btn).setOnClickListener(this);
        Bundle data = getArguments();
        // If no result is stored under the key, the views keep the text from the layout.
        BookChargeResultMsg bookInfo = (BookChargeResultMsg) data.getSerializable("book_suc_info");
        if (bookInfo != null) {
            parkCodeView.setText(bookInfo.getCarPortNum());
            gunView.setText(bookInfo.getGunId() + "号充电枪");
            sysView.setText(bookInfo.getSysId() + "充电系统");
            orderIdView.setText(bookInfo.getBookId());
            // keepTime is in seconds, and multiplying by 1000L keeps the math in long: 3,000,000 ×
            // 1000 = 3,000,000,000 ms, which is more than an int can hold.
            String keepTime = TimeUtil.formatDateTime(bookInfo.getKeepTime() * 1000L);
            String txt = "已为您预留充电车位，系统将为您保留充电车位到：" + keepTime;
            bookExplainView.setText(txt);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.book_suc_btn:
                // Back navigation returns through the host activity, because BookStationAct
                // already finished.
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_book_suc_frg, container, false);
        bindBookInfo();
        return rootView;
    }
}
