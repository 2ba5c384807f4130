/*
 * Runs a recharge screen where the user picks or types a top-up amount in yuan, may apply one
 * coupon and some points, and sees what is left to pay before moving on to the payment-type
 * screen. Each resume chains three requests: user info, then deposit config (whose response builds
 * the UI through initUi), then the coupon list. Each step reads state the earlier ones stored, so
 * that order is required. Every amount change, from a radio or the debounced custom field, goes
 * through refreshAll, which clears the coupon, picks the best one again, recalculates points and
 * redraws the pay amount. Coupon and point deductions are held as yuan floats in shared fields and
 * are turned into fen with BigDecimal only when the order is built.
 */
package com.galvino.hardhittercharge.personinfo.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvino.hardhittercharge.binding.SelectCouponBinding;
import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.pay.HHDDepositConfigBean;
import com.galvino.hardhittercharge.bean.pay.HHDRequestPayOrderBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDCouponListItemBeen;
import com.galvino.hardhittercharge.dialog.LoadingDialog;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.personinfo.coupon.CouponListAdapter2;
import com.galvino.hardhittercharge.ui.CountdownButtonUtil;
import com.galvino.hardhittercharge.ui.mainpage.RegularRuleDialog;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The amount radios are handled by selectAmountRadio, which unchecks the previous one itself. Each
 * radio's tag holds its preset amount in yuan, or otherAmountTag for the custom choice.
 */
public class MyAccountAty extends HHDBaseActivity {

    // Tag of the "other amount" radio button when custom amounts are allowed
    private static int otherAmountTag = 1001005;

    /**
     * Custom-amount block; it is shown only when the other-amount radio is chosen in custom mode.
     */
    private LinearLayout diyContentView;
    private TextView diyTitleText;
    private View diyLine;
    /**
     * True when the deposit config allows custom amounts (diy == 1). In that case the sixth radio
     * becomes the other-amount choice instead of showing V6.
     */
    private boolean isDiyMode = true;

    private RadioButton money100Rb;
    private RadioButton money200Rb;
    private RadioButton money300Rb;
    private RadioButton money400Rb;
    private RadioButton money500Rb;
    private RadioButton money1000Rb;

    private ConstraintLayout discountTitleLayout;
    private ConstraintLayout pointsContentLayout;
    private ConstraintLayout couponBackgroundLayout;
    private TextView couponDetailText;
    private ImageButton couponArrow;
    private TextView pointUserValueText;
    private TextView pointUseTipText;
    private ImageView addButton;
    private EditText pointValueEdit;
    private ImageView subtractButton;
    private ImageView infoButton;

    private Button rechargeButton;
    private TextView payAmountText;
    private EditText customMoneyEdit;
    private LinearLayout contentLayout;

    private SelectCouponBinding couponDialogBinding;
    private RecyclerView couponRecyclerView;
    private BottomSheetDialog couponBottomSheet;
    private CouponListAdapter2 couponAdapter;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Coupon id passed in by startWithCoupon. When it is non-empty, the first coupon load selects
     * the matching coupon and moves the amount so that coupon can be used.
     */
    private String couponId;
    /**
     * Coupon whose deduction is currently applied; null means no coupon.
     */
    private HHDCouponListItemBeen.HHDCouponItemBeen selectedCoupon;

    /**
     * Amount to recharge, in whole yuan. It is 0 while the other-amount field is empty and -1 when
     * the typed text could not be parsed.
     */
    private int currentAmount = 0;
    /**
     * Points per yuan of deduction; point counts are kept as multiples of it. For example, with
     * 100, using 300 points takes 3 yuan off.
     */
    private int exchangeRatio;

    /**
     * Largest share of the recharge, in percent, that points may cover.
     */
    private int deductPercent;
    /**
     * Smallest recharge, in yuan, at which points can be used.
     */
    private int deductStart;
    private int remainPoints = 0;

    private boolean pointsEnabled = true;
    private boolean couponEnabled = true;
    private PublishSubject<String> moneyInputPublisher;
    private PublishSubject<String> pointInputPublisher;
    private Disposable moneyInputDisposable;
    private Disposable pointInputDisposable;
    private TextWatcher pointTextWatcher;
    private RegularRuleDialog pointRuleDialog;
    private boolean customInputActive = false;
    private RadioButton selectedRadio;
    private HHDDepositConfigBean depositConfig;

    /**
     * Coupon deduction in yuan that is actually applied: couponMaxDeduct capped at the recharge
     * amount by updateCouponDeduct.
     */
    private float couponDeduct = 0;

    /**
     * Points deduction in yuan, derived from pointsUsed divided by exchangeRatio.
     */
    private float pointsDeduct = 0;

    /**
     * What the selected coupon could take off before the cap at the recharge amount: its face
     * amount, or for a discount coupon the percentage cut capped by its use condition.
     */
    private float couponMaxDeduct = 0;

    /**
     * Points currently applied; the code keeps this a multiple of exchangeRatio.
     */
    private int pointsUsed = 0;

    /**
     * Coupon list shared with couponAdapter. The list object is replaced on each coupon load, so
     * every place that refreshes the adapter passes it the list again.
     */
    private List<HHDCouponListItemBeen.HHDCouponItemBeen> coupons = new ArrayList<>();

    private BroadcastReceiver payOrderReceiver;

