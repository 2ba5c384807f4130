/*
 * A LinearLayout for a rate entry that looks up its time, charge, type, total and service text
 * views by id once its XML children have been inflated.
 */
package com.galvino.hardhittercharge.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qdjyjt.charge.R;

public class RateContentLay extends LinearLayout {
    /**
     * The three constructors cover creation from code, from XML, and from XML with a default style
     * attribute.
     */
    public RateContentLay(Context context) {
        super(context);
    }

    public RateContentLay(Context context, AttributeSet required) {
        super(context, required);
    }

    public RateContentLay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        TextView time_text = findViewById(R.id.rate_time_tv);
        TextView charge_text = findViewById(R.id.rate_charge_tv);
        TextView type_text = findViewById(R.id.rate_type_tv);
        TextView total_text = findViewById(R.id.rate_total_tv);
        TextView service_text = findViewById(R.id.rate_service_tv);
    }
}
