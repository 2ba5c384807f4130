/*
 * Binds the invoice submission form to typed view references. Both inflate paths end in bind,
 * which looks up twenty-four views under the root and wraps the one with ID head in its own
 * HeadPanelBinding. If any lookup finds nothing, bind skips the rest and throws with that view's
 * resource name. On success every field holds a non-null view, and the root must be a
 * LinearLayout. The holder carries no state beyond these references, so it stays tied to the one
 * view tree it was bound to.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

/**
 * Views binding for {@code R.layout.activity_commit_invoice_info}.
 */
public final class CommitInvoiceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView phoneText;

  /**
   * Nested binding for the included head panel, built from the view with ID head. Its views are
   * reached through this object rather than through fields of this class.
   */
  @NonNull
  public final HeadPanelBinding head;

  @NonNull
  public final LinearLayout companyInfoBody;

  @NonNull
  public final LinearLayout companyInfoHead;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final RadioButton enterpriseRadio;

  @NonNull
  public final RadioButton personalRadio;

  @NonNull
  public final RadioButton plainInvoiceRadio;

  @NonNull
  public final RadioButton specialInvoiceRadio;

  @NonNull
  public final EditText bankNumberEdit;

  @NonNull
  public final EditText companyAddressEdit;

  @NonNull
  public final EditText companyBankEdit;

  @NonNull
  public final EditText companyBankNumberEdit;

  @NonNull
  public final EditText companyFaxEdit;

  @NonNull
  public final EditText companyNameEdit;

  @NonNull
  public final EditText companyPhoneEdit;

  @NonNull
  public final TextView selectInvoiceInfoText;

  @NonNull
  public final TextView sumMoneyText;

  @NonNull
  public final EditText taxNumberEdit;

  private CommitInvoiceInfoBinding(@NonNull LinearLayout rootView, @NonNull Button submitButton,
      @NonNull EditText emailEdit, @NonNull TextView phoneText, @NonNull HeadPanelBinding head,
      @NonNull LinearLayout companyInfoBody, @NonNull LinearLayout companyInfoHead,
      @NonNull LinearLayout companyTaxNumberLayout, @NonNull LinearLayout emailLayout,
      @NonNull LinearLayout invoiceTypeLayout, @NonNull LinearLayout phoneLayout,
      @NonNull RadioButton enterpriseRadio, @NonNull RadioButton personalRadio,
      @NonNull RadioButton plainInvoiceRadio, @NonNull RadioButton specialInvoiceRadio,
      @NonNull EditText bankNumberEdit, @NonNull EditText companyAddressEdit,
      @NonNull EditText companyBankEdit, @NonNull EditText companyBankNumberEdit,
      @NonNull EditText companyFaxEdit, @NonNull EditText companyNameEdit,
      @NonNull EditText companyPhoneEdit, @NonNull TextView selectInvoiceInfoText,
      @NonNull TextView sumMoneyText, @NonNull EditText taxNumberEdit) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.emailEdit = emailEdit;
    this.phoneText = phoneText;
    this.head = head;
    this.companyInfoBody = companyInfoBody;
    this.companyInfoHead = companyInfoHead;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.enterpriseRadio = enterpriseRadio;
    this.personalRadio = personalRadio;
    this.plainInvoiceRadio = plainInvoiceRadio;
    this.specialInvoiceRadio = specialInvoiceRadio;
    this.bankNumberEdit = bankNumberEdit;
    this.companyAddressEdit = companyAddressEdit;
    this.companyBankEdit = companyBankEdit;
    this.companyBankNumberEdit = companyBankNumberEdit;
    this.companyFaxEdit = companyFaxEdit;
    this.companyNameEdit = companyNameEdit;
    this.companyPhoneEdit = companyPhoneEdit;
    this.selectInvoiceInfoText = selectInvoiceInfoText;
    this.sumMoneyText = sumMoneyText;
    this.taxNumberEdit = taxNumberEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, which is the view to set as content or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static CommitInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and no attaching, so the root's XML layout
    // attributes get no parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommitInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root and parent only supplies
    // LayoutParams. addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_commit_invoice_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommitInvoiceInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of ID name, and each one sets id first. When several views
    // are missing, the exception reports the alphabetically first, such as btn_submit before
    // et_email.
    missingId: {
      id = R.id.btn_submit;
      // findViewById is generic, so the cast to the declared type happens at this assignment. A
      // view that exists but has another class throws ClassCastException instead of breaking out.
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText emailEdit = rootView.findViewById(id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // The view with ID et_phone is held as a TextView, so only TextView methods are available
      // through phoneText. Any TextView subclass found there still assigns.
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.head;
      // The included panel is first found as a plain View under its include ID.
      // HeadPanelBinding.bind then looks up its children, and a failure inside that call
      // propagates from here unchanged.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadPanelBinding binding_head = HeadPanelBinding.bind(head);

      id = R.id.ll_company_info_body;
      LinearLayout companyInfoBody = rootView.findViewById(id);
      if (companyInfoBody == null) {
        break missingId;
      }

      id = R.id.ll_company_info_head;
      LinearLayout companyInfoHead = rootView.findViewById(id);
      if (companyInfoHead == null) {
        break missingId;
      }

      id = R.id.ll_company_tax_number;
      LinearLayout companyTaxNumberLayout = rootView.findViewById(id);
      if (companyTaxNumberLayout == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.ll_invoice_type;
      LinearLayout invoiceTypeLayout = rootView.findViewById(id);
      if (invoiceTypeLayout == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.rb_enterprise;
      RadioButton enterpriseRadio = rootView.findViewById(id);
      if (enterpriseRadio == null) {
        break missingId;
      }

      id = R.id.rb_personal;
      RadioButton personalRadio = rootView.findViewById(id);
      if (personalRadio == null) {
        break missingId;
      }

      id = R.id.rb_plain_invoice;
      RadioButton plainInvoiceRadio = rootView.findViewById(id);
      if (plainInvoiceRadio == null) {
        break missingId;
      }

      id = R.id.rb_special_invoice;
      RadioButton specialInvoiceRadio = rootView.findViewById(id);
      if (specialInvoiceRadio == null) {
        break missingId;
      }

      id = R.id.tv_bank_number;
      // The tv_ IDs from here on are assigned to EditText, except the last three text views. A
      // plain TextView at one of these IDs fails the cast at assignment.
      EditText bankNumberEdit = rootView.findViewById(id);
      if (bankNumberEdit == null) {
        break missingId;
      }

      id = R.id.tv_company_address;
      EditText companyAddressEdit = rootView.findViewById(id);
      if (companyAddressEdit == null) {
        break missingId;
      }

      id = R.id.tv_company_bank;
      EditText companyBankEdit = rootView.findViewById(id);
      if (companyBankEdit == null) {
        break missingId;
      }

      id = R.id.tv_company_bank_number;
      EditText companyBankNumberEdit = rootView.findViewById(id);
      if (companyBankNumberEdit == null) {
        break missingId;
      }

      id = R.id.tv_company_fax;
      EditText companyFaxEdit = rootView.findViewById(id);
      if (companyFaxEdit == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      EditText companyNameEdit = rootView.findViewById(id);
      if (companyNameEdit == null) {
        break missingId;
      }

      id = R.id.tv_company_phone;
      EditText companyPhoneEdit = rootView.findViewById(id);
      if (companyPhoneEdit == null) {
        break missingId;
      }

      id = R.id.tv_select_invoice_info;
      TextView selectInvoiceInfoText = rootView.findViewById(id);
      if (selectInvoiceInfoText == null) {
        break missingId;
      }

      id = R.id.tv_sum_money;
      TextView sumMoneyText = rootView.findViewById(id);
      if (sumMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_tax_number;
      EditText taxNumberEdit = rootView.findViewById(id);
      if (taxNumberEdit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a missing child is
      // reported before a wrong root type would be.
      return new CommitInvoiceInfoBinding((LinearLayout) rootView, submitButton, emailEdit,
          phoneText, binding_head, companyInfoBody, companyInfoHead, companyTaxNumberLayout,
          emailLayout, invoiceTypeLayout, phoneLayout, enterpriseRadio, personalRadio,
          plainInvoiceRadio, specialInvoiceRadio, bankNumberEdit, companyAddressEdit,
          companyBankEdit, companyBankNumberEdit, companyFaxEdit, companyNameEdit, companyPhoneEdit,
          selectInvoiceInfoText, sumMoneyText, taxNumberEdit);
    }
    // id still holds the ID whose lookup broke out of the block. getResourceName renders it as
    // package:type/entry for the message, and the NullPointerException ends binding without a
    // partial object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
