package com.alnotor.addme.viewmodel;

import com.alnotor.addme.model.data.SettingItem;

/**
 * A section header row of the settings list; the header shows the setting's name.
 */
public class SettingHeaderViewModel extends BasePresenter<SettingItem> {
}
