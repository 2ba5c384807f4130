/*
 * Inflates dialog_station_list, whose root must be a LinearLayout, and exposes nine child views: a
 * search EditText, a RecyclerView, three LinearLayout containers each paired with an ImageView,
 * and a TextView found under tv_empty. Every view that bind looks up is also stored as a field.
 * Both inflate overloads end in bind, which requires all nine IDs in a fixed order. The first
 * missing ID becomes a NullPointerException naming it.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class StationListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView stationList;

  /**
   * Found under station_list_sort_distance. Its ImageView, found under
   * station_list_sort_distance_image_view, is held separately in the next field.
   */
  @NonNull
  public final LinearLayout sortDistance;

  @NonNull
  public final ImageView sortDistanceImage;

  /**
   * Found under station_list_sort_idle, with its ImageView in sortIdleImage.
   */
  @NonNull
  public final LinearLayout sortIdle;

  @NonNull
  public final ImageView sortIdleImage;

  /**
   * Found under station_list_sort_price, with its ImageView in sortPriceImage.
   */
  @NonNull
  public final LinearLayout sortPrice;

  @NonNull
  public final ImageView sortPriceImage;

  /**
   * Found under tv_empty; bind requires it just like the other eight children.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Stores each argument in the field of the same name, in the order bind found them; the root is
   * returned by getRoot.
   */
  private StationListDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull RecyclerView stationList, @NonNull LinearLayout sortDistance,
      @NonNull ImageView sortDistanceImage, @NonNull LinearLayout sortIdle,
      @NonNull ImageView sortIdleImage, @NonNull LinearLayout sortPrice,
      @NonNull ImageView sortPriceImage, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.stationList = stationList;
    this.sortDistance = sortDistance;
    this.sortDistanceImage = sortDistanceImage;
    this.sortIdle = sortIdle;
    this.sortIdleImage = sortIdleImage;
    this.sortPrice = sortPrice;
    this.sortPriceImage = sortPriceImage;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is deferred to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_station_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationListDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup. For example, if station_list_sort_idle is missing,
      // the search input, the list and both distance views have been found, id holds that ID, and
      // the last four lookups are skipped.
      id = R.id.et_search;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.rv_station_list;
      RecyclerView stationList = rootView.findViewById(id);
      if (stationList == null) {
        break missingId;
      }

      // Each sort option is a LinearLayout followed by its ImageView, and both must be present for
      // bind to succeed.
      id = R.id.station_list_sort_distance;
      LinearLayout sortDistance = rootView.findViewById(id);
      if (sortDistance == null) {
        break missingId;
      }

      id = R.id.station_list_sort_distance_image_view;
      ImageView sortDistanceImage = rootView.findViewById(id);
      if (sortDistanceImage == null) {
        break missingId;
      }

      id = R.id.station_list_sort_idle;
      LinearLayout sortIdle = rootView.findViewById(id);
      if (sortIdle == null) {
        break missingId;
      }

      id = R.id.station_list_sort_idle_image_view;
      ImageView sortIdleImage = rootView.findViewById(id);
      if (sortIdleImage == null) {
        break missingId;
      }

      id = R.id.station_list_sort_price;
      LinearLayout sortPrice = rootView.findViewById(id);
      if (sortPrice == null) {
        break missingId;
      }

      id = R.id.station_list_sort_price_image_view;
      ImageView sortPriceImage = rootView.findViewById(id);
      if (sortPriceImage == null) {
        break missingId;
      }

      // The last lookup, so a missing tv_empty is reported only when all eight earlier IDs exist.
      id = R.id.tv_empty;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all nine lookups succeed, so a root of the
      // wrong type fails at this point.
      return new StationListDialogBinding((LinearLayout) rootView, searchInput, stationList,
          sortDistance, sortDistanceImage, sortIdle, sortIdleImage, sortPrice, sortPriceImage,
          emptyView);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if these
    // resources do not define the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
