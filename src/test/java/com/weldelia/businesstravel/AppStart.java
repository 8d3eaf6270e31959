/*
 * Follows the app from its launcher intent screen by screen: each activity is built through
 * resume, has any permission request granted, is made visible, drawn to a PNG and given ten
 * simulated seconds, and the next intent the app started becomes the following screen. Native
 * graphics mode is what makes the drawn pixels real.
 */
package com.weldelia.businesstravel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.weldelia.businesstravel.util.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import portal.PortalServer;

/**
 * The start, not part of the test run: {@code mvn -q test -Dtest=AppStart}. Robolectric is the
 * host: it opens the manifest's launcher activity on a fresh install, with the portal stand-in
 * running and the "server" setting pointed at it, allows the permissions asked for (the user's only
 * part), lets time run and opens each activity that the app starts until the app rests, printing
 * each screen and writing a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File screens = new File("target/screens");
        // mkdirs returns false when the folder already exists, and that result is ignored.
        screens.mkdirs();
        try (PortalServer portal = new PortalServer()) {
            // commit writes synchronously, so the setting is in place before the first activity
            // reads preferences.
            new PreferenceHelper(app).getPreferences().edit().putString("server", portal.url()).commit();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The loop ends once the app starts no further activity, since getNextStartedActivity
            // then gives null.
            for (int screen = 1; intent != null; screen++) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
                allowPermissions(app, controller.get());
                // visible() attaches the window so the decor view is laid out; a width or height
                // of 0 would make Bitmap.createBitmap throw.
                Activity activity = controller.visible().get();
                // Files are named like "1-SplashActivity.png", numbered in the order the screens
                // appear.
                File png = new File(screens, screen + "-" + type.getSimpleName() + ".png");
                save(activity.getWindow().getDecorView(), png);
                System.out.println("screen " + screen + ": " + type.getSimpleName() + " -> " + png);
                // Ten seconds of main-looper time run delayed work such as the splash fade;
                // anything scheduled later is not waited for.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                // This takes and removes the oldest started intent, so if a screen starts several
                // activities only the first is followed.
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    /**
     * Does nothing when the activity asked for no permissions; otherwise answers the latest
     * request as a user allowing every permission.
     */
    private static void allowPermissions(Application app, Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // Discarding this intent keeps the loop from treating the permission screen as the
            // app's next screen.
            shadowOf(app).getNextStartedActivity(); // the system's permission screen, answered here
            // Granting in the shadow package manager makes later permission checks agree with the
            // results delivered below.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    private static void save(View root, File png) throws Exception {
        // The bitmap matches the decor view's size; ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
