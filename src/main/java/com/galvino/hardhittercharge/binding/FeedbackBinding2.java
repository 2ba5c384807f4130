/*
 * Holds typed references to the form controls of a layout that the caller has already inflated and
 * whose root is a ConstraintLayout. The constructor is private, so bind is the only way to get an
 * instance. bind searches the given root for seventeen child IDs in a fixed order and calls the
 * constructor only when every one of them is found. A missing ID ends the search and becomes a
 * NullPointerException that names the resource. This class has no inflate method, so the caller
 * inflates the layout and passes its root to bind.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class FeedbackBinding2 implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup rgReasonType;

  @NonNull
  public final ImageView ivDeleteImage;

  @NonNull
  public final EditText etContact;

  /**
   * Filled from the view found under feedback_images_left, which is the sixth lookup in bind.
   */
  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final EditText etReason;

  /**
   * Filled from the TextView found under feedback_question_text_statistics.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final Button btnNext;

  /**
   * Takes every view bind found, in lookup order, with the root given twice: as rootView and as
   * feedbackPage, which are the same object. Only the root and seven children become fields. The
   * titles, the three value labels and the three RadioButtons are still required by bind, but
   * after construction they are reachable only through getRoot().
   */
  private FeedbackBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedbackPage, @NonNull RadioGroup selectTypeGroup,
      @NonNull ImageView deleteImage, @NonNull EditText contactInput,
      @NonNull TextView contactTitleText, @NonNull TextView imageText,
      @NonNull ImageView imagesLeft, @NonNull EditText questionInput,
      @NonNull TextView questionCount, @NonNull TextView feedbackTitleText,
      @NonNull TextView logoutReasonTitleText, @NonNull TextView reasonValueAText,
      @NonNull TextView reasonValueBText, @NonNull TextView reasonValueCText,
      @NonNull Button nextButton, @NonNull RadioButton mineRadio, @NonNull RadioButton outsideRadio,
      @NonNull RadioButton publicRadio) {
    this.rootView = rootView;
    this.rgReasonType = selectTypeGroup;
    this.ivDeleteImage = deleteImage;
    this.etContact = contactInput;
    this.ivAddImage = imagesLeft;
    this.etReason = questionInput;
    this.tvCount = questionCount;
    this.btnNext = nextButton;
  }

  /**
   * Returns the same instance that bind received, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Each required child is looked up in turn; the first missing one leaves the block and is reported.
  @NonNull
  public static FeedbackBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child is present.
      ConstraintLayout feedbackPage = (ConstraintLayout) rootView;

      // id is reassigned before each lookup so that, after a break, it holds the ID that failed.
      // For example, if delete_img is absent, control leaves the block with id equal to
      // R.id.delete_img, and none of the later fifteen lookups run.
      id = R.id.add_reason_select_type;
      // findViewById searches the root and all its descendants, so a match nested at any depth
      // passes. If the view under this ID is not a RadioGroup, the assignment throws
      // ClassCastException instead of reaching the null check.
      RadioGroup selectTypeGroup = rootView.findViewById(id);
      if (selectTypeGroup == null) {
        break missingId;
      }

      id = R.id.delete_img;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.feedback_contact_information_input_textView;
      EditText contactInput = rootView.findViewById(id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.feedback_contact_information_title_view;
      TextView contactTitleText = rootView.findViewById(id);
      if (contactTitleText == null) {
        break missingId;
      }

      id = R.id.feedback_image_text_view;
      TextView imageText = rootView.findViewById(id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.feedback_images_left;
      ImageView imagesLeft = rootView.findViewById(id);
      if (imagesLeft == null) {
        break missingId;
      }

      id = R.id.feedback_question_input_textView;
      EditText questionInput = rootView.findViewById(id);
      if (questionInput == null) {
        break missingId;
      }

      id = R.id.feedback_question_text_statistics;
      TextView questionCount = rootView.findViewById(id);
      if (questionCount == null) {
        break missingId;
      }

      id = R.id.feedback_title_text_view;
      TextView feedbackTitleText = rootView.findViewById(id);
      if (feedbackTitleText == null) {
        break missingId;
      }

      // This title and the three value TextViews after it are never stored, yet if any of them is
      // removed from the layout, bind throws.
      id = R.id.logout_reason_title_text_view;
      TextView logoutReasonTitleText = rootView.findViewById(id);
      if (logoutReasonTitleText == null) {
        break missingId;
      }

      id = R.id.logout_reason_title_value_a_text_view;
      TextView reasonValueAText = rootView.findViewById(id);
      if (reasonValueAText == null) {
        break missingId;
      }

      id = R.id.logout_reason_title_value_b_text_view;
      TextView reasonValueBText = rootView.findViewById(id);
      if (reasonValueBText == null) {
        break missingId;
      }

      id = R.id.logout_reason_title_value_c_text_view;
      TextView reasonValueCText = rootView.findViewById(id);
      if (reasonValueCText == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // The three RadioButtons are checked only for presence; none of them becomes a field.
      id = R.id.reason_select_type_mine;
      RadioButton mineRadio = rootView.findViewById(id);
      if (mineRadio == null) {
        break missingId;
      }

      id = R.id.reason_select_type_outside;
      RadioButton outsideRadio = rootView.findViewById(id);
      if (outsideRadio == null) {
        break missingId;
      }

      id = R.id.reason_select_type_public;
      RadioButton publicRadio = rootView.findViewById(id);
      if (publicRadio == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The root is cast again for the
      // first argument, which gives the same object as feedbackPage.
      return new FeedbackBinding2((ConstraintLayout) rootView, feedbackPage, selectTypeGroup,
          deleteImage, contactInput, contactTitleText, imageText, imagesLeft, questionInput,
          questionCount, feedbackTitleText, logoutReasonTitleText, reasonValueAText,
          reasonValueBText, reasonValueCText, nextButton, mineRadio, outsideRadio, publicRadio);
    }
    // Reached only through a break, so id holds the last ID tried. getResourceName turns it into
    // its package:type/entry name and throws Resources.NotFoundException itself if these resources
    // do not define the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any partial result, so callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
