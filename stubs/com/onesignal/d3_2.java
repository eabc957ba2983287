// Stand-in for com.onesignal.d3_2, an R8-merged class of static helpers (Room DBUtil, SafeParcelWriter,
// device checks, coroutine dispatcher factory, a Crashlytics logger).
package com.onesignal;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class d3_2 {
    public static final d3_2 u = new d3_2();

    // Installers of the approved store.
    private static final List<String> STORE_INSTALLERS = Arrays.asList("com.android.vending", "com.google.android.feedback");

    // Places where a su binary or its manager app lives on a rooted device.
    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    /** DBUtil.query: runs the query on the database and returns its cursor (no copy is made). */
    public static Cursor H(c4.p_2 db, c4.r_2 query, boolean maybeCopy) {
        // In this stub maybeCopy is ignored, unlike Room's DBUtil.query, which may copy a windowed
        // cursor into memory and close the original when maybeCopy is true.
        return db.query(query);
    }

    /** The executor as a coroutine dispatcher. */
    public static CoroutineDispatcher n(Executor executor) {
        return ExecutorsKt.from(executor);
    }

    /** The list of bundles stored under key, empty when there is none. */
    public static ArrayList<Bundle> o(Bundle bundle, String key) {
        ArrayList<Bundle> list = bundle.getParcelableArrayList(key);
        return list != null ? list : new ArrayList<>();
    }

    /** True on an emulator, judged by the build's identity. */
    public static boolean w() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /** True on a rooted device: a test-keys build or a su binary on the file system. */
    public static boolean x() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** True when the app was installed from the approved store. */
    public static boolean y(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null && STORE_INSTALLERS.contains(installer);
    }

    // SafeParcelWriter.beginObjectHeader: writes the header with a size to fill in later and
    // returns where the data starts.
    public static int g0(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // SafeParcelWriter.finishObjectHeader / finishVariableData: writes the data size before start.
    public static void h0(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    // SafeParcelWriter.writeBundle: a null bundle writes nothing.
    public static void V(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int start = g0(parcel, id);
        parcel.writeBundle(bundle);
        h0(parcel, start);
    }

    // Logger.d
    public void e(String message) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    // Logger.w
    public void S(String message, Throwable error) {
        // This stub logs a warning only when the tag is loggable, unlike the Crashlytics Logger,
        // which also logs any level at or above its own level (INFO by default) and so always logs
        // warnings.
        if (Log.isLoggable("FirebaseCrashlytics", Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, error);
        }
    }
}
