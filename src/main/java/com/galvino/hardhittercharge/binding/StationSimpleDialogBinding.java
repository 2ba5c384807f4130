/*
 * Inflates dialog_station_simple, whose root must be a CardView, and exposes fifteen child views.
 * These are one HHDFacilityListView, several LinearLayouts, a Button and a set of TextViews. Only
 * the three-argument inflate exists, so callers always choose a parent and the attach flag. bind
 * checks sixteen IDs in order and stores all of them except station_brief_info_view, which is
 * required but not kept. The first missing ID becomes a NullPointerException naming it.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galvino.hardhittercharge.ui.mainpage.HHDFacilityListView;
import com.qdjyjt.charge.R;

public final class StationSimpleDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The only child typed as a project class. If the view under facility_tag_view is of another
   * class, bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final HHDFacilityListView facilityTagView;

  @NonNull
  public final LinearLayout acGunLayout;

  @NonNull
  public final LinearLayout dcGunLayout;

  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final TextView nextRateTip;

  /**
   * Filled from the TextView found under sta_adr_sd.
   */
  @NonNull
  public final TextView stationAddress;

  /**
   * Filled from the TextView found under sta_dis_tv.
   */
  @NonNull
  public final TextView stationDistance;

  /**
   * Filled from the TextView found under sta_name_sd.
   */
  @NonNull
  public final TextView stationName;

  @NonNull
  public final LinearLayout noticeBackground;

  @NonNull
  public final Button noticeButton;

  @NonNull
  public final TextView noticeContent;

  /**
   * Filled from tv_ac_gun_count. This is a separate view from acGunLayout, which comes from
   * ll_ac_gun_count.
   */
  @NonNull
  public final TextView acGunCount;

  /**
   * Filled from tv_dc_gun_count. This is a separate view from dcGunLayout, which comes from
   * ll_dc_gun_count.
   */
  @NonNull
  public final TextView dcGunCount;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView unitText;

  /**
   * Receives every view bind found, in lookup order. briefInfoView is taken as an argument but not
   * stored, so afterwards it is reachable only through getRoot().
   */
  private StationSimpleDialogBinding(@NonNull CardView rootView,
      @NonNull HHDFacilityListView facilityTagView, @NonNull LinearLayout acGunLayout,
      @NonNull LinearLayout dcGunLayout, @NonNull LinearLayout navigationLayout,
      @NonNull TextView nextRateTip, @NonNull TextView stationAddress,
      @NonNull TextView stationDistance, @NonNull TextView stationName,
      @NonNull LinearLayout briefInfoView, @NonNull LinearLayout noticeBackground,
      @NonNull Button noticeButton, @NonNull TextView noticeContent, @NonNull TextView acGunCount,
      @NonNull TextView dcGunCount, @NonNull TextView priceText, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.facilityTagView = facilityTagView;
    this.acGunLayout = acGunLayout;
    this.dcGunLayout = dcGunLayout;
    this.navigationLayout = navigationLayout;
    this.nextRateTip = nextRateTip;
    this.stationAddress = stationAddress;
    this.stationDistance = stationDistance;
    this.stationName = stationName;
    this.noticeBackground = noticeBackground;
    this.noticeButton = noticeButton;
    this.noticeContent = noticeContent;
    this.acGunCount = acGunCount;
    this.dcGunCount = dcGunCount;
    this.priceText = priceText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StationSimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is deferred to addView below, so parent must be non-null when attachToParent is true, even
    // though it is annotated nullable.
    View root = inflater.inflate(R.layout.dialog_station_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationSimpleDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      // id is set before each lookup. For example, if sta_dis_tv is missing, the first six lookups
      // have succeeded, id equals R.id.sta_dis_tv, and the remaining nine are skipped.
      id = R.id.facility_tag_view;
      HHDFacilityListView facilityTagView = rootView.findViewById(id);
      if (facilityTagView == null) {
        break missingId;
      }

      id = R.id.ll_ac_gun_count;
      LinearLayout acGunLayout = rootView.findViewById(id);
      if (acGunLayout == null) {
        break missingId;
      }

      id = R.id.ll_dc_gun_count;
      LinearLayout dcGunLayout = rootView.findViewById(id);
      if (dcGunLayout == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      LinearLayout navigationLayout = rootView.findViewById(id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.next_rate_tip;
      TextView nextRateTip = rootView.findViewById(id);
      if (nextRateTip == null) {
        break missingId;
      }

      id = R.id.sta_adr_sd;
      TextView stationAddress = rootView.findViewById(id);
      if (stationAddress == null) {
        break missingId;
      }

      id = R.id.sta_dis_tv;
      TextView stationDistance = rootView.findViewById(id);
      if (stationDistance == null) {
        break missingId;
      }

      id = R.id.sta_name_sd;
      TextView stationName = rootView.findViewById(id);
      if (stationName == null) {
        break missingId;
      }

      // Required even though the binding does not keep it; if it is removed from the layout, bind
      // throws.
      id = R.id.station_brief_info_view;
      LinearLayout briefInfoView = rootView.findViewById(id);
      if (briefInfoView == null) {
        break missingId;
      }

      id = R.id.station_list_notice_background_view;
      LinearLayout noticeBackground = rootView.findViewById(id);
      if (noticeBackground == null) {
        break missingId;
      }

      id = R.id.station_list_notice_button;
      Button noticeButton = rootView.findViewById(id);
      if (noticeButton == null) {
        break missingId;
      }

      id = R.id.station_list_notice_content_view;
      TextView noticeContent = rootView.findViewById(id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.tv_ac_gun_count;
      TextView acGunCount = rootView.findViewById(id);
      if (acGunCount == null) {
        break missingId;
      }

      id = R.id.tv_dc_gun_count;
      TextView dcGunCount = rootView.findViewById(id);
      if (dcGunCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView unitText = rootView.findViewById(id);
      if (unitText == null) {
        break missingId;
      }

      // The cast to CardView happens only after all sixteen lookups succeed, so a root of the
      // wrong type fails at this point.
      return new StationSimpleDialogBinding((CardView) rootView, facilityTagView, acGunLayout,
          dcGunLayout, navigationLayout, nextRateTip, stationAddress, stationDistance, stationName,
          briefInfoView, noticeBackground, noticeButton, noticeContent, acGunCount, dcGunCount,
          priceText, unitText);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if these
    // resources do not define the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
