/*
 * Stand-in for androidx.core's ContextCompat, which no registry here serves: the called member
 * only, handing on to the Context's own platform permission check.
 */
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
