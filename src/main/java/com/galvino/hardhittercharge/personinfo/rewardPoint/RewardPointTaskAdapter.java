/*
 * Lists reward-point tasks in a RecyclerView. Each row shows the task name, its point text, and
 * one of two icons chosen by task type. If a listener was set before a row is bound, tapping that
 * row reports the row view and its current layout position through the listener's onItemLongClick.
 * setItems swaps in a new list and rebinds every row.
 */
package com.galvino.hardhittercharge.personinfo.rewardPoint;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.bean.personInfo.HHDUserPointTaskListItemBean;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.qdjyjt.charge.R;

import java.util.List;

public class RewardPointTaskAdapter extends RecyclerView.Adapter<RewardPointTaskAdapter.RewardPointTaskViewHolder> {


    private List<HHDUserPointTaskListItemBean> items;
    private OnItemLongClickListener listener;
    public RewardPointTaskAdapter(List<HHDUserPointTaskListItemBean> items){
        this.items = items;
    }


    @Override
    public void onBindViewHolder(RewardPointTaskViewHolder holder, int position) {
        holder.bind(items.get(position));
        View itemView = holder.itemView;
        // The listener is read at bind time. Rows bound before setOnItemClickListener get no click
        // handler until they are bound again.
        if (listener != null){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time, so the
                    // reported index follows any later moves of the row.
                    int adapterPosition = holder.getLayoutPosition();
                    listener.onItemLongClick(itemView,adapterPosition);
                }
            });
        }
    }

    @Override
    public RewardPointTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_point_task,parent,false);
        return new RewardPointTaskViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RewardPointTaskViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView,subtitleView;
        public ImageView iconView;
        public RewardPointTaskViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_reward_point_task_title);
            subtitleView = itemView.findViewById(R.id.item_reward_point_task_subtitle);
            iconView = itemView.findViewById(R.id.item_reward_point_task_icon);
            TextView operateButton = itemView.findViewById(R.id.item_reward_point_task_operate_button);

        }

        /**
         * Type 0 picks the fulfill-info icon. Every other type value, including negatives, picks
         * the car-info icon.
         */
        public void bind(HHDUserPointTaskListItemBean itemBean) {
            titleView.setText(itemBean.getName());
            subtitleView.setText(itemBean.getPoint());
            if (itemBean.getType() == 0){
                iconView.setImageResource(R.mipmap.reward_point_fulfill_info);
            }else {
                iconView.setImageResource(R.mipmap.reward_point_add_car_info);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<HHDUserPointTaskListItemBean> list) {
        // The new list is stored by reference. The notify call makes every row rebind against it
        // and recompute the count.
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Only affects rows bound after this call, since onBindViewHolder is where the click handler
     * gets attached.
     */
    public  void setOnItemClickListener(OnItemLongClickListener listener){
        this.listener = listener;
    }

}
