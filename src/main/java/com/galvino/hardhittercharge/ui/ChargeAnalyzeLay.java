/*
 * Shows five amounts, each as a yuan value and as a share of a total. Amounts arrive as whole
 * hundredths, so 1234 shows as ￥12.34. onFinishInflate binds the ten text views once the XML
 * children exist, and setValues writes into them, so setValues has to come after inflation has
 * finished.
 */
package com.galvino.hardhittercharge.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qdjyjt.charge.R;

import java.text.DecimalFormat;

/**
 * 充电状态分析
 */

public class ChargeAnalyzeLay extends LinearLayout {

    public ChargeAnalyzeLay(Context context) {
        super(context);
    }

    public ChargeAnalyzeLay(Context context, AttributeSet required) {
        super(context, required);
    }

    public ChargeAnalyzeLay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Divides as float and keeps two decimals, e.g. 1234 over 100 gives 12.34 and prints "12.34".
     * A zero or negative denominator returns early, so no division by zero happens.
     */
    private String formatRatio(int molecule, int denominator) {
        if (denominator <= 0) {
            return "0.00%";
        }
        float ratio = molecule / (float) denominator;
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(ratio);
    }

    /**
     * Turns a part of a total into a percent with one decimal, e.g. 250 of 1000 gives 25.0 and
     * prints "25.0%"; a total of zero or less yields "0.00%" instead of dividing.
     */
    private String formatPercent(int molecule, int denominator) {
        if (denominator <= 0) {
            return "0.00%";
        }
        float ratio = molecule / (float) denominator * 100;
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(ratio) + "%";
    }

    private TextView cusMnText, cusScaleText, peakMnText, peakScaleText,
            normalMnText, normalScaleText, volMnText, volScaleText,
            serMnText, serScaleText;

    /**
     * Each of the five amounts fills one amount view and one share view, both measured against
     * total: unitPrice goes to cus, peakElecUnitPrice to peak, ordinaryT to normal, normalT to vol
     * and valleyT to ser.
     */
    public void setValues(int total, int unitPrice, int peakElecUnitPrice, int ordinaryT, int normalT,
                          int valleyT) {

        cusMnText.setText("￥" + formatRatio(unitPrice, 100));
        cusScaleText.setText(formatPercent(unitPrice, total));
        peakMnText.setText("￥" + formatRatio(peakElecUnitPrice, 100));
        peakScaleText.setText(formatPercent(peakElecUnitPrice, total));

        normalMnText.setText("￥" + formatRatio(ordinaryT, 100));
        normalScaleText.setText(formatPercent(ordinaryT, total));

        volMnText.setText("￥" + formatRatio(normalT, 100));
        volScaleText.setText(formatPercent(normalT, total));

        serMnText.setText("￥" + formatRatio(valleyT, 100));
        serScaleText.setText(formatPercent(valleyT, total));
    }

    @Override
    protected void onFinishInflate() {
        cusMnText = (TextView) findViewById(R.id.cus_mn_tv);
        cusScaleText = (TextView) findViewById(R.id.cus_scale_tv);
        peakMnText = (TextView) findViewById(R.id.peak_mn_tv);
        peakScaleText = (TextView) findViewById(R.id.peak_scale_tv);

        normalMnText = (TextView) findViewById(R.id.nomal_mn_tv);
        normalScaleText = (TextView) findViewById(R.id.nomal_scale_tv);
        volMnText = (TextView) findViewById(R.id.vol_mn_tv);
        volScaleText = (TextView) findViewById(R.id.vol_scale_tv);
        serMnText = (TextView) findViewById(R.id.ser_mn_tv);
        serScaleText = (TextView) findViewById(R.id.ser_scale_tv);
    }
}
