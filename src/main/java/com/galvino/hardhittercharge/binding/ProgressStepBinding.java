/*
 * Binds one progress-step item whose root is a ConstraintLayout containing a dot, top and bottom
 * lines, and title, subtitle and time texts. bind finds the six child views by ID and stops at the
 * first one absent. It then passes the cast root to the constructor twice, once as the root and
 * once as llProgressItem. All six children are kept in public fields, and the three text fields
 * drop the progress_ prefix of their IDs.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class ProgressStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dotView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * llProgressItem receives the same object as rootView and is not stored separately.
   */
  private ProgressStepBinding(@NonNull ConstraintLayout rootView, @NonNull View dotView,
      @NonNull ConstraintLayout llProgressItem, @NonNull View lineBottom, @NonNull View lineTop,
      @NonNull TextView progressSubtitle, @NonNull TextView progressTime,
      @NonNull TextView progressTitle) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.subtitle = progressSubtitle;
    this.time = progressTime;
    this.title = progressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressStepBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.dot_view;
      View dotView = rootView.findViewById(id);
      if (dotView == null) {
        break missingId;
      }

      // The cast comes after the dot_view check. A root of another type therefore raises
      // ClassCastException only when dot_view exists; otherwise the missing-view error is thrown
      // first.
      ConstraintLayout llProgressItem = (ConstraintLayout) rootView;

      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.progress_subtitle;
      TextView progressSubtitle = rootView.findViewById(id);
      if (progressSubtitle == null) {
        break missingId;
      }

      id = R.id.progress_time;
      TextView progressTime = rootView.findViewById(id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.progress_title;
      TextView progressTitle = rootView.findViewById(id);
      if (progressTitle == null) {
        break missingId;
      }

      // llProgressItem appears twice because it fills both the root slot and the llProgressItem
      // slot of the constructor.
      return new ProgressStepBinding(llProgressItem, dotView, llProgressItem,
          lineBottom, lineTop, progressSubtitle, progressTime, progressTitle);
    }
    // For example, if progress_time is missing, id is R.id.progress_time at the break and the four
    // views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
