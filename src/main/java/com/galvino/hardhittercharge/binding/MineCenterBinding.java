/*
 * Maps the user center screen, a ScrollView, to typed references for its history and invoice
 * entries and its balance, coupon, point and user ID text views. inflate creates the tree,
 * optionally attaches it, then delegates to bind. bind demands many more children than it exposes
 * (menu entries, header images, a list and so on). It throws a NullPointerException naming the
 * first one, in alphabetical ID order, that it cannot find. The private constructor receives
 * everything bind found but keeps only the root and the public fields.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvino.hardhittercharge.utils.selectImage.CircleImageView;
import com.qdjyjt.charge.R;

public final class MineCenterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Comes from charge_hst_act; myInvoiceLayout and transactionHistoryLayout likewise come from
   * my_invoice_act and trans_hst_act.
   */
  @NonNull
  public final LinearLayout chargeHistoryLayout;

  @NonNull
  public final LinearLayout myInvoiceLayout;

  @NonNull
  public final LinearLayout transactionHistoryLayout;

  /**
   * The text fields come from tv_balance, tv_coupon, tv_point and tv_user_id respectively.
   */
  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final TextView pointTv;

  @NonNull
  public final TextView userIdTv;

  private MineCenterBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout chargeHstAct, @NonNull LinearLayout mineCenterBalanceView,
      @NonNull LinearLayout mineCenterCouponView, @NonNull LinearLayout mineCenterRewardPointView,
      @NonNull LinearLayout myAct, @NonNull LinearLayout myAptAct, @NonNull LinearLayout myCltAct,
      @NonNull LinearLayout myInvoiceAct, @NonNull RecyclerView rvItems,
      @NonNull LinearLayout serverPtcAct, @NonNull LinearLayout sugFbAct,
      @NonNull LinearLayout transHstAct, @NonNull TextView tvBalance, @NonNull TextView tvCoupon,
      @NonNull TextView tvPoint, @NonNull TextView tvUserId, @NonNull CircleImageView userHeadImg,
      @NonNull TextView userInfoBalanceTitleView, @NonNull ImageView userInfoIdBackImage,
      @NonNull ImageView userInfoIdSettingImage, @NonNull ConstraintLayout userInfoRl,
      @NonNull ScrollView userInfoSv, @NonNull TextView userNameTv,
      @NonNull LinearLayout versionAct) {
    this.rootView = rootView;
    this.chargeHistoryLayout = chargeHstAct;
    this.myInvoiceLayout = myInvoiceAct;
    this.transactionHistoryLayout = transHstAct;
    this.balanceTv = tvBalance;
    this.couponTv = tvCoupon;
    this.pointTv = tvPoint;
    this.userIdTv = tvUserId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done by addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine_center_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCenterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in the exception below.
    int id;
    missingId: {
      // IDs are checked alphabetically. For example, with my_act and version_act both missing, the
      // exception names my_act.
      id = R.id.charge_hst_act;
      LinearLayout chargeHstAct = rootView.findViewById(id);
      if (chargeHstAct == null) {
        break missingId;
      }

      id = R.id.mine_center_balance_view;
      LinearLayout mineCenterBalanceView = rootView.findViewById(id);
      if (mineCenterBalanceView == null) {
        break missingId;
      }

      id = R.id.mine_center_coupon_view;
      LinearLayout mineCenterCouponView = rootView.findViewById(id);
      if (mineCenterCouponView == null) {
        break missingId;
      }

      id = R.id.mine_center_reward_point_view;
      LinearLayout mineCenterRewardPointView = rootView.findViewById(id);
      if (mineCenterRewardPointView == null) {
        break missingId;
      }

      id = R.id.my_act;
      LinearLayout myAct = rootView.findViewById(id);
      if (myAct == null) {
        break missingId;
      }

      id = R.id.my_apt_act;
      LinearLayout myAptAct = rootView.findViewById(id);
      if (myAptAct == null) {
        break missingId;
      }

      id = R.id.my_clt_act;
      LinearLayout myCltAct = rootView.findViewById(id);
      if (myCltAct == null) {
        break missingId;
      }

      id = R.id.my_invoice_act;
      LinearLayout myInvoiceAct = rootView.findViewById(id);
      if (myInvoiceAct == null) {
        break missingId;
      }

      // The list is a RecyclerView. Any view with this ID that is not one throws a
      // ClassCastException at this assignment instead of the missing-view error.
      id = R.id.rv_items;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.server_ptc_act;
      LinearLayout serverPtcAct = rootView.findViewById(id);
      if (serverPtcAct == null) {
        break missingId;
      }

      id = R.id.sug_fb_act;
      LinearLayout sugFbAct = rootView.findViewById(id);
      if (sugFbAct == null) {
        break missingId;
      }

      id = R.id.trans_hst_act;
      LinearLayout transHstAct = rootView.findViewById(id);
      if (transHstAct == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // Requires the app's CircleImageView class under user_head_img, not a plain ImageView.
      id = R.id.user_head_img;
      CircleImageView userHeadImg = rootView.findViewById(id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.user_info_balance_title_view;
      TextView userInfoBalanceTitleView = rootView.findViewById(id);
      if (userInfoBalanceTitleView == null) {
        break missingId;
      }

      id = R.id.user_info_id_back_image;
      ImageView userInfoIdBackImage = rootView.findViewById(id);
      if (userInfoIdBackImage == null) {
        break missingId;
      }

      id = R.id.user_info_id_setting_image;
      ImageView userInfoIdSettingImage = rootView.findViewById(id);
      if (userInfoIdSettingImage == null) {
        break missingId;
      }

      id = R.id.user_info_rl;
      ConstraintLayout userInfoRl = rootView.findViewById(id);
      if (userInfoRl == null) {
        break missingId;
      }

      // The root doubles as the scroll container and is cast in the middle of the lookups. A root
      // that is not a ScrollView throws a ClassCastException only after all earlier views were
      // found, while a missing earlier view still gives the NullPointerException.
      ScrollView userInfoSv = (ScrollView) rootView;

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.version_act;
      LinearLayout versionAct = rootView.findViewById(id);
      if (versionAct == null) {
        break missingId;
      }

      // Both the root and userInfoSv are the same object cast to ScrollView.
      return new MineCenterBinding((ScrollView) rootView, chargeHstAct, mineCenterBalanceView,
          mineCenterCouponView, mineCenterRewardPointView, myAct, myAptAct, myCltAct, myInvoiceAct,
          rvItems, serverPtcAct, sugFbAct, transHstAct, tvBalance, tvCoupon, tvPoint, tvUserId,
          userHeadImg, userInfoBalanceTitleView, userInfoIdBackImage, userInfoIdSettingImage,
          userInfoRl, userInfoSv, userNameTv, versionAct);
    }
    // id holds the ID of the failed lookup, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
