package com.alnotor.addme.viewmodel;

import com.alnotor.addme.model.data.SettingItem;

/**
 * The photo row of the settings list. Its setting holds a SettingItem.ResourceDetail with the
 * image URL and the gender that picks the placeholder.
 */
public class PhotoSettingViewModel extends BasePresenter<SettingItem> {
}
