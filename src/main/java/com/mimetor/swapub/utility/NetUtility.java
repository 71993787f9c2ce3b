/*
 * Reports whether the device has an active network that is connected or connecting.
 * ConnectivityManager is read only when ACCESS_NETWORK_STATE is granted.
 */
package com.mimetor.swapub.utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

public class NetUtility {
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        int hasPermission = ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            // Without the permission the state can't be checked, so assume online.
            return true;
        }

        // A null result means there is no active network, which counts as offline, as does a
        // network that is neither connected nor connecting.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
