/*
 * Shows one charging station's detail page. It loads the station by id from the server, binds the
 * reply into a header view holder, converts the station's rates into rate-sheet rows, and shows a
 * favourite toggle in the title bar. Every request goes through sendRequest and returns in
 * onRequestComplete, which dispatches on the request tag, so detailBean and rateList stay empty
 * until the detail reply arrives. Collect and cancel replies change the cached collection flag and
 * redraw the title icon rather than reloading the detail. Taps handled in onClick lead to
 * navigation, the rate sheet or booking.
 */
package com.galvino.hardhittercharge.station;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.ChargeRateListResBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.station.HHDStationDetailBean;
import com.galvino.hardhittercharge.binding.ActivityStationDetailBinding;
import com.galvino.hardhittercharge.binding.ElectricRateFeeListBinding;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.personinfo.MineCommonAct;
import com.galvino.hardhittercharge.personinfo.stabook.BookStationAct;
import com.galvino.hardhittercharge.ui.rate.RateListAdapter;
import com.galvino.hardhittercharge.ui.titlebar.HHDTitleBar;
import com.galvino.hardhittercharge.util.DensityUtils;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

public class HHDStationDetailActivity extends HHDBaseActivity {
    private String stationId = "";
    private ActivityStationDetailBinding binding;
    private StationDetailViewHolder detailHeader;
    private HHDStationDetailBean detailBean;
    /**
     * Rows for the rate sheet. fillRateList appends to it once per detail reply, and until then
     * showPriceDialog receives an empty list.
     */
    private List<ChargeRateListResBean.DataBean> rateList = new ArrayList<>();
    private boolean collected;
    /**
     * Launches the page for one station. The extra key must match the one onCreate reads, and the
     * id is sent as stationId in every request here.
     */
    public static void start(Context context, String stationId) {
        Intent intent = new Intent(context, HHDStationDetailActivity.class);
        intent.putExtra("STATION_DETAIL_ACTIVITY", stationId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_detail;
    }

    /**
     * Asks the server to drop this station from the user's favourites. The reply is handled in
     * onRequestComplete, which marks the station not collected and redraws the icon.
     */
    private void cancelCollect() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("stationId", this.stationId);
        builder.putString("token", UserSession.token);

        //send request
        ParamMap params = builder.build();
        // The endpoint string is passed in both positions, and onRequestComplete matches the
        // reply's request tag against the same string, so changing it here means changing the
        // matching branch too.
        this.sendRequest("https://www.station-api.example/api/web-station/station/cancleStationCollect",
                "https://www.station-api.example/api/web-station/station/cancleStationCollect",
                HttpMethod.POST,
                RequestBean.class,
                params);
    }

    /**
     * Counterpart of cancelCollect: same parameters, a different endpoint, and its reply marks the
     * station collected.
     */
    private void collectStation()
    {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("stationId", this.stationId);
        builder.putString("token", UserSession.token);

        //send request
        ParamMap params = builder.build();
        this.sendRequest("https://www.station-api.example/api/web-station/station/stationCollect",
                "https://www.station-api.example/api/web-station/station/stationCollect",
                HttpMethod.POST,
                RequestBean.class,
                params);
    }

    /**
     * Must run after binding is set, since the holder is built on the binding's root, and before
     * any detail reply, which is bound into this holder. Clicks on the holder's buttons come back
     * to this activity's onClick.
     */
    private void initHeader() {
        detailHeader = new StationDetailViewHolder(this, binding.getRoot());
        detailHeader.setOnClickListener(this);
    }

