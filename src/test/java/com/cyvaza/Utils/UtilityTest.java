/*
 * Robolectric tests of Utility's static helpers: the network check, the location permission check
 * with its rationale dialog, the multipart image part, and the SweetAlert dialogs. Each test gets
 * a plain Activity built by setupActivity, so permission requests and dialogs attach to it and are
 * read back through Robolectric shadows.
 */
package com.cyvaza.Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import cn.pedant.SweetAlert.R;
import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.MultipartBody;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * JUnit makes a new test instance per method, so each test starts with a fresh activity with
     * no permission requested and no dialog shown.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void checkForInternetFollowsConnectedNetworks() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric starts with a connected mobile network, and marking that network
        // DISCONNECTED turns the result false.
        assertTrue(Utility.checkForInternet(context));
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        assertFalse(Utility.checkForInternet(context));
    }

    @Test
    public void locationPermissionGrantedOrRequestedWithCode99() {
        // Without a grant or a rationale flag, the check returns false and requests fine location
        // at once with code 99.
        assertFalse(Utility.checkLocationPermission(activity));
        assertRequested();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        assertTrue(Utility.checkLocationPermission(activity));
    }

    @Test
    public void locationRationaleDialogAsksOnItsPositiveButton() {
        // With the rationale flag set, the check returns false and shows an AlertDialog titled
        // "Permission necessary", requesting nothing until its positive button is pressed.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, true);
        assertFalse(Utility.checkLocationPermission(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission necessary", shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a message on the main looper, so the looper
        // is drained before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertRequested();
    }

    /**
     * The last request must carry code 99 and exactly the fine-location permission.
     */
    private void assertRequested() {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(99, request.requestCode);
        assertArrayEquals(new String[]{LOCATION}, request.requestedPermissions);
    }

    @Test
    public void imagePartNamesKeyAndFileAsPng() throws Exception {
        // A three-byte temp file: the part takes the key as its form name and the file's own name
        // as filename, is typed image/png, and carries the bytes unchanged.
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        MultipartBody.Part part = Utility.getRetroRequestImage("image", file);

        assertEquals("form-data; name=\"image\"; filename=\"" + file.getName() + "\"",
                part.headers().get("Content-Disposition"));
        assertEquals("image/png", part.body().contentType().toString());
        Buffer body = new Buffer();
        part.body().writeTo(body);
        assertArrayEquals(new byte[]{1, 2, 3}, body.readByteArray());
        // A null file gives a null part rather than an exception.
        assertNull(Utility.getRetroRequestImage("image", null));
    }

    @Test
    public void sweetDialogShowsTitleAndMessageOnlyWithAContext() {
        // With a null context nothing is shown and nothing throws; the third argument is null in
        // both calls.
        Utility.sweetDialogShow(null, SweetAlertDialog.NORMAL_TYPE, null, "Title", "Message");
        assertNull(ShadowDialog.getLatestDialog());

        Utility.sweetDialogShow(activity, SweetAlertDialog.NORMAL_TYPE, null, "Title", "Message");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetAlertDialog && dialog.isShowing());
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
    }

    @Test
    public void warningDialogShowsOnlyWhenAskedAndItsButtonDismisses() {
        // A false flag shows nothing, even with a message given.
        Utility.showWarningDialog(activity, false, "Careful");
        assertNull(ShadowDialog.getLatestDialog());

        Utility.showWarningDialog(activity, true, "Careful");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Careful", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        dialog.findViewById(R.id.confirm_button).performClick();
        // The dialog closes only after its closing animation, so the looper clock is advanced two
        // seconds before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
    }
}
