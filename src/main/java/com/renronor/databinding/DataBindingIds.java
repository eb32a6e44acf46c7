/*
 * Holds a single int constant, dataBinding, inside the nested ViewIds class.
 */
package com.renronor.databinding;

public final class DataBindingIds {
    public static final class ViewIds {
        public static final int dataBinding = 2131361870;
    }
}
