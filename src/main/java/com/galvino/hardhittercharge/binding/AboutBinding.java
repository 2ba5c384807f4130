/*
 * Wraps an inflated about screen whose root must be a ConstraintLayout: it checks by id that eight
 * child views exist and keeps references to three of them. bind is the only way to build an
 * instance. It looks each id up in a fixed order, passes every view it finds to the private
 * constructor, and throws on the first id it cannot find. Callers then read checkUpdate,
 * userPrivate and userProxy directly and get the root through getRoot.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

/**
 * The type About binding.
 */
public final class AboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout checkUpdate;

  @NonNull
  public final LinearLayout userPrivate;

  @NonNull
  public final LinearLayout userProxy;

  /**
   * Takes every looked-up view so bind can pass all of them, but stores only the root and the
   * three LinearLayouts; the rest are checked for presence and then dropped.
   */
  private AboutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView aboutLogo,
      @NonNull ConstraintLayout aboutUs, @NonNull TextView appName,
      @NonNull LinearLayout checkUpdate, @NonNull TextView copyrightTitle,
      @NonNull TextView copyrightValue, @NonNull LinearLayout userPrivate,
      @NonNull LinearLayout userProxy, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.checkUpdate = checkUpdate;
    this.userPrivate = userPrivate;
    this.userProxy = userProxy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Bind about binding.
   *
   * @param rootView the root view
   * @return the about binding
   */
  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, leaving its id in 'id'.
    int id;
    missingId: {
      id = R.id.about_logo;
      CardView aboutLogo = rootView.findViewById(id);
      if (aboutLogo == null) {
        break missingId;
      }

      // The root itself is passed as aboutUs. The cast runs only after about_logo is found, so a
      // missing logo is reported as a missing view first. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout aboutUs = (ConstraintLayout) rootView;

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.check_update;
      LinearLayout checkUpdate = rootView.findViewById(id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.copyright_title;
      TextView copyrightTitle = rootView.findViewById(id);
      if (copyrightTitle == null) {
        break missingId;
      }

      id = R.id.copyright_value;
      TextView copyrightValue = rootView.findViewById(id);
      if (copyrightValue == null) {
        break missingId;
      }

      id = R.id.user_private;
      LinearLayout userPrivate = rootView.findViewById(id);
      if (userPrivate == null) {
        break missingId;
      }

      id = R.id.user_proxy;
      LinearLayout userProxy = rootView.findViewById(id);
      if (userProxy == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      return new AboutBinding((ConstraintLayout) rootView, aboutLogo, aboutUs, appName, checkUpdate,
          copyrightTitle, copyrightValue, userPrivate, userProxy, versionName);
    }
    // id still holds the id that failed; for example, a null at version_name leaves
    // R.id.version_name, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
