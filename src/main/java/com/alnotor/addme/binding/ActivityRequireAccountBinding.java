/*
 * Wraps the inflated require-account layout, exposes its views as fields and routes clicks on the
 * back button, title text and submit button to a RequireAccountViewModel. The constructor maps the
 * views, builds one listener per clickable view and then calls invalidateAll, whose 0x2 bit makes
 * the first executeBindings attach those listeners. On a click, _internalCallbackOnClick reads the
 * current viewModel at that moment, so a model set later still receives clicks. A null model makes
 * clicks do nothing. mDirtyFlags, guarded by synchronized(this), is the only state the setters and
 * executeBindings share.
 */
package com.alnotor.addme.binding;

import android.view.View;

import com.signatic.sfriends.R;

/**
 * Binds the require-account screen. Three views send clicks to the view model by id: 1 is back, 2
 * is submit and 3 is title. _internalCallbackOnClick dispatches on that id.
 */
public class ActivityRequireAccountBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by a
     * binding tag; slots 4 and 5 follow the tagged slots 0 to 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logoImageView, 4);
        sViewsWithIds.put(R.id.sloganTextView, 5);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageButton backButton;
    public final android.widget.TextView titleTextView;
    public final android.widget.ImageView logoImageView;
    public final mehdi.sakout.fancybuttons.FancyButton submitButton;
    public final android.widget.TextView sloganTextView;
    // variables
    private com.alnotor.addme.viewmodel.RequireAccountViewModel viewModel;
    // listeners
    private final android.view.View.OnClickListener submitListener;
    private final android.view.View.OnClickListener backListener;
    private final android.view.View.OnClickListener titleListener;

    public ActivityRequireAccountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns six views indexed by slot: 0 is the root, 1 to 3 are tagged views, and 4 and 5
        // come from sViewsWithIds. The casts below depend on these slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find the tagged views; the logo and slogan were
        // found by id and keep their tags.
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[3];
        this.titleTextView.setTag(null);
        this.logoImageView = (android.widget.ImageView) bindings[4];
        this.submitButton = (mehdi.sakout.fancybuttons.FancyButton) bindings[2];
        this.submitButton.setTag(null);
        this.sloganTextView = (android.widget.TextView) bindings[5];
        // Stores this binding on the root view so the view can be mapped back to it.
        setRootTag(root);
        // The second argument picks the case in _internalCallbackOnClick. Swapping 1 and 2 would send submit
        // clicks to onBackClick.
        this.submitListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.backListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.titleListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // This must come after the listeners are created, since the first executeBindings it
        // triggers attaches them.
        invalidateAll();
    }



    /**
     * Rejects a root whose tag isn't the require-account layout marker, before any view is cast
     * into these fields.
     */
    public static ActivityRequireAccountBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_require_account_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityRequireAccountBinding(bindingComponent, root);
    }

    @Override
    public final void _internalCallbackOnClick(int mLocalFieldId, View callbackArg_0) {
        switch (mLocalFieldId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.alnotor.addme.viewmodel.RequireAccountViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.alnotor.addme.viewmodel.RequireAccountViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSubmitClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.alnotor.addme.viewmodel.RequireAccountViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTitleClick(callbackArg_0);
                }
                break;
            }
        }
    }

    public void setViewModel(com.alnotor.addme.viewmodel.RequireAccountViewModel ViewModel) {
        // Only bit 0x1 is set here, and executeBindings() never tests it. The listeners read this.viewModel when
        // clicked, so nothing needs to be rebound.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 1, the same id setVariable accepts, has
        // changed.
        notifyPropertyChanged(1);
        // Schedules executeBindings; with only 0x1 pending, that pass updates no view.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so a bit set while views are being
        // updated triggers a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.alnotor.addme.viewmodel.RequireAccountViewModel viewModel = this.viewModel;


        // Only invalidateAll sets 0x2, so the listeners are attached on the first pass and again
        // after each later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {



            this.backButton.setOnClickListener(backListener);
            this.titleTextView.setOnClickListener(titleListener);
            this.submitButton.setOnClickListener(submitListener);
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
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. executeBindings() never tests
                // that bit anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted. The value is cast to RequireAccountViewModel, so a value of
        // another type throws ClassCastException, and null clears the model.
        if (variableId != 1) {
            return false;
        }
        setViewModel((com.alnotor.addme.viewmodel.RequireAccountViewModel) variable);
        return true;
    }
}
