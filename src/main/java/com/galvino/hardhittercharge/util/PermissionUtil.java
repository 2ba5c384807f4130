/*
 * Wraps Android runtime permission requests around a PermissionCallback. A PermissionRequester
 * from createRequester asks only for permissions not yet granted, using request code 1026, and the
 * activity must forward onRequestPermissionsResult and onActivityResult to it. On refusal, a
 * confirm dialog offers cancel, which reports the refused permissions, or the app settings screen
 * (code 1027). After settings, onActivityResult checks the stored permissions again and reports
 * grant or denial.
 */
package com.galvino.hardhittercharge.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    public static PermissionRequester createRequester(PermissionCallback permissionCallback) {
        return new PermissionRequester(permissionCallback);
    }

    private static boolean isPermissionDenied(Context context, String permission) {
        int per = ContextCompat.checkSelfPermission(context, permission);
        return per == PackageManager.PERMISSION_DENIED;
    }

    public static boolean isCameraAvailable() {
        try {
            // Opening and releasing the legacy camera probes availability. Any exception,
            // including the NullPointerException when open finds no back camera, yields false.
            Camera camera = Camera.open();
            camera.release();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied(String... permission);
    }

    public static class PermissionRequester {

        private PermissionCallback callback;
        /**
         * Permissions still missing at the last request, kept for the check after returning from
         * settings.
         */
        private String[] permissions;

        private PermissionRequester(PermissionCallback callback) {
            this.callback = callback;
        }

        private void openAppSettings(Activity activity) {
            Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            i.setData(uri);
            activity.startActivityForResult(i, 1027);
        }

        public void requestPermissions(Activity activity, String... permissions) {
            List<String> list = new ArrayList<>();
            for (String s : permissions) {
                // Permissions already granted are skipped; if none remain, onGranted fires at once
                // without any system dialog.
                if (PermissionUtil.isPermissionDenied(activity, s)) {
                    list.add(s);
                }
            }
            if (list.size() > 0) {
                this.permissions = list.toArray(new String[list.size()]);
                ActivityCompat.requestPermissions(activity, this.permissions, 1026);
            } else {
                callback.onGranted();
            }
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode) {
            List<String> list = new ArrayList<>();
            // Only a return from the settings screen (1027) checks the saved permissions again
            // against their current state.
            if (requestCode == 1027 && permissions != null) {
                for (int i = 0; i < permissions.length; i++) {
                    if (PermissionUtil.isPermissionDenied(activity, permissions[i])) {
                        list.add(permissions[i]);
                    }
                }
            }
            if (list.size() > 0) {
                callback.onDenied(list.toArray(new String[list.size()]));
            } else {
                callback.onGranted();
            }
        }

        public void onRequestPermissionsResult(
                final Activity activity,
                int requestCode,
                String[] permissions,
                int[] grantResults) {
            if (requestCode == 1026) {
                final List<String> list = new ArrayList<>();
                // Starts as false for an empty result array, which Android delivers when the
                // request is interrupted, so that case also goes to the dialog.
                boolean isAllGranted = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        list.add(permissions[i]);
                    }
                }
                if (isAllGranted) {
                    callback.onGranted();
                } else {
                    DialogUtils.showConfirmDialog(activity, "权限获取失败", "没有权限可能导致部分功能无法使用，是否前往设置？",
                            "取消",
                            "设置",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.dismissDialog();
                                    // Cancel reports only the permissions refused in this result.
                                    callback.onDenied(list.toArray(new String[list.size()]));
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.dismissDialog();
                                    // Settings opens the app details screen; the outcome arrives
                                    // later through onActivityResult.
                                    openAppSettings(activity);
                                }
                            });
                }
            }
        }
    }
}
