/*
 * Screen listing the user's collected charging stations. The station list is reloaded from the
 * server on every resume, and rows let the user uncollect a station after a confirm dialog or open
 * a bottom sheet of that station's collected guns. The sheet edits selection flags in the shared
 * gunList beans; saving sends the ids of the unselected guns to be uncollected. Every request
 * reply comes back through onRequestComplete or onRequestFailed and is routed by its request tag,
 * and the loading flag blocks a second gun request until the sheet closes or the request ends
 * without one.
 */
package com.galvino.hardhittercharge.personinfo.collection;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDCollectionGunListBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDCollectionListBeen;
import com.galvino.hardhittercharge.binding.CollectionDetailPopBinding;
import com.galvino.hardhittercharge.dialog.LoadingDialog;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.DialogUtils;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

public class HHDUserCollectionActivity extends HHDBaseActivity {
    private RecyclerView recyclerView;
    /**
     * Shared with the list adapter by reference, so it is only cleared and refilled, never
     * replaced.
     */
    private List<HHDCollectionListBeen.HHDCollectionListItemBeen> stationList = new ArrayList<>();
    /**
     * Shared with the sheet's system adapter; the gun selection flags the save handler reads are
     * held in these beans.
     */
    private List<HHDCollectionGunListBean.HHDCollectionGunListData> gunList = new ArrayList<>();
    private CollectionListAdapter listAdapter;
    private CollectionSystemAdapter gunAdapter;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * True from the start of a gun request until the sheet is dismissed, the reply has no data, or
     * the request fails.
     */
    private boolean loading = false;

