/*
 * RecyclerView adapter that shows a list of strings as tags through StationTagBinding, with the
 * divider hidden on the last row only. It keeps the caller's list rather than a copy, so the owner
 * changes that list in place and then calls refresh.
 */
package com.galvino.hardhittercharge.ui.mainpage;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.binding.StationTagBinding;
import com.qdjyjt.charge.R;

import java.util.List;

public class FacilityAdapter extends RecyclerView.Adapter<FacilityAdapter.FacilityViewHolder> {
    private List<String> facilities;

    public FacilityAdapter(List<String> facilities) {
        this.facilities = facilities;
    }

    @Override
    public void onBindViewHolder(@NonNull FacilityViewHolder holder, int position) {
        String msg = facilities.get(position);
        // With three items, only position 2 counts as last.
        holder.bind(msg, position == facilities.size() - 1);
    }

    @Override
    public FacilityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facility, parent, false);
        return new FacilityViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        // Rebinds every row, which also moves the hidden divider when the last item changes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return facilities.size();
    }

    static class FacilityViewHolder extends RecyclerView.ViewHolder {
        private StationTagBinding binding;

        public FacilityViewHolder(@NonNull View itemView) {
            super(itemView);
            View v = itemView.findViewById(R.id.station_tag_content_view);
            binding = StationTagBinding.bind(v);
        }

        public void bind(String msg, Boolean isLast) {
            binding.tagName.setText(msg);

            // 最后一项不显示分隔线
            if (isLast) {
                // INVISIBLE keeps the divider's space, and the else branch is needed because
                // holders are reused between positions.
                binding.divider.setVisibility(View.INVISIBLE);
            }
            else {
                binding.divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
