package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

/**
 * The type Mine center item binding.
 */
public final class MineCenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView contentText;

  private MineCenterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContent,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.contentImage = ivContent;
    this.contentText = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate mine center item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the mine center item binding
   */
  @NonNull
  public static MineCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still applies the parent's layout params
    // to the root. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_mine_center, parent, false);
    // parent is nullable, but passing true here with a null parent fails at addView with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind mine center item binding.
   *
   * @param rootView the root view
   * @return the mine center item binding
   */
  @NonNull
  public static MineCenterItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, leaving its id in 'id'.
    int id;
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children have been found.
      return new MineCenterItemBinding((LinearLayout) rootView, ivContent, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
