/*
 * Binds the filter screen's layout: a root LinearLayout with an included toolbar and a content
 * FrameLayout, and no variables of its own. The toolbar is the only observed slot (0) and is
 * registered as a contained binding, so invalidateAll, hasPendingBindings and executeBindings all
 * pass through to it. Bit 0x1 marks a toolbar change and 0x4 a full invalidate; in both cases a
 * rebind just runs the toolbar's bindings.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.signatic.sfriends.R;

public class ActivityFilterBinding extends ViewDataBinding {

    /**
     * Slot 0 is the root, which includes the toolbar layout as slot 1; flContent is found by id as
     * slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar"},
                        new int[]{1},
                        new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContent, 2);
    }
    public final FrameLayout flContent;
    public final ToolbarBinding toolbar;
    private final LinearLayout layoutRoot;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1;

    public ActivityFilterBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the included toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flContent = (android.widget.FrameLayout) bindings[2];
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityFilterBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFilterBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since a full rebind makes the single toolbar bit
                // redundant.
                dirtyFlags = 0x4L;
        }
        // The toolbar holds its own dirty flags, so it is invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the toolbar counts as pending here, even when this binding's own
        // flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The only binding work here is the toolbar's own.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding has no variables, so it rejects every variable id.
        return false;
    }
}