    private void updateCollectIcon() {
        // Actions are cleared first so that a refresh replaces the previous favourite icon rather
        // than adding a second one.
        getTitleBar().clearActions();
        // Only the value 1 counts as collected. Any other value, including 2, shows the
        // uncollected icon, whose tap sends a collect request.
        collected = detailBean.getData().getCollection() == 1;
        if (collected) {
            ImageView img = (ImageView)getTitleBar().addAction(new HHDTitleBar.ActionItem(R.drawable.icon_station_collectioned) {
                @Override
                public void onActionClick(View view) {
                    cancelCollect();
                }
            });
            // Both branches size the icon the same way, 27 by 18 dp with a 16 dp top margin. They
            // differ only in the drawable and in which request a tap sends.
            img.setScaleType(ImageView.ScaleType.FIT_XY);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(this,27),
                    DensityUtils.dp2px(this,18));
            lp.setMargins(0, DensityUtils.dp2pxFloat(this, 16.0F), 0, 0);

            img.setLayoutParams(lp);
        }
        else {
            ImageView img = (ImageView)getTitleBar().addAction(new HHDTitleBar.ActionItem(R.drawable.icon_station_uncollectioned) {
                @Override
                public void onActionClick(View view) {
                    collectStation();
                }
            });
            img.setScaleType(ImageView.ScaleType.FIT_XY);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(this,27),
                    DensityUtils.dp2px(this,18));
            lp.setMargins(0,DensityUtils.dp2pxFloat(this,16.0F), 0, 0);
            img.setLayoutParams(lp);
        }
    }

    /**
     * Loads the station detail with the session token and operator id. The reply drives the
     * header, the rate list and the favourite icon.
     */
    private void requestDetail() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("stationId",stationId);
        builder.putString("token", UserSession.token);
        builder.putString("operatorId", UserSession.getOperatorId());
        ParamMap params = builder.build();
        // Sent as GET and parsed into HHDStationDetailBean, which onRequestComplete casts the
        // reply back to.
        this.sendRequest("https://www.station-api.example/api/web-station/station/findStationDetail",
                "https://www.station-api.example/api/web-station/station/findStationDetail",
                HttpMethod.GET,
                HHDStationDetailBean.class,
                params);
    }

    /** The station's rates as the tariff sheet lists them; the charge order page shows the same sheet. */
    public static void fillRateList(List<HHDStationDetailBean.HHDStationDetailRateDataBean> rates, List<ChargeRateListResBean.DataBean> rateList) {
        // Copies each station rate into the sheet's row type and appends it to rateList without
        // clearing the list. The rate id lands in the charger_id field, and an empty rates list
        // adds nothing.
        for(HHDStationDetailBean.HHDStationDetailRateDataBean rate  : rates) {
            ChargeRateListResBean.DataBean dataBean = new ChargeRateListResBean.DataBean();
            dataBean.setBegin_time(rate.getiBeginTime());
            dataBean.setElec_rate(rate.getElecRate());
            dataBean.setRate_type(rate.getRateType());
            dataBean.setService_rate(rate.getServiceRate());
            dataBean.setCharger_id(rate.getRateId());
            dataBean.setEnd_time(rate.getiEndTime());

            rateList.add(dataBean);
        }
    }

    /**
     * Opens a bottom sheet that lists rateList through RateListAdapter; the close icon dismisses
     * it.
     */
    public static void showPriceDialog(Activity activity, List<ChargeRateListResBean.DataBean> rateList) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        ElectricRateFeeListBinding vBinding = ElectricRateFeeListBinding.inflate(activity.getLayoutInflater());
        vBinding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        RateListAdapter rateListAdapter = new RateListAdapter(rateList);
        vBinding.feeList.setAdapter(rateListAdapter);
        UserSession.getInstance();

        dialog.setContentView(vBinding.getRoot());
        dialog.show();
        try {
            // R.id.design_bottom_sheet is the Material library's sheet container, and making it
            // transparent lets the inflated layout's own background show. The lookup comes after
            // setContentView and show. Any failure is only printed, which leaves the sheet open
            // with its default background.
            View bottomSheet = dialog
                    .getDelegate().findViewById(R.id.design_bottom_sheet);

            bottomSheet.setBackgroundColor(Color.TRANSPARENT);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestComplete(RequestBean reqBean, RequestConfig config) {
        super.onRequestComplete(reqBean, config);

        // A reply whose tag matches none of the three endpoints gets only the superclass handling
        // above.
        String tag = reqBean.getRequestTag();

        if (TextUtils.equals("https://www.station-api.example/api/web-station/station/findStationDetail", tag)) {
            // The cast relies on requestDetail having asked for HHDStationDetailBean. Header
            // binding, rate filling and the icon refresh all read this reply, so detailBean must
            // be assigned first.
            detailBean = (HHDStationDetailBean)reqBean;
            detailHeader.bindDetail(detailBean.getData());
            fillRateList(detailBean.getData().getRates(), rateList);
            updateCollectIcon();
        }
        // collection state: 1 = collected, 2 = not collected
        else if (TextUtils.equals("https://www.station-api.example/api/web-station/station/stationCollect", tag)) {
            // Both collect branches read detailBean. It is already loaded here, because the title
            // icons that send these requests are added only by updateCollectIcon after a detail
            // reply.
            detailBean.getData().setCollection(1);
            updateCollectIcon();
            ToastUtil.getInstance().showToast("");
        }
        else if (TextUtils.equals("https://www.station-api.example/api/web-station/station/cancleStationCollect", tag)) {
            detailBean.getData().setCollection(2);
            updateCollectIcon();
            ToastUtil.getInstance().showToast("");
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_station_detail_navgation_button:{
                //导航
                Bundle data = new Bundle();
                // These three keys are the ones NavigationFragment.initMap reads from its
                // arguments, where the coordinates become the route's station point.
                data.putDouble("latitude", detailBean.getData().getCoordinate().getLatitude());
                data.putDouble("longitude", detailBean.getData().getCoordinate().getLongitude());
                data.putString("TARGET_ADDRESS", detailBean.getData().getAddress());
                MineCommonAct.launchWithBundle(this, NavigationFragment.class, data);
            }
            break;
            case R.id.station_detail_price_info:
                // Before the detail reply arrives rateList is empty, so the sheet opens with no
                // rows.
                showPriceDialog(this, rateList);
                break;
            case R.id.station_detail_book:
                BookStationAct.launch(this, stationId);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getTitleBar().setTitle("");

        // The binding wraps a view found in the activity, so it is taken after super.onCreate.
        binding = ActivityStationDetailBinding.bind(findViewById(R.id.activity_station_detail_content_view));
        // Reads the id put by start(). It must be in place before requestDetail, which sends it.
        stationId = (String)this.getIntent().getExtras().get("STATION_DETAIL_ACTIVITY");
        initHeader();
        requestDetail();

        // The price and booking buttons report to the same onClick as the header's buttons.
        View btnPrice = findViewById(R.id.station_detail_price_info);
        btnPrice.setOnClickListener(this);
        findViewById(R.id.station_detail_book).setOnClickListener(this);
    }
}
