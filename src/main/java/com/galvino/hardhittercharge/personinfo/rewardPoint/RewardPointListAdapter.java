/*
 * Shows a user's reward-point history in a RecyclerView. The adapter keeps the list it was given
 * and inflates one item layout per row. It hands each entry to its view holder, which turns the
 * entry's numeric source code into a fixed title and a sign, formats the acquire time, and colors
 * the signed point value.
 */
package com.galvino.hardhittercharge.personinfo.rewardPoint;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.bean.personInfo.HHDUserRewardPointListBean;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.qdjyjt.charge.R;

import java.util.List;

public class RewardPointListAdapter extends RecyclerView.Adapter<RewardPointListAdapter.RewardPointListViewHolder> {


    /**
     * Stored by reference, not copied. Row count and binding both read this list, so changes made
     * to it appear after a notify call.
     */
    private List<HHDUserRewardPointListBean.HHDUserRewardPointItemBean> items;
    public RewardPointListAdapter(List<HHDUserRewardPointListBean.HHDUserRewardPointItemBean> list){
        this.items = list;
    }

    @Override
    public void onBindViewHolder(RewardPointListViewHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount, so get stays in range as long as
        // the list is not changed without a notify.
        holder.bind(items.get(position));
    }

    @Override
    public RewardPointListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_point_list,parent,false);
        return new RewardPointListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up the three TextViews once per inflated row, so bind does not search the view tree
     * each time the holder is recycled.
     */
    static class RewardPointListViewHolder extends RecyclerView.ViewHolder{

        private  TextView titleView;
        private  TextView subtitleView;
        private  TextView valueView;

        public RewardPointListViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_reward_point_list_title);
            subtitleView = itemView.findViewById(R.id.item_reward_point_list_subtitle);
            valueView = itemView.findViewById(R.id.item_reward_point_list_value);
        }


        /**
         * Sets all three views on every call, because a recycled holder still shows the previous
         * row's text and color.
         */
        public  void bind(HHDUserRewardPointListBean.HHDUserRewardPointItemBean bean){
            int source = bean.getSource();
            String symbol = "";
            String title = "";
            // Codes 101 to 104 fall through to one shared title. A code not listed here leaves
            // both title and symbol empty, so the row shows a blank title and the bare number.
            switch (source){
                case 101:
                case 102:
                case 103:
                case 104:
                    title = "充电赠送";
                    symbol = "+";
                    break;
                case 201:
                    title = "签到送积分";
                    symbol = "+";
                    break;
                case 301:
                    title = "完善个人信息";
                    symbol = "+";
                    break;
                case 302:
                    title = "完善车辆信息";
                    symbol = "+";
                    break;
                case 401:
                    title = "充值抵扣";
                    symbol = "-";
                    break;
                case 402:
                    title = "退款返还";
                    symbol = "+";
                    break;
                case 403:
                    title = "取消支付";
                    symbol = "+";
                    break;
                case 801:
                    title = "积分过期";
                    symbol = "-";
                    break;
                case 900:
                    title = "平台赠送";
                    symbol = "+";
                    break;
                case 0:
                    title = "未知来源";
                    symbol = "+";
                    break;
            }
            this.titleView.setText(title);

            // acquireTime is treated as seconds. Multiplying by the long literal 1000L does the
            // arithmetic in long, so 1,700,000,000 becomes 1,700,000,000,000 milliseconds instead
            // of overflowing an int.
            String time = TimeUtil.formatDateTime(bean.getAcquireTime() * 1000L);
            this.subtitleView.setText(time);

            String value = symbol + String.valueOf(bean.getRecordPoints());
            this.valueView.setText(value);
            // Only a "+" symbol gets the dark gray. Both "-" and the empty symbol from an unlisted
            // source get the red color.
            int color = symbol.equals("+")?Color.parseColor("#333333"):Color.parseColor("#F15432");
            this.valueView.setTextColor(color);
        }

    }




    /**
     * Rebinds every row at once, which is why the lint warning about notifyDataSetChanged is
     * suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refresh(List<HHDUserRewardPointListBean.HHDUserRewardPointItemBean> collect) {
        notifyDataSetChanged();
    }
}
