/*
 * getFileFromUri wraps getPathFromUri, and getPathFromUri returns the first path it can find, in
 * the order given by the existing comment. Query errors and copy IO errors are printed and end in
 * the next fallback or a null path, and a null path gives a null File.
 */
package com.alnotor.addme.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The file a uri points to: a file uri's own path, or for a content uri the media store's path
     * when it has one, else a copy of the content in the cache folder.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        String path = getPathFromUri(context, uri);
        return path == null ? null : new File(path);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        // A uri without a scheme is treated like a file uri, and its path is used as it is.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Only the DATA column is requested; a provider that lacks it, returns no row or
            // throws falls through to the cache copy below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A null value in the column, meaning no path on disk, also goes to the cache
                // copy.
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the cursor is released even when the return inside try runs.
            if (cursor != null) cursor.close();
        }
        return copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        // The millisecond timestamp keeps successive copies apart; the extension is always .jpg,
        // whatever the content's type.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);
            if (input == null) return null;
            OutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream, and the > 0 test stops the loop there.
            while ((count = input.read(buffer)) > 0) {
                output.write(buffer, 0, count);
            }
            output.close();
            input.close();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
