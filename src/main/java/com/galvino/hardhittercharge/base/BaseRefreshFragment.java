/*
 * Adds pull-to-refresh and load-more to BaseFragment through RefreshLayout. setupRecyclerView
 * finds the refresh layout and list in rootView, binds them, and registers this fragment for both
 * gestures. The default handlers only stop the spinner after one second, so subclasses override
 * onRefresh and onLoad to fetch data and then call finishRefresh or finishLoadMore themselves.
 */
package com.galvino.hardhittercharge.base;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvino.hardhittercharge.ui.Recycler.RefreshLayout;
import com.qdjyjt.charge.R;

public class BaseRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener{

    // 刷新Layout
    protected RefreshLayout refreshLayout;

    /**
     * The 1000 ms delay is posted on the refresh layout, so finishRefresh runs on the UI thread.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新监听
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, 1000);

    }

    @Override
    public void onLoad() {
        // 上拉加载更多监听
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore();
            }
        }, 1000);

    }

    /**
     * Call only after rootView is set, because setupRecyclerView looks up both views in it.
     */
    protected void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        setupRecyclerView(layoutManager);
    }

    protected void setupRecyclerView(RecyclerView.LayoutManager layoutManager) {
        // refreshLayout stays null until this runs, and the refresh callbacks and both finish
        // methods dereference it.
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置动画效果
        refreshLayout.bindRecyclerView(recyclerView);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // 下拉刷新监听器，实现SwipeRefreshLayout.OnRefreshListener
        refreshLayout.setOnRefreshListener(this);
        // 上拉加载监听器，实现RefreshLayout.OnLoadListener
        refreshLayout.setOnLoadListener(this);

    }

    public void finishLoadMore() {
        refreshLayout.setLoading(false);
    }

    public void finishRefresh() {
        refreshLayout.setRefreshing(false);
    }

}
