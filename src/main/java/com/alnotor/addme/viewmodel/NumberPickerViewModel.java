package com.alnotor.addme.viewmodel;

import android.databinding.BaseObservable;

/**
 * View model of the number picker dialog. The dialog's owner sets the picker's range and value
 * directly on the view, so nothing here is read by the layout.
 */
public class NumberPickerViewModel extends BaseObservable {
}
