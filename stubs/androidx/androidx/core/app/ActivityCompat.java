/*
 * Stand-in for androidx.core's ActivityCompat, which no registry here serves: the called members
 * only, each handing on to the Activity's own platform call.
 */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Androidx's version rejects empty names and works below API 23; this one doesn't.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
