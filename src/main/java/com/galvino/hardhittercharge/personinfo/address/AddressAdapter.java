/*
 * Shows the user's saved addresses in a RecyclerView, one row per element of the list given to the
 * constructor. The adapter keeps that list by reference, so the owning screen changes it and then
 * calls refresh to redraw. Each bind fills the row through the view holder and then passes the row
 * view and its position to the registered listener, which attaches the row's button handlers.
 * setActivity has to be called before the first bind, because the holder uses that activity for
 * drawables and dp conversion.
 */
package com.galvino.hardhittercharge.personinfo.address;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.personInfo.HHDAddressManagerListBean;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.util.DensityUtils;
import com.qdjyjt.charge.R;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    /**
     * Shared with the owning screen, and getItemCount and onBindViewHolder read it directly, so
     * changes to it appear only after refresh.
     */
    private List<HHDAddressManagerListBean.HHDAddressItemBean> addresses;
    private OnItemClickListener itemChildListener;
    /**
     * Used by bind for getDrawable and dp-to-pixel conversion, and it stays null until setActivity
     * is called.
     */
    private BaseActivity activity;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public AddressAdapter(List<HHDAddressManagerListBean.HHDAddressItemBean> addresses) {
        this.addresses = addresses;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        HHDAddressManagerListBean.HHDAddressItemBean currentItem = this.addresses.get(position);
        // The holder is filled before the listener runs, so the listener works on a row whose
        // views already show the current item.
        holder.bind(currentItem, this.activity);
        View view = holder.itemView;
        if (this.itemChildListener != null) {
            // This runs on every bind, not on a tap. Handlers the listener attaches capture this
            // position and keep it until the row is bound again.
            this.itemChildListener.onItemClick(view, position);
        }
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent
        // still supplies the layout params.
        View view = layoutInflater.inflate(R.layout.item_address_list, parent, false);
        return new AddressViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        // Every row is redrawn because the owner replaces the whole list contents at once, so
        // there is no smaller set of changes to report.
        this.notifyDataSetChanged();
    }

    public void setItemChildClickListener(OnItemClickListener listener) {
        this.itemChildListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.addresses.size();
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        private TextView tagView;
        private TextView nameView;
        private TextView phoneView;
        private TextView addressView;
        private ImageView defaultIcon;
        private TextView tipView;
        /**
         * This is the tag background from the inflated layout, saved once. A recycled row that
         * last showed a home or company tag can then be reset for any other label.
         */
        private Drawable tagDefaultBackground;

        public AddressViewHolder(View view) {
            super(view);
            tagView = (TextView) view.findViewById(R.id.address_manager_item_tag);
            tagDefaultBackground = tagView.getBackground();
            nameView = (TextView) view.findViewById(R.id.address_manager_item_name);
            phoneView = (TextView) view.findViewById(R.id.address_manager_item_phone);
            addressView = (TextView) view.findViewById(R.id.address_manager_item_address);
            tipView = (TextView) view.findViewById(R.id.address_manager_item_tip);
            defaultIcon = (ImageView) view.findViewById(R.id.address_manager_item_set_default);
            Button delButton = (Button) view.findViewById(R.id.address_manager_item_delete);
            Button editButton = (Button) view.findViewById(R.id.address_manager_item_edit);
        }

        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
        public void bind(HHDAddressManagerListBean.HHDAddressItemBean item, BaseActivity activity) {
            // The name's start margin depends on whether the tag is shown. It is 6dp after a
            // visible tag and 22dp when the tag is gone. For example, an item with an empty label
            // hides the tag and places the name 22dp from the start.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.nameView.getLayoutParams();
            if (!TextUtils.isEmpty(item.getLabel())) {
                this.tagView.setVisibility(View.VISIBLE);
                this.tagView.setText(item.getLabel());
                layoutParams.setMarginStart(DensityUtils.dpToPx(activity, 6.0F));
                // Two fixed label values select the home and company backgrounds. Any other
                // non-empty label falls back to the saved layout background.
                if (item.getLabel().equals("家")) {
                    this.tagView.setBackground(activity.getDrawable(R.drawable.background_address_tag_home));
                } else if (item.getLabel().equals("公司")) {
                    this.tagView.setBackground(activity.getDrawable(R.drawable.background_address_tag_company));
                } else {
                    this.tagView.setBackground(tagDefaultBackground);
                }
            } else {
                this.tagView.setVisibility(View.GONE);
                layoutParams.setMarginStart(DensityUtils.dpToPx(activity, 22.0F));
            }
            // Setting the params again is what makes the changed margin take effect on the next
            // layout pass.
            this.nameView.setLayoutParams(layoutParams);
            // Only a flag of exactly 1 marks the default address. Any other value shows the
            // unselected icon and the prompt to make it the default.
            if (item.getDefaultFlag() == 1) {
                this.defaultIcon.setImageResource(R.drawable.select_yes);
                tipView.setText("已设为默认地址");
            } else {
                this.defaultIcon.setImageResource(R.drawable.select_no);
                tipView.setText("设为默认地址");
            }
            this.nameView.setText(item.getConsignee());
            this.phoneView.setText(item.getPhone());
            // The two address parts are joined with no separator.
            this.addressView.setText(item.getAddressInfo() + item.getAddressMore());
        }
    }
}
