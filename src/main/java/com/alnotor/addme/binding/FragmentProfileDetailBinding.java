/*
 * Draws a profile photo from a ProfileImageHelper into photoImage. No observable is registered, so
 * only setViewModel or invalidateAll mark the binding dirty. A later change to the helper's
 * profile appears only after the next of those calls.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnotor.addme.viewmodel.ProfileImageHelper;
import com.signatic.sfriends.R;

/**
 * One page of the profile photo pager: detailLayout holds the photo of the helper's profile,
 * loaded with the male placeholder as default. The helper is not observable, so the profile is
 * read when the bindings run. Dirty bits: 0x1 view model, 0x2 full rebind.
 */
public class FragmentProfileDetailBinding extends ViewDataBinding {

    public final RelativeLayout detailLayout;
    public final ImageView photoImage;
    private ProfileImageHelper viewModel;
    private long dirtyFlags = -1;

    public FragmentProfileDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 observable slots match onFieldChange, which always returns false, so nothing here
        // listens for field changes.
        super(bindingComponent, root, 0);
        // Two slots from the layout's binding tags: the RelativeLayout and the ImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.detailLayout = (RelativeLayout) bindings[0];
        this.detailLayout.setTag(null);
        this.photoImage = (ImageView) bindings[1];
        this.photoImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentProfileDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check runs before construction because the casts of the binding slots assume this
        // layout.
        if (!"layout/fragment_profile_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileDetailBinding(bindingComponent, view);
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

    public void setViewModel(ProfileImageHelper viewModel) {
        // Stored without updateRegistration, so the helper is not watched. The 0x1 flag and the
        // rebind request below are the only way a new helper reaches the view.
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
        setViewModel((ProfileImageHelper) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileImageHelper viewModel = this.viewModel;
        // The setter bit and the full-rebind bit both pass this mask. A null helper skips the load
        // and leaves the last photo in place. getProfile is read only here, when the bindings run.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            ProfileImageHelper.loadProfileImage(this.photoImage, viewModel.getProfile(), R.drawable.male_placeholder);
        }
    }
}
