/*
 * Static helpers shared across screens: a non-cancelable loading dialog, message and
 * exit-confirmation dialogs, keyboard hiding, Base64 string conversion, a network check, and a
 * one-shot location lookup. Location results land in the static lat and lon fields, which callers
 * read after getCurrentLocation. Those fields may first hold a cached fix or 0,0, then change
 * later when the listener's first update arrives. Both dialog helpers store the builder they
 * create in the shared errorDialog field, so it always points at the most recent one.
 */
package com.brisarix.princeutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class Commons {

    /**
     * Base address for web service calls; it is public and not final, so it can be repointed at
     * runtime.
     */
    public static String ServiceUrl = "https://services.example/WebServices/";

    public enum LoginMode {
        normal, facebook, twitter, linkedin
    }

    /**
     * Last coordinates found by getCurrentLocation; both are set to 0 when no cached fix exists or
     * the lookup throws.
     */
    public static double lat = 0;
    public static double lon = 0;

    static Location location;
    public static LocationManager location_manager;

    public static AlertDialog.Builder errorDialog = null;

    /**
     * Not cancelable, so the back key cannot close it; whoever shows it must dismiss it.
     */
    public static ProgressDialog getProgressDialog(Context context_){
        ProgressDialog progress_dialog = new ProgressDialog(context_);
        progress_dialog.setCancelable(false);
        progress_dialog.setMessage("Loading ...");
        return progress_dialog;
    }

    /**
     * A null listener still gives a working OK button, which just closes the dialog.
     */
    public static void showMessageDialog(Context context, String error_msg, DialogInterface.OnClickListener method_click) {
        errorDialog = new AlertDialog.Builder(context);
        errorDialog.setPositiveButton("OK", method_click);
        errorDialog.setCancelable(true);
        errorDialog.setMessage(error_msg);
        errorDialog.show();
    }

    /**
     * Yes finishes the given activity, which need not be the context the dialog is built on; No
     * has no listener and only closes the dialog.
     */
    public static void ConfirmExit(Context context, final Activity activity, String msg) {
        errorDialog = new AlertDialog.Builder(context);
        errorDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        errorDialog.setNegativeButton("No", null);
        errorDialog.setCancelable(true);
        errorDialog.setMessage(msg);
        errorDialog.show();
    }

    public static void hideSoftKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to close.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static String encode(String value) {
        // Bytes come from the platform default charset, and DEFAULT flags make the output wrap
        // lines and end with a newline.
        return Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
    }

    public static String decode(String value) {
        // Rebuilds the text with the platform default charset, matching encode; malformed input
        // makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(value, Base64.DEFAULT));
    }

    public static void getCurrentLocation(Context context) {
        // get current location
        System.out.println("getCurrentLocation...");
        try {

            location_manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // Only the network provider is used; when it is off, a toast is shown and lat and lon
            // keep their previous values.
            if (location_manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Seeds lat and lon with the cached fix straight away, because a fresh update
                // arrives only later on the listener.
                location = location_manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    System.out.println("location found...");
                    lat = location.getLatitude();
                    lon = location.getLongitude();
                    System.out.println("Constant.lat... : " + lat);
                    System.out.println("Constant.lon... : " + lon);
                }else{
                    System.out.println("location is null...");
                    lat = 0;
                    lon = 0;
                }
                // Asks for updates at most every 500 ms and 10 m; the first update overwrites lat
                // and lon, then the listener unregisters itself, so each call gives a single
                // refresh.
                location_manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 10, new LocationListener() {
                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {}
                    @Override
                    public void onProviderEnabled(String provider) {}
                    @Override
                    public void onProviderDisabled(String provider) {}
                    @Override
                    public void onLocationChanged(Location newLoc) {
                        if (newLoc != null) {
                            System.out.println("location found...");
                            lat = newLoc.getLatitude();
                            lon = newLoc.getLongitude();
                        }
                        System.out.println("Locatin updated ... ");
                        location_manager.removeUpdates(this);
                        System.out.println("Locatin updated removed ... ");
                    }
                });
            } else {
                Toast.makeText(context, "Cuurent Location Not Accessible...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure, such as a SecurityException from a missing location permission, resets
            // the coordinates to 0.
            System.out.println("exeption catch..." + e);
            lat = 0;
            lon = 0;
        }
    }

    public static boolean checkInternetConnection(Context _activity) {
        ConnectivityManager conMgr = (ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself available; no active network
        // gives false.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()) {
            return true;
        } else {
            return false;
        }
    }
}
