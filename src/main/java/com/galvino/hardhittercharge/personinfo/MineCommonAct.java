/*
 * Hosts a single BaseFragment subclass chosen by the caller. launchWithBundle puts the Class
 * object and any extra arguments into the Intent. onCreate creates that class reflectively, hands
 * it the Intent's extras as arguments and adds it to the common container. The hosted fragment is
 * kept in currentFragment, which onAttachFragment also fills when the activity is recreated, and
 * activity results are forwarded to it.
 */
package com.galvino.hardhittercharge.personinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.base.BaseFragment;
import com.qdjyjt.charge.R;

public class MineCommonAct extends BaseActivity {

    /**
     * Holds the one hosted fragment. Later attachments never replace it, because onAttachFragment
     * only fills it while it is still null.
     */
    private  Fragment currentFragment;

    private void addFragment(int id, Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(id, fragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 跳转方法.
     *
     * @param context
     * @param fragment
     */
    public static void launch(Context context, Class<? extends BaseFragment> fragment) {
        launchWithBundle(context, fragment, null);
    }

    public static void launchWithBundle(Context context, Class<? extends BaseFragment> fragment, Bundle bundle) {
        Intent intent = new Intent(context, MineCommonAct.class);
        intent.putExtra("ARG_SHOW_TYPE_MINE", fragment);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // On recreation the restored fragment is attached inside super.onCreate. This sets the
        // field before onCreate runs its null check, so a second copy is not added.
        if (currentFragment == null && fragment instanceof BaseFragment)
            currentFragment = fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = currentFragment;
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        if (currentFragment == null) {
            // The getExtras call below also returns this class extra, so the fragment's arguments
            // hold it alongside the caller's keys.
            Class<BaseFragment> frg =  (Class<BaseFragment>) getIntent().getSerializableExtra("ARG_SHOW_TYPE_MINE");
            Bundle bundle = getIntent().getExtras();

            try {
                currentFragment = (Fragment) frg.newInstance();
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
}
