/*
 * Binds a settings row to a SettingCheckboxViewModel: the item's name goes into titleText and the
 * model's isChecked goes into checkBox. setModel and field-change callbacks only set dirty bits
 * and request a rebind. Later, executeBindings takes and clears the flags under the lock and
 * writes both views in one pass. The model is registered as observed slot 0, so a change it
 * reports for field id 0 marks the row dirty again.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnotor.addme.model.data.SettingItem;
import com.alnotor.addme.viewmodel.SettingCheckboxViewModel;

/**
 * Shows an on/off setting: its name and a check box that follows isChecked. The row itself takes
 * the click. Dirty bits: 0x1 model, 0x2 full rebind.
 */
public class ItemSettingCheckboxBinding extends ViewDataBinding {

    private final CardView container;
    public final TextView titleText;
    public final CheckBox checkBox;
    private SettingCheckboxViewModel model;
    /**
     * The value -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemSettingCheckboxBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Three views are mapped: index 0 is the CardView root, 1 the title and 2 the check box.
        // Their tags are cleared afterwards because they only served the mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.container = (CardView) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.checkBox = (CheckBox) bindings[2];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemSettingCheckboxBinding bind(View root, DataBindingComponent bindingComponent) {
        if (!"layout/item_setting_checkbox_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemSettingCheckboxBinding(bindingComponent, root);
    }

    public void setModel(SettingCheckboxViewModel model) {
        // Re-pointing observed slot 0 at the new model means only its changes reach onFieldChange,
        // as local field 0.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 belongs to this binding; other ids return false so the caller knows
        // the value was not taken, and a value of the wrong type for id 1 fails on the cast.
        if (variableId != 1) {
            return false;
        }
        setModel((SettingCheckboxViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observed slot 0 with field id 0 marks the model dirty; any other combination leaves
        // the flags alone and returns false, so no rebind is requested.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setModel that arrives while
            // the views are being written sets fresh bits and gets its own rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SettingCheckboxViewModel model = this.model;
        String name = null;
        boolean checked = false;
        // The mask 0x3 covers the model bit and the full-rebind bit, so either a new model (0x1)
        // or invalidateAll (0x2) rewrites both views; with flags of 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the defaults in place: setText(titleText, null) and
            // setChecked(false). A model whose item is null still sets the box from isChecked but
            // leaves the title null.
            if (model != null) {
                // getModel's result is cast to SettingItem, so a model holding another type throws
                // ClassCastException here.
                SettingItem item = (SettingItem) model.getModel();
                if (item != null) {
                    name = item.getName();
                }
                checked = model.isChecked();
            }
            TextViewBindingAdapter.setText(this.titleText, name);
            this.checkBox.setChecked(checked);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
