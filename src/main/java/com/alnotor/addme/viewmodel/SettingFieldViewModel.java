/*
 * Turns one SettingItem into what a settings row shows: label, hint, value, line limit and tag
 * list. bind chooses these by the item's id, so the getters have meaningful values only after
 * bind. The context field must be set before bind, since every case reads resources. The tag row
 * holds a list of deletable Tag objects instead of a value, and containsTag lets callers skip a
 * tag whose text is already listed.
 */
package com.alnotor.addme.viewmodel;

import android.content.Context;

import com.cunoraz.tagview.Tag;
import com.alnotor.addme.model.data.SettingItem;
import com.signatic.sfriends.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Represent a setting item.
 */
public class SettingFieldViewModel extends BasePresenter<SettingItem> {
    Context context;
    private String label;
    private String hint;
    private boolean tagMode;
    private boolean multiline;
    private String value;
    private List<Tag> tags;
    /**
     * Stays 1 for every row except the description row, which sets it to 5.
     */
    private int maxLines = 1;

    @Override
    public void bind(SettingItem model) {
        super.bind(model);
        switch (getModel().getId()) {
            case 5: // username
                label = context.getString(R.string.setting_username_label);
                hint = context.getString(R.string.setting_username_hint);
                value = (String) model.getValue();
                break;
            case 9: // kik
                label = context.getString(R.string.setting_kik_label);
                hint = context.getString(R.string.setting_kik_hint);
                value = (String) model.getValue();
                break;
            case 10: // snapchat
                label = context.getString(R.string.setting_snapchat_label);
                hint = context.getString(R.string.setting_snapchat_hint);
                value = (String) model.getValue();
                break;
            case 11: // instagram
                label = context.getString(R.string.setting_instagram_label);
                hint = context.getString(R.string.setting_instagram_hint);
                value = (String) model.getValue();
                break;
            case 6: // tags
                label = context.getString(R.string.setting_tags_label);
                hint = context.getString(R.string.setting_tags_hint);
                tagMode = true;
                tags = new ArrayList<>();
                if (model.getValue() != null) {
                    // The stored value is a comma-separated string, so "a,b" gives two tags. Parts
                    // are not trimmed, so "a, b" gives "a" and " b".
                    String[] tags = ((String) model.getValue()).split(",");
                    for (String tagText : tags) {
                        Tag tag = new Tag(tagText);
                        // Dividing the pixel dimension by the display density converts it to
                        // density-independent units.
                        tag.tagTextSize = context.getResources().getDimension(R.dimen.text_size_normal) / context.getResources().getDisplayMetrics().density;
                        tag.isDeletable = true;
                        this.tags.add(tag);
                    }
                }
                break;
            case 8: // description
                label = context.getString(R.string.setting_description_label);
                hint = context.getString(R.string.setting_description_hint);
                value = (String) model.getValue();
                // Keeps at most the first 200 characters, so a 250-character description shows its
                // first 200.
                if (value != null && value.length() > 200) {
                    value = value.substring(0, 200);
                }
                multiline = true;
                maxLines = 5;
                break;
            // An unknown id gets an empty label, hint and value.
            default:
                label = "";
                hint = "";
                value = "";
                break;
        }
    }

    /**
     * Matches on exact, case-sensitive text. Returns false when no tag list exists, which is the
     * case for every row other than tags.
     */
    public boolean containsTag(Tag tag) {
        if (tags != null) {
            for (Tag tagItem : tags) {
                if (tagItem.text.equals(tag.text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    /**
     * Reads the model's id on each call instead of the tagMode field set in bind.
     */
    public boolean isTagMode() {
        return getModel().getId() == 6;
    }

    public boolean isDescription() {
        return getModel().getId() == 8;
    }

    public String getValue() {
        return value;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public List<Tag> getTags() {
        return tags;
    }
}
