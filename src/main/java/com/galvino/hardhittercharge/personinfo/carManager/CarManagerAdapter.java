/*
 * Shows the user's vehicles in a RecyclerView, one row per list entry. Each row shows the car
 * image, the province prefix joined to the plate number, the model name, and an audit status
 * worked out from needVerified and status. Only the last row shows an extra spacer view. Clicks
 * are forwarded to the registered OnItemLongClickListener with the row's current layout position.
 * The activity set through setActivity is used as the Glide context.
 */
package com.galvino.hardhittercharge.personinfo.carManager;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.personInfo.HHDCarManagerListBean;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.util.PlateCodeMap;
import com.qdjyjt.charge.R;

import java.util.List;

public class CarManagerAdapter extends RecyclerView.Adapter<CarManagerAdapter.CarManagerViewHolder> {

    /**
     * Used as given, not copied; after changing it the owner calls refreshList so the rows match.
     */
    private List<HHDCarManagerListBean.HHDCarManagerListItemBean> cars;
    private BaseActivity activity;

    public CarManagerAdapter(List<HHDCarManagerListBean.HHDCarManagerListItemBean> cars) {
        this.cars = cars;
    }

    @Override
    public CarManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局并创建 ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_manager, parent, false);
        return new CarManagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CarManagerViewHolder holder, int position) {

        HHDCarManagerListBean.HHDCarManagerListItemBean car = cars.get(position);

        // isLast is true only for the final index; for example, with 3 cars only position 2 shows
        // the spacer.
        holder.bind(car, activity, position == (cars.size() - 1));

        View view = holder.itemView;
        // Checked at bind time, so the listener has to be set before rows are bound.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Read at click time so the position matches the row's current place in the
                    // list.
                    int lastPositin = holder.getLayoutPosition();
                    listener.onItemLongClick(view, lastPositin);
                }

            });
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshList() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    static class CarManagerViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView plateNumberView;
        private TextView modelNameView;
        private TextView statusView;
        private TextView reasonView;
        private ImageView authSwitch;
        private View spaceView;

        public CarManagerViewHolder(View itemView) {
            super(itemView);
            // 初始化 ViewHolder 中的 View
            image = itemView.findViewById(R.id.item_car_manager_image);
            plateNumberView = itemView.findViewById(R.id.item_car_manager_number);
            modelNameView = itemView.findViewById(R.id.item_car_manager_name);
            statusView = itemView.findViewById(R.id.item_car_manager_status);
            reasonView = itemView.findViewById(R.id.item_car_manager_reason);
            authSwitch = itemView.findViewById(R.id.auth_switch);
            spaceView = itemView.findViewById(R.id.item_car_manager_space);
        }

        @SuppressLint("SetTextI18n")
        public void bind(HHDCarManagerListBean.HHDCarManagerListItemBean car, BaseActivity activity, Boolean isLast) {

            Glide.with(activity).load(car.getImgUrl()).placeholder(R.drawable.n_charging_info_bbg).into(image);
            // The province text from PlateCodeMap for the car's provinceCode is placed in front of
            // the plate.
            plateNumberView.setText(PlateCodeMap.getProvince(car.getProvinceCode()) + car.getLicensePlate());
            modelNameView.setText(car.getModelName());
            // Holders are recycled, so the switch (hidden, disabled) and the reason line (gone)
            // are reset on every bind; only the branches below show them again.
            authSwitch.setVisibility(View.INVISIBLE);
            authSwitch.setEnabled(false);
            reasonView.setVisibility(View.GONE);

            // Status codes: 0 shows "under review", 1 shows "certified", 2 shows "certification
            // failed" and makes the audit reason visible with the text from getAuditMind.
            if (car.getNeedVerified() == 1) { //需要审核


                if (car.getStatus() == 0) {
                    statusView.setText("审核中");

                }

                if (car.getStatus() == 1) {
                    statusView.setText("已认证");

                }

                if (car.getStatus() == 2) {
                    statusView.setText("认证失败");
                    reasonView.setVisibility(View.VISIBLE);
                    reasonView.setText(car.getAuditMind());

                }
            } else { //不需要审核
                // Cars that need no audit show the "go certify" prompt; the switch becomes visible
                // but stays disabled from the reset above.
                statusView.setText("去认证");
                authSwitch.setVisibility(View.VISIBLE);


            }




            // Both branches set the spacer explicitly, because a recycled holder may have been the
            // last row before.
            if (isLast) {
                spaceView.setVisibility(View.VISIBLE);
            } else {
                spaceView.setVisibility(View.GONE);
            }
        }


    }

    private OnItemLongClickListener listener;

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }
}
