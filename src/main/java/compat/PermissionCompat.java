/*
 * Forwards to Activity.requestPermissions, which exists from API 23. The answer arrives in the
 * activity's onRequestPermissionsResult with the same requestCode.
 */
package compat;

import android.app.Activity;

/**
 * Runtime permission request (ActivityCompat.requestPermissions).
 */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
