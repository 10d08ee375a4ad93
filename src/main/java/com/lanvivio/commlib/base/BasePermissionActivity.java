/*
 * Asks the system for runtime permissions and reports the outcome to one PermissionListener held
 * by the activity. requestRuntimePermission drops permissions already granted, then either answers
 * at once or starts a system request. onRequestPermissionsResult later collects the refused
 * permissions and calls the same listener. Only one request is tracked at a time, because each new
 * call replaces the stored listener.
 */
package com.lanvivio.commlib.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 运行时权限申请
 */
public class BasePermissionActivity extends AppCompatActivity {
    /**
     * Fixed request code; any result carrying a different code belongs to another request and is
     * ignored.
     */
    private static final int REQUEST_PERMISSION = 0x100;
    private PermissionListener mListener;

    public interface PermissionListener {
        void onGranted();

        void onDenied(List<String> deniedPermission);
    }

    /**
     * 都已授权时立即 onGranted，否则向系统申请还没授权的那些
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // Stored before the check so that the result callback can reach it; it is kept after the
        // answer arrives.
        mListener = listener;
        List<String> needs = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needs.add(permission);
            }
        }
        // An empty input array also ends here and is granted at once.
        if (needs.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, needs.toArray(new String[0]), REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || mListener == null) return;
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are parallel arrays, so index i names the permission behind
        // each result; e.g. results {GRANTED, DENIED} for {CAMERA, AUDIO} give denied = [AUDIO].
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            mListener.onGranted();
        } else {
            mListener.onDenied(denied);
        }
    }
}
