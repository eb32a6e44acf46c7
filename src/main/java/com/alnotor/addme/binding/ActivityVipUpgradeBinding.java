/*
 * Wraps the VIP upgrade layout and forwards clicks on its back and upgrade buttons to a
 * GasSubscriptionViewModel. The constructor maps five views, creates two listeners and then calls
 * invalidateAll, so the first executeBindings attaches them. On a click, _internalCallbackOnClick
 * picks the handler by the listener's id and reads the current viewModel at that moment; while the
 * model is null, a click does nothing. Setting the model only marks bit 0x1 and requests a rebind,
 * and no view is updated from it.
 */
package com.alnotor.addme.binding;

import android.view.View;

import com.signatic.sfriends.R;

/**
 * Binds the VIP upgrade screen. Click id 1 goes to onCloseClick and id 2 goes to onSubscribeClick.
 */
public class ActivityVipUpgradeBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The pager and indicator carry no binding tag and are found by id, in slots 3 and 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vipViewPager, 3);
        sViewsWithIds.put(R.id.indicator, 4);
    }
    // views
    public final me.relex.circleindicator.CircleIndicator indicator;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.ImageButton backButton;
    public final mehdi.sakout.fancybuttons.FancyButton upgradeButton;
    public final android.support.v4.view.ViewPager vipViewPager;
    // variables
    private com.alnotor.addme.viewmodel.GasSubscriptionViewModel viewModel;
    // listeners
    private final android.view.View.OnClickListener upgradeListener;
    private final android.view.View.OnClickListener backButtonListener;

    public ActivityVipUpgradeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, slots 1 and 2 are the tagged back and upgrade buttons, and slots 3
        // and 4 come from sViewsWithIds; the casts below rely on these slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.indicator = (me.relex.circleindicator.CircleIndicator) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags used for lookup; the indicator and pager, which were found by id, keep
        // their tags.
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.upgradeButton = (mehdi.sakout.fancybuttons.FancyButton) bindings[2];
        this.upgradeButton.setTag(null);
        this.vipViewPager = (android.support.v4.view.ViewPager) bindings[3];
        // Stores this binding on the root view so the view can be mapped back to it.
        setRootTag(root);
        // These ids must match the cases in _internalCallbackOnClick, or clicks reach the wrong handler.
        this.upgradeListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.backButtonListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so that the first executeBindings attaches the two listeners created above.
        invalidateAll();
    }



    /**
     * Throws if the root isn't tagged as this layout's root, before any view is cast.
     */
    public static ActivityVipUpgradeBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_vip_upgrade_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityVipUpgradeBinding(bindingComponent, root);
    }

    @Override
    public final void _internalCallbackOnClick(int mLocalFieldId, View callbackArg_0) {
        switch (mLocalFieldId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.alnotor.addme.viewmodel.GasSubscriptionViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCloseClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.alnotor.addme.viewmodel.GasSubscriptionViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSubscribeClick(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Only bit 0x1 is flagged here, which executeBindings() ignores. The listeners already read the field at
     * click time.
     */
    public void setViewModel(com.alnotor.addme.viewmodel.GasSubscriptionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that variable 1, the same id setVariable takes, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the bits under the lock; any bits set while views are being updated
        // stay for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.alnotor.addme.viewmodel.GasSubscriptionViewModel viewModel = this.viewModel;


        // True on the first pass and after each invalidateAll, the only place that sets 0x2.
        if ((dirtyFlags & 0x2L) != 0) {



            this.backButton.setOnClickListener(backButtonListener);
            this.upgradeButton.setOnClickListener(upgradeListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; executeBindings never
                // reads that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is bound. Other ids return false and change nothing, and a value that isn't a
        // GasSubscriptionViewModel throws ClassCastException.
        if (variableId != 1) {
            return false;
        }
        setViewModel((com.alnotor.addme.viewmodel.GasSubscriptionViewModel) variable);
        return true;
    }
}
