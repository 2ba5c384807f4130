/*
 * Edits one invoice title form that serves two flows, chosen by whether "orderIds" is in the
 * intent. Four radio buttons share one listener that calls updateForm, which keeps special
 * invoices tied to enterprise titles and hides the company fields for personal ones. submit checks
 * the fields in order and posts either the apply request or the save request. onRequestComplete
 * matches the reply by its tag and finishes with RESULT_OK, so the caller can reload.
 */
package com.galvino.hardhittercharge.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.InvoiceTitleBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.binding.CommitInvoiceInfoBinding;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.ui.CountdownButtonUtil;
import com.galvino.hardhittercharge.util.PlateValidator;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;

/**
 * Without orders this adds an invoice title, or edits the one passed as "invoiceInfo". With the
 * orders from ChargeRecordActivity it applies for their invoice; a saved title can fill the form.
 * Title type 1 takes special invoices, type 2 plain ones; a personal title has no tax number.
 */
public class AddInvoiceInfoActivity extends BaseActivity {

    private static final String SAVE_TITLE_URL = "https://www.invoice-portal.example/api/web-payv2/payv2/invoice/saveInvoiceInfo";
    private static final String APPLY_INVOICE_URL = "https://www.invoice-portal.example/api/web-payv2/payv2/invoice/applyInvoice";

    private static final int SELECT_TITLE_REQUEST_CODE = 301;

    private CommitInvoiceInfoBinding binding;

    /**
     * Set only when an existing title was passed in; its id is sent with the save so that title is
     * edited.
     */
    private InvoiceTitleBean.InvoiceTitleData editTitle;
    /**
     * Non-null means apply mode; it is the comma-joined order id list built by
     * ChargeRecordActivity.
     */
    private String orderIds;

    /**
     * Passes no extras, so the screen opens in add-title mode.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), AddInvoiceInfoActivity.class), requestCode);
    }

    public static void startForResult(Activity activity, InvoiceTitleBean.InvoiceTitleData title, int requestCode) {
        Intent intent = new Intent(activity, AddInvoiceInfoActivity.class);
        intent.putExtra("invoiceInfo", title);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForApply(Activity activity, String orderIds, double amount, int requestCode) {
        Intent intent = new Intent(activity, AddInvoiceInfoActivity.class);
        intent.putExtra("orderIds", orderIds);
        intent.putExtra("amount", amount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommitInvoiceInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        editTitle = getIntent().getParcelableExtra("invoiceInfo");
        orderIds = getIntent().getStringExtra("orderIds");

        // setChecked notifies only when the state changes, and updateForm reads the current state
        // of all four radios, so one listener serves every check and uncheck.
        CompoundButton.OnCheckedChangeListener typeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateForm();
            }
        };
        binding.plainInvoiceRadio.setOnCheckedChangeListener(typeListener);
        binding.specialInvoiceRadio.setOnCheckedChangeListener(typeListener);
        binding.enterpriseRadio.setOnCheckedChangeListener(typeListener);
        binding.personalRadio.setOnCheckedChangeListener(typeListener);
        // The defaults are a plain invoice and an enterprise title, so the company fields start
        // visible.
        binding.plainInvoiceRadio.setChecked(true);
        binding.enterpriseRadio.setChecked(true);

        if (orderIds != null) {
            binding.head.headPanel.setMiddleText("开具发票");
            binding.sumMoneyText.setText(String.format("%.2f元", getIntent().getDoubleExtra("amount", 0)));
            binding.phoneText.setText(UserSession.getPhone());
            binding.selectInvoiceInfoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes whether a special invoice is chosen; the picked title comes back in
                    // onActivityResult.
                    MineInvoiceAct.startForSelect(AddInvoiceInfoActivity.this,
                            binding.specialInvoiceRadio.isChecked(), SELECT_TITLE_REQUEST_CODE);
                }
            });
        } else {
            binding.head.headPanel.setMiddleText(editTitle == null ? "添加发票抬头" : "编辑发票抬头");
            // The parent of the sum text is hidden so its whole row goes, together with the rows
            // that are only used when applying.
            CountdownButtonUtil.setVisibility(View.GONE, binding.selectInvoiceInfoText, binding.emailLayout,
                    binding.phoneLayout, (View) binding.sumMoneyText.getParent());
            // The type radio is set before fillTitle, because fillTitle can pick a personal title
            // only when the type is not 1.
            if (editTitle != null) {
                (editTitle.getType() == 1 ? binding.specialInvoiceRadio : binding.plainInvoiceRadio).setChecked(true);
                fillTitle(editTitle);
            }
        }

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Special invoices go to enterprises only; a personal title needs no company fields.
     */
    private void updateForm() {
        boolean special = binding.specialInvoiceRadio.isChecked();
        if (special) {
            // Checking enterprise runs the listener again, but special is still checked and
            // enterprise already is, so the nested call makes no further change and returns.
            binding.enterpriseRadio.setChecked(true);
        }
        binding.personalRadio.setEnabled(!special);
        CountdownButtonUtil.setVisibility(binding.personalRadio.isChecked() ? View.GONE : View.VISIBLE,
                binding.taxNumberEdit, binding.companyAddressEdit, binding.companyPhoneEdit, binding.companyFaxEdit,
                binding.companyBankEdit, binding.companyBankNumberEdit, binding.bankNumberEdit);
    }

