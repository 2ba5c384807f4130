/*
 * Receives debounced, de-duplicated search text and rebuilds the fragment's filteredStations from
 * searchResults, then posts a SearchResultRefresher.
 */
package com.galvino.hardhittercharge.station;

import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.station.HHDSearchStationListItemBean;
import com.galvino.hardhittercharge.binding.StationListDialogBinding;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

class StationSearchConsumer implements Consumer<String> {
    final StationMapFragment fragment;
    final StationListDialogBinding binding;

    StationSearchConsumer(StationMapFragment frag, StationListDialogBinding binding){
        this.fragment = frag;
        this.binding = binding;
    }

    @Override
    public void accept(String keyword) throws Throwable {
        LogUtil.debug("sssssssssssssssssssssssssssssss" + keyword);
        // An empty keyword restores a full copy. Otherwise it keeps the names containing the
        // keyword, case-sensitive and in search order, and skips null names.
        if (keyword.length() == 0) {
            fragment.filteredStations = new ArrayList<>(fragment.searchResults);
        } else {
            fragment.filteredStations.clear();
            for (HHDSearchStationListItemBean item : fragment.searchResults) {
                if (item.getName() == null) continue;
                if (item.getName().contains(keyword)) {
                    fragment.filteredStations.add(item);
                }
            }
        }
        // debounce emits on RxJava's computation thread, so the view update is posted to the UI
        // thread.
        fragment.getActivity().runOnUiThread(new SearchResultRefresher(this));
    }
}
