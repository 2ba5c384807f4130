/*
 * Fragment that shows the news list under an inflated header and fetches that list from the
 * backend. onCreateView sets up the adapter and refresh layout, then sends the first request, and
 * each pull-to-refresh sends another. Each response is cast to NewsBean, stops the refresh
 * indicator and replaces all of the adapter's rows.
 */
package com.galvino.hardhittercharge.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvino.hardhittercharge.base.BaseRefreshFragment;
import com.galvino.hardhittercharge.bean.NewsBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.ArrayList;

public class NewsFragment extends BaseRefreshFragment {

    private NewsAdapter adapter;
    private ArrayList<NewsBean.NewsData> newsDataArrayList = new ArrayList<>();

    private void setupList() {
        adapter = new NewsAdapter(activity);
        LinearLayout headLay = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.news_head_lay, null);
        adapter.addHeader(headLay);
        initList();
        refreshLayout.setAdapter(adapter);
        refreshLayout.setLoadDisable(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                loadNews();
            }
        });
    }

    private void loadNews() {
        ParamMap.Builder builder = new ParamMap.Builder();
        // The request is scoped by the session's token and operator ID, read at call time, so a
        // refresh sends whatever values the session holds then.
        builder.putString("token", UserSession.token);
        builder.putString("operatorId", UserSession.getOperatorId());
        ParamMap paramMap = builder.build();
        RequestConfig config = new RequestConfig();
        config.setShowToast(false);
        requestDataWithLoading("https://www.app-backend.example/api/web-pay/pay/app/getInformations",
                "https://www.app-backend.example/api/web-pay/pay/app/getInformations", HttpMethod.GET,
                NewsBean.class, paramMap, config);
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
        super.onRequestComplete(requestBean, config);
        // The cast assumes the completed request is the NewsBean request sent by loadNews.
        final NewsBean newsBean = (NewsBean)requestBean;
        refreshLayout.setRefreshing(false);
        adapter.replaceData(newsBean.getData());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news_home_frg, container, false);
        // setupList must run before loadNews so the adapter exists when onRequestComplete replaces
        // its data.
        setupList();
        loadNews();
        return rootView;
    }

}
