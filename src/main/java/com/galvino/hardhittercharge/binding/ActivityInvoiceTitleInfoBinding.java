/*
 * Binds the views of the activity_invoice_title_info layout into one object of typed references.
 * Callers either call inflate, which always ends by calling bind, or pass an already inflated root
 * to bind directly. bind looks up each required ID under the root in a fixed order. If every ID
 * resolves, it builds the instance through the private constructor; at the first absent ID, it
 * throws a NullPointerException naming that ID's resource. After that the object only hands out
 * the views found at bind time through final fields, so it keeps no other state.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field of a
 * returned instance is non-null.
 */
public final class ActivityInvoiceTitleInfoBinding implements ViewBinding {

    /**
     * The layout's top-level view, typed as ConstraintLayout because bind casts the root to that
     * type before constructing; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    public final Button btnDelete;

    public final Button btnEdit;

    /**
     * Found by R.id.cl_date and assigned as a ConstraintLayout, so if the layout declares that ID
     * on another view type, the assignment in bind fails with a ClassCastException rather than a
     * missing-view error.
     */
    public final ConstraintLayout clDate;

    public final LinearLayout llCompanyInfoBody;

    public final LinearLayout llEmail;

    public final LinearLayout llMoney;

    public final LinearLayout llOperate;

    public final TextView tvApplyDate;

    public final TextView tvBankNumber;

    public final TextView tvCompanyAddress;

    public final TextView tvCompanyBank;

    public final TextView tvCompanyBankNumber;

    public final TextView tvCompanyFax;

    public final TextView tvCompanyName;

    public final TextView tvCompanyPhone;

    public final TextView tvFinishDate;

    public final TextView tvInvoiceId;

    public final TextView tvInvoiceStatus;

    public final TextView tvInvoiceTitle;

    public final TextView tvInvoiceType;

    public final TextView tvOrders;

    public final TextView tvPapers;

    public final TextView tvPdf;

    public final TextView tvSum;

    public final TextView tvTaxNumber;

