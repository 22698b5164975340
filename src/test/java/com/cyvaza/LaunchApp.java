/*
 * Resolves the launcher activity from the manifest, starts it with Robolectric through create,
 * start and resume, and prints the screen's name, the cyvaza.base_url property and a tree of the
 * visible text views.
 */
package com.cyvaza;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the README's start command. Opens the manifest's launcher screen under Robolectric,
 * as the host would, and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cyvaza");
        // The class comes from the manifest, so whichever screen is marked as launcher is run;
        // asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Prints null when the property is unset, in which case the app uses Constants.base_url.
        System.out.println("Screen " + screen.getSimpleName() + ", backend " + System.getProperty("cyvaza.base_url"));
        print(activity.findViewById(android.R.id.content), "");
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE is skipped together with all its
     * children. Each TextView, including buttons and edit fields, prints its class, its text and
     * any hint, indented two spaces per level.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " [" + text.getText() + "]"
                    + (text.getHint() != null ? " hint: " + text.getHint() : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
