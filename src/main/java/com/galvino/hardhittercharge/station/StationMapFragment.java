/*
 * Shows charging stations as markers on a Baidu map, plus a searchable bottom-sheet station list,
 * a station detail card, a sign-in button and a badge for the user's charging sessions. Each HTTP
 * call goes out through requestData or requestDataWithLoading and comes back in onRequestComplete,
 * which tells replies apart by request tag and hands each to its drawing or dialog method.
 * Charging state arrives as socket messages through startChargingMonitor, which rebuilds
 * chargingList, refills the shared ChargingStatusManager and redraws the badge. onCreateView
 * builds the map and dialogs, onViewCreated binds clicks and requests the map stations, and
 * onResume restarts the socket monitor and refreshes the header from UserSession.
 */
package com.galvino.hardhittercharge.station;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.baselibrary.callback.DebouncedClickListener;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.Coordinate;
import com.galvino.hardhittercharge.bean.HHDChargerStatusBeen;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.VersionBean;
import com.galvino.hardhittercharge.bean.sign.HHDUserSignInBean;
import com.galvino.hardhittercharge.bean.station.HHDMapStationDetailBean;
import com.galvino.hardhittercharge.bean.station.HHDMapStationListBean;
import com.galvino.hardhittercharge.bean.station.HHDSearchStationListBean;
import com.galvino.hardhittercharge.bean.station.HHDSearchStationListItemBean;
import com.galvino.hardhittercharge.binding.ChargeStatusDialogBinding;
import com.galvino.hardhittercharge.binding.ChargingProcessInfoBinding;
import com.galvino.hardhittercharge.binding.ScanParkingLockDialogBinding;
import com.galvino.hardhittercharge.binding.StationListDialogBinding;
import com.galvino.hardhittercharge.binding.StationSimpleDialogBinding;
import com.galvino.hardhittercharge.charge.ChargeOrderEdtAct;
import com.galvino.hardhittercharge.charge.ChargeProgressAct;
import com.galvino.hardhittercharge.charge.ChargingStatusManager;
import com.galvino.hardhittercharge.charge.HHDParkingLockActivity;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.personinfo.MineCenterFragment;
import com.galvino.hardhittercharge.personinfo.MineCommonAct;
import com.galvino.hardhittercharge.personinfo.account.MyAccountAty;
import com.galvino.hardhittercharge.personinfo.chargeOrder.HHDChargeOrderDetailInfoActivity;
import com.galvino.hardhittercharge.personinfo.rewardPoint.RewardPointActivity;
import com.galvino.hardhittercharge.socket.core.ChargeSession;
import com.galvino.hardhittercharge.ui.ItemDividerDecoration;
import com.galvino.hardhittercharge.ui.Recycler.ViewBindingAdapter;
import com.galvino.hardhittercharge.ui.Recycler.ViewBindingHolder;
import com.galvino.hardhittercharge.ui.mainpage.HHDFacilityListView;
import com.galvino.hardhittercharge.ui.mainpage.HHDStationInfoView;
import com.galvino.hardhittercharge.ui.mainpage.SignDialogView;
import com.galvino.hardhittercharge.util.BitmapHelper;
import com.galvino.hardhittercharge.util.DensityUtils;
import com.galvino.hardhittercharge.util.DialogUtils;
import com.galvino.hardhittercharge.util.JsonUtil;
import com.galvino.hardhittercharge.util.ListUtil;
import com.galvino.hardhittercharge.util.LocationManager;
import com.galvino.hardhittercharge.util.MarkerUtil;
import com.galvino.hardhittercharge.util.PermissionUtil;
import com.galvino.hardhittercharge.util.ScanHelper;
import com.galvino.hardhittercharge.util.StatusBarUtil;
import com.galvino.hardhittercharge.util.StringUtils;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UpgradeDialogHelper;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.websocket2.MessageListener;
import com.galvino.hardhittercharge.websocket2.SocketManager;
import com.galvino.hardhittercharge.websocket.ChargingInfoBean;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Relies on the activity and rootView fields and the request callbacks inherited from
 * BaseFragment. onClick receives taps from popupContainer, which initMap registers with this
 * fragment as its listener.
 */
public class StationMapFragment extends BaseFragment {

    private HomeAct homeAct;
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Holds the map's visible latitude span from getVisibleLatSpan, not a zoom level. It starts at
     * 1.0 and is never stored below 1.0.
     */
    private double mapZoom = 1.0;
    /**
     * Map target after the last finished camera move. It stays null until the first move ends, and
     * while it is null no distance is written in the list, the card or the search results.
     */
    private LatLng mapCenter = null;
    /**
     * Marker bitmap made in initMap, rebuilt by drawMarkers when null or recycled, and recycled in
     * onDestroy.
     */
    private BitmapDescriptor idleIcon;
    private BitmapDescriptor fullIcon;
    /**
     * Popup layout whose texts the marker click listener fills. Its container carries the clicked
     * station id as its tag.
     */
    private View popupView;
    private TextView freeText, nearStationText, workingText, appointmentText;
    private RelativeLayout popupContainer;
    /**
     * Detail card created once by initInfoView after the first map-list reply and added to the
     * root layout. It is null until then.
     */
    private HHDStationInfoView stationInfoView;

    // ------------- 充电中列表展示
    private ConstraintLayout actionsLayout;
    /**
     * Bottom sheet listing the charging sessions. initChargingDialog builds it once, and the badge
     * opens it when more than one session exists.
     */
    private BottomSheetDialog chargingDialog;
    private ChargeStatusDialogBinding chargingListBinding;
    private ImageView chargingCarImage, chargingInsideImage;
    private TextView progressText, tipText, chargingCountText,nicknameText,idText;
    /**
     * Loaded on the first single-session message and reused afterwards, so the ring animation is
     * never built twice.
     */
    private Animation rotateAnimation;

    private ImageView headerImage;
    private LinearLayout signLayout;

