/*
 * Builds non-cancelable AlertDialogs from custom layouts and keeps them in a static stack.
 * currentDialog is the top dialog, and earlierDialogs holds the dialogs that were still showing
 * when a newer one opened. Every show method first pushes a still-visible current dialog, then
 * creates, shows and fills the new one. dismiss cancels the top dialog and pops the previous one
 * back into currentDialog. A dialog already closed some other way is not pushed, because
 * keepShowingDialog checks isShowing first.
 */
package com.galvino.hardhittercharge.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * UI 弹框类
 */
public final class DialogUtils {
    /**
     * The dialog that dismiss() cancels next. It is null when none has been opened or when the
     * stack has been emptied.
     */
    private static AlertDialog currentDialog;

    /**
     * Dialogs that were still showing when a newer one opened, newest last.
     */
    private static final List<AlertDialog> earlierDialogs = new ArrayList<>();

    /**
     * Cancels the current dialog and goes back to the one shown before it; with none shown, does
     * nothing.
     */
    public static void dismiss() {
        if (currentDialog != null) {
            currentDialog.cancel();
            // Popping from the end restores the most recently covered dialog. If that dialog was
            // closed elsewhere in the meantime, it still becomes current.
            currentDialog = earlierDialogs.isEmpty() ? null : earlierDialogs.remove(earlierDialogs.size() - 1);
        }
    }

    /**
     * Has the same effect as dismiss().
     */
    public static void dismissDialog() {
        dismiss();
    }

    /**
     * Only a dialog still on screen is pushed, so one that a listener cancelled directly is not
     * brought back as current by a later dismiss().
     */
    private static void keepShowingDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            earlierDialogs.add(currentDialog);
        }
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The width is in
     * physical pixels of the default display.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);

        return metric.widthPixels;
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String info,
                                                String confirmName, View.OnClickListener comfirmListener){
        return showConfirmDialogWithGravity(context,title,info,confirmName,comfirmListener, Gravity.CENTER);
    }

    public static AlertDialog showConfirmDialogWithGravity(Context context, String title, String info,
                                                           String confirmName, View.OnClickListener comfirmListener,int gravity){
        // A dialog that is still showing stays open underneath, and dismiss() returns to it after
        // this one.
        keepShowingDialog();
        currentDialog = new AlertDialog.Builder(context).create();
        // With setCancelable(false), the back key and taps outside do nothing, so only a button
        // listener can close the dialog.
        currentDialog.setCancelable(false);
        // The dialog installs its own content when first shown, so the custom layout is applied to
        // the window after show().
        currentDialog.show();

        final Window window = currentDialog.getWindow();
        window.setContentView(R.layout.base_confirm_dialog);

        TextView tvTitle = window.findViewById(R.id.title);
        tvTitle.setText(title);
        TextView tvInfo = window.findViewById(R.id.info);
        tvInfo.setMovementMethod(ScrollingMovementMethod.getInstance());// 确保文本可以滚动
        tvInfo.setText(info);
        //设置文本对齐方式
        tvInfo.setGravity(gravity);

        //设置Dialog宽度
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        int width = getScreenWidth(context);
        // Uses 85% of the screen width, so a 1080 px screen gives 918 px.
        lp.width = (int) (0.85 * width); // 宽度设置为屏幕的0.85
        window.setAttributes(lp);

        //设置Dialog按钮
        TextView comfirmButton = window.findViewById(R.id.comfirm_btn);
        comfirmButton.setText(confirmName);
        comfirmButton.setOnClickListener(comfirmListener);
        return currentDialog;
    }


    public static AlertDialog showConfirmDialog(Context context, String title, String content,
                                                String cancelName, String confirmName,
                                                View.OnClickListener cancelListener, View.OnClickListener comfirmListener){
        return showAlertDialog(context,title,content,cancelName,confirmName,cancelListener,comfirmListener);
    }

    public static AlertDialog showAlertDialog(Context context, String title, String content,
                                       String cancelName, String confirmName,
                                       View.OnClickListener cancelListener, View.OnClickListener comfirmListener){
        return showAlertDialogWithGravity(context,title,content,cancelName,confirmName,cancelListener,comfirmListener,Gravity.CENTER);
    }

    /**
     * 显示弹框
     * @param title 标题
     * @param content 内容
     */
    public static AlertDialog showAlertDialogWithGravity(Context context, String title, String content,
                                              String cancelName, String confirmName,
                                              View.OnClickListener cancelListener, View.OnClickListener comfirmListener,int gravity){
        keepShowingDialog();
        currentDialog = new AlertDialog.Builder(context).create();
        currentDialog.setCancelable(false);
        currentDialog.show();
        final Window window = currentDialog.getWindow();

        //设置Dialog宽度
        android.view.WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        int width = getScreenWidth(context);
        // This variant takes the full screen width and clears the window background, so the layout
        // itself draws the visible card.
        lp.width = width;

        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(lp);

        window.setContentView(R.layout.base_alert_item);

        TextView tvTitle = window.findViewById(R.id.alert_title);
        tvTitle.setText(title);

        TextView tvContent = window.findViewById(R.id.alert_content);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());// 确保文本可以滚动
        tvContent.setText(content);
        tvContent.setGravity(gravity);

        // Neither button closes the dialog by itself, because each only runs its listener. A
        // listener must call dismiss() if the dialog should go away.
        TextView cancelButton = window.findViewById(R.id.cancel_btn);
        cancelButton.setText(cancelName);
        cancelButton.setOnClickListener(cancelListener);

        TextView comfirmButton = window.findViewById(R.id.comfirm_btn);
        comfirmButton.setText(confirmName);
        comfirmButton.setOnClickListener(comfirmListener);

        return currentDialog;
    }

}
