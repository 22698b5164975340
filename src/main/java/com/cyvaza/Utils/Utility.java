/*
 * Static helpers shared by screens: a network check, a runtime location-permission request, an
 * image part for multipart uploads, and SweetAlert dialogs. Nothing here keeps state between
 * calls. The permission helper casts its context to Activity, so it must be called with one, and
 * the answer reaches that activity's permission callback under MY_PERMISSIONS_REQUEST_LOCATION.
 * The warning dialog is built on the general dialog helper, so it too silently does nothing for a
 * null context.
 */
package com.cyvaza.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Utility {

    private static SweetAlertDialog pDialog;
    /**
     * Request code 99 is passed to requestPermissions so the activity's result callback can tell
     * this request apart from others.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Returns true at the first network that reports CONNECTED. It returns false when the service
     * is missing, when no network is connected, or on any exception; for example, a null context
     * throws inside the try and yields false.
     */
    public static boolean checkForInternet(Context context) {

        // register activity with the connectivity manager service
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);


            if (connectivityManager == null) {
                return false;
            }

            // if wi fi is connected or mobile - return true
            NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    public static boolean checkLocationPermission(final Context context) {
        // Below API 23 permissions are granted at install time, so the check is skipped and true
        // is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // If the system says a reason should be shown, the request is made only after the
                // user taps the positive button. Cancelling the dialog means no request is made at
                // all.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("Location permission is necessary");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_LOCATION);
                        }
                    });
                    builder.create().show();
                } else {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            MY_PERMISSIONS_REQUEST_LOCATION);
                }
                // Both branches return false at once because the grant arrives later and
                // asynchronously; false here means "asked" or "still waiting", not "refused".
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Returns null when file is null, so callers must handle that. The part is always labelled
     * image/png, whatever the file holds, and uses the file's own name under the form key pakey.
     */
    public static MultipartBody.Part getRetroRequestImage(String pakey, File file) {
        MultipartBody.Part body = null;
        if (file != null) {
            RequestBody rbImage =
                    RequestBody.create(MediaType.parse("image/png"), file);
            body = MultipartBody.Part.createFormData(pakey, file.getName(),
                    rbImage);
        }
        return body;
    }

    public static void sweetDialogShow(Context context,
                                       int alertType,
                                       SweetAlertDialog.OnSweetClickListener onConfirmListener,
                                       String title,
                                       String msg) {
        // With no context there is no dialog, so the confirm listener is never called.
        if (context == null) {
            return;
        }


        new SweetAlertDialog(context, alertType)
                .setTitleText(title)
                .setContentText(msg)
                .setConfirmClickListener(onConfirmListener)
                .show();
    }

    /**
     * When showDialogBox is false nothing is shown. Otherwise it shows a normal-type dialog with
     * an empty title whose confirm button only closes it with an animation.
     */
    public static void showWarningDialog(Context context, boolean showDialogBox, String msg) {
        if (showDialogBox) {
            sweetDialogShow(context,
                    SweetAlertDialog.NORMAL_TYPE,
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    },
                    "",
                    msg);

        }
    }


}
