/*
 * Shows the user's account balance, a fixed two-entry question list, and a bottom-sheet refund
 * form. onCreate builds the list header, asks for the operator's refund fee config and registers a
 * local broadcast receiver that closes the screen. onResume refreshes the profile and account
 * status every time the screen returns. Every reply lands in onRequestComplete and is told apart
 * by its request tag, which is the request URL, since each call passes the URL as both tag and
 * address. A refund runs from the sheet button through validateAndRefund to submitRefund. A
 * successful reply then refreshes the balance data and starts a short countdown, in which a Timer
 * thread posts ticks to a main-thread Handler.
 */
package com.galvino.hardhittercharge.personinfo.balance;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvino.hardhittercharge.baselibrary.callback.DebouncedClickListener;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.binding.DialogBottomTextContentBinding;
import com.galvino.hardhittercharge.binding.RefundPopBinding;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.personInfo.UserBalanceQuestionBean;
import com.galvino.hardhittercharge.bean.personInfo.balance.HHDOperatorRefundConfig;
import com.galvino.hardhittercharge.bean.personInfo.balance.HHDUserBalanceBean;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.personinfo.account.MyAccountAty;
import com.galvino.hardhittercharge.personinfo.fundList.HHDUserFundListActivity;
import com.galvino.hardhittercharge.util.DialogUtils;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UserBalanceActivity extends HHDBaseActivity {

    private EditText amountInput;
    private BottomSheetDialog refundSheet;
    private TextView balanceText;
    private ConstraintLayout countdownLayout;
    private ConstraintLayout completedLayout;
    private LinearLayout refundButton;
    private LinearLayout rechargeButton;
    private RecyclerView questionList;
    private HHDOperatorRefundConfig refundConfig;
    private BottomSheetDialog questionSheet;
    private TextView countdownText;

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver finishReceiver;// 定义广播对象

    private QuestionAdapter questionAdapter;
    /**
     * Backing list for the question rows. The click listener indexes into it with the position the
     * adapter reports, so it must keep the same order as the data handed to replaceData.
     */
    private List<UserBalanceQuestionBean.QuestionData> questions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_balance;
    }

    /**
     * Last account-status reply whose data was non-null. It stays null until getAccountStatus
     * first answers, and validateAndRefund rejects refunds while it is null.
     */
    HHDUserBalanceBean userBalance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleBar().setTitle("账户余额");

        // setupHeader creates questionAdapter and balanceText. The account-status reply requested
        // in onResume writes to balanceText, so the header has to exist first.
        setupHeader();
        fetchRefundConfig();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the screen.
        registerFinishReceiver();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册 && 取消注册
        localBroadcastManager.unregisterReceiver(finishReceiver);
        // countdownTimer is never null, because the field initializer creates one and
        // startCountdown replaces it. Cancelling stops its thread even if it never ran a task.
        // Clearing the Handler drops any tick already posted, so handleMessage cannot touch views
        // after destroy.
        countdownTimer.cancel();
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fetches run on every resume, so returning from the recharge screen or the fund list
        // shows fresh figures.
        fetchPersonInfo();
        fetchAccountStatus();
    }

    public static void start(Context context) {
        Intent it = new Intent(context, UserBalanceActivity.class);
        context.startActivity(it);
    }


    /**
     * Each call appends two more entries to questions without clearing it; it is called once, from
     * setupHeader.
     */
    private void loadQuestions() {
        UserBalanceQuestionBean.QuestionData q1 = new UserBalanceQuestionBean.QuestionData();
        q1.setTitle("余额为什么不能用?");
        String answer = "1.当您发起退款申请后，如果退款申请还在审核中，对应的退款金额将无法使用。\n" +
                "2.当跨运营商充电时，当前公众号所属运营商下的余额将无法使用，您需要跨运营商充值后即可进行电动汽车充电。\n\n";

        q1.setContent(answer);
        questions.add(q1);

        UserBalanceQuestionBean.QuestionData q2 = new UserBalanceQuestionBean.QuestionData();
        q2.setTitle("申请退款后何时到账?");
        String answer2 = "当您发起退款申请后，需通过系统审核后才能完成退款。当系统审核方式为自动审核时，退款会即时到账;当系统审核方式为人工审核时，则需人工审核通过后退款到账。\n\n";
        q2.setContent(answer2);
        questions.add(q2);

        // Hands the adapter the same list that the click listener indexes, after both entries are
        // added.
        questionAdapter.replaceData(questions);

    }


    private void setupHeader() {
        questionAdapter = new QuestionAdapter(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the layout params are set explicitly to make the header full
        // width.
        LinearLayout header = (LinearLayout) inflater.inflate(R.layout.header_balance, null);
        header.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        questionAdapter.addHeader(header);

        questionList = findViewById(R.id.balance_question_list);
        questionList.setLayoutManager(new LinearLayoutManager(this));
        questionList.setAdapter(questionAdapter);

        loadQuestions();

        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position from QuestionAdapter.onItemClick is used directly as an index into
                // questions.
                UserBalanceQuestionBean.QuestionData data = questions.get(position);
                showQuestionSheet(data);
            }
        });

        balanceText = header.findViewById(R.id.balance_tv);
        // Starts with the cached session balance; the account-status reply later replaces it with
        // balance plus transit amount. For example, 12.5 is shown as "12.50" under the default
        // locale.
        balanceText.setText(String.format("%.2f", UserSession.getBalance()));

        refundButton = header.findViewById(R.id.balance_refund_btn);
        refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRefundSheet();
            }
        });

        rechargeButton = header.findViewById(R.id.balance_recharge_btn);
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The session flag is set before the account screen starts, so that screen can see
                // this entry point.
                UserSession.setRechargeFromEntry(true);
                MyAccountAty.start(UserBalanceActivity.this);
            }
        });

        TextView goDetail = header.findViewById(R.id.header_balance_detail);
        goDetail.setOnClickListener(v -> openFundList(v));
    }

    private RefundPopBinding refundBinding;

    /**
     * The binding and the sheet are created once and reused on later opens. Views and click
     * listeners are attached to the same binding each time; the text watcher only on the first.
     */
    private void buildRefundSheet() {
        // Captured before the binding is created, so the text watcher below is added only on the
        // first build and never stacked.
        boolean firstBuild = refundBinding == null;
        if (refundBinding == null) {
            refundBinding = RefundPopBinding.inflate(getLayoutInflater());
        }
        if (refundSheet == null) {
            refundSheet = new BottomSheetDialog(this);
        }

        amountInput = refundBinding.refundPopCustomMoneyInput;
        if (userBalance != null && userBalance.getData() != null) {
            // Refreshed on every open, so the hint follows the latest payBalance from the
            // account-status reply.
            amountInput.setHint("可退金额" + userBalance.getData().getPayBalance() + "元");
        }


        refundBinding.refundPopCloseIcon.setOnClickListener(v -> {
            refundSheet.dismiss();
        });

        refundBinding.refundPopInputAllButton.setOnClickListener(v -> {
            if (userBalance != null && userBalance.getData() != null) {
                amountInput.setText(String.valueOf(userBalance.getData().getPayBalance()));
            }
        });

        if (firstBuild) amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each setText below fires this watcher again with the corrected text, and the
                // checks then pass through unchanged.
                if (TextUtils.isEmpty(s.toString())) return;
                if (s.toString().contains(".")) {
                    // Truncates to two decimals. For "12.345" the dot is at index 2 and 6-1-2=3>2,
                    // so the text becomes "12.34" with the caret at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        // s is reassigned, so the checks that follow run on the truncated text.
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        amountInput.setText(s);
                        amountInput.setSelection(s.length());
                    }
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // A leading zero followed by a digit, such as "05", is cut back to "0" with
                    // the caret after it, and the method returns early.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        amountInput.setText(s.subSequence(0, 1));
                        amountInput.setSelection(1);
                        return;
                    } else {
                        // With four characters such as "0.00", the value is 0 < 0.01, so a toast
                        // appears and the text is replaced by "0.01". "0.01" itself passes
                        // unchanged.
                        if (s.toString().length() == 4) {
                            if (Double.valueOf(s.toString()) < 0.01) {
                                Toast.makeText(UserBalanceActivity.this, "最小为0.01", Toast.LENGTH_SHORT).show();
                                String format = "0.01";
                                amountInput.setText(format);
                                amountInput.setSelection(amountInput.getText().toString().trim().length());
                            }
                        }
                    }
                }
                // A lone "." becomes "0.", with the caret at the end.
                if (s.toString().startsWith(".") && s.length() == 1) {
                    amountInput.setText("0.");
                    amountInput.setSelection(amountInput.getText().toString().trim().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        refundBinding.refundBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onPerformClick(View v) {
                // Disabled before validating so that repeated taps cannot submit twice. Each
                // rejection, the fee dialog's cancel, and the refund reply (success or failure)
                // enable it again.
                refundBinding.refundBtn.setEnabled(false);
                validateAndRefund();
            }
        });


        // completedLayout is hidden while the countdown runs and shown again when it ends.
        // countdownLayout is shown during the countdown, and tapping it closes the sheet.
        countdownText = refundBinding.refundSuccessTimeTipText;
        completedLayout = refundBinding.refundOperationContentView;
        countdownLayout = refundBinding.refundSuccessContentView;

        countdownLayout.setOnClickListener((v) -> {
            refundSheet.dismiss();
        });

        refundSheet.setContentView(refundBinding.getRoot());
        // The peek height is 85% of the screen height; for example, 2000 px gives 1700 px.
        double scale = UserSession.getScreenHeight() * 0.85;
        int height = (int) scale;
        // The root's parent exists only after setContentView, so this lookup must follow that
        // call.
        BottomSheetBehavior.from((View) refundBinding.getRoot().getParent()).setPeekHeight(height, true);
    }

    private void openFundList(View view) {
        HHDUserFundListActivity.start(this);
    }

    private void registerFinishReceiver() {
        //实例化广播接收者对象
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
                LogUtil.debug("--------接收到广播就finish自己-----------"+"选择支付方式");
            }
        };

        //获取LocalBroadcastManager实例
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction("PAY_ORDER_EDIT_FINISH_NOTICE_ENTRY");
        //注册本地广播
        localBroadcastManager.registerReceiver(finishReceiver, itFilter);
    }

    private void openRefundSheet() {
        buildRefundSheet();
        refundSheet.show();
        try {
            // The sheet's container view is looked up only after show(). Any exception is caught
            // and printed, so the sheet still opens without the background change.
            refundSheet.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order of checks: empty, parse, positive, balance loaded, at most balance plus refundable
     * amount, at most refundable amount, then the fee rule. Every rejection enables the button
     * again.
     */
    private void validateAndRefund() {
        if (TextUtils.isEmpty(refundBinding.refundPopCustomMoneyInput.getText().toString())) {
            ToastUtil.getInstance().showToast("请输入退款金额");
            enableSubmitButton();
            return;
        }

        String data = refundBinding.refundPopCustomMoneyInput.getText().toString();
        try {
            // A parse failure, or a null getText during the checks, falls through to the catch
            // below, which shows a toast and re-enables the button.
            float md = Float.parseFloat(data);
            if (md > 0) {

                if (userBalance == null) {
                    ToastUtil.getInstance().showToast("余额信息加载中,请稍后重试");
                    enableSubmitButton();
                    return;
                }

                // getData() is non-null here, because userBalance is assigned only when the
                // reply's data is non-null.
                float balance = userBalance.getData().getBalance();
                float payBalance = userBalance.getData().getPayBalance();
                // For example, with balance 10 and payBalance 4, an amount of 15 fails here, while
                // 12 passes here and fails the payBalance check next.
                if (md > balance + payBalance) {
                    ToastUtil.getInstance().showToast("退款金额不可大于当前余额");
                    enableSubmitButton();
                    return;
                }

                if (md > payBalance) {
                    ToastUtil.getInstance().showToast("退款金额不可大于当前可退金额");
                    enableSubmitButton();
                    return;
                }

                if (refundConfig != null) {
                    // Payer 2 submits at once. Payer 1 first asks the user to accept the fee rate.
                    // With a null config (reply not yet received), the request goes out with no
                    // fee prompt.
                    if (refundConfig.getData().getPayer() == 2) {
                        submitRefund();
                    } else {
                        if (refundConfig.getData().getPayer() == 1) {
                            DialogUtils.showConfirmDialog(this, "温馨提示", "退款手续费为" + refundConfig.getData().getRate() + "%,需充电用户承担,请确认是否继续退款?", "取消", "继续退款", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancelling keeps the form open and makes the button usable
                                    // again.
                                    DialogUtils.dismissDialog();
                                    enableSubmitButton();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 点击确定
                                    submitRefund();
                                    // The request is sent before the dialog closes; the button
                                    // stays disabled until the refund reply arrives.
                                    DialogUtils.dismissDialog();
                                }
                            });
                        }
                    }
                } else {
                    submitRefund();
                }

            } else {
                ToastUtil.getInstance().showToast("请输入大于0的数字");
                enableSubmitButton();
            }
        } catch (Exception e) {
            LogUtil.debug("Exception +++++ " + e.toString());
            ToastUtil.getInstance().showToast("请输入正确的退款金额");
            enableSubmitButton();
        }
    }

    private void enableSubmitButton() {
        refundBinding.refundBtn.setEnabled(true);
    }

    private void submitRefund() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("userId", UserSession.getUserId());
        // The amount is sent as the raw input text, as typed after the watcher's corrections, not
        // as the parsed float.
        builder.putString("amount", refundBinding.refundPopCustomMoneyInput.getText().toString());
        builder.putString("reason", refundBinding.refundPopReasonInput.getText().toString());
        builder.putString("operatorId", UserSession.getOperatorId());
        ParamMap params = builder.build();
        String url = "https://service.example/api/web-payv2/payv2/app/order/refund";
        // The URL doubles as the request tag that onRequestComplete and onRequestFailed match on.
        sendRequest(url, url, HttpMethod.POST, RequestBean.class, params);

    }

    private void startCountdown() {
        completedLayout.setVisibility(View.GONE);
        countdownLayout.setVisibility(View.VISIBLE);
        // a cancelled Timer cannot be reused, so each countdown gets a fresh one
        countdownTimer.cancel();
        countdownTimer = new Timer();
        // Reset on every start, so a second refund in the same session counts from 3 again.
        countdownSeconds = 3;
        // The first run has no delay. It drops the count to 2 at once, so the text shows "2s",
        // then "1s", then "0s" one second apart, and the sheet closes at 0.
        countdownTimer.schedule(new CountdownTask(), 0, 1000);
    }

    private void showCountdownDone() {
        countdownLayout.setVisibility(View.GONE);
        completedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shared between the Timer thread, which decrements the count, and the main thread, which
     * reads it in handleMessage.
     */
    Timer countdownTimer = new Timer();
    int countdownSeconds = 3;

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            countdownText.setText(countdownSeconds + "s");
            // At zero the timer stops and the sheet closes. The layouts are swapped back so the
            // next open shows completedLayout again.
            if (countdownSeconds <= 0) {
                countdownTimer.cancel();
                refundSheet.dismiss();
                showCountdownDone();
            }
        }
    };

    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread. The message only wakes the Handler, which ignores its what
            // value and reads countdownSeconds directly.
            countdownSeconds--;
            countdownHandler.obtainMessage(1).sendToTarget();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onRequestComplete(RequestBean response, RequestConfig requestConfig) {
        super.onRequestComplete(response, requestConfig);


        // Only the refund tag gets a success toast, an input reset and the countdown. The other
        // tags just store or show data.
        if (TextUtils.equals("https://service.example/api/web-payv2/payv2/app/order/refund", response.getRequestTag())) {
            ToastUtil.getInstance().showToast("申请成功");
            refundBinding.refundBtn.setEnabled(true);
            // Both fetches run again, so userBalance and the shown balance reflect the refund
            // before the next attempt.
            fetchPersonInfo();
            fetchAccountStatus();
            refundBinding.refundPopCustomMoneyInput.setText("");
            startCountdown();
        } else if (TextUtils.equals("https://service.example/api/web-payv2/payv2/user/information", response.getRequestTag())) {
            PersonInfoBean bean = (PersonInfoBean) response;
            PersonInfoBean.PersonInfoData data = bean.getData();
            // When data is null, the session values are left untouched. The shown balance is
            // driven by the account-status reply, not by this one.
            if (null != data) {
                UserSession.setUserId(data.getUserId());
                UserSession.setPortrait(data.getPortrait());
                UserSession.setPersonInfo(bean);
                UserSession.setBalance(data.getBalance());
            }
        } else if (TextUtils.equals("https://service.example/api/web-payv2/payv2/operator/getAccountRefundConfig", response.getRequestTag())) {
            HHDOperatorRefundConfig bean = (HHDOperatorRefundConfig) response;
            refundConfig = bean;
            LogUtil.debug("获取退款手续费成功");
        } else if (TextUtils.equals("https://service.example/api/web-payv2/payv2/user/getAccountStatus", response.getRequestTag())) {
            HHDUserBalanceBean bean = (HHDUserBalanceBean) response;
            if (bean.getData() != null) {
                userBalance = bean;
                // The shown figure is balance plus transit amount; for example, 10.0 and 2.5
                // display "12.50". Refund limits use balance and payBalance instead.
                balanceText.setText(String.format("%.2f", userBalance.getData().getBalance()+userBalance.getData().getTransitAmount()));
            }

        }


    }

    @Override
    public void onRequestFailed(RequestBean response, RequestConfig requestConfig) {
        super.onRequestFailed(response, requestConfig);
        // Only refund failures are handled here: the server message is shown and the button
        // becomes usable again.
        if (TextUtils.equals("https://service.example/api/web-payv2/payv2/app/order/refund", response.getRequestTag())) {
            ToastUtil.getInstance().showToast(response.getMessage());
            refundBinding.refundBtn.setEnabled(true);
        }
    }


    private void showQuestionSheet(UserBalanceQuestionBean.QuestionData data) {
        // Must run before show(), because it lazily creates questionSheet on the first call.
        showQuestionDetail(data);
        questionSheet.show();

        try {
            questionSheet.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DialogBottomTextContentBinding questionBinding;

    private void showQuestionDetail(UserBalanceQuestionBean.QuestionData data) {
        if (questionBinding == null) {
            questionBinding = DialogBottomTextContentBinding.inflate(getLayoutInflater());
        }
        if (questionSheet == null) {
            questionSheet = new BottomSheetDialog(this);
        }

        // The listener and content are set again on every open, reusing the same binding root for
        // each question.
        questionBinding.closeIcon.setOnClickListener(view -> questionSheet.dismiss());
        questionBinding.titleText.setText(data.getTitle());
        questionBinding.contentText.setText(data.getContent());

        questionSheet.setContentView(questionBinding.getRoot());
    }

    private void fetchRefundConfig() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("operatorId", UserSession.getOperatorId());
        ParamMap params = builder.build();
        String url = "https://service.example/api/web-payv2/payv2/operator/getAccountRefundConfig";
        RequestConfig config = new RequestConfig();
        // Without toasts, a failure leaves refundConfig null, and validateAndRefund then submits
        // with no fee prompt.
        config.setShowToast(false);
        sendRequestWithCallback(url, url, HttpMethod.GET, HHDOperatorRefundConfig.class, params, config);
    }

    private void fetchPersonInfo() {

        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        ParamMap params = builder.build();
        String url = "https://service.example/api/web-payv2/payv2/user/information";
        RequestConfig config = new RequestConfig();
        // Unlike the other two fetches, this one lets the request layer show toasts.
        config.setShowToast(true);
        sendRequestWithCallback(url, url, HttpMethod.GET, PersonInfoBean.class, params, config);

    }

    private void fetchAccountStatus() {

        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        ParamMap params = builder.build();
        String url = "https://service.example/api/web-payv2/payv2/user/getAccountStatus";
        RequestConfig config = new RequestConfig();
        config.setShowToast(false);
        sendRequestWithCallback(url, url, HttpMethod.GET, HHDUserBalanceBean.class, params, config);
    }

}
