/*
 * Shows a user's coupons in a RecyclerView, one row per coupon, using one of three layouts picked
 * by coupon type and styled for the tab the list sits on. When rows are created, displayState 3
 * turns each one grey and 2 fades it to 30% opacity; in bind, only state 1 leaves the use button
 * visible. The owner passes the list and the state to the constructor, and must call setActivity
 * before rows bind because card sizing converts dp through it. setCoupons swaps in new data. Each
 * bind fills the holder's views from its coupon, then calls the optional bind listener so the
 * owner can hook up views inside the row. A row's expanded state is stored on the coupon bean, so
 * it survives recycling.
 */
package com.galvino.hardhittercharge.personinfo.coupon;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.personInfo.HHDCouponListItemBeen;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.util.DensityUtils;
import com.galvino.hardhittercharge.util.SpanTextUtil;
import com.galvino.hardhittercharge.util.StringUtils;
import com.qdjyjt.charge.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder> {

    /**
     * Shared with the caller: setCoupons empties the previous list in place, and getItemViewType
     * and onBindViewHolder index into it by adapter position.
     */
    private List<HHDCouponListItemBeen.HHDCouponItemBeen> coupons;


    /**
     * Fixed when the adapter is built. It is read when rows are created, for the grey or faded
     * look, and passed to every bind, where it sets the use button and the card's right margin.
     */
    private int displayState = 0;

    /**
     * Despite its type, this listener is fired on plain taps of a whole row, not on long presses.
     */
    private OnItemLongClickListener itemClickListener;

    /**
     * Must be set before the first bind, because layoutCard needs it to convert dp to pixels.
     */
    private BaseActivity activity;

    public CouponListAdapter(List<HHDCouponListItemBeen.HHDCouponItemBeen> coupons, int state) {

        this.coupons = coupons;

        this.displayState = state;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;

        // viewType comes from getItemViewType, which only returns 0, 1 or 2. These pick the
        // full-reduction, discount and no-threshold layouts.
        if(viewType == 0 )
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list_full_subtract, parent, false);
        }
        else if (viewType == 1)
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list_discount, parent, false);
        }
        else if (viewType == 2)
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list_without_threshold, parent, false);
        }

        if (itemView != null) {

            // The look is applied once per created view, not on each bind. This works because
            // displayState never changes within an adapter, so a recycled row already has the
            // right look.
            if (displayState == 3) {
                // 将视图设置为灰色
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 turns every colour grey. Drawing the row into a hardware layer with
                // this paint filters the whole row, its children included.
                matrix.setSaturation(0);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                itemView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

            } else if(displayState == 2) {
                // 将视图透明度设置为30%
                itemView.setAlpha(0.3f);
            }
        }

        return new CouponViewHolder(itemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCoupons(List<HHDCouponListItemBeen.HHDCouponItemBeen> coupons) {
        if (this.coupons != null) {
            // The old list is emptied in place before it is dropped, so any other holder of that
            // list sees it empty. Passing the list already held here clears it first and leaves no
            // rows.
            this.coupons.clear();
        }

        this.coupons = coupons;
        // The whole list is refreshed, since the old and new lists are never compared.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        // The holder's views are filled first, so the bind listener below sees a row that already
        // shows this coupon.
        holder.bind(coupons.get(position),this.displayState,activity);

        View itemView = holder.itemView;

        if (itemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays right if rows have moved since binding.
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(itemView, position);
                }
            });
        }

        OnItemClickListener itemBindListener = this.itemBindListener;
        if(itemBindListener != null)
        {
            // Called on every bind with the bind-time position. Whatever the listener attaches to
            // child views is therefore redone for each coupon a recycled row shows.
            itemBindListener.onItemClick(itemView, position);
        }

    }
    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the server type to a layout: 1 gives 0, 2 gives 1 and 3 gives 2. Any other value
        // falls back to layout 0.
        HHDCouponListItemBeen.HHDCouponItemBeen coupon = coupons.get(position);

        if(coupon.getType() == 1)
        {
            //满减
            return 0;
        }
        else if (coupon.getType() == 2)
        {
            //折扣
            return 1;
        }
        else if (coupon.getType() == 3)
        {
            //无门槛
            return 2;
        }


        return 0;
    }

    /**
     * Holds the row's child views, looked up once in the constructor, and fills them for each
     * coupon it is bound to.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        // 卷的主体布局
        CardView cardView;

        LinearLayout useBackView;

        TextView descriptionText;

        TextView timeText;

        TextView infoText;

        TextView priceText;

        TextView numberText;

        LinearLayout detailView;

        TextView detailContentText;

        ImageView arrowImage;

        /**
         * Takes a Unix time in seconds; for example, 90 becomes 90000 ms. The result is formatted
         * in the device's default time zone, with a new formatter built on each call.
         */
        @SuppressLint("SimpleDateFormat")
        public static String formatTime(long seconds) {
            // 将秒转换为毫秒
            Date date = new Date(seconds * 1000);

            // 定义日期时间格式
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

            // 格式化日期时间
            return formatter.format(date);
        }

        @SuppressLint("SetTextI18n")
        public void bind(HHDCouponListItemBeen.HHDCouponItemBeen coupon, int status, BaseActivity activity) {

            // Only discount coupons (type 2) show the info line, which is built from useCondition.
            // Its font shrinks as that number grows: 50 stays at 12, 500 gets 10 and 20000 gets 8.
            if(coupon.getType() == 2)
            {
                infoText.setVisibility(View.VISIBLE);
                String info = "最高抵扣" + coupon.getUseCondition() + "元";
                infoText.setText(info);

                if(coupon.getUseCondition() > 10000 )
                {
                    infoText.setTextSize(8);
                }
                else if (coupon.getUseCondition() > 100 )
                {
                    infoText.setTextSize(10);
                }
                else
                {
                    infoText.setTextSize(12);
                }
            }
            else
            {
                // INVISIBLE rather than GONE, so the line keeps its space in the row.
                infoText.setVisibility(View.INVISIBLE);
            }

            String priceStr = StringUtils.formatPrice(String.valueOf(coupon.getAmount()));
            priceText.setText(priceStr);
            // The font size falls as the formatted price gets longer, from 38 for one character
            // down to 13 for seven or more. For example, "12.5" has 4 characters and gets 23. An
            // empty string leaves the size at 0.
            int fontSize = 0;
            if(priceStr.length() > 6)
            {
                fontSize = 13;
            }
            else if(priceStr.length() > 5)
            {
                fontSize = 16;
            }
            else if(priceStr.length() > 4)
            {
                fontSize = 19;
            }
            else if(priceStr.length() > 3)
            {
                fontSize = 23;
            }
            else if(priceStr.length() > 2)
            {
                fontSize = 27;
            }
            else if(priceStr.length() > 1)
            {
                fontSize = 33;
            }
            else if(priceStr.length() > 0)
            {
                fontSize = 38;
            }
            // Discount coupons get the 折 mark after the number; all other types get the ¥ mark
            // before it. Either mark is passed to SpanTextUtil along with the computed size and
            // white as the colour.
            if(coupon.getType() == 2)
            {
                SpanTextUtil.setTextWithSizeSpan(priceStr, priceText, fontSize,"折", Color.WHITE, SpanTextUtil.SpanPosition.REAR);
            }
            else
            {
                SpanTextUtil.setTextWithSizeSpan(priceStr, priceText, fontSize,"¥", Color.WHITE, SpanTextUtil.SpanPosition.FORE);
            }

            descriptionText.setText(coupon.getName());

            // Begin and end times arrive in seconds, and each one goes through formatTime.
            String time = formatTime(coupon.getCouponBeginTime())  + " - "  + formatTime(coupon.getCouponEndTime());
            timeText.setText(time);

            numberText.setText( "NO." + coupon.getCouponId());

            // Used and expired tabs hide the use button but keep its space. The card gets a fixed
            // 132dp height, 20dp left and 10dp top margins, a bottom margin of 0 when expanded and
            // 10dp when collapsed, a right margin of 20dp off the usable tab and 50dp on it, and
            // its bottom tied to the detail view.
            if(status!=1)// 表示不是显示可用优惠券
            {
                useBackView.setVisibility(View.INVISIBLE);
            }
            else
            {
                useBackView.setVisibility(View.VISIBLE);
            }
            // Runs on every bind, because a recycled row may still carry the card layout of a
            // coupon with a different expand state or tab.
            layoutCard(coupon.getExpand(), status, activity);

            String detailString = "使用说明:";

            // Scope type 1 means all stations. Any other type shows the server's scope text as it
            // is.
            if(coupon.getStationScopeType() == 1)
            {
                detailString += "\n适用于全部场站";
            }
            else
            {
                detailString += "\n" + coupon.getStationScope();
            }

            detailContentText.setText(detailString);

            // A new listener is set on each bind and captures this coupon, so a recycled row
            // toggles the coupon it now shows. The flag is written to the bean, so a row scrolled
            // away and back stays expanded.
            arrowImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    coupon.setExpand(!coupon.getExpand());

                    if(coupon.getExpand())
                    {
                        detailView.setVisibility(View.VISIBLE);

                        // The card is laid out again so its bottom margin follows the new state:
                        // 0dp when open and 10dp when shut.
                        layoutCard(true, status, activity);

                    }
                    else
                    {
                        detailView.setVisibility(View.GONE);

                        layoutCard(false, status, activity);
                    }
                }
            });

            // On bind, the detail view is set from the stored state; after that, only an arrow tap
            // changes it.
            if(coupon.getExpand())
            {
                detailView.setVisibility(View.VISIBLE);
            }
            else
            {
                detailView.setVisibility(View.GONE);
            }
        }

        /**
         * The card's fixed 132dp height, its margins for the expand state and the tab, and its
         * bottom tied to the detail view.
         */
        private void layoutCard(boolean expanded, int status, BaseActivity activity) {
            int marginHorizontalDp = 20; // 左边距
            int bottomMarginDp = expanded ? 0 : 10; // 底部边距（展开0dp，收起10dp）

            // 将dp转为px
            int height = DensityUtils.dpToPx(activity, 132);
            // New LayoutParams replace the card's whole set, so every margin and constraint the
            // card needs must be set again here.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height);

            // 设置边距（左右和底部为px单位）
            int marginHorizontal = DensityUtils.dpToPx(activity, marginHorizontalDp);
            int marginTop = DensityUtils.dpToPx(activity, 10);
            int marginBottom = DensityUtils.dpToPx(activity, bottomMarginDp);
            // For example, status 1 (the usable tab) gives a 50dp right margin, while 2 or 3 give
            // 20dp.
            int marginRight = status != 1 ? DensityUtils.dpToPx(activity, 20) : DensityUtils.dpToPx(activity, 50);
            params.setMargins(marginHorizontal, marginTop, marginRight, marginBottom);

            // 设置约束
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID; // 上方约束到父容器
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID; // 左侧约束到父容器
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID; // 右侧约束到父容器

            // 底部约束到详情视图顶部
            params.bottomToTop = R.id.item_coupon_list_detail_view;

            // 应用新的布局参数
            cardView.setLayoutParams(params);
        }

        /**
         * Every layout inflated in onCreateViewHolder must contain all of these ids, because bind
         * calls methods on each view found here.
         */
        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);


            cardView = itemView.findViewById(R.id.item_coupon_list_background_view);

            useBackView = itemView.findViewById(R.id.item_coupon_list_use_back_view);

            descriptionText = itemView.findViewById(R.id.item_coupon_list_discription);

            timeText = itemView.findViewById(R.id.item_coupon_list_time);

            infoText = itemView.findViewById(R.id.item_coupon_list_info);

            priceText = itemView.findViewById(R.id.item_coupon_list_price);

            numberText = itemView.findViewById(R.id.item_coupon_list_number);

            detailView = itemView.findViewById(R.id.item_coupon_list_detail_view);

            detailContentText = itemView.findViewById(R.id.item_coupon_list_detail_content_view);

            arrowImage = itemView.findViewById(R.id.imageview_arrow_down);
        }
    }

    /**
     * Optional. When set, it is called after every bind with the row view and its position.
     */
    private OnItemClickListener itemBindListener;

    public void setItemBindListener(OnItemClickListener itemBindListener) {
        this.itemBindListener = itemBindListener;
    }

    public void setItemClickListener(OnItemLongClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Its context is used to convert dp to pixels in every bind.
     */
    public void setActivity(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
