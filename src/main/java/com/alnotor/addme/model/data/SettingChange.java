package com.alnotor.addme.model.data;

/**
 * A changed setting sent back to the settings list: the row's setting and its position there.
 */
public class SettingChange {
    private final SettingItem setting;
    private final int position;

    public SettingChange(SettingItem setting, int position) {
        this.setting = setting;
        this.position = position;
    }

    public int getId() {
        return setting.getId();
    }

    public SettingItem getValue() {
        return setting;
    }
}
