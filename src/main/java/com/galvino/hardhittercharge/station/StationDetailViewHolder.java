/*
 * Fills a station-detail card from one station detail bean. The constructor looks up every child
 * view once and passes the price-info and navigation buttons to the base holder's click
 * registration. Each bindDetail call then overwrites all the views. Rates arrive as integers
 * scaled by one million and are shown in yuan per kWh, and times arrive as seconds of the day,
 * which formatTime renders as HH:MM. Negative rates hide their labels, and empty tags, notice or
 * park cost switch views off or to fallback text. The opening hours show "---" when the use type
 * is 0.
 */
package com.galvino.hardhittercharge.station;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.galvino.hardhittercharge.bean.station.HHDStationDetailBean;
import com.galvino.hardhittercharge.ui.Recycler.BaseViewHolder;
import com.galvino.hardhittercharge.ui.mainpage.HHDFacilityListView;
import com.galvino.hardhittercharge.util.LocationManager;
import com.galvino.hardhittercharge.util.StringUtils;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * View references are kept in fields so bindDetail can rebind the same holder repeatedly without
 * looking the views up again.
 */
public class StationDetailViewHolder extends BaseViewHolder {
    private TextView stationName;
    private TextView address;
    private TextView price;
    private TextView priceUnit;
    private TextView distance;
    private TextView dcGunCount;
    private TextView acGunCount;
    private TextView parkCost;
    private TextView servicePhone;
    private TextView openTime;
    private Button priceInfoButton;
    private ImageView navigationButton;
    private TextView noticeContent;
    private RelativeLayout noticeView;
    private TextView nextRateTip;//下一个价格提示
    private HHDFacilityListView facilityListView;


    public StationDetailViewHolder(Context context, View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        ImageView stationImageView = itemView.findViewById(R.id.station_detail_img);
        stationName = itemView.findViewById(R.id.station_detail_name_sd);
        address = itemView.findViewById(R.id.station_detail_adr_sd);
        price = itemView.findViewById(R.id.tv_price);
        priceUnit = itemView.findViewById(R.id.tv_unit);
        distance = itemView.findViewById(R.id.station_detail_distance_tv);
        dcGunCount = itemView.findViewById(R.id.tv_dc_gun_count);
        acGunCount = itemView.findViewById(R.id.tv_ac_gun_count);
        TextView idleGunCount = itemView.findViewById(R.id.tv_idle_gun_count);
        parkCost = itemView.findViewById(R.id.station_detail_park_cost);
        servicePhone = itemView.findViewById(R.id.station_detail_service_phone);
        openTime = itemView.findViewById(R.id.station_detail_open_time);
        priceInfoButton = itemView.findViewById(R.id.station_detail_price_info);
        noticeContent = itemView.findViewById(R.id.station_detail_notice_content);
        noticeView = itemView.findViewById(R.id.station_detail_notice_view);
        nextRateTip = itemView.findViewById(R.id.next_rate_tip);
        navigationButton = itemView.findViewById(R.id.activity_station_detail_navgation_button);
        facilityListView = itemView.findViewById(R.id.facility_tag_view);
        // The price-info button and the navigation icon are the only views handed to the base
        // holder's click registration.
        setViewClickListener(priceInfoButton, navigationButton);
    }

    /**
     * Converts seconds since midnight to "HH:MM" and drops leftover seconds; anything below 0 or
     * above 86400 gives an empty string. For example, 30600 gives hour 8 with 1800 seconds left
     * over, so "08:30", and 86400 gives "24:00". An input of 0 gives "00:00" for a start but
     * "24:00" when isEnd is true, so a range ending at midnight reads as ending at the close of
     * the day.
     */
    private String formatTime(int secondOfDay, Boolean isEnd) {
        if (secondOfDay < 0 || secondOfDay > 24 * 3600) {
            return "";
        } else {
            if (isEnd && secondOfDay == 0) {
                return "24:00";
            }
            // Under one minute rounds down to midnight, e.g. 45 gives "00:00".
            if (secondOfDay < 60) {
                return "00:00";
            } else if (secondOfDay < 3600) {
                // Only whole minutes count here, e.g. 750 seconds is 12 minutes and gives "00:12".
                return "00:" + twoBitsString(secondOfDay / 60);
            } else if (3600 <= secondOfDay && secondOfDay <= 24 * 3600) {
                // Seconds past the whole hour; their whole minutes become the MM part.
                int leftSeconds = secondOfDay % 3600;
                int hour = secondOfDay / 3600;
                if (leftSeconds < 60) {
                    return twoBitsString(hour) + ":00";
                } else if (60 <= leftSeconds) {
                    return twoBitsString(hour) + ":" + twoBitsString(leftSeconds / 60);
                } else {
                    return twoBitsString(hour) + ":00";
                }
            } else {
                return "";
            }
        }
    }

    /**
     * Left-pads single digits with a zero so formatTime's hours (0 to 24) and minutes (0 to 59)
     * are two characters wide, e.g. 7 becomes "07" and 12 stays "12".
     */
    private String twoBitsString(int value) {
        if (value <= 9) {
            return "0" + String.valueOf(value);
        }
        return String.valueOf(value);
    }

