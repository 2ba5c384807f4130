/*
 * Hosts a single fragment whose class travels in the launching intent under "ARG_SHOW_TYPE". The
 * static start helpers put that class and any caller bundle into the intent. onCreate then
 * instantiates the class reflectively, hands it every intent extra as its arguments and adds it to
 * the common container. Activity results are forwarded to that fragment. Helper methods build
 * request parameter maps from user or vehicle data plus the session token, and a click handler
 * relays a view's tag to whichever listener was registered last.
 */
package com.galvino.hardhittercharge.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.VehicleData;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

/**
 * 单个 Fragment 的 Activity。
 */
public class CommonAct extends BaseActivity {

    /**
     * 当前正在显示的 Fragment。
     */
    private Fragment currentFragment;

    /**
     * 内部接口的回调。
     */
    OnValueSelectedListener listener;

    /**
     * @param id  容器 ID
     * @param fragment  Fragment
     * @param tag  fragment 标签
     * 添加 fragment。
     */
    private void addFragment(int id, Fragment fragment, String tag) {
        // commitAllowingStateLoss lets the add run even after the activity state has been saved,
        // instead of throwing; the add is then not part of the saved state.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(id, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for requests started by the hosted fragment arrive here first. The field is null
        // before the fragment is created and after onDestroy, so nothing is forwarded then.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common);

        // If a BaseFragment was reattached through onAttachFragment before this point, the field
        // is already set and no second copy is added.
        if (currentFragment == null) {
            // The extra must be present and name a Fragment class. Only instantiation and access
            // failures are caught below, and those just leave the container empty.
            Class frgClass = (Class) getIntent().getSerializableExtra("ARG_SHOW_TYPE");
            // These are all intent extras, so the fragment's arguments also contain the
            // "ARG_SHOW_TYPE" class entry.
            Bundle bundle = getIntent().getExtras();
            try {
                // newInstance needs an accessible no-argument constructor.
                currentFragment = (Fragment) frgClass.newInstance();
                if (bundle != null) {
                    currentFragment.setArguments(bundle);
                }
                addFragment(R.id.common_frg_con, currentFragment, "commonFrg");
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void startForResult(Activity activity, Class<? extends BaseFragment> frgClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, CommonAct.class);
        // The bundle is copied after this line, so a bundle key named "ARG_SHOW_TYPE" would
        // replace the fragment class.
        intent.putExtra("ARG_SHOW_TYPE", frgClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, Class<? extends BaseFragment> frgClass) {
        // With no bundle, the fragment's arguments hold only the class extra.
        startWithArgs(context, frgClass, null);
    }

    public static void startWithArgs(Context context, Class<? extends BaseFragment> frgClass, Bundle bundle) {
        Intent intent = new Intent(context, CommonAct.class);
        intent.putExtra("ARG_SHOW_TYPE", frgClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Only the first BaseFragment to attach is kept, so later attachments do not displace the
        // hosted page.
        if (currentFragment == null && fragment instanceof BaseFragment) {
            currentFragment = fragment;
        }
    }

    public void finishWithResult(String resultContend) {
        Intent intent = new Intent();
        intent.putExtra("resultContend", resultContend);
        // The text is returned with RESULT_CANCELED, so a caller has to read "resultContend" from
        // the data without checking for RESULT_OK.
        setResult(Activity.RESULT_CANCELED, intent);
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentFragment = null;
        Log.d("TAG", "onDestroy: 000000");
    }

    public ParamMap buildUserParams(PersonInfoBean.PersonInfoData data, String key, String value) {

        // Returns null when there is no data or no key. A null value is still allowed and is
        // stored under the key.
        if (data == null || key == null) {
            return null;
        }

        ParamMap.Builder builder = new ParamMap.Builder();
        builder.put("userId", data.getUserId());
        builder.put("name", data.getName());
        builder.put("nickName", data.getNickName());
        builder.put("phone", data.getPhone());
        builder.put("email", data.getEmail());
        builder.put("label", data.getLabel());
        builder.putInt("gender", data.getGender());
        builder.put("portrait", data.getPortrait());
        builder.put("token", UserSession.token);
        ParamMap map = builder.build();
        // The entry is written after build, so it overrides a copied field. For example, key
        // "nickName" with a new name replaces the profile's nickname while the other fields stay
        // as they are.
        map.put(key, value);

        return map;
    }

    /**
     * Works like buildUserParams with vehicle fields. For example, key "licensePlate" with a new
     * plate overrides the copied plate, and any other key is added alongside the copied fields.
     */
    public ParamMap buildVehicleParams(VehicleData data, String key, String value) {
        if (data == null || key == null) {
            return null;
        }
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.put("brand", data.getBrand());
        builder.put("model", data.getModel());
        builder.put("engine", data.getEngine());
        builder.put("vin", data.getVin());
        builder.put("licensePlate", data.getLicensePlate());
        builder.put("token", UserSession.token);
        ParamMap map = builder.build();
        map.put(key, value);

        return map;
    }

    public void setListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 接口的自定义点击事件方法。
     */
    public void onFirstNumClick(View view) {
        // Views without a tag are ignored. A tag must be a String, and a listener must have been
        // set before a tagged view is clicked.
        if (view.getTag() != null) {
            listener.onValueSelected((String) view.getTag());
        }
    }

    /**
     * 接口的定义。
     */
    public interface OnValueSelectedListener {
        void onValueSelected(String value);
    }

}