    /**
     * A new sheet and a new system adapter are built every time, showing whatever gunList holds
     * when the gun reply arrives.
     */
    private void showGunSelectDialog() {
        bottomSheetDialog = new BottomSheetDialog(this);
        CollectionDetailPopBinding binding = CollectionDetailPopBinding.inflate(getLayoutInflater());
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // guns left unselected are removed from the collection
                List<String> gunIds = new ArrayList<>();
                for (HHDCollectionGunListBean.HHDCollectionGunListData system : gunList) {
                    for (HHDCollectionGunListBean.HHDCollectionGunDataBean gun : system.getGuns()) {
                        if (!gun.isSelected()) {
                            gunIds.add(gun.getGunId());
                        }
                    }
                }
                // Ids are joined with commas and no trailing comma, so ["a","b","c"] becomes
                // "a,b,c". When every gun is still selected, the sheet just closes and no request
                // is sent.
                if (gunIds.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < gunIds.size(); i ++) {
                        String gunId = gunIds.get(i);
                        if (i == gunIds.size() - 1) {
                            builder.append(gunId);
                        } else {
                            builder.append(gunId);
                            builder.append(",");
                        }
                    }
                    cancelGunCollect(builder.toString());
                } else {
                    bottomSheetDialog.dismiss();
                }

            }
        });
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        gunAdapter = new CollectionSystemAdapter(gunList);
        binding.feeList.setAdapter(gunAdapter);
        UserSession.refresh();
        bottomSheetDialog.setContentView(binding.getRoot());
        // Dismissing the sheet in any way clears loading, which lets the next detail tap request
        // guns again.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loading = false;
            }
        });
        bottomSheetDialog.show();

        // The sheet container is looked up by id to clear its background; a failed lookup only
        // prints a trace, and the sheet is already shown by then.
        try {
            View bottomSheet = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HHDUserCollectionActivity.class));
    }

    /**
     * The first button only closes the dialog; the second starts the uncollect request and then
     * closes it.
     */
    private void showCancelStationDialog(String stationId) {
        DialogUtils.showConfirmDialog(this,
                "温馨提示",
                "取消收藏后，您在该场站下所收藏的充电桩和充电枪信息将同步取消收藏，是否继续操作？",
                "取消",
                "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelStationCollect(stationId);
                        DialogUtils.dismissDialog();
                    }
                });
    }

    /**
     * gunIds is the comma-joined list built in the save handler. setShowDialog(false) is set, and
     * onRequestFailed dismisses the loading dialog for this tag itself.
     */
    private void cancelGunCollect(String gunIds) {
        LoadingDialog.showLoading(this, "");
        ParamMap.Builder paramBuilder = new ParamMap.Builder();
        paramBuilder.put("token", UserSession.token);
        paramBuilder.put("gunIds", gunIds);
        ParamMap params = paramBuilder.build();
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowDialog(false);
        sendRequestWithCallback("https://www.service.example/api/web-station/station/cancleGunCollect",
                "https://www.service.example/api/web-station/station/cancleGunCollect", HttpMethod.POST,
                RequestBean.class, params, requestConfig);
    }

    /**
     * stationList is cleared before the request because the reply appends to it, and the list
     * adapter holds this same list instance, so it is told at once.
     */
    private void requestStationCollections() {
        LoadingDialog.showLoading(this, "");
        stationList.clear();
        listAdapter.refresh();
        ParamMap.Builder paramBuilder = new ParamMap.Builder();
        paramBuilder.put("token", UserSession.token);
        paramBuilder.put("userId", UserSession.getUserId());
        paramBuilder.put("operatorId", UserSession.getOperatorId());
        ParamMap params = paramBuilder.build();
        sendRequest("https://www.service.example/api/web-station/station/stationCollections",
                "https://www.service.example/api/web-station/station/stationCollections", HttpMethod.GET,
                HHDCollectionListBeen.class, params);
    }

    private void cancelStationCollect(String stationId) {
        LoadingDialog.showLoading(HHDUserCollectionActivity.this, "");
        ParamMap.Builder paramBuilder = new ParamMap.Builder();
        paramBuilder.put("stationId", stationId);
        paramBuilder.put("token", UserSession.token);
        ParamMap params = paramBuilder.build();
        sendRequest("https://www.service.example/api/web-station/station/cancleStationCollect",
                "https://www.service.example/api/web-station/station/cancleStationCollect", HttpMethod.POST,
                RequestBean.class, params);
    }

    private void requestGunCollections(String stationId) {
        // A second detail tap while a gun request or its sheet is active is ignored.
        if (loading == true) {
            return;
        }
        loading = true;
        LoadingDialog.showLoading(this, "");
        // Cleared before the request because the reply appends to this list.
        gunList.clear();
        ParamMap.Builder paramBuilder = new ParamMap.Builder();
        paramBuilder.put("token", UserSession.token);
        paramBuilder.put("userId", UserSession.getUserId());
        paramBuilder.put("operatorId", UserSession.getOperatorId());
        paramBuilder.put("stationId", stationId);
        ParamMap params = paramBuilder.build();
        sendRequest("https://www.service.example/api/web-station/station/gunCollections",
                "https://www.service.example/api/web-station/station/gunCollections", HttpMethod.GET,
                HHDCollectionGunListBean.class, params);
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
        // The loading dialog is closed first for every reply, and then the branch is chosen by
        // comparing the request tag with the address used when sending.
        super.onRequestComplete(requestBean, config);
        LoadingDialog.dismissLoading();
        if (TextUtils.equals("https://www.service.example/api/web-station/station/stationCollections", requestBean.getRequestTag())) {
            HHDCollectionListBeen collectionStationBeen = (HHDCollectionListBeen) requestBean;
            // A null or empty data list leaves stationList empty, but the adapter is still
            // refreshed so the list shows as empty.
            if (collectionStationBeen.getData() != null && collectionStationBeen.getData().size() > 0) {
                stationList.addAll(collectionStationBeen.getData());
            }
            listAdapter.refresh();
        } else if (TextUtils.equals("https://www.service.example/api/web-station/station/cancleStationCollect", requestBean.getRequestTag())) {
            ToastUtil.getInstance().showToast("取消收藏成功");
            // A successful uncollect reloads the whole station list, and that reload clears the
            // list again and shows the loading dialog.
            requestStationCollections();
        } else if (TextUtils.equals("https://www.service.example/api/web-station/station/gunCollections", requestBean.getRequestTag())) {
            HHDCollectionGunListBean collectionStationBeen = (HHDCollectionGunListBean) requestBean;
            // The sheet opens only when guns came back; otherwise a toast is shown and loading is
            // released at once, because no sheet will be dismissed to do it.
            if (collectionStationBeen.getData() != null && collectionStationBeen.getData().size() > 0) {
                gunList.addAll(collectionStationBeen.getData());
                showGunSelectDialog();
            } else {
                ToastUtil.getInstance().showToast("暂无数据");
                loading = false;
            }
        } else if (TextUtils.equals("https://www.service.example/api/web-station/station/cancleGunCollect", requestBean.getRequestTag())) {
            // Closing the sheet here also clears loading through its dismiss listener.
            LoadingDialog.dismissLoading();
            bottomSheetDialog.dismiss();
            ToastUtil.getInstance().showToast("取消成功");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle("场站收藏");
        recyclerView = findViewById(R.id.collection_recycler_view);
        listAdapter = new CollectionListAdapter(stationList);
        listAdapter.setActivity(this);
        recyclerView.setAdapter(listAdapter);
        // The row tap only shows a toast; the item it looks up is not used.
        listAdapter.setItemClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int layoutPosition) {
                HHDCollectionListBeen.HHDCollectionListItemBeen item = stationList.get(layoutPosition);
                ToastUtil.getInstance().showToast("---item被点击---");
            }
        });
        // Called from each bind with that row's view, so the four cancel and detail controls get
        // handlers for the item now shown in the row.
        listAdapter.setItemBindListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int layoutPosition) {
                HHDCollectionListBeen.HHDCollectionListItemBeen item = stationList.get(layoutPosition);
                view.findViewById(R.id.text_view_cancel_collection).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelStationDialog(item.getStationId());
                    }
                });
                view.findViewById(R.id.icon_cancel_collection).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelStationDialog(item.getStationId());
                    }
                });
                // Both detail controls start the same gun request; the loading flag keeps a double
                // tap from opening two sheets.
                view.findViewById(R.id.icon_detail_collection).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestGunCollections(item.getStationId());
                    }
                });
                view.findViewById(R.id.text_view_detail_collection).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestGunCollections(item.getStationId());
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dismiss listener is removed first so that dismissing the sheet during destroy does
        // not run the handler that resets loading.
        if (null != bottomSheetDialog) {
            bottomSheetDialog.setOnDismissListener(null);
            bottomSheetDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_collection;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a change made on the station detail screen shows
        // up here.
        requestStationCollections();
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig config) {
        super.onRequestFailed(requestBean, config);
        // A failed gun-cancel request closes its own loading dialog; a failed gun list request
        // releases loading so the detail controls work again.
        if (TextUtils.equals("https://www.service.example/api/web-station/station/cancleGunCollect", requestBean.getRequestTag())) {
            LoadingDialog.dismissLoading();
        } else if (TextUtils.equals("https://www.service.example/api/web-station/station/gunCollections", requestBean.getRequestTag())) {
            loading = false;
        }
    }
}
