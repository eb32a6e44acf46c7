/*
 * Binds the profile detail screen to a ProfilePresenter. The constructor maps 27 view slots into
 * fields and creates one click listener per action. Each listener carries a numeric source id that
 * _internalCallbackOnClick turns into a presenter call. A change to the presenter, reported
 * through onFieldChange or setViewModel, sets bit 0x1. executeBindings() then queries the
 * presenter and its current UserProfile once and sets text, drawables, tags and visibility on each
 * bound view, attaching listeners only on a full rebind. With no presenter, each query falls back
 * to false, 0 or null.
 */
package com.alnotor.addme.binding;

import android.view.View;

import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.viewmodel.ProfilePresenter;
import com.signatic.sfriends.R;

import java.util.List;

/**
 * Binds the profile detail layout. dirtyFlags bit 0x1 marks a viewModel change and 0x2 a full
 * rebind. The value bits set inside executeBindings() exist only in its local copy.
 */
public class ActivityProfileDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * No included layouts here. viewIdValues places the views with ids viewpager and tvLine in
     * slots 25 and 26, which become topPager and divider.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewIdValues;
    /**
     * Each listener is built once in the constructor and carries only its source id, so none of
     * them holds a presenter reference.
     */
    private final android.view.View.OnClickListener reportClickListener;
    private final android.view.View.OnClickListener expandClickListener;
    private final android.view.View.OnClickListener unlockClickListener;
    private final android.view.View.OnClickListener snapchatClickListener;
    private final android.view.View.OnClickListener loginClickListener;
    private final android.view.View.OnClickListener editClickListener;
    private final android.view.View.OnClickListener backClickListener;
    private final android.view.View.OnClickListener likeClickListener;
    private final android.view.View.OnClickListener instagramClickListener;
    private final android.view.View.OnClickListener kikClickListener;
    public final android.widget.TextView ageText;
    public final android.widget.TextView divider;
    public final mehdi.sakout.fancybuttons.FancyButton loginButton;
    public final android.widget.ImageButton reportButton;
    private final android.widget.TextView introText;
    private final android.widget.LinearLayout loginSection;
    private final android.widget.LinearLayout unlockSection;
    private final android.widget.FrameLayout photoSection;
    private final android.widget.LinearLayout snapchatSection;
    private final android.widget.LinearLayout bottomBar;
    private final android.widget.ImageButton moreArrow;
    private final android.widget.LinearLayout kikSection;
    private final android.widget.LinearLayout instagramSection;
    public final android.widget.ImageButton backButton;
    public final android.widget.ImageView verifiedBadge;
    public final me.relex.circleindicator.CircleIndicator pageIndicator;
    public final android.widget.TextView nameText;
    public final android.widget.ImageButton likeButton;
    private final android.widget.RelativeLayout headerLayout;
    private final android.widget.ImageView avatarBadge;
    private ProfilePresenter viewModel;
    public final android.support.v4.view.ViewPager socialPager;
    public final android.widget.ImageButton editButton;
    public final com.cunoraz.tagview.TagView tagView;
    public final android.widget.TextView locationText;
    public final android.widget.TextView likeCountText;
    public final mehdi.sakout.fancybuttons.FancyButton unlockButton;
    public final android.support.v4.view.ViewPager topPager;
    /**
     * Every bit stays set only until the constructor's invalidateAll() sets the value to 2.
     */
    private long dirtyFlags = -1;
    
    static {
        includes = null;
        viewIdValues = new android.util.SparseIntArray();
        viewIdValues.put(com.signatic.sfriends.R.id.viewpager, 25);
        viewIdValues.put(com.signatic.sfriends.R.id.tvLine, 26);
    }
    
    public ActivityProfileDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One local field, the presenter, registered as slot 0 in setViewModel and dispatched in
        // onFieldChange case 0.
        super(bindingComponent, root, 1);
        // 27 slots. Slots 0 to 24 are tagged views whose tags are cleared below; slots 25
        // (topPager) and 26 (divider) are found by id and left as they are.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, includes, viewIdValues);
        this.ageText = (android.widget.TextView) bindings[5];
        this.ageText.setTag(null);
        this.divider = (android.widget.TextView) bindings[26];
        this.loginButton = (mehdi.sakout.fancybuttons.FancyButton) bindings[15];
        this.loginButton.setTag(null);
        this.reportButton = (android.widget.ImageButton) bindings[2];
        this.reportButton.setTag(null);
        this.introText = (android.widget.TextView) bindings[12];
        this.introText.setTag(null);
        this.loginSection = (android.widget.LinearLayout) bindings[14];
        this.loginSection.setTag(null);
        this.unlockSection = (android.widget.LinearLayout) bindings[16];
        this.unlockSection.setTag(null);
        this.photoSection = (android.widget.FrameLayout) bindings[18];
        this.photoSection.setTag(null);
        this.snapchatSection = (android.widget.LinearLayout) bindings[19];
        this.snapchatSection.setTag(null);
        this.bottomBar = (android.widget.LinearLayout) bindings[4];
        this.bottomBar.setTag(null);
        this.moreArrow = (android.widget.ImageButton) bindings[23];
        this.moreArrow.setTag(null);
        this.kikSection = (android.widget.LinearLayout) bindings[20];
        this.kikSection.setTag(null);
        this.instagramSection = (android.widget.LinearLayout) bindings[21];
        this.instagramSection.setTag(null);
        this.backButton = (android.widget.ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.verifiedBadge = (android.widget.ImageView) bindings[8];
        this.verifiedBadge.setTag(null);
        this.pageIndicator = (me.relex.circleindicator.CircleIndicator) bindings[24];
        this.pageIndicator.setTag(null);
        this.nameText = (android.widget.TextView) bindings[6];
        this.nameText.setTag(null);
        this.likeButton = (android.widget.ImageButton) bindings[10];
        this.likeButton.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.avatarBadge = (android.widget.ImageView) bindings[9];
        this.avatarBadge.setTag(null);
        this.socialPager = (android.support.v4.view.ViewPager) bindings[22];
        this.socialPager.setTag(null);
        this.editButton = (android.widget.ImageButton) bindings[3];
        this.editButton.setTag(null);
        this.tagView = (com.cunoraz.tagview.TagView) bindings[13];
        this.tagView.setTag(null);
        this.locationText = (android.widget.TextView) bindings[7];
        this.locationText.setTag(null);
        this.likeCountText = (android.widget.TextView) bindings[11];
        this.likeCountText.setTag(null);
        this.unlockButton = (mehdi.sakout.fancybuttons.FancyButton) bindings[17];
        this.unlockButton.setTag(null);
        this.topPager = (android.support.v4.view.ViewPager) bindings[25];
        setRootTag(root);
        // _internalCallbackOnClick routes on the id passed here, not on the field name. The mapping is 1
        // onBackClicked, 2 onReportClicked, 3 onEditClicked, 4 onFavoriteClicked, 5
        // onLoginClicked, 6 onUnlockClicked, 7 onSnapchatClicked, 8 onKikClicked, 9
        // onInstagramClicked, 10 onExpandClicked.
        this.reportClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.instagramClickListener = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.kikClickListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.snapchatClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.unlockClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.loginClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.likeClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.expandClickListener = new android.databinding.generated.callback.OnClickListener(this, 10);
        this.editClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Runs last, once every view field and listener is assigned, so the first pass can bind
        // values and attach all ten listeners.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, since this layout has no child binding to ask.
        synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }
    
    /**
     * 2 falls inside both masks tested in executeBindings(), 0x3 and 0x2. A full rebind therefore refreshes the
     * values and reattaches the listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the presenter. Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProfilePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProfilePresenter ViewModel, int fieldId) {
        // Only fieldId 0 marks the bit; changes reported for any other property of the presenter
        // do not schedule a pass.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bit set during this pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults for every computed value. With no presenter and no profile these are what reach
        // the views: 0 for the int values and null for text, drawables and tags.
        int viewModelCurrentProfilePremiumExpiredViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable viewModelIsMaleDrawableIcMaleAgeDrawableIcFemaleAge = null;
        int viewModelCurrentProfileRecentlyPurchasedViewVISIBLEViewGONE = 0;
        List<com.cunoraz.tagview.Tag> viewModelBuildTags = null;
        java.lang.String viewModelCurrentProfileCountry = null;
        int viewModelIsDetailsVisibleViewGONEViewVISIBLE = 0;
        int viewModelNeedsUnlockViewVISIBLEViewGONE = 0;
        int viewModelCurrentProfileKikLengthViewVISIBLEViewGONE = 0;
        int viewModelCurrentProfileInstagramLengthViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCurrentProfileCaption = null;
        int viewModelShouldShowAllViewGONEViewVISIBLE = 0;
        int viewModelHasDescriptionViewVISIBLEViewGONE = 0;
        int viewModelIsRevealedViewGONEViewVISIBLE = 0;
        int viewModelIsUnlockedViewVISIBLEViewGONE = 0;
        int viewModelCurrentProfileCaptionLengthViewVISIBLEViewGONE = 0;
        int viewModelCurrentProfileSnapchatLengthViewVISIBLEViewGONE = 0;
        int viewModelIsLoggedInViewGONEViewVISIBLE = 0;
        java.lang.String viewModelCurrentProfileName = null;
        java.lang.String viewModelCurrentProfileAgeString = null;
        android.graphics.drawable.Drawable viewModelIsFavoritedDrawableIcBtnLikeOnDrawableIcBtnLikeOff = null;
        java.lang.String viewModelCurrentProfileAmountLikeString = null;
        // The presenter is read once, so every value in this pass comes from the same instance.
        ProfilePresenter viewModel = this.viewModel;
        // 0x3 = 0x2|0x1. A presenter change and a full rebind both recompute every value; there is
        // no finer split per view.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean viewModelShouldShowAll = false;
            boolean viewModelIsMale = false;
            boolean viewModelNeedsUnlock = false;
            boolean viewModelHasDescription = false;
            boolean viewModelIsDetailsVisible = false;
            boolean viewModelIsRevealed = false;
            boolean viewModelIsUnlocked = false;
            boolean viewModelIsFavorited = false;
            boolean viewModelIsLoggedIn = false;
            UserProfile viewModelCurrentProfile = null;
            // Each query runs once per pass. With a null presenter all nine booleans stay false,
            // buildTags stays null and there is no current profile.
            if (viewModel != null) {
                viewModelShouldShowAll = viewModel.shouldShowAll();
                viewModelIsMale = viewModel.isMale();
                viewModelBuildTags = viewModel.buildTags();
                viewModelNeedsUnlock = viewModel.needsUnlock();
                viewModelHasDescription = viewModel.hasDescription();
                viewModelIsDetailsVisible = viewModel.isDetailsVisible();
                viewModelIsRevealed = viewModel.isRevealed();
                viewModelCurrentProfile = viewModel.getCurrentProfile();
                viewModelIsUnlocked = viewModel.isUnlocked();
                viewModelIsFavorited = viewModel.isFavorited();
                viewModelIsLoggedIn = viewModel.isLoggedIn();
            }
            // Each boolean sets one bit of a pair in the local copy. For example, isMale true sets
            // 0x20 and false sets 0x10; needsUnlock true sets 0x2000 and false sets 0x1000.
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelShouldShowAll) {
                        dirtyFlags |= 0x200000L;
                } else {
                        dirtyFlags |= 0x100000L;
                }
                if(viewModelIsMale) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
                if(viewModelNeedsUnlock) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
                if(viewModelHasDescription) {
                        dirtyFlags |= 0x800000L;
                } else {
                        dirtyFlags |= 0x400000L;
                }
                if(viewModelIsDetailsVisible) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
                if(viewModelIsRevealed) {
                        dirtyFlags |= 0x2000000L;
                } else {
                        dirtyFlags |= 0x1000000L;
                }
                if(viewModelIsUnlocked) {
                        dirtyFlags |= 0x8000000L;
                } else {
                        dirtyFlags |= 0x4000000L;
                }
                if(viewModelIsFavorited) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
                if(viewModelIsLoggedIn) {
                        dirtyFlags |= 0x80000L;
                } else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // Inverted mapping: true hides both pageIndicator and moreArrow.
            viewModelShouldShowAllViewGONEViewVISIBLE = ((viewModelShouldShowAll) ? (View.GONE) : (View.VISIBLE));
            // Picks the male age drawable when isMale holds and the female one otherwise, loaded
            // with ageText as the resource view. With no presenter isMale is false, so the female
            // drawable is used.
            viewModelIsMaleDrawableIcMaleAgeDrawableIcFemaleAge = ((viewModelIsMale) ? (getDrawableFromResource(this.ageText, R.drawable.ic_male_age)) : (getDrawableFromResource(this.ageText, R.drawable.ic_female_age)));
            // needsUnlock true shows unlockSection; false or no presenter hides it.
            viewModelNeedsUnlockViewVISIBLEViewGONE = ((viewModelNeedsUnlock) ? (View.VISIBLE) : (View.GONE));
            viewModelHasDescriptionViewVISIBLEViewGONE = ((viewModelHasDescription) ? (View.VISIBLE) : (View.GONE));
            // Inverted: isDetailsVisible true hides bottomBar, so with no presenter bottomBar is
            // shown.
            viewModelIsDetailsVisibleViewGONEViewVISIBLE = ((viewModelIsDetailsVisible) ? (View.GONE) : (View.VISIBLE));
            // Inverted: isRevealed true hides socialPager; false shows it.
            viewModelIsRevealedViewGONEViewVISIBLE = ((viewModelIsRevealed) ? (View.GONE) : (View.VISIBLE));
            viewModelIsUnlockedViewVISIBLEViewGONE = ((viewModelIsUnlocked) ? (View.VISIBLE) : (View.GONE));
            // likeButton gets the like-on drawable when favorited and the like-off drawable
            // otherwise, including when there is no presenter.
            viewModelIsFavoritedDrawableIcBtnLikeOnDrawableIcBtnLikeOff = ((viewModelIsFavorited) ? (getDrawableFromResource(this.likeButton, R.drawable.ic_btn_like_on)) : (getDrawableFromResource(this.likeButton, R.drawable.ic_btn_like_off)));
            // Inverted: isLoggedIn true hides loginSection, so a null presenter leaves the login
            // section visible.
            viewModelIsLoggedInViewGONEViewVISIBLE = ((viewModelIsLoggedIn) ? (View.GONE) : (View.VISIBLE));
            java.lang.String viewModelCurrentProfileKik = null;
            boolean viewModelCurrentProfilePremiumExpired = false;
            int viewModelCurrentProfileAmountLike = 0;
            boolean viewModelCurrentProfileRecentlyPurchased = false;
            java.lang.String viewModelCurrentProfileInstagram = null;
            java.lang.String viewModelCurrentProfileSnapchat = null;
            int viewModelCurrentProfileAge = 0;
            // With no profile, name, country, caption and the three social handles stay null, the
            // premium and purchase flags stay false, and age and like count stay 0.
            if (viewModelCurrentProfile != null) {
                viewModelCurrentProfileKik = viewModelCurrentProfile.getKik();
                viewModelCurrentProfilePremiumExpired = viewModelCurrentProfile.isPremiumExpired();
                viewModelCurrentProfileName = viewModelCurrentProfile.getName();
                viewModelCurrentProfileCountry = viewModelCurrentProfile.getCountry();
                viewModelCurrentProfileAmountLike = viewModelCurrentProfile.getAmountLike();
                viewModelCurrentProfileRecentlyPurchased = viewModelCurrentProfile.isRecentlyPurchased();
                viewModelCurrentProfileInstagram = viewModelCurrentProfile.getInstagram();
                viewModelCurrentProfileSnapchat = viewModelCurrentProfile.getSnapchat();
                viewModelCurrentProfileCaption = viewModelCurrentProfile.getCaption();
                viewModelCurrentProfileAge = viewModelCurrentProfile.getAge();
            }
            // Same pair-of-bits marking for the two profile flags: premiumExpired sets 0x8 or 0x4,
            // and recentlyPurchased sets 0x80 or 0x40.
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelCurrentProfilePremiumExpired) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
                if(viewModelCurrentProfileRecentlyPurchased) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Null and empty strings both give length 0, which hides the matching section. For
            // example, an Instagram value "ab" has length 2, so instagramSection is shown.
            int viewModelCurrentProfileKikLength = viewModelCurrentProfileKik != null ? viewModelCurrentProfileKik.length() : 0;
            // Inverted: premiumExpired true hides avatarBadge; false, including no profile, shows
            // it.
            viewModelCurrentProfilePremiumExpiredViewGONEViewVISIBLE = ((viewModelCurrentProfilePremiumExpired) ? (View.GONE) : (View.VISIBLE));
            // For example, a like count of 42 becomes "42"; with no profile it is "0".
            viewModelCurrentProfileAmountLikeString = java.lang.String.valueOf(viewModelCurrentProfileAmountLike);
            // recentlyPurchased true shows verifiedBadge; otherwise it is hidden.
            viewModelCurrentProfileRecentlyPurchasedViewVISIBLEViewGONE = ((viewModelCurrentProfileRecentlyPurchased) ? (View.VISIBLE) : (View.GONE));
            // The age is shown as plain digits, so no profile gives "0" rather than an empty
            // field.
            viewModelCurrentProfileAgeString = java.lang.String.valueOf(viewModelCurrentProfileAge);
            int viewModelCurrentProfileInstagramLength = viewModelCurrentProfileInstagram != null ? viewModelCurrentProfileInstagram.length() : 0;
            int viewModelCurrentProfileSnapchatLength = viewModelCurrentProfileSnapchat != null ? viewModelCurrentProfileSnapchat.length() : 0;
            // The caption length decides introText's visibility, while introText's text is the
            // caption itself.
            int viewModelCurrentProfileCaptionLength = viewModelCurrentProfileCaption != null ? viewModelCurrentProfileCaption.length() : 0;
            // Length bits follow the same pairing. For example, a Kik value of length 3 sets
            // 0x8000 and a null or empty one sets 0x4000.
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelCurrentProfileKikLength > 0) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
                if(viewModelCurrentProfileInstagramLength > 0) {
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x10000L;
                }
                if(viewModelCurrentProfileSnapchatLength > 0) {
                        dirtyFlags |= 0x80000000L;
                } else {
                        dirtyFlags |= 0x40000000L;
                }
                if(viewModelCurrentProfileCaptionLength > 0) {
                        dirtyFlags |= 0x20000000L;
                } else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            viewModelCurrentProfileKikLengthViewVISIBLEViewGONE = ((viewModelCurrentProfileKikLength > 0) ? (View.VISIBLE) : (View.GONE));
            viewModelCurrentProfileCaptionLengthViewVISIBLEViewGONE = ((viewModelCurrentProfileCaptionLength > 0) ? (View.VISIBLE) : (View.GONE));
            viewModelCurrentProfileInstagramLengthViewVISIBLEViewGONE = ((viewModelCurrentProfileInstagramLength > 0) ? (View.VISIBLE) : (View.GONE));
            viewModelCurrentProfileSnapchatLengthViewVISIBLEViewGONE = ((viewModelCurrentProfileSnapchatLength > 0) ? (View.VISIBLE) : (View.GONE));
        }
        // unlockSection follows needsUnlock and photoSection follows isUnlocked. snapchatSection
        // follows the Snapchat length, kikSection the Kik length and instagramSection the
        // Instagram length. likeCountText shows the like count and locationText the country.
        if ((dirtyFlags & 0x3L) != 0) {
            // The age drawable is set as ageText's background, not as an image, and the age digits
            // are drawn over it.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.ageText, viewModelIsMaleDrawableIcMaleAgeDrawableIcFemaleAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, viewModelCurrentProfileAgeString);
            this.verifiedBadge.setVisibility(viewModelCurrentProfileRecentlyPurchasedViewVISIBLEViewGONE);
            // pageIndicator and moreArrow share one value, so shouldShowAll true hides both.
            this.pageIndicator.setVisibility(viewModelShouldShowAllViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelCurrentProfileName);
            // The favorite drawable is reapplied on every pass, so likeButton always reflects the
            // presenter's favorited state as of this pass.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeButton, viewModelIsFavoritedDrawableIcBtnLikeOnDrawableIcBtnLikeOff);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.introText, viewModelCurrentProfileCaption);
            this.introText.setVisibility(viewModelCurrentProfileCaptionLengthViewVISIBLEViewGONE);
            this.loginSection.setVisibility(viewModelIsLoggedInViewGONEViewVISIBLE);
            this.unlockSection.setVisibility(viewModelNeedsUnlockViewVISIBLEViewGONE);
            this.photoSection.setVisibility(viewModelIsUnlockedViewVISIBLEViewGONE);
            this.snapchatSection.setVisibility(viewModelCurrentProfileSnapchatLengthViewVISIBLEViewGONE);
            this.kikSection.setVisibility(viewModelCurrentProfileKikLengthViewVISIBLEViewGONE);
            this.instagramSection.setVisibility(viewModelCurrentProfileInstagramLengthViewVISIBLEViewGONE);
            this.moreArrow.setVisibility(viewModelShouldShowAllViewGONEViewVISIBLE);
            this.bottomBar.setVisibility(viewModelIsDetailsVisibleViewGONEViewVISIBLE);
            this.avatarBadge.setVisibility(viewModelCurrentProfilePremiumExpiredViewGONEViewVISIBLE);
            this.socialPager.setVisibility(viewModelIsRevealedViewGONEViewVISIBLE);
            this.tagView.setVisibility(viewModelHasDescriptionViewVISIBLEViewGONE);
            // Passes the presenter's tag list to ViewUtils.setTags; without a presenter the list
            // passed is null.
            com.alnotor.addme.common.util.ViewUtils.setTags(this.tagView, viewModelBuildTags);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, viewModelCurrentProfileCountry);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, viewModelCurrentProfileAmountLikeString);
        }
        // Only 0x2, a full rebind, attaches the listeners. A new presenter does not need them
        // reattached because each click reads this.viewModel when it happens.
        if ((dirtyFlags & 0x2L) != 0) {
            // Wiring by source id: loginButton 5, reportButton 2, backButton 1, likeButton 4,
            // snapchatSection 7, kikSection 8, instagramSection 9, moreArrow 10, editButton 3,
            // unlockButton 6.
            this.loginButton.setOnClickListener(this.loginClickListener);
            this.reportButton.setOnClickListener(this.reportClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
            this.likeButton.setOnClickListener(this.likeClickListener);
            this.snapchatSection.setOnClickListener(this.snapchatClickListener);
            this.kikSection.setOnClickListener(this.kikClickListener);
            this.instagramSection.setOnClickListener(this.instagramClickListener);
            this.moreArrow.setOnClickListener(this.expandClickListener);
            this.editButton.setOnClickListener(this.editClickListener);
            this.unlockButton.setOnClickListener(this.unlockClickListener);
        }
    }
    /**
     * Registers slot 0 on the presenter so its changes reach onChangeViewModel, stores it and
     * marks 0x1 before notifying variable 1 and scheduling a pass.
     */
    public void setViewModel(ProfilePresenter ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Accepts only a root tagged "layout/activity_profile_detail_0"; any other tag, including
     * null, throws a RuntimeException that names the tag.
     */
    public static ActivityProfileDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_profile_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfileDetailBinding(bindingComponent, view);
    }
    /**
     * Reads this.viewModel when the click happens, so each click reaches the presenter current at
     * that moment. With no presenter the click does nothing, and an id outside 1 to 10 matches no
     * case and is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                // Each case copies the field to a local first, so the null check and the call use
                // the same instance even if setViewModel runs in between.
                final ProfilePresenter viewModel = this.viewModel;
                final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClicked(view);
                }
                break;
            }
            case 2: {
                final ProfilePresenter viewModel_1 = this.viewModel;
                final boolean viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull_1) {
                    viewModel_1.onReportClicked(view);
                }
                break;
            }
            case 3: {
                final ProfilePresenter viewModel_2 = this.viewModel;
                final boolean viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
                if (viewModelJavaLangObjectNull_2) {
                    viewModel_2.onEditClicked(view);
                }
                break;
            }
            case 4: {
                final ProfilePresenter viewModel_3 = this.viewModel;
                final boolean viewModelJavaLangObjectNull_3 = (viewModel_3) != (null);
                if (viewModelJavaLangObjectNull_3) {
                    viewModel_3.onFavoriteClicked(view);
                }
                break;
            }
            case 5: {
                final ProfilePresenter viewModel_4 = this.viewModel;
                final boolean viewModelJavaLangObjectNull_4 = (viewModel_4) != (null);
                if (viewModelJavaLangObjectNull_4) {
                    viewModel_4.onLoginClicked(view);
                }
                break;
            }
            case 6: {
                final ProfilePresenter viewModel_5 = this.viewModel;
                final boolean viewModelJavaLangObjectNull_5 = (viewModel_5) != (null);
                if (viewModelJavaLangObjectNull_5) {
                    viewModel_5.onUnlockClicked(view);
                }
                break;
            }
            case 7: {
                final ProfilePresenter viewModel_6 = this.viewModel;
                final boolean viewModelJavaLangObjectNull_6 = (viewModel_6) != (null);
                if (viewModelJavaLangObjectNull_6) {
                    viewModel_6.onSnapchatClicked(view);
                }
                break;
            }
            case 8: {
                final ProfilePresenter viewModel_7 = this.viewModel;
                final boolean viewModelJavaLangObjectNull_7 = (viewModel_7) != (null);
                if (viewModelJavaLangObjectNull_7) {
                    viewModel_7.onKikClicked(view);
                }
                break;
            }
            case 9: {
                final ProfilePresenter viewModel_8 = this.viewModel;
                final boolean viewModelJavaLangObjectNull_8 = (viewModel_8) != (null);
                if (viewModelJavaLangObjectNull_8) {
                    viewModel_8.onInstagramClicked(view);
                }
                break;
            }
            // Id 10 comes from moreArrow through expandClickListener.
            case 10: {
                final ProfilePresenter viewModel_9 = this.viewModel;
                final boolean viewModelJavaLangObjectNull_9 = (viewModel_9) != (null);
                if (viewModelJavaLangObjectNull_9) {
                    viewModel_9.onExpandClicked(view);
                }
                break;
            }
        }
    }

    /**
     * 1 is the only variable id accepted; any other id returns false and leaves the presenter
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) {
            return false;
        }
        setViewModel((ProfilePresenter) variable);
        return true;
    }
}
