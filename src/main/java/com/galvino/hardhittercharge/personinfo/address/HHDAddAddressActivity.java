/*
 * Shows a screen for creating a new delivery address or editing an existing one, with a Baidu map,
 * a region picker, tag radios, a default-address toggle, a gender choice and a save button.
 * onCreate looks for a serialized address in the extras, which decides edit mode, and then wires
 * views, the map and the click handlers. Tapping the map reverse-geocodes the point and fills the
 * region text and the detail field. The city picker is another way to fill the region text. Save
 * validates the form, then POSTs to the add or update endpoint and closes the screen when the
 * request completes.
 */
package com.galvino.hardhittercharge.personinfo.address;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDAddressManagerListBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.LocationManager;
import com.galvino.hardhittercharge.util.PlateValidator;
import com.galvino.hardhittercharge.util.StringUtils;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.qdjyjt.charge.R;

import java.util.List;

public class HHDAddAddressActivity extends HHDBaseActivity {

    /**
     * Stays null until the first tap on the region selector, which creates it once; later taps
     * reuse it.
     */
    private JDCityPicker cityPicker;
    private ConstraintLayout regionSelector;
    private EditText personInput;
    private EditText phoneInput;
    private ImageView defaultFlagImage;
    private EditText detailInput;
    private TextView regionText;
    private LinearLayout defaultAddressRow;
    private RadioButton homeTagRadio;
    private RadioButton companyTagRadio;
    private RadioButton campusTagRadio;
    private RadioGroup tagGroup;
    private Button saveButton;
    private LinearLayout maleOption;
    private LinearLayout femaleOption;
    private MapView mapView = null;
    private BaiduMap baiduMap;

    /**
     * Holds the text of the currently selected tag radio, or empty when no tag is selected; it is
     * sent unchanged as the "label" parameter on both add and update.
     */
    private String label = "";//标签
    /**
     * Flipped by each tap on the default row and by fillForm when the edited address has flag 1;
     * it is sent as 1 or 0.
     */
    private Boolean defaultFlag = false;//true 默认选中

    /**
     * Holds the single tap marker, so showMarker can remove the previous one and at most one tap
     * marker stays on the map.
     */
    private Overlay marker;
    private GeoCoder geoCoder;
    /**
     * Non-null only when the screen was opened through openForEdit. Its id identifies the record
     * in the update request, and its fields prefill the form.
     */
    private HHDAddressManagerListBean.HHDAddressItemBean editingAddress;

