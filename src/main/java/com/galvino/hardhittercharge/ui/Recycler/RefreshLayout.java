/*
 * Adds load-more paging to a SwipeRefreshLayout: bindRecyclerView gives the list a
 * LinearLayoutManager and a scroll listener, and setAdapter appends a footer with load-more and
 * loading labels. When a downward scroll reaches the last position and no refresh, load, disable
 * or no-more-data state blocks it, the listener marks loading and calls onLoad. The caller must
 * call setLoading(false) after its page arrives to allow the next load, and bindRecyclerView must
 * run before setAdapter or setLoadDisable.
 */
package com.galvino.hardhittercharge.ui.Recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.qdjyjt.charge.R;

/**
 * 描述:  其功能很单一，只是为了上拉加载
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private boolean loading;
    private boolean noMoreData;
    private boolean loadDisabled;

    /**
     * Minimum item count, headers and footer included, before scrolling can trigger a load.
     */
    private int onePageLimit = 10;

    private OnLoadListener loadListener;

    TextView loadMoreView;
    TextView loadingView;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //dy<0 表示上滑
            if (dy < 0) {
                return;
            }
            int totalItemCount = layoutManager.getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            if (totalItemCount < onePageLimit) {
                return;
            }
            // Example: with 10 data rows and the footer, totalItemCount is 11; when position 10
            // becomes visible, 10 + 1 == 11 and a load starts.
            if ( lastVisibleItem + 1 == totalItemCount) {
                if (loadListener != null && canLoadMore()) {
                    // Loading is set before onLoad so further scroll events during the request are
                    // turned away by canLoadMore.
                    setLoading(true);
                    loadListener.onLoad();
                }
            }
        }
    };

    private boolean canLoadMore(){
        // isRefreshing keeps a load-more from starting while a pull-to-refresh is running.
        return ! isRefreshing() && !loadDisabled && !loading && !noMoreData;
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The scroll listener reads positions from this LinearLayoutManager, which replaces any
        // manager set on the RecyclerView before.
        layoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        addLoadMoreFooter(adapter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置是否已经到了没有更多数据状态
     */
    public void setHasNoMoreData(boolean hasNoMoreData) {
        this.noMoreData = hasNoMoreData;
        if(null != loadMoreView){
            loadMoreView.setText(hasNoMoreData ? R.string.base_has_nomore_data : R.string.base_load_more);
        }
    }

    private void addLoadMoreFooter(BaseRecyclerAdapter adapter) {
        // Any exception while inflating or finding the labels is only logged, and addFooter is
        // then not reached.
        try {
            int footerId = adapter.getFooterLayoutId();
            // 如果adapter中没有提供有效的footer，就使用默认的footer，否则就使用adapter中的设置的footer
            if (footerId == 0) {
                footerId = R.layout.lay_refresh_footer;
            }
            View footer = LayoutInflater.from(context).inflate(footerId,null);
            // The footer layout must contain tvLoadMore and tvLoading; both start invisible until
            // setLoading runs.
            loadMoreView = footer.findViewById(R.id.tvLoadMore);
            loadingView = footer.findViewById(R.id.tvLoading);
            loadMoreView.setVisibility(INVISIBLE);
            loadingView.setVisibility(INVISIBLE);
            loadingView.setText(R.string.base_loading);
            adapter.addFooter(footer);
        } catch (Exception e) {
            LogUtil.error("RefreshLayout --- addFooterView出现异常！");
        }
    }

    /**
     * 设置加载更多提示的可见性
     */
    public void setHasNoMoreData(int visibility){
        if(null != loadMoreView){
            loadMoreView.setVisibility(visibility);
        }
    }
    /**
     * 设置是否禁用上拉加载更多
     */
    public void setLoadDisable(boolean disable) {
        this.loadDisabled = disable;
        if (loadDisabled) {
            // Removing the listener stops load checks entirely; loadDisabled also blocks
            // canLoadMore.
            this.recyclerView.removeOnScrollListener(scrollListener);
        } else {
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void setLoading(boolean isLoading) {
        loading = isLoading;
        if(isLoading){
            loadingView.setVisibility(VISIBLE);
            loadMoreView.setVisibility(INVISIBLE);
        }else {
            loadingView.setVisibility(INVISIBLE);
            loadMoreView.setVisibility(VISIBLE);
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * 每一页的数据个数，小于 onePageLimit 不进行上拉加载
     */
    public void setOnePageLimit(int onePageLimit) {
        // Values below 1 become 1, so a 0 or negative limit allows loading at any non-empty list
        // size.
        this.onePageLimit = onePageLimit < 1 ? 1 : onePageLimit;
    }

    public interface OnLoadListener {
        void onLoad();
    }

}
