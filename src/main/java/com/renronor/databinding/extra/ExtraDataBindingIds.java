/*
 * Groups four int constants in ExtraViewIds. Its dataBinding has the same value as
 * DataBindingIds.ViewIds.dataBinding.
 */
package com.renronor.databinding.extra;

public final class ExtraDataBindingIds {
    public static final class ExtraViewIds {
        public static final int dataBinding = 2131361870;
        public static final int onAttachStateChangeListener = 2131361978;
        public static final int onDateChanged = 2131361979;
        public static final int textWatcher = 2131362069;
    }
}
