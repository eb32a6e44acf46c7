/*
 * Binds three text fields on a network profiles layout to the UserProfile held by a
 * ProfileEditPresenter, in both directions. mDirtyFlags uses bit 0x1 for a change to, or
 * replacement of, the presenter and 0x2 for a full refresh; executeBindings reads and clears these
 * bits. On a pass with either bit, the fields show the profile's instagram, kik and snapchat
 * values. A full refresh also installs text watchers whose listeners write typed text back into
 * that profile. The three TextInputLayouts are only exposed as views and get no values from the
 * presenter.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.viewmodel.ProfileEditPresenter;
import com.signatic.sfriends.R;

public class FragmentNetworkProfilesBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The three layouts are found by resource id rather than binding tag, in slots 4 to 6, and
        // the constructor leaves their tags as they are.
        sViewsWithIds.put(R.id.emailInputLayout, 4);
        sViewsWithIds.put(R.id.nameInputLayout, 5);
        sViewsWithIds.put(R.id.passwordInputLayout, 6);
    }
    // views
    public final TextInputLayout emailLayout;
    public final EditText instagramEdit;
    public final EditText kikEdit;
    public final TextInputLayout nameLayout;
    public final EditText snapchatEdit;
    public final TextInputLayout passwordLayout;
    public final LinearLayout rootLayout;
    // variables
    private ProfileEditPresenter viewModel;
    // listeners
    private InverseBindingListener instagramTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String instagram = TextViewBindingAdapter.getTextString(instagramEdit);
            ProfileEditPresenter viewModel = FragmentNetworkProfilesBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userProfile
            UserProfile viewModelUserProfile = null;
            // viewModel.userProfile != null
            boolean viewModelUserProfileJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserProfile = viewModel.getModel();

                viewModelUserProfileJavaLangObjectNull = (viewModelUserProfile) != (null);
                if (viewModelUserProfileJavaLangObjectNull) {

                    viewModelUserProfile.setInstagram(instagram);
                }
            }
        }
    };
    /**
     * The same path carries kikEdit's text into setKik.
     */
    private InverseBindingListener kikTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String kik = TextViewBindingAdapter.getTextString(kikEdit);
            ProfileEditPresenter viewModel = FragmentNetworkProfilesBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userProfile
            UserProfile viewModelUserProfile = null;
            // viewModel.userProfile != null
            boolean viewModelUserProfileJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserProfile = viewModel.getModel();

                viewModelUserProfileJavaLangObjectNull = (viewModelUserProfile) != (null);
                if (viewModelUserProfileJavaLangObjectNull) {

                    viewModelUserProfile.setKik(kik);
                }
            }
        }
    };
    /**
     * The same path carries snapchatEdit's text into setSnapchat.
     */
    private InverseBindingListener snapchatTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String snapchat = TextViewBindingAdapter.getTextString(snapchatEdit);
            ProfileEditPresenter viewModel = FragmentNetworkProfilesBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userProfile
            UserProfile viewModelUserProfile = null;
            // viewModel.userProfile != null
            boolean viewModelUserProfileJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserProfile = viewModel.getModel();

                viewModelUserProfileJavaLangObjectNull = (viewModelUserProfile) != (null);
                if (viewModelUserProfileJavaLangObjectNull) {

                    viewModelUserProfile.setSnapchat(snapchat);
                }
            }
        }
    };

    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces that with 0x2.
     */
    private long mDirtyFlags = -1L;
    public FragmentNetworkProfilesBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, used for the presenter by setViewModel and onFieldChange.
        super(bindingComponent, root, 1);
        // Seven view slots: 0 is the root, 1 to 3 are the edit fields, and 4 to 6 are the layouts
        // found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.emailLayout = (TextInputLayout) bindings[4];
        this.instagramEdit = (EditText) bindings[1];
        this.instagramEdit.setTag(null);
        this.kikEdit = (EditText) bindings[2];
        this.kikEdit.setTag(null);
        this.nameLayout = (TextInputLayout) bindings[5];
        this.snapchatEdit = (EditText) bindings[3];
        this.snapchatEdit.setTag(null);
        this.passwordLayout = (TextInputLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because executeBindings tests 0x3 for the text and 0x2 for
                // the watchers, so this one bit triggers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static FragmentNetworkProfilesBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag throws before any view is mapped.
        if (!"layout/fragment_network_profiles_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNetworkProfilesBinding(bindingComponent, view);
    }
    private boolean onChangeViewModel(ProfileEditPresenter ViewModel, int fieldId) {
        // Only fieldId 0 marks the presenter dirty; any other property id returns false and does
        // not refresh the fields.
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
        // Slot 0 is the only slot; every other id returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((ProfileEditPresenter) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change arriving during the pass gets a
        // pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userProfileGetInstagram = null;
        // viewModel.userProfile
        UserProfile viewModelUserProfile = null;
        // viewModel
        ProfileEditPresenter viewModel = FragmentNetworkProfilesBinding.this.viewModel;
        String userProfileGetKik = null;
        String userProfileGetSnapchat = null;

        // For example, setViewModel leaves 0x1, which matches 0x3 here and at the setText block
        // but not 0x2. The fields are refilled from the new profile, and the watchers from the
        // first pass stay in place.
        if (((dirtyFlags & 0x3L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getModel()
                    viewModelUserProfile = viewModel.getModel();
                }

                // With no presenter or no profile, all three values stay null and are passed to
                // setText as null.
                if (viewModelUserProfile != null) {
                    // read viewModel.getModel().getInstagram()
                    userProfileGetInstagram = viewModelUserProfile.getInstagram();
                    // read viewModel.getModel().getKik()
                    userProfileGetKik = viewModelUserProfile.getKik();
                    // read viewModel.getModel().getSnapchat()
                    userProfileGetSnapchat = viewModelUserProfile.getSnapchat();
                }
        }
        if (((dirtyFlags & 0x3L) != 0)) {

            TextViewBindingAdapter.setText(this.instagramEdit, userProfileGetInstagram);
            TextViewBindingAdapter.setText(this.kikEdit, userProfileGetKik);
            TextViewBindingAdapter.setText(this.snapchatEdit, userProfileGetSnapchat);
        }
        // Watchers are attached only in a full-refresh pass, after the text has already been set
        // in that same pass.
        if (((dirtyFlags & 0x2L) != 0)) {

            TextViewBindingAdapter.setTextWatcher(this.instagramEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, instagramTextListener);
            TextViewBindingAdapter.setTextWatcher(this.kikEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, kikTextListener);
            TextViewBindingAdapter.setTextWatcher(this.snapchatEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, snapchatTextListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, such as between construction and the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ProfileEditPresenter ViewModel) {
        // Registers the presenter in slot 0 so that its later notifications reach
        // onChangeViewModel, then marks bit 0x1 and asks for a rebind.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 1 is refused with false, and a value that is not a ProfilePresenter of
        // this type fails the cast.
        if (variableId != 1) {
            return false;
        }
        setViewModel((ProfileEditPresenter) variable);
        return true;
    }
}
