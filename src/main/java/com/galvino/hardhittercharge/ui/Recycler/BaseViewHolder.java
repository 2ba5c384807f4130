/*
 * Holds the item view plus a list of child views that should react to clicks; BaseRecyclerAdapter
 * reads that list through getViews on each bind to attach its listeners.
 */
package com.galvino.hardhittercharge.ui.Recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Item ViewHolder 基类
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    protected Context context;

    /**
     * 用于批量设置点击事件的view
     */
    private List<View> views = new ArrayList<View>();

    public BaseViewHolder(View itemView, boolean isItemViewType) {
        super(itemView);
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 设置Context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 添加view
     */
    public void addViews(View... targetView) {
        if (targetView == null) {
            return;
        }
        for (int i = 0; i < targetView.length; i++) {
            View view = targetView[i];
            // Nulls and views already in the list are skipped, so repeated calls from bind code do
            // not register a view twice.
            if (view != null && !views.contains(view)) {
                views.add(view);
            }
        }
    }

    public void setViewClickListener(View... targetView) {
        // Only registers the views; the listener itself is attached later by the adapter or by
        // setOnClickListener.
        addViews(targetView);
    }

    /**
     * Gives every added view the click listener, for a holder used outside a BaseRecyclerAdapter.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 获取全部添加的view
     */
    public List<View> getViews() {
        // The live list is returned, so callers see later additions.
        return views;
    }
}
