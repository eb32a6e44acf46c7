/*
 * Binds the register screen layout, which holds an included toolbar and a content frame located by
 * id. Changes to the toolbar binding set bit 0x1 through onFieldChange. Each executeBindings()
 * pass takes and clears its own bits and then runs the toolbar binding.
 */
package com.alnotor.addme.binding;

import com.alnotor.addme.viewmodel.RegisterViewModel;
import com.signatic.sfriends.R;

public class ActivityRegisterBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewIdValues;
    public final android.widget.FrameLayout contentFrame;
    private final android.widget.LinearLayout rootLayout;
    public final ToolbarBinding toolbar;
    private RegisterViewModel viewModel;
    private long dirtyFlags = -1;
    
    static {
        // 3 slots: the root LinearLayout is slot 0, the toolbar included inside it is slot 1, and
        // flContent, found by id, is slot 2.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        viewIdValues = new android.util.SparseIntArray();
        viewIdValues.put(R.id.flContent, 2);
    }
    
    public ActivityRegisterBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One local field, slot 0, which onFieldChange dispatches to the toolbar handler.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdValues);
        this.contentFrame = (android.widget.FrameLayout) bindings[2];
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // 4 is nonzero, so hasPendingBindings reports true until the next pass clears it;
                // the toolbar is invalidated alongside.
                dirtyFlags = 4;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0 marks the bit. Other field ids return false and schedule no pass.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1;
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
        // The toolbar's bindings run on every pass, whatever bits were set.
        executeBindingsOn(this.toolbar);
    }
    public void setViewModel(RegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    /**
     * Accepts only a root tagged "layout/activity_register_0"; any other tag, including null,
     * throws a RuntimeException that names the tag.
     */
    public static ActivityRegisterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the only variable id accepted; any other id returns false.
        if (variableId != 1) {
            return false;
        }
        setViewModel((RegisterViewModel) variable);
        return true;
    }
}
