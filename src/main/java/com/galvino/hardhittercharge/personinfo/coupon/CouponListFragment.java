/*
 * One tab of the coupon screen: a fragment that lists the user's coupons of one status, chosen by
 * the label passed to newInstance. onStart maps the label to status 1, 2 or 3, builds a
 * CouponListAdapter over the fragment's list and requests that status's records. onRequestComplete
 * then hands the returned list to both the fragment and the adapter. Because the two share one
 * list object, a position from the adapter indexes the fragment's list directly. reload repeats
 * the request for the same status.
 */
package com.galvino.hardhittercharge.personinfo.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDCouponListItemBeen;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.personinfo.account.MyAccountAty;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseFragment {

    private RecyclerView listRecyclerView;

    private List<HHDCouponListItemBeen.HHDCouponItemBeen> coupons = new ArrayList<>();

    /**
     * Stays 0 until onStart reads the label; an unknown label also leaves it at 0.
     */
    private int status = 0;

    /**
     * The label is the only argument and sets the status in onStart, so it must be one of the
     * three tab titles.
     */
    public static CouponListFragment newInstance(String label) {
        Bundle args = new Bundle();

        args.putString("label", label);

        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void fetchCouponRecords(int status) {

        // token and operatorId come from the current session; status selects which records the
        // server returns.
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("operatorId", UserSession.getOperatorId());
        builder.putInt("status", status);
        ParamMap paramMap = builder.build();

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);

        // The URL also serves as the request tag that onRequestComplete matches on.
        requestDataWithLoading("https://coupon-service.example/api/web-coupon/coupon/rule/findCouponRecordList", "https://coupon-service.example/api/web-coupon/coupon/rule/findCouponRecordList", HttpMethod.GET, HHDCouponListItemBeen.class, paramMap, requestConfig);
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestComplete(requestBean, requestConfig);

        if (TextUtils.equals("https://coupon-service.example/api/web-coupon/coupon/rule/findCouponRecordList", requestBean.getRequestTag())) {

            HHDCouponListItemBeen been = (HHDCouponListItemBeen) requestBean;

            CouponListAdapter adapter = (CouponListAdapter) listRecyclerView.getAdapter();

            // The list only changes when an adapter is attached; otherwise the response is
            // dropped.
            if (adapter != null) {
                // This list is the same object the adapter holds, so clearing it also empties the
                // adapter's data. The response list then becomes the shared list for both.
                coupons.clear();

                coupons = been.getData();
                adapter.setCoupons(coupons);
            }
        }
    }

    /**
     * Fetches again with the status set in onStart. The host activity calls this after a coupon is
     * claimed.
     */
    public void reload() {
        fetchCouponRecords(status);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_list, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The label from newInstance is required; it is compared with each of the three tab
        // titles, and each match sets its own status.
        Bundle bundle = this.getArguments();
        String labelStr = bundle.getString("label");

        if (labelStr.equals("可使用")) {
            status = 1;
        }
        if (labelStr.equals("已使用")) {
            status = 2;
        }
        if (labelStr.equals("已失效")) {
            status = 3;
        }

        listRecyclerView = getView().findViewById(R.id.coupon_list_recyclerview);

        // Runs on every start, so each return to this tab builds a new adapter over the current
        // list and fetches fresh records.
        CouponListAdapter adapter = new CouponListAdapter(coupons, status);
        adapter.setActivity(activity);

        listRecyclerView.setAdapter(adapter);

        fetchCouponRecords(status);

        adapter.setItemClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // Runs on every bind, so the use button's click captures the coupon at that position. The
        // list indexed here is the one the adapter shows.
        adapter.setItemBindListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                HHDCouponListItemBeen.HHDCouponItemBeen coupon = coupons.get(position);

                // 点击“去使用”时打开账户页并传入优惠券id
                View useBackView = view.findViewById(R.id.item_coupon_list_use_back_view);
                useBackView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.debug("去使用优惠券");

                        // Opens the account screen with this coupon's id, then sets the session's
                        // recharge-from-entry flag.
                        MyAccountAty.startWithCoupon(activity, coupon.getCouponId());
                        UserSession.setRechargeFromEntry(true);
                    }
                });
            }
        });

    }
}
