/*
 * Binds a user card to a FeatureMeViewModel. The card shows age text on a gender-specific
 * background, an avatar loaded from the thumbnail URL with a gender placeholder and the profile's
 * review state, and three icons whose visibility follows the view model's flags. The view model is
 * observed under local field 0. setViewModel, a change on the view model, or invalidateAll sets
 * bits, and executeBindings takes and clears them and then rebinds every view together. Attach it
 * with bind(), then set the view model through setViewModel or setVariable(1, ...).
 */
package com.alnotor.addme.binding;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnotor.addme.common.util.ViewUtils;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.viewmodel.FeatureMeViewModel;
import com.signatic.sfriends.R;

public class ItemUserBinding extends android.databinding.ViewDataBinding {

    private FeatureMeViewModel viewModel;
    /**
     * Bits: 0x1 means the view model changed, 0x2 means a full refresh. The field starts at -1,
     * then becomes 0x2 after the constructor's invalidateAll().
     */
    private long dirtyFlags = -1;
    public final TextView ageText;
    public final ImageView avatar;
    public final ImageView genderBadge;
    private final CardView card;
    private final ImageView lockIcon;
    private final ImageView ageIcon;
    public final RelativeLayout userLayout;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // userLayout carries only an id. Slot 6 lets mapBindings find it.
        sViewsWithIds.put(R.id.userLayout, 6);
    }

    public ItemUserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the card, 1 the avatar, 2 the gender badge, 3 the lock icon, 4 the age text, 5
        // the age icon and 6 userLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ageText = (TextView) bindings[4];
        this.ageText.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.genderBadge = (ImageView) bindings[2];
        this.genderBadge.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.lockIcon = (ImageView) bindings[3];
        this.lockIcon.setTag(null);
        this.ageIcon = (ImageView) bindings[5];
        this.ageIcon.setTag(null);
        this.userLayout = (RelativeLayout) bindings[6];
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
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so all views refresh.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    private boolean onChangeViewModel(FeatureMeViewModel viewModel, int fieldId) {
        // Field id 0 is the only change that marks the binding dirty.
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
        // Observes the new view model under local field 0.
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
        // Takes and clears the bits under the lock. Changes arriving during the pass set new bits
        // and trigger another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeatureMeViewModel viewModel = this.viewModel;
        java.lang.String viewModelProfileAgeViewInReviewAAgeApp = null;
        java.lang.String viewModelPhotoUrl = null;
        int viewModelCanFeatureMeViewVISIBLEViewGONE = 0;
        Drawable viewModelIsGuyViewADrawableIcMaleAgeViewADrawableIcFemaleAgeViewAadBINDING_1 = null;
        boolean viewModelProfileInReview = false;
        int viewModelCanAddProfileViewVISIBLEViewGONE = 0;
        Drawable viewModelIsGuyViewADrawableMalePlaceholderViewADrawableFemalePlaceholderViewAadBINDING_1 = null;
        int viewModelIsPremiumViewGONEViewVISIBLE = 0;
        int viewModelProfileAge = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            UserProfile viewModelProfile = null;
            boolean viewModelIsPremium = false;
            boolean viewModelIsGuy = false;
            boolean viewModelCanFeatureMe = false;
            boolean viewModelCanAddProfile = false;
            // Without a view model every flag stays false and the profile and URL stay null. The
            // result is female drawables, a hidden badge and age icon, and a visible lock icon.
            if (viewModel != null) {
                viewModelIsGuy = viewModel.isGuy();
                viewModelCanFeatureMe = viewModel.canFeatureMe();
                viewModelProfile = viewModel.getProfile();
                viewModelCanAddProfile = viewModel.canAddProfile();
                viewModelPhotoUrl = viewModel.getThumbnail();
                viewModelIsPremium = viewModel.isPremium();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsGuy) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelCanFeatureMe) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelCanAddProfile) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsPremium) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // Each drawable is loaded from resources through its target view. isGuy picks the male
            // or female version for both the age background and the avatar placeholder.
            viewModelIsGuyViewADrawableIcMaleAgeViewADrawableIcFemaleAgeViewAadBINDING_1 = ((viewModelIsGuy) ? (getDrawableFromResource(ageText, R.drawable.ic_male_age)) : (getDrawableFromResource(ageText, R.drawable.ic_female_age)));
            viewModelIsGuyViewADrawableMalePlaceholderViewADrawableFemalePlaceholderViewAadBINDING_1 = ((viewModelIsGuy) ? (getDrawableFromResource(avatar, R.drawable.male_placeholder)) : (getDrawableFromResource(avatar, R.drawable.female_placeholder)));
            viewModelCanFeatureMeViewVISIBLEViewGONE = ((viewModelCanFeatureMe) ? (View.VISIBLE) : (View.GONE));
            viewModelCanAddProfileViewVISIBLEViewGONE = ((viewModelCanAddProfile) ? (View.VISIBLE) : (View.GONE));
            // Inverted: premium hides the lock icon, and non-premium shows it.
            viewModelIsPremiumViewGONEViewVISIBLE = ((viewModelIsPremium) ? (View.GONE) : (View.VISIBLE));
            // A null profile leaves age 0 and in-review false, so the text reads "0". An age of 27
            // gives "27".
            if (viewModelProfile != null) {
                viewModelProfileInReview = viewModelProfile.isInReview();
                viewModelProfileAge = viewModelProfile.getAge();
            }
            viewModelProfileAgeViewInReviewAAgeApp = java.lang.String.valueOf(viewModelProfileAge);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.ageText, viewModelIsGuyViewADrawableIcMaleAgeViewADrawableIcFemaleAgeViewAadBINDING_1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, viewModelProfileAgeViewInReviewAAgeApp);
            // The placeholder and the in-review flag go to ViewUtils.loadImage together with the
            // URL.
            ViewUtils.loadImage(this.avatar, viewModelPhotoUrl, viewModelIsGuyViewADrawableMalePlaceholderViewADrawableFemalePlaceholderViewAadBINDING_1, viewModelProfileInReview);
            // genderBadge follows canAddProfile, and ageIcon follows canFeatureMe.
            this.genderBadge.setVisibility(viewModelCanAddProfileViewVISIBLEViewGONE);
            this.lockIcon.setVisibility(viewModelIsPremiumViewGONEViewVISIBLE);
            this.ageIcon.setVisibility(viewModelCanFeatureMeViewVISIBLEViewGONE);
        }
    }

    public static ItemUserBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // view must have a tag
        Object tagObject = root.getTag();
        // Accepts only a root tagged "layout/item_user_0". Otherwise a RuntimeException names the
        // tag it found.
        if(!"layout/item_user_0".equals(tagObject)) {
            throw new RuntimeException("view tag isn't correct on view:" + tagObject);
        }
        return new ItemUserBinding(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 maps to the view model. Any other id returns false.
        if (variableId != 1) {
            return false;
        }
        setViewModel((FeatureMeViewModel) variable);
        return true;
    }
}
