/*
 * Shows a saved invoice title read-only and offers edit and delete. The title comes in the
 * "invoiceInfo" extra and each non-empty field becomes one labelled row. Edit opens
 * AddInvoiceInfoActivity with the same title, and its RESULT_OK is passed on as "edit". Delete
 * asks for confirmation, posts the title id, and when the reply with the delete tag arrives it
 * finishes with "delete".
 */
package com.galvino.hardhittercharge.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.InvoiceTitleBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.binding.InvoiceCompanyInfoBinding;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.ui.CountdownButtonUtil;
import com.galvino.hardhittercharge.util.DialogUtils;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

/**
 * One invoice title, read-only, with edit and delete. Either one ends the screen with RESULT_OK
 * and "operateAction" set to "edit" or "delete".
 */
public class HHDInvoiceTitleInfoDetailActivity extends BaseActivity {

    /**
     * Also used as the request tag, so onRequestComplete can tell the delete reply apart.
     */
    private static final String DELETE_TITLE_URL = "https://www.invoice-portal.example/api/web-payv2/payv2/invoice/deleteInvoiceInfo";

    private static final int EDIT_TITLE_REQUEST_CODE = 401;

    private InvoiceCompanyInfoBinding binding;

    /**
     * Read once in onCreate; the edit and delete requests use it too.
     */
    private InvoiceTitleBean.InvoiceTitleData title;

    public static void startForResult(Fragment fragment, InvoiceTitleBean.InvoiceTitleData title, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), HHDInvoiceTitleInfoDetailActivity.class);
        intent.putExtra("invoiceInfo", title);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_invoice_title_info, null);
        binding = InvoiceCompanyInfoBinding.bind(root);
        setContentView(root);
        setHeadTitle("发票抬头");
        // The layout is shared with the invoice detail; only the title part is shown here.
        CountdownButtonUtil.setVisibility(View.GONE, findViewById(R.id.ll_invoice_info), findViewById(R.id.ll_money),
                findViewById(R.id.ll_email), findViewById(R.id.cl_date));

        title = getIntent().getParcelableExtra("invoiceInfo");
        // Each label is joined to its value, and rows with empty values are hidden by showRow.
        showRow(binding.tvCompanyName, "抬头名称：", title.getName());
        showRow(binding.tvTaxNumber, "税号：", title.getTaxNumber());
        showRow(binding.tvCompanyAddress, "公司地址：", title.getCompanyAddress());
        showRow(binding.tvCompanyPhone, "公司电话：", title.getCompanyPhone());
        showRow(binding.tvCompanyFax, "传真：", title.getCompanyFax());
        showRow(binding.tvCompanyBank, "开户银行：", title.getCompanyBank());
        showRow(binding.tvCompanyBankNumber, "银行账号：", title.getCompanyBankNumber());
        showRow(binding.tvBankNumber, "账号：", title.getBankNumber());

        binding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddInvoiceInfoActivity.startForResult(HHDInvoiceTitleInfoDetailActivity.this, title, EDIT_TITLE_REQUEST_CODE);
            }
        });
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; confirm closes it first and then sends the
                // delete.
                DialogUtils.showConfirmDialog(HHDInvoiceTitleInfoDetailActivity.this, "温馨提示", "确定删除该发票抬头吗？",
                        "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.dismissDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.dismissDialog();
                                deleteTitle();
                            }
                        });
            }
        });
    }

    /**
     * An empty value hides its row.
     */
    static void showRow(TextView view, String label, String value) {
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        // The text is set even for a hidden row, e.g. label "税号：" with "123" shows "税号：123", and
        // an empty value leaves the row hidden.
        view.setText(label + value);
    }

    private void deleteTitle() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("id", title.getId());
        sendRequestWithCallback(DELETE_TITLE_URL, DELETE_TITLE_URL, HttpMethod.POST, RequestBean.class,
                builder.build(), new RequestConfig());
    }

    /**
     * Every result from this screen goes through here, so callers always get RESULT_OK with
     * "operateAction".
     */
    private void finishWithAction(String action) {
        Intent data = new Intent();
        data.putExtra("operateAction", action);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
        super.onRequestComplete(requestBean, config);
        if (TextUtils.equals(DELETE_TITLE_URL, requestBean.getRequestTag())) {
            finishWithAction("delete");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited title is not reloaded here; the screen closes and the caller decides what to
        // refresh.
        if (requestCode == EDIT_TITLE_REQUEST_CODE && resultCode == RESULT_OK) {
            finishWithAction("edit");
        }
    }
}
