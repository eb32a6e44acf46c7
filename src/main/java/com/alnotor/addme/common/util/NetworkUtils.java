/*
 * Two unrelated helpers: a check for a connected network and a reader that returns an asset's
 * whole content as text.
 */
package com.alnotor.addme.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

public class NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Reads a file of the app's assets as UTF-8 text, or returns null when it cannot be read.
     */
    public static String readAssetFile(Context context, String fileName) {
        try {
            InputStream input = context.getAssets().open(fileName);
            // The buffer size comes from available(). The loop keeps reading until that many bytes
            // are in or the stream ends, because one read call may return fewer bytes than asked
            // for.
            byte[] buffer = new byte[input.available()];
            int read = 0;
            while (read < buffer.length) {
                int count = input.read(buffer, read, buffer.length - read);
                if (count < 0) break;
                read += count;
            }
            input.close();
            // Only the bytes actually read are decoded, so an early end of stream gives shorter
            // text instead of trailing zero characters.
            return new String(buffer, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure, including a missing asset, gives null, so callers must check for
            // it.
            return null;
        }
    }
}
