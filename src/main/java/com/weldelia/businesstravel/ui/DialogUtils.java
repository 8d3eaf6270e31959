/*
 * Fills a caller-supplied Dialog with an inflated title, content and confirm/cancel layout, then
 * shows it as non-cancelable at five sixths of the screen width. showConfirmDialog only forwards
 * to buildConfirmDialog. That method sets the texts and button listeners, installs the view in the
 * dialog's window and finally calls adjustDialogWidth. adjustDialogWidth shows the dialog before
 * it sets the window's layout size.
 */
package com.weldelia.businesstravel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.weldelia.businesstravel.R;
import com.weldelia.businesstravel.util.StringUtils;

public class DialogUtils
{
    /**
     * 设置一个简单的对话框，包括标题、文本内容、确认按钮、取消按钮等元素
     *
     * @param context 上下文
     * @param dialog 弹出对话框
     * @param title 标题
     * @param content 文本内容
     * @param confirmText 确认按钮文本
     * @param onClickListener 按钮点击事件
     */
    public static void showConfirmDialog(Context context, Dialog dialog, String title, String content, String confirmText, View.OnClickListener onClickListener,
        View.OnClickListener cancelClickListener)
    {
        buildConfirmDialog(context, dialog, title, content, confirmText, onClickListener, cancelClickListener);
    }

    private static void buildConfirmDialog(Context context, Dialog dialog, String title, String content, String confirmText, View.OnClickListener onClickListener,
        View.OnClickListener cancelClickListener)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_application_orders, null);
        ((TextView)view.findViewById(R.id.title_tv)).setText(title);
        ((TextView)view.findViewById(R.id.content_tv)).setText(content);

        Button confirmBtn = view.findViewById(R.id.btn_confirm);
        // An empty confirmText leaves the label from the layout in place instead of blanking the
        // button.
        if (!StringUtils.isEmpty(confirmText))
        {
            confirmBtn.setText(confirmText);
        }
        confirmBtn.setOnClickListener(onClickListener);
        // Neither button dismisses the dialog on its own, so each listener must dismiss it if that
        // is wanted.
        Button cancelBtn = view.findViewById(R.id.btn_cancle);
        cancelBtn.setOnClickListener(cancelClickListener);

        //将自定义的view设置到对话框窗口中
        final Window window = dialog.getWindow();
        // Setting the content on the window replaces whatever content the dialog held before.
        window.setContentView(view);

        adjustDialogWidth(context, dialog);
    }

    private static void adjustDialogWidth(Context context, Dialog dialog)
    {
        //对话框不可取消，显示后将宽度设为屏幕宽度的5/6
        dialog.setCancelable(false);
        // Showing only when not already visible lets the same Dialog be refilled and reused while
        // it is on screen.
        if (!dialog.isShowing())
        {
            dialog.show();
        }

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a display 1080 pixels wide gives 1080 * 5 / 6 = 900 pixels; integer division
        // drops any remainder, and the height wraps the content.
        int width = dm.widthPixels * 5 / 6;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
