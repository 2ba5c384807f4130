/*
 * Lists the user's favorite stations and lets each one be removed. onCreateView builds the adapter
 * and then fetches the list, and onResume fetches it again. onRequestComplete tells the replies
 * apart by tag: the list request is tagged with its own URL, while each removal is tagged with the
 * adapter position as text. favoriteStations is the list handed to the adapter, and a successful
 * removal edits it in place.
 */
package com.galvino.hardhittercharge.personinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.StationBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.station.StationAdapter;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.List;

public class FavoriteStationFragment extends BaseFragment {
    private StationAdapter stationAdapter;
    private List<StationBean.StationData> favoriteStations;


    /**
     * Must run before any reply arrives, because onRequestComplete calls stationAdapter without a
     * null check.
     */
    private void setupStationList() {
        setHeadTitle("");
        stationAdapter = new StationAdapter(activity, true);
        initRecyclerView(stationAdapter);
        stationAdapter.setOnRemoveListener(new StationAdapter.OnItemRemoveListener() {
            @Override
            public void onRemove(String stationId, int position) {
                ParamMap.Builder paramBuilder = new ParamMap.Builder();
                paramBuilder.putString("stationId", stationId);
                paramBuilder.putString("operate", "2");
                paramBuilder.putString("token", UserSession.token);
                ParamMap params = paramBuilder.build();
                // the item position is used as the request tag
                requestData(position + "", "https://www.app-server.example/api/web-pay/pay/app/station/favorite", HttpMethod.POST, RequestBean.class, params);
            }
        });
    }

    private void requestFavorites() {
        ParamMap.Builder paramBuilder = new ParamMap.Builder();
        paramBuilder.putString("token", UserSession.token);
        ParamMap params = paramBuilder.build();
        requestData("https://www.app-server.example/api/web-pay/pay/app/station/favorites",
                "https://www.app-server.example/api/web-pay/pay/app/station/favorites", HttpMethod.GET, StationBean.class, params);
    }

    @Override
    public void onRequestComplete(RequestBean instance, RequestConfig config) {
        super.onRequestComplete(instance, config);
        if (TextUtils.equals("https://www.app-server.example/api/web-pay/pay/app/station/favorites", instance.getRequestTag())) {
            StationBean stationBean = (StationBean) instance;
            favoriteStations = stationBean.getData();
            // An empty list still reaches replaceData, so stations shown earlier are cleared.
            if (favoriteStations.size() == 0) {
                ToastUtil.getInstance().showToast("");
            }
            stationAdapter.replaceData(favoriteStations);
        } else {
            // Any tag other than the list URL is read as a removal position; for example, tag "3"
            // removes index 3. The size check drops a reply whose position is past the end of the
            // current list.
            Integer pos = Integer.valueOf(instance.getRequestTag());
            if (favoriteStations != null && favoriteStations.size() > pos) {
                // intValue() selects the index overload remove(int) instead of remove(Object),
                // which would search for an equal Integer element.
                favoriteStations.remove(pos.intValue());
                stationAdapter.replaceData(favoriteStations);
                ToastUtil.getInstance().showToast("取消收藏成功");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_collection_frg, container, false);
        setupStationList();
        requestFavorites();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestFavorites();
    }
}