    /**
     * Writes every part of the card from the bean. A null bean only shows a no-data toast and
     * leaves the views with whatever they last displayed. The String.format calls below use the
     * default locale.
     */
    @SuppressLint("DefaultLocale")
    public void bindDetail(HHDStationDetailBean.HHDStationDetailDataBean stationDetailBean) {
        if (stationDetailBean == null) {
            ToastUtil.getInstance().showToast("暂无数据");
            return;
        }
        stationName.setText(stationDetailBean.getName());
        address.setText(stationDetailBean.getAddress());
        // The rate is in millionths of a yuan, so 1200000 formats to "1.200000" before
        // StringUtils.formatPrice reshapes it for display.
        String nowPriceStr = String.format("%.6f", stationDetailBean.getNowRate() / 1e6f);

        nowPriceStr = StringUtils.formatPrice(nowPriceStr);
        price.setText(nowPriceStr);
        // A negative current rate hides the price and its unit; INVISIBLE keeps their space in the
        // layout, unlike GONE.
        if (stationDetailBean.getNowRate() < 0) {
            price.setVisibility(View.INVISIBLE);
            priceUnit.setVisibility(View.INVISIBLE);
        } else {
            price.setVisibility(View.VISIBLE);
            priceUnit.setVisibility(View.VISIBLE);
        }
        // Example: nextBeginTime 28800, nextEndTime 43200 and nextRate 850000 yield "08:00~12:00
        // 0.85元/度".
        String tipInfo = String.format("%s~%s %.2f元/度",
                formatTime(stationDetailBean.getNextBeginTime(), false),
                formatTime(stationDetailBean.getNextEndTime(), true),
                stationDetailBean.getNextRate() / 1e6f);

        nextRateTip.setText(tipInfo);

        // The tip text is always set, but a negative next rate hides it.
        if (stationDetailBean.getNextRate() < 0) {
            nextRateTip.setVisibility(View.INVISIBLE);
        } else {
            nextRateTip.setVisibility(View.VISIBLE);
        }

        List<String> facilityList = new ArrayList<>();
        // Null or empty tags leave the list empty, which hides the facility view below.
        if (stationDetailBean.getStationTags() != null && !stationDetailBean.getStationTags().isEmpty()) facilityList = Arrays.asList(stationDetailBean.getStationTags().split(","));
        facilityListView.setFacilities(facilityList);
        if (facilityList.size() == 0) {
            facilityListView.setVisibility(View.GONE);
        } else {
            facilityListView.setVisibility(View.VISIBLE);
        }


        String acCount = String.format("%d/%d", stationDetailBean.getChargingDcGunCount(), stationDetailBean.getDcGunCount());
        SpannableString dcCountSpannableStr = new SpannableString(acCount);
        // The charging count comes first in the string, so its index is 0 and the span runs up to
        // the slash: in "3/10" only "3" gets the colour.
        dcCountSpannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#5BBBF5")),
                acCount.indexOf(String.valueOf(stationDetailBean.getChargingDcGunCount())),
                acCount.indexOf("/"), 0);

        String dcCount = String.format("%d/%d", stationDetailBean.getChargingAcGunCount(), stationDetailBean.getAcGunCount());
        SpannableString acCountSpannableStr = new SpannableString(dcCount);
        // Same colouring for the other pair of counts, with its own colour.
        acCountSpannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FEC600")),
                dcCount.indexOf(String.valueOf(stationDetailBean.getChargingAcGunCount())),
                dcCount.indexOf("/"), 0);
        //直流与交流的数据交叉显示在对方的视图上
        dcGunCount.setText(acCountSpannableStr);
        acGunCount.setText(dcCountSpannableStr);


        LatLng userLocation = LocationManager.getInstance().getLocation(null);
        // With no known user location or station coordinates, a placeholder is shown in place of
        // a distance.
        if (null == userLocation || null == stationDetailBean.getCoordinate()) {
            distance.setText("-- --");
        } else {
            double stationlatitude = stationDetailBean.getCoordinate().getLatitude();
            double stationlongitude = stationDetailBean.getCoordinate().getLongitude();
            LatLng stationLatLng = new LatLng(stationlatitude, stationlongitude);
            double distanceValue =
                    LocationManager.calculateDistance(userLocation, stationLatLng);
            distance.setText(LocationManager.formatDistance(distanceValue));
        }
        String notice = stationDetailBean.getStationNotice();
        // An empty notice hides the notice row and also clears its text, so nothing from an
        // earlier bind stays in the view.
        if (!TextUtils.isEmpty(notice) && notice.length() > 0) {
            noticeView.setVisibility(View.VISIBLE);
            noticeContent.setText(notice);
        } else {
            noticeView.setVisibility(View.GONE);
            noticeContent.setText("");
        }
        String carPrice;
        // A non-empty park cost such as "5" reads "5元/小时"; a null or empty value reads as free
        // (免费).
        if (!TextUtils.isEmpty(stationDetailBean.getParkCost()) && stationDetailBean.getParkCost().length() > 0) {
            carPrice = String.format("%s元/小时", stationDetailBean.getParkCost());
        } else {
            carPrice = "免费";
        }
        parkCost.setText(carPrice);
        String serviceNumber = String.format("%s", stationDetailBean.getPhone());
        servicePhone.setText(serviceNumber);
        String time="";
        // Start 0 with end 86400 is shown as the full day with " - " as separator. Any other pair
        // goes through formatTime with "~", e.g. 28800 and 79200 give "08:00~22:00", and an end of
        // 0 gives "24:00".
        if (stationDetailBean.getStartOpenTime()==0&&stationDetailBean.getEndOpenTime()==0) {
            //开始和结束时间全为0时显示---
            time = "---";
        }else if (stationDetailBean.getStartOpenTime()==0&&stationDetailBean.getEndOpenTime() == 24*60*60){
            time = "00:00 - 24:00";
        }else {
            time = formatTime(stationDetailBean.getStartOpenTime(), false) + "~" + formatTime(stationDetailBean.getEndOpenTime(), true);
        }
        // Use type 0 replaces whatever hours were computed above with "---".
        if (stationDetailBean.getUseType() == 0) {
            time = "---";
        }
        openTime.setText(time);
    }

}
