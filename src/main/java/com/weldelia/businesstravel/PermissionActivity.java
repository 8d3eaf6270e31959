/*
 * Base activity that asks for location, storage and phone state permissions whenever it resumes.
 * onResume collects the permissions that still need asking and requests them with request code 0.
 * onRequestPermissionsResult checks the answers, and on any denial shows a non-cancelable dialog
 * whose buttons either finish the activity or open the app's settings screen. After a denial the
 * permissionsGranted flag stays false, so later resumes of this instance do not ask again.
 * SplashActivity inherits this flow.
 */
package com.weldelia.businesstravel;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态获取权限
 */
public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {


    protected String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Starts true so the first resume requests; it only ever changes to false.
     */
    private boolean permissionsGranted = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionsGranted)
            requestMissingPermissions(permissions);
    }

    /**
     * 请求权限
     */
    private void requestMissingPermissions(String... permissions) {
        List<String> ungrantedPermission = findUngrantedPermissions(permissions);
        // findUngrantedPermissions never returns null, and an empty list means nothing is
        // requested.
        if (ungrantedPermission != null && ungrantedPermission.size() > 0) {
            ActivityCompat.requestPermissions(this, ungrantedPermission.toArray(new String[ungrantedPermission.size()]), 0);

        }


    }

    /**
     * 寻找未被允许的权限
     */
    private List<String> findUngrantedPermissions(String[] permissions) {
        List<String> lstPermission = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is also listed when the system reports that a rationale should be
            // shown, not only when it is ungranted.
            if ((ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) || (ActivityCompat.shouldShowRequestPermissionRationale(this, perm))) {
                lstPermission.add(perm);
            }
        }
        return lstPermission;

    }


    /**
     * 判断是否所有的权限都被允许,部分被禁
     */
    private boolean allGranted(int[] grantResults) {
        // An empty results array counts as all granted.
        for (int grantResult : grantResults) {
            if (PackageManager.PERMISSION_GRANTED != grantResult) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限结果回调反馈
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 0 matches the request code passed in requestMissingPermissions.
        if (requestCode == 0) {
            if (!allGranted(grantResults)) {
                this.showPermissionDeniedDialog();
                // Clearing the flag keeps onResume from requesting again, for example when the
                // user returns from the settings screen.
                permissionsGranted = false;
            }
        }
    }

    /**
     * 显示权限被禁提示框
     */
    private void showPermissionDeniedDialog() {
        // The dialog cannot be closed by back or an outside tap, so one of its two buttons must be
        // chosen.
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).
                setTitle("权限丢失").
                setMessage("获取权限").
                setNegativeButton("取消", new FinishOnClickListener(this)).
                setPositiveButton("设置", new OpenSettingsClickListener(this)).
                setCancelable(false).
                create();
        mAlertDialog.show();
    }

    /**
     * 打开当前应用详细设置界面，应用信息
     */
    final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme with this app's package name selects its own details page.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes this activity, whatever the request or dialog state.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 如果是返回键

            this.finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
