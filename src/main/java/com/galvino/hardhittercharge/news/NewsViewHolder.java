/*
 * View holder for one news row. It looks up the thumbnail, title and time views once and registers
 * the row container through addViews, so the adapter's click handling can match it. On bind, it
 * fills those views from a NewsData.
 */
package com.galvino.hardhittercharge.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvino.hardhittercharge.bean.NewsBean;
import com.galvino.hardhittercharge.ui.Recycler.BaseViewHolder;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.qdjyjt.charge.R;

public class NewsViewHolder extends BaseViewHolder {

    private final ImageView thumbnailView;
    private final TextView titleView, timeView;

    public NewsViewHolder(View itemView, boolean hasClickEffect) {
        super(itemView, hasClickEffect);
        thumbnailView = itemView.findViewById(R.id.news_item_img);
        titleView = itemView.findViewById(R.id.news_item_title);
        timeView = (TextView)itemView.findViewById(R.id.news_item_time);
        LinearLayout linearLayout = itemView.findViewById(R.id.new_item_con);
        addViews(linearLayout);
    }

    public void bind(final NewsBean.NewsData newsData) {
        // A null item changes nothing, so a recycled row keeps showing the previous item's
        // contents.
        if (newsData != null) {
            titleView.setText(newsData.getTitle());
            // The 1000L factor makes the product a long, so 1700000000 becomes 1700000000000
            // without int overflow.
            timeView.setText(TimeUtil.formatDateTime(newsData.getT() * 1000L));
            Glide.with(context).load(newsData.getThumbnail()).into(thumbnailView);
        }
    }
}
