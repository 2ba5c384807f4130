/*
 * Coupon centre screen: a list of coupons the user can claim sits at the top, with three pager
 * tabs below (usable, used and expired), each one a CouponListFragment. Each onStart requests the
 * claimable list. Tapping an unclaimed row sends a claim request; its response removes that coupon
 * from the list and reloads the usable tab. onRequestComplete tells the two responses apart by
 * their tags. A local broadcast closes the screen; its receiver is registered in onCreate and
 * removed in onDestroy.
 */
package com.galvino.hardhittercharge.personinfo.coupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDGetCouponListItemBeen;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

public class HHDCouponActivity extends HHDBaseActivity {

    /**
     * Order matters: this array gives the pager's page order, the tab text and the label passed to
     * each fragment.
     */
    private String[] tabTitles = {"可使用", "已使用", "已失效"};

    /**
     * Built once in onCreate. The pager adapter hands out these exact instances, so
     * availableFragment is the one on screen.
     */
    private List<CouponListFragment> fragments = new ArrayList<>();

    private RecyclerView recyclerView;

    private CouponListFragment availableFragment;

    /**
     * Claimable coupons in display order. The row tap handler indexes this list by position, so it
     * must match what the adapter shows.
     */
    private List<HHDGetCouponListItemBeen.HHDGetCouponItemBeen> coupons = new ArrayList<>();

    /**
     * Id of the coupon whose claim is in flight, read when the claim response arrives. A second
     * tap before then overwrites it.
     */
    private String selectedCouponId;

    public static void start(Context context) {
        Intent intent = new Intent(context, HHDCouponActivity.class);
        context.startActivity(intent);
    }

    private void refreshCoupons() {
        fetchAvailableCoupons();
    }

    private void receiveCoupon(String couponId) {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("operatorId", UserSession.getOperatorId());
        builder.putString("couponId", couponId);
        ParamMap paramMap = builder.build();

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);

        sendRequestWithCallback("https://coupon-service.example/api/web-coupon/coupon/rule/receiveCoupon",
                "https://coupon-service.example/api/web-coupon/coupon/rule/receiveCoupon",
                HttpMethod.POST,
                HHDGetCouponListItemBeen.class,
                paramMap,
                requestConfig);
    }

    private BroadcastReceiver couponReceiver;

    private LocalBroadcastManager broadcastManager;

    private  void registerReceiver(){
        // Any broadcast with the matching action finishes this screen.
        couponReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                HHDCouponActivity.this.finish();
                LogUtil.debug("--------接收到广播就finish自己-----------选择支付方式");
            }
        };

        broadcastManager = LocalBroadcastManager.getInstance(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PAY_ORDER_EDIT_FINISH_NOTICE_ENTRY");
        broadcastManager.registerReceiver(couponReceiver,intentFilter);

    }

    private void fetchAvailableCoupons() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("operatorId", UserSession.getOperatorId());
        ParamMap paramMap = builder.build();

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);

        sendRequestWithCallback("https://coupon-service.example/api/web-coupon/coupon/rule/findAvailableCouponList", "https://coupon-service.example/api/web-coupon/coupon/rule/findAvailableCouponList", HttpMethod.GET, HHDGetCouponListItemBeen.class, paramMap, requestConfig);
    }


    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestComplete(requestBean, requestConfig);

        if (TextUtils.equals("https://coupon-service.example/api/web-coupon/coupon/rule/findAvailableCouponList", requestBean.getRequestTag())) {
            HHDGetCouponListItemBeen been = (HHDGetCouponListItemBeen) requestBean;
            coupons.clear();
            coupons = been.getData();

            // An empty result hides the list; a non-empty one shows it again.
            if (coupons.size() == 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                GetCouponAdapter adapter = (GetCouponAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    // Here the adapter gets the activity's own list, while the claim path below
                    // passes it a copy.
                    adapter.updateCoupons(coupons);
                }
            }
        } else if (TextUtils.equals("https://coupon-service.example/api/web-coupon/coupon/rule/receiveCoupon", requestBean.getRequestTag())) {
            ToastUtil.getInstance().showToast("领取成功");

            // Keeps every coupon except the claimed one; for example, [A, B, C] with B selected
            // gives [A, C]. The claimed coupon is marked as got before it is dropped.
            List<HHDGetCouponListItemBeen.HHDGetCouponItemBeen> updatedCoupons = new ArrayList<>();
            for (HHDGetCouponListItemBeen.HHDGetCouponItemBeen coupon : coupons) {
                if (coupon.getCouponId().equals(selectedCouponId)) {
                    coupon.setGet(true);
                    continue;
                }

                updatedCoupons.add(coupon);
            }
            coupons.clear();
            coupons = updatedCoupons;

            if (coupons.size() == 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                // The copy is a separate list, so a later clear of the activity's list leaves the
                // adapter's data alone.
                List<HHDGetCouponListItemBeen.HHDGetCouponItemBeen> list = new ArrayList<>(coupons);
                GetCouponAdapter adapter = (GetCouponAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.updateCoupons(list);
                }
            }

            // start get available coupons
            availableFragment.reload();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleBar().setTitle("优惠券");

        recyclerView = findViewById(R.id.coupon_recycler_view);
        GetCouponAdapter adapter = new GetCouponAdapter(this);

        // Fires on a plain row tap despite its long-click type. A coupon that is already claimed
        // only gets a toast.
        adapter.setOnItemClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                HHDGetCouponListItemBeen.HHDGetCouponItemBeen coupon = coupons.get(position);
                if (coupon.isGet()) {
                    ToastUtil.getInstance().showToast("请勿重复领取");
                    return;
                }

                // Stored before sending, so the response handler knows which coupon to remove.
                selectedCouponId = coupon.getCouponId();
                receiveCoupon(coupon.getCouponId());
            }
        });

        recyclerView.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.coupon_tabLayout);

        ViewPager2 viewPager2 = findViewById(R.id.coupon_ViewPager);

        for (String title : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);

            // A recreated screen gets the pages the pager had back under its tags "f" + position,
            // and shows those, so they are the ones kept here.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + fragments.size());
            CouponListFragment fragment = restored != null
                    ? (CouponListFragment) restored : CouponListFragment.newInstance(title);
            fragments.add(fragment);

            // The usable tab is kept so that a successful claim can reload it.
            if (title.equals("可使用")) {
                availableFragment = fragment;
            }
        }

        CouponPagerAdapter pagerAdapter = new CouponPagerAdapter(this);
        viewPager2.setAdapter(pagerAdapter);

        // Each tab's text comes from tabTitles at the page's position.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);
            }
        });
        mediator.attach();

        // finish this screen when the payment order broadcast arrives
        registerReceiver();
    }


    /**
     * Serves the prebuilt fragments: position i returns fragments[i], three pages in all.
     */
    public class CouponPagerAdapter extends FragmentStateAdapter {
        public CouponPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on registerReceiver having run in onCreate.
        broadcastManager.unregisterReceiver(couponReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Fetching here refreshes the claimable list each time the screen comes back to the
        // foreground.
        refreshCoupons();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }
}
