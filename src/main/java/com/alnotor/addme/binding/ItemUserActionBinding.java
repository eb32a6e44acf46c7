/*
 * Binds a card showing a profile avatar and two buttons to a FeatureMeViewModel. Both buttons get
 * the same title text and the same listener, which calls onFeatureClick. isFeatureMeUser() decides
 * which button is VISIBLE and which is GONE, so exactly one shows at a time. The view model is
 * observed as local field 0. A new view model, a change on it, or invalidateAll() sets dirty bits
 * that executeBindings consumes in one pass.
 */
package com.alnotor.addme.binding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnotor.addme.common.util.ViewUtils;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.viewmodel.FeatureMeViewModel;
import com.signatic.sfriends.R;

public class ItemUserActionBinding extends android.databinding.ViewDataBinding {

    private FeatureMeViewModel viewModel;
    /**
     * Bits: 0x1 means the view model changed, 0x2 means a full refresh. The field starts at -1 and
     * the constructor then sets it to 0x2, so the first pass binds everything.
     */
    private long dirtyFlags = -1;
    public final Button featureMeButton;
    public final Button addProfileButton;
    public final ImageView avatar;
    private final CardView card;
    public final RelativeLayout userLayout;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // userLayout has an id but no expression. Slot 4 lets mapBindings find it.
        sViewsWithIds.put(R.id.userLayout, 4);
    }

    public ItemUserActionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slots 0 to 3 hold the card, the avatar, the add-profile button and the feature-me
        // button. Slot 4 holds userLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.featureMeButton = (Button) bindings[3];
        this.featureMeButton.setTag(null);
        this.addProfileButton = (Button) bindings[2];
        this.addProfileButton.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.userLayout = (RelativeLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only this binding's own bits count, since it has no child bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x2 falls inside the 0x3 mask of executeBindings, so every view is rebound.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Only field id 0 marks the binding dirty. Other ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(FeatureMeViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FeatureMeViewModel) object, fieldId);
        }
        return false;
    }

    public void setViewModel(FeatureMeViewModel ViewModel) {
        // Registers the new view model under local field 0 so its changes reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the bits out under the lock. The rest of the pass works on the local copy.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.alnotor.addme.binding.ItemUserActionBinding.UserActionClickListener viewModelOnFeatureClickAndroidViewViewJava = null;
        java.lang.String viewModelTitle = null;
        UserProfile viewModelFeaturedProfile = null;
        int viewModelIsFeatureMeUserViewVISIBLEViewGONE = 0;
        int viewModelIsFeatureMeUserViewGONEViewVISIBLE = 0;
        FeatureMeViewModel viewModel = this.viewModel;

        // Both bits lead to the same work: every expression is reread and reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean viewModelIsFeatureMeUser;
            if (viewModel != null) {
                viewModelOnFeatureClickAndroidViewViewJava = (((com.alnotor.addme.binding.ItemUserActionBinding.UserActionClickListener) ((this.mViewModelOnFeatureClickAndroidViewViewJava == null) ? (this.mViewModelOnFeatureClickAndroidViewViewJava = new com.alnotor.addme.binding.ItemUserActionBinding.UserActionClickListener()) : this.mViewModelOnFeatureClickAndroidViewViewJava)).withViewModel(viewModel));
                viewModelTitle = viewModel.getTitle();
                viewModelFeaturedProfile = viewModel.getFeaturedProfile();
                viewModelIsFeatureMeUser = viewModel.isFeatureMeUser();
            } else {
                // A null view model counts as not a feature-me user, so addProfileButton shows and
                // featureMeButton is hidden.
                viewModelIsFeatureMeUser = false;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsFeatureMeUser) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

            // Example: isFeatureMeUser() true makes featureMeButton VISIBLE and addProfileButton
            // GONE. False gives the reverse.
            viewModelIsFeatureMeUserViewVISIBLEViewGONE = ((viewModelIsFeatureMeUser) ? (View.VISIBLE) : (View.GONE));
            viewModelIsFeatureMeUserViewGONEViewVISIBLE = ((viewModelIsFeatureMeUser) ? (View.GONE) : (View.VISIBLE));
        }
        // Both buttons get the same title and listener, so whichever one is visible shows the text
        // and calls onFeatureClick.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.featureMeButton, viewModelTitle);
            this.featureMeButton.setVisibility(viewModelIsFeatureMeUserViewVISIBLEViewGONE);
            this.featureMeButton.setOnClickListener(viewModelOnFeatureClickAndroidViewViewJava);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addProfileButton, viewModelTitle);
            this.addProfileButton.setVisibility(viewModelIsFeatureMeUserViewGONEViewVISIBLE);
            this.addProfileButton.setOnClickListener(viewModelOnFeatureClickAndroidViewViewJava);
            // The featured profile is null when there is no view model. Either way it is handed to
            // ViewUtils for the avatar.
            ViewUtils.loadProfileImage(this.avatar, viewModelFeaturedProfile);
        }
    }
    /**
     * Listener cached on the binding and reused across passes.
     */
    private com.alnotor.addme.binding.ItemUserActionBinding.UserActionClickListener mViewModelOnFeatureClickAndroidViewViewJava;
    public static class UserActionClickListener implements android.view.View.OnClickListener{
        private com.alnotor.addme.viewmodel.FeatureMeViewModel value;
        public UserActionClickListener withViewModel(com.alnotor.addme.viewmodel.FeatureMeViewModel value) {
            this.value = value;
            // A null view model yields null, which clears the buttons' click handlers.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFeatureClick(arg0); 
        }
    }

    /**
     * Accepts only a root tagged "layout/item_user_action_0". Any other tag throws a
     * RuntimeException.
     */
    public static ItemUserActionBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // view must have a tag
        Object tagObject = root.getTag();
        if(!"layout/item_user_action_0".equals(tagObject)) {
            throw new RuntimeException("view tag isn't correct on view:" + tagObject);
        }
        return new ItemUserActionBinding(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the view model. Other ids are ignored and return false.
        if (variableId != 1) {
            return false;
        }
        setViewModel((FeatureMeViewModel) variable);
        return true;
    }
}
