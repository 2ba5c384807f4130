/*
 * RecyclerView adapter for the steps of a refund's progress. Each row shows a step's title,
 * subtitle and time, and its status and result set whether the dot and the bottom connecting line
 * are visible. The caller passes in the list, and refreshData redraws every row after that list
 * changes.
 */
package com.galvino.hardhittercharge.personinfo.parkLockRecord;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.binding.ProgressStepBinding;
import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.parkRecord.HHDParkFreeQuestionHandleProgressListBean;
import com.qdjyjt.charge.R;

import java.util.List;

/**
 * Adapter that binds refund progress steps to item_park_refund_progress rows.
 */
public class ParkRefundProgressAdapter extends RecyclerView.Adapter<com.galvino.hardhittercharge.personinfo.parkLockRecord.ParkRefundProgressAdapter.ParkRefundProgressViewHolder> {
    private List<HHDParkFreeQuestionHandleProgressListBean> progressItems;
    private BaseActivity activity;

    public ParkRefundProgressAdapter(List<HHDParkFreeQuestionHandleProgressListBean> progressItems) {
        // The adapter keeps the list reference it is given, so later changes by the caller appear
        // after refreshData.
        this.progressItems = progressItems;
    }

    @Override
    public void onBindViewHolder(@NonNull com.galvino.hardhittercharge.personinfo.parkLockRecord.ParkRefundProgressAdapter.ParkRefundProgressViewHolder holder, int position) {
        holder.bind(this.progressItems.get(position), this.activity);
    }

    @NonNull
    @Override
    public com.galvino.hardhittercharge.personinfo.parkLockRecord.ParkRefundProgressAdapter.ParkRefundProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_park_refund_progress, parent, false);
        return new com.galvino.hardhittercharge.personinfo.parkLockRecord.ParkRefundProgressAdapter.ParkRefundProgressViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshData() {
        // Redraws every row; no per-item change notifications are used.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.progressItems.size();
    }

    static class ParkRefundProgressViewHolder extends RecyclerView.ViewHolder {

        private ProgressStepBinding binding;

        public ParkRefundProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the content view inside the inflated row rather than to the row root.
            binding = ProgressStepBinding.bind(itemView.findViewById(R.id.item_park_refund_progress_content_view));
        }

        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables", "DefaultLocale"})
        public void bind(HHDParkFreeQuestionHandleProgressListBean progressItem, BaseActivity activity) {
            binding.title.setText(progressItem.getTitle());
            binding.subtitle.setText(progressItem.getSubTitle());
            binding.time.setText(progressItem.getTime());
            // Status 0 hides the dot and shows the line, and status 2 does the reverse. Status 1
            // shows the dot and hides the line when the result is 0, and shows both for any other
            // result. Any other status changes neither view, so they keep whatever state the
            // recycled holder had.
            if (progressItem.getStatus() == 0) {
                binding.dotView.setVisibility(View.INVISIBLE);
                binding.lineBottom.setVisibility(View.VISIBLE);
            }
            if (progressItem.getStatus() == 2) {
                binding.dotView.setVisibility(View.VISIBLE);
                binding.lineBottom.setVisibility(View.INVISIBLE);
            }

            if (progressItem.getStatus() == 1) {
                if (progressItem.getResult() == 0) {
                    binding.dotView.setVisibility(View.VISIBLE);
                    binding.lineBottom.setVisibility(View.INVISIBLE);
                } else {
                    binding.dotView.setVisibility(View.VISIBLE);
                    binding.lineBottom.setVisibility(View.VISIBLE);
                }

            }

        }
    }
}
