/*
 * Adapter for the news list. It builds NewsViewHolder rows from news_item_lay and binds each
 * NewsData through its holder. When a row's container is clicked, it opens that item's URL in a
 * web activity.
 */
package com.galvino.hardhittercharge.news;

import android.content.Context;
import android.view.View;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.base.BaseWebActivity;
import com.galvino.hardhittercharge.bean.NewsBean;
import com.galvino.hardhittercharge.ui.Recycler.BaseRecyclerAdapter;
import com.qdjyjt.charge.R;

public class NewsAdapter extends BaseRecyclerAdapter<NewsBean.NewsData, NewsViewHolder> {

    private BaseActivity activity;

    public NewsAdapter(Context context) {
        super(context);
        // The context must be a BaseActivity; any other Context throws ClassCastException here.
        this.activity = (BaseActivity)context;
    }

    @Override
    protected NewsViewHolder createViewHolder(View view, boolean isFooterOrHeader) {
        NewsViewHolder holder = new NewsViewHolder(view, isFooterOrHeader);
        holder.setContext(activity);
        return holder;
    }

    @Override
    public void onItemClick(int position, NewsBean.NewsData data, NewsViewHolder vh, View v) {
        // Only clicks on the row container that NewsViewHolder registers through addViews open the
        // link.
        if (v.getId() == R.id.new_item_con) {
            BaseWebActivity.startWebActivity(activity, data.getUrl());
        }
    }

    @Override
    protected void onBindItem(int position, NewsBean.NewsData data, NewsViewHolder vh) {
        vh.bind(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_item_lay;
    }
}
