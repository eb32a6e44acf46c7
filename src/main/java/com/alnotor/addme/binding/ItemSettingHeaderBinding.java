/*
 * Binds a settings section header to a SettingHeaderViewModel and puts the name of its SettingItem
 * into headerText. Setting the model, or a change reported by the observed model, sets dirty bit
 * 0x1 and asks for a rebind. executeBindings then takes and clears the flags under the lock and
 * writes the text once.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.alnotor.addme.model.data.SettingItem;
import com.alnotor.addme.viewmodel.SettingHeaderViewModel;

/**
 * Shows a section header of the settings list: the name of the model's setting. Dirty bits: 0x1
 * model, 0x2 full rebind.
 */
public class ItemSettingHeaderBinding extends ViewDataBinding {

    public final TextView headerText;
    private SettingHeaderViewModel model;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemSettingHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Only one view is mapped: the header TextView at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.headerText = (TextView) bindings[0];
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemSettingHeaderBinding bind(View root, DataBindingComponent bindingComponent) {
        if (!"layout/item_setting_header_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemSettingHeaderBinding(bindingComponent, root);
    }

    public void setModel(SettingHeaderViewModel model) {
        // Observed slot 0 is moved to the new model, so only that model's changes reach
        // onFieldChange.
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
        if (variableId != 1) {
            return false;
        }
        setModel((SettingHeaderViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change counts only for observed slot 0 and field id 0; returning true tells the
        // framework a rebind is needed.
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
            // The flags are snapshotted and zeroed under the lock, so bits set during the write
            // below trigger a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SettingHeaderViewModel model = this.model;
        String name = null;
        // Either bit rewrites the text. For example, after invalidateAll the flags are 0x2 and 0x2
        // & 0x3 = 2, so the header is set even when no model is there.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both the model and its item are checked before the cast, so a missing model or item
            // gives a null name instead of an exception.
            if (model != null && model.getModel() != null) {
                name = ((SettingItem) model.getModel()).getName();
            }
            TextViewBindingAdapter.setText(this.headerText, name);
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
