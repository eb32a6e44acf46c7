/*
 * All inputs come from one presenter, observed in slot 0. setViewModel and any change the
 * presenter reports set bit 0x1 and request a rebind, while invalidateAll sets 0x2.
 * executeBindings reads every value into locals first and then writes all five view properties in
 * one pass, whichever bit was set, so the row never shows a mix of old and new state.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnotor.addme.common.util.ViewUtils;
import com.alnotor.addme.model.data.ActivityItem;
import com.alnotor.addme.viewmodel.ActivityBadgePresenter;

/**
 * Binds one drawer row to an ActivityBadgePresenter: the item's icon and title, the unseen
 * count badge, shown only when hasBadge is true, and the selected row as activated. Dirty bits:
 * 0x1 view model, 0x2 full rebind.
 */
public class NavItemBinding extends ViewDataBinding {

    private final LinearLayout layoutRoot;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvBadge;
    private ActivityBadgePresenter viewModel;
    /**
     * Holds -1 until the constructor's invalidateAll leaves only 0x2.
     */
    private long dirtyFlags = -1;

    public NavItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four views are mapped: the LinearLayout root at index 0, then the icon, title and badge
        // at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvBadge = (TextView) bindings[3];
        this.tvBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static NavItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/nav_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public void setViewModel(ActivityBadgePresenter viewModel) {
        // Moves observation to the new presenter, so its change notifications arrive in
        // onFieldChange as local field 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; anything else returns false, and a wrong type for id 1
        // fails on the cast.
        if (variableId != 1) {
            return false;
        }
        setViewModel((ActivityBadgePresenter) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 sets the presenter bit and asks for a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock; changes made during the writes
            // below set new bits and cause another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActivityBadgePresenter viewModel = this.viewModel;
        // These are the defaults when the presenter is null: icon resource 0, null title and badge
        // text, badge hidden, row not activated. For example, a presenter whose item is null still
        // gets its badge shown from hasBadge, but ViewUtils.setImage receives 0 and the title is
        // null.
        int iconRes = 0;
        String title = null;
        String badgeText = null;
        boolean hasBadge = false;
        boolean active = false;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                ActivityItem item = viewModel.getModel();
                if (item != null) {
                    iconRes = item.getIconRes();
                    title = item.getTitle();
                }
                hasBadge = viewModel.hasBadge();
                active = viewModel.isActive();
                badgeText = viewModel.getBadgeText();
            }
            ViewUtils.setImage(this.ivIcon, iconRes);
            TextViewBindingAdapter.setText(this.tvTitle, title);
            TextViewBindingAdapter.setText(this.tvBadge, badgeText);
            // GONE rather than INVISIBLE, so a row without a badge gives up the badge's space; the
            // badge text is still written while it is hidden.
            this.tvBadge.setVisibility(hasBadge ? View.VISIBLE : View.GONE);
            // Written on every rebind, so a row that is no longer active is reset to false.
            this.layoutRoot.setActivated(active);
        }
    }
}
