/*
 * Robolectric tests of the splash screen's three outcomes: the fade leads to the guide on first
 * launch and to MainActivity afterwards, a missing network offers retry or exit, and an
 * unreachable server offers retry or stay. Every test gets its own PortalServer and all manifest
 * permissions granted, so only the check under test can stop the splash. Retries go through the
 * dialog's confirm button, which recreates the activity and runs the checks again.
 */
package com.weldelia.businesstravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.weldelia.businesstravel.util.PreferenceHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PortalServer portal;

    @Before
    public void startPortal() throws Exception {
        portal = new PortalServer();
        setServer(portal.url());
        // Granting every permission the manifest asks for keeps any permission request or refusal
        // dialog out of the way.
        String[] all = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(all);
    }

    @After
    public void stopPortal() {
        portal.close();
    }

    private void setServer(String url) {
        new PreferenceHelper(app).getPreferences().edit().putString("server", url).commit();
    }

    private SplashActivity startSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Lets the fade run out and returns the class name of the screen the app opened. */
    private String nextScreen() {
        // Three seconds of main-looper time let the fade end and the posted jump run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // If nothing was started this throws NullPointerException, which fails the test.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startOpensTheGuideOnFirstLaunchAndThePortalAfterwards() {
        SplashActivity splash = startSplash();
        // No "First" entry has been stored yet, and the splash opens WelComeActivity.
        assertEquals(WelComeActivity.class.getName(), nextScreen());
        // The splash finishes itself and leaves with the fade_in enter transition.
        assertTrue(splash.isFinishing());
        assertEquals(R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());

        // Storing "First" as false is what sends the next splash straight to MainActivity.
        new PreferenceHelper(app).getPreferences().edit().putBoolean("First", false).commit();
        startSplash();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void networkDownAsksThenRetriesOrLeaves() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before the retry.
        NetworkInfo network = manager.getActiveNetworkInfo();
        ShadowConnectivityManager connectivity = shadowOf(manager);
        connectivity.setActiveNetworkInfo(null);

        SplashActivity splash = startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.network_title), text(dialog, R.id.title_tv));
        assertEquals(app.getString(R.string.network_msg), text(dialog, R.id.content_tv));
        // btn_cancle is the layout's id as spelled; on the network dialog it closes the dialog and
        // finishes the splash.
        dialog.findViewById(R.id.btn_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());

        startSplash();
        dialog = ShadowDialog.getLatestDialog();
        // The network returns before confirm, so the recreated splash passes its check.
        connectivity.setActiveNetworkInfo(network);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        // This test stored no "First" entry, so the guide opens.
        assertEquals(WelComeActivity.class.getName(), nextScreen());
    }

    @Test
    public void serverDownAsksThenRetriesOrStays() throws Exception {
        // The url ends in "/", so the path becomes /missing, which PortalServer answers with 404;
        // the check fails although the server runs.
        setServer(portal.url() + "missing");
        SplashActivity splash = startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Unlike the network dialog, cancel here only closes the dialog and the splash stays.
        dialog.findViewById(R.id.btn_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(splash.isFinishing());

        // Closing the portal but keeping its address gives a refused connection instead of a 404.
        portal.close();
        setServer(portal.url());
        startSplash();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A new server gets a new free port, so the setting is updated before confirm makes the
        // splash check again.
        portal = new PortalServer();
        setServer(portal.url());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(WelComeActivity.class.getName(), nextScreen());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
