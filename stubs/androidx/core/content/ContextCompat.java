/*
 * Stand-in for AndroidX Core's ContextCompat, which Maven Central does not serve: asks the
 * framework Context.
 */
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // Needs API 23's Context.checkSelfPermission; AndroidX checks by process and user id
        // instead.
        return context.checkSelfPermission(permission);
    }
}
