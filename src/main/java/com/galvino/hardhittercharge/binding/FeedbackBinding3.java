/*
 * Gives typed access to the views of a feedback form: a submit button, a question input, a text
 * view next to the input, and five reason check boxes. The static bind method is the only way to
 * build an instance. It casts the given root to ConstraintLayout, looks up fourteen child IDs in a
 * fixed order, and passes the views to the private constructor, which keeps nine references
 * including the root. If any lookup returns null, bind stops at that ID and throws with the
 * resource name of the missing view. Instances hold nothing but these final references.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class FeedbackBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  /**
   * Bound to the view with ID feedback_question_input_textView. The field name and the ID differ,
   * so search by the ID when editing the layout.
   */
  @NonNull
  public final EditText feedbackQuestionInput;

  @NonNull
  public final TextView feedbackQuestionTextStatistics;

  /**
   * The five reason check boxes are independent CheckBox views; nothing in this binding links them
   * or limits how many can be checked at once.
   */
  @NonNull
  public final CheckBox reasonSelectTypeOther;

  @NonNull
  public final CheckBox reasonSelectTypeParkDriveInto;

  @NonNull
  public final CheckBox reasonSelectTypeParkDriveOut;

  @NonNull
  public final CheckBox reasonSelectTypeTimeLength;

  @NonNull
  public final CheckBox reasonSelectTypeUnit;

  /**
   * Of its sixteen parameters only nine are kept. The second root argument and the six logout
   * reason title views are dropped once bind has confirmed they exist, so those views must stay in
   * the layout even though no field exposes them.
   */
  private FeedbackBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull Button feedbackLogoutQuestionButton,
      @NonNull EditText feedbackQuestionInputTextView,
      @NonNull TextView feedbackQuestionTextStatistics,
      @NonNull TextView logoutReasonTitleTextView,
      @NonNull TextView logoutReasonTitleValueATextView,
      @NonNull TextView logoutReasonTitleValueBTextView,
      @NonNull TextView logoutReasonTitleValueCTextView,
      @NonNull TextView logoutReasonTitleValueDTextView,
      @NonNull TextView logoutReasonTitleValueETextView,
      @NonNull CheckBox reasonSelectTypeOther,
      @NonNull CheckBox reasonSelectTypeParkDriveInto,
      @NonNull CheckBox reasonSelectTypeParkDriveOut,
      @NonNull CheckBox reasonSelectTypeTimeLength, @NonNull CheckBox reasonSelectTypeUnit) {
    this.rootView = rootView;
    this.submitButton = feedbackLogoutQuestionButton;
    this.feedbackQuestionInput = feedbackQuestionInputTextView;
    this.feedbackQuestionTextStatistics = feedbackQuestionTextStatistics;
    this.reasonSelectTypeOther = reasonSelectTypeOther;
    this.reasonSelectTypeParkDriveInto = reasonSelectTypeParkDriveInto;
    this.reasonSelectTypeParkDriveOut = reasonSelectTypeParkDriveOut;
    this.reasonSelectTypeTimeLength = reasonSelectTypeTimeLength;
    this.reasonSelectTypeUnit = reasonSelectTypeUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding3 bind(@NonNull View rootView) {
    // The cast comes before any lookup. A root that is not a ConstraintLayout fails here with
    // ClassCastException, not with the missing-view exception, even if every child exists.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    // Each step stores an ID in id and breaks out of this labeled block on a null lookup, so the
    // throw below is reached only with the first missing ID in this order. For example, if both
    // the question input and the unit check box are absent, the error names
    // feedback_question_input_textView.
    missingId: {
      // The field submitButton is bound to R.id.btn_submit, not to an id matching
      // its name. Renaming either side must keep this pairing.
      id = R.id.btn_submit;
      // findViewById searches the root and its descendants and returns the first match, so a
      // duplicated ID in the tree binds whichever view is found first.
      Button feedbackLogoutQuestionButton = rootView.findViewById(id);
      if (feedbackLogoutQuestionButton == null) {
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

      id = R.id.logout_reason_title_text_view;
      TextView logoutReasonTitleTextView = rootView.findViewById(id);
      if (logoutReasonTitleTextView == null) {
        break missingId;
      }

      id = R.id.logout_reason_title_value_a_text_view;
      TextView logoutReasonTitleValueATextView = rootView.findViewById(id);
      if (logoutReasonTitleValueATextView == null) {
        break missingId;
      }

      id = R.id.logout_reason_title_value_b_text_view;
      TextView logoutReasonTitleValueBTextView = rootView.findViewById(id);
      if (logoutReasonTitleValueBTextView == null) {
        break missingId;
      }

      id = R.id.logout_reason_title_value_c_text_view;
      TextView logoutReasonTitleValueCTextView = rootView.findViewById(id);
      if (logoutReasonTitleValueCTextView == null) {
        break missingId;
      }

      id = R.id.logout_reason_title_value_d_text_view;
      TextView logoutReasonTitleValueDTextView = rootView.findViewById(id);
      if (logoutReasonTitleValueDTextView == null) {
        break missingId;
      }

      id = R.id.logout_reason_title_value_e_text_view;
      TextView logoutReasonTitleValueETextView = rootView.findViewById(id);
      if (logoutReasonTitleValueETextView == null) {
        break missingId;
      }

      id = R.id.reason_select_type_other;
      CheckBox reasonSelectTypeOther = rootView.findViewById(id);
      if (reasonSelectTypeOther == null) {
        break missingId;
      }

      id = R.id.reason_select_type_park_drive_into;
      CheckBox reasonSelectTypeParkDriveInto = rootView.findViewById(id);
      if (reasonSelectTypeParkDriveInto == null) {
        break missingId;
      }

      id = R.id.reason_select_type_park_drive_out;
      CheckBox reasonSelectTypeParkDriveOut = rootView.findViewById(id);
      if (reasonSelectTypeParkDriveOut == null) {
        break missingId;
      }

      id = R.id.reason_select_type_time_length;
      CheckBox reasonSelectTypeTimeLength = rootView.findViewById(id);
      if (reasonSelectTypeTimeLength == null) {
        break missingId;
      }

      id = R.id.reason_select_type_unit;
      CheckBox reasonSelectTypeUnit = rootView.findViewById(id);
      if (reasonSelectTypeUnit == null) {
        break missingId;
      }

      // rootLayout fills both root parameters, so getRoot returns the same view that bind was
      // given.
      return new FeedbackBinding3(rootLayout, rootLayout, feedbackLogoutQuestionButton,
          feedbackQuestionInputTextView, feedbackQuestionTextStatistics, logoutReasonTitleTextView,
          logoutReasonTitleValueATextView, logoutReasonTitleValueBTextView,
          logoutReasonTitleValueCTextView, logoutReasonTitleValueDTextView,
          logoutReasonTitleValueETextView, reasonSelectTypeOther, reasonSelectTypeParkDriveInto,
          reasonSelectTypeParkDriveOut, reasonSelectTypeTimeLength, reasonSelectTypeUnit);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message. The exception type is NullPointerException, so handlers for other exception types
    // will not catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
