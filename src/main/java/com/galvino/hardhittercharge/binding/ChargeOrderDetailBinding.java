/*
 * Binds a charge order detail screen with a ConstraintLayout root to typed view references. The
 * layout holds CardViews named car info, charge info, device info, free info and user info, plus
 * an order id row. bind casts the root and looks up 27 ids in a fixed order. It either passes all
 * of them to the private constructor or throws, naming the first missing id. The instance keeps
 * sixteen of those views as public final fields under short names, plus the root for getRoot; the
 * cards, titles and order id row are only checked for presence.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

/**
 * The type Charge order detail binding.
 */
public final class ChargeOrderDetailBinding implements ViewBinding {
  /**
   * Same object as the rootLayout argument that bind passes; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the layout id prefixes, and each field below is set from the id whose last
   * part matches; for example, electricCount comes from order_detail_charge_info_electric_count
   * and idValue from order_detail_id_value.
   */
  @NonNull
  public final ImageView gunCollection;

  @NonNull
  public final TextView vinId;

  @NonNull
  public final TextView electricCount;

  @NonNull
  public final TextView electricFree;

  @NonNull
  public final TextView endSoc;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView serviceFree;

  @NonNull
  public final TextView startSoc;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView gunId;

  @NonNull
  public final TextView operation;

  @NonNull
  public final TextView station;

  @NonNull
  public final TextView systemId;

  @NonNull
  public final TextView allFree;

  @NonNull
  public final TextView idValue;

  @NonNull
  public final TextView userId;

