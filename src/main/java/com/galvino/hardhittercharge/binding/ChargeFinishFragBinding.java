/*
 * Turns the finished-charge screen layout into an object with typed references to its summary text
 * views, either by inflating it or by wrapping an existing root. inflate creates the view tree,
 * optionally adds it to a parent, then calls bind. bind resolves every required child by ID,
 * nesting a ChargeAnalyzeBinding for an included section. It throws a NullPointerException for the
 * first ID it cannot find. The result keeps the root LinearLayout and the exposed text views, all
 * assigned once in the private constructor.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class ChargeFinishFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each exposed view comes from the ID with the tv_ prefix moved to the front, for example
   * endSocTv from tv_end_soc.
   */
  @NonNull
  public final TextView endSocTv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView sessionIdTv;

  @NonNull
  public final TextView startSocTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView sysInfoTv;

  @NonNull
  public final TextView totalCostTv;

  @NonNull
  public final TextView totalElecTv;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final TextView vehicleVinTv;

  /**
   * Receives every looked-up view, but only the root and the tv_ text views are kept in fields.
   */
  private ChargeFinishFragBinding(@NonNull LinearLayout rootView,
      @NonNull ChargeAnalyzeBinding cgAnalyzeConFinish, @NonNull TextView cgGunIdTv,
      @NonNull TextView cgMnTv, @NonNull TextView cgPowerTv, @NonNull TextView cgSysIdTv,
      @NonNull TextView tvEndSoc, @NonNull TextView tvEndTime, @NonNull TextView tvSessionId,
      @NonNull TextView tvStartSoc, @NonNull TextView tvStartTime, @NonNull TextView tvSysInfo,
      @NonNull TextView tvTotalCost, @NonNull TextView tvTotalElec, @NonNull TextView tvUserId,
      @NonNull TextView tvVehicleVin) {
    this.rootView = rootView;
    this.endSocTv = tvEndSoc;
    this.endTimeTv = tvEndTime;
    this.sessionIdTv = tvSessionId;
    this.startSocTv = tvStartSoc;
    this.startTimeTv = tvStartTime;
    this.sysInfoTv = tvSysInfo;
    this.totalCostTv = tvTotalCost;
    this.totalElecTv = tvTotalElec;
    this.userIdTv = tvUserId;
    this.vehicleVinTv = tvVehicleVin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeFinishFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root's
    // layout_* attributes while the actual add is done separately below.
    View root = inflater.inflate(R.layout.fragment_charge_finish_frg, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ChargeFinishFragBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in the exception below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID, so the error names the first missing one in that
      // order. For example, with tv_end_time and tv_user_id both absent, the message reports
      // tv_end_time.
      id = R.id.cg_analyze_con_finish;
      View cgAnalyzeConFinish = rootView.findViewById(id);
      if (cgAnalyzeConFinish == null) {
        break missingId;
      }
      // The included section is bound right away, so anything ChargeAnalyzeBinding.bind throws
      // surfaces before the remaining lookups run.
      ChargeAnalyzeBinding binding_cgAnalyzeConFinish = ChargeAnalyzeBinding.bind(cgAnalyzeConFinish);

      // The cg_ views are required for bind to succeed even though no field exposes them, so
      // removing one from the layout makes bind throw.
      id = R.id.cg_gunId_tv;
      TextView cgGunIdTv = rootView.findViewById(id);
      if (cgGunIdTv == null) {
        break missingId;
      }

      id = R.id.cg_mn_tv;
      TextView cgMnTv = rootView.findViewById(id);
      if (cgMnTv == null) {
        break missingId;
      }

      id = R.id.cg_power_tv;
      TextView cgPowerTv = rootView.findViewById(id);
      if (cgPowerTv == null) {
        break missingId;
      }

      id = R.id.cg_sysId_tv;
      TextView cgSysIdTv = rootView.findViewById(id);
      if (cgSysIdTv == null) {
        break missingId;
      }

      id = R.id.tv_end_soc;
      TextView tvEndSoc = rootView.findViewById(id);
      if (tvEndSoc == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_session_id;
      TextView tvSessionId = rootView.findViewById(id);
      if (tvSessionId == null) {
        break missingId;
      }

      id = R.id.tv_start_soc;
      TextView tvStartSoc = rootView.findViewById(id);
      if (tvStartSoc == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_sys_info;
      TextView tvSysInfo = rootView.findViewById(id);
      if (tvSysInfo == null) {
        break missingId;
      }

      id = R.id.tv_total_cost;
      TextView tvTotalCost = rootView.findViewById(id);
      if (tvTotalCost == null) {
        break missingId;
      }

      id = R.id.tv_total_elec;
      TextView tvTotalElec = rootView.findViewById(id);
      if (tvTotalElec == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_vin;
      TextView tvVehicleVin = rootView.findViewById(id);
      if (tvVehicleVin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups pass. A root of another type
      // therefore throws a ClassCastException rather than the missing-view error.
      return new ChargeFinishFragBinding((LinearLayout) rootView, binding_cgAnalyzeConFinish,
          cgGunIdTv, cgMnTv, cgPowerTv, cgSysIdTv, tvEndSoc, tvEndTime, tvSessionId, tvStartSoc,
          tvStartTime, tvSysInfo, tvTotalCost, tvTotalElec, tvUserId, tvVehicleVin);
    }
    // Reached only through a break, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
