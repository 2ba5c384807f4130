/*
 * RecyclerView adapter that lists title and value rows from HHDUserInfoListBean items. It keeps
 * the list reference given to its constructor, so callers change that list and then call refresh
 * to rebind every row. onCreateViewHolder inflates item_userinfo_list, and the holder's bind sets
 * the texts and the right-hand icon. An optional listener set through setItemClickListener gets a
 * plain tap through its onItemLongClick method.
 */
package com.galvino.hardhittercharge.personinfo.userinfo;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.personInfo.HHDUserInfoListBean;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.qdjyjt.charge.R;

import java.util.List;

public class UserInfoAdapter extends RecyclerView.Adapter<UserInfoAdapter.UserInfoViewHolder> {

	private List<HHDUserInfoListBean> items;
	private OnItemLongClickListener itemClickListener;

	public UserInfoAdapter(List<HHDUserInfoListBean> items, BaseActivity mContext) {
		this.items = items;
	}

	@Override
	public void onBindViewHolder(final UserInfoViewHolder holder, int position) {
		HHDUserInfoListBean userInfo = items.get(position);
		holder.bind(userInfo);
		final View itemView = holder.itemView;
		// The listener is read at bind time, so rows bound before setItemClickListener get no
		// click handler until they are bound again, for example through refresh.
		if (itemClickListener != null)
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is read from the holder when the tap happens, not captured at
					// bind, so it matches the row's current place in the layout.
					int position = holder.getLayoutPosition();
					itemClickListener.onItemLongClick(itemView, position);
				}
			});
	}

	@Override
	public UserInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userinfo_list, parent, false);
		return new UserInfoViewHolder(view);
	}

	@SuppressLint("NotifyDataSetChanged")
	public void refresh() {
		// Rebinds every visible row, since no item ranges are reported.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void setItemClickListener(OnItemLongClickListener listener) {
		this.itemClickListener = listener;
	}

	static class UserInfoViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView, valueView;
		public ImageView arrowView;

		public UserInfoViewHolder(View itemView) {
			super(itemView);
			this.titleView = itemView.findViewById(R.id.user_info_item_title);
			this.valueView = (TextView) itemView.findViewById(R.id.user_info_item_value);
			this.arrowView = itemView.findViewById(R.id.user_info_arrow_img);
		}

		public void bind(HHDUserInfoListBean item) {
			this.titleView.setText(item.getTitle());
			this.valueView.setText(item.getValue());
			// Only the row titled "姓名" (name) gets the edit icon, and every other row gets the
			// grey arrow.
			if (item.getTitle().equals("姓名"))
				this.arrowView.setImageResource(R.drawable.icon_edit_name);
			else
				this.arrowView.setImageResource(R.drawable.icon_arrow_right_gray);
		}
	}
}
