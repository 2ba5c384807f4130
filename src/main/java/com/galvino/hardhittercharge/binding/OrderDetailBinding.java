/*
 * Binds the order-detail layout, whose root must be a ConstraintLayout, and exposes nineteen of
 * its views under short field names. bind looks up twenty-nine views by ID in one fixed order,
 * stops at the first one that is absent, and passes them with the cast root to the constructor.
 * The constructor keeps the value views and the ID row. The five CardView sections and their five
 * title TextViews must exist but are not stored. Field names drop the order_detail_ prefixes of
 * their IDs, so a field maps back to its layout ID only through the constructor assignments.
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

public final class OrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.charge_order_detail_gun_collection.
   */
  @NonNull
  public final ImageView gunCollection;

  /**
   * Found via R.id.fund_list_down_arrow_image_view.
   */
  @NonNull
  public final ImageView fundListDownArrow;

  /**
   * From R.id.order_detail_car_info_vin_id. The car-info CardView and its title are also looked up
   * by bind but are not kept.
   */
  @NonNull
  public final TextView vinId;

  /**
   * This field and the next six, electricFree through startTime, come from the matching
   * order_detail_charge_info_ IDs. The charge-info CardView and its title are required by bind but
   * are not kept.
   */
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

  /**
   * gunId, operation, station and systemId map to order_detail_device_info_gun_id, _operation,
   * _station and _system_id respectively.
   */
  @NonNull
  public final TextView gunId;

  @NonNull
  public final TextView operation;

  @NonNull
  public final TextView station;

  @NonNull
  public final TextView systemId;

  /**
   * From R.id.order_detail_free_info_all_free. Its free-info card and title are only checked to
   * exist.
   */
  @NonNull
  public final TextView allFree;

  /**
   * idValue and idView come from order_detail_id_value and order_detail_id_view. infoView comes
   * from order_detail_info_view, a ConstraintLayout looked up by ID and held apart from the root
   * field.
   */
  @NonNull
  public final TextView idValue;

  @NonNull
  public final LinearLayout idView;

  @NonNull
  public final ConstraintLayout infoView;

  /**
   * From R.id.order_detail_user_info_id. The user-info card and its title are checked but not
   * stored.
   */
  @NonNull
  public final TextView userInfoId;

  /**
   * Takes all twenty-nine looked-up views plus the root twice, as rootView and as clOrderDetail,
   * in the same order bind finds them. Only nineteen of these views are assigned to fields.
   */
  private OrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chargeOrderDetailGunCollection,
      @NonNull ImageView fundListDownArrowImageView, @NonNull ConstraintLayout clOrderDetail,
      @NonNull CardView orderDetailCarInfo, @NonNull TextView orderDetailCarInfoTitle,
      @NonNull TextView orderDetailCarInfoVinId, @NonNull CardView orderDetailChargeInfo,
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
      @NonNull TextView orderDetailFreeInfoAllFree,
      @NonNull TextView orderDetailFreeInfoTitle, @NonNull TextView orderDetailIdValue,
      @NonNull LinearLayout orderDetailIdView, @NonNull ConstraintLayout orderDetailInfoView,
      @NonNull CardView orderDetailUserInfo, @NonNull TextView orderDetailUserInfoId,
      @NonNull TextView orderDetailUserInfoTitle) {
    this.rootView = rootView;
    this.gunCollection = chargeOrderDetailGunCollection;
    this.fundListDownArrow = fundListDownArrowImageView;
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
    this.idView = orderDetailIdView;
    this.infoView = orderDetailInfoView;
    this.userInfoId = orderDetailUserInfoId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so at a break it names the one that failed. For example, if
    // order_detail_device_info is absent, the fourteen views found before it are dropped and the
    // error names that ID.
    missingId: {
      id = R.id.charge_order_detail_gun_collection;
      ImageView chargeOrderDetailGunCollection = rootView.findViewById(id);
      if (chargeOrderDetailGunCollection == null) {
        break missingId;
      }

      id = R.id.fund_list_down_arrow_image_view;
      ImageView fundListDownArrowImageView = rootView.findViewById(id);
      if (fundListDownArrowImageView == null) {
        break missingId;
      }

      // The root cast sits after the first two lookups. A non-ConstraintLayout root therefore
      // passes those checks and then throws ClassCastException before any card is searched.
      ConstraintLayout clOrderDetail = (ConstraintLayout) rootView;

      id = R.id.order_detail_car_info;
      // findViewById is generic, so the cast to CardView happens on assignment. A view with this
      // ID but another type throws ClassCastException instead of taking the missing-view path.
      CardView orderDetailCarInfo = rootView.findViewById(id);
      if (orderDetailCarInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_car_info_title;
      TextView orderDetailCarInfoTitle = rootView.findViewById(id);
      if (orderDetailCarInfoTitle == null) {
        break missingId;
      }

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

      id = R.id.order_detail_id_value;
      TextView orderDetailIdValue = rootView.findViewById(id);
      if (orderDetailIdValue == null) {
        break missingId;
      }

      id = R.id.order_detail_id_view;
      LinearLayout orderDetailIdView = rootView.findViewById(id);
      if (orderDetailIdView == null) {
        break missingId;
      }

      // The same rule applies here: a non-ConstraintLayout view carrying this ID fails at this
      // assignment, not at the null check below.
      id = R.id.order_detail_info_view;
      ConstraintLayout orderDetailInfoView = rootView.findViewById(id);
      if (orderDetailInfoView == null) {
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

      // This second cast of the root cannot fail, because the same cast already succeeded when
      // clOrderDetail was assigned.
      return new OrderDetailBinding((ConstraintLayout) rootView, chargeOrderDetailGunCollection,
          fundListDownArrowImageView, clOrderDetail, orderDetailCarInfo, orderDetailCarInfoTitle,
          orderDetailCarInfoVinId, orderDetailChargeInfo, orderDetailChargeInfoElectricCount,
          orderDetailChargeInfoElectricFree, orderDetailChargeInfoEndSoc,
          orderDetailChargeInfoEndTime, orderDetailChargeInfoServiceFree,
          orderDetailChargeInfoStartSoc, orderDetailChargeInfoStartTime,
          orderDetailChargeInfoTitle, orderDetailDeviceInfo, orderDetailDeviceInfoGunId,
          orderDetailDeviceInfoOperation, orderDetailDeviceInfoStation,
          orderDetailDeviceInfoSystemId, orderDetailDeviceInfoTitle, orderDetailFreeInfo,
          orderDetailFreeInfoAllFree, orderDetailFreeInfoTitle, orderDetailIdValue,
          orderDetailIdView, orderDetailInfoView, orderDetailUserInfo, orderDetailUserInfoId,
          orderDetailUserInfoTitle);
    }
    // getResourceName yields the package:type/name form. A missing last view would therefore
    // produce a message ending in id/order_detail_user_info_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
