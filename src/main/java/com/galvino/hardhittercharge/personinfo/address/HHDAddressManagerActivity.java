/*
 * Screen that lists the signed-in user's addresses and lets the user add, edit or delete them and
 * set or cancel the default one. Each server call sends the session token through sendRequest
 * behind a loading dialog. onRequestComplete tells the replies apart by request tag, and both
 * completion and failure dismiss the dialog. The list is fetched in onResume, so it loads on first
 * display and again whenever the user comes back from the add or edit screen. Each successful
 * delete or default change starts another fetch, so rows are rebuilt from the newest server list
 * rather than edited in place.
 */
package com.galvino.hardhittercharge.personinfo.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDAddressManagerListBean;
import com.galvino.hardhittercharge.dialog.LoadingDialog;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.DialogUtils;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

public class HHDAddressManagerActivity extends HHDBaseActivity {

    private RecyclerView addressRecyclerView;
    /**
     * Created in the constructor and never replaced, only cleared and refilled, because the
     * adapter holds this same instance.
     */
    private List<HHDAddressManagerListBean.HHDAddressItemBean> addressList;
    private AddressAdapter addressAdapter;

    public static void start(Context from) {
        Intent intent = new Intent(from, HHDAddressManagerActivity.class);
        from.startActivity(intent);
    }

