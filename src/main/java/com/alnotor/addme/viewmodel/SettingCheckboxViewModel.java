/*
 * Keeps an on/off flag copied from the bound setting and changed by setChecked; the setting's own
 * value is not written back here.
 */
package com.alnotor.addme.viewmodel;

import com.alnotor.addme.model.data.SettingItem;

/**
 * An on/off row of the settings list; the setting holds a Boolean.
 */
public class SettingCheckboxViewModel extends BasePresenter<SettingItem> {
    private boolean checked;

    @Override
    public void bind(SettingItem model) {
        // Null or non-Boolean values give false.
        checked = model.getValue() instanceof Boolean && (Boolean) model.getValue();
        super.bind(model);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyChange();
    }
}
