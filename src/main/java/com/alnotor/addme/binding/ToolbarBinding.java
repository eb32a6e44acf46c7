/*
 * Wraps the included toolbar layout so callers get its Toolbar through the toolbar field. Nothing
 * is bound, so the dirty flag only records whether the first rebind has run: invalidateAll sets it
 * to 0x1 and executeBindings resets it to zero.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Binding for the toolbar layout that the screens include. Its root is the Toolbar itself and it
 * binds no variable.
 */
public class ToolbarBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    /**
     * Holds -1 until the constructor's invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        // The single mapped view is cast to Toolbar, so a layout whose root is another view type
        // fails here with ClassCastException.
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged "layout/toolbar_0", null included, is rejected before the binding is
        // built.
        if (!"layout/toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set on this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
