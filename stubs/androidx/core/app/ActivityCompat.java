/*
 * Stand-in for AndroidX Core's ActivityCompat, which Maven Central does not serve: hands the
 * permission request to the framework Activity.
 */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the framework directly, without the fallback AndroidX has for devices below API
        // 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
