/*
 * Key listener on MainActivity's WebView that turns back presses into web history navigation.
 */
package com.weldelia.businesstravel;

import android.view.KeyEvent;
import android.view.View;

class WebBackKeyListener implements View.OnKeyListener {

    final MainActivity activity;

    WebBackKeyListener (MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 按下返回键时后退，直到webview没有上一页
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK
                && activity.webView.canGoBack()) {
            activity.webView.goBack();


            return true; // 已处理
        }
        // Events it does not consume, including back with no earlier page, go on to
        // MainActivity.onKeyDown and its double-press exit.
        return false;
    }


}
