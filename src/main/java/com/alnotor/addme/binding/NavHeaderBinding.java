/*
 * Fills the navigation header from an ActivityBadgePresenter held in the field user. It sets the
 * featured text, remaining-VIP text, stats icon and title, two status icons, a name and a profile
 * image, and switches between a logged-in and a guest layout. setViewModel registers the presenter
 * in observable slot 0 and sets bit 0x1; invalidateAll sets 0x2; executeBindings reads the
 * presenter when either is set. The presenter's featured flag picks the branch: true shows
 * layoutLoggedIn with the name and profile image, false shows layoutGuest with an empty name and a
 * null profile.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnotor.addme.common.util.ViewUtils;
import com.alnotor.addme.model.data.ActivityItem;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.viewmodel.ActivityBadgePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

public class NavHeaderBinding extends ViewDataBinding {

    /**
     * No included layouts and no views found by id alone; all 11 views are located through their
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView ivBadge;
    public final TextView tvFeaturedText;
    public final CircleImageView civAvatar;
    public final LinearLayout layoutRoot;
    public final LinearLayout layoutGuest;
    public final ImageView ivStatus;
    public final TextView tvVipRemaining;
    public final TextView tvSubtitle;
    public final LinearLayout layoutLoggedIn;
    public final TextView tvName;
    public final CircleImageView civProfile;
    // variables
    private ActivityBadgePresenter user;
    /**
     * -1 marks everything dirty until invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;

    public NavHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the presenter.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivBadge = (android.widget.ImageView) bindings[9];
        this.ivBadge.setTag(null);
        this.tvFeaturedText = (android.widget.TextView) bindings[10];
        this.tvFeaturedText.setTag(null);
        this.civAvatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.civAvatar.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutGuest = (android.widget.LinearLayout) bindings[1];
        this.layoutGuest.setTag(null);
        this.ivStatus = (android.widget.ImageView) bindings[7];
        this.ivStatus.setTag(null);
        this.tvVipRemaining = (android.widget.TextView) bindings[8];
        this.tvVipRemaining.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[3];
        this.tvSubtitle.setTag(null);
        this.layoutLoggedIn = (android.widget.LinearLayout) bindings[4];
        this.layoutLoggedIn.setTag(null);
        this.tvName = (android.widget.TextView) bindings[6];
        this.tvName.setTag(null);
        this.civProfile = (de.hdodenhof.circleimageview.CircleImageView) bindings[5];
        this.civProfile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static NavHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/nav_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavHeaderBinding(bindingComponent, view);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ActivityBadgePresenter viewModel) {
        updateRegistration(0, viewModel);
        // Stored in user, which executeBindings reads.
        this.user = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ActivityBadgePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ActivityBadgePresenter viewModel, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelFeaturedText = null;
        int loggedInVisibility = 0;
        java.lang.String viewModelName = null;
        boolean profileIsPremiumExpired = false;
        UserProfile featuredProfile = null;
        boolean profileIsRecentlyPurchased = false;
        int statsIconRes = 0;
        UserProfile viewModelProfile = null;
        java.lang.String vipRemainingText = null;
        java.lang.String statsTitle = null;
        ActivityBadgePresenter user = this.user;
        // Both are assigned on every path through the first if/else below, so they are set before
        // use.
        boolean viewModelIsFeatured;
        int guestVisibility;
        // 0x3 means the presenter changed or a full invalidate happened.
        if ((dirtyFlags & 0x3L) != 0) {
            ActivityItem viewModelStats;
            if (user != null) {
                // read user.featuredText
                viewModelFeaturedText = user.getFeaturedText();
                // read user.stats
                viewModelStats = user.getModel();
                // read user.profile
                viewModelProfile = user.getProfile();
                // read user.vipRemainingText
                vipRemainingText = user.getVipRemainingText();
                // read user.featured
                viewModelIsFeatured = user.isFeatured();
            } else {
                // With no presenter the header counts as not featured, so the guest layout is
                // shown.
                viewModelIsFeatured = false;
                viewModelStats = null;
            }
            if((dirtyFlags & 0x3L) != 0) {
                // These bits live only in the local copy. 0x200 marks the featured branch and
                // gates reading the name below. The non-featured markers 0x4, 0x10, 0x40 and 0x100
                // are set but never tested.
                if(viewModelIsFeatured) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            // Without stats the icon resource stays 0 and the title stays null, and both are still
            // written to the views.
            if (viewModelStats != null) {
                statsIconRes = viewModelStats.getIconRes();
                statsTitle = viewModelStats.getTitle();
            }
            // Without a profile both flags stay false when passed to the ViewUtils icon setters.
            if (viewModelProfile != null) {
                // read user.profile.premiumExpired
                profileIsPremiumExpired = viewModelProfile.isPremiumExpired();
                // read user.profile.recentlyPurchased
                profileIsRecentlyPurchased = viewModelProfile.isRecentlyPurchased();
            }

                // read user.featured ? View.VISIBLE : View.GONE
                loggedInVisibility = ((viewModelIsFeatured) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read user.featured ? View.GONE : View.VISIBLE
                guestVisibility = ((viewModelIsFeatured) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        } else {
            // When neither bit is set, nothing below writes to a view, so these values are never
            // shown.
            guestVisibility = 0;
            viewModelIsFeatured = false;
        }
        // Example: isFeatured true sets 0x200, so getName is called. isFeatured false skips the
        // call, and the name shown is "" anyway.
        if ((dirtyFlags & 0x200L) != 0) {

                if (user != null) {
                    // read user.name
                    viewModelName = user.getName();
                }
        }
        // The profile image only gets a profile when featured; otherwise loadProfileImage receives
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                // read user.featured ? user.profile : null
                featuredProfile = ((viewModelIsFeatured) ? (viewModelProfile) : (null));
        }
        // read user.featured ? user.name : ""
        java.lang.String featureText = ((dirtyFlags & 0x3L) != 0) ? ((viewModelIsFeatured) ? (viewModelName) : ("")) : null;

        // layoutLoggedIn and layoutGuest always get opposite visibilities: featured shows
        // layoutLoggedIn and hides layoutGuest. GONE rather than INVISIBLE means the hidden layout
        // takes no space.
        if ((dirtyFlags & 0x3L) != 0) {
            // ivBadge reflects isRecentlyPurchased and ivStatus reflects isPremiumExpired, both
            // set through ViewUtils.
            ViewUtils.setStarIcon(this.ivBadge, profileIsRecentlyPurchased);
            TextViewBindingAdapter.setText(this.tvFeaturedText, viewModelFeaturedText);
            ViewUtils.setImage(this.civAvatar, statsIconRes);
            this.layoutGuest.setVisibility(guestVisibility);
            ViewUtils.setRownIcon(this.ivStatus, profileIsPremiumExpired);
            TextViewBindingAdapter.setText(this.tvVipRemaining, vipRemainingText);
            TextViewBindingAdapter.setText(this.tvSubtitle, statsTitle);
            this.layoutLoggedIn.setVisibility(loggedInVisibility);
            TextViewBindingAdapter.setText(this.tvName, featureText);
            ViewUtils.loadProfileImage(this.civProfile, featuredProfile);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 (the presenter) is accepted; others return false.
        if (variableId != 1) {
            return false;
        }
        setViewModel((ActivityBadgePresenter) variable);
        return true;
    }
}
