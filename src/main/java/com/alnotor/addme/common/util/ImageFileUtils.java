/*
 * Creates a uniquely named, empty photo file in the shared pictures folder, making the folder
 * first when it is missing.
 */
package com.alnotor.addme.common.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageFileUtils {

    /**
     * An empty, uniquely named jpg in the pictures folder, for the camera to write its photo to.
     */
    public static File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs runs only when the folder is absent; if it cannot be created, an IOException
        // naming the folder is thrown instead of returning a file.
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("Cannot create " + storageDir);
        }
        // createTempFile inserts a generated part between prefix and suffix, giving
        // JPEG_<timestamp>_<generated>.jpg, so two calls within the same second still get
        // different files.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }
}
