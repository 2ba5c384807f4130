/*
 * Binds the dialog layout R.layout.dialog_again_scan_parking_lock, a ConstraintLayout root with
 * three ImageView icons. The one-argument inflate delegates to the three-argument form with no
 * parent. That form inflates the view detached, optionally adds it to a parent, and then calls
 * bind. bind finds the three icons in a fixed order and fails on the first one missing. The
 * constructor stores the icons under names without the icon_again_back_ prefix.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class ScanParkingLockDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chargeDownLockIcon;

  @NonNull
  public final ImageView onlyChargeIcon;

  @NonNull
  public final ImageView onlyDownLockIcon;

  /**
   * Argument order matches bind: charge-down-lock, only-charge, then only-down-lock.
   */
  private ScanParkingLockDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconAgainBackChargeDownLock,
      @NonNull ImageView iconAgainBackOnlyCharge,
      @NonNull ImageView iconAgainBackOnlyDownLock) {
    this.rootView = rootView;
    this.chargeDownLockIcon = iconAgainBackChargeDownLock;
    this.onlyChargeIcon = iconAgainBackOnlyCharge;
    this.onlyDownLockIcon = iconAgainBackOnlyDownLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanParkingLockDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.icon_again_back_charge_down_lock;
      ImageView iconAgainBackChargeDownLock = rootView.findViewById(id);
      if (iconAgainBackChargeDownLock == null) {
        break missingId;
      }

      id = R.id.icon_again_back_only_charge;
      ImageView iconAgainBackOnlyCharge = rootView.findViewById(id);
      if (iconAgainBackOnlyCharge == null) {
        break missingId;
      }

      id = R.id.icon_again_back_only_down_lock;
      ImageView iconAgainBackOnlyDownLock = rootView.findViewById(id);
      if (iconAgainBackOnlyDownLock == null) {
        break missingId;
      }

      // The root is cast only after all three icons are found, so a missing icon is reported ahead
      // of a wrong root type.
      return new ScanParkingLockDialogBinding((ConstraintLayout) rootView,
          iconAgainBackChargeDownLock, iconAgainBackOnlyCharge, iconAgainBackOnlyDownLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScanParkingLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the view gets no parent layout params and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanParkingLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the dialog's own root, which is what bind needs.
    // Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.dialog_again_scan_parking_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
