/*
 * Holds the views of a profile picture layout, a title and three buttons, along with a
 * ProfilePicturePresenter reference, but copies no values between them. It keeps the same flag
 * scheme as the other bindings, with 0x1 for the presenter and 0x2 for a full refresh, yet
 * executeBindings only clears the flags.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnotor.addme.viewmodel.ProfilePicturePresenter;
import com.signatic.sfriends.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class FragmentProfilePictureBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // All four child views are found by resource id, in slots 1 to 4; only the root in slot 0
        // has its tag cleared.
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.uploadFromAlbum, 2);
        sViewsWithIds.put(R.id.takeNewPhoto, 3);
        sViewsWithIds.put(R.id.skipButton, 4);
    }
    // views
    public final FancyButton skipButton;
    public final FancyButton takeNewPhotoButton;
    public final TextView titleText;
    public final FancyButton uploadFromAlbumButton;
    public final RelativeLayout rootLayout;
    // variables
    private ProfilePicturePresenter viewModel;

    private long mDirtyFlags = -1L;
    public FragmentProfilePictureBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, and five view slots in mapBindings below.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.skipButton = (FancyButton) bindings[4];
        this.takeNewPhotoButton = (FancyButton) bindings[3];
        this.titleText = (TextView) bindings[1];
        this.uploadFromAlbumButton = (FancyButton) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Marks a full refresh; the pass this schedules only clears the bit again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static FragmentProfilePictureBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag throws before any view is mapped.
        if (!"layout/fragment_profile_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfilePictureBinding(bindingComponent, view);
    }
    private boolean onChangeViewModel(ProfilePicturePresenter ViewModel, int fieldId) {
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
            return onChangeViewModel((ProfilePicturePresenter) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock; no view is updated from them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ProfilePicturePresenter ViewModel) {
        // Only stores the presenter: unlike the setters of the other bindings here, it registers
        // nothing in slot 0, marks no bit and asks for no rebind.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 1; any other id returns false.
        if (variableId != 1) {
            return false;
        }
        setViewModel((ProfilePicturePresenter) variable);
        return true;
    }
}
