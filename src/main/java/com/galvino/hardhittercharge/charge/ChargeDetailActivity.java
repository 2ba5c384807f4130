/*
 * Screen that only inflates the charge detail layout on creation, inheriting all other behaviour
 * from BaseActivity.
 */
package com.galvino.hardhittercharge.charge;

import android.os.Bundle;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.qdjyjt.charge.R;

public class ChargeDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_detail);
    }
}
