/*
 * Gives typed access to the views of an order detail screen through sixteen public fields: fifteen
 * TextViews and one arrow ImageView. bind casts the root to ConstraintLayout, looks up seventeen
 * child views in a fixed order, and hands them to the private constructor. The constructor keeps
 * every view except the order_detail_id LinearLayout. The first lookup that returns null ends the
 * sequence, and bind throws with that view's resource name. Instances keep only these final
 * references and never reassign them.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class OrderDetailBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the view with ID chage_detail. The field spelling and the ID spelling differ, so a
   * layout edit must keep that exact ID.
   */
  @NonNull
  public final TextView chargeDetail;

  @NonNull
  public final ImageView doubleArrowImg;

  @NonNull
  public final TextView freeQuestion;

  @NonNull
  public final TextView orderDetailBeginTime;

  @NonNull
  public final TextView orderDetailDeviceInfo;

  @NonNull
  public final TextView orderDetailDeviceInfoTitle;

  @NonNull
  public final TextView orderDetailDriveInto;

  @NonNull
  public final TextView orderDetailDriveOut;

  @NonNull
  public final TextView orderDetailEndTime;

  @NonNull
  public final TextView orderDetailFreeTimeLength;

  @NonNull
  public final TextView orderDetailIdValue;

  @NonNull
  public final TextView orderDetailParkTotalFree;

  @NonNull
  public final TextView orderDetailRealFree;

  @NonNull
  public final TextView orderDetailSubtractFree;

  @NonNull
  public final TextView orderDetailTimeLength;

  /**
   * Bound to the view with ID park_free_stand, not to an ID matching this field name.
   */
  @NonNull
  public final TextView parkRateEntry;

  /**
   * rootLayout and orderDetailId are accepted but not stored. Callers cannot reach them through
   * this binding, yet they must still exist in the layout for bind to succeed.
   */
  private OrderDetailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView chageDetail,
      @NonNull ImageView doubleArrowImg, @NonNull TextView freeQuestion,
      @NonNull TextView orderDetailBeginTime, @NonNull TextView orderDetailDeviceInfo,
      @NonNull TextView orderDetailDeviceInfoTitle, @NonNull TextView orderDetailDriveInto,
      @NonNull TextView orderDetailDriveOut, @NonNull TextView orderDetailEndTime,
      @NonNull TextView orderDetailFreeTimeLength, @NonNull LinearLayout orderDetailId,
      @NonNull TextView orderDetailIdValue, @NonNull TextView orderDetailParkTotalFree,
      @NonNull TextView orderDetailRealFree, @NonNull TextView orderDetailSubtractFree,
      @NonNull TextView orderDetailTimeLength, @NonNull TextView parkFreeStand) {
    this.rootView = rootView;
    this.chargeDetail = chageDetail;
    this.doubleArrowImg = doubleArrowImg;
    this.freeQuestion = freeQuestion;
    this.orderDetailBeginTime = orderDetailBeginTime;
    this.orderDetailDeviceInfo = orderDetailDeviceInfo;
    this.orderDetailDeviceInfoTitle = orderDetailDeviceInfoTitle;
    this.orderDetailDriveInto = orderDetailDriveInto;
    this.orderDetailDriveOut = orderDetailDriveOut;
    this.orderDetailEndTime = orderDetailEndTime;
    this.orderDetailFreeTimeLength = orderDetailFreeTimeLength;
    this.orderDetailIdValue = orderDetailIdValue;
    this.orderDetailParkTotalFree = orderDetailParkTotalFree;
    this.orderDetailRealFree = orderDetailRealFree;
    this.orderDetailSubtractFree = orderDetailSubtractFree;
    this.orderDetailTimeLength = orderDetailTimeLength;
    this.parkRateEntry = parkFreeStand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding2 bind(@NonNull View rootView) {
    // The cast runs before the lookups, so a root of another type fails with ClassCastException
    // before any child is checked.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    // Lookups run in the order below and the first null one decides the error. If order_detail_id
    // is absent, for example, the message names it even though no field exposes that view.
    missingId: {
      id = R.id.chage_detail;
      TextView chageDetail = rootView.findViewById(id);
      if (chageDetail == null) {
        break missingId;
      }

      id = R.id.double_arrow_img;
      ImageView doubleArrowImg = rootView.findViewById(id);
      if (doubleArrowImg == null) {
        break missingId;
      }

      id = R.id.free_question;
      TextView freeQuestion = rootView.findViewById(id);
      if (freeQuestion == null) {
        break missingId;
      }

      id = R.id.order_detail_begin_time;
      TextView orderDetailBeginTime = rootView.findViewById(id);
      if (orderDetailBeginTime == null) {
        break missingId;
      }

      id = R.id.order_detail_device_info;
      TextView orderDetailDeviceInfo = rootView.findViewById(id);
      if (orderDetailDeviceInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_device_info_title;
      TextView orderDetailDeviceInfoTitle = rootView.findViewById(id);
      if (orderDetailDeviceInfoTitle == null) {
        break missingId;
      }

      id = R.id.order_detail_drive_into;
      TextView orderDetailDriveInto = rootView.findViewById(id);
      if (orderDetailDriveInto == null) {
        break missingId;
      }

      id = R.id.order_detail_drive_out;
      TextView orderDetailDriveOut = rootView.findViewById(id);
      if (orderDetailDriveOut == null) {
        break missingId;
      }

      id = R.id.order_detail_end_time;
      TextView orderDetailEndTime = rootView.findViewById(id);
      if (orderDetailEndTime == null) {
        break missingId;
      }

      id = R.id.order_detail_free_time_length;
      TextView orderDetailFreeTimeLength = rootView.findViewById(id);
      if (orderDetailFreeTimeLength == null) {
        break missingId;
      }

      id = R.id.order_detail_id;
      // findViewById is generic and the assignment performs the cast. A view with this ID but of a
      // type other than LinearLayout therefore throws ClassCastException at this line instead of
      // producing null.
      LinearLayout orderDetailId = rootView.findViewById(id);
      if (orderDetailId == null) {
        break missingId;
      }

      id = R.id.order_detail_id_value;
      TextView orderDetailIdValue = rootView.findViewById(id);
      if (orderDetailIdValue == null) {
        break missingId;
      }

      id = R.id.order_detail_park_total_free;
      TextView orderDetailParkTotalFree = rootView.findViewById(id);
      if (orderDetailParkTotalFree == null) {
        break missingId;
      }

      id = R.id.order_detail_real_free;
      TextView orderDetailRealFree = rootView.findViewById(id);
      if (orderDetailRealFree == null) {
        break missingId;
      }

      id = R.id.order_detail_subtract_free;
      TextView orderDetailSubtractFree = rootView.findViewById(id);
      if (orderDetailSubtractFree == null) {
        break missingId;
      }

      id = R.id.order_detail_time_length;
      TextView orderDetailTimeLength = rootView.findViewById(id);
      if (orderDetailTimeLength == null) {
        break missingId;
      }

      id = R.id.park_free_stand;
      TextView parkFreeStand = rootView.findViewById(id);
      if (parkFreeStand == null) {
        break missingId;
      }

      // Arguments map to constructor parameters purely by position. Most of them are TextViews, so
      // swapping two neighbours would still compile and silently bind each field to the other
      // view.
      return new OrderDetailBinding2(rootLayout, rootLayout, chageDetail, doubleArrowImg,
          freeQuestion, orderDetailBeginTime, orderDetailDeviceInfo, orderDetailDeviceInfoTitle,
          orderDetailDriveInto, orderDetailDriveOut, orderDetailEndTime, orderDetailFreeTimeLength,
          orderDetailId, orderDetailIdValue, orderDetailParkTotalFree, orderDetailRealFree,
          orderDetailSubtractFree, orderDetailTimeLength, parkFreeStand);
    }
    // Only the first missing view is reported. After it is added to the layout, a second run may
    // stop at the next missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