    private void fillTitle(InvoiceTitleBean.InvoiceTitleData title) {
        (TextUtils.isEmpty(title.getTaxNumber()) && title.getType() != 1 ? binding.personalRadio : binding.enterpriseRadio).setChecked(true);
        binding.companyNameEdit.setText(title.getName());
        binding.taxNumberEdit.setText(title.getTaxNumber());
        binding.companyAddressEdit.setText(title.getCompanyAddress());
        binding.companyPhoneEdit.setText(title.getCompanyPhone());
        binding.companyFaxEdit.setText(title.getCompanyFax());
        binding.companyBankEdit.setText(title.getCompanyBank());
        binding.companyBankNumberEdit.setText(title.getCompanyBankNumber());
        binding.bankNumberEdit.setText(title.getBankNumber());
    }

    private static String text(EditText editText) {
        // Trimmed, so a field holding only spaces counts as empty in submit.
        return editText.getText().toString().trim();
    }

    private void submit() {
        boolean personal = binding.personalRadio.isChecked();
        boolean special = binding.specialInvoiceRadio.isChecked();
        // The checks run in this order and stop at the first failure with a toast, so only one
        // message shows at a time.
        if (TextUtils.isEmpty(text(binding.companyNameEdit))) {
            ToastUtil.getInstance().showToast("请输入抬头名称");
            return;
        }
        if (!personal && TextUtils.isEmpty(text(binding.taxNumberEdit))) {
            ToastUtil.getInstance().showToast("请输入税号");
            return;
        }
        // Special invoices also need the address, phone, bank and bank number; fax and company
        // bank number stay optional.
        if (special && (TextUtils.isEmpty(text(binding.companyAddressEdit)) || TextUtils.isEmpty(text(binding.companyPhoneEdit))
                || TextUtils.isEmpty(text(binding.companyBankEdit)) || TextUtils.isEmpty(text(binding.bankNumberEdit)))) {
            ToastUtil.getInstance().showToast("专用发票请填写完整的公司信息");
            return;
        }
        // The email is checked only when applying; the title-only form hides it.
        if (orderIds != null && !PlateValidator.isEmail(text(binding.emailEdit))) {
            ToastUtil.getInstance().showToast("请输入正确的电子邮箱");
            return;
        }

        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putInt("type", special ? 1 : 2);
        builder.putString("name", text(binding.companyNameEdit));
        // Personal titles send empty strings for every company field, even if fillTitle or earlier
        // typing left text in those hidden fields.
        builder.putString("taxNumber", personal ? "" : text(binding.taxNumberEdit));
        builder.putString("companyAddress", personal ? "" : text(binding.companyAddressEdit));
        builder.putString("companyPhone", personal ? "" : text(binding.companyPhoneEdit));
        builder.putString("companyFax", personal ? "" : text(binding.companyFaxEdit));
        builder.putString("companyBank", personal ? "" : text(binding.companyBankEdit));
        builder.putString("companyBankNumber", personal ? "" : text(binding.companyBankNumberEdit));
        builder.putString("bankNumber", personal ? "" : text(binding.bankNumberEdit));
        if (orderIds != null) {
            builder.putString("orderIds", orderIds);
            // The amount is the sum computed by ChargeRecordActivity, read again from the intent.
            builder.putDouble("amount", getIntent().getDoubleExtra("amount", 0));
            builder.putString("email", text(binding.emailEdit));
            sendRequestWithCallback(APPLY_INVOICE_URL, APPLY_INVOICE_URL, HttpMethod.POST, RequestBean.class,
                    builder.build(), new RequestConfig());
        } else {
            if (editTitle != null) {
                builder.putString("id", editTitle.getId());
            }
            sendRequestWithCallback(SAVE_TITLE_URL, SAVE_TITLE_URL, HttpMethod.POST, RequestBean.class,
                    builder.build(), new RequestConfig());
        }
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
        super.onRequestComplete(requestBean, config);
        // Replies are matched by tag, so other requests finished by the base class are ignored
        // here.
        if (TextUtils.equals(APPLY_INVOICE_URL, requestBean.getRequestTag())
                || TextUtils.equals(SAVE_TITLE_URL, requestBean.getRequestTag())) {
            ToastUtil.getInstance().showToast(orderIds != null ? "提交成功" : "保存成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_TITLE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            InvoiceTitleBean.InvoiceTitleData title = data.getParcelableExtra("invoiceInfo");
            if (title != null) {
                // Only the name, tax number, company fields and the personal or enterprise choice
                // are filled; the invoice type radio is kept.
                fillTitle(title);
            }
        }
    }
}
