/*
 * Compares the server's latest release, given as VersionBean.VersionData, with the installed build
 * and shows either an upgrade dialog or a toast. Both check methods first reject data that lacks a
 * URL or a version name. They then read the installed versionCode and treat getId() as the
 * server's code, where a value not greater than the installed one means the app is up to date. An
 * isMust of 0 shows a two-button dialog through DialogUtils, 1 shows a single-button dialog, and
 * any other value shows nothing. Each update button opens the URL with an ACTION_VIEW intent.
 */
package com.galvino.hardhittercharge.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.VersionBean;

public class UpgradeDialogHelper {

    /**
     * Returns -1 when the package lookup fails, and both callers treat -1 as unknown and stop.
     */
    public static int getVersionCode(Context context){
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        int versionCode = -1;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context){
        PackageManager packageManager = context.getPackageManager();
        // Falls back to 1.0 when the package cannot be found. versionName can still be null if the
        // manifest sets none.
        String versionName = "1.0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context
                    .getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 检查更新
     */
    public static void checkUpgrade(VersionBean.VersionData versionData, final
        Context context, Boolean showWhenLatest) {
        // Missing data is handled like being up to date: with showWhenLatest a toast shows the
        // installed name, and otherwise nothing happens. showWhenLatest is a boxed Boolean and
        // must not be null, or unboxing throws.
        if (versionData == null ||
                TextUtils.isEmpty(versionData.getUrl()) ||
                TextUtils.isEmpty(versionData.getVersion())) {
            if(showWhenLatest) {
                String versionName = getVersionName(context);
                ToastUtil.getInstance().showToast("已是最新版:" + versionName);
            }
            return;
        }

        int versionCode = getVersionCode(context);
        LogUtil.debug("当前版本号versionCode:"+ versionCode);
        // An unknown installed code ends the check with no toast, even when showWhenLatest is set.
        if (versionCode==-1) return;
        // For example, with installed code 12, a server id of 12 means the app is up to date,
        // while 13 offers the upgrade.
        if (versionData.getId() <= versionCode) {
            if(showWhenLatest) {
                ToastUtil.getInstance().showToast("已是最新版:" + getVersionName(context));
            }
            return;
        }

        String title = "发现新版本" + versionData.getVersion();

        int isMust = versionData.getIsMust();
        switch (isMust) {
            case 0:// 非强制更新
                // The left (cancel) slot carries the update label and opens the link, and the
                // right (confirm) slot carries the later label and dismisses. The description is
                // left-aligned.
                DialogUtils.showAlertDialogWithGravity(context, title, versionData
                                .getDesc(), "立即更新", "以后再说",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                try {
                                    Uri uri = Uri.parse(versionData.getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    // When the activity starts, the dialog stays open underneath
                                    // it; only the failure path dismisses it.
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    ToastUtil.getInstance().showToast("获取下载路径失败");
                                    DialogUtils.dismiss();
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtils.dismiss();
                            }
                        }, Gravity.LEFT);
                break;
            case 1:// 强制更新
                // The single-button dialog is non-cancelable and its listener never dismisses it,
                // so it stays up after the link opens and can be tapped again.
                DialogUtils.showConfirmDialog(context, title,
                        versionData.getDesc(), "立即更新", new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                try {
                                    Uri uri = Uri.parse(versionData.getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    ToastUtil.getInstance().showToast("获取下载路径失败");
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Follows the same flow as checkUpgrade, but every early exit shows a toast, including when
     * the installed code is unknown. The optional dialog's text is built from the installed and
     * new version names instead of the description.
     */
    public static void checkUpgradeWithNotice(VersionBean.VersionData versionData, final Context context) {
        if (versionData == null ||
                TextUtils.isEmpty(versionData.getUrl()) ||
                TextUtils.isEmpty(versionData.getVersion())) {
            ToastUtil.getInstance().showToast("无法检测版本信息");
            return;
        }

        int versionCode = getVersionCode(context);
        LogUtil.debug("当前版本号versionCode:"+ versionCode);
        if (versionCode==-1) {
            ToastUtil.getInstance().showToast("无法获取当前版本信息");
            return;
        }
        if (versionData.getId() <= versionCode) {
            ToastUtil.getInstance().showToast("已是最新版:" + getVersionName(context));
            return;
        }

        String title = "发现新版本" + versionData.getVersion();
        // For example, installed 1.2.0 and server 1.3.0 give text saying the current version is
        // 1.2.0 and that it can be upgraded to 1.3.0.
        String content = "当前版本为:"+getVersionName(context)+",可升级到最新版本:"+ versionData.getVersion() + ",是否立即更新？";

        int isMust = versionData.getIsMust();
        switch (isMust) {
            case 0:// 非强制更新
                DialogUtils.showAlertDialog(context, title, content, "立即更新",
                        "以后再说", new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                try {
                                    Uri uri = Uri.parse(versionData.getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    ToastUtil.getInstance().showToast("获取下载路径失败");
                                    DialogUtils.dismiss();
                                }
                            }
                        },new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtils.dismiss();
                            }
                        });
                break;
            case 1:// 强制更新
                // The forced case still shows the server description rather than the composed
                // content.
                DialogUtils.showConfirmDialog(context, title,
                        versionData.getDesc(), "立即更新", new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                try {
                                    Uri uri = Uri.parse(versionData.getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    ToastUtil.getInstance().showToast("获取下载路径失败");
                                }
                            }
                        });
                break;
        }
    }
}