  /**
   * Receives the root twice, as rootView and rootLayout, plus one argument per looked-up id in
   * lookup order. rootLayout, the five CardViews, the five title TextViews and orderDetailId are
   * not stored, which leaves sixteen fields.
   */
  private ChargeOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView chargeOrderDetailGunCollection, @NonNull CardView orderDetailCarInfo,
      @NonNull TextView orderDetailCarInfoTitle, @NonNull TextView orderDetailCarInfoVinId,
      @NonNull CardView orderDetailChargeInfo,
      @NonNull TextView orderDetailChargeInfoElectricCount,
      @NonNull TextView orderDetailChargeInfoElectricFree,
      @NonNull TextView orderDetailChargeInfoEndSoc,
      @NonNull TextView orderDetailChargeInfoEndTime,
      @NonNull TextView orderDetailChargeInfoServiceFree,
      @NonNull TextView orderDetailChargeInfoStartSoc,
      @NonNull TextView orderDetailChargeInfoStartTime,
      @NonNull TextView orderDetailChargeInfoTitle, @NonNull CardView orderDetailDeviceInfo,
      @NonNull TextView orderDetailDeviceInfoGunId,
      @NonNull TextView orderDetailDeviceInfoOperation,
      @NonNull TextView orderDetailDeviceInfoStation,
      @NonNull TextView orderDetailDeviceInfoSystemId,
      @NonNull TextView orderDetailDeviceInfoTitle, @NonNull CardView orderDetailFreeInfo,
      @NonNull TextView orderDetailFreeInfoAllFree, @NonNull TextView orderDetailFreeInfoTitle,
      @NonNull LinearLayout orderDetailId, @NonNull TextView orderDetailIdValue,
      @NonNull CardView orderDetailUserInfo, @NonNull TextView orderDetailUserInfoId,
      @NonNull TextView orderDetailUserInfoTitle) {
    this.rootView = rootView;
    this.gunCollection = chargeOrderDetailGunCollection;
    this.vinId = orderDetailCarInfoVinId;
    this.electricCount = orderDetailChargeInfoElectricCount;
    this.electricFree = orderDetailChargeInfoElectricFree;
    this.endSoc = orderDetailChargeInfoEndSoc;
    this.endTime = orderDetailChargeInfoEndTime;
    this.serviceFree = orderDetailChargeInfoServiceFree;
    this.startSoc = orderDetailChargeInfoStartSoc;
    this.startTime = orderDetailChargeInfoStartTime;
    this.gunId = orderDetailDeviceInfoGunId;
    this.operation = orderDetailDeviceInfoOperation;
    this.station = orderDetailDeviceInfoStation;
    this.systemId = orderDetailDeviceInfoSystemId;
    this.allFree = orderDetailFreeInfoAllFree;
    this.idValue = orderDetailIdValue;
    this.userId = orderDetailUserInfoId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeOrderDetailBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when every child id is present, and that failure comes before any
    // missing-view report.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // Stops at the first required view that is missing, leaving its id in 'id'.
    int id;
    // findViewById searches rootView and its descendants and returns the first match, so if an id
    // appears more than once only the first view found is bound. Each step sets id before the
    // lookup, so after a break id names the view that was null.
    missingId: {
      id = R.id.charge_order_detail_gun_collection;
      ImageView chargeOrderDetailGunCollection = rootView.findViewById(id);
      if (chargeOrderDetailGunCollection == null) {
        break missingId;
      }

      // The card containers are required even though the binding does not keep them; removing one
      // from the layout makes bind throw.
      id = R.id.order_detail_car_info;
      CardView orderDetailCarInfo = rootView.findViewById(id);
      if (orderDetailCarInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_car_info_title;
      TextView orderDetailCarInfoTitle = rootView.findViewById(id);
      if (orderDetailCarInfoTitle == null) {
        break missingId;
      }

      // Looked up after its card and title. The order of these checks decides which id the
      // exception reports when several views are missing, not which views are required.
      id = R.id.order_detail_car_info_vin_id;
      TextView orderDetailCarInfoVinId = rootView.findViewById(id);
      if (orderDetailCarInfoVinId == null) {
        break missingId;
      }

      id = R.id.order_detail_charge_info;
      CardView orderDetailChargeInfo = rootView.findViewById(id);
      if (orderDetailChargeInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_charge_info_electric_count;
      TextView orderDetailChargeInfoElectricCount = rootView.findViewById(id);
      if (orderDetailChargeInfoElectricCount == null) {
        break missingId;
      }

      id = R.id.order_detail_charge_info_electric_free;
      TextView orderDetailChargeInfoElectricFree = rootView.findViewById(id);
      if (orderDetailChargeInfoElectricFree == null) {
        break missingId;
      }

      id = R.id.order_detail_charge_info_end_soc;
      TextView orderDetailChargeInfoEndSoc = rootView.findViewById(id);
      if (orderDetailChargeInfoEndSoc == null) {
        break missingId;
      }

      id = R.id.order_detail_charge_info_end_time;
      TextView orderDetailChargeInfoEndTime = rootView.findViewById(id);
      if (orderDetailChargeInfoEndTime == null) {
        break missingId;
      }

      id = R.id.order_detail_charge_info_service_free;
      TextView orderDetailChargeInfoServiceFree = rootView.findViewById(id);
      if (orderDetailChargeInfoServiceFree == null) {
        break missingId;
      }

      id = R.id.order_detail_charge_info_start_soc;
      TextView orderDetailChargeInfoStartSoc = rootView.findViewById(id);
      if (orderDetailChargeInfoStartSoc == null) {
        break missingId;
      }

      id = R.id.order_detail_charge_info_start_time;
      TextView orderDetailChargeInfoStartTime = rootView.findViewById(id);
      if (orderDetailChargeInfoStartTime == null) {
        break missingId;
      }

      // Here the section title is checked after the section's fields, unlike the car info block.
      // So if both order_detail_charge_info_start_soc and order_detail_charge_info_title are
      // missing, the error names start_soc.
      id = R.id.order_detail_charge_info_title;
      TextView orderDetailChargeInfoTitle = rootView.findViewById(id);
      if (orderDetailChargeInfoTitle == null) {
        break missingId;
      }

      id = R.id.order_detail_device_info;
      CardView orderDetailDeviceInfo = rootView.findViewById(id);
      if (orderDetailDeviceInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_device_info_gun_id;
      TextView orderDetailDeviceInfoGunId = rootView.findViewById(id);
      if (orderDetailDeviceInfoGunId == null) {
        break missingId;
      }

      id = R.id.order_detail_device_info_operation;
      TextView orderDetailDeviceInfoOperation = rootView.findViewById(id);
      if (orderDetailDeviceInfoOperation == null) {
        break missingId;
      }

      id = R.id.order_detail_device_info_station;
      TextView orderDetailDeviceInfoStation = rootView.findViewById(id);
      if (orderDetailDeviceInfoStation == null) {
        break missingId;
      }

      id = R.id.order_detail_device_info_system_id;
      TextView orderDetailDeviceInfoSystemId = rootView.findViewById(id);
      if (orderDetailDeviceInfoSystemId == null) {
        break missingId;
      }

      id = R.id.order_detail_device_info_title;
      TextView orderDetailDeviceInfoTitle = rootView.findViewById(id);
      if (orderDetailDeviceInfoTitle == null) {
        break missingId;
      }

      id = R.id.order_detail_free_info;
      CardView orderDetailFreeInfo = rootView.findViewById(id);
      if (orderDetailFreeInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_free_info_all_free;
      TextView orderDetailFreeInfoAllFree = rootView.findViewById(id);
      if (orderDetailFreeInfoAllFree == null) {
        break missingId;
      }

      id = R.id.order_detail_free_info_title;
      TextView orderDetailFreeInfoTitle = rootView.findViewById(id);
      if (orderDetailFreeInfoTitle == null) {
        break missingId;
      }

      // order_detail_id is a LinearLayout and order_detail_id_value a TextView; only the TextView
      // is kept, as idValue.
      id = R.id.order_detail_id;
      LinearLayout orderDetailId = rootView.findViewById(id);
      if (orderDetailId == null) {
        break missingId;
      }

      id = R.id.order_detail_id_value;
      TextView orderDetailIdValue = rootView.findViewById(id);
      if (orderDetailIdValue == null) {
        break missingId;
      }

      id = R.id.order_detail_user_info;
      CardView orderDetailUserInfo = rootView.findViewById(id);
      if (orderDetailUserInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_user_info_id;
      TextView orderDetailUserInfoId = rootView.findViewById(id);
      if (orderDetailUserInfoId == null) {
        break missingId;
      }

      id = R.id.order_detail_user_info_title;
      TextView orderDetailUserInfoTitle = rootView.findViewById(id);
      if (orderDetailUserInfoTitle == null) {
        break missingId;
      }

      // rootLayout is passed as both the root and the first layout argument. The remaining
      // arguments must follow the constructor's parameter order exactly: many share the TextView
      // type, so a swap would still compile but bind the wrong view to a field.
      return new ChargeOrderDetailBinding(rootLayout, rootLayout,
          chargeOrderDetailGunCollection, orderDetailCarInfo, orderDetailCarInfoTitle,
          orderDetailCarInfoVinId, orderDetailChargeInfo, orderDetailChargeInfoElectricCount,
          orderDetailChargeInfoElectricFree, orderDetailChargeInfoEndSoc,
          orderDetailChargeInfoEndTime, orderDetailChargeInfoServiceFree,
          orderDetailChargeInfoStartSoc, orderDetailChargeInfoStartTime,
          orderDetailChargeInfoTitle, orderDetailDeviceInfo, orderDetailDeviceInfoGunId,
          orderDetailDeviceInfoOperation, orderDetailDeviceInfoStation,
          orderDetailDeviceInfoSystemId, orderDetailDeviceInfoTitle, orderDetailFreeInfo,
          orderDetailFreeInfoAllFree, orderDetailFreeInfoTitle, orderDetailId, orderDetailIdValue,
          orderDetailUserInfo, orderDetailUserInfoId, orderDetailUserInfoTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name; for R.id.order_detail_user_info_title the message ends in
    // id/order_detail_user_info_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
