/*
 * Lists a recharge or refund record in a RecyclerView: position 0 is a header that shows the
 * signed amount, and every other position is a title/value row. The isRefund flag is fixed at
 * construction. It picks the header layout in onCreateViewHolder and the sign and styling in
 * HeaderHolder.bind. ItemHolder is also reused by FundDetailAdapter for its middle rows. Taps on
 * rows go to an OnItemLongClickListener along with the tapped position.
 */
package com.galvino.hardhittercharge.personinfo.fundList.fundDetail;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.personInfo.HHDFundDetailItemBean;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.qdjyjt.charge.R;

import java.util.List;

public class FundRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HHDFundDetailItemBean> beans;
    private OnItemLongClickListener itemClickListener;
    private OnItemClickListener headerClickListener;
    /**
     * Set only in the constructor, where the Boolean argument is unboxed, so passing null throws a
     * NullPointerException.
     */
    private boolean isRefund = false;

    public FundRecordAdapter(List<HHDFundDetailItemBean> beans, Boolean isRefund) {
        this.beans = beans;
        this.isRefund = isRefund;
    }

    public void setHeaderClickListener(OnItemClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setItemClickListener(OnItemLongClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HHDFundDetailItemBean bean = this.beans.get(position);
        final View itemView = holder.itemView;

        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.bind(bean);
            if (this.itemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the layout position at tap time instead of the position captured
                        // during binding.
                        int pos = holder.getLayoutPosition();
                        itemClickListener.onItemLongClick(itemView, pos);
                    }
                });
            }
        } else if (holder instanceof HeaderHolder) {

            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.bind(bean, isRefund);

            if (this.headerClickListener != null) {
                headerClickListener.onItemClick(itemView, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The header layout is chosen by isRefund; HeaderHolder tolerates a layout that has no
        // cancel_refund_button.
        if (viewType == 0) {
            View view;
            if (isRefund) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_detail_header, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_detail_header, parent, false);
            }
            return new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_fund_recharge_detail, parent, false);
            return new ItemHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only the first position is a header; every other position is a plain row.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView amountText;
        private TextView headerTitleText;
        private Button cancelRefundButton;
        private ConstraintLayout headerBorder;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            this.amountText = itemView.findViewById(R.id.item_detail_headr_amount);
            this.headerTitleText = itemView.findViewById(R.id.item_detail_header_title);
            this.cancelRefundButton = itemView.findViewById(R.id.cancel_refund_button);
            this.headerBorder = itemView.findViewById(R.id.item_detail_header_border);
        }

        public void bind(HHDFundDetailItemBean bean, boolean isRefund) {
            try {
                // The value string must parse as a float. If it does not, the amount text is left
                // as it was and only a debug log is written, but the cancel button below is still
                // updated.
                float valueF = Float.parseFloat(bean.getValue());
                String result;
                // Zero and positive amounts get a sign prefixed to the original string, so its
                // formatting is kept: 12.5 shows as +12.5 for a recharge and as -12.5 for a
                // refund.
                if (valueF >= 0) {
                    String prefix = "+";
                    if (isRefund) {
                        prefix = "-";
                    }
                    result = String.format("%s%s", prefix, bean.getValue());
                    amountText.setText(result);

                } else if (!isRefund) {

                    result = String.format("%s", bean.getValue());
                    amountText.setText(result);
                    amountText.setTextColor(Color.parseColor("#E53B3B"));
                    headerTitleText.setTextColor(Color.parseColor("#E53B3B"));
                    headerBorder.setBackgroundResource(R.drawable.border_70_e53b3b);
                }
            } catch (NumberFormatException e) {
                LogUtil.debug(e.toString());
            }

            // Checked only for refunds, and only when the inflated layout provides the button;
            // INVISIBLE keeps the header the same size whether or not the button shows.
            if (isRefund && cancelRefundButton != null) {
                if (bean.getShowCancelRefund()) {
                    cancelRefundButton.setVisibility(View.VISIBLE);
                } else {
                    cancelRefundButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Plain title/value row, shared with FundDetailAdapter.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView valueText;

        public View divider;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.fund_detail_title);
            this.valueText = itemView.findViewById(R.id.fund_detail_value);
            this.divider = itemView.findViewById(R.id.diy_money_line);
        }

        public void bind(HHDFundDetailItemBean bean) {
            // The divider is hidden on every bind, whatever the row.
            divider.setVisibility(View.INVISIBLE);
            titleText.setText(bean.getTitle());
            valueText.setText(bean.getValue());
            // One fixed title gets an accent color for its value, and every other row is reset to
            // the standard color so that recycled holders do not keep the accent. getTitle must
            // not return null, since equals is called on it.
            if (bean.getTitle().equals("退款明细")) {
                valueText.setTextColor(Color.parseColor("#5BBBF5"));
            } else {
                valueText.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