    /**
     * Sends custom-amount typing to moneyInputPublisher. Empty text resets the amount at once
     * instead of waiting for the debounce.
     */
    private TextWatcher amountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                currentAmount = 0;
                refreshAll();
                return;
            }
            // During a coupon jump, applyCouponSelection has already set currentAmount before it
            // writes the field. That one change is swallowed here so it does not run refreshAll
            // again through the publisher.
            if (skipNextPointInput) {
                skipNextPointInput = false;
                return;
            }
            moneyInputPublisher.onNext(s.toString());
        }
    };

    /**
     * False until the coupon list has been auto-selected once for the current amount.
     * unselectAllCoupons sets it back to false on every refreshAll.
     */
    private Boolean autoSelectCoupon = false;
    /**
     * Set once the launch coupon jump has run, so the jump happens only on the first
     * autoApplyCoupon call that has coupon data.
     */
    private boolean couponJumpDone = false;
    /**
     * lastAmountChanged and lastAmount let refreshCouponListForAmount keep the jump's selection
     * until the amount first changes.
     */
    private boolean lastAmountChanged = false;
    private int lastAmount = -1;
    private boolean hasCouponData = false;
    /**
     * Raised by autoApplyCoupon around selectCouponById and read by the custom-amount watcher
     * above.
     */
    private boolean skipNextPointInput = false;

    /**
     * Maps an amount to the radio of the next preset above it. This assumes V1 < V2 < ... < V6.
     * With presets 100/200/300/400/500/1000, an amount of 250 picks the 300 radio. Amounts above
     * V6 give -1, and amounts at or below V1 pick the V1 radio. The V6 radio counts only when
     * custom amounts are off.
     */
    private int findUpperRadioId(int amount) {
        // depositConfig is null until the config request has completed.
        if (depositConfig == null) {
            return -1;
        }
        HHDDepositConfigBean.HHDDepositConfigDataBean data =
                depositConfig.getData();

        if (amount > data.getV6()) {
            return -1;
        }
        // Example with diy == 0, V5 = 500 and V6 = 1000: an amount of 700 maps to the sixth radio.
        if (amount > data.getV5() && data.getDiy() == 0) {
            return R.id.money_1000_rb;
        }
        if (amount > data.getV4()) {
            return R.id.money_500_rb;
        }
        if (amount > data.getV3()) {
            return R.id.money_400_rb;
        }
        if (amount > data.getV2()) {
            return R.id.money_300_rb;
        }
        if (amount > data.getV1()) {
            return R.id.money_200_rb;
        }
        return R.id.money_100_rb;
    }

    /**
     * Sets couponDeduct to the smaller of couponMaxDeduct and the recharge amount, then shows it.
     * For example, a 30 yuan coupon on a 20 yuan recharge shows -20.00. With no coupon it only
     * shows the prompt text, or the no-coupon text when the list is empty.
     */
    private void updateCouponDeduct() {
        if (selectedCoupon == null) {
            if (couponDetailText != null) {
                couponDetailText.setText("请选择优惠券");
                if (coupons.size() == 0) {
                    couponDetailText.setText("暂无可用优惠券");
                }
            }
            return;
        }
        float pay = getRechargeAmount();
        // With a zero or -1 amount the previous couponDeduct is kept. refreshAll clears it first
        // through clearCouponSelection.
        if (pay <= 0) {
            LogUtil.debug("\n!!!!!!!!!1\n!!!!!!!!!1\n!!!!!!!!!1!!!!!!!!!!!!!!!!!!!!!!实际支付充值金额 :  小于0 !!!!!!!!!!!!!!!!!!!!!!!!!!!\n!!!!!!!!!1\n!!!!!!!!!1\n!!!!!!!!!1\n!!!!!!!!!1\n!!!!!!!!!1");
            return;
        }
        // A discount coupon's cap depends on the amount, so it is computed again here on every
        // call.
        if (selectedCoupon.getType() == 2) {
            calcDiscountCouponDeduct();
        }
        if (pay < couponMaxDeduct) {
            couponDeduct = pay;
        } else {
            couponDeduct = couponMaxDeduct;
        }
        String couponText = String.format("-%.2f元", couponDeduct);
        couponDetailText.setText(couponText);
        LogUtil.debug("\n!!!!!!!!!1\n!!!!!!!!!1\n!!!!!!!!!1!!!!!!!!!!!!!!!!!!!!!!优惠券优惠金额 :"
                + couponText + " !!!!!!!!!!!!!!!!!!!!!!!!!!!\n!!!!!!!!!1\n!!!!!!!!!1\n!!!!!!!!!1\n!!!!!!!!!1\n!!!!!!!!!1");
    }

    /**
     * Pay amount is the recharge minus the points and coupon deductions, floored at 0 and shown
     * with two decimals. For example, 200 minus 3 yuan of points and a 20 yuan coupon shows
     * 177.00.
     */
    private void updatePayAmount() {
        int amount = getRechargeAmount();
        // Returns on -1 (an unparseable custom amount) and leaves the previous text on screen.
        if (amount < 0) {
            return;
        }
        updateCouponDeduct();
        float pay = amount - pointsDeduct - couponDeduct;
        if (pay < 0) {
            pay = 0;
        }
        String format = String.format("%.2f", pay);
        payAmountText.setText(format);

        int maxSize = 10000;
        int fontSize16 = 1000;
        int fontSize18 = 100;
        // Larger amounts get a smaller font so the digits fit: 15000 uses 14sp, 1500 uses 16sp,
        // 150 uses 18sp, and 100 or less uses 22sp.
        if (pay > maxSize) {
            payAmountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        } else if (pay > fontSize16) {
            payAmountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        } else if (pay > fontSize18) {
            payAmountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        } else {
            payAmountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        }
    }

    /**
     * Largest point count that may be applied: the smaller of two limits. Each limit is rounded
     * down to a multiple of exchangeRatio and capped at the user's points, also rounded down.
     * Example: recharge 100, deductPercent 10, exchangeRatio 100, coupon 5 and 550 points. The
     * percent limit is 100 × 0.10 × 100 = 1000, capped to 500; the pay limit is 95 × 100 = 9500,
     * capped to 500; the result is 500.
     */
    private int maxUsablePoints() {
        int maxPointsByPercent;
        int maxPointsByPayAmount;
        int realMaxValues;
        float pay = getRechargeAmount();

        double deductPercentF = deductPercent / 100.0;
        float allPointsOnPercent = (float) (pay * (deductPercentF * exchangeRatio));
        maxPointsByPercent = (int) allPointsOnPercent;
        maxPointsByPercent -= maxPointsByPercent % exchangeRatio;
        if (maxPointsByPercent > remainPoints) {
            maxPointsByPercent = remainPoints - remainPoints % exchangeRatio;
        }

        // This second limit stops points from covering more than what remains after the coupon.
        float maxPayAmount = pay - couponDeduct;
        if (maxPayAmount < 0) {
            maxPayAmount = 0;
        }
        maxPointsByPayAmount = (int) ((double) maxPayAmount * exchangeRatio);
        maxPointsByPayAmount -= maxPointsByPayAmount % exchangeRatio;
        if (maxPointsByPayAmount > remainPoints) {
            maxPointsByPayAmount = remainPoints - remainPoints % exchangeRatio;
        }

        realMaxValues = Math.min(maxPointsByPayAmount, maxPointsByPercent);
        return realMaxValues;
    }

    /**
     * Sets couponMaxDeduct for a discount coupon whose amount sits on a ten scale. The cut is (10
     * − amount) / 10 × recharge, capped at the coupon's use condition, which acts here as a
     * maximum deduction. In divide, the second argument is rounding mode 3 (floor), and the
     * quotient keeps the two-decimal scale of the dividend. Example: amount 8.75 gives 1.25 /
     * 10.00 = 0.12 after flooring, so a 200 recharge gives a cut of 24.
     */
    private void calcDiscountCouponDeduct() {
        if (selectedCoupon != null) {
            float percentCouponCutOff;
            // Locale.US keeps a dot as the decimal separator, so BigDecimal can parse the string
            // whatever the device locale.
            String percentCouponCutOffValuesStr = String.format(Locale.US, "%.2f", 10.0 - selectedCoupon.getAmount());
            BigDecimal percentCouponCutOffValuesDecimal = new BigDecimal(percentCouponCutOffValuesStr);

            String maxValuesStr = String.format(Locale.US, "%.2f", 10.0d);
            BigDecimal maxValuesDecimal = new BigDecimal(maxValuesStr);

            BigDecimal percentCouponDecimal = percentCouponCutOffValuesDecimal.divide(maxValuesDecimal, 3);

            int pay = getRechargeAmount();
            String payString = String.format(Locale.US, "%d", pay);
            BigDecimal payDecimal = new BigDecimal(payString);

            BigDecimal percentCouponCutOffAmountDecimal = percentCouponDecimal.multiply(payDecimal);
            percentCouponCutOff = percentCouponCutOffAmountDecimal.floatValue();
            float useCondition = selectedCoupon.getUseCondition();
            if (percentCouponCutOff > useCondition) {
                percentCouponCutOff = selectedCoupon.getUseCondition();
            }
            couponMaxDeduct = percentCouponCutOff;
        }
    }

    /**
     * Updates the stepper icons for the current pointsUsed, turns it into pointsDeduct and redraws
     * the pay amount. The subtract icon greys out below one step, and the add icon greys out at
     * the maximum.
     */
    private void refreshPointControls() {
        int maxPoints = maxUsablePoints();
        if (pointsUsed < exchangeRatio) {
            subtractButton.setImageResource(R.drawable.icon_pay_subtract_unable);
        } else {
            subtractButton.setImageResource(R.drawable.icon_pay_subtract_able);
        }

        if (pointsUsed >= maxPoints) {
            addButton.setImageResource(R.drawable.icon_pay_add_unable);
        } else {
            addButton.setImageResource(R.drawable.icon_pay_add_able);
        }
        pointsDeduct = pointsUsed / (float) exchangeRatio;
        updatePayAmount();
    }

    // 充值金额, 单位元
    private int getRechargeAmount() {
        return currentAmount;
    }

    /**
     * Picks the enabled coupon with the largest calcCouponValue for pay; on a tie the earlier
     * coupon in the list wins. It calls updateCouponEnable first, so it also refreshes every
     * coupon's enabled flag. It returns null when there are no coupons or none is enabled.
     */
    private HHDCouponListItemBeen.HHDCouponItemBeen findBestCoupon(int pay) {
        LogUtil.debug("获取优惠金额最大的券 支付金额为 " + pay + "元");

        double currentMaxValues = 0.0;
        HHDCouponListItemBeen.HHDCouponItemBeen result = null;

        if (coupons.size() == 0) {
            return null;
        }

        updateCouponEnable(pay);

        List<HHDCouponListItemBeen.HHDCouponItemBeen> aboutEnabledDatas = new ArrayList<>();
        for (int i = 0; i < coupons.size(); i++) {
            HHDCouponListItemBeen.HHDCouponItemBeen item = coupons.get(i);
            if (item.getEnable()) {
                aboutEnabledDatas.add(item);
            }
        }

        if (aboutEnabledDatas.size() == 0) {
            return null;
        }

        // Starts from the first enabled coupon, so a lone coupon worth 0 is still returned. Only a
        // strictly larger value replaces the current pick.
        result = aboutEnabledDatas.get(0);
        currentMaxValues = calcCouponValue(pay, result);

        for (HHDCouponListItemBeen.HHDCouponItemBeen item : aboutEnabledDatas) {
            if (!item.getEnable()) {
                continue;
            }
            double targetValue = calcCouponValue(pay, item);
            LogUtil.debug("当前 券最大值 \" + currentMaxValueCouponOfValue + \" \\n 遍历目标券最大值\"  + targetValue");

            if (targetValue > currentMaxValues) {
                currentMaxValues = targetValue;
                result = item;
            }
        }
        return result;
    }

    /**
     * Type 2 and type 3 coupons are always enabled. Other types are enabled only when their use
     * condition is at most pay; for example, a condition of 100 is enabled at 100 but not at 99.
     */
    private void updateCouponEnable(int pay) {
        for (HHDCouponListItemBeen.HHDCouponItemBeen item : coupons) {
            if (item.getType() == 3 || item.getType() == 2) {
                item.setEnable(true);
                continue;
            }
            if (item.getUseCondition() <= pay) {
                item.setEnable(true);
            } else {
                item.setEnable(false);
            }
        }
    }

    /**
     * Estimated saving in yuan, used only to compare coupons. Type 2 uses plain double arithmetic
     * here, unlike calcDiscountCouponDeduct, and unknown types score 0. Example: a type 2 coupon
     * with amount 9 on pay 300 gives 30, which a use condition of 20 caps to 20.
     */
    private double calcCouponValue(int pay, HHDCouponListItemBeen.HHDCouponItemBeen coupon) {
        double result = 0;
        if (coupon == null) {
            return result;
        }
        if (coupon.getType() == 1) {
            result = coupon.getAmount();
        } else if (coupon.getType() == 2) {
            double percentCouponCutOff = pay * (1 - coupon.getAmount() / 10.0);
            if (percentCouponCutOff > coupon.getUseCondition()) {
                result = coupon.getUseCondition();
            } else {
                result = percentCouponCutOff;
            }
        } else if (coupon.getType() == 3) {

            result = coupon.getAmount();
        }
        return result;
    }

    /**
     * Points deduction in fen, truncated toward zero; 3.0 yuan gives 300.
     */
    private int getPointsAmountInFen() {
        return (int) (pointsDeduct * 100);
    }

    /**
     * Coupon deduction in fen. Formatting to two decimals first makes a float such as 0.29f, which
     * is stored slightly below 0.29, give 29 rather than the 28 that truncating 28.99… would give.
     * 7.5 becomes "7.50" × 100 = 750.
     */
    private int getCouponAmountInFen() {
        String couponString = String.format(Locale.US, "%.2f", couponDeduct);
        BigDecimal real = new BigDecimal("100");
        BigDecimal couponBigDecimal = new BigDecimal(couponString);
        BigDecimal couponCutOffAmount = couponBigDecimal.multiply(real);
        return couponCutOffAmount.intValue();
    }

    /**
     * Amount to charge, in fen: recharge × 100 minus the coupon and point deductions, each
     * formatted to two decimals and scaled by 100, floored at 0. Example: 100 yuan, coupon 5.50
     * and points worth 2 give 10000 − 550 − 200 = 9250.
     */
    private int calcActualPayAmount() {
        int pay = getRechargeAmount() * 100;
        if (pay <= 0) {
            return 0;
        }
        String result = String.format(Locale.US, "%.2f", 100.0);
        BigDecimal real = new BigDecimal(result);

        String couponString = String.format(Locale.US, "%.2f", couponDeduct);
        BigDecimal couponBigDecimal = new BigDecimal(couponString);
        BigDecimal couponCutOffAmount = couponBigDecimal.multiply(real);

        String pointsString = String.format(Locale.US, "%.2f", pointsDeduct);
        BigDecimal pointsBigDecimal = new BigDecimal(pointsString);
        BigDecimal pointsCutOffAmount = pointsBigDecimal.multiply(real);

        String payString = String.format(Locale.US, "%.2f", (double) pay);
        BigDecimal payBigDecimal = new BigDecimal(payString);
        BigDecimal amount = payBigDecimal.subtract(pointsCutOffAmount).subtract(couponCutOffAmount);
        LogUtil.debug("------------!!!!!!!!实际支付充值金额 :" + amount.toPlainString() + "，单位为分");
        if (amount.intValue() < 0) {
            return 0;
        }
        return amount.intValue();
    }


    /**
     * Wires the points stepper, the points text watcher and the rule info button. It runs on every
     * initUi, so the old text watcher is removed before a new one is added.
     */
    private void bindListeners() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps up by one exchangeRatio and then clamps to the maximum. The clamp also
                // pulls pointsUsed down if the amount has dropped since it was set; for example,
                // with a maximum now 300 and 500 used, it becomes 300.
                if (pointsUsed < maxUsablePoints()) {
                    pointsUsed += exchangeRatio;
                }

                if (pointsUsed >= maxUsablePoints()) {
                    pointsUsed = maxUsablePoints();
                }
                // setText also fires pointTextWatcher, which checks the value again through the
                // debounced publisher.
                pointValueEdit.setText(String.valueOf(pointsUsed));
                refreshPointControls();
            }
        });
        subtractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pointsUsed == 0) {
                    subtractButton.setImageResource(R.drawable.icon_pay_subtract_unable);
                    return;
                }
                // Steps down only by whole steps; a count below one step is left as it is.
                if (pointsUsed >= exchangeRatio) {
                    pointsUsed -= exchangeRatio;
                }
                pointValueEdit.setText(String.valueOf(pointsUsed));
                refreshPointControls();
            }
        });

        if (pointTextWatcher != null) {
            pointValueEdit.removeTextChangedListener(pointTextWatcher);
        }
        pointTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.debug("beforeTextChanged-----------------------------");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.debug("onTextChanged-----------------------------");
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.debug("afterTextChanged-----------------------------");
                // An empty field resets pointsUsed and refreshes the pay amount.
                if (TextUtils.isEmpty(s.toString())) {
                    pointsUsed = 0;
                    refreshPointControls();
                } else {
                    pointInputPublisher.onNext(s.toString());
                }
            }
        };
        pointValueEdit.addTextChangedListener(pointTextWatcher);


        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPointRule();
            }
        });
    }

    /**
     * Applies a coupon-driven amount choice. Mode 1 checks the preset radio matching radioId and
     * takes its tag as the amount. Any other mode accepts only the sixth radio and puts
     * totalAmount into the custom field. Both paths end by applying the coupon.
     */
    private void applyCouponSelection(int mode, int radioId, int totalAmount,
                                      HHDCouponListItemBeen.HHDCouponItemBeen coupon) {
        LogUtil.debug("处理界面显示--查找优惠券功能");
        if (mode == 1) {
            RadioButton selectRadio = null;
            if (R.id.money_500_rb == radioId) {
                selectRadio = money500Rb;
            } else if (R.id.money_400_rb == radioId) {
                selectRadio = money400Rb;
            } else if (R.id.money_300_rb == radioId) {
                selectRadio = money300Rb;
            } else if (R.id.money_200_rb == radioId) {
                selectRadio = money200Rb;
            } else if (R.id.money_100_rb == radioId) {
                selectRadio = money100Rb;
            } else if (R.id.money_1000_rb == radioId) {
                selectRadio = money1000Rb;
            }
            if (selectRadio != null) {
                selectRadio.setChecked(true);
                // initUi checks the first radio by default, so it is cleared here unless it is the
                // target.
                if (selectRadio != money100Rb) {
                    money100Rb.setChecked(false);
                }
                // In mode 1, totalAmount is not used. The preset may exceed the coupon's threshold
                // when the next preset up was chosen.
                currentAmount = (int) selectRadio.getTag();
                selectedRadio = selectRadio;
                showCustomInput(false);
            }
        } else {
            if (radioId != R.id.money_1000_rb) {
                LogUtil.debug("处理优惠券选中与金额选中(优惠券拉起) 异常");
                return;
            }
            money1000Rb.setChecked(true);
            money100Rb.setChecked(false);
            // showCustomInput clears the field with the watcher detached. The setText below does
            // go through the watcher, and skipNextPointInput swallows that change during the jump.
            showCustomInput(true);
            customInputActive = true;
            customMoneyEdit.setText(String.valueOf(totalAmount));
            customMoneyEdit.setSelection(String.valueOf(totalAmount).length());
            currentAmount = totalAmount;
        }
        applyCouponChoice(coupon);
    }

    /**
     * Moves the amount so the launch coupon can be used. A type 1 coupon uses its use condition:
     * an exact preset, else a custom amount when allowed, else the next preset up, else a toast
     * with nothing applied. A type 2 coupon takes the first preset. A type 3 coupon uses its face
     * amount truncated to an int (0 becomes 1), in the same order, and falls back to the first
     * preset. Example: with custom mode on and no preset of 250, a type 1 coupon with condition
     * 250 puts 250 into the custom field.
     */
    private void handleCouponJump(HHDCouponListItemBeen.HHDCouponItemBeen coupon) {
        LogUtil.debug("处理优惠券界面跳转 id :  " + couponId + " \n -- 22 : " + coupon.getCouponId());
        // couponId is non-null here because autoApplyCoupon checks it before calling
        // selectCouponById.
        if (couponId.length() > 0) {
            if (depositConfig == null) {
                return;
            }
            if (coupon.getType() == 1) {
                int useCondition = coupon.getUseCondition();
                int radioId = findExactRadioId(useCondition);
                if (radioId == -1) {
                    if (depositConfig.getData().getDiy() == 1) {
                        applyCouponSelection(2, R.id.money_1000_rb, useCondition, coupon);
                    } else if (depositConfig.getData().getDiy() == 0) {
                        int upperRadioId = findUpperRadioId(useCondition);
                        if (upperRadioId == -1) {
                            LogUtil.debug("不处理优惠券界面跳转");
                            ToastUtil.getInstance().showToast("抱歉，当前充值金额无法使用该优惠券");
                        } else {
                            applyCouponSelection(1, upperRadioId, useCondition, coupon);
                        }
                    }
                } else {
                    applyCouponSelection(1, radioId, useCondition, coupon);
                }
            } else if (coupon.getType() == 2) {
                applyCouponSelection(1, R.id.money_100_rb, depositConfig.getData().getV1(), coupon);
            } else if (coupon.getType() == 3) {
                int amount = (int) coupon.getAmount();
                if (amount == 0) {
                    amount = 1;
                }
                int radioId = findExactRadioId(amount);
                if (radioId == -1) {
                    if (depositConfig.getData().getDiy() == 1) {
                        applyCouponSelection(2, R.id.money_1000_rb, amount, coupon);
                    } else if (depositConfig.getData().getDiy() == 0) {
                        int upperRadioId = findUpperRadioId(amount);
                        if (upperRadioId == -1) {
                            LogUtil.debug("无门槛 券 --- 情况四 ---- 抵扣金额作为使用门槛不在适用,直接用选中第一个制定金额");
                            applyCouponSelection(1, R.id.money_100_rb, depositConfig.getData().getV1(), coupon);
                        } else {
                            applyCouponSelection(1, upperRadioId, amount, coupon);
                        }
                    }
                } else {
                    applyCouponSelection(1, radioId, amount, coupon);
                }
            }
        }
    }

    /**
     * Runs the jump and the record selection for every coupon whose id equals couponId. If several
     * records share the id, the last one processed decides both the amount and the selection.
     */
    private void selectCouponById() {
        if (couponId == null || couponId.length() < 1) {
            return;
        }
        for (HHDCouponListItemBeen.HHDCouponItemBeen item : coupons) {
            if (item.getCouponId().equals(couponId)) {
                handleCouponJump(item);
                selectCouponByRecordId(item.getRecordId());
            }
        }
    }

    // coupon jump
    private void autoApplyCoupon(int pay) {
        LogUtil.debug("---------是否处理优惠券界面跳转(首次需要)");
        // The launch coupon is handled once, after coupon data exists. skipNextPointInput is
        // raised around it so the custom-field text it writes does not run refreshAll again. Every
        // other call applies the best coupon for pay.
        if (!couponJumpDone && hasCouponData && couponId != null && couponId.length() > 0) {
            LogUtil.debug("---------是否处理优惠券界面跳转(首次需要1111111111)");
            skipNextPointInput = true;
            selectCouponById();
            skipNextPointInput = false;
            couponJumpDone = true;
            return;
        }
        LogUtil.debug("---------是否处理优惠券界面跳转(首次需要22222222222222)");
        HHDCouponListItemBeen.HHDCouponItemBeen couponBean =
                findBestCoupon(pay);
        if (couponBean != null) {
            applyCouponChoice(couponBean);
        }
    }

    // couponUI
    private void refreshCouponListForAmount(int pay) {
        // Without a launch coupon, or once the amount has changed, the list is recomputed on every
        // call. With a launch coupon, the first amount seen is stored and the jump's selection is
        // kept until the amount differs. For example, launched at 250, opening the sheet at 250
        // keeps the selection, and switching to 300 picks again.
        if (lastAmountChanged || couponId == null || couponId.length() <= 0) {
            updateCouponList(pay);
            return;
        }
        if (lastAmount < 0) {
            lastAmount = pay;
        }
        if (lastAmount != pay) {
            lastAmountChanged = true;
            updateCouponList(pay);
        }
    }

    /**
     * Only the first call after a refreshAll picks the best coupon. Later calls only refresh the
     * enabled flags, so a choice made in the sheet stays. couponAdapter must already exist, which
     * initCouponDialog ensures.
     */
    private void updateCouponList(int pay) {
        if (!autoSelectCoupon) {
            selectBestCouponInList(pay);
            autoSelectCoupon = true;
        } else {
            updateCouponEnable(pay);
        }

        couponAdapter.setData(coupons);
        couponAdapter.refresh();
    }

    /**
     * Marks only the best coupon as selected. When there is none, the selection flags are left as
     * they were.
     */
    private void selectBestCouponInList(int pay) {
        HHDCouponListItemBeen.HHDCouponItemBeen couponBean =
                findBestCoupon(pay);
        if (couponBean != null) {
            for (HHDCouponListItemBeen.HHDCouponItemBeen item : coupons) {
                if (item.getRecordId().equals(couponBean.getRecordId())) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }
    }

    /**
     * Leaves at most one record selected: the one matching recordId. couponAdapter can still be
     * null during the first coupon load, hence the check.
     */
    private void selectCouponByRecordId(String recordId) {
        for (HHDCouponListItemBeen.HHDCouponItemBeen item : coupons) {
            if (item.getRecordId().equals(recordId)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        if (couponAdapter != null) {
            couponAdapter.setData(coupons);
            couponAdapter.refresh();
        }
    }

    @SuppressLint("DefaultLocale")
    private void initUi() {
        contentLayout.setVisibility(View.VISIBLE);
        PersonInfoBean.PersonInfoData payment = UserSession.getPersonInfo().getData();

        // Points need both the deposit-deduction flag and the points flag set to 1; coupons need
        // coupon status 1.
        pointsEnabled = payment.getDepositDeduct() == 1 && payment.getPointsEnable() == 1;
        couponEnabled = payment.getCouponStatus() == 1;
        exchangeRatio = payment.getExchangeRatio();
        deductPercent = payment.getDeductPercent();
        deductStart = payment.getDeductStart();
        remainPoints = payment.getRemainPoints();
        isDiyMode = depositConfig.getData().getDiy() == 1;
        getTitleBar().setTitle("充 值");
        TextView balanceTv = findViewById(R.id.balance_tv);
        LinearLayout ll_money_1 = (LinearLayout) findViewById(R.id.money_cg_rg1);
        LinearLayout ll_money_2 = (LinearLayout) findViewById(R.id.money_cg_rg2);

        money100Rb = (RadioButton) findViewById(R.id.money_100_rb);
        // A preset of 0 leaves the radio's text and tag from the layout unchanged.
        if (depositConfig.getData().getV1() != 0) {
            money100Rb.setText(depositConfig.getData().getV1() + "元");
            money100Rb.setTag(depositConfig.getData().getV1());
        }
        money200Rb = (RadioButton) findViewById(R.id.money_200_rb);
        if (depositConfig.getData().getV2() != 0) {
            money200Rb.setText(depositConfig.getData().getV2() + "元");
            money200Rb.setTag(depositConfig.getData().getV2());
        }
        money300Rb = (RadioButton) findViewById(R.id.money_300_rb);
        if (depositConfig.getData().getV3() != 0) {
            money300Rb.setText(depositConfig.getData().getV3() + "元");
            money300Rb.setTag(depositConfig.getData().getV3());
        }
        money400Rb = (RadioButton) findViewById(R.id.money_400_rb);
        if (depositConfig.getData().getV4() != 0) {
            money400Rb.setText(depositConfig.getData().getV4() + "元");
            money400Rb.setTag(depositConfig.getData().getV4());
        }
        money500Rb = (RadioButton) findViewById(R.id.money_500_rb);
        if (depositConfig.getData().getV5() != 0) {
            money500Rb.setText(depositConfig.getData().getV5() + "元");
            money500Rb.setTag(depositConfig.getData().getV5());
        }
        money1000Rb = (RadioButton) findViewById(R.id.money_1000_rb);
        // In custom mode the sixth radio gets otherAmountTag, which selectAmountRadio compares
        // against to show the custom field.
        if (isDiyMode) {
            money1000Rb.setText("其他金额");
            money1000Rb.setTag(otherAmountTag);
        } else {
            if (depositConfig.getData().getV6() != 0) {
                money1000Rb.setText(depositConfig.getData().getV6() + "元");
                money1000Rb.setTag(depositConfig.getData().getV6());
            }
        }

        CountdownButtonUtil.bindClickListener(
                this, money100Rb, money200Rb, money300Rb, money400Rb, money500Rb, money1000Rb);

        ImageView alipayImg = findViewById(R.id.check_ali_img);
        ImageView wxpayImg = findViewById(R.id.check_wx_img);
        ImageView uppayImg = findViewById(R.id.check_up_img);


        findViewById(R.id.balance_alipay_ll).setOnClickListener(this);
        findViewById(R.id.balance_wxpay_ll).setOnClickListener(this);
        findViewById(R.id.balance_uppay_ll).setOnClickListener(this);
        findViewById(R.id.pay_coupon_background).setOnClickListener(this);

        rechargeButton = (Button) findViewById(R.id.recharge_btn);
        rechargeButton.setOnClickListener(this);
        payAmountText = findViewById(R.id.confirm_btn_pay_input_value);

        customMoneyEdit = findViewById(R.id.et_custom_money);
        customMoneyEdit.removeTextChangedListener(amountTextWatcher);
        customMoneyEdit.addTextChangedListener(amountTextWatcher);
        // The old subscription is disposed before a new subject is made; otherwise a second initUi
        // would leave two pipelines updating the amount.
        if (moneyInputDisposable != null) {
            moneyInputDisposable.dispose();
        }
        moneyInputPublisher = PublishSubject.create();
        // distinctUntilChanged drops repeated strings, and debounce waits for 500 ms of quiet.
        // debounce emits on an RxJava scheduler thread, so UI work is posted with runOnUiThread.
        moneyInputDisposable = moneyInputPublisher
                .distinctUntilChanged()
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        LogUtil.debug("moneyinputQueryPublisher +++++ " + s);
                        try {
                            Integer num = Integer.parseInt(s);
                            boolean isChange = false;
                            // Clamps typed amounts to 1..1000000 and writes the clamped value back
                            // into the field. For example, "0" becomes "1" and "2000000" becomes
                            // "1000000".
                            if (num < 1) {
                                num = 1;
                                isChange = true;
                            }
                            if (num > 1000000) {
                                num = 1000000;
                                isChange = true;
                            }
                            if (currentAmount != num && isChange) {
                                int tempNum = num;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        customMoneyEdit.setText(String.valueOf(tempNum));
                                        customMoneyEdit.setSelection(String.valueOf(tempNum).length());
                                        currentAmount = tempNum;
                                        refreshAll();
                                    }
                                });
                            } else {
                                currentAmount = num;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshAll();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            LogUtil.debug("Exception +++++ " + e.toString());
                            currentAmount = -1;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshAll();
                                }
                            });
                        }
                    }
                });
        diyContentView = findViewById(R.id.diy_money_content_view);
        diyTitleText = findViewById(R.id.diy_money_content_title);
        diyLine = findViewById(R.id.diy_money_line);
        // The custom block starts hidden; showCustomInput reveals it.
        diyContentView.setVisibility(View.GONE);
        diyTitleText.setVisibility(View.GONE);
        diyLine.setVisibility(View.GONE);
        discountTitleLayout = findViewById(R.id.pay_discount_title);
        couponBackgroundLayout = findViewById(R.id.pay_coupon_background);
        pointsContentLayout = findViewById(R.id.pay_discount_point_content_view);
        // The discount header shows when coupons or points, or both, are enabled.
        if (couponEnabled || pointsEnabled) {
            discountTitleLayout.setVisibility(View.VISIBLE);
        } else {
            discountTitleLayout.setVisibility(View.GONE);
        }
        if (couponEnabled) {
            couponBackgroundLayout.setVisibility(View.VISIBLE);
        } else {
            couponBackgroundLayout.setVisibility(View.GONE);
        }
        if (pointsEnabled) {
            pointsContentLayout.setVisibility(View.VISIBLE);
        } else {
            pointsContentLayout.setVisibility(View.GONE);
        }

        couponDetailText = (TextView) findViewById(R.id.pay_coupon_detail_text_view);
        couponArrow = (ImageButton) findViewById(R.id.pay_select_coupon_arrow);
        pointUserValueText = findViewById(R.id.pay_point_user_value_text_view);
        pointUserValueText.setText(String.format("(%d个)", UserSession.getPersonInfo().getData().getRemainPoints()));
        addButton = findViewById(R.id.pay_add_button);
        subtractButton = findViewById(R.id.pay_subtract_button);
        infoButton = findViewById(R.id.pay_info_button);
        pointValueEdit = findViewById(R.id.pay_point_value_text_view);
        pointValueEdit.setText("0");

        if (pointInputDisposable != null) {
            pointInputDisposable.dispose();
        }
        pointInputPublisher = PublishSubject.create();
        // Same pattern as the amount pipeline, with a 1500 ms quiet period before a point count is
        // checked.
        pointInputDisposable = pointInputPublisher
                .distinctUntilChanged()
                .debounce(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        LogUtil.debug("pointInputQueryPublisher +++++ " + s);
                        try {
                            Integer num = Integer.parseInt(s);
                            boolean checkSelfSame = false;
                            if (pointsUsed == num) {
                                checkSelfSame = true;
                            }
                            boolean isChange = false;
                            boolean isSetZero = false;
                            // Normalises typed points. A non-zero count below one step becomes 0,
                            // a count within the maximum is floored to a multiple of
                            // exchangeRatio, and a count above the maximum becomes the maximum.
                            // With ratio 100 and maximum 500: 50 → 0, 250 → 200, 900 → 500.
                            if (num < exchangeRatio && num != 0) {
                                isChange = true;
                                isSetZero = true;
                            }
                            if (num >= exchangeRatio && num <= maxUsablePoints()) {
                                isChange = true;
                                int tempNum = num - num % exchangeRatio;
                                num = tempNum;
                            }
                            if (num > maxUsablePoints()) {
                                isChange = true;
                                int tempNum = maxUsablePoints() - maxUsablePoints() % exchangeRatio;
                                num = tempNum;
                            }

                            // The field is rewritten only when normalising applied and the typed
                            // value differs from pointsUsed. The rewritten text comes back through
                            // the watcher once, now equals pointsUsed, and takes this branch,
                            // which ends the cycle.
                            if (checkSelfSame || !isChange) {
                                final Integer tempNum = num;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pointsUsed = tempNum;
                                        refreshPointControls();
                                    }
                                });
                            } else {
                                int finalNum = isSetZero ? 0 : num;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pointValueEdit.setText(String.valueOf(finalNum));
                                        pointValueEdit.setSelection(String.valueOf(finalNum).length());
                                        pointsUsed = finalNum;
                                        refreshPointControls();
                                    }
                                });
                            }

                        } catch (Exception e) {
                            LogUtil.debug("Exception +++++ " + e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pointsUsed = 0;
                                    pointValueEdit.setText("0");
                                    refreshPointControls();
                                }
                            });
                        }
                    }
                });
        pointUseTipText = findViewById(R.id.pay_info_point_use_tip);
        // Tip shown in place of the stepper when the user has too few points.
        pointUseTipText.setText(String.format("满%d个可用", exchangeRatio));

        updatePointVisibility();

        LogUtil.debug("---------------初始化UI时设置----------------默认选中100");
        // Defaults to the first preset. Its tag must hold an Integer for this cast to work.
        money100Rb.setChecked(true);
        selectedRadio = money100Rb;
        currentAmount = (int) money100Rb.getTag();

        bindListeners();
        refreshAll();
    }

    /**
     * With fewer points than one step, the stepper is hidden and the tip is shown; for example, 80
     * points at ratio 100 shows the tip.
     */
    private void updatePointVisibility() {
        if (remainPoints < exchangeRatio) {
            pointUseTipText.setVisibility(View.VISIBLE);
            pointValueEdit.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.INVISIBLE);
            subtractButton.setVisibility(View.INVISIBLE);
        } else {
            pointUseTipText.setVisibility(View.INVISIBLE);
            pointValueEdit.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            subtractButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the coupon bottom sheet once and reuses it. Long-pressing an enabled coupon toggles
     * it as the only selection and closes the sheet, and the dismiss listener then applies
     * whatever is selected. Long-pressing a disabled coupon only shows a toast.
     */
    private void initCouponDialog() {
        if (couponDialogBinding == null) {
            couponDialogBinding = SelectCouponBinding.inflate(getLayoutInflater());
            couponRecyclerView = couponDialogBinding.selectCouponListRecycleView;
            couponAdapter =
                    new CouponListAdapter2(coupons, 1);
            couponRecyclerView.setAdapter(couponAdapter);
            couponAdapter.setContext(this);
            couponAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View itemView, int position) {

                    HHDCouponListItemBeen.HHDCouponItemBeen itemData = coupons.get(position);
                    if (itemData.getEnable()) {

                        if (itemData.getSelected()) {
                            itemData.setSelected(false);
                        } else {
                            for (HHDCouponListItemBeen.HHDCouponItemBeen item : coupons) {
                                item.setSelected(false);
                            }
                            itemData.setSelected(true);
                        }

                        couponAdapter.setData(coupons);
                        couponAdapter.refresh();
                        couponBottomSheet.dismiss();
                    } else {
                        ToastUtil.getInstance().showToast("优惠券使用条件不符");
                    }
                }
            });
            couponDialogBinding.refundPopCloseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponBottomSheet.dismiss();
                }
            });
        }
        if (couponBottomSheet == null) {
            couponBottomSheet = new BottomSheetDialog(this);
            couponBottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onCouponDialogDismissed();
                }
            });
            couponBottomSheet.setContentView(couponDialogBinding.getRoot());
        }
    }

    /**
     * Applies the first selected coupon. When none is selected, which includes closing the sheet
     * with nothing chosen, the coupon is cleared.
     */
    private void onCouponDialogDismissed() {
        HHDCouponListItemBeen.HHDCouponItemBeen itemData = null;
        for (HHDCouponListItemBeen.HHDCouponItemBeen item : coupons) {
            if (item.getSelected()) {
                itemData = item;
                break;
            }

        }
        if (itemData != null) {
            selectedCoupon = itemData;
        }
        applyCouponChoice(itemData);
    }

    /**
     * Sets the coupon's cap (the percentage cut for type 2, the face amount otherwise), then
     * recalculates points and the pay amount, because the points limit depends on the coupon
     * deduction. With null, it clears the coupon first.
     */
    private void applyCouponChoice(HHDCouponListItemBeen.HHDCouponItemBeen itemData) {
        if (itemData == null) {
            clearCouponSelection();
            recalcPoints();
            updatePayAmount();
            return;
        }
        selectedCoupon = itemData;
        getRechargeAmount();
        if (itemData.getType() == 2) {
            calcDiscountCouponDeduct();
        } else {
            couponMaxDeduct = itemData.getAmount();
        }
        recalcPoints();
        updatePayAmount();
    }

    /**
     * Recomputes the coupon deduction, then caps pointsUsed at what remains after the coupon,
     * floored to a whole step, and updates the stepper through updatePointsEnabled. Example:
     * recharge 20, coupon 18.5, ratio 100 and 300 points used: remaining 1.5 → 150 → 100.
     */
    private void recalcPoints() {
        int pay = getRechargeAmount();
        updateCouponDeduct();
        // Yuan left after the coupon; points may not cover more than this.
        Double boundary = (double) pay - couponDeduct;
        if (boundary < 0.0) {
            boundary = 0.0;
        }
        if (pointsUsed <= 0 || boundary <= 0) {
            pointsDeduct = 0.0f;
            pointsUsed = 0;
            updatePointsEnabled(pay, 0);
            // In custom mode with an empty field there is no amount, so the point inputs are
            // disabled.
            if (customMoneyEdit.getText().toString().length() == 0 && customInputActive) {
                disablePointInputs();
            }
        } else {
            Double tempMaxValues = boundary * exchangeRatio;
            int maxValues;
            maxValues = tempMaxValues.intValue() - tempMaxValues.intValue() % exchangeRatio;
            if (maxValues > pointsUsed) {
                maxValues = pointsUsed;
            }

            pointsDeduct = maxValues / exchangeRatio;
            pointsUsed = maxValues;
            updatePointsEnabled(pay, maxValues);
            if (customMoneyEdit.getText().toString().length() == 0 && customInputActive) {
                disablePointInputs();
            }
        }
        // The points field stays editable only while the recharge reaches deductStart and at
        // least 1 yuan is left after the coupon.
        if (boundary >= 1 && pay >= deductStart) {
            pointValueEdit.setTextColor(getResources().getColor(R.color.textX10));
            pointValueEdit.setEnabled(true);
        } else {
            pointValueEdit.setTextColor(getResources().getColor(R.color.x99));
            pointValueEdit.setEnabled(false);
        }
    }

    private void disablePointInputs() {
        pointValueEdit.setEnabled(false);
        addButton.setEnabled(false);
        subtractButton.setEnabled(false);
        subtractButton.setImageResource(R.drawable.icon_pay_subtract_unable);
        addButton.setImageResource(R.drawable.icon_pay_add_unable);
    }

    /**
     * Both branches show the no-coupon text. Only an empty list also hides the arrow and stops the
     * coupon row from opening the sheet.
     */
    private void showNoCouponState(int size) {
        if (size == 0) {
            couponDetailText.setText("暂无可用优惠券");
            couponArrow.setVisibility(View.GONE);
            couponBackgroundLayout.setClickable(false);
        } else {
            couponDetailText.setText("暂无可用优惠券");
        }
    }

    /**
     * Runs when the coupon list arrives: refreshes the adapter, sets the empty state and
     * auto-applies a coupon against V1, the default amount chosen by initUi.
     */
    private void onCouponsLoaded() {
        if (couponAdapter != null) {
            couponAdapter.setData(coupons);
            couponAdapter.refresh();
        }
        showNoCouponState(coupons.size());
        if (depositConfig != null) {
            autoApplyCoupon(depositConfig.getData().getV1());
        }
    }

    /**
     * Closes this screen when the local broadcast action is sent from elsewhere in the app.
     * onDestroy unregisters the receiver.
     */
    private void registerPayOrderReceiver() {
        payOrderReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
                LogUtil.debug("--------接收到广播就finish自己");
            }
        };
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PAY_ORDER_EDIT_FINISH_NOTICE");
        localBroadcastManager.registerReceiver(payOrderReceiver, intentFilter);
    }

    /**
     * Reuses one dialog but passes fresh rule text each time, because exchangeRatio and the limits
     * can change after a resume.
     */
    private void showPointRule() {
        if (pointRuleDialog == null) {
            pointRuleDialog = new RegularRuleDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("content", getPointRuleText());
        pointRuleDialog.setArguments(bundle);
        pointRuleDialog.show(getSupportFragmentManager(), "showPointRegularDialogView");
    }

    /**
     * Exact preset match, checked from V1 to V6. The sixth radio counts only when custom amounts
     * are off, because in custom mode it holds the other-amount tag. Example: pay 300 with V3 =
     * 300 returns money_300_rb. Returns -1 when there is no config.
     */
    private int findExactRadioId(int pay) {
        if (depositConfig == null) {
            return -1;
        }

        HHDDepositConfigBean.HHDDepositConfigDataBean data =
                depositConfig.getData();
        if (pay == data.getV1()) {
            return R.id.money_100_rb;
        }
        if (pay == data.getV2()) {
            return R.id.money_200_rb;
        }
        if (pay == data.getV3()) {
            return R.id.money_300_rb;
        }
        if (pay == data.getV4()) {
            return R.id.money_400_rb;
        }
        if (pay == data.getV5()) {
            return R.id.money_500_rb;
        }
        if (pay == data.getV6() && data.getDiy() == 0) {
            return R.id.money_1000_rb;
        }

        return -1;
    }

    /**
     * Enables the field and both buttons when pay reaches deductStart, and disables them
     * otherwise. It then adjusts the icons for the given count and for a zero amount.
     */
    private void updatePointsEnabled(int pay, int enable) {
        if (pay >= deductStart) {
            pointValueEdit.setEnabled(true);
            addButton.setEnabled(true);
            subtractButton.setEnabled(true);
            subtractButton.setImageResource(R.drawable.icon_pay_subtract_able);
            addButton.setImageResource(R.drawable.icon_pay_add_able);
        } else {
            disablePointInputs();
        }
        if (enable == 0) {
            subtractButton.setImageResource(R.drawable.icon_pay_subtract_unable);
        } else {
            pointValueEdit.setText(String.valueOf(enable));
        }

        if (pay == 0) {
            addButton.setImageResource(R.drawable.icon_pay_add_unable);
        }
        if (enable > 0) {
            if (enable >= maxUsablePoints()) {
                addButton.setImageResource(R.drawable.icon_pay_add_unable);
            }
        }
        pointValueEdit.setText("0");
        pointsUsed = 0;
        pointsDeduct = 0;
    }

    /**
     * Rule text built from the current exchangeRatio, deductStart and deductPercent.
     */
    private String getPointRuleText() {
        return "使用条件:\n\n" +
                "1.积分数量需要≥" + exchangeRatio + "\n\n" +
                "2.充值满" + deductStart + "元可使用\n\n"
                + "使用数量:\n\n" +
                "1.每" + exchangeRatio + "积分可抵用1元\n\n" +
                "2.使用积分数量为" + exchangeRatio + "的整数倍\n\n" +
                "3.使用积分的抵现金额不超过充值金额的" +
                deductPercent + "%\n\n";
    }

    /**
     * Requests usable coupon records (status 1). The address string is also the request tag that
     * onRequestComplete matches.
     */
    private void requestCouponList() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.put("token", UserSession.token);
        builder.put("operatorId", UserSession.getOperatorId());
        builder.putLong("status", 1L);
        ParamMap param = builder.build();
        String url = "https://api.payment-service.example/api/web-coupon/coupon/rule/findCouponRecordList";

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);

        sendRequestWithCallback(url, url, HttpMethod.GET,
                HHDCouponListItemBeen.class, param, requestConfig);
    }

    /**
     * First of the chained requests; its response triggers requestDepositConfig.
     */
    private void requestUserInfo() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.put("token", UserSession.token);

        ParamMap param = builder.build();

        String url = "https://api.payment-service.example/api/web-payv2/payv2/user/information";
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);

        sendRequestWithCallback(url, url, HttpMethod.GET,
                PersonInfoBean.class, param, requestConfig);
    }

    private void requestDepositConfig() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.put("token", UserSession.token);
        builder.put("operatorId", UserSession.getOperatorId());

        ParamMap param = builder.build();
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);
        String url = "https://api.payment-service.example/api/web-payv2/payv2/config/getDepositConfig";
        sendRequestWithCallback(url, url, HttpMethod.GET,
                HHDDepositConfigBean.class, param, requestConfig);

        // The loading dialog stays up until the deposit-config response has been handled.
        LoadingDialog.showLoading(this, "请求中...");
    }

    /**
     * Builds the order with every amount in fen: bill = recharge × 100, amount =
     * calcActualPayAmount, plus the coupon and points amounts in fen and the point count. The
     * coupon record id is sent only when a coupon is selected. Example: 100 yuan, a 5 yuan coupon
     * and 200 points at ratio 100 give bill 10000, amount 9300, coupon 500, points 200.
     */
    private void goToPay() {
        HHDRequestPayOrderBean payRequestData = new HHDRequestPayOrderBean();
        payRequestData.setBillAmount(currentAmount * 100);
        payRequestData.setAmount(calcActualPayAmount());
        payRequestData.setCouponAmount(getCouponAmountInFen());
        payRequestData.setPointsAmount(getPointsAmountInFen());
        payRequestData.setPointsNum(pointsUsed);
        if (selectedCoupon != null) {
            payRequestData.setCouponRecordId(selectedCoupon.getRecordId());
        }
        HHDSelectPayTypeActivity.launch(this, payRequestData);
    }

    /**
     * Builds the sheet if needed and gives the adapter the current list before showing it.
     */
    private void showCouponDialog() {
        initCouponDialog();
        couponAdapter.setData(coupons);
        couponAdapter.refresh();
        couponBottomSheet.show();
        // The material sheet's own container is made transparent so the content's background
        // shows. Any failure is only printed.
        try {
            couponBottomSheet.getDelegate().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account_aty;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_coupon_background:
                // Before the sheet opens, the coupons' enabled and selected flags are refreshed
                // for the current amount.
                refreshCouponListForAmount(getRechargeAmount());
                showCouponDialog();
                break;
            default:
                switch (v.getId()) {
                    case R.id.recharge_btn:
                        // Blocks both an empty custom amount (0) and an unparseable one (-1).
                        if (currentAmount <= 0) {
                            ToastUtil.getInstance().showToast(R.string.recharge_err);
                            return;
                        }
                        goToPay();
                        break;

                    case R.id.money_500_rb:
                        selectAmountRadio(money500Rb);
                        break;
                    case R.id.money_400_rb:
                        selectAmountRadio(money400Rb);
                        break;
                    case R.id.money_300_rb:
                        selectAmountRadio(money300Rb);
                        break;
                    case R.id.money_200_rb:
                        selectAmountRadio(money200Rb);
                        break;
                    case R.id.money_100_rb:
                        selectAmountRadio(money100Rb);
                        break;
                    case R.id.money_1000_rb:
                        selectAmountRadio(money1000Rb);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Clears the custom field with the watcher detached, so the clearing does not reset the amount
     * through afterTextChanged, then shows or hides the block. customInputActive follows the
     * visibility.
     */
    private void showCustomInput(boolean show) {
        customMoneyEdit.clearFocus();
        customMoneyEdit.removeTextChangedListener(amountTextWatcher);
        customMoneyEdit.setText("");
        customMoneyEdit.addTextChangedListener(amountTextWatcher);
        if (show) {
            diyContentView.setVisibility(View.VISIBLE);
            diyTitleText.setVisibility(View.VISIBLE);
            diyLine.setVisibility(View.VISIBLE);

            customMoneyEdit.setFocusable(true);
            customMoneyEdit.setFocusableInTouchMode(true);
            customMoneyEdit.requestFocus();
            customInputActive = true;
        } else {
            diyContentView.setVisibility(View.GONE);
            diyTitleText.setVisibility(View.GONE);
            diyLine.setVisibility(View.GONE);
            customInputActive = false;
        }
    }

    /**
     * Checks the new radio, unchecks the previous one and sets currentAmount from the new radio's
     * tag. Picking the radio that is already selected does nothing, so refreshAll does not run
     * again. The other-amount radio sets the amount to 0 until something is typed.
     */
    public void selectAmountRadio(RadioButton radioButton) {
        if (selectedRadio == radioButton) {
            return;
        }
        if (selectedRadio != null) {
            selectedRadio.setChecked(false);
        }
        radioButton.setChecked(true);
        selectedRadio = radioButton;
        if (isDiyMode) {
            if (radioButton.getTag().toString().equals(String.valueOf(otherAmountTag))) {
                showCustomInput(true);
            } else {
                showCustomInput(false);
            }
        }
        String currentAmount = radioButton.getTag().toString();
        int currentAmountNum = 0;
        if (currentAmount.equals(String.valueOf(otherAmountTag))) {
            this.currentAmount = 0;
            refreshAll();
            return;
        }
        LogUtil.debug(currentAmount);
        try {
            currentAmountNum = Integer.valueOf(currentAmount);
            this.currentAmount = currentAmountNum;
        } catch (Exception e) {
            this.currentAmount = -1;
            LogUtil.error("充值金额异常：" + currentAmount);
        }

        refreshAll();
    }

    /**
     * Clears every selection flag and lets updateCouponList auto-select again.
     */
    private void unselectAllCoupons(int pay) {
        autoSelectCoupon = false;
        for (HHDCouponListItemBeen.HHDCouponItemBeen item : coupons) {
            item.setSelected(false);
        }
    }

    /**
     * Resets the coupon and both of its deduction fields to 0 and restores the prompt text.
     */
    private void clearCouponSelection() {
        selectedCoupon = null;
        if (couponDetailText != null) {
            couponDetailText.setText("请选择优惠券");
            if (coupons.size() == 0) {
                couponDetailText.setText("暂无可用优惠券");
            }
        }
        couponMaxDeduct = 0;
        couponDeduct = 0;
    }

    /**
     * Central refresh after any amount change: drop the old coupon, pick the best one for the new
     * amount (or run the launch jump once), then recompute points and the pay text. This order
     * matters because the points limit depends on the coupon deduction.
     */
    private void refreshAll() {
        int pay = getRechargeAmount();
        clearCouponSelection();
        unselectAllCoupons(pay);
        autoApplyCoupon(pay);
        recalcPoints();
        updatePayAmount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content stays invisible until initUi runs after the deposit config arrives. The
        // screen is also added to BaseActivity.activityStack.
        super.onCreate(savedInstanceState);
        // This extra key is the one startWithCoupon writes.
        String id = getIntent().getStringExtra("couponID");
        if (id != null) {
            couponId = id;
        }

        contentLayout = (LinearLayout) findViewById(R.id.activity_my_account_content_view);
        contentLayout.setVisibility(View.INVISIBLE);

        BaseActivity.activityStack.add(this);

        registerPayOrderReceiver();
    }

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, MyAccountAty.class);
        activity.startActivity(starter);
    }

    /**
     * Opens the screen with a coupon id, which triggers the coupon jump on the first coupon load.
     */
    public static void startWithCoupon(Activity activity, String couponId) {
        Intent starter = new Intent(activity, MyAccountAty.class);
        starter.putExtra("couponID", couponId);
        activity.startActivity(starter);
    }

    @Override
    public void onRequestComplete(RequestBean result, RequestConfig requestConfig) {
        super.onRequestComplete(result, requestConfig);
        if (TextUtils.equals(result.getRequestTag(),
                "https://api.payment-service.example/api/web-payv2/payv2/user/information")) {
            PersonInfoBean bean = (PersonInfoBean) result;
            if (bean.getData() != null) {
                UserSession.setPersonInfo(bean);
            }
            requestDepositConfig();
        } else if (TextUtils.equals(result.getRequestTag(),
                "https://api.payment-service.example/api/web-payv2/payv2/config/getDepositConfig")) {
            depositConfig = (HHDDepositConfigBean) result;
            initUi();
            LoadingDialog.dismissLoading();
            requestCouponList();
            initCouponDialog();
        } else if (TextUtils.equals("https://api.payment-service.example/api/web-coupon/coupon/rule/findCouponRecordList",
                result.getRequestTag())) {

            hasCouponData = true;
            // Replaces the list object; couponAdapter keeps the old list until onCouponsLoaded
            // hands it the new one.
            coupons = ((HHDCouponListItemBeen) result).getData();
            onCouponsLoaded();
        }
    }

    @Override
    public void onRequestFailed(RequestBean bean, RequestConfig requestConfig) {
        super.onRequestFailed(bean, requestConfig);
        // the button only exists once the deposit config has been loaded
        if (rechargeButton != null) {
            rechargeButton.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes both pipelines so no debounced value posts UI work after destroy. The dismiss
        // listener is detached so a late dismiss does not run onCouponDialogDismissed.
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(payOrderReceiver);
        if (moneyInputDisposable != null) {
            moneyInputDisposable.dispose();
        }
        if (pointInputDisposable != null) {
            pointInputDisposable.dispose();
        }
        if (couponBottomSheet != null) {
            couponBottomSheet.setOnDismissListener(null);
            couponBottomSheet = null;
        }
    }

    @Override
    protected void onResume() {
        // Every resume fetches user info and then the config again, so points and presets are
        // current. Until initUi checks the default again, all radios are unchecked and the custom
        // block is hidden; money100Rb is null before the first initUi.
        super.onResume();
        requestUserInfo();
        if (money100Rb != null) {
            money100Rb.setChecked(false);
            money200Rb.setChecked(false);
            money300Rb.setChecked(false);
            money400Rb.setChecked(false);
            money500Rb.setChecked(false);
            money1000Rb.setChecked(false);
            showCustomInput(false);
        }
    }
}
