/*
 * Robolectric tests of MainActivity's WebView front end: the loading dialog around the first load,
 * the offline path, links, redirects and resubmitted forms, and Back moving through history before
 * a two-press exit. They reach into the activity's webView and loadingDialog fields and call the
 * WebViewClient callbacks themselves, because Robolectric's WebView loads and renders nothing.
 */
package com.weldelia.businesstravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * No server setting is stored in these tests, and the activity is expected to load this
     * address.
     */
    private static final String PORTAL = "http://m.travel-portal.example";

    private static MainActivity startMain() {
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Back, down and up, to an activity or a dialog. */
    private static void pressBack(Window.Callback target) {
        // Both halves are sent because Activity and Dialog act on Back at key up after tracking
        // the down; a lone down event would do nothing there.
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void onlineTheLoadingDialogShowsUntilThePortalHasLoaded() {
        MainActivity activity = startMain();
        assertEquals(PORTAL, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.loadingDialog.isShowing());

        // The dialog survives Back, so it cannot be dismissed while the page loads.
        pressBack(activity.loadingDialog);
        assertTrue(activity.loadingDialog.isShowing());

        // Finishing the page is what closes the dialog.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, PORTAL);
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void offlineToastsLoadsNothingAndClosesTheLoadingDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Must come before startMain, because the connectivity check runs while the activity is
        // created.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = startMain();
        assertEquals("网络异常！请连接网络", ShadowToast.getTextOfLatestToast());
        // null means loadUrl was never called.
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void linksAndResubmittedFormsStayInTheWebView() {
        MainActivity activity = startMain();
        WebView webView = activity.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // a tapped link: the WebView itself goes on to it
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, PORTAL + "/a"));
        assertFalse(client.shouldOverrideUrlLoading(webView, PORTAL + "/a"));
        // a redirect, with no hit: the client loads it into the same view
        shadowOf(webView).setHitTestResult(null);
        assertTrue(client.shouldOverrideUrlLoading(webView, PORTAL + "/b"));
        assertEquals(PORTAL + "/b", shadowOf(webView).getLastLoadedUrl());

        List<Integer> answers = new ArrayList<>();
        // The handler records each delivered message's what, so the list shows which of the two
        // messages the client sent.
        Handler handler = new Handler(Looper.getMainLooper(), message -> answers.add(message.what));
        // what 0 is the don't-resend message and what 1 the resend message.
        client.onFormResubmission(webView, Message.obtain(handler, 0), Message.obtain(handler, 1));
        // Sent messages wait in the paused main looper until idle() delivers them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), answers);
    }

    @Test
    public void backGoesBackInTheHistoryElseLeavesOnASecondPressWithinTwoSeconds() {
        MainActivity activity = startMain();
        // The page is finished first so the loading dialog is closed, as in a loaded portal.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, PORTAL);
        // On a device the focused WebView hands Back to its key listener first; Robolectric's WebView
        // takes no focus and dispatches no keys, so the test does that hand-over.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.getField(activity.webView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(activity.webView).setCanGoBack(true);
        // With history present, the listener consumes Back and calls goBack once.
        assertTrue(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());

        shadowOf(activity.webView).setCanGoBack(false);
        // Without history it returns false, leaving Back to the activity.
        assertFalse(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, back));

        // The clock does not advance between the two presses, so the second lands inside the
        // two-second window.
        pressBack(activity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
