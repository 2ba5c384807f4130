/*
 * Loads the user's invoice titles in a single request and lists each by its name and a label
 * chosen from its type. The reply is added to invoiceTitles and, when the title filter is SPECIAL,
 * cut down to entries of type 1. The display mode, read while rows are bound, decides what a tap
 * does: VIEW opens the title's detail screen for a result, and SELECT hands the title back to the
 * host activity and finishes it. An OK result from the detail or add screen clears the list and
 * loads it again. setTitleFilter and setMode only take effect if they are called before the reply
 * arrives or the rows are bound.
 */
package com.galvino.hardhittercharge.invoice.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.baselibrary.callback.DebouncedClickListener;
import com.galvino.hardhittercharge.binding.ItemSimpleInvoiceInfoBinding;
import com.galvino.hardhittercharge.binding.SimpleInvoiceInfoBinding;
import com.galvino.hardhittercharge.bean.InvoiceTitleBean;
import com.galvino.hardhittercharge.bean.InvoiceTitleListBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ListUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.invoice.AddInvoiceInfoActivity;
import com.galvino.hardhittercharge.invoice.HHDInvoiceTitleInfoDetailActivity;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleInvoiceInfoFragment extends BaseFragment {

    /**
     * Used as both the URL and the request tag; onRequestComplete recognises its reply by this
     * tag.
     */
    private static final String INVOICE_TITLE_LIST_URL = "https://www.invoice-portal.example/api/web-payv2/payv2/invoice/getInvoiceInfoList";

    /**
     * These request codes let onActivityResult tell an added title from an edited one; both lead
     * to the same clear-and-reload.
     */
    private static final int ADD_INVOICE_REQUEST_CODE = 101;
    private static final int EDIT_INVOICE_REQUEST_CODE = 102;

    private SimpleInvoiceInfoBinding binding;

    /**
     * This is the adapter's data. The SPECIAL filter replaces it with a new list, which works
     * because the adapter reads this field on every call.
     */
    private List<InvoiceTitleBean.InvoiceTitleData> invoiceTitles = new ArrayList<>();

    private TitleFilter titleFilter = TitleFilter.COMMONPLACE;
    private DisplayMode mode = DisplayMode.VIEW;

    private int selectedPosition;


    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestComplete(requestBean, requestConfig);

        if (TextUtils.equals(INVOICE_TITLE_LIST_URL, requestBean.getRequestTag())) {

            InvoiceTitleListBean invoiceTitleListBean = (InvoiceTitleListBean) requestBean;
            // The reply is added to whatever the list already holds, so each reload path clears
            // the list first.
            ListUtil.addAllIfNotEmpty(invoiceTitles, invoiceTitleListBean.getData());

            // Example: reply types [1, 2, 1] leave two entries under SPECIAL; under COMMONPLACE
            // all three stay.
            if (titleFilter == TitleFilter.SPECIAL) {
                List<InvoiceTitleBean.InvoiceTitleData> tempInvoiceTitles = new ArrayList<>();
                for (InvoiceTitleBean.InvoiceTitleData invoiceTitle : invoiceTitles) {
                    if (invoiceTitle.getType() == 1) {
                        tempInvoiceTitles.add(invoiceTitle);
                    }
                }
                invoiceTitles = tempInvoiceTitles;
            }

            binding.recyclerView.getAdapter().notifyDataSetChanged();

            // An empty result shows the empty view in place of the refresh layout.
            if(invoiceTitles.size() == 0) {
                binding.noDataView.setVisibility(View.VISIBLE);
                binding.refreshLayout.setVisibility(View.GONE);
            } else {
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.noDataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This is read in onRequestComplete, so it must be set before the reply arrives to affect that
     * load.
     */
    public void setTitleFilter(TitleFilter titleFilter) {
        this.titleFilter = titleFilter;
    }

    /**
     * This is read in onBindViewHolder, so it must be set before rows are bound.
     */
    public void setMode(DisplayMode mode) {
        this.mode = mode;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than OK leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADD_INVOICE_REQUEST_CODE:
                    // The list is cleared first because the reply is appended to it; without this,
                    // every title would appear twice.
                    invoiceTitles.clear();
                    loadInvoiceTitles();
                    break;

                case EDIT_INVOICE_REQUEST_CODE:
                    data.getStringExtra("operateAction");
                    invoiceTitles.clear();
                    loadInvoiceTitles();
                    break;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = SimpleInvoiceInfoBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The anonymous adapter shares this fragment's fields and reads invoiceTitles and mode
        // each time it binds a row.
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<InvoiceTitleViewHolder>() {

            @Override
            public void onBindViewHolder(@NonNull InvoiceTitleViewHolder holder, @SuppressLint("RecyclerView") final int position) {


                // Only VIEW and SELECT attach a click listener here; EDIT, SPECIAL and COMMONPLACE
                // attach none.
                switch (mode) {
                    case VIEW:
                        holder.getBinding().getRoot().setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onPerformClick(View v) {
                                selectedPosition = position;
                                // Passing EDIT_INVOICE_REQUEST_CODE means an OK result from the
                                // detail screen reloads the list.
                                HHDInvoiceTitleInfoDetailActivity.startForResult(SimpleInvoiceInfoFragment.this, invoiceTitles.get(position), EDIT_INVOICE_REQUEST_CODE);
                            }
                        });

                        break;
                    case SELECT:
                        holder.getBinding().getRoot().setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onPerformClick(View v) {
                                Intent data = new Intent();
                                // The title must implement Parcelable, or this cast throws
                                // ClassCastException; whoever started the host activity receives
                                // it under "invoiceInfo".
                                data.putExtra("invoiceInfo", (Parcelable) invoiceTitles.get(position));
                                getActivity().setResult(Activity.RESULT_OK, data);
                                getActivity().finish();
                            }
                        });
                        break;
                }

                holder.getBinding().titleName.setText(invoiceTitles.get(position).getName());

                // Type 2 gets one label and drawable; any other type gets the other pair,
                // including type 1, which SPECIAL keeps.
                if (invoiceTitles.get(position).getType() == 2) {
                    holder.getBinding().typeLabel.setText("普");
                    holder.getBinding().typeLabel.setBackgroundResource(R.drawable.border_2_1b65ad);
                } else {
                    holder.getBinding().typeLabel.setText("专");
                    holder.getBinding().typeLabel.setBackgroundResource(R.drawable.border_2_f8961e);
                }
            }

            @NonNull
            @Override
            public InvoiceTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new InvoiceTitleViewHolder(ItemSimpleInvoiceInfoBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public int getItemCount() {
                return invoiceTitles.size();
            }
        });


        // Adding goes through ADD_INVOICE_REQUEST_CODE, so a title saved there triggers a reload.
        binding.addInvoiceInfoButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onPerformClick(View v) {
                AddInvoiceInfoActivity.startForResult(SimpleInvoiceInfoFragment.this, ADD_INVOICE_REQUEST_CODE);
            }
        });


        loadInvoiceTitles();
    }


    /**
     * A single request carrying the session token and a max of 30; there is no paging, so each
     * reload repeats the same request.
     */
    private void loadInvoiceTitles() {

        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putLongValue("max", 30L);
        ParamMap map = builder.build();
        requestData(INVOICE_TITLE_LIST_URL, INVOICE_TITLE_LIST_URL, HttpMethod.GET, InvoiceTitleListBean.class, map);
    }


    /**
     * Only SPECIAL changes the data; COMMONPLACE keeps every title.
     */
    public enum TitleFilter {
        SPECIAL, COMMONPLACE
    }

    public enum DisplayMode {
        EDIT, VIEW, SELECT, SPECIAL, COMMONPLACE
    }


    /**
     * Inside this holder, binding refers to the holder's own field, which shadows the fragment's
     * binding.
     */
    private class InvoiceTitleViewHolder extends RecyclerView.ViewHolder {

        public ItemSimpleInvoiceInfoBinding getBinding() {
            return binding;
        }

        private ItemSimpleInvoiceInfoBinding binding;

        /**
         * Hands the row's root view to the private constructor, then keeps the binding for
         * getBinding.
         */
        public InvoiceTitleViewHolder(ItemSimpleInvoiceInfoBinding binding) {
            this(binding.getRoot());
            this.binding = binding;
        }

        private InvoiceTitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
