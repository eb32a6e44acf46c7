/*
 * Shows a locked profile and routes three button clicks to an UnlockProfileViewModel. The view
 * model is observed in slot 0, so an all-properties notification from it re-runs the title and
 * avatar. The click listeners are attached once and read the view model when tapped. A full rebind
 * therefore sets both the content and the listeners, while a view-model change updates only the
 * content.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnotor.addme.common.util.ViewUtils;
import com.alnotor.addme.viewmodel.UnlockProfileViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds the unlock dialog to an UnlockProfileViewModel: the title and photo of the locked profile,
 * and the unlock (callback id 1), upgrade (2) and cancel (3) clicks. Dirty bits: 0x1 view model,
 * 0x2 full rebind.
 */
public class FragmentUnlockProfileDialogBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final LinearLayout layoutRoot;
    public final TextView tvTitle;
    public final ImageView ivAvatar;
    public final FancyButton btnUnlock;
    public final FancyButton btnUpgrade;
    public final TextView tvCancel;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private UnlockProfileViewModel viewModel;
    private long dirtyFlags = -1;

    public FragmentUnlockProfileDialogBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by updateRegistration(0, ...) in setViewModel.
        super(bindingComponent, root, 1);
        // Six slots from the layout's binding tags, with the root first, in the order the fields
        // below are cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.ivAvatar = (ImageView) bindings[2];
        this.ivAvatar.setTag(null);
        this.btnUnlock = (FancyButton) bindings[3];
        this.btnUnlock.setTag(null);
        this.btnUpgrade = (FancyButton) bindings[4];
        this.btnUpgrade.setTag(null);
        this.tvCancel = (TextView) bindings[5];
        this.tvCancel.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the first full rebind attaches non-null listeners.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    public static FragmentUnlockProfileDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_unlock_profile_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUnlockProfileDialogBinding(bindingComponent, view);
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

    public void setViewModel(UnlockProfileViewModel viewModel) {
        // Moves the change listener from any previous view model to this one. Passing null only
        // removes it.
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
        if (variableId != 1) {
            return false;
        }
        setViewModel((UnlockProfileViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the all-properties id 0 counts. A notification that names a single property is
        // ignored, so the title does not update for it.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UnlockProfileViewModel viewModel = this.viewModel;
        // Needs a profile as well as a view model; without one, the title and avatar keep their
        // previous content. Example: setViewModel with a view model whose profile is still null
        // sets 0x1, this check fails, and the views are filled only by a later notification or
        // rebind.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null && viewModel.getProfile() != null) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModel.getUnlockTitle());
            ViewUtils.loadProfileImage(this.ivAvatar, viewModel.getProfile());
        }
        // The listeners read viewModel when clicked, so they are set once, on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnUnlock.setOnClickListener(mCallback1);
            this.btnUpgrade.setOnClickListener(mCallback2);
            this.tvCancel.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        UnlockProfileViewModel viewModel = this.viewModel;
        // Clicks that come before a view model is set are dropped.
        if (viewModel == null) {
            return;
        }
        // Ids outside 1 to 3 match no case and do nothing.
        switch (sourceId) {
            case 1:
                viewModel.onUnlockClick(callbackArg_0);
                break;
            case 2:
                viewModel.onUpgradeClick(callbackArg_0);
                break;
            case 3:
                viewModel.onCancelClick(callbackArg_0);
                break;
        }
    }
}
