/*
 * Reports whether the device has an active network connection, when the app is allowed to read
 * network state.
 */
package com.mimetor.swapub.udclibrary.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

public class NetUtility {
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        int permissionCode = ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE);

        if (permissionCode == PackageManager.PERMISSION_GRANTED) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected;
            // With no active network the result is false; a network that is still connecting
            // counts as online.
            isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
            return isConnected;
        }

        // Without the permission the state can't be checked, so assume online
        return true;
    }

}
