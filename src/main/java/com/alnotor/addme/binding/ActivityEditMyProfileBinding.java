/*
 * Binds the edit-profile layout: a root LinearLayout that holds an included toolbar layout and a
 * content FrameLayout, plus an EditMyProfileViewModel variable. The constructor maps the view tree
 * once into an array indexed by binding slot. It then registers the toolbar as a contained
 * binding, so invalidateAll, hasPendingBindings and executeBindings all reach it. Dirty state is
 * one bit field: 0x1 for a toolbar change, 0x2 for a view-model change and 0x4 for a full
 * invalidate. executeBindings clears the bits and only runs the toolbar's bindings, because no
 * view here reads the view model.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alnotor.addme.viewmodel.EditMyProfileViewModel;

import com.signatic.sfriends.R;

public class ActivityEditMyProfileBinding extends ViewDataBinding {

    /**
     * Three binding slots: slot 0 is the root, which includes the toolbar layout as slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar"},
                        new int[]{1},
                        new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // flContent has an id but no binding expression, so it is found by id and placed in slot
        // 2.
        sViewsWithIds.put(R.id.flContent, 2);
    }
    public final FrameLayout flContent;
    public final ToolbarBinding toolbar;
    public final LinearLayout layoutRoot;
    // variables
    private EditMyProfileViewModel viewModel;
    /**
     * Starts at -1 (all bits set), so everything counts as dirty until the constructor's
     * invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1;

    public ActivityEditMyProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the toolbar and 1 for the view model, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.flContent = (android.widget.FrameLayout) bindings[2];
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityEditMyProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag throws a RuntimeException
        // that names the tag it found.
        if (!"layout/activity_edit_my_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditMyProfileBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR, because a full rebind covers every per-field bit.
                dirtyFlags = 0x4L;
        }
        // The included toolbar keeps its own flags, so it has to be invalidated separately.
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setViewModel(EditMyProfileViewModel viewModel) {
        // Only stores the reference; it neither registers the object for change callbacks nor sets
        // a dirty bit or requests a rebind.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((EditMyProfileViewModel) object, fieldId);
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
    private boolean onChangeViewModel(EditMyProfileViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock, so changes that arrive while the views update set new
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the view model; any other id returns false to report an unknown
        // variable.
        if (variableId != 1) {
            return false;
        }
        setViewModel((EditMyProfileViewModel) variable);
        return true;
    }
}
