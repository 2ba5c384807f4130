/*
 * Binds a view tree rooted at a ConstraintLayout and exposes its edit and delete buttons, its body
 * container and its company text views. This class has no inflate method, so callers must already
 * hold an inflated root and pass it to bind. bind casts that root first, then checks fifteen IDs
 * in order. On a missing ID it throws a NullPointerException naming the first one; on success
 * every public field is non-null.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

/**
 * Every ID this class requires is also required by ActivityInvoiceTitleInfoBinding, with the same
 * view type for each.
 */
public final class InvoiceCompanyInfoBinding implements ViewBinding {

    /**
     * Holds the root passed to bind and is returned by getRoot.
     */
    private final ConstraintLayout rootView;

    public final Button btnDelete;

    public final Button btnEdit;

    public final LinearLayout llCompanyInfoBody;

    public final TextView tvBankNumber;

    public final TextView tvCompanyAddress;

    public final TextView tvCompanyBank;

    public final TextView tvCompanyBankNumber;

    public final TextView tvCompanyFax;

    public final TextView tvCompanyName;

    public final TextView tvCompanyPhone;

    public final TextView tvTaxNumber;

    /**
     * bind passes the same ConstraintLayout as both rootView and root, so the two parameters
     * always refer to one object.
     */
    private InvoiceCompanyInfoBinding(ConstraintLayout rootView, ConstraintLayout root,
            Button btnDelete, Button btnEdit, LinearLayout llCompanyInfoBody,
            LinearLayout llCompanyInfoHead, LinearLayout llCompanyTaxNumber,
            LinearLayout llInvoiceInfo, LinearLayout llOperate, TextView tvBankNumber,
            TextView tvCompanyAddress, TextView tvCompanyBank, TextView tvCompanyBankNumber,
            TextView tvCompanyFax, TextView tvCompanyName, TextView tvCompanyPhone,
            TextView tvTaxNumber) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.llCompanyInfoBody = llCompanyInfoBody;
        this.tvBankNumber = tvBankNumber;
        this.tvCompanyAddress = tvCompanyAddress;
        this.tvCompanyBank = tvCompanyBank;
        this.tvCompanyBankNumber = tvCompanyBankNumber;
        this.tvCompanyFax = tvCompanyFax;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanyPhone = tvCompanyPhone;
        this.tvTaxNumber = tvTaxNumber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InvoiceCompanyInfoBinding bind(View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails at
        // once with a ClassCastException, even when IDs are also missing;
        // ActivityInvoiceTitleInfoBinding instead casts only after all of its lookups.
        ConstraintLayout root = (ConstraintLayout) rootView;

        // Example: with btn_delete and btn_edit present but ll_company_info_body missing, id holds
        // R.id.ll_company_info_body at the break, and the message names that resource; the twelve
        // IDs after it are never checked.
        int id;
        missingId: {
            id = R.id.btn_delete;
            Button btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            Button btnEdit = rootView.findViewById(id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.ll_company_info_body;
            LinearLayout llCompanyInfoBody = rootView.findViewById(id);
            if (llCompanyInfoBody == null) {
                break missingId;
            }

            id = R.id.ll_company_info_head;
            LinearLayout llCompanyInfoHead = rootView.findViewById(id);
            if (llCompanyInfoHead == null) {
                break missingId;
            }

            // The tax-number row and the invoice-info and operate containers are checked in order,
            // like every other ID, so removing any of them from the layout makes bind throw.
            id = R.id.ll_company_tax_number;
            LinearLayout llCompanyTaxNumber = rootView.findViewById(id);
            if (llCompanyTaxNumber == null) {
                break missingId;
            }

            id = R.id.ll_invoice_info;
            LinearLayout llInvoiceInfo = rootView.findViewById(id);
            if (llInvoiceInfo == null) {
                break missingId;
            }

            id = R.id.ll_operate;
            LinearLayout llOperate = rootView.findViewById(id);
            if (llOperate == null) {
                break missingId;
            }

            id = R.id.tv_bank_number;
            TextView tvBankNumber = rootView.findViewById(id);
            if (tvBankNumber == null) {
                break missingId;
            }

            id = R.id.tv_company_address;
            TextView tvCompanyAddress = rootView.findViewById(id);
            if (tvCompanyAddress == null) {
                break missingId;
            }

            id = R.id.tv_company_bank;
            TextView tvCompanyBank = rootView.findViewById(id);
            if (tvCompanyBank == null) {
                break missingId;
            }

            id = R.id.tv_company_bank_number;
            TextView tvCompanyBankNumber = rootView.findViewById(id);
            if (tvCompanyBankNumber == null) {
                break missingId;
            }

            id = R.id.tv_company_fax;
            TextView tvCompanyFax = rootView.findViewById(id);
            if (tvCompanyFax == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            TextView tvCompanyName = rootView.findViewById(id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_company_phone;
            TextView tvCompanyPhone = rootView.findViewById(id);
            if (tvCompanyPhone == null) {
                break missingId;
            }

            id = R.id.tv_tax_number;
            TextView tvTaxNumber = rootView.findViewById(id);
            if (tvTaxNumber == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed; casting rootView again yields the
            // same object already held in root.
            return new InvoiceCompanyInfoBinding((ConstraintLayout) rootView, root, btnDelete,
                    btnEdit, llCompanyInfoBody, llCompanyInfoHead, llCompanyTaxNumber, llInvoiceInfo,
                    llOperate, tvBankNumber, tvCompanyAddress, tvCompanyBank, tvCompanyBankNumber,
                    tvCompanyFax, tvCompanyName, tvCompanyPhone, tvTaxNumber);
        }
        // Builds the message from the name of the first failing ID rather than its raw integer
        // value, and the NullPointerException propagates to whoever called bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