    /**
     * Each map-list response replaces the contents here, and drawMarkers redraws the whole
     * list.
     */
    private List<HHDMapStationListBean.HHDMapStationListItemBean> mapStations = new ArrayList<>();
    /**
     * Cache of detail replies that showStationInfo searches by station id. Entries are only
     * appended, so a station fetched once is shown from here from then on.
     */
    private List<HHDMapStationDetailBean> stationDetails = new ArrayList<>();
    /**
     * Full reply of the station search. While it is empty, opening the list first sends a request.
     * It is package-private so StationSearchConsumer can read it.
     */
    List<HHDSearchStationListItemBean> searchResults = new ArrayList<>();
    /**
     * The list the search dialog's adapter draws. StationSearchConsumer replaces it for each
     * keyword, and sortStations reorders it in place.
     */
    List<HHDSearchStationListItemBean> filteredStations = new ArrayList<>();
    private BottomSheetDialog lockMenuDialog;
    /**
     * Sessions with status 1 to 7 taken from the last socket message that parsed. The badge click
     * and the session rows read it.
     */
    private List<ChargingInfoBean.DataListBean> chargingList = new ArrayList<>();
    /**
     * Copy of chargingList, refreshed only while that list is non-empty. Its size is the session
     * sheet's item count.
     */
    private List<ChargingInfoBean.DataListBean> activeChargingList = new ArrayList<>();
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver receiver;
    /**
     * Value from the last successful sign-in reply. showSignDialog passes it to SignDialogView as
     * the "point" argument.
     */
    private int points = 0;
    private SignDialogView signDialog;
    /**
     * Set only by a successful sign-in reply and never reset here. After that, the sign button
     * shows a toast instead of sending a request.
     */
    private boolean signedToday = false;
    /**
     * Direction flags for each sort column, flipped on every header tap. true puts larger values
     * first and false puts smaller values first. They live on the fragment, so a reopened list
     * keeps the last direction.
     */
    private boolean sortByDistance = false;
    private boolean sortByIdle = false;
    private boolean sortByPrice = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_map_frg, container, false);
        homeAct = (HomeAct) getActivity();
        actionsLayout = view.findViewById(R.id.cl_actions);
        chargingCarImage = view.findViewById(R.id.main_charging_car_image_view);
        chargingInsideImage = view.findViewById(R.id.main_charging_inside_image_view);
        progressText = view.findViewById(R.id.mainpage_charging_progress_text_view);
        tipText = view.findViewById(R.id.mainpage_charging_tip_text_view);
        chargingCountText = view.findViewById(R.id.tv_charging_number);
        headerImage = view.findViewById(R.id.main_page_header_img);
        nicknameText = view.findViewById(R.id.main_page_nickname_text_view);
        idText = view.findViewById(R.id.main_page_id_text_view);
        signLayout = view.findViewById(R.id.main_page_sign);
        // Order matters here. initMap sets baiduMap and installs the map listeners that
        // locateUser's pan relies on, and initChargingDialog creates chargingListBinding, which
        // the socket monitor started in onResume later notifies.
        checkAppVersion();
        initMap(view);
        initChargingDialog();
        locateUser();
        registerReceiver();

        // Moves the floating header below the status bar. It is 80 dp tall with 20 dp side
        // margins, and its top margin is the bar height plus 20 dp. At density 3 with a 72 px bar,
        // the margin is 60 px and the top margin is 132 px. When the bar height reads 0, the
        // layout's own params stay.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        if (statusBarHeight > 0) {
            ConstraintLayout floatHeader = view.findViewById(R.id.main_page_float_header);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,DensityUtils.dpToPx(getContext(),80f));
            int margin=DensityUtils.dpToPx(getContext(),20.0f);
            layoutParams.topMargin = statusBarHeight + margin;
            layoutParams.setMarginStart(margin);
            layoutParams.setMarginEnd(margin);
            floatHeader.setLayoutParams(layoutParams);
        }
        // initInfoView later finds the card's parent layout through rootView.
        rootView = view;
        return view;
    }

    private void selectStation(String stationId) {
        showStationInfo(stationId);
    }

    /**
     * Unregisters any earlier receiver first, so repeated calls never leave two registered.
     * RELAUNCH_CONNECT restarts the socket monitor. SHOW_LOCK_DOWN_MENU_NOTICE opens the
     * parking-lock menu one second later with the intent's gun id, system id and lock status. A
     * missing lock status reads as -1, which matches neither lock branch of the menu.
     */
    private void registerReceiver() {
        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("RELAUNCH_CONNECT")) {
                    restartMonitor();
                    LogUtil.debug("--------接收到广播就重新链接监控socket");
                } else if (intent.getAction().equals("SHOW_LOCK_DOWN_MENU_NOTICE")) {
                    String gunId = intent.getStringExtra("GUN_ID");
                    String systemId = intent.getStringExtra("SYSTEM_ID");
                    int lockStatus = intent.getIntExtra("LOCK_STATUS", -1);

                    // new Handler() binds to the looper of the thread running onReceive.
                    // LocalBroadcastManager delivers on the main thread, so the menu is built
                    // there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showLockDownMenu(gunId, systemId, lockStatus);
                        }
                    }, 1000);
                }
            }
        };
        localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RELAUNCH_CONNECT");
        intentFilter.addAction("SHOW_LOCK_DOWN_MENU_NOTICE");
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * Closes the socket, installs a fresh listener through startChargingMonitor, then sends the
     * user's subscription message. Replies reach that new listener. onResume repeats the same two
     * steps.
     */
    private void restartMonitor() {
        SocketManager.close();
        startChargingMonitor();
        SocketManager.send("{\"MID\":2,\"userId\":\"" + UserSession.getUserId() + "\"}");
    }

    /**
     * Asks for one gun's state. The ids are also stored in the RequestConfig under "IDS", because
     * the reply handler reads them from there to build the order bundle and the reply itself does
     * not carry them.
     */
    private void queryGunStatus(String gunId, String chargerId) {
        ParamMap.Builder paramsBuilder = new ParamMap.Builder();
        paramsBuilder.putString("gunId", gunId);
        paramsBuilder.putString("chargerId", chargerId);
        paramsBuilder.putString("token", UserSession.token);
        ParamMap paramMap = paramsBuilder.build();
        RequestConfig requestConfig = new RequestConfig();
        Map<String, String> IDS = new HashMap<>();
        IDS.put("gunId", gunId);
        IDS.put("chargerId", chargerId);
        requestConfig.setValue("IDS", IDS);
        requestDataWithLoading("https://www.evstation.example/api/web-payv2/payv2/charger/status", "https://www.evstation.example/api/web-payv2/payv2/charger/status",
                HttpMethod.GET, HHDChargerStatusBeen.class, paramMap, requestConfig);
    }

    /**
     * toggleStationList sends an empty keyword here. The reply fills searchResults once, and
     * typing in the dialog then filters that list locally without new requests.
     */
    private void searchStations(String stationName) {
        ParamMap.Builder paramsBuilder = new ParamMap.Builder();
        paramsBuilder.putString("token", UserSession.token);
        paramsBuilder.putString("keyword", stationName);
        paramsBuilder.putString("operatorId", UserSession.getOperatorId());
        ParamMap paramMap = paramsBuilder.build();
        requestData("https://www.evstation.example/api/web-station/station/findUnionStations",
                "https://www.evstation.example/api/web-station/station/findUnionStations",
                HttpMethod.GET, HHDSearchStationListBean.class, paramMap);
    }

    /**
     * Sent without a loading indicator. On success onRequestComplete marks the day as signed and
     * opens the points dialog. On error code or failure the server message is toasted.
     */
    private void signIn() {
        ParamMap.Builder paramsBuilder = new ParamMap.Builder();
        paramsBuilder.putString("operatorId", UserSession.getOperatorId());
        paramsBuilder.putString("token", UserSession.token);
        ParamMap paramMap = paramsBuilder.build();
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);
        requestDataWithLoading("https://www.evstation.example/api/web-payv2/payv2/points/user/userSignIn",
                "https://www.evstation.example/api/web-payv2/payv2/points/user/userSignIn",
                HttpMethod.POST, HHDUserSignInBean.class, paramMap, requestConfig);
    }

    /**
     * The reply is appended to stationDetails and drawn by showStationDetail. Later taps on the
     * same station use that cache.
     */
    private void fetchStationDetail(String stationId) {
        ParamMap.Builder paramsBuilder = new ParamMap.Builder();
        paramsBuilder.putString("token", UserSession.token);
        paramsBuilder.putString("stationId", stationId);
        paramsBuilder.putString("operatorId", UserSession.getOperatorId());
        ParamMap paramMap = paramsBuilder.build();
        requestData("https://www.evstation.example/api/web-station/station/findStationDetailForMap",
                "https://www.evstation.example/api/web-station/station/findStationDetailForMap",
                HttpMethod.GET, HHDMapStationDetailBean.class, paramMap);
    }

    /**
     * Called from onViewCreated. The reply replaces mapStations, redraws every marker and creates
     * the detail card if it does not exist yet.
     */
    private void fetchStationsForMap() {
        ParamMap.Builder paramsBuilder = new ParamMap.Builder();
        paramsBuilder.putString("token", UserSession.token);
        paramsBuilder.putString("operatorId", UserSession.getOperatorId());
        ParamMap paramMap = paramsBuilder.build();
        requestData("https://www.evstation.example/api/web-station/station/findUnionStationsForMap",
                "https://www.evstation.example/api/web-station/station/findUnionStationsForMap",
                HttpMethod.GET, HHDMapStationListBean.class, paramMap);
    }

    private void reportMapCenter(double latitude, double longitude, double zoom) {
        ParamMap.Builder paramsBuilder = new ParamMap.Builder();
        paramsBuilder.putDouble("lon", longitude);
        paramsBuilder.putDouble("lnt", latitude);
        paramsBuilder.putDouble("longest", zoom);
        paramsBuilder.putString("token", UserSession.token);
        ParamMap paramMap = paramsBuilder.build();
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);
    }

    /**
     * Called from onViewCreated, after onCreateView has set actionsLayout. Every button here uses
     * DebouncedClickListener, so rapid repeat taps are dropped.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindClicks(View view) {
        view.findViewById(R.id.main_page_list).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onPerformClick(View v) {
                toggleStationList();
            }
        });
        view.findViewById(R.id.main_page_header_img).setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onPerformClick(View v) {
                        CommonAct.start(getContext(), MineCenterFragment.class);
                    }
                }
        );
        view.findViewById(R.id.main_page_recharge).setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onPerformClick(View v) {
                        MyAccountAty.start(getActivity());
                    }
                }
        );
        // Pans at once to the last known location if there is one, then again whenever the
        // callback reports. Each tap replaces the callback.
        view.findViewById(R.id.main_page_locate).setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onPerformClick(View v) {
                        if (LocationManager.getInstance().location != null) {
                            LocationManager.getInstance().animateMapTo(baiduMap, LocationManager.getInstance().location, 1);
                        }
                        LocationManager.getInstance().requestLocation(new LocationManager.LocationCallback() {
                            @Override
                            public void onLocation(LatLng latLng) {
                                LocationManager.getInstance().animateMapTo(baiduMap, latLng, 1);
                            }
                        });
                    }
                }
        );
        // A new permission requester is stored on HomeAct at each tap, presumably so HomeAct can
        // forward the permission result to it. The scanner starts only after camera permission is
        // granted and receives the current balance. A denial shows a toast.
        view.findViewById(R.id.main_page_scan_code_view).setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onPerformClick(View v) {
                        homeAct.permissionRequest = PermissionUtil.createRequester(new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onDenied(String... permissions) {
                                ToastUtil.getInstance().showToastRes(R.string.open_capture_pms);
                            }

                            @Override
                            public void onGranted() {
                                ScanHelper.start(getActivity(), UserSession.getBalance());
                            }
                        });
                        homeAct.permissionRequest.requestPermissions(activity, "android.permission.CAMERA");
                    }
                }
        );

        // The badge opens nothing when there is no session. With one session it opens the order
        // detail if its status is 7, otherwise the progress screen, and hides the badge and stops
        // the ring until the next socket message shows them again. With several sessions it opens
        // the session sheet.
        actionsLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onPerformClick(View v) {
                if (chargingList.size() == 0) return;
                if (chargingList.size() == 1) {
                    ChargingInfoBean.DataListBean chargingInfo = chargingList.get(0);
                    if (chargingInfo.getStatus() == 7) {  //-----充电已完成
                        HHDChargeOrderDetailInfoActivity.start(activity, chargingInfo.getSessionId());
                        return;
                    }
                    ChargeProgressAct.launch(activity, chargingInfo.getChargerId(), chargingInfo.getGunId());
                    chargingCountText.setText("0");
                    chargingCountText.setVisibility(View.GONE);
                    actionsLayout.setVisibility(View.GONE);
                    progressText.setText("");
                    progressText.setVisibility(View.GONE);
                    tipText.setVisibility(View.GONE);
                    chargingInsideImage.clearAnimation();
                } else {
                    chargingDialog.show();
                    // Clears the sheet container's background so the layout's own shape shows. If
                    // that container cannot be found, the error is only printed and the sheet
                    // stays open.
                    try {
                        View bottomSheet = chargingDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
                        bottomSheet.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // After a successful sign-in, a tap only shows a toast. signedToday lives in memory, so a
        // new fragment instance may send the request again.
        view.findViewById(R.id.main_page_sign).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onPerformClick(View v) {
                if (signedToday) {
                    ToastUtil.getInstance().showToast("您已经签到过了,明天再来吧");
                } else {
                    // 签到
                    signIn();
                }
            }
        });
    }

    /**
     * Builds a new sheet at each call with three actions. For the two lock actions, lockStatus 1
     * shows a toast (charge-and-lower also queries the gun status) and 2 opens
     * HHDParkingLockActivity. Any other value only dismisses the sheet. The charge-only action
     * always queries the gun status, whatever the lock status.
     */
    private void showLockDownMenu(final String gunId, final String systemId, final int lockStatus) {
        lockMenuDialog = new BottomSheetDialog(getContext());
        ScanParkingLockDialogBinding binding = ScanParkingLockDialogBinding.inflate(getLayoutInflater());
        lockMenuDialog.setContentView(binding.getRoot());
        //降锁并充电
        binding.chargeDownLockIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockMenuDialog.dismiss();
                try {
                    // The id is parsed before the branch, even though status 1 never uses the
                    // number. So a non-numeric gunId logs an error and also skips the status-1
                    // query, while charge-only passes the string through unparsed.
                    int parseGunId = Integer.parseInt(gunId);
                    if (lockStatus == 1) {
                        ToastUtil.getInstance().showToast("已降当前锁");
                        queryGunStatus(gunId, systemId);
                    } else if (lockStatus == 2) {
                        HHDParkingLockActivity.start(activity, systemId, parseGunId);
                    }
                } catch (NumberFormatException e) {
                    LogUtil.error("解析枪ID失败,--------");
                }
            }
        });
        //仅充电
        binding.onlyChargeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockMenuDialog.dismiss();
                queryGunStatus(gunId, systemId);
            }
        });
        //仅降锁
        binding.onlyDownLockIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockMenuDialog.dismiss();
                try {
                    int parseGunId = Integer.parseInt(gunId);
                    if (lockStatus == 1) {
                        ToastUtil.getInstance().showToast("已降当前锁");
                    } else if (lockStatus == 2) {
                        HHDParkingLockActivity.startOnlyDownLock(activity, systemId, parseGunId, true);
                    }
                } catch (NumberFormatException e) {
                    LogUtil.error("解析枪ID失败,--------");
                }
            }
        });
        lockMenuDialog.show();
        try {
            View bottomSheet = lockMenuDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses one SignDialogView and replaces its arguments at each call with the latest points.
     * The listener is set after show and opens the rewards screen, then closes the dialog.
     */
    private void showSignDialog() {
        if (signDialog == null) {
            signDialog = new SignDialogView();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("point", points);
        signDialog.setArguments(bundle);
        signDialog.show(activity.getSupportFragmentManager(), "HHDSignDialogView");

        signDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 积分商城
                RewardPointActivity.start(activity);
                signDialog.dismiss();
            }
        });
    }

    /**
     * Confirm dialog with one button that only dismisses. Every gun-status refusal in
     * onRequestComplete uses it.
     */
    private void showTip(String tip) {
        DialogUtils.showConfirmDialog(activity, "提示", tip, "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Sorts filteredStations in place by price (index 0), distance (1) or idle guns (2), and any
     * other index keeps the order. With value true, compare returns 1 when o1 is smaller, so
     * larger values come first: prices 2, 5, 3 become 5, 3, 2. The column icon is set inside
     * compare, so with fewer than two stations compare never runs and the icon stays as it was.
     */
    private void sortStations(int index, boolean value, StationListDialogBinding binding) {
        Collections.sort(filteredStations, new Comparator<HHDSearchStationListItemBean>() {
            @Override
            public int compare(HHDSearchStationListItemBean o1, HHDSearchStationListItemBean o2) {
                boolean sort = value;
                if (index == 0) {  //------价格排序
                    binding.sortPriceImage.setImageResource(sort ? R.drawable.icon_sort_ascend : R.drawable.icon_sort_descend);
                    if (o1.getNowRate() < o2.getNowRate()) {
                        return sort ? 1 : -1;
                    } else if (o1.getNowRate() > o2.getNowRate()) {
                        return sort ? -1 : 1;
                    } else {
                        return 0;
                    }
                } else if (index == 1) {    //-----距离排序
                    binding.sortDistanceImage.setImageResource(sort ? R.drawable.icon_sort_ascend : R.drawable.icon_sort_descend);
                    if (o1.getDistanceFloat() < o2.getDistanceFloat()) {
                        return sort ? 1 : -1;
                    } else if (o1.getDistanceFloat() > o2.getDistanceFloat()) {
                        return sort ? -1 : 1;
                    } else {
                        return 0;
                    }
                } else if (index == 2) {    //-------空闲数排序
                    binding.sortIdleImage.setImageResource(sort ? R.drawable.icon_sort_ascend : R.drawable.icon_sort_descend);
                    if (o1.getIdleGunCount() < o2.getIdleGunCount()) {
                        return sort ? 1 : -1;
                    } else if (o1.getIdleGunCount() > o2.getIdleGunCount()) {
                        return sort ? -1 : 1;
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            }
        });
        // The adapter reads filteredStations directly, so a full redraw is enough after the
        // in-place sort.
        binding.stationList.getAdapter().notifyDataSetChanged();
    }

    /**
     * The search list is fetched only while searchResults is empty. After the first reply, every
     * open reuses the cached results, so station counts are those of that first reply.
     */
    private void toggleStationList() {
        if (searchResults.size() == 0) {
            searchStations("");
        } else {
            showStationList();
        }
    }


    /**
     * Each call builds a new sheet, adapter, search subject and listeners around one
     * StationListDialogBinding. The adapter and StationSearchConsumer read and swap the fragment's
     * filteredStations rather than a copy held by the dialog.
     */
    private void showStationList() {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        StationListDialogBinding binding = StationListDialogBinding.inflate(getLayoutInflater());
        // filteredStations becomes a fresh copy of searchResults. Filtering and sorting then never
        // reorder searchResults, and any earlier keyword is dropped.
        filteredStations.clear();
        filteredStations = new ArrayList<>(searchResults);

        // The list height and the sheet's peek height are both 85% of the screen height,
        // truncated. A 2000 px screen gives 1700 px, so the sheet opens at the list's full height
        // instead of half-collapsed.
        int parentHeight = (int) (UserSession.getScreenHeight() * 0.85);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, parentHeight);
        binding.stationList.setLayoutParams(layoutParams);

        binding.stationList.addItemDecoration(new ItemDividerDecoration(getContext(),
                1, DensityUtils.dpToPx(getContext(), 10), 0, 0));

        binding.stationList.setAdapter(new ViewBindingAdapter<StationSimpleDialogBinding>() {
            @Override
            public void onBindViewHolder(ViewBindingHolder<StationSimpleDialogBinding> holder, int position) {
                HHDSearchStationListItemBean stationItem = filteredStations.get(position);
                holder.getBinding().stationName.setText(stationItem.getName());
                holder.getBinding().stationAddress.setText(stationItem.getAddress());
                // Only the charging count before the slash is coloured. For 3 charging of 10 guns
                // the text is "3/10", and the span runs from index 0 to the slash at index 1.
                // indexOf finds the leading number first because the string starts with it.
                String dcGuns = String.format("%d/%d", stationItem.getChargingDcGunCount(), stationItem.getDcGunCount());
                SpannableString dcGunString = new SpannableString(dcGuns);
                dcGunString.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#5BBBF5")),
                        dcGuns.indexOf(String.valueOf(stationItem.getChargingDcGunCount())),
                        dcGuns.indexOf("/"), 0);
                String acGuns = String.format("%d/%d", stationItem.getChargingAcGunCount(), stationItem.getAcGunCount());
                SpannableString acGunString = new SpannableString(acGuns);
                acGunString.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FEC600")),
                        acGuns.indexOf(String.valueOf(stationItem.getChargingAcGunCount())),
                        acGuns.indexOf("/"), 0);
                holder.getBinding().dcGunLayout.setVisibility(View.VISIBLE);
                holder.getBinding().dcGunCount.setText(acGunString);
                holder.getBinding().acGunLayout.setVisibility(View.VISIBLE);
                holder.getBinding().acGunCount.setText(dcGunString);

                // The next-tariff line appears only for a positive next rate. Rates arrive in
                // millionths, so 1500000 prints as 1.50. INVISIBLE keeps the row height the same
                // for every card.
                if (stationItem.getNextRate() > 0) {
                    String rateTime = String.format("%s~%s %.2f元/度",
                            TimeUtil.formatHourMinute(stationItem.getNextBeginTime(), false),
                            TimeUtil.formatHourMinute(stationItem.getNextEndTime(), true),
                            (float) stationItem.getNextRate() / 1000000);
                    holder.getBinding().nextRateTip.setText(rateTime);
                    holder.getBinding().nextRateTip.setVisibility(View.VISIBLE);
                } else {
                    holder.getBinding().nextRateTip.setVisibility(View.INVISIBLE);
                }
                List<String> facilities = new ArrayList<>();
                if (stationItem.getStationTags() != null && !stationItem.getStationTags().isEmpty()) {
                    // Tags are comma-separated. A null or empty tag string hides the tag view.
                    facilities = Arrays.asList(stationItem.getStationTags().split(","));
                }
                holder.getBinding().facilityTagView.setFacilities(facilities);
                if (facilities.size() > 0) {
                    holder.getBinding().facilityTagView.setVisibility(View.VISIBLE);
                } else {
                    holder.getBinding().facilityTagView.setVisibility(View.GONE);
                }
                TextView priceText = holder.getBinding().priceText;
                // nowRate in millionths is printed with six decimals, then
                // StringUtils.stripTrailingZeros runs. Longer texts use smaller fonts: more than
                // six characters gives size 15, six characters gives 16, and shorter gives 24. A
                // negative rate hides both the price and its unit.
                String priceStr = StringUtils.stripTrailingZeros(String.format("%.6f", (float) stationItem.getNowRate() / 1000000));
                priceText.setText(priceStr);
                if (priceStr.length() > 6) {
                    priceText.setTextSize(15);
                } else if (priceStr.length() > 5) {
                    priceText.setTextSize(16);
                } else {
                    priceText.setTextSize(24);
                }
                if (stationItem.getNowRate() < 0) {
                    priceText.setVisibility(View.INVISIBLE);
                    holder.getBinding().unitText.setVisibility(View.INVISIBLE);
                } else {
                    priceText.setVisibility(View.VISIBLE);
                    holder.getBinding().unitText.setVisibility(View.VISIBLE);
                }
                // Distance is measured from the map centre, not from the user's location. It is
                // written only when both the centre and the station's coordinates are known.
                if (mapCenter != null && stationItem.getCoordinate() != null) {
                    LatLng stationLatlng = new LatLng(stationItem.getCoordinate().getLatitude(), stationItem.getCoordinate().getLongitude());
                    holder.getBinding().stationDistance.setText(LocationManager.getInstance().formatDistanceKm(LocationManager.getInstance().calculateDistance(mapCenter, stationLatlng)));
                }
                holder.getBinding().getRoot().setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onPerformClick(View v) {
                        HHDStationDetailActivity.start(activity, stationItem.getStationId());
                    }
                });
                holder.getBinding().navigationLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onPerformClick(View v) {
                        // Navigation needs the station's coordinates. Without them a toast is
                        // shown and nothing opens. Otherwise latitude, longitude and address go to
                        // NavigationFragment in the bundle.
                        if (stationItem.getCoordinate() == null) {
                            ToastUtil.getInstance().showToast("无法获取充电站位置");
                            return;
                        }
                        // 导航
                        Bundle bundle = new Bundle();
                        bundle.putDouble("latitude", stationItem.getCoordinate().getLatitude());
                        bundle.putDouble("longitude", stationItem.getCoordinate().getLongitude());
                        bundle.putString("TARGET_ADDRESS", stationItem.getAddress());
                        MineCommonAct.launchWithBundle(activity, NavigationFragment.class, bundle);
                    }
                });
                // A null or empty notice hides the notice strip and clears its text. Otherwise the
                // strip shows the text, and its button opens the station detail like a row tap
                // does.
                if (stationItem.getStationNotice() == null || stationItem.getStationNotice().length() <= 0) {
                    holder.getBinding().noticeBackground.setVisibility(View.GONE);
                    holder.getBinding().noticeContent.setText("");
                } else {
                    holder.getBinding().noticeBackground.setVisibility(View.VISIBLE);
                    holder.getBinding().noticeContent.setText(stationItem.getStationNotice());

                    holder.getBinding().noticeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HHDStationDetailActivity.start(activity, stationItem.getStationId());
                        }
                    });
                }
            }

            @Override
            public ViewBindingHolder<StationSimpleDialogBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewBindingHolder<>(StationSimpleDialogBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public int getItemCount() {
                return filteredStations.size();
            }
        });
        dialog.setContentView(binding.getRoot());
        // Search text flows through a new subject for each dialog. Equal consecutive text is
        // dropped, then only text that stays unchanged for 800 ms reaches StationSearchConsumer.
        // Typing "a" then "ab" quickly yields a single filter for "ab".
        searchSubject = PublishSubject.create();
        searchSubject.distinctUntilChanged().debounce(800L, TimeUnit.MILLISECONDS).subscribe (new StationSearchConsumer(this, binding));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including deleting back to empty, which makes the consumer
                // restore the full list.
                searchSubject.onNext(s.toString());
            }
        });

        // Each tap flips that column's flag before sorting, so the first tap of a new fragment
        // gives larger values first and the next tap reverses it.
        binding.sortPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByPrice = !sortByPrice;
                sortStations(0, sortByPrice, binding);
            }
        });
        binding.sortDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByDistance = !sortByDistance;
                sortStations(1, sortByDistance, binding);
            }
        });
        binding.sortIdle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByIdle = !sortByIdle;
                sortStations(2, sortByIdle, binding);
            }
        });
        // The search icon is drawn at 18 dp by 18 dp as the input's start drawable.
        // setCompoundDrawables needs explicit bounds to draw it.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_station_list_search);
        drawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 18), DensityUtils.dpToPx(getContext(), 18));
        binding.searchInput.setCompoundDrawables(drawable, null, null, null);

        // The sheet's parent view exists only after setContentView, so this lookup must stay below
        // that call.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
        bottomSheetBehavior.setPeekHeight(parentHeight, true);

        dialog.show();
        try {
            View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created again by each showStationList call. The text watcher of the dialog that created it
     * feeds it.
     */
    private PublishSubject<String> searchSubject;

    /**
     * Fills the map card from a detail reply and shows it. Gun counts, price and tags follow the
     * same rules as the search list rows, but here the font sizes are 17 and 18 and the next-rate
     * line is always written.
     */
    private void showStationDetail(HHDMapStationDetailBean datasEntity) {
        HHDMapStationDetailBean.HHDMapStationDetailDataBean entity = datasEntity.getData();
        View view = stationInfoView.getmView();
        ((TextView) view.findViewById(R.id.sta_name_sd)).setText(entity.getName());
        ((TextView) view.findViewById(R.id.sta_adr_sd)).setText(entity.getAddress());
        String dcGuns = String.format("%d/%d", entity.getChargingDcGunCount(), entity.getDcGunCount());
        SpannableString dcGunString = new SpannableString(dcGuns);
        dcGunString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#5BBBF5")),
                dcGuns.indexOf(String.valueOf(entity.getChargingDcGunCount())),
                dcGuns.indexOf("/"), 0);
        String acGuns = String.format("%d/%d", entity.getChargingAcGunCount(), entity.getAcGunCount());
        SpannableString acGunString = new SpannableString(acGuns);
        acGunString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FEC600")),
                acGuns.indexOf(String.valueOf(entity.getChargingAcGunCount())),
                acGuns.indexOf("/"), 0);
        view.findViewById(R.id.ll_dc_gun_count).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_dc_gun_count)).setText(acGunString);
        view.findViewById(R.id.ll_ac_gun_count).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_ac_gun_count)).setText(dcGunString);
        // Same millionths price as the list. For example, 1250000 gives "1.250000" before trailing
        // zeros are stripped. More than six characters gives size 17, six gives 18, and shorter
        // gives 24.
        String priceStr = StringUtils.stripTrailingZeros(String.format("%.6f", (float) entity.getNowRate() / 1000000));
        TextView priceText = view.findViewById(R.id.tv_price);
        priceText.setText(priceStr);
        if (priceStr.length() > 6) {
            priceText.setTextSize(17);
        } else if (priceStr.length() > 5) {
            priceText.setTextSize(18);
        } else {
            priceText.setTextSize(24);
        }
        // Written even when the next rate is 0, which prints 0.00. The begin and end times come
        // from TimeUtil.formatHourMinute with false and true flags.
        String rateTime = String.format("%s~%s %.2f元/度",
                TimeUtil.formatHourMinute(entity.getNextBeginTime(), false),
                TimeUtil.formatHourMinute(entity.getNextEndTime(), true),
                (float) entity.getNextRate() / 1000000);
        ((TextView) view.findViewById(R.id.next_rate_tip)).setText(rateTime);
        List<String> facilities = new ArrayList<>();
        if (entity.getStationTags() != null && !entity.getStationTags().isEmpty()) {
            facilities = Arrays.asList(entity.getStationTags().split(","));
        }
        ((HHDFacilityListView) view.findViewById(R.id.facility_tag_view)).setFacilities(facilities);
        // Distance and map pan happen only once the map centre and the station's coordinates are
        // known. The pan is posted to the view's queue and uses argument 3, where the locate
        // button uses 1.
        if (mapCenter != null && entity.getCoordinate() != null) {
            final LatLng latLng2 = new LatLng(entity.getCoordinate().getLatitude(), entity.getCoordinate().getLongitude());
            ((TextView) view.findViewById(R.id.sta_dis_tv))
                    .setText(LocationManager.getInstance().formatDistance(LocationManager.getInstance().calculateDistance(mapCenter, latLng2)));
            view.post(new Runnable() {
                @Override
                public void run() {
                    LocationManager.getInstance().animateMapTo(baiduMap, latLng2, 3);
                }
            });
        }
        view.findViewById(R.id.ll_navigation).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onPerformClick(View v) {
                if (entity.getCoordinate() == null) {
                    ToastUtil.getInstance().showToast("无法获取充电站位置");
                    return;
                }
                // 导航
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", entity.getCoordinate().getLatitude());
                bundle.putDouble("longitude", entity.getCoordinate().getLongitude());
                bundle.putString("TARGET_ADDRESS", entity.getAddress());
                MineCommonAct.launchWithBundle(activity, NavigationFragment.class, bundle);
            }
        });
        // Replaced at every show, so the card's detail action always opens the station shown last.
        stationInfoView.detailListener = new HHDStationInfoView.OnDetailOpenListener() {
            @Override
            public void onOpenDetail() {
                HHDStationDetailActivity.start(activity, entity.getStationId());
            }
        };
        stationInfoView.show();
    }

    /**
     * Overlays added by the last drawMarkers call, kept so they can be removed from the map before
     * the next redraw.
     */
    private List<Overlay> markers = new ArrayList<>();

    /**
     * Removes the old overlays, then adds one marker for each non-null station. The bundle goes to
     * MarkerUtil.buildMarkerOptions and comes back through marker.getExtraInfo in the click
     * listener. Every marker here gets idleIcon.
     */
    private void drawMarkers(List<HHDMapStationListBean.HHDMapStationListItemBean> stations) {
        MarkerUtil.clearOverlays(markers);
        markers.clear();
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i) == null) continue;
            HHDMapStationListBean.HHDMapStationListItemBean station = stations.get(i);
            // 经纬度放大100万
            double[] bd09 = LocationManager.gcj02ToBd09(
                    station.getLatitude() / 1000000.0,
                    station.getLongitude() / 1000000.0);
            LatLng ll = new LatLng(bd09[0], bd09[1]);
            Bundle bundle = new Bundle();
            bundle.putString("stationName", stations.get(i).getName());
            bundle.putString("stationId", stations.get(i).getStationId());
            bundle.putString("address", stations.get(i).getAddress());
            bundle.putString("dcGunCount", "" + stations.get(i).getDcGunCount());
            bundle.putString("acGunCount", "" + stations.get(i).getAcGunCount());
            // Icons are rebuilt when null or recycled, for example after onDestroy has recycled
            // them.
            if (idleIcon == null || idleIcon.getBitmap() == null || idleIcon.getBitmap().isRecycled()) {
                idleIcon = BitmapHelper.createScaledDescriptor(activity, R.drawable.icon_station_idle);
            }
            if (fullIcon == null || fullIcon.getBitmap() == null || fullIcon.getBitmap().isRecycled()) {
                fullIcon = BitmapHelper.createScaledDescriptor(activity, R.drawable.icon_station_full);
            }
            MarkerOptions markerOption = MarkerUtil.buildMarkerOptions(ll, bundle, idleIcon);
            Overlay marker = baiduMap.addOverlay(markerOption);
            markers.add(marker);
        }
    }

    /**
     * Replaces all socket listeners with this one. Each message filters the sessions, then on the
     * UI thread rebuilds chargingList and ChargingStatusManager and updates the badge. A message
     * that does not parse leaves chargingList as it was.
     */
    private void startChargingMonitor() {
        SocketManager.clearListeners();
        SocketManager.addListener(new MessageListener() {
            @Override
            public void onMessage(String message) {
                LogUtil.debug("收到正在充电的监控信息=========== " + message);
                ChargingInfoBean chargingInfo = (ChargingInfoBean) JsonUtil.parseObject(message, ChargingInfoBean.class);
                List<ChargingInfoBean.DataListBean> filterList = new ArrayList<>();
                if (chargingInfo != null) {
                    for (ChargingInfoBean.DataListBean data : chargingInfo.getDataList()) {
                        // Keeps only statuses 1 to 7, so every other status never reaches the
                        // badge or ChargingStatusManager.
                        if (data.getStatus() == 1 || data.getStatus() == 2 || data.getStatus() == 3 || data.getStatus() == 4 || data.getStatus() == 5 || data.getStatus() == 6 || data.getStatus() == 7)
                            filterList.add(data);
                    }
                }

                // The list, badge, animation and dialog changes are posted to the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void run() {
                        if (chargingInfo != null) {
                            chargingList.clear();
                            ListUtil.addAllIfNotEmpty(chargingList, filterList);
                        }

                        // ChargingStatusManager is shared state. It is cleared and refilled from
                        // chargingList on every message, even one that failed to parse, in which
                        // case it gets the previous list again. Gun ids are zero-padded to two
                        // digits, so gun 3 becomes "03".
                        ChargingStatusManager.getInstance().getChargerIds().clear();
                        ChargingStatusManager.getInstance().getSessionIds().clear();
                        ChargingStatusManager.getInstance().getDataList().clear();
                        if (chargingList.size() > 0) {
                            for (ChargingInfoBean.DataListBean data : chargingList) {
                                ChargingStatusManager.getInstance().getDataList().add(data);
                                ChargingStatusManager.getInstance().getSessionIds().add(data.getChargerId());
                                ChargingStatusManager.getInstance().getChargerIds().add(String.format("%02d", data.getGunId()));
                            }
                        }
                        //发现充电中的用户信息，显示到界面上
                        if (chargingList.size() > 0) {
                            LogUtil.debug("发现充电中用户信息----------");
                            activeChargingList.clear();
                            ListUtil.addAllIfNotEmpty(activeChargingList, chargingList);
                            // A single session shows its state of charge as a percentage with a
                            // tip, in place of the car image and count. Several sessions show the
                            // count badge instead.
                            if (chargingList.size() == 1) {
                                String soc = String.valueOf(chargingList.get(0).getSoc());
                                progressText.setText(soc + "%");
                                progressText.setVisibility(View.VISIBLE);
                                tipText.setVisibility(View.VISIBLE);
                                chargingCountText.setVisibility(View.INVISIBLE);
                                chargingCarImage.setVisibility(View.GONE);
                                // The animation is loaded once and started only when none is
                                // attached, so repeated messages do not restart it mid-turn.
                                // Status 7 clears it and shows the finished tip.
                                if (chargingList.get(0).getStatus() != 7) {
                                    if (rotateAnimation != null) {
                                        if (chargingInsideImage.getAnimation() == null)
                                            chargingInsideImage.startAnimation(rotateAnimation);
                                    } else {
                                        rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.main_page_charging_progress_rotate);
                                        chargingInsideImage.setAnimation(rotateAnimation);
                                        chargingInsideImage.startAnimation(rotateAnimation);
                                    }
                                    tipText.setText("充电中");
                                } else if (chargingList.get(0).getStatus() == 7) {
                                    chargingInsideImage.clearAnimation();
                                    tipText.setText("已完成");
                                }
                            } else {
                                chargingCountText.setText("" + activeChargingList.size());
                                chargingCountText.setVisibility(View.VISIBLE);
                                chargingCarImage.setVisibility(View.VISIBLE);
                                progressText.setVisibility(View.INVISIBLE);
                                tipText.setVisibility(View.INVISIBLE);
                            }
                            actionsLayout.setVisibility(View.VISIBLE);
                            chargingListBinding.chargeList.getAdapter().notifyDataSetChanged();
                        } else { //没有充电中的，隐藏充电的提示效果
                            chargingCountText.setText("0");
                            chargingCountText.setVisibility(View.GONE);
                            progressText.setVisibility(View.GONE);
                            tipText.setVisibility(View.GONE);
                            actionsLayout.setVisibility(View.GONE);
                            chargingInsideImage.clearAnimation();
                            if (chargingDialog != null) {
                                chargingDialog.dismiss();
                            }
                            SocketManager.close();
                            LogUtil.debug("未发现充电中用户信息,停止监控");
                            ChargeSession.chargeStart = null;
                            ChargeSession.charging = false;
                        }
                    }
                });
            }
        });
    }

    /**
     * Silent request, with no loading indicator and no error dialog. The reply is passed with the
     * activity to UpgradeDialogHelper.checkUpgrade.
     */
    private void checkAppVersion() {
        ParamMap.Builder paramsBuilder = new ParamMap.Builder();
        paramsBuilder.putString("token", UserSession.token);
        paramsBuilder.putString("operatorId", UserSession.getOperatorId());
        ParamMap paramMap = paramsBuilder.build();
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);
        requestConfig.setShowDialog(false);
        requestDataWithLoading("https://www.evstation.example/api/web-payv2/payv2/app/getLastVersion",
                "https://www.evstation.example/api/web-payv2/payv2/app/getLastVersion",
                HttpMethod.GET, VersionBean.class, paramMap, requestConfig);
    }

    /**
     * Builds the session sheet once, in onCreateView. Rows are bound from chargingList, while the
     * item count comes from activeChargingList.
     */
    private void initChargingDialog() {
        chargingDialog = new BottomSheetDialog(getContext());
        chargingListBinding = ChargeStatusDialogBinding.inflate(getLayoutInflater());
        chargingListBinding.chargeList.addItemDecoration(
                new ItemDividerDecoration(getContext(),
                        1,
                        DensityUtils.dpToPx(getContext(), 10), 0, 0));
        chargingListBinding.chargeList.setAdapter(new ViewBindingAdapter<ChargingProcessInfoBinding>() {
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void onBindViewHolder(ViewBindingHolder<ChargingProcessInfoBinding> holder, int position) {
                // The count comes from activeChargingList, while rows are read from chargingList.
                // This guard skips any position beyond chargingList's end, and null entries are
                // skipped too.
                if (position >= chargingList.size()) return;
                final ChargingInfoBean.DataListBean item = chargingList.get(position);
                if (item == null) return;
                holder.getBinding().progressBar.setProgress(item.getSoc());
                // Power and cost arrive in hundredths. Power 1234 shows 12.34 kW·h, and cost 560
                // shows 5.60.
                holder.getBinding().chargeAmountText.setText(String.format("充电电量：%.2f kW·h", (float) chargingList.get(position).getPower() / 100));
                holder.getBinding().moneyText.setText(String.format("充电电费：%.2f 元", (float) chargingList.get(position).getCost() / 100));
                holder.getBinding().sysInfoText.setText(chargingList.get(position).getChargerId() + " 系统-" + chargingList.get(position).getGunId() + "枪");
                // Tapping a row with status 7 opens the order detail and leaves the sheet open.
                // Any other row opens the progress screen, closes the sheet and hides the badge
                // until the next socket message.
                holder.getBinding().gunStateLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onPerformClick(View v) {
                        if (item.getStatus() == 7) {
                            HHDChargeOrderDetailInfoActivity.start(activity, item.getSessionId());
                            return;
                        }
                        ChargeProgressAct.launch(activity, item.getChargerId(), item.getGunId());
                        if (chargingDialog != null) {
                            chargingDialog.dismiss();
                        }
                        chargingCountText.setText("0");
                        chargingCountText.setVisibility(View.GONE);
                        actionsLayout.setVisibility(View.GONE);
                        progressText.setText("");
                        progressText.setVisibility(View.GONE);
                        tipText.setVisibility(View.GONE);
                        chargingInsideImage.clearAnimation();
                    }
                });
            }

            @Override
            public ViewBindingHolder<ChargingProcessInfoBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewBindingHolder<>(ChargingProcessInfoBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public int getItemCount() {
                return activeChargingList.size();
            }
        });
        chargingListBinding.tvClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onPerformClick(View v) {
                chargingDialog.dismiss();
            }
        });
        chargingDialog.setContentView(chargingListBinding.getRoot());
    }

    /**
     * Marker taps fill the popup and select the station, and map taps hide the info window and the
     * card. Each finished camera move records the centre and the visible span, then passes both to
     * reportMapCenter.
     */
    private void setMapListeners() {
        BaiduMap.OnMarkerClickListener markerClick = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                final Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    // drawMarkers puts only the name, id, address and gun counts. The other keys
                    // are absent, so getInt gives 0 and getString and getParcelable give null.
                    int working = bundle.getInt("stationWorking");
                    int apt = bundle.getInt("stationAPT");
                    int leisure = bundle.getInt("stationLeisure");
                    String stationName = bundle.getString("stationName");
                    String stationId = bundle.getString("stationId");
                    String address = bundle.getString("address");
                    String dcGunCount = bundle.getString("dcGunCount");
                    String acGunCount = bundle.getString("acGunCount");
                    String elecRate = bundle.getString("elecRate");
                    Coordinate coordinate = bundle.getParcelable("coordinate");
                    // The tag is the station id that onClick reads when the popup container is
                    // tapped.
                    popupContainer.setTag(stationId);
                    nearStationText.setText(stationName);
                    freeText.setText("空闲:" + leisure);
                    appointmentText.setText("预约:" + apt);
                    workingText.setText("充电:" + working);

                    selectStation(stationId);
                }
                // Returning true marks the tap as handled, even when the marker carries no bundle.
                return true;
            }
        };
        baiduMap.setOnMarkerClickListener(markerClick);
        BaiduMap.OnMapClickListener onMapClickListener = new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                baiduMap.hideInfoWindow();
                // 关闭充电桩信息窗口
                if (stationInfoView != null) stationInfoView.hide(0);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        };
        baiduMap.setOnMapClickListener(onMapClickListener);
        BaiduMap.OnMapStatusChangeListener statusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                LatLng latLng = mapStatus.target;
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                LatLng latLng = mapStatus.target;
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // This is the centre every list, card and search distance is measured from,
                // updated only when a move finishes.
                mapCenter = mapStatus.target;
                try {
                    // getVisibleLatSpan can throw before the map has loaded. The catch then waits
                    // for the load callback and repeats the work with whatever centre is current
                    // at that time. Spans at or below 1.0 are raised to 1.0, so 0.4 is stored as
                    // 1.0.
                    mapZoom = LocationManager.getInstance().getVisibleLatSpan(baiduMap);
                    if (mapZoom <= 1.0) {
                        mapZoom = 1.0;
                    }
                    reportMapCenter(mapCenter.latitude, mapCenter.longitude, mapZoom);
                } catch (Exception e) {
                    baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            mapZoom = LocationManager.getInstance().getVisibleLatSpan(baiduMap);
                            if (mapZoom <= 1.0) {
                                mapZoom = 1.0;
                            }
                            reportMapCenter(mapCenter.latitude, mapCenter.longitude, mapZoom);
                        }
                    });
                }
            }
        };
        baiduMap.setOnMapStatusChangeListener(statusChangeListener);
    }

    /**
     * Must run before anything uses baiduMap or the marker icons. The popup is inflated from the
     * application context, and its container sends taps to this fragment's onClick.
     */
    private void initMap(View v) {
        mapView = v.findViewById(R.id.station_map);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        LocationManager.getInstance().moveToLocationWhenReady(baiduMap);
        idleIcon = BitmapHelper.createScaledDescriptor(activity, R.drawable.icon_station_idle);
        fullIcon = BitmapHelper.createScaledDescriptor(activity, R.drawable.icon_station_full);
        popupView = View.inflate(activity.getApplicationContext(), R.layout.window_near_bd, null);
        nearStationText = (TextView) popupView.findViewById(R.id.near_sta_tv);
        freeText = popupView.findViewById(R.id.sta_fre_bd);
        appointmentText = (TextView) popupView.findViewById(R.id.sta_apt_bd);
        workingText = (TextView) popupView.findViewById(R.id.sta_wok_bd);
        popupContainer = popupView.findViewById(R.id.bd_win_con);
        // The fragment itself is the listener, and onClick checks the view id before reading the
        // tag.
        popupContainer.setOnClickListener(this);
        setMapListeners();
    }


    /**
     * Matches result.getRequestTag() against each endpoint used by the request methods above. A
     * tag that matches none of them is ignored.
     */
    @Override
    public void onRequestComplete(RequestBean result, RequestConfig requestConfig) {
        if (TextUtils.equals("https://www.evstation.example/api/web-payv2/payv2/app/getLastVersion", result.getRequestTag())) {
            VersionBean version = (VersionBean) result;
            UpgradeDialogHelper.checkUpgrade(version.getData(), activity, false);
        } else if (TextUtils.equals("https://www.evstation.example/api/web-payv2/payv2/points/user/userSignIn", result.getRequestTag())) {
            HHDUserSignInBean userSignInBean = (HHDUserSignInBean) result;
            // Only error code 0 counts as success. It stores the day's flag and the returned
            // points, then shows the points dialog. Any other code toasts the server message.
            if (userSignInBean.getErrorcode().intValue() == 0) {
                ToastUtil.getInstance().showToast("签到成功");
                signedToday = true;
                points = userSignInBean.getData();
                showSignDialog();
            } else {
                ToastUtil.getInstance().showToast(userSignInBean.getMessage());
            }
        } else if (TextUtils.equals("https://www.evstation.example/api/web-station/station/findUnionStationsForMap",
                result.getRequestTag())) {
            HHDMapStationListBean stationListBean = (HHDMapStationListBean) result;
            // A second response replaces the first, and drawMarkers then draws the list.
            mapStations.clear();
            // The list is replaced rather than merged, and then all markers are redrawn from it.
            mapStations.addAll(stationListBean.getData());
            drawMarkers(mapStations);
            initInfoView();
        } else if (TextUtils.equals("https://www.evstation.example/api/web-station/station/findStationDetailForMap",
                result.getRequestTag())) {
            HHDMapStationDetailBean stationInfo = (HHDMapStationDetailBean) result;
            // Appended even when the id is already cached. showStationInfo uses the first match,
            // so an older copy wins over a newer one.
            stationDetails.add(stationInfo);
            showStationDetail(stationInfo);
        } else if (TextUtils.equals("https://www.evstation.example/api/web-station/station/findUnionStations",
                result.getRequestTag())) {
            HHDSearchStationListBean searchListBean = (HHDSearchStationListBean) result;
            // Null data opens nothing. Distances are filled only when the map centre is already
            // known and the station has coordinates.
            if (searchListBean.getData() == null) return;
            List<HHDSearchStationListItemBean> list = searchListBean.getData();
            for (HHDSearchStationListItemBean item : list) {
                // Distances are stored on the items for the distance sort. An item gets one only
                // when the map centre and its coordinates are both known at the time of the reply.
                if (mapCenter != null && item.getCoordinate() != null) {
                    LatLng stationLatlng = new LatLng(item.getCoordinate().getLatitude(), item.getCoordinate().getLongitude());
                    item.setDistanceFloat((float) LocationManager.getInstance().calculateDistance(mapCenter, stationLatlng));
                }
            }
            // Appended to both lists. showStationList then replaces filteredStations with a copy
            // of searchResults, so the dialog always opens unfiltered.
            searchResults.addAll(list);
            filteredStations.addAll(list);
            showStationList();
        } else if (TextUtils.equals("https://www.evstation.example/api/web-payv2/payv2/charger/status", result.getRequestTag())) {
            // Ids come from the config stored by queryGunStatus, because the reply does not name
            // the gun it describes.
            Map<String, String> IDS = (Map<String, String>) requestConfig.getValue("IDS");
            String chargerId = IDS.get("chargerId");
            String gunId = IDS.get("gunId");
            HHDChargerStatusBeen.StatusBeen statusBeen = ((HHDChargerStatusBeen) result).getData();
            if (statusBeen == null) {
                showTip("请求枪状态失败,请重试");
                return;
            }
            // Checks run in order: missing data, charger offline, vehicle not linked, then charge
            // status. Each failure shows a tip and stops.
            if (!statusBeen.getDeviceStatus()) {
                showTip("充电机离线,无法进行充电!");
                return;
            }
            if (statusBeen.getLinkChecker().getStatus() == 0){
                showTip("车辆未连接,无法进行充电!");
                return;
            }
            // Status 0 or 7 opens the order screen with the charger id and gun id joined. For
            // example, charger "1001" with gun "02" gives "100102". Status 8 and every other value
            // show a tip.
            switch (statusBeen.getChargeStatus()) {
                case 7:
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putString("charge_info", chargerId + gunId);
                    ChargeOrderEdtAct.start(activity, bundle, 0);
                    break;
                case 8:
                    showTip("当前枪故障,请更换!");
                    break;
                default:
                    showTip("当前枪正在充电中,无法进行操作");
            }
        }

    }

    /**
     * A sign-in failure toasts the server message carried in the result. Every other failure goes
     * to BaseFragment's handling.
     */
    @Override
    public void onRequestFailed(RequestBean result, RequestConfig requestConfig) {
        if (TextUtils.equals("https://www.evstation.example/api/web-payv2/payv2/points/user/userSignIn", result.getRequestTag())) {
            HHDUserSignInBean userSignInBean = (HHDUserSignInBean) result;
            ToastUtil.getInstance().showToast(userSignInBean.getMessage());
        } else {
            super.onRequestFailed(result, requestConfig);
        }
    }

    /**
     * Only the popup container is handled. Its tag holds the station id from the last marker click
     * and is null until a marker is tapped.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bd_win_con) {
            String stationId = (String) view.getTag();
            HHDStationDetailActivity.start(activity, stationId);
        }
    }

    /**
     * Does nothing unless a last location exists. It then pans like the locate button and sets
     * the callback again.
     */
    public void locateUser() {
        if (LocationManager.getInstance().getLocation(null) != null) {
            if (LocationManager.getInstance().location != null) {
                LocationManager.getInstance().animateMapTo(baiduMap, LocationManager.getInstance().location, 1);
            }
            LocationManager.getInstance().requestLocation(new LocationManager.LocationCallback() {
                @Override
                public void onLocation(LatLng latLng) {
                    LocationManager.getInstance().animateMapTo(baiduMap, latLng, 1);
                }
            });
        }
    }

    /**
     * Called after every map-list reply, but it creates the card only once. It needs rootView, so
     * it must run after onCreateView.
     */
    private void initInfoView() {
        if (stationInfoView == null) {
            stationInfoView = new HHDStationInfoView(getContext(), null);
            stationInfoView.setVisibility(View.INVISIBLE);
            RelativeLayout relativeLayout = rootView.findViewById(R.id.fragment_station_map_frg_relative_layout);
            relativeLayout.addView(stationInfoView);
        }
    }

    /**
     * Uses the first cached detail with this id, so a station already cached is never fetched
     * again. Otherwise it sends a request, and the reply both caches and shows the detail.
     */
    private void showStationInfo(String stationId) {
        HHDMapStationDetailBean stationDetail = null;
        for (HHDMapStationDetailBean detail : stationDetails) {
            if (detail.getData().getStationId().equals(stationId)) {
                stationDetail = detail;
                break;
            }
        }
        if (stationDetail != null) {
            showStationDetail(stationDetail);
        } else {
            fetchStationDetail(stationId);
        }
    }

    /**
     * Releases the map view, the marker bitmaps and the socket, then unregisters the broadcast
     * receiver. It assumes onCreateView ran, because icons, receiver and manager are all set
     * there.
     */
    @Override
    public void onDestroy() {
        mapView.onDestroy();
        idleIcon.recycle();
        fullIcon.recycle();
        SocketManager.close();
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * When the fragment becomes visible again with a known centre, it hides the info window and
     * reports the last centre and span again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mapCenter != null) {
            baiduMap.hideInfoWindow();
            reportMapCenter(mapCenter.latitude, mapCenter.longitude, mapZoom);
        }
    }

    /**
     * Runs at each resume. Location restart and the map report happen only when the current tab
     * name matches. The socket monitor is always installed again and the user subscription sent.
     * Then the portrait, id, nickname and sign button are refreshed from UserSession.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.equals(HomeAct.currentTabName, "电 站")) {
            LocationManager.getInstance().restartLocation();
            if (mapCenter != null) {
                baiduMap.hideInfoWindow();
                reportMapCenter(mapCenter.latitude, mapCenter.longitude, mapZoom);
            }
        }

        Log.d("baseFragment", "--------------------------------------------onResume: +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        startChargingMonitor();
        SocketManager.send("{\"MID\":2,\"userId\":\"" + UserSession.getUserId() + "\"}");
        if (stationInfoView != null) {
            stationInfoView.setOpenDetail(false);
        }
        if (UserSession.getPortraitUrl() != null && UserSession.getPortraitUrl().length() > 0) {

            // Glide shows the placeholder while loading. An empty or null URL sets the default
            // portrait directly.
            com.bumptech.glide.Glide.with(this).load(UserSession.getPortraitUrl())
                    .placeholder(R.drawable.p_photo).into(headerImage);
        }else {
            headerImage.setImageResource(R.drawable.p_photo);
        }
        if(UserSession.getUserId() != null && UserSession.getUserId().length() > 0){
            idText.setText(UserSession.getUserId());
        }
        // A non-empty nickname is shown as is. Otherwise the text falls back to the fixed prefix
        // plus the user id, and with no user data the old text stays.
        if(UserSession.getUserInfo() != null && UserSession.getUserInfo().getData() != null && UserSession.getUserInfo().getData().getNickName() != null && UserSession.getUserInfo().getData().getNickName().length() > 0){
            nicknameText.setText(UserSession.getUserInfo().getData().getNickName());
        }else if(UserSession.getUserInfo() != null && UserSession.getUserInfo().getData() != null && UserSession.getUserInfo().getData().getUserId() != null){
            nicknameText.setText("用户"+UserSession.getUserInfo().getData().getUserId());
        }

        // The sign button is shown only when pointsEnable is 1. Without user data its visibility
        // is left unchanged.
        if(UserSession.getUserInfo() != null && UserSession.getUserInfo().getData() != null){
            if(UserSession.getUserInfo().getData().getPointsEnable() == 1){
                signLayout.setVisibility(View.VISIBLE);
            }else{
                signLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs after onCreateView, so every view bindClicks looks up exists. The map station request
     * starts here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClicks(view);
        Log.d("baseFragment", "onViewCreated: " + UserSession.getOperatorId());
        fetchStationsForMap();
    }
}
