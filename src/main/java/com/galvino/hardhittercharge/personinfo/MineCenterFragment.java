/*
 * Builds the user center screen: a header with portrait, name, id, balance, points and coupons, a
 * set of clickable rows, and a list of menu entries that open other screens. Each onResume fetches
 * the person info and the account status. onRequestComplete routes replies by tag, which is the
 * request URL, fills the header and stores the person info in UserSession. updateMenuVisibility
 * then reads that stored info to show or hide the points and coupon entries. A local broadcast
 * receiver, registered while building the views, finishes the host activity when a pay-order
 * notice arrives, and onDestroy unregisters it.
 */
package com.galvino.hardhittercharge.personinfo;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.base.BaseWebActivity;
import com.galvino.hardhittercharge.baselibrary.callback.DebouncedClickListener;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.binding.MineCenterBinding;
import com.galvino.hardhittercharge.binding.MineCenterItemBinding;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.VersionBean;
import com.galvino.hardhittercharge.bean.personInfo.balance.HHDUserBalanceBean;
import com.galvino.hardhittercharge.charge.ChargeOrderListFragment;
import com.galvino.hardhittercharge.invoice.MineInvoiceAct;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.personinfo.account.MyAccountAty;
import com.galvino.hardhittercharge.personinfo.account.RechargeOrderFragment;
import com.galvino.hardhittercharge.personinfo.balance.UserBalanceActivity;
import com.galvino.hardhittercharge.personinfo.collection.HHDUserCollectionActivity;
import com.galvino.hardhittercharge.personinfo.coupon.HHDCouponActivity;
import com.galvino.hardhittercharge.personinfo.feedback.FeedbackActivity;
import com.galvino.hardhittercharge.personinfo.parkLockRecord.HHDParkRecordListActivity;
import com.galvino.hardhittercharge.personinfo.refund.RefundListActivity;
import com.galvino.hardhittercharge.personinfo.rewardPoint.RewardPointActivity;
import com.galvino.hardhittercharge.personinfo.setting.HCSettingActivity;
import com.galvino.hardhittercharge.personinfo.stabook.MyBookAct;
import com.galvino.hardhittercharge.personinfo.userinfo.HHDUserInfoActivity;
import com.galvino.hardhittercharge.socket.core.ChargeSession;
import com.galvino.hardhittercharge.util.DensityUtils;
import com.galvino.hardhittercharge.util.ImmersionBarUtil;
import com.galvino.hardhittercharge.util.StatusBarUtil;
import com.galvino.hardhittercharge.util.StringUtils;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UpgradeDialogHelper;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

