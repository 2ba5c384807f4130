/*
 * Adapter base that lays out optional header views, then the data list, then footer views in one
 * RecyclerView, and leaves item layout, holder creation and binding to subclasses. Each header and
 * footer gets its own small view type so onCreateViewHolder can hand back that exact prebuilt
 * View, while data rows get types offset by 8888 and are inflated from getLayoutId. Binding passes
 * the dataList index to onBindItem and then wires clicks on the holder's registered views back to
 * onItemClick, which the adapter itself implements. addData and replaceData refresh the list and
 * switch the empty and non-empty views.
 */
package com.galvino.hardhittercharge.ui.Recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, V extends BaseViewHolder> extends RecyclerView.Adapter<V> implements OnItemClickListener<T, V> {
    /**
     * 用以存放头部和底部的View
     */
    private List<View> headers = new ArrayList<View>();
    private List<View> footers = new ArrayList<View>();

    //数据条目的ViewType基数，小于它的为头部和底部View
    private static final int TYPE_POSITION = 8888;

    /**
     * Holds the data items only; an index here is the adapter position minus headers.size().
     */
    protected List<T> dataList = new ArrayList<T>();
    protected Context context;
    /**
     * Shown when dataList is empty and hidden otherwise by updateEmptyState; notEmptyViews always
     * get the opposite visibility.
     */
    protected List<View> emptyViews = new ArrayList<View>();
    protected List<View> notEmptyViews = new ArrayList<View>();

    /**
     * Set to the adapter itself in the constructor, so clicks reach this class's onItemClick.
     */
    private OnItemClickListener<T, V> itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        itemClickListener = this;
    }

    /**
     * 填充入数据
     */
    public void addData(List<T> derivatived) {
        // A null list adds nothing but still triggers a full refresh and an empty-state update.
        if (derivatived != null) {
            dataList.addAll(derivatived);
        }
        notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * 替换全部数据
     */
    public void replaceData(List<T> derivatived){
        // Clearing first means a null argument leaves the adapter empty.
        dataList.clear();
        addData(derivatived);

    }

    /**
     * 更新empty状态
     */
    public final void updateEmptyState() {
        // 当数据集合没有数据，将空数据相关的View展开
        if (dataList.isEmpty()) {
            // Only dataList is checked, so the empty views show even when headers or footers are
            // present.
            for (int i = 0; i < emptyViews.size(); i++) {
                emptyViews.get(i).setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < notEmptyViews.size(); i++) {
                notEmptyViews.get(i).setVisibility(View.GONE);
            }
            // 当数据集合有数据，不让其显示
        } else {
            for (int i = 0; i < emptyViews.size(); i++) {
                emptyViews.get(i).setVisibility(View.GONE);
            }
            for (int i = 0; i < notEmptyViews.size(); i++) {
                notEmptyViews.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获得头部和底部的View
     */
    private View getExtraView(int position) {
        // Maps a header or footer view type back to its View: type k > 0 is headers[k-1] and type
        // -k is footers[k-1]; computeViewType never produces 0.
        if (position > 0) {
            return headers.get(position - 1);
        } else if (position < 0) {
            return footers.get(-position - 1);
        } else {
            return null;
        }
    }


    /**
     * 条目总数
     */
    @Override
    public final int getItemCount() {
        return headers.size() + dataList.size() + footers.size();
    }

    /**
     * 判断携带的position是否在数据集合中
     */
    private boolean isDataPosition(int position) {
        // With 2 headers and 5 items, positions 2 to 6 are data and positions 7 onward are
        // footers.
        if (position < headers.size()) {
            return false;
        } else if (position < headers.size() + dataList.size()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 根据position来计算viewType的值
     */
    @Override
    public final int getItemViewType(int position) {
        return computeViewType(position);
    }

    /**
     * Example with 2 headers, 5 items and 1 footer (count 8): positions 0 and 1 give 1 and 2,
     * position 7 gives -(7 - 2 - 5 + 1) = -1, and position 3 gives getDataViewType(1) + 8888.
     */
    private int computeViewType(int position) {
        if (position < headers.size()) {
            return position + 1;
        } else if (position >= headers.size() + dataList.size()) {
            return -(position - headers.size() - dataList.size() + 1);
        } else {
            return getDataViewType(position - headers.size()) + TYPE_POSITION;
        }
    }

    /**
     * 根据position获得item的ViewType,
     */
    protected int getDataViewType(int position) {
        // Subclasses return per-item types here; the 8888 offset added in computeViewType keeps
        // data types apart from the header and footer types.
        return 0;
    }

    /**
     * 添加headerView
     */
    public void addHeader(View view) {
        headers.add(view);
    }

    /**
     * 添加footerView
     */
    public void addFooter(View view) {
        footers.add(view);
    }

    /**
     * 获取item的布局id
     */
    protected abstract int getLayoutId();

    /**
     * 获取footer的布局id, 重写此方法，由使用者根据需求实现
     */
    public int getFooterLayoutId(){
        // 0 means no custom footer; RefreshLayout then falls back to its own footer layout.
        return 0;
    }

    /**
     * 创建 ViewHolder
     */
    protected abstract V createViewHolder(View view, boolean isItemViewType);

    /**
     * @param position  要绑定数据的item的pos
     * @param itemValue 当前item的数据
     * @param holder    ViewHolder
     */
    protected abstract void onBindItem(int position, T itemValue, V holder);

    @Override
    public final V onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Header types are positive and footer types negative, both below 8888, so they reuse the
        // View added through addHeader or addFooter instead of inflating one.
        if (viewType < TYPE_POSITION) {
            view = getExtraView(viewType);
            return createViewHolder(view, false);
        } else {
            // Inflated with parent so layout params are produced, but not attached, since
            // RecyclerView attaches the view itself.
            view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            return createViewHolder(view, true);
        }
    }

    @Override
    public final void onBindViewHolder(V holder, int position) {
        // Header and footer views are prebuilt and carry no data, so binding is skipped for them.
        if (!isDataPosition(position)) {
            return;
        }
        //计算出dataList中的实际position
        int targetPosition = position - headers.size();
        // Example: with 2 headers, adapter position 3 reads dataList index 1, and that index is
        // what onBindItem and the click callback receive.
        T value = dataList.get(targetPosition);
        onBindItem(targetPosition, value, holder);
        //绑定点击事件
        bindClickListeners(targetPosition, value, holder);
    }

    @Override
    public final long getItemId(int position) {
        // The adapter position serves as the id, so an item's id changes when items are inserted
        // before it.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; other managers are left as they are.
        if (manager instanceof GridLayoutManager) {
            //GridLayoutManager布局
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows take gridLayoutManager.getSpanCount() spans. Data rows with the
                    // default type take one.
                    int viewType = getItemViewType(position);
                    if (viewType != TYPE_POSITION) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(V holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

        // In a staggered grid, rows whose type is not exactly 8888, headers and footers among
        // them, span every column.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (getItemViewType(holder.getLayoutPosition()) != TYPE_POSITION)) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }

    }

    /**
     * 绑定点击事件
     *
     * @param targetPosition 携带指定的位置
     * @param value          指定位置上的数据
     * @param holder         ViewHolder
     */
    protected final void bindClickListeners(final int targetPosition, final T value, final V holder) {
        // Listeners are set again on every bind so the captured position and value match the item
        // now shown in this recycled holder.
        List<View> views = holder.getViews();
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(targetPosition, value, holder, v);
                    }
                }
            });
        }
    }


}
