/*
 * One tag's text and looks, held as plain public fields.
 */
package com.cunoraz.tagview;

import android.graphics.Color;

/**
 * Stand-in for the TagView library's Tag (com.cunoraz.tagview, not served here): one tag's text
 * and looks, as public fields the app sets directly. Sizes are in sp/dp.
 */
public class Tag {
    public String text;
    public float tagTextSize = 14f;
    public int layoutColor = Color.parseColor("#AED374");
    public boolean isDeletable;
    public float radius = 100f;

    public Tag(String text) {
        this.text = text;
    }
}
