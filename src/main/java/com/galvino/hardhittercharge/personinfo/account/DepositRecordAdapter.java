/*
 * Lists a user's deposit records in a RecyclerView using two row layouts. Records whose showType
 * is 2 are drawn as unpaid rows showing the pay amount, and all others as recharge rows showing
 * the bill amount. getItemViewType picks the row kind, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills it and wires the callbacks. The adapter keeps the
 * caller's list by reference, so the caller edits that list and then calls refresh.
 */
package com.galvino.hardhittercharge.personinfo.account;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.records.HHDUserDepoistRecordsBean;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.util.StringUtils;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.qdjyjt.charge.R;

import java.util.List;

public class DepositRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the same list object the caller passed in and is not copied, so changes the caller
     * makes to it show up on the next refresh.
     */
    private List<HHDUserDepoistRecordsBean.HHDUserDepoistRecordDataBean> records;
    /**
     * Despite its type, this listener is called on a plain tap of a row, not on a long press.
     */
    private OnItemLongClickListener onItemClickListener;
    /**
     * Called from onBindViewHolder for unpaid rows only, with the adapter position the row had at
     * bind time.
     */
    private OnItemClickListener onItemBindListener;
    private BaseActivity activity;

    public DepositRecordAdapter(List<HHDUserDepoistRecordsBean.HHDUserDepoistRecordDataBean> records) {
        super();
        this.records = records;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        // Rebinds every visible row, so each visible unpaid row fires the bind listener again.
        notifyDataSetChanged();
    }

    /**
     * 设置后，每次绑定未支付记录时都会回调。
     */
    public void setOnItemBindListener(OnItemClickListener onItemBindListener) {
        this.onItemBindListener = onItemBindListener;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }


    public void setOnItemClickListener(OnItemLongClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        HHDUserDepoistRecordsBean.HHDUserDepoistRecordDataBean dataBean = this.records.get(position);
        // Maps showType 2 to view type 0 (unpaid row) and any other value, for example 1, to view
        // type 1 (recharge row); onCreateViewHolder relies on exactly these two values.
        return dataBean.getShowType() == 2 ? 0 : 1;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type number, decides which bind runs; both holders are
        // given the same record.
        if (holder instanceof RechargeRecordHolder) {
            ((RechargeRecordHolder) holder).bind(records.get(position), activity);
        } else {
            ((NoPayRecordHolder) holder).bind(records.get(position), activity);
        }
        View view = holder.itemView;
        if (onItemClickListener != null) {
            // A fresh listener is attached on every bind so a recycled row reports through the
            // current callback; it is attached only when a click listener has been set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击回调的是ViewHolder 的位置
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(view, position);
                }
            });
        }

        // Recharge rows never trigger the bind callback; only unpaid rows do.
        if (holder instanceof NoPayRecordHolder) {
            if (onItemBindListener != null) {
                onItemBindListener.onItemClick(view, position);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View type 1 gets the recharge layout; every other value, in practice 0, gets the unpaid
        // layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trans_item_lay, parent, false);
            return new RechargeRecordHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_no_pay_record, parent, false);
            return new NoPayRecordHolder(view);
        }

    }


    /**
     * Row for a completed recharge, showing its report time and bill amount.
     */
    static class RechargeRecordHolder extends RecyclerView.ViewHolder {

        private final TextView orderTimeText, amountText;

        public RechargeRecordHolder(View itemView) {
            super(itemView);

            orderTimeText = itemView.findViewById(R.id.recharge_order_item_time);
            amountText = itemView.findViewById(R.id.recharge_order_item_amount);
        }

        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
        public void bind(HHDUserDepoistRecordsBean.HHDUserDepoistRecordDataBean dataBean, BaseActivity activity) {
            // reportTime is multiplied by 1000, so it is treated as seconds and passed to the
            // formatter as milliseconds; the long literal keeps the product in long arithmetic.
            orderTimeText.setText(TimeUtil.formatDateTime(dataBean.getReportTime() * 1000L));
            // The bill amount is cast to float and printed with two decimals in the default
            // locale, so 12 becomes "12.00"; it then goes through StringUtils.formatAmount and
            // gets 元 appended.
            amountText.setText(StringUtils.formatAmount(String.format("%.2f", (float) dataBean.getBillAmount())) + "元");
        }

    }

    /**
     * Row for an unpaid record, showing its report time and the pay amount instead of the bill
     * amount.
     */
    static class NoPayRecordHolder extends RecyclerView.ViewHolder {
        private final TextView orderTimeText, payValueText;

        public NoPayRecordHolder(View itemView) {
            super(itemView);

            orderTimeText = itemView.findViewById(R.id.order_time_text);
            payValueText = itemView.findViewById(R.id.pay_value_text_value);
        }

        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
        public void bind(HHDUserDepoistRecordsBean.HHDUserDepoistRecordDataBean dataBean, BaseActivity activity) {
            orderTimeText.setText(TimeUtil.formatDateTime(dataBean.getReportTime() * 1000L));
            // Same formatting as the recharge row, but the value comes from getPayAmount.
            payValueText.setText(StringUtils.formatAmount(String.format("%.2f", (float) dataBean.getPayAmount())) + "元");
        }
    }

}
