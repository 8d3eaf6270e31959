/*
 * Web client for MainActivity that keeps link navigation inside the WebView. It closes the
 * activity's loading dialog when a page finishes and always resends form data on resubmission.
 */
package com.weldelia.businesstravel;

import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MainWebViewClient extends WebViewClient {

    final MainActivity activity;

    MainWebViewClient (MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean res = true;
        // 取得内容信息区域点击特定对象后相关信息
        WebView.HitTestResult result = view.getHitTestResult();

        // The view loads the URL itself, and true is returned, only when the URL is non-empty and
        // no hit test result is available. Otherwise the default decision of WebViewClient
        // applies.
        if (!(TextUtils.isEmpty(url)) && (result == null)) {
            view.loadUrl(url); // 使用当前的view窗口加载新的url
        } else {
            res = super.shouldOverrideUrlLoading(view, url);
        }
        return res;

    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // 关闭加载进度对话框
        activity.loadingDialog.dismiss();
        super.onPageFinished(view, url);
    }


    /* 重新提交 */
    @Override
    public void onFormResubmission(WebView view, Message dontResend,
                                   Message resend) {

        // Resends the form data without asking the user.
        resend.sendToTarget();

    }
}
