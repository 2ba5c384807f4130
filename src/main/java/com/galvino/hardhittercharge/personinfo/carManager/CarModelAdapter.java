/*
 * Lists car models in a RecyclerView, one row per entry. Each row shows the model name and its
 * group name. The list is used as given, and refreshList redraws every row after it changes. Row
 * clicks go to the OnItemLongClickListener with the row's layout position, but only for rows bound
 * after the listener was set.
 */
package com.galvino.hardhittercharge.personinfo.carManager;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.bean.personInfo.HHDSelectCarModelBean;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.qdjyjt.charge.R;

import java.util.List;

public class CarModelAdapter extends RecyclerView.Adapter<CarModelAdapter.CarModelViewHolder> {

    /**
     * Held by reference; the adapter never changes it, and getItemCount reads its current size.
     */
    private List<HHDSelectCarModelBean.HHDCarModelBean> models;

    public CarModelAdapter(List<HHDSelectCarModelBean.HHDCarModelBean> models) {
        this.models = models;
    }

    @Override
    public CarModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局并创建 ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_car_model, parent, false);
        return new CarModelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CarModelViewHolder holder, int position) {
        HHDSelectCarModelBean.HHDCarModelBean model = models.get(position);

        holder.bind(model);

        View view = holder.itemView;
        // Evaluated at bind time; rows bound before setOnItemClickListener stay without a click
        // handler until they are bound again.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The position comes from the holder when clicked, so it follows the row if
                    // the list has moved.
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
        return models.size();
    }

    static class CarModelViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView modelNameView;
        private TextView groupNameView;

        public CarModelViewHolder(View itemView) {
            super(itemView);
            // 初始化 ViewHolder 中的 View
            imageView = itemView.findViewById(R.id.car_image_view);
            modelNameView = itemView.findViewById(R.id.car_model_name);
            groupNameView = itemView.findViewById(R.id.car_model_group_name);
        }

        /**
         * Only the two text views are set from the model.
         */
        public void bind(HHDSelectCarModelBean.HHDCarModelBean model) {
            modelNameView.setText(model.getModelName());
            groupNameView.setText(model.getModelGroup());
        }
    }

    private OnItemLongClickListener listener;

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }
}
