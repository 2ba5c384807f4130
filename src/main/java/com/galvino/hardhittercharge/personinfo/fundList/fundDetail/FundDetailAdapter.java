/*
 * Shows a fund detail list in a RecyclerView. The first entry is drawn as a header card, the last
 * as a footer, and every entry in between as a plain title/value row that reuses
 * FundRecordAdapter.ItemHolder. getItemViewType picks 0, 2 or 1 from the position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder's
 * class to bind the bean at that position. The bean list is held by reference, so callers change
 * it in place and then call refresh. Only the footer reacts to taps, and it forwards them to the
 * registered listener.
 */
package com.galvino.hardhittercharge.personinfo.fundList.fundDetail;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.bean.personInfo.HHDFundDetailItemBean;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.qdjyjt.charge.R;

import java.util.List;

public class FundDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and shared with the caller; its current size drives both getItemCount and
     * the footer test in getItemViewType.
     */
    private List<HHDFundDetailItemBean> beans;
    private OnItemLongClickListener itemClickListener;

    public FundDetailAdapter(List<HHDFundDetailItemBean> beans) {
        this.beans = beans;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        // Rebinds every row after the caller has edited the shared list in place; no per-item
        // change events are sent.
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemLongClickListener itemClickListener) {
        // Consulted only when the footer row is bound, so a listener set after that is not
        // attached until the footer is bound again.
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first and so beats the last-position test: a one-item list shows
        // only the header, a two-item list shows a header and a footer, and with five items
        // positions 1 to 3 become middle rows.
        int itemType = 1;
        if (position == 0) {
            itemType = 0;
        }else if (beans.size() - 1 == position){
            itemType = 2;
        }

        return itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HHDFundDetailItemBean bean = this.beans.get(position);

        // Dispatch goes by holder class rather than view type; each class is created only for its
        // own type in onCreateViewHolder.
        if (holder instanceof FundRecordAdapter.ItemHolder) {

            FundRecordAdapter.ItemHolder itemHolder = (FundRecordAdapter.ItemHolder) holder;
            itemHolder.bind(bean);

        } else if (holder instanceof TopHeaderHolder) {

            TopHeaderHolder headerHolder = (TopHeaderHolder) holder;
            headerHolder.bind(bean);

        } else if (holder instanceof BottomFooterHolder) {

            BottomFooterHolder footerHolder = (BottomFooterHolder) holder;
            footerHolder.bind(bean);
            final View itemView = holder.itemView;

            if (this.itemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position when the tap happens rather than the bound position,
                        // so it stays correct if rows shifted after binding.
                        int pos = holder.getLayoutPosition();
                        itemClickListener.onItemLongClick(itemView, pos);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gives the header and type 2 the footer; type 1 and any other value fall through
        // to the shared plain row layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fund_detail_top, parent, false);
            return new TopHeaderHolder(view);
        }else if (viewType == 2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fund_detail_bottom, parent, false);
            return new BottomFooterHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_fund_recharge_detail, parent, false);
            return new FundRecordAdapter.ItemHolder(view);
        }
    }

    /**
     * Header card that fills its four text views from the bean's title, value, time and balance.
     */
    static class TopHeaderHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView alterCountText;
        public TextView timeText;
        public TextView balanceText;

        public TopHeaderHolder(@NonNull View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.item_fund_list_title);
            this.alterCountText = itemView.findViewById(R.id.item_fund_list_alter_count);
            this.timeText = itemView.findViewById(R.id.item_fund_list_time);
            this.balanceText = itemView.findViewById(R.id.item_fund_list_balance);
        }

        public void bind(HHDFundDetailItemBean bean) {
            titleText.setText(bean.getTitle());
            alterCountText.setText(bean.getValue());
            timeText.setText(bean.getTime());
            balanceText.setText(bean.getBalance());
        }
    }

    /**
     * Footer row with no bound content; only its inflated layout is shown.
     */
    static class BottomFooterHolder extends RecyclerView.ViewHolder {
        public BottomFooterHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(HHDFundDetailItemBean bean) {

        }
    }
}
