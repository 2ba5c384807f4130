/*
 * Binds a ConstraintLayout-rooted settings layout. bind checks four children in order: about_our,
 * logout_account, logout_button and set_password. It throws a NullPointerException naming the
 * first missing one. Otherwise the constructor exposes them as about, cancelAccount, exitLogin and
 * modifyPassword, alongside the root.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class SettingBinding implements ViewBinding {
    /**
     * Field names differ from the IDs: logout_account becomes cancelAccount and logout_button
     * becomes exitLogin. Search by ID when tracing a field to the layout.
     */
    public final LinearLayout about;
    public final LinearLayout cancelAccount;
    public final Button exitLogin;
    public final LinearLayout modifyPassword;

    /**
     * rootView and activitySetting are the same root object. aboutOur, logoutAccount and
     * setPassword must stay in this order to match bind.
     */
    private SettingBinding(
            ConstraintLayout rootView,
            LinearLayout aboutOur,
            ConstraintLayout activitySetting,
            LinearLayout logoutAccount,
            Button logoutButton,
            LinearLayout setPassword
    ) {
        this.rootView = rootView;
        this.about = aboutOur;
        this.cancelAccount = logoutAccount;
        this.exitLogin = logoutButton;
        this.modifyPassword = setPassword;
    }

    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is cast after about_our is found. A missing about_our is therefore reported before
     * a wrong root type would throw ClassCastException.
     */
    public static SettingBinding bind(View view) {
        int viewId;
        viewId = R.id.about_our;
        LinearLayout aboutOur = view.findViewById(viewId);
        if (aboutOur != null) {
            ConstraintLayout rootView = (ConstraintLayout) view;
            viewId = R.id.logout_account;
            LinearLayout logoutAccount = view.findViewById(viewId);
            if (logoutAccount != null) {
                viewId = R.id.logout_button;
                Button logoutButton = view.findViewById(viewId);
                if (logoutButton != null) {
                    viewId = R.id.set_password;
                    LinearLayout setPassword = view.findViewById(viewId);
                    if (setPassword != null) {
                        // rootView fills both root slots. The second, activitySetting, is not
                        // stored.
                        return new SettingBinding(
                                rootView,
                                aboutOur,
                                rootView,
                                logoutAccount,
                                logoutButton,
                                setPassword);
                    }
                }
            }
        }
        // viewId names the first lookup that failed, for example set_password when the three
        // before it exist.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }
}
