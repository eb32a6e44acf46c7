/*
 * Exposes a root layout and a RecyclerView from a profile settings layout and stores a
 * SettingMyProfileViewModel, with no values bound between them. It uses the same flag scheme of
 * 0x1 for the view model and 0x2 for a full refresh, but executeBindings only clears the flags.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnotor.addme.viewmodel.SettingMyProfileViewModel;
import com.signatic.sfriends.R;

public class FragmentSettingMyProfileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The RecyclerView is found by resource id in slot 1 and keeps its tag; the root in slot 0
        // has its tag cleared.
        sViewsWithIds.put(R.id.settingRecycler, 1);
    }
    // views
    public final LinearLayout rootLayout;
    public final RecyclerView settingRecyclerView;
    // variables
    private SettingMyProfileViewModel viewModel;
    private long mDirtyFlags = -1L;
    public FragmentSettingMyProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingRecyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit; the pass it schedules only clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static FragmentSettingMyProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag throws before any view is mapped.
        if (!"layout/fragment_setting_my_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingMyProfileBinding(bindingComponent, view);
    }
    private boolean onChangeViewModel(SettingMyProfileViewModel ViewModel, int fieldId) {
        // Marks bit 0x1 only for fieldId 0; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((SettingMyProfileViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock; nothing is written to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(SettingMyProfileViewModel ViewModel) {
        // Stores the reference only; no registration, dirty bit or rebind follows.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 1; any other id returns false.
        if (variableId != 1) {
            return false;
        }
        setViewModel((SettingMyProfileViewModel) variable);
        return true;
    }
}
