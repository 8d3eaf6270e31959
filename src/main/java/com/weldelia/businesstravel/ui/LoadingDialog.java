/*
 * Shows the dialog_loading layout in a Dialog with the customDialogStyle theme and intercepts the
 * back key. Instead of ignoring the press, it reports it to an optional BackPressListener.
 * setCallback can be called any time before the key arrives.
 */
package com.weldelia.businesstravel.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.weldelia.businesstravel.R;

/*******************************************************************************
 * 文件名：LoadingDialog.java
 *******************************************************************************/
public class LoadingDialog extends Dialog
{
    private BackPressListener callback;

    private String message = "";

    public LoadingDialog(Context context)
    {
        super(context, R.style.customDialogStyle);
    }
    public void setCallback(BackPressListener callback)
    {
        this.callback = callback;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        // Back is claimed on key-down and tracked so the matching key-up is delivered to this
        // dialog; all other keys return false and fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            handled = true;
            event.startTracking();
            // With no callback set, the back press is still claimed.
            if (callback != null)
            {
                callback.onBackPressed();
            }
        }
        return handled;
    }
}
