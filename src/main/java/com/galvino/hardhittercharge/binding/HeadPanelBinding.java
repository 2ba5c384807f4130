/*
 * Binds a HeadControlPanel root that must contain eight child views: a go_back container, two more
 * LinearLayout containers, a settings icon, a middle title, a RelativeLayout and two ImageViews.
 * bind verifies that all eight exist. The binding exposes only the root, reachable both through
 * getRoot() and through headPanel.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galvino.hardhittercharge.ui.HeadControlPanel;
import com.qdjyjt.charge.R;

public final class HeadPanelBinding implements ViewBinding {
    private final HeadControlPanel rootView;
    public final HeadControlPanel headPanel;

    /**
     * bind passes the same object as both HeadControlPanel arguments. The other eight views are
     * accepted but not stored, so code that needs them has to find them again through headPanel.
     */
    private HeadPanelBinding(HeadControlPanel rootView, LinearLayout goBack, HeadControlPanel head, LinearLayout inAptCon, LinearLayout inChargingCon, ImageView setting, TextView middleTitle, RelativeLayout rl, ImageView leftIcon, ImageView rightIcon) {
        this.rootView = rootView;
        this.headPanel = head;
    }

    /**
     * The cast to HeadControlPanel happens only after go_back is found. A layout without go_back
     * therefore fails with the missing-view exception before its root type is checked. The lookups
     * then continue in the order listed, and each one sets i first, so the message names the first
     * absent id.
     */
    public static HeadPanelBinding bind(View view) {
        int i = R.id.go_back;
        LinearLayout goBack = view.findViewById(R.id.go_back);
        if (goBack != null) {
            HeadControlPanel headControlPanel = (HeadControlPanel) view;
            i = R.id.in_apt_con;
            LinearLayout inAptCon = view.findViewById(R.id.in_apt_con);
            if (inAptCon != null) {
                i = R.id.in_charging_con;
                LinearLayout inChargingCon = view.findViewById(R.id.in_charging_con);
                if (inChargingCon != null) {
                    i = R.id.iv_settings;
                    ImageView settings = view.findViewById(R.id.iv_settings);
                    if (settings != null) {
                        i = R.id.middle_title;
                        TextView middleTitle = view.findViewById(R.id.middle_title);
                        if (middleTitle != null) {
                            i = R.id.rl_right;
                            RelativeLayout rightLayout = view.findViewById(R.id.rl_right);
                            if (rightLayout != null) {
                                i = R.id.sta_left_list;
                                ImageView leftList = view.findViewById(R.id.sta_left_list);
                                if (leftList != null) {
                                    i = R.id.sta_left_map;
                                    ImageView leftMap = view.findViewById(R.id.sta_left_map);
                                    if (leftMap != null) {
                                        return new HeadPanelBinding(headControlPanel, goBack, headControlPanel, inAptCon, inChargingCon, settings, middleTitle, rightLayout, leftList, leftMap);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // ViewBinding
    public HeadControlPanel getRoot() {
        return this.rootView;
    }
}
