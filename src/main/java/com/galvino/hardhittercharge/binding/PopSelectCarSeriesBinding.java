/*
 * Binds the car series selection popup layout to typed view references. The inflate methods create
 * the tree from R.layout.pop_select_car_series and call bind. bind requires six views, among them
 * a brand list of class IndexFastScrollRecyclerView and a plain RecyclerView for models. It then
 * wraps the LinearLayout root, exposing the two lists, the back icon and the two title texts as
 * fields.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvino.hardhittercharge.ui.IndexFastScrollRecyclerView.IndexFastScrollRecyclerView;
import com.qdjyjt.charge.R;

/**
 * Views binding for {@code R.layout.pop_select_car_series}.
 */
public final class PopSelectCarSeriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the IndexFastScrollRecyclerView subclass, so callers get that class's methods without
   * casting.
   */
  @NonNull
  public final IndexFastScrollRecyclerView brandRecyclerView;

  @NonNull
  public final RecyclerView modelRecyclerView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backTitleText;

  @NonNull
  public final TextView titleText;

  private PopSelectCarSeriesBinding(@NonNull LinearLayout rootView,
      @NonNull IndexFastScrollRecyclerView carSelectBrandRecycleView,
      @NonNull RecyclerView carSelectModelRecycleView, @NonNull ImageView iconCarSelectBackImg,
      @NonNull TextView selectCarBackTitle, @NonNull TextView selectCarTitle,
      @NonNull LinearLayout vHead) {
    this.rootView = rootView;
    this.brandRecyclerView = carSelectBrandRecycleView;
    this.modelRecyclerView = carSelectModelRecycleView;
    this.backIcon = iconCarSelectBackImg;
    this.backTitleText = selectCarBackTitle;
    this.titleText = selectCarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectCarSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout attributes get no parent-built LayoutParams
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectCarSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false; addView attaches
    // it afterwards only when requested.
    View root = inflater.inflate(R.layout.pop_select_car_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectCarSeriesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search. A break leaves it on the first missing view in
    // alphabetical ID order, car_select_brand_recycle_view first and v_head last.
    missingId: {
      id = R.id.car_select_brand_recycle_view;
      // The assignment casts to IndexFastScrollRecyclerView, so a plain RecyclerView at this ID
      // throws ClassCastException rather than the missing-view exception.
      IndexFastScrollRecyclerView carSelectBrandRecycleView = rootView.findViewById(id);
      if (carSelectBrandRecycleView == null) {
        break missingId;
      }

      id = R.id.car_select_model_recycle_view;
      RecyclerView carSelectModelRecycleView = rootView.findViewById(id);
      if (carSelectModelRecycleView == null) {
        break missingId;
      }

      id = R.id.icon_car_select_back_img;
      ImageView iconCarSelectBackImg = rootView.findViewById(id);
      if (iconCarSelectBackImg == null) {
        break missingId;
      }

      id = R.id.select_car_back_title;
      TextView selectCarBackTitle = rootView.findViewById(id);
      if (selectCarBackTitle == null) {
        break missingId;
      }

      id = R.id.select_car_title;
      TextView selectCarTitle = rootView.findViewById(id);
      if (selectCarTitle == null) {
        break missingId;
      }

      id = R.id.v_head;
      // v_head is required like the others, so a layout without it fails binding even though no
      // public field holds it.
      LinearLayout vHead = rootView.findViewById(id);
      if (vHead == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed.
      return new PopSelectCarSeriesBinding((LinearLayout) rootView, carSelectBrandRecycleView,
          carSelectModelRecycleView, iconCarSelectBackImg, selectCarBackTitle, selectCarTitle,
          vHead);
    }
    // Converts the failing ID into its resource name for the exception, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
