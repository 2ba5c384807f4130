/*
 * Lists fund journal rows: it binds each FundData to a FundListViewHolder and opens a detail
 * screen when a row's content view is tapped. Type 1 opens the charge detail with the whole item
 * and type 2 the recharge detail. Type 4 opens the refund detail with a shortened business id, and
 * type 6 opens the park record detail with the business id. Taps on other types do nothing.
 */
package com.galvino.hardhittercharge.personinfo.fundList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.personInfo.HHDUserrFundListBean;
import com.galvino.hardhittercharge.personinfo.fundList.fundDetail.HHDUserFundChargeDetailActivity;
import com.galvino.hardhittercharge.personinfo.fundList.fundDetail.HHDUserFundRechargeDetailActivity;
import com.galvino.hardhittercharge.personinfo.fundList.fundDetail.HHDUserFundRefundDetailActivity;
import com.galvino.hardhittercharge.personinfo.parkLockRecord.HHDParkRecordDetailActivity;
import com.galvino.hardhittercharge.ui.Recycler.BaseRecyclerAdapter;
import com.qdjyjt.charge.R;

public class FundListAdapter extends BaseRecyclerAdapter<HHDUserrFundListBean.FundData, FundListViewHolder> {

  private BaseActivity activity;

  public FundListAdapter(Context context) {
    super(context);

    // The cast needs the adapter to be built with a BaseActivity, which the detail screens' start
    // methods receive.
    activity = (BaseActivity) context;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_fund_list;
  }

  @Override
  protected FundListViewHolder createViewHolder(View view, boolean needDivider) {
    return new FundListViewHolder(view, needDivider);
  }

  @Override
  protected void onBindItem(int position, HHDUserrFundListBean.FundData data, FundListViewHolder holder) {
    holder.bindData(data);
  }

  @SuppressLint("NonConstantResourceId")
  @Override
  public void onItemClick(int position, HHDUserrFundListBean.FundData data, FundListViewHolder holder, View v) {
    switch (v.getId()) {
      case R.id.item_fund_list_content_view:
        if (data.getType() == 1) {
          HHDUserFundChargeDetailActivity.start(activity, data);
        } else if (data.getType() == 2){
          HHDUserFundRechargeDetailActivity.start(activity, data);
        } else if (data.getType() == 4) {
          String id = data.getBussinessId();
          // Drops the last three characters, e.g. "R20240001abc" becomes "R20240001". The id must
          // therefore have at least three characters.
          String bussinessId = id.substring(0, id.length() - 3);
          HHDUserFundRefundDetailActivity.start(activity, bussinessId);
        } else if (data.getType() == 6) {
          HHDParkRecordDetailActivity.start(activity, data.getBussinessId());
        }

        break;
    }
  }
}
