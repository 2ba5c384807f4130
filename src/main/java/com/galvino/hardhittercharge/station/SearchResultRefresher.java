/*
 * Runnable posted to the UI thread after each search filter pass: it shows the empty view when no
 * station matches, then redraws the list.
 */
package com.galvino.hardhittercharge.station;

import android.view.View;

class SearchResultRefresher implements Runnable {

    final StationSearchConsumer consumer;

    SearchResultRefresher(StationSearchConsumer c) {
        this.consumer=c;
    }

    @Override
    public void run() {
        consumer.binding.emptyView.setVisibility(consumer.fragment.filteredStations.size() > 0 ? View.GONE : View.VISIBLE);
        consumer.binding.stationList.getAdapter().notifyDataSetChanged();
    }
}
