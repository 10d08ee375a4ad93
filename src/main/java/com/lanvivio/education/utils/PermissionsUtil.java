/*
 * Checks which of the given permissions ContextCompat reports as not granted and picks one of
 * three outcomes from that and from whether askedActivity holds the calling activity.
 * askedActivity is cleared on both final outcomes, so the next check from any activity starts
 * fresh.
 */
package com.lanvivio.education.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查并申请权限。缺的权限以请求码 1009 申请，页面在 onRequestPermissionsResult 里再调一次
 * checkPermissions：这时仍缺就回调 forbidPermissions，不再重复申请。
 */
public class PermissionsUtil {
    public static final int REQUEST_CODE = 1009;

    /**
     * Lazily created by getInstance and shared by every caller, so askedActivity is one slot for
     * all activities.
     */
    private static PermissionsUtil permissionsUtil;
    //已经申请过、正等再次检查的页面
    private Activity askedActivity;

    public static PermissionsUtil getInstance() {
        if (permissionsUtil == null) {
            permissionsUtil = new PermissionsUtil();
        }
        return permissionsUtil;
    }

    public void checkPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also lands here and passes at once.
        if (missing.isEmpty()) {
            askedActivity = null;
            result.passPermissions();
        } else if (askedActivity == activity) {
            askedActivity = null;
            result.forbidPermissions();
        } else {
            askedActivity = activity;
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public interface IPermissionsResult {
        void passPermissions();

        void forbidPermissions();
    }
}
