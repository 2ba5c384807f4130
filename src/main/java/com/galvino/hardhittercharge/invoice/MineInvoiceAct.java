/*
 * Hosts a ViewPager2 whose pages come from InvoicePagerAdapter and whose mode comes from the
 * launching intent. In browse mode the pager has two pages, the invoice list and the title list in
 * VIEW mode, and TabLayoutMediator gives each tab a custom view from tabTitles. In select mode the
 * tabs are hidden and the single page is a title list in SELECT mode, filtered to special or
 * ordinary titles. selectMode must be set before the adapter is attached, because the adapter
 * reads it for both the page count and the page contents.
 */
package com.galvino.hardhittercharge.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.binding.InvoiceTabBinding;
import com.galvino.hardhittercharge.binding.MineInvoiceBinding;
import com.galvino.hardhittercharge.invoice.fragment.InvoiceListFragment;
import com.galvino.hardhittercharge.invoice.fragment.SimpleInvoiceInfoFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * 我的发票: invoice applications and invoice titles in two tabs. Started for a result it shows
 * only the titles, in SELECT mode, and the chosen one comes back as "invoiceInfo".
 */
public class MineInvoiceAct extends BaseActivity {

    /**
     * Whether this extra is present switches on select mode; its boolean value only chooses the
     * title filter.
     */
    private static final String SELECT_SPECIAL = "selectSpecial";

    private MineInvoiceBinding binding;

    /**
     * Tab labels, "invoice records" and "invoice titles"; the array length also sets the page
     * count in browse mode.
     */
    private String[] tabTitles = {"开票记录", "发票抬头"};

    /**
     * Set in onCreate before the adapter is attached; createFragment and getItemCount both read
     * it.
     */
    private boolean selectMode;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MineInvoiceAct.class));
    }

    /**
     * special keeps only the titles that take special invoices.
     */
    public static void startForSelect(Activity activity, boolean special, int requestCode) {
        Intent intent = new Intent(activity, MineInvoiceAct.class);
        intent.putExtra(SELECT_SPECIAL, special);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MineInvoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // hasExtra is used, so startForSelect with special set to false still opens select mode,
        // while start never does.
        selectMode = getIntent().hasExtra(SELECT_SPECIAL);
        binding.headBinding.headPanel.setMiddleText(selectMode ? "选择抬头" : "我的发票");
        // The adapter is set before the early return, so select mode still gets its one page.
        binding.viewPager.setAdapter(new InvoicePagerAdapter(this));

        // Select mode has one page, so no mediator is attached and the tab strip is hidden.
        if (selectMode) {
            binding.tabLayout.setVisibility(View.GONE);
            return;
        }
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets a freshly inflated custom view labelled from tabTitles by
                // position.
                InvoiceTabBinding tabBinding = InvoiceTabBinding.inflate(getLayoutInflater());
                tabBinding.textView.setText(tabTitles[position]);
                tab.setCustomView(tabBinding.getRoot());
            }
        }).attach();
    }

    private class InvoicePagerAdapter extends FragmentStateAdapter {

        InvoicePagerAdapter(MineInvoiceAct activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // In browse mode page 0 is the invoice list and page 1 is the title list; in select
            // mode page 0 is the title list.
            if (!selectMode && position == 0) {
                return new InvoiceListFragment();
            }
            SimpleInvoiceInfoFragment fragment = new SimpleInvoiceInfoFragment();
            if (selectMode) {
                fragment.setMode(SimpleInvoiceInfoFragment.DisplayMode.SELECT);
                // true selects the SPECIAL filter and false selects COMMONPLACE; the extra is read
                // from the activity's intent each time a fragment is created.
                fragment.setTitleFilter(getIntent().getBooleanExtra(SELECT_SPECIAL, false)
                        ? SimpleInvoiceInfoFragment.TitleFilter.SPECIAL : SimpleInvoiceInfoFragment.TitleFilter.COMMONPLACE);
            } else {
                fragment.setMode(SimpleInvoiceInfoFragment.DisplayMode.VIEW);
            }
            return fragment;
        }

        @Override
        public int getItemCount() {
            // 1 page in select mode, 2 in browse mode.
            return selectMode ? 1 : tabTitles.length;
        }
    }
}
