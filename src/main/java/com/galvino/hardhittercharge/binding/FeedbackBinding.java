/*
 * Binds an already inflated feedback form to typed view references. There is no inflate method, so
 * callers inflate the layout themselves and pass its root to bind. bind casts that root to
 * ConstraintLayout first and then looks up twelve child views by ID. It throws on the first one
 * absent and otherwise returns a holder for the two feedback images, their delete icons, both
 * inputs, both counter texts and the send button.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

/**
 * Views binding for the feedback form.
 */
public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteLeftImage;

  @NonNull
  public final ImageView deleteRightImage;

  @NonNull
  public final EditText contactInputEdit;

  @NonNull
  public final ImageView feedbackImageLeft;

  @NonNull
  public final ImageView feedbackImageRight;

  @NonNull
  public final TextView imagesCountText;

  @NonNull
  public final EditText questionInputEdit;

  @NonNull
  public final TextView questionCountText;

  @NonNull
  public final Button sendButton;

  private FeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView deleteImgLeft,
      @NonNull ImageView deleteImgRight,
      @NonNull EditText feedbackContactInformationInputTextView,
      @NonNull TextView feedbackContactInformationTitleView,
      @NonNull TextView feedbackImageTextView, @NonNull ImageView feedbackImagesLeft,
      @NonNull ImageView feedbackImagesRight, @NonNull TextView feedbackQuestionImagesStatistics,
      @NonNull EditText feedbackQuestionInputTextView,
      @NonNull TextView feedbackQuestionTextStatistics, @NonNull TextView feedbackTitleTextView,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.deleteLeftImage = deleteImgLeft;
    this.deleteRightImage = deleteImgRight;
    this.contactInputEdit = feedbackContactInformationInputTextView;
    this.feedbackImageLeft = feedbackImagesLeft;
    this.feedbackImageRight = feedbackImagesRight;
    this.imagesCountText = feedbackQuestionImagesStatistics;
    this.questionInputEdit = feedbackQuestionInputTextView;
    this.questionCountText = feedbackQuestionTextStatistics;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong class fails with ClassCastException
    // even when every child view is present.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    // Each lookup records its ID in id first. On a break, id names the first missing view in
    // alphabetical ID order, for example delete_img_left before send_button.
    missingId: {
      id = R.id.delete_img_left;
      ImageView deleteImgLeft = rootView.findViewById(id);
      if (deleteImgLeft == null) {
        break missingId;
      }

      id = R.id.delete_img_right;
      ImageView deleteImgRight = rootView.findViewById(id);
      if (deleteImgRight == null) {
        break missingId;
      }

      id = R.id.feedback_contact_information_input_textView;
      // The two input IDs are assigned to EditText. A plain TextView at either ID throws
      // ClassCastException at assignment rather than being reported as missing.
      EditText feedbackContactInformationInputTextView = rootView.findViewById(id);
      if (feedbackContactInformationInputTextView == null) {
        break missingId;
      }

      id = R.id.feedback_contact_information_title_view;
      TextView feedbackContactInformationTitleView = rootView.findViewById(id);
      if (feedbackContactInformationTitleView == null) {
        break missingId;
      }

      id = R.id.feedback_image_text_view;
      TextView feedbackImageTextView = rootView.findViewById(id);
      if (feedbackImageTextView == null) {
        break missingId;
      }

      id = R.id.feedback_images_left;
      ImageView feedbackImagesLeft = rootView.findViewById(id);
      if (feedbackImagesLeft == null) {
        break missingId;
      }

      id = R.id.feedback_images_right;
      ImageView feedbackImagesRight = rootView.findViewById(id);
      if (feedbackImagesRight == null) {
        break missingId;
      }

      id = R.id.feedback_question_images_statistics;
      // Both counter views are typed as TextView, so any TextView subclass placed at these IDs
      // still binds.
      TextView feedbackQuestionImagesStatistics = rootView.findViewById(id);
      if (feedbackQuestionImagesStatistics == null) {
        break missingId;
      }

      id = R.id.feedback_question_input_textView;
      EditText feedbackQuestionInputTextView = rootView.findViewById(id);
      if (feedbackQuestionInputTextView == null) {
        break missingId;
      }

      id = R.id.feedback_question_text_statistics;
      TextView feedbackQuestionTextStatistics = rootView.findViewById(id);
      if (feedbackQuestionTextStatistics == null) {
        break missingId;
      }

      id = R.id.feedback_title_text_view;
      TextView feedbackTitleTextView = rootView.findViewById(id);
      if (feedbackTitleTextView == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // The same cast root is passed for both the rootView and rootLayout parameters, so getRoot
      // returns exactly the view given to bind.
      return new FeedbackBinding(rootLayout, rootLayout,
          deleteImgLeft, deleteImgRight, feedbackContactInformationInputTextView,
          feedbackContactInformationTitleView, feedbackImageTextView, feedbackImagesLeft,
          feedbackImagesRight, feedbackQuestionImagesStatistics, feedbackQuestionInputTextView,
          feedbackQuestionTextStatistics, feedbackTitleTextView, sendButton);
    }
    // id still holds the ID whose lookup failed. getResourceName gives its package:type/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
