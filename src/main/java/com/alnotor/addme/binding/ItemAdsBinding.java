/*
 * Wraps the inflated ad-row layout so callers can reach its FrameLayout through adContainer and
 * put an ad view into it. There are no variables and no observed fields, so the only binding work
 * is the dirty flag. The constructor's invalidateAll sets it, the framework's rebind runs
 * executeBindings, which clears it, and after that hasPendingBindings reports false.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding for the ad row of a list: a frame that an ad view is put into. It binds no variable.
 */
public class ItemAdsBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll sets the single bit 0x1; zero
     * means nothing is pending.
     */
    private long dirtyFlags = -1;

    public ItemAdsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.adContainer = (FrameLayout) bindings[0];
        this.adContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemAdsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/item_ads_0" is accepted, which is the tag this binding's view
        // mapping expects; any other tag, null included, throws before a binding is built.
        if (!"layout/item_ads_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdsBinding(bindingComponent, view);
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
