/*
 * Robolectric tests of the permission request the splash screen makes on start. Each test gets a
 * fresh PortalServer with the "server" setting pointing at it and coarse location already granted,
 * and takes the splash only to resume. Results are delivered by calling onRequestPermissionsResult
 * directly, and the refusal dialog is then driven through its buttons.
 */
package com.weldelia.businesstravel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.weldelia.businesstravel.util.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import portal.PortalServer;

/** The permission part of the launcher activity, which is a PermissionActivity. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PortalServer portal;
    private SplashActivity splash;

    @Before
    public void resumeSplash() throws Exception {
        portal = new PortalServer();
        // A live portal lets the splash's server check pass, so its failure dialog does not
        // appear.
        new PreferenceHelper(app).getPreferences().edit().putString("server", portal.url()).commit();
        // Granted in advance, this permission must be left out of the request, which the array
        // check below relies on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
    }

    @After
    public void stopPortal() {
        // Closing frees the port; each test starts its own server in the method above.
        portal.close();
    }

    @Test
    public void missingPermissionsAreAskedForAndARefusalOffersSettingsOrLeaving() {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // assertArrayEquals compares element by element, so the order of the request matters too.
        assertArrayEquals(new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
        }, request.requestedPermissions);

        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // With all four granted, no dialog is shown.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {granted, granted, granted, granted});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // One denial among four grants is enough for the refusal dialog.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {granted, denied, granted, granted});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("权限丢失", shadowOf(dialog).getTitle().toString());

        shadowOf(Looper.getMainLooper()).idle(); // the splash goes on behind the dialog
        // Clearing drops any screen the splash already started, so the next intent read is the one
        // the positive button opens.
        shadowOf(app).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens this app's details page in system settings, named by a
        // package: URI.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // The negative button finishes the splash.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backLeaves() {
        // Only key down is sent and it already finishes the activity, so Back is acted on at key
        // down here.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
    }
}
