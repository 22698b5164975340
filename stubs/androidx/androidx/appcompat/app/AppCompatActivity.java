/*
 * Stand-in for androidx.appcompat's AppCompatActivity, which no registry here serves: a plain
 * platform Activity, so that screens written against AppCompat run on the platform's own classes.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike AppCompat's, which extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
