/*
 * Picks the text of a settings hint row: the item's own value when it has one, otherwise a prompt
 * chosen by the item's id.
 */
package com.alnotor.addme.viewmodel;

import com.alnotor.addme.model.data.SettingItem;
import com.signatic.sfriends.R;

public class SettingHintViewModel extends BasePresenter<SettingItem> {
    /**
     * Null and the empty string count as no value. Any other object counts as present, even if it
     * is not a String, though getHintText then casts it to String.
     */
    public boolean hasValue() {
        return getModel().getValue() != null && !(getModel().getValue() instanceof String && ((String) getModel().getValue()).isEmpty());
    }

    public String getHintText() {
        String text = "";
        if (hasValue()) {
            text = (String) getModel().getValue();
        }
        else {
            // Only ids 5, 9, 10 and 11 have prompts. Any other id without a value returns "".
            switch (getModel().getId()) {
                case 9: // kik
                    text = context.getString(R.string.kik_username);
                    break;
                case 5: // username
                    text = context.getString(R.string.setting_username_hint);
                    break;
                case 11: // instagram
                    text = context.getString(R.string.instagram_name);
                    break;
                case 10: // snapchat
                    text = context.getString(R.string.snap_username);
                    break;
            }
        }
        return text;
    }
}
