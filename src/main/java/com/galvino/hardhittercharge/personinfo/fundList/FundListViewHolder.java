/*
 * Fills one fund journal row. It sets a title by type, a signed and coloured amount, the balance
 * and a formatted time. Types 1, 4 and 6 are treated as outflows and types 2 and others as inflows
 * for the sign and colour. The row's content view is registered for clicks so the adapter can
 * route taps by its id.
 */
package com.galvino.hardhittercharge.personinfo.fundList;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvino.hardhittercharge.bean.personInfo.HHDUserrFundListBean;
import com.galvino.hardhittercharge.ui.Recycler.BaseViewHolder;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.qdjyjt.charge.R;

public class FundListViewHolder extends BaseViewHolder {

  private TextView titleView;
  private TextView alterCountView;
  private TextView timeView;
  private TextView balanceView;

  public FundListViewHolder(View itemView, boolean hasDivider) {
    super(itemView, hasDivider);
    ConstraintLayout contentView = itemView.findViewById(R.id.item_fund_list_content_view);
    // The adapter's onItemClick matches on this view's id to handle taps on the row.
    addViews(contentView);

    titleView = itemView.findViewById(R.id.item_fund_list_title);
    alterCountView = itemView.findViewById(R.id.item_fund_list_alter_count);
    timeView = itemView.findViewById(R.id.item_fund_list_time);
    balanceView = itemView.findViewById(R.id.item_fund_list_balance);
  }

  @SuppressLint("SetTextI18n")
  public void bindData(HHDUserrFundListBean.FundData data) {
    if (data != null){
      if (data.getType() == 1) {
        titleView.setText("充电");
      } else if (data.getType() == 2) {
        titleView.setText("充值");
      } else if (data.getType() == 4) {
        titleView.setText("退款");
      } else if (data.getType() == 6) {
        titleView.setText("占位费");
      } else {
        titleView.setText("");
      }

      // Outflow rows are always red: a non-zero amount gets a "-" prefix (type 1 with 50 shows
      // "-50"), and zero shows as "0".
      if (data.getType() == 1 || data.getType() == 4 || data.getType() == 6) {
        if (data.getAmount() == 0) {
          alterCountView.setText(String.valueOf(data.getAmount()));
        } else {
          alterCountView.setText("-" + data.getAmount());
        }
        alterCountView.setTextColor(Color.parseColor("#F15432"));
      } else {
        // Other rows show "+" in dark grey only when positive (type 2 with 50 shows "+50"). Zero
        // or negative amounts show as is, in red.
        if (data.getAmount() <= 0) {
          alterCountView.setText(String.valueOf(data.getAmount()));
          alterCountView.setTextColor(Color.parseColor("#F15432"));
        } else {
          alterCountView.setText("+" + data.getAmount());
          alterCountView.setTextColor(Color.parseColor("#333333"));
        }
      }

      balanceView.setText(String.valueOf(data.getBalance()));
      // reportTime is multiplied by the long literal 1000L, so the product is computed as a long
      // before formatting.
      timeView.setText(TimeUtil.formatDateTime(data.getReportTime() * 1000L));
    }
  }
}
