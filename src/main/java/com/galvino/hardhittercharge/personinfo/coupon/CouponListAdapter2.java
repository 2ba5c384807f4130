/*
 * Shows a list of coupon beans in a RecyclerView, with one of three item layouts per coupon type,
 * and lets each card expand to show where the coupon can be used. getItemViewType maps the bean's
 * type code 1, 2 or 3 to view type 0, 1 or 2, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the bean to CouponListViewHolder.bind, which fills in the price, dates,
 * number, selection icon and usage text. The expanded flag is stored on the bean itself, so it
 * survives holder recycling and bind restores it. The activity given through setContext feeds
 * every dp-to-pixel conversion in bind. setData only swaps the list and leaves the redraw to
 * refresh.
 */
package com.galvino.hardhittercharge.personinfo.coupon;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.personInfo.HHDCouponListItemBeen;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.util.DensityUtils;
import com.galvino.hardhittercharge.util.SpanTextUtil;
import com.galvino.hardhittercharge.util.StringUtils;
import com.qdjyjt.charge.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponListAdapter2 extends RecyclerView.Adapter<CouponListAdapter2.CouponListViewHolder> {

    private OnItemLongClickListener itemClickListener;
    private List<HHDCouponListItemBeen.HHDCouponItemBeen> coupons;
    private int layoutMode = 0;

    /**
     * Context for DensityUtils.dip2px in bind; it stays null until setContext is called, so set it
     * before rows are bound.
     */
    private BaseActivity activity;

    public CouponListAdapter2(List<HHDCouponListItemBeen.HHDCouponItemBeen> coupons, int layoutMode) {
        this.coupons = coupons;
        this.layoutMode = layoutMode;
    }

    @Override
    public void onBindViewHolder(CouponListViewHolder holder, int position) {
        // A new click listener is attached on each bind while a listener is set. The position is
        // read with getLayoutPosition at click time rather than captured here, so it matches the
        // row's current place after items move.
        holder.bind(coupons.get(position), layoutMode, activity);
        View itemView = holder.itemView;
        if (itemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    // A plain click is reported through the long-click callback, with the clicked
                    // row view and its current position.
                    itemClickListener.onItemLongClick(itemView, pos);
                }
            });
        }
    }

    @Override
    public CouponListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType comes from getItemViewType, which only returns 0, 1 or 2, so exactly one of
        // these branches inflates a view.
        if (viewType == 0) {
            // 满减
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_coupon_full_subtract, parent, false);
        } else if (viewType == 1) {
            // 折扣
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_coupon_discount, parent, false);
        } else if (viewType == 2) {
            // 无门槛
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_coupon_without_threshold, parent, false);
        }
        return new CouponListViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        // Redraws every row. Nothing else in this adapter notifies the RecyclerView, so this is
        // the step that makes setData or in-place bean changes visible.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public int getItemViewType(int position) {
        HHDCouponListItemBeen.HHDCouponItemBeen coupon = coupons.get(position);
        // Type codes outside 1 to 3 fall through to view type 0 and get the type-1 layout.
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

    public void setContext(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces only the list reference; call refresh afterwards so the RecyclerView picks up the
     * new items and count.
     */
    public void setData(List<HHDCouponListItemBeen.HHDCouponItemBeen> coupons) {
        this.coupons = coupons;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holds the child views of one coupon row. They are looked up once when the row is created, so
     * bind can reuse them for whichever coupon the row shows next.
     */
    static class CouponListViewHolder extends RecyclerView.ViewHolder {

        CardView backgroundView;

        TextView descriptionView;
        TextView timeView;
        TextView infoView;
        TextView priceView;
        TextView numberView;

        ImageView selectedImage;

        LinearLayout detailView;
        TextView detailContentView;

        ImageView arrowImage;

        public CouponListViewHolder(View view) {
            super(view);
            backgroundView = view.findViewById(R.id.item_coupon_list_background_view);

            descriptionView = view.findViewById(R.id.item_coupon_list_discription);
            timeView = view.findViewById(R.id.item_coupon_list_time);
            infoView = view.findViewById(R.id.item_coupon_list_info);
            priceView = view.findViewById(R.id.item_coupon_list_price);
            numberView = view.findViewById(R.id.item_coupon_list_number);

            selectedImage = view.findViewById(R.id.icon_coupon_selected_image_view);

            detailView = view.findViewById(R.id.item_coupon_list_detail_view);
            detailContentView = view.findViewById(R.id.item_coupon_list_detail_content_view);
            arrowImage = view.findViewById(R.id.imageview_arrow_down);
        }

        @SuppressLint("SimpleDateFormat")
        public static String formatTime(long timestamp) {
            // The timestamp is in seconds and is multiplied by 1000 to get the milliseconds Date
            // expects. It is printed in the device's default time zone.
            Date date = new Date(timestamp * 1000L);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            return simpleDateFormat.format(date);
        }

        @SuppressLint("SetTextI18n")
        public void bind(final HHDCouponListItemBeen.HHDCouponItemBeen coupon, int layoutMode, BaseActivity activity) {
            if (coupon.getType() == 2) {
                // 折扣
                infoView.setVisibility(View.VISIBLE);
                String info = "最高抵扣" + coupon.getUseCondition() + "元";
                infoView.setText(info);
                // The text shrinks as the limit grows: a limit of 500 is above 100 but not above
                // 10000, so it is shown at size 10.
                if (coupon.getUseCondition() > 10000) {
                    infoView.setTextSize(8);
                } else if (coupon.getUseCondition() > 100) {
                    infoView.setTextSize(10);
                } else {
                    infoView.setTextSize(12);
                }
            } else {
                // INVISIBLE rather than GONE keeps the row's layout space for coupons that are not
                // type 2.
                infoView.setVisibility(View.INVISIBLE);
            }

            String priceText = StringUtils.formatAmount(String.valueOf(coupon.getAmount()));
            priceView.setText(priceText);
            // The font size follows the length of the formatted price, and longer text is smaller.
            // For example, "12.5" has 4 characters, fails the >4 test and passes >3, so it gets
            // 23. An empty string leaves the size at 0.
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
            // Type 2 prices get 折 after the number; all other types get ¥ before it. Both are
            // passed to SpanTextUtil with the size chosen above.
            if (coupon.getType() == 2) {
                SpanTextUtil.setTextWithSizeSpan(priceText, priceView, size, "折", -1, SpanTextUtil.SpanPosition.REAR);
            } else {
                SpanTextUtil.setTextWithSizeSpan(priceText, priceView, size, "¥", -1, SpanTextUtil.SpanPosition.FORE);
            }

            descriptionView.setText(coupon.getName());
            String timeInfo = formatTime(coupon.getCouponBeginTime()) + " - " + formatTime(coupon.getCouponEndTime());
            timeView.setText(timeInfo);
            numberView.setText("NO." + coupon.getCouponId());

            // A disabled coupon is drawn at 30% opacity and its selection icon is hidden. The icon
            // image is still chosen below in either case.
            if (coupon.getEnable()) {
                selectedImage.setVisibility(View.VISIBLE);
                itemView.setAlpha(1);
            } else {
                selectedImage.setVisibility(View.INVISIBLE);
                itemView.setAlpha(0.3f);
            }

            if (coupon.getSelected()) {
                selectedImage.setImageResource(R.drawable.icon_coupon_selected);
            } else {
                selectedImage.setImageResource(R.drawable.icon_coupon_unselected);
            }

            String stationScope;

            // Scope type 1 shows a fixed all-stations text; any other value shows the coupon's own
            // scope string under the same heading.
            if (coupon.getStationScopeType() == 1) {
                stationScope = "使用说明:\n适用于全部场站";
            } else {
                stationScope = "使用说明:\n" + coupon.getStationScope();
            }
            detailContentView.setText(stationScope);

            // The listener is replaced on each bind, so it always toggles the coupon the row
            // currently shows. Each toggle flips the flag on the bean and builds fresh card
            // params: 112 dp tall, with margins of 20, 10 and 70 dp. The bottom margin is 0 dp
            // when expanded and 10 dp when collapsed, and the card is pinned to the parent and
            // above the detail view.
            arrowImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coupon.setExpand(!coupon.getExpand());
                    // constraint value 0 refers to the parent
                    if (coupon.getExpand()) {
                        detailView.setVisibility(View.VISIBLE);
                        int height = DensityUtils.dip2px(activity, 112);
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                        int l = DensityUtils.dip2px(activity, 20);
                        int t = DensityUtils.dip2px(activity, 10);
                        int r = DensityUtils.dip2px(activity, 70);
                        int b = DensityUtils.dip2px(activity, 0);
                        layoutParams.setMargins(l, t, r, b);
                        layoutParams.topToTop = 0;
                        layoutParams.startToStart = 0;
                        layoutParams.endToEnd = 0;
                        layoutParams.bottomToTop = R.id.item_coupon_list_detail_view;
                        backgroundView.setLayoutParams(layoutParams);
                    } else {
                        detailView.setVisibility(View.GONE);
                        int height = DensityUtils.dip2px(activity, 112);
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                        int l = DensityUtils.dip2px(activity, 20);
                        int t = DensityUtils.dip2px(activity, 10);
                        int r = DensityUtils.dip2px(activity, 70);
                        int b = DensityUtils.dip2px(activity, 10);
                        layoutParams.setMargins(l, t, r, b);
                        layoutParams.topToTop = 0;
                        layoutParams.startToStart = 0;
                        layoutParams.endToEnd = 0;
                        layoutParams.bottomToTop = R.id.item_coupon_list_detail_view;
                        backgroundView.setLayoutParams(layoutParams);
                    }
                }
            });

            // Restores the detail view for this coupon's stored expand state, since the holder may
            // last have shown a different coupon. The card's bottom margin is restored as well: 0 dp
            // while expanded, 10 dp when collapsed.
            ConstraintLayout.LayoutParams cardParams = (ConstraintLayout.LayoutParams) backgroundView.getLayoutParams();
            // The detail view's visibility and the card's bottom margin must both match the stored
            // flag; otherwise a recycled row would keep the previous coupon's expanded look.
            if (coupon.getExpand()) {
                detailView.setVisibility(View.VISIBLE);
                cardParams.bottomMargin = 0;
            } else {
                detailView.setVisibility(View.GONE);
                cardParams.bottomMargin = DensityUtils.dip2px(activity, 10);
            }
            // Setting the same params object again makes the card lay itself out with the changed
            // margin.
            backgroundView.setLayoutParams(cardParams);
        }
    }
}
