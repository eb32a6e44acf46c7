/*
 * Wraps the number picker dialog layout and exposes its NumberPicker as a field. It has one
 * observed field slot, 0, which is expected to hold a NumberPickerViewModel. A change reported
 * with fieldId 0 marks bit 0x1, and invalidateAll marks 0x2. executeBindings clears those bits
 * without touching a view, setVariable accepts no variable, and no method here calls
 * updateRegistration for the model.
 */
package com.alnotor.addme.binding;

import android.view.View;

import com.signatic.sfriends.R;

/**
 * Holds the picker view and tracks view-model change bits. It has no listeners, and executeBindings() writes
 * nothing to the views.
 */
public class DialogNumberPickerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.numberPicker, 1);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.NumberPicker numberPicker;

    public DialogNumberPickerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Declares one observed field slot; onFieldChange handles slot 0.
        super(bindingComponent, root, 1);
        // Returns two slots: 0 is the root and 1 is the picker, found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numberPicker = (android.widget.NumberPicker) bindings[1];
        // Stores this binding on the root view so the view can be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }



    public static DialogNumberPickerBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the root lacks this layout's marker tag.
        if (!"layout/dialog_number_picker_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new DialogNumberPickerBinding(bindingComponent, root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((com.alnotor.addme.viewmodel.NumberPickerViewModel) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.alnotor.addme.viewmodel.NumberPickerViewModel ViewModel, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true tells the base class to rebind, and
        // any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits is the only effect, so hasPendingBindings returns false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id and always returns false.
        return false;
    }
}
