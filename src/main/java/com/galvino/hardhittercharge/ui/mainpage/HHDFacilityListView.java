/*
 * Custom view holding a RecyclerView of facility names; setFacilities copies the names into the
 * list FacilityAdapter already holds and refreshes it.
 */
package com.galvino.hardhittercharge.ui.mainpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

public class HHDFacilityListView extends RelativeLayout {
    /**
     * Given to the adapter once, then only cleared and refilled, never replaced.
     */
    private List<String> facilities = new ArrayList<>();

    private RecyclerView recyclerView;
    private FacilityAdapter adapter;
    private final View view;

    public HHDFacilityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as root, the layout is attached and this view itself is returned.
        view = RelativeLayout.inflate(context, R.layout.custom_facility_view, this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = view.findViewById(R.id.facility_recycle_view);
        adapter = new FacilityAdapter(facilities);
        recyclerView.setAdapter(adapter);
    }

    public void setFacilities(List<String> newFacilities) {
        facilities.clear();
        // The names are copied in, so later changes to the caller's list are not seen.
        facilities.addAll(newFacilities);

        adapter.refresh();
    }

    public View getmView() {
        return view;
    }
}
