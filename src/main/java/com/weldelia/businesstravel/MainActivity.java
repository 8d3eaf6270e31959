/*
 * Shows the app's web content in a WebView with JavaScript and DOM storage enabled. onCreate shows
 * a non-cancelable loading dialog. MainWebViewClient dismisses it when a page finishes, or
 * onCreate dismisses it at once when no network is available. Back presses go first to
 * WebBackKeyListener, which steps back through web history. They reach onKeyDown only when there
 * is no earlier page, and there two presses within two seconds are needed to exit.
 */
package com.weldelia.businesstravel;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.weldelia.businesstravel.ui.LoadingDialog;
import com.weldelia.businesstravel.util.NetworkUtils;

public class MainActivity extends Activity {

    WebView webView;
    LoadingDialog loadingDialog;
    private String homeUrl = "http://m.travel-portal.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main); // 设置布局
        loadingDialog = new LoadingDialog(this);
        // Non-cancelable, so the user cannot close the dialog before a page finishes or the
        // network check fails.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        webView = this.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();


        webSettings.setJavaScriptEnabled(true); // 启用JavaScript

        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络异常！请连接网络", Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
        } else {

            webView.loadUrl(homeUrl);
        }

        webView.setWebViewClient(new MainWebViewClient(this));

        // 监听后退
        webView.setOnKeyListener(new WebBackKeyListener(this));

    }

    /**
     * Starts at 0, so the first back press always shows the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis(); // 记录这次按下的时间
            long diff = now - lastBackPressTime; // 计算时间差，判断本次按键是否为连续按键（两秒内）
            // Example: a press at time 10000 with the previous one at 0 gives 10000, so it only
            // shows the hint. A second press at 11500 gives 1500 and finishes the activity.
            if (diff > 2000) {
                // 如果两次按下的时间差大于两秒，则不退出，且将刚才按下的时间赋值给lastBackPressTime
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = now;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