    /**
     * Called only from bind after every lookup succeeded, so no argument is null; the argument
     * order must match the call at the end of bind exactly, since many neighbouring parameters
     * share a type and a swap would still compile.
     */
    private ActivityInvoiceTitleInfoBinding(ConstraintLayout rootView, Button btnDelete,
            Button btnEdit, ConstraintLayout clDate, HeadPanelBinding headPanel,
            LinearLayout llCompanyInfoBody, LinearLayout llCompanyInfoHead,
            LinearLayout llCompanyTaxNumber, LinearLayout llEmail, LinearLayout llInvoiceInfo,
            LinearLayout llMoney, LinearLayout llOperate, TextView tvApplyDate,
            TextView tvApplyDateTip, TextView tvBankNumber, TextView tvCompanyAddress,
            TextView tvCompanyBank, TextView tvCompanyBankNumber, TextView tvCompanyFax,
            TextView tvCompanyName, TextView tvCompanyPhone, TextView tvFinishDate,
            TextView tvFinishDateTip, TextView tvInvoiceId, TextView tvInvoiceStatus,
            TextView tvInvoiceTitle, TextView tvInvoiceType, TextView tvOrders, TextView tvPapers,
            TextView tvPdf, TextView tvSum, TextView tvTaxNumber) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.clDate = clDate;
        this.llCompanyInfoBody = llCompanyInfoBody;
        this.llEmail = llEmail;
        this.llMoney = llMoney;
        this.llOperate = llOperate;
        this.tvApplyDate = tvApplyDate;
        this.tvBankNumber = tvBankNumber;
        this.tvCompanyAddress = tvCompanyAddress;
        this.tvCompanyBank = tvCompanyBank;
        this.tvCompanyBankNumber = tvCompanyBankNumber;
        this.tvCompanyFax = tvCompanyFax;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanyPhone = tvCompanyPhone;
        this.tvFinishDate = tvFinishDate;
        this.tvInvoiceId = tvInvoiceId;
        this.tvInvoiceStatus = tvInvoiceStatus;
        this.tvInvoiceTitle = tvInvoiceTitle;
        this.tvInvoiceType = tvInvoiceType;
        this.tvOrders = tvOrders;
        this.tvPapers = tvPapers;
        this.tvPdf = tvPdf;
        this.tvSum = tvSum;
        this.tvTaxNumber = tvTaxNumber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves each required child of rootView by ID in a fixed order. The local id always holds
     * the ID being checked, so breaking out of the labelled block leaves it set to the first
     * absent view. Example: if tv_orders is missing, every earlier lookup succeeds, id holds
     * R.id.tv_orders at the break, the lookups from tv_papers onward are never run, and the
     * exception names tv_orders only.
     */
    public static ActivityInvoiceTitleInfoBinding bind(View rootView) {
        int id;
        // The labelled block is the single exit for every failed lookup; it cannot complete
        // normally because it ends in a return, so reaching the code after it always means some ID
        // was not found.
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

            id = R.id.cl_date;
            ConstraintLayout clDate = rootView.findViewById(id);
            if (clDate == null) {
                break missingId;
            }

            // The head panel is found as a plain View and then handed to HeadPanelBinding.bind;
            // the remaining lookups continue only if that call returns.
            id = R.id.head_Layout;
            View headLayout = rootView.findViewById(id);
            if (headLayout == null) {
                break missingId;
            }
            HeadPanelBinding headPanel = HeadPanelBinding.bind(headLayout);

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

            id = R.id.ll_company_tax_number;
            LinearLayout llCompanyTaxNumber = rootView.findViewById(id);
            if (llCompanyTaxNumber == null) {
                break missingId;
            }

            id = R.id.ll_email;
            LinearLayout llEmail = rootView.findViewById(id);
            if (llEmail == null) {
                break missingId;
            }

            id = R.id.ll_invoice_info;
            LinearLayout llInvoiceInfo = rootView.findViewById(id);
            if (llInvoiceInfo == null) {
                break missingId;
            }

            id = R.id.ll_money;
            LinearLayout llMoney = rootView.findViewById(id);
            if (llMoney == null) {
                break missingId;
            }

            id = R.id.ll_operate;
            LinearLayout llOperate = rootView.findViewById(id);
            if (llOperate == null) {
                break missingId;
            }

            id = R.id.tv_apply_date;
            TextView tvApplyDate = rootView.findViewById(id);
            if (tvApplyDate == null) {
                break missingId;
            }

            // The date tip text views are checked exactly like the value views, so removing either
            // tip from the layout makes bind throw.
            id = R.id.tv_apply_date_tip;
            TextView tvApplyDateTip = rootView.findViewById(id);
            if (tvApplyDateTip == null) {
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

            id = R.id.tv_finish_date;
            TextView tvFinishDate = rootView.findViewById(id);
            if (tvFinishDate == null) {
                break missingId;
            }

            id = R.id.tv_finish_date_tip;
            TextView tvFinishDateTip = rootView.findViewById(id);
            if (tvFinishDateTip == null) {
                break missingId;
            }

            id = R.id.tv_invoice_id;
            TextView tvInvoiceId = rootView.findViewById(id);
            if (tvInvoiceId == null) {
                break missingId;
            }

            id = R.id.tv_invoice_status;
            TextView tvInvoiceStatus = rootView.findViewById(id);
            if (tvInvoiceStatus == null) {
                break missingId;
            }

            id = R.id.tv_invoice_title;
            TextView tvInvoiceTitle = rootView.findViewById(id);
            if (tvInvoiceTitle == null) {
                break missingId;
            }

            id = R.id.tv_invoice_type;
            TextView tvInvoiceType = rootView.findViewById(id);
            if (tvInvoiceType == null) {
                break missingId;
            }

            id = R.id.tv_orders;
            TextView tvOrders = rootView.findViewById(id);
            if (tvOrders == null) {
                break missingId;
            }

            id = R.id.tv_papers;
            TextView tvPapers = rootView.findViewById(id);
            if (tvPapers == null) {
                break missingId;
            }

            id = R.id.tv_pdf;
            TextView tvPdf = rootView.findViewById(id);
            if (tvPdf == null) {
                break missingId;
            }

            id = R.id.tv_sum;
            TextView tvSum = rootView.findViewById(id);
            if (tvSum == null) {
                break missingId;
            }

            id = R.id.tv_tax_number;
            TextView tvTaxNumber = rootView.findViewById(id);
            if (tvTaxNumber == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. The cast of rootView to ConstraintLayout
            // happens here, after the lookups, so a root of another type shows up as a
            // ClassCastException only once every ID has been found.
            return new ActivityInvoiceTitleInfoBinding((ConstraintLayout) rootView, btnDelete,
                    btnEdit, clDate, headPanel, llCompanyInfoBody, llCompanyInfoHead,
                    llCompanyTaxNumber, llEmail, llInvoiceInfo, llMoney, llOperate, tvApplyDate,
                    tvApplyDateTip, tvBankNumber, tvCompanyAddress, tvCompanyBank,
                    tvCompanyBankNumber, tvCompanyFax, tvCompanyName, tvCompanyPhone, tvFinishDate,
                    tvFinishDateTip, tvInvoiceId, tvInvoiceStatus, tvInvoiceTitle, tvInvoiceType,
                    tvOrders, tvPapers, tvPdf, tvSum, tvTaxNumber);
        }
        // getResourceName turns the numeric ID into its full name of the form package:type/entry,
        // so the message ends with something like id/tv_sum rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * parent.
     */
    public static ActivityInvoiceTitleInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false, then adds the root to parent by hand when
     * attachToParent is true. In that case parent must be non-null, because addView is called on
     * it directly. When a parent is passed, the inflater can still use it to build layout params
     * for the root.
     */
    public static ActivityInvoiceTitleInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_invoice_title_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding straight after inflation means a layout missing any required ID fails here, when
        // the binding is created, rather than later when a field is first used.
        return bind(root);
    }
}