public class MineCenterFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroy. The person info branch of onRequestComplete
     * checks it for null before touching views.
     */
    private MineCenterBinding binding;
    private ImageView headImage;
    private TextView nameText;
    private RecyclerView itemList;
    /**
     * Kept as fields so updateMenuVisibility can toggle them after person info arrives.
     */
    private LinearLayout rewardPointView, couponView;
    /**
     * The receiver and its manager are both kept so onDestroy can unregister the same instance
     * from the same manager.
     */
    private BroadcastReceiver payFinishReceiver;
    private LocalBroadcastManager localBroadcastManager;




    /**
     * Runs only when the version row is tapped. Unlike the two background requests, it leaves
     * RequestConfig at its defaults and does not turn off the toast. The URL doubles as the tag
     * that sends the reply to UpgradeDialogHelper.
     */
    private void requestVersion() {
        ParamMap.Builder paramBuilder = new ParamMap.Builder();
        paramBuilder.putString("token", UserSession.token);
        paramBuilder.putString("operatorId", UserSession.getOperatorId());
        ParamMap params = paramBuilder.build();
        RequestConfig config = new RequestConfig();
        requestDataWithLoading("https://www.app-server.example/api/web-payv2/payv2/app/getLastVersion",
                "https://www.app-server.example/api/web-payv2/payv2/app/getLastVersion", HttpMethod.GET, VersionBean.class, params, config);
    }

    /**
     * Called on every resume. The reply's balance and transit amount are combined into balanceTv,
     * replacing the cached value shown in initViews.
     */
    private void requestAccountStatus() {
        ParamMap.Builder paramBuilder = new ParamMap.Builder();
        paramBuilder.putString("token", UserSession.token);
        ParamMap params = paramBuilder.build();
        RequestConfig config = new RequestConfig();
        config.setShowToast(false);
        requestDataWithLoading("https://www.app-server.example/api/web-payv2/payv2/user/getAccountStatus",
                "https://www.app-server.example/api/web-payv2/payv2/user/getAccountStatus", HttpMethod.GET, HHDUserBalanceBean.class, params, config);
    }

    private void initViews(View rootView) {
        // The listener is set on the same view that is then stored in headImage.
        rootView.findViewById(R.id.user_head_img).setOnClickListener(this);
        headImage = rootView.findViewById(R.id.user_head_img);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        // When a status bar height is known, the portrait's top margin becomes that height plus
        // 25dp in pixels, keeping it below the status bar. A height of 0 or less keeps the
        // layout's own margin.
        if (statusBarHeight > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headImage.getLayoutParams();
            layoutParams.topMargin = statusBarHeight + DensityUtils.dp2px(getContext(), 25.0F);
            headImage.setLayoutParams(layoutParams);
        }
        nameText = rootView.findViewById(R.id.user_name_tv);
        rootView.findViewById(R.id.my_act).setOnClickListener(this);
        rootView.findViewById(R.id.trans_hst_act).setOnClickListener(this);
        rootView.findViewById(R.id.charge_hst_act).setOnClickListener(this);
        rootView.findViewById(R.id.my_invoice_act).setOnClickListener(this);
        rootView.findViewById(R.id.my_apt_act).setOnClickListener(this);
        rootView.findViewById(R.id.my_clt_act).setOnClickListener(this);
        rootView.findViewById(R.id.server_ptc_act).setOnClickListener(this);
        rootView.findViewById(R.id.version_act).setOnClickListener(this);
        rootView.findViewById(R.id.sug_fb_act).setOnClickListener(this);
        rewardPointView = rootView.findViewById(R.id.mine_center_reward_point_view);
        rewardPointView.setOnClickListener(this);
        couponView = rootView.findViewById(R.id.mine_center_coupon_view);
        couponView.setOnClickListener(this);
        rootView.findViewById(R.id.mine_center_balance_view).setOnClickListener(this);
        rootView.findViewById(R.id.user_info_id_back_image).setOnClickListener(this);
        rootView.findViewById(R.id.user_info_id_setting_image).setOnClickListener(this);
        // Shows the balance cached in UserSession at once, before requestAccountStatus returns a
        // fresh value.
        binding.balanceTv.setText(String.format("", UserSession.getBalance()));
        // labels and icons are parallel arrays read by the same adapter position, so they must
        // keep equal length and matching order. getItemCount uses labels.length, so a shorter
        // icons array would fail on bind.
        String[] labels = new String[]{
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
        };
        int[] icons = new int[]{
                R.drawable.icon_mine_charge_order,
                R.drawable.icon_mine_recharge_order,
                R.drawable.icon_parking,
                R.drawable.icon_mine_collection,
                R.drawable.icon_mine_refund_record,
                R.drawable.icon_mine_invoice,
                R.drawable.icon_mine_illustrate,
                R.drawable.icon_mine_quetion,
                R.drawable.icon_mine_tips,
                R.drawable.icon_mine_feedback,
        };
        this.itemList = rootView.findViewById(R.id.rv_items);
        this.itemList.setAdapter(new RecyclerView.Adapter<MineItemHolder>() {
            @Override
            public void onBindViewHolder(MineItemHolder holder, @SuppressLint("RecyclerView") int position) {
                holder.binding.contentText.setText(labels[position]);
                holder.binding.contentImage.setImageResource(icons[position]);
                // Each bind installs a new debounced listener. The tap arrives in onPerformClick,
                // which uses the position captured at bind time; the suppressed RecyclerView lint
                // check is about this capture.
                holder.binding.getRoot().setOnClickListener(new DebouncedClickListener(){

                    @Override
                    public void onPerformClick(View v) {
                        // Entries route by position, so reordering the arrays changes which screen
                        // each row opens. Positions 0, 1 and 5 call callOnClick on the binding's
                        // charge history, transaction history and invoice layouts, reusing
                        // whatever click handling those views carry. Positions 6 to 8 open web
                        // pages, and the rest start activities directly.
                        switch (position) {
                            case 2:
                                HHDParkRecordListActivity.start(getActivity());
                                break;
                            case 3:
                                HHDUserCollectionActivity.start(getContext());
                                break;
                            case 0:
                                binding.chargeHistoryLayout.callOnClick();
                                break;
                            case 1:
                                binding.transactionHistoryLayout.callOnClick();
                                break;
                            case 4:
                                RefundListActivity.start(getContext());
                                break;
                            case 5:
                                binding.myInvoiceLayout.callOnClick();
                                break;
                            case 6:
                                BaseWebActivity.startWebActivityWithHead(getActivity(), "https://www.app-server.example/vue-mint/bsc_test_v2/dist/process.html");
                                break;
                            case 7:
                                BaseWebActivity.startWebActivityWithHead(getActivity(), "https://www.app-server.example/vue-mint/bsc_test_v2/dist/question.html");
                                break;
                            case 8:
                                BaseWebActivity.startWebActivityWithHead(getActivity(), "https://www.app-server.example/vue-mint/bsc_test_v2/dist/tip.html");
                                break;
                            case 9:
                                FeedbackActivity.start(getContext());
                                break;
                        }
                    }
                });
            }

            @NonNull
            @Override
            public MineItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row is inflated from its own item binding, which the holder keeps for
                // onBindViewHolder.
                return new MineItemHolder(MineCenterItemBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public int getItemCount() {
                return labels.length;
            }
        });

        // Registered as the last step of building the views. onDestroy unregisters it.
        registerPayFinishReceiver();
    }

    private void registerPayFinishReceiver() {
        payFinishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Finishes the host activity, not only this fragment, so the screen holding this
                // fragment closes when the notice is broadcast.
                activity.finish();
                LogUtil.debug("--------接收到广播就finish自己-----------选择支付方式");
            }
        };
        // A LocalBroadcastManager receiver only sees broadcasts sent through the same in-process
        // manager, with the action added below.
        localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PAY_ORDER_EDIT_FINISH_NOTICE_ENTRY");
        localBroadcastManager.registerReceiver(payFinishReceiver, intentFilter);
    }

    /**
     * Toasts are turned off, and the reply is matched by its URL tag in onRequestComplete. Runs on
     * each resume and when a result with request code 30 comes back.
     */
    private void requestPersonInfo() {
        ParamMap.Builder paramBuilder = new ParamMap.Builder();
        paramBuilder.putString("token", UserSession.token);
        ParamMap params = paramBuilder.build();
        RequestConfig config = new RequestConfig();
        config.setShowToast(false);
        requestDataWithLoading("https://www.app-server.example/api/web-payv2/payv2/user/information",
                "https://www.app-server.example/api/web-payv2/payv2/user/information", HttpMethod.GET, PersonInfoBean.class, params, config);
    }

    private void updateMenuVisibility() {
        // Reads the person info cached in UserSession, not a reply directly, so onRequestComplete
        // stores it before calling here. A flag of 1 shows an entry and any other value hides it.
        // Nothing changes when no person info is cached.
        if (UserSession.getPersonInfo() != null) {
            if (UserSession.getPersonInfo().getData().getPointsEnable() == 1)
                rewardPointView.setVisibility(View.VISIBLE);
            else
                rewardPointView.setVisibility(View.GONE);
            if (UserSession.getPersonInfo().getData().getCouponStatus() == 1)
                couponView.setVisibility(View.VISIBLE);
            else
                couponView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onRequestComplete(RequestBean instance, RequestConfig config) {
        super.onRequestComplete(instance, config);
        // Each branch casts instance to the bean class its tag was requested with, so every tag
        // must stay paired with the class passed to requestDataWithLoading.
        if (TextUtils.equals("https://www.app-server.example/api/web-payv2/payv2/user/information", instance.getRequestTag())) {
            PersonInfoBean info = (PersonInfoBean) instance;
            PersonInfoBean.PersonInfoData data = info.getData();
            // Returns before touching views or UserSession when the reply has no data or the view
            // is already destroyed.
            if (data == null || binding == null)
                return;
            // With no nickname, the name falls back to the user id cached from an earlier reply,
            // not the id in this reply. If nothing is cached yet, the name text keeps its current
            // content.
            if (StringUtils.isEmpty(data.getNickName())) {
                if (UserSession.getPersonInfo() != null && UserSession.getPersonInfo().getData() != null && UserSession.getPersonInfo().getData().getUserId() != null)
                    nameText.setText("" + UserSession.getPersonInfo().getData().getUserId());
            } else {
                nameText.setText(data.getNickName());
            }
            binding.userIdTv.setText(data.getUserId() + "");
            // UserSession is filled before updateMenuVisibility, which reads the person info
            // stored here. The cached balance is also refreshed for the next initViews.
            UserSession.setUserId(data.getUserId());
            UserSession.setPortrait(data.getPortrait());
            UserSession.setPersonInfo(info);
            // Glide is bound to this fragment, so the load follows the fragment's lifecycle. The
            // placeholder shows until the portrait loads.
            Glide.with(this).load(data.getPortrait()).placeholder(R.drawable.p_photo).into(headImage);
            UserSession.setBalance(data.getBalance());
            binding.pointTv.setText(String.format("", data.getRemainPoints()));
            binding.couponTv.setText(String.format("", data.getCouponNum()));
            updateMenuVisibility();

        } else if (TextUtils.equals("https://www.app-server.example/api/web-payv2/payv2/app/getLastVersion", instance.getRequestTag()) ||
                TextUtils.equals("https://www.app-server.example/api/web-payv2/payv2/app/getLastVersion", instance.getRequestTag())) {
            VersionBean version = (VersionBean) instance;
            // The version data and the host activity go to UpgradeDialogHelper, which decides what
            // notice or dialog to show.
            UpgradeDialogHelper.checkUpgradeWithNotice(version.getData(), activity);
        } else if (TextUtils.equals("https://www.app-server.example/api/web-payv2/payv2/user/getAccountStatus", instance.getRequestTag())) {
            HHDUserBalanceBean userBalanceBean = (HHDUserBalanceBean) instance;
            // A reply without data leaves the balance shown by initViews.
            if (userBalanceBean.getData() != null) {
                binding.balanceTv.setText(String.format("", userBalanceBean.getData().getBalance() + userBalanceBean.getData().getTransitAmount()));

            }
        }
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 30 triggers a refresh here; other results fall through to the
        // superclass call alone.
        if (requestCode == 30) {
            requestPersonInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_head_img:
                HHDUserInfoActivity.start(activity);
                break;
            case R.id.my_act:
                MyAccountAty.start(activity);
                break;
            case R.id.charge_hst_act:
                MineCommonAct.launch(activity, ChargeOrderListFragment.class);
                break;
            case R.id.trans_hst_act:
                MineCommonAct.launch(activity, RechargeOrderFragment.class);
                break;
            case R.id.my_invoice_act:
                MineInvoiceAct.start(activity);
                break;
            case R.id.my_apt_act:
                // The booking screen opens only when ChargeSession reports a booking. Otherwise a
                // toast is shown.
                if (ChargeSession.booked) {
                    MyBookAct.launch(activity);
                } else {
                    ToastUtil.getInstance().showToastRes(R.string.no_booking);
                }
                break;
            case R.id.my_clt_act:
                // MineCommonAct hosts the given fragment class. This is how
                // FavoriteStationFragment and the order and feedback fragments are opened.
                MineCommonAct.launch(activity, FavoriteStationFragment.class);
                break;
            case R.id.server_ptc_act:
                BaseWebActivity.startWebActivityWithHead(activity, "https://platform.app-server.example/app/services/contact.html");
                break;
            case R.id.version_act:
                requestVersion();
                break;
            case R.id.sug_fb_act:
                MineCommonAct.launch(activity, SuggestionFeedbackFragment.class);
                break;
            case R.id.user_info_id_back_image:
                // The back image finishes the host activity rather than popping this fragment.
                activity.finish();
                break;
            case R.id.user_info_id_setting_image:
                HCSettingActivity.start(activity);
                break;
            case R.id.mine_center_reward_point_view:
                RewardPointActivity.start(activity);
                break;
            case R.id.mine_center_coupon_view:
                HHDCouponActivity.start(activity);
                break;
            case R.id.mine_center_balance_view:
                UserBalanceActivity.start(activity);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initViews, which reads binding.balanceTv and uses binding
        // inside the item click handlers.
        binding = MineCenterBinding.inflate(inflater, container, false);
        initViews(binding.getRoot());
        ImmersionBarUtil.setStatusBarLightMode(this, true);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Clears the view references and detaches the adapter, whose anonymous class refers back
        // to this fragment. The receiver is unregistered with the manager kept at registration.
        super.onDestroy();
        binding = null;
        headImage = null;
        nameText = null;
        itemList.setAdapter(null);
        itemList = null;
        Log.d("MineCenterFrg ----- ", "onDestroy: ----");
        localBroadcastManager.unregisterReceiver(payFinishReceiver);

    }

    @Override
    public void onResume() {
        // Both requests run on every resume, so returning from any screen opened here refreshes
        // the header, the points, the coupons and the balance.
        super.onResume();
        requestPersonInfo();
        requestAccountStatus();


    }

    /**
     * Inner, not static, so it belongs to this fragment instance. It holds the item binding so
     * onBindViewHolder can reach the row's text and image.
     */
    private class MineItemHolder extends RecyclerView.ViewHolder {
        /**
         * Leaves binding null. Only the binding constructor is used by the adapter.
         */
        public MineItemHolder(View itemView) {
            super(itemView);
        }

        public MineItemHolder(MineCenterItemBinding binding) {
            this(binding.getRoot());
            this.binding = binding;
        }

        public MineCenterItemBinding binding;
    }
}