    /**
     * Asks for confirmation before an action. The cancel button only closes the dialog, while the
     * confirm button runs handleAction and then closes it.
     */
    private void showConfirmDialog(ActionType actionType, HHDAddressManagerListBean.HHDAddressItemBean item, String message) {
        DialogUtils.showAlertDialog(this, "温馨提示", message, "取消", "确认",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabling the confirm button first stops a second tap from sending the
                        // same request again before the dialog closes.
                        v.setEnabled(false);
                        HHDAddressManagerActivity.this.handleAction(actionType, item);
                        DialogUtils.dismiss();
                    }
                });
    }

    /**
     * Maps the confirmed action to its method. Delete and both default changes send the item's id
     * as a string, and edit passes the whole item. The row's edit button bypasses this and calls
     * editAddress directly.
     */
    private void handleAction(ActionType actionType, HHDAddressManagerListBean.HHDAddressItemBean item) {
        if (actionType == ActionType.EDIT) {
            this.editAddress(item);
        } else if (actionType == ActionType.DELETE) {
            this.deleteAddress(String.valueOf(item.getId()));
        } else if (actionType == ActionType.SET_DEFAULT) {
            this.setDefaultAddress(String.valueOf(item.getId()));
        } else if (actionType == ActionType.CANCEL_DEFAULT) {
            this.cancelDefaultAddress(String.valueOf(item.getId()));
        }
    }

    /**
     * Uses the same request shape as deleteAddress and setDefaultAddress: the token and id go by
     * POST, and the reply is parsed as a plain RequestBean. The URL is passed twice, and
     * onRequestComplete matches replies against this same string.
     */
    private void cancelDefaultAddress(String id) {
        LoadingDialog.showLoading(this, "");
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("id", id);
        ParamMap paramMap = builder.build();
        sendRequest("https://www.station-service.example/api/web-payv2/payv2/address/cancleDefaultAddress",
                "https://www.station-service.example/api/web-payv2/payv2/address/cancleDefaultAddress",
                HttpMethod.POST, RequestBean.class, paramMap);
    }

    private void deleteAddress(String id) {
        LoadingDialog.showLoading(this, "");
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("id", id);
        ParamMap paramMap = builder.build();
        sendRequest("https://www.station-service.example/api/web-payv2/payv2/address/deleteAddress",
                "https://www.station-service.example/api/web-payv2/payv2/address/deleteAddress",
                HttpMethod.POST, RequestBean.class, paramMap);
    }

    private void setDefaultAddress(String id) {
        LoadingDialog.showLoading(this, "");
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("id", id);
        ParamMap paramMap = builder.build();
        sendRequest("https://www.station-service.example/api/web-payv2/payv2/address/setDefaultAddress",
                "https://www.station-service.example/api/web-payv2/payv2/address/setDefaultAddress",
                HttpMethod.POST, RequestBean.class, paramMap);
    }

    /**
     * Opens the add screen in edit mode. The list is refreshed on return by onResume, not by a
     * result callback.
     */
    private void editAddress(HHDAddressManagerListBean.HHDAddressItemBean item) {
        HHDAddAddressActivity.openForEdit(this, item);
    }

    private Button addButton;

    /**
     * Chooses what handleAction does once the user confirms in the dialog.
     */
    public static enum ActionType {
        DELETE,
        EDIT,
        SET_DEFAULT,
        CANCEL_DEFAULT,
    }

    /**
     * The list is created before onCreate so that setupAdapter can hand the same instance to the
     * adapter.
     */
    public HHDAddressManagerActivity() {
        addressList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle("地址管理");
        addressRecyclerView =
                (RecyclerView) findViewById(R.id.address_manager_list_recycle_view);
        addButton = findViewById(R.id.add_address_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HHDAddAddressActivity.open(HHDAddressManagerActivity.this);
            }
        });
        // The adapter must be attached here, because onResume runs after onCreate and starts the
        // first fetch that fills it.
        setupAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loadAddressList();
    }

    /**
     * Sends a GET with only the token. The reply is parsed as HHDAddressManagerListBean, which
     * onRequestComplete casts back to that type.
     */
    private void loadAddressList() {
        LoadingDialog.showLoading(this, "");
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        ParamMap paramMap = builder.build();
        sendRequest("https://www.station-service.example/api/web-payv2/payv2/address/getAddressList",
                "https://www.station-service.example/api/web-payv2/payv2/address/getAddressList",
                HttpMethod.GET, HHDAddressManagerListBean.class, paramMap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager_list;
    }

    private void setupAdapter() {
        addressAdapter = new AddressAdapter(addressList);
        // Has to be set before the first bind, because the holder uses the activity for drawables
        // and margins.
        addressAdapter.setActivity(this);
        // Called on every bind to wire the item's action buttons
        addressAdapter.setItemChildClickListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Tapping the default icon toggles the default: a flag of 1 asks to cancel
                        // it, and any other value asks to set it.
                        v.findViewById(R.id.address_manager_item_set_default).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The item is read from the shared list at click time,
                                        // using the position captured when the row was bound.
                                        HHDAddressManagerListBean.HHDAddressItemBean item = addressList.get(position);
                                        if (item.getDefaultFlag() == 1) {
                                            HHDAddressManagerActivity.this.showConfirmDialog(ActionType.CANCEL_DEFAULT, item, "确定取消默认地址?");
                                        } else {
                                            HHDAddressManagerActivity.this.showConfirmDialog(ActionType.SET_DEFAULT, item, "确定要设为默认地址?");
                                        }
                                    }
                                }
                        );

                        // Delete always goes through the confirmation dialog before any request is
                        // sent.
                        v.findViewById(R.id.address_manager_item_delete).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HHDAddressManagerListBean.HHDAddressItemBean item = addressList.get(position);
                                        HHDAddressManagerActivity.this.showConfirmDialog(ActionType.DELETE, item, "确定要删除这条地址信息吗?");
                                    }
                                }
                        );

                        v.findViewById(R.id.address_manager_item_edit).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HHDAddressManagerListBean.HHDAddressItemBean item = addressList.get(position);
                                        // Edit skips the confirmation dialog and opens the edit
                                        // screen straight away.
                                        HHDAddressManagerActivity.this.editAddress(item);
                                    }
                                }
                        );
                    }
                });
        addressRecyclerView.setAdapter(addressAdapter);
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        // The loading dialog is closed before the base handler runs, so it closes on every
        // successful reply, including tags this screen does not match.
        LoadingDialog.dismissLoading();
        super.onRequestComplete(requestBean, requestConfig);
        if (TextUtils.equals("https://www.station-service.example/api/web-payv2/payv2/address/getAddressList",
                requestBean.getRequestTag())){
            // Clearing first means an empty data list empties the screen instead of leaving the
            // previous rows.
            this.addressList.clear();
            HHDAddressManagerListBean addressManagerListBean = (HHDAddressManagerListBean) requestBean;
            if (addressManagerListBean.getData().size() > 0) {
                this.addressList.addAll(addressManagerListBean.getData());
            }
            this.addressAdapter.refresh();
        } else if (TextUtils.equals("https://www.station-service.example/api/web-payv2/payv2/address/deleteAddress",
                requestBean.getRequestTag())) {
            // A delete or default change alters the server list, so each of these branches
            // refetches instead of editing addressList locally.
            ToastUtil.getInstance().showToast("删除成功");
            this.loadAddressList();
        } else if (TextUtils.equals("https://www.station-service.example/api/web-payv2/payv2/address/setDefaultAddress",
                requestBean.getRequestTag())) {
            ToastUtil.getInstance().showToast("操作成功");
            this.loadAddressList();
        } else if (TextUtils.equals("https://www.station-service.example/api/web-payv2/payv2/address/cancleDefaultAddress",
                requestBean.getRequestTag())) {
            ToastUtil.getInstance().showToast("操作成功");
            this.loadAddressList();
        }
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestFailed(requestBean, requestConfig);
        // A failed call only closes the loading dialog here. The list keeps its previous contents
        // and no refetch is started.
        LoadingDialog.dismissLoading();
    }
}