    /**
     * Starts the screen with no extras, so editingAddress stays null, isEditMode stays false and
     * save goes to the add endpoint.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, HHDAddAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra key must match the one onCreate reads back with getSerializable, because that
     * lookup is the only thing that turns on edit mode.
     */
    public static void openForEdit(Context context, HHDAddressManagerListBean.HHDAddressItemBean itemBean) {
        Intent intent = new Intent(context, HHDAddAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("USER_ADD_ADDRESS_ACTIVITY", itemBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Must run after findViews, because it reads mapView and regionText/detailInput through its
     * listeners. geoCoder is created here before any click listener can call reverseGeocode. When
     * a cached location exists, the map jumps there at once; requestLocation and
     * moveToLocationWhenReady move it again as a fresh fix arrives.
     */
    private void initMap() {
        /***************************** 百度地图 --start *******************************/
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);//定位自己的位置
        geoCoder = GeoCoder.newInstance();//定位之前先得要这个对象new出来

        /***************************** 百度地图 --end *******************************/

        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));//缩放至 18 级
        if (LocationManager.getInstance().location != null) {
            LocationManager.getInstance().animateMapTo(baiduMap, LocationManager.getInstance().location, 1);//移动地图到当前位置
        }
        LocationManager.getInstance().requestLocation(new LocationManager.LocationCallback() {
            @Override
            public void onLocation(LatLng location) {
                LocationManager.getInstance().animateMapTo(baiduMap, location, 1);
            }
        });
        LocationManager.getInstance().moveToLocationWhenReady(baiduMap);//当前地图到当前位置
        // A plain map tap both places a marker and reverse-geocodes the point. A POI tap only
        // reverse-geocodes, so the marker stays where it was.
        BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {
                showMarker(point);
                reverseGeocode(point);
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                reverseGeocode(mapPoi.getPosition());
                return false;
            }
        };
        /***************************** 百度地图 --start *******************************/
        OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            /**
             * 反地理编码查询结果回调函数
             *
             * @param result 反地理编码查询结果
             */
            @SuppressLint("SetTextI18n")
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or any error code leaves the region text and detail field as they
                // were, with no message to the user.
                if (null != result && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
                    // The names are joined with no separator, for example "Shandong" + "Qingdao" +
                    // "Shinan" gives "ShandongQingdaoShinan", which matches the format the city
                    // picker writes.
                    String region = addressDetail.province + addressDetail.city + addressDetail.district;

                    //addressInfo
                    regionText.setText(region);
                    List<PoiInfo> poiInfoList = result.getPoiList();
                    if (null != poiInfoList && poiInfoList.size() > 0) {
                        PoiInfo poiInfo = poiInfoList.get(0);
                        // Only the first POI is used. The province, city, district and POI name
                        // are stripped, then the name is appended once at the end, e.g. address
                        // "ProvCityDistRoad 5 Mall" with name "Mall" becomes "Road 5 " and then
                        // "Road 5 Mall".
                        String address = poiInfo.getAddress()
                                .replace(addressDetail.province, "")
                                .replace(addressDetail.city, "")
                                .replace(addressDetail.district, "")
                                .replace(poiInfo.getName(), "");
                        address = address + poiInfo.getName();
                        detailInput.setText(address);
                    }
                }
            }
        };

        // Both listeners are registered last; reverse-geocode results arrive asynchronously in
        // onGetReverseGeoCodeResult, not as a return value of reverseGeocode.
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
        baiduMap.setOnMapClickListener(mapClickListener);
        /***************************** 百度地图 --end *******************************/
    }

    /**
     * 地图上显示marker
     *
     * @param point 需要显示在地图上的经纬度
     */
    private void showMarker(LatLng point) {
        // Removing the old overlay first keeps taps from piling up markers.
        if (marker != null) {
            marker.remove();
        }

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_touch);
        //设置marker
        MarkerOptions options = new MarkerOptions().position(point)//设置位置
                .animateType(MarkerOptions.MarkerAnimateType.grow)//设置动画
                .icon(bitmap);//设置图标样式

        // 添加位置.
        marker = baiduMap.addOverlay(options);
    }


    /**
     * Relies on findViews having populated every field it dereferences. Tag, default and gender
     * handlers only change local state and images; only the save handler sends anything.
     */
    private void bindClicks() {
        regionSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityPicker == null) {
                    initCityPicker();
                }
                // Runs after the null check, so the picker is built on the first tap and shown on
                // every tap.
                cityPicker.showCityPicker();
            }
        });


        homeTagRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTag((RadioButton) v);
            }
        });

        companyTagRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTag((RadioButton) v);
            }
        });
        campusTagRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTag((RadioButton) v);
            }
        });
        defaultAddressRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VibrationEffect needs API level 26, so vibrate is called only behind this
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrate();
                }
                // Each tap inverts the flag, and the check image follows the new value: select_yes
                // when true and select_no when false.
                defaultFlag = !defaultFlag;
                if (defaultFlag) {
                    defaultFlagImage.setImageResource(R.drawable.select_yes);
                } else {
                    defaultFlagImage.setImageResource(R.drawable.select_no);
                }

            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot send a duplicate request. It is
                // re-enabled on validation failure, in onRequestComplete and in onRequestFailed.
                v.setEnabled(false);
                if (isEditMode)
                    submitUpdate();
                else
                    submitAdd();
            }
        });

        maleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGender(Gender.MALE);
            }
        });
        femaleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGender(Gender.FEMALE);
            }
        });
    }

    /**
     * Checks run in a fixed order: region, detail, name, emoji in name, empty phone, phone format.
     * The first failure shows its toast and returns false, so only one message appears. The region
     * counts as missing only while its text still equals the placeholder literal.
     */
    private Boolean validateForm() {
        String region = String.valueOf(regionText.getText());
        if (region.equals("选择收货地址")) {
            ToastUtil.getInstance().showToast("请输入联系人地址");
            return false;
        }
        String detail = String.valueOf(detailInput.getText());
        if (StringUtils.isEmpty(detail)) {
            ToastUtil.getInstance().showToast("请输入详细收货地址");
            return false;
        }

        String person = String.valueOf(personInput.getText());
        if (StringUtils.isEmpty(person)) {
            ToastUtil.getInstance().showToast("请输入联系人姓名");
            return false;
        }

        if (StringUtils.containsEmoji(personInput.getText().toString())) {
            ToastUtil.getInstance().showToast("联系人姓名不允许输入表情符号");
            return false;
        }
        String phone = String.valueOf(phoneInput.getText());
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.getInstance().showToast("请输入联系人手机号");
            return false;
        } else if (!PlateValidator.isPhoneNumber(phone)) {
            ToastUtil.getInstance().showToast("请输入正确的手机号");
            return false;
        }


        return true;
    }


    /**
     * 设置性别
     */
    private void setGender(Gender gender) {
        ImageView femaleImage = findViewById(R.id.add_address_select_gender_female_img);
        ImageView maleImage = findViewById(R.id.add_address_select_gender_male_img);


        switch (gender) {

            case MALE:
                femaleImage.setImageResource(R.drawable.select_no);
                maleImage.setImageResource(R.drawable.select_yes);
                break;

            case FEMALE:
                femaleImage.setImageResource(R.drawable.select_yes);
                maleImage.setImageResource(R.drawable.select_no);
                break;

            default:
                break;
        }
    }


    /**
     * 选择地区
     */
    private void initCityPicker() {
        // Configured for province, city and district levels. Cancelling leaves the current region
        // text untouched.
        cityPicker = new JDCityPicker();
        JDCityConfig cityConfig = new JDCityConfig.Builder().build();
        cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.init(this);
        cityPicker.setConfig(cityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Joins the three names with no separator, the same format the reverse-geocode
                // callback produces, so either source yields comparable region text.
                regionText.setText(province.getName() + city.getName() + district.getName());
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Must run before initMap, bindClicks and fillForm, which all dereference these fields.
     */
    private void findViews() {
        mapView = findViewById(R.id.add_address_map);
        regionText = findViewById(R.id.add_address_select_region_show_text);
        detailInput = findViewById(R.id.add_address_detail_input_view);
        regionSelector = findViewById(R.id.add_address_select_region);
        personInput = findViewById(R.id.add_address_person_input_view);
        phoneInput = findViewById(R.id.add_address_phone_input_view);
        homeTagRadio = findViewById(R.id.add_address_tag_home);
        companyTagRadio = findViewById(R.id.add_address_tag_company);
        campusTagRadio = findViewById(R.id.add_address_tag_campus);
        tagGroup = findViewById(R.id.add_address_tag_group);
        defaultAddressRow = findViewById(R.id.add_address_set_defaults);
        defaultFlagImage = findViewById(R.id.add_address_set_defaults_img);
        saveButton = findViewById(R.id.save_button);
        femaleOption = findViewById(R.id.add_address_select_gender_female);
        maleOption = findViewById(R.id.add_address_select_gender_male);
    }

    /**
     * Sends the same fields as submitAdd plus the record id, but defaultFlag goes as a long and
     * the coordinates as doubles. Latitude and longitude are always 0.0 here, whatever point was
     * tapped on the map.
     */
    private void submitUpdate() {
        if (!validateForm()) {
            saveButton.setEnabled(true);
            return;
        }
        String regionShowString = String.valueOf(regionText.getText());
        String detailText = String.valueOf(detailInput.getText());
        String nameText = String.valueOf(personInput.getText());
        String phoneText = String.valueOf(phoneInput.getText());

        ParamMap.Builder mapBuilder = new ParamMap.Builder();
        mapBuilder.putLongValue("id", editingAddress.getId());
        mapBuilder.putString("addressInfo", regionShowString);
        mapBuilder.putLongValue("defaultFlag", defaultFlag ? 1L : 0L);
        mapBuilder.putString("token", UserSession.token);
        mapBuilder.putString("userId", UserSession.getUserId());
        mapBuilder.putString("addressMore", detailText);
        mapBuilder.putString("label", label);
        mapBuilder.putString("consignee", nameText);
        mapBuilder.putString("phone", phoneText);
        mapBuilder.putDouble("longitude", 0.0);
        mapBuilder.putDouble("latitude", 0.0);


        ParamMap map = mapBuilder.build();
        // The request tag is the URL itself, which is how onRequestComplete tells an update apart
        // from an add.
        sendRequest(
                UPDATE_ADDRESS, UPDATE_ADDRESS, HttpMethod.POST, RequestBean.class, map
        );
    }


    /**
     * Asks for POIs within a 100 metre radius in the newer result format. The answer is delivered
     * to the geoCoder listener set in initMap.
     */
    private void reverseGeocode(LatLng latLng) {
        ReverseGeoCodeOption option = new ReverseGeoCodeOption()
                .location(latLng)      //  设置反地理编码位置坐标
                .newVersion(1)     //  设置返回新数据
                .radius(100);     //  设置POI召回半径

        geoCoder.reverseGeoCode(option);
    }

    /**
     * Uses the view's selected state, not the RadioGroup's checked state, to let a tag be toggled
     * off. For example, tapping Home with nothing selected sets label to its text and selects it.
     * Tapping Home again clears the group and the label and leaves all three unselected. Tapping
     * Company while Home is selected moves the selection to Company.
     */
    private void selectTag(RadioButton v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrate();
        }
        label = (String) v.getText();


        if (v.isSelected()) {
            tagGroup.clearCheck();
            label = "";
        }

        // Flips the selected state after the label has been decided above; the other tags are
        // cleared.
        boolean selected = !v.isSelected();
        homeTagRadio.setSelected(false);
        companyTagRadio.setSelected(false);
        campusTagRadio.setSelected(false);
        v.setSelected(selected);
    }

    /**
     * Prefills the form from editingAddress. The label is matched against the radio texts and
     * applied with setChecked, which leaves isSelected false. So the first tap on a prefilled tag
     * selects it again instead of clearing it. A default flag other than 1 keeps defaultFlag false
     * and the image as laid out.
     */
    private void fillForm() {
        regionText.setText(editingAddress.getAddressInfo());
        detailInput.setText(editingAddress.getAddressMore());
        personInput.setText(editingAddress.getConsignee());
        phoneInput.setText(editingAddress.getPhone());
        String label = editingAddress.getLabel();
        if (!TextUtils.isEmpty(label)) {
            this.label = label;
            if (label.equals(String.valueOf(homeTagRadio.getText()))) {
                homeTagRadio.setChecked(true);
            } else if (this.label.equals(String.valueOf(companyTagRadio.getText()))) {
                companyTagRadio.setChecked(true);
            }
            if (this.label.equals(String.valueOf(campusTagRadio.getText()))) {
                campusTagRadio.setChecked(true);
            }
        }

        if (editingAddress.getDefaultFlag() == 1) {
            defaultFlag = true;
            defaultFlagImage.setImageResource(R.drawable.select_yes);

        }


    }

    /**
     * Gives a 5 ms one-shot buzz at amplitude 255, the maximum. VibrationEffect exists only from
     * API 26, so every caller checks the SDK level first.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VibrationEffect.createOneShot(5, 255));
    }

    /**
     * Unlike submitUpdate, every value goes as a string: defaultFlag as "1" or "0" and coordinates
     * as "0.0". No id is sent, so the server creates a new record.
     */
    private void submitAdd() {
        if (!validateForm()) {
            saveButton.setEnabled(true);
            return;
        }
        String regionShowString = String.valueOf(regionText.getText());
        String detailText = String.valueOf(detailInput.getText());
        String nameText = String.valueOf(personInput.getText());
        String phoneText = String.valueOf(phoneInput.getText());

        ParamMap.Builder mapBuilder = new ParamMap.Builder();
        mapBuilder.putString("addressInfo", regionShowString);
        mapBuilder.putString("defaultFlag", defaultFlag ? "1" : "0");
        mapBuilder.putString("token", UserSession.token);
        mapBuilder.putString("userId", UserSession.getUserId());
        mapBuilder.putString("addressMore", detailText);
        mapBuilder.putString("label", label);
        mapBuilder.putString("consignee", nameText);
        mapBuilder.putString("phone", phoneText);
        mapBuilder.putString("longitude", "0.0");
        mapBuilder.putString("latitude", "0.0");


        ParamMap map = mapBuilder.build();
        sendRequest(
                ADD_ADDRESS, ADD_ADDRESS, HttpMethod.POST, RequestBean.class, map

        );


    }

    /**
     * 创建地址
     */
    private static final String ADD_ADDRESS = "https://service.example/api/web-payv2/payv2/address/addAddress";


    /**
     * 编辑地址
     */
    private static final String UPDATE_ADDRESS = "https://service.example/api/web-payv2/payv2/address/updateAddress";


    /**
     * The toast is chosen by request tag. finish() runs after any completed request, so the screen
     * closes after a successful save whichever tag came back.
     */
    @Override
    public void onRequestComplete(RequestBean baseRequestBean, RequestConfig requestConfig) {
        super.onRequestComplete(baseRequestBean, requestConfig);
        if (TextUtils.equals(ADD_ADDRESS, baseRequestBean.getRequestTag())) {
            ToastUtil.getInstance().showToast("保存地址成功");
            saveButton.setEnabled(true);
        } else if (TextUtils.equals(UPDATE_ADDRESS, baseRequestBean.getRequestTag())) {
            ToastUtil.getInstance().showToast("更新地址成功");
            saveButton.setEnabled(true);
        }
        finish();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    /**
     * Set only in onCreate, from whether an address arrived in the extras. It decides which submit
     * method save calls.
     */
    private Boolean isEditMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle("添加/修改地址");

        // Missing extras or a missing key leave editingAddress null, which keeps the screen in add
        // mode.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            editingAddress = (HHDAddressManagerListBean.HHDAddressItemBean) bundle.getSerializable("USER_ADD_ADDRESS_ACTIVITY");
        }
        if (null != editingAddress) {
            isEditMode = true;
        }
        // This order matters: views must exist before the map and handlers use them, and fillForm
        // needs both views and edit mode in place.
        findViews();

        initMap();
        bindClicks();

        if (isEditMode) {
            fillForm();
        }

    }

    /**
     * Releases the MapView and the GeoCoder created in initMap, then passes a null callback to
     * LocationManager in place of the one registered in initMap.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        geoCoder.destroy();
        LocationManager.getInstance().requestLocation(null);
    }

    /**
     * MapView needs the activity's pause and resume forwarded to it, which this and onResume do.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * A failed request only re-enables save, so the screen stays open with the user's input intact
     * for another try.
     */
    @Override
    public void onRequestFailed(RequestBean baseRequestBean, RequestConfig requestConfig) {
        super.onRequestFailed(baseRequestBean, requestConfig);
        saveButton.setEnabled(true);
    }

    /**
     * Used only to pick which gender check image setGender turns on.
     */
    enum Gender {
        FEMALE, MALE
    }
}
