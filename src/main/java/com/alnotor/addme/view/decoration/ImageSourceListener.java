/*
 * Passes an activity's permission results, in the same form as onRequestPermissionsResult, on to a
 * screen that picks or takes a photo.
 */
package com.alnotor.addme.view.decoration;

/**
 * Receives the permission results of the activity for a screen that picks or takes a photo.
 */
public interface ImageSourceListener {
    void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
