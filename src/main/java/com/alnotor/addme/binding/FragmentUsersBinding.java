/*
 * Binds the users tab screen, whose child views are found by id rather than by binding tag. The
 * binding only exposes slidingTabs and viewPager for the caller to set up. executeBindings clears
 * the dirty flags and writes nothing, and setViewModel stores the view model without registering
 * it or asking for a rebind.
 */
package com.alnotor.addme.binding;

import com.signatic.sfriends.R;

/**
 * Binding for the root tagged "layout/fragment_users_0": a LinearLayout that holds a TabLayout and
 * a ViewPager. No view here reads viewModel, so a change to it never changes what is shown.
 */
public class FragmentUsersBinding extends android.databinding.ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null for the include table.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots. mapBindings uses it to place the tab layout and the pager,
     * which carry ids but no binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.slidingTabs, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.support.design.widget.TabLayout slidingTabs;
    public final android.support.v4.view.ViewPager viewPager;
    private com.alnotor.addme.viewmodel.UsersViewModel viewModel;
    private long mDirtyFlags = -1L;

    public FragmentUsersBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 0 observable slots, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0);
        // Three slots: 0 is the tag-less root, and 1 and 2 are the id-mapped slidingTabs and
        // viewpager from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        // Slot 0 is the root itself, so this clears the "layout/fragment_users_0" tag that bind
        // checked, and calling bind again on the same view then throws. The id-mapped views below
        // keep their tags.
        this.rootLayout.setTag(null);
        this.slidingTabs = ((android.support.design.widget.TabLayout) bindings[1]);
        this.viewPager = ((android.support.v4.view.ViewPager) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }
    public static FragmentUsersBinding bind(android.view.View root, android.databinding.DataBindingComponent bindingComponent) {
        // A root with any other tag is rejected, so the casts of the bindings slots below match
        // the view types.
        if (!"layout/fragment_users_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentUsersBinding(bindingComponent, root);
    }
    public void setViewModel(com.alnotor.addme.viewmodel.UsersViewModel viewModel) {
        // Stored with no dirty bit, registration or rebind request.
        this.viewModel = viewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // The flags are swapped for 0 under the lock and nothing else runs, so a pass only makes
        // hasPendingBindings false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with the full-invalidate bit 0x2 instead of OR-ing it in. Any
            // nonzero value makes hasPendingBindings true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is "viewModel" in the mapper's table. A value of another type throws
        // ClassCastException at the cast.
        if (variableId != 1) {
            return false;
        }
        setViewModel((com.alnotor.addme.viewmodel.UsersViewModel) variable);
        return true;
    }
}
