/*
 * Shows claimable coupons in a RecyclerView, choosing one of three layouts by coupon type, and
 * draws how much of each coupon's quantity has been claimed, as a percentage and as a bar.
 * updateCoupons copies the given beans into the adapter's own list and redraws everything. Until
 * it first runs the list is null and getItemCount reports zero. getItemViewType maps type codes to
 * layouts, onCreateViewHolder inflates them, and GetCouponViewHolder.bind fills in the price and
 * progress. Row clicks go to the optional listener.
 */
package com.galvino.hardhittercharge.personinfo.coupon;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.personInfo.HHDGetCouponListItemBeen;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.util.SpanTextUtil;
import com.galvino.hardhittercharge.util.StringUtils;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

public class GetCouponAdapter extends RecyclerView.Adapter<GetCouponAdapter.GetCouponViewHolder> {

    private List<HHDGetCouponListItemBeen.HHDGetCouponItemBeen> coupons;
    private OnItemLongClickListener listener;

    public GetCouponAdapter(BaseActivity activity) {
    }

    @Override
    public void onBindViewHolder(GetCouponViewHolder holder, int position) {
        // A fresh click listener is attached on each bind while a listener is set. The position is
        // read when the row is clicked, so it reflects the row's current place in the list.
        holder.bind(coupons.get(position));
        View itemView = holder.itemView;
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(itemView, pos);
                }
            });
        }
    }

    @Override
    public GetCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // 满减
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_coupon_full_subtract, parent, false);
            return new GetCouponViewHolder(view);
        } else if (viewType == 1) {
            // 折扣
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_coupon_discount, parent, false);
            return new GetCouponViewHolder(view);
        } else if (viewType == 2) {
            // 无门槛
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_coupon_without_threshold, parent, false);
            return new GetCouponViewHolder(view);

        }
        // Used for any view type other than 0, 1 or 2, with the same layout as view type 0.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_coupon_full_subtract, parent, false);
        return new GetCouponViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateCoupons(List<HHDGetCouponListItemBeen.HHDGetCouponItemBeen> beens) {
        // Reuses the adapter's list when one exists and otherwise copies into a new ArrayList.
        // Either way, the caller's list object is never stored here.
        if (coupons != null) {
            coupons.clear();
            coupons.addAll(beens);
        } else {
            coupons = new ArrayList<>(beens);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list is null until the first updateCoupons call.
        if (coupons == null) {
            return 0;
        }
        return coupons.size();
    }

    @Override
    public int getItemViewType(int position) {
        HHDGetCouponListItemBeen.HHDGetCouponItemBeen coupon = coupons.get(position);
        // Type codes outside 1 to 3 map to view type 0.
        if (coupon.getType() == 1) {
            // 满减
            return 0;
        } else if (coupon.getType() == 2) {
            // 折扣
            return 1;
        } else if (coupon.getType() == 3) {
            // 无门槛
            return 2;
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemLongClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    static class GetCouponViewHolder extends RecyclerView.ViewHolder {

        private TextView priceView;
        private TextView nameView;
        private TextView progressTextView;
        private View progressView;

        public GetCouponViewHolder(View view) {
            super(view);

            priceView = view.findViewById(R.id.item_get_coupon_price_text_view);
            nameView = view.findViewById(R.id.item_get_coupon_name_text_view);
            progressTextView = view.findViewById(R.id.item_get_coupon_progress_text_view);
            progressView = view.findViewById(R.id.item_get_coupon_progress_content_view);
            TextView receiveText = view.findViewById(R.id.item_get_coupon_receive_text);
        }

        public static int dpToPx(int dp) {
            // Uses the system display density and adds 0.5 to round to the nearest pixel: 10 dp at
            // density 2.75 gives 27.5 + 0.5 = 28 px.
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }

        @SuppressLint("SetTextI18n")
        public void bind(HHDGetCouponListItemBeen.HHDGetCouponItemBeen coupon) {
            // Only type 2 coupons write to the name view, with text built from the use-condition
            // amount.
            if (coupon.getType() == 2) {
                // 折扣
                String info = "最高抵扣" + coupon.getUseCondition() + "元";
                nameView.setText(info);
            }

            String priceText = StringUtils.formatAmount(String.valueOf(coupon.getAmount()));
            priceView.setText(priceText);
            // Uses the same length-to-size steps as the selection list: "100" has 3 characters,
            // passes the >2 test, and gets size 27.
            int size = 0;
            if (priceText.length() > 6) {
                size = 13;
            } else if (priceText.length() > 5) {
                size = 16;
            } else if (priceText.length() > 4) {
                size = 19;
            } else if (priceText.length() > 3) {
                size = 23;
            } else if (priceText.length() > 2) {
                size = 27;
            } else if (priceText.length() > 1) {
                size = 33;
            } else if (priceText.length() > 0) {
                size = 38;
            }
            if (coupon.getType() == 2) {
                SpanTextUtil.setTextWithSizeSpan(priceText, priceView, size, "折", -1, SpanTextUtil.SpanPosition.REAR);
            } else {
                SpanTextUtil.setTextWithSizeSpan(priceText, priceView, size, "¥", -1, SpanTextUtil.SpanPosition.FORE);
            }

            // A zero quantity skips the division. The bar is hidden and the percentage text is
            // cleared.
            if (coupon.getQuantity() == 0) {
                progressView.setVisibility(View.INVISIBLE);
                progressTextView.setText("");
            } else {
                // For example, 35 claimed out of 100 gives 0.35, so the text reads 35% and counts
                // = (int)(0.35 * 70) = 24, making the bar 24 dp wide. A full claim reaches 70 dp.
                float progress = coupon.getReceivedQuantity() / (float) coupon.getQuantity();
                progressTextView.setText("已领取" + (int) (progress * 100) + "%");
                int counts = (int) (progress * 70.0);
                // When less than 1/70 has been claimed the bar is hidden rather than sized to zero
                // width. For example, 1 of 100 gives (int)0.7 = 0.
                if (counts == 0) {
                    progressView.setVisibility(View.INVISIBLE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
                    layoutParams.width = dpToPx(counts);
                    progressView.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
