/*
 * Connects the main screen's views to a BillingPresenter. The constructor maps the inflated view
 * tree into fields. Changes to the presenter, or to either of its two ObservableBoolean values,
 * set bits in dirtyFlags through onFieldChange. executeBindings() then takes a snapshot of those
 * bits and clears them, reads only the values the bits reach, and pushes visibility, coin text and
 * the coins click listener onto the views before it runs the included toolbar binding. Until
 * setViewModel or setVariable supplies a presenter, each pass binds defaults: hidden views, "0"
 * coins and no click listener.
 */
package com.alnotor.addme.binding;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnotor.addme.viewmodel.BillingPresenter;

/**
 * Binds the main screen layout. dirtyFlags bits: 0x1 emptyState observable, 0x2 loading
 * observable, 0x4 toolbar, 0x8 viewModel, 0x10 full rebind. Each executeBindings() pass recomputes only what the
 * set bits reach.
 */
public class ActivityMainBinding extends android.databinding.ViewDataBinding {
    
    /**
     * Built once in the static block and shared by every instance; they tell mapBindings where the
     * included toolbar and the id-only views go in the bindings array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewIdValues;
    /**
     * Created on the first pass that has a presenter and reused after that; later passes only swap
     * the presenter it holds.
     */
    private MainClickHandler clickHandler;
    public final android.widget.Button buttonClear;
    public final android.widget.ImageButton buttonShowSearch;
    public final DrawerLayout drawer;
    public final android.widget.ImageButton filterButton;
    public final android.widget.FrameLayout flContent;
    private final android.widget.RelativeLayout rootLayout;
    public final RecyclerView autocompleteResults;
    public final ToolbarBinding toolbar;
    private final android.widget.LinearLayout coinsButton;
    private final android.widget.TextView coinsText;
    public final android.widget.ImageView coinIcon;
    private final android.widget.RelativeLayout loadingLayout;
    public final RecyclerView recyclerView;
    public final android.widget.EditText searchView;
    private BillingPresenter viewModel;
    /**
     * Starts with every bit set, then the constructor's invalidateAll() replaces it with 16, so
     * the first pass is a full rebind.
     */
    private long dirtyFlags = -1;
    
    static {
        // 14 is the slot count and matches the 14 passed to mapBindings. setIncludes says view
        // slot 1 (rootLayout) holds the toolbar layout, whose binding lands in slot 6.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(1, new String[] {"toolbar"}, new int[] {6}, new int[] {com.signatic.sfriends.R.layout.toolbar});
        // These views are located by their id rather than a binding tag and fill slots 7 to 13, so
        // the constructor does not clear their tags.
        viewIdValues = new android.util.SparseIntArray();
        viewIdValues.put(com.signatic.sfriends.R.id.buttonShowSearch, 7);
        viewIdValues.put(com.signatic.sfriends.R.id.filterButton, 8);
        viewIdValues.put(com.signatic.sfriends.R.id.searchView, 9);
        viewIdValues.put(com.signatic.sfriends.R.id.buttonClear, 10);
        viewIdValues.put(com.signatic.sfriends.R.id.flContent, 11);
        viewIdValues.put(com.signatic.sfriends.R.id.autocompleteResults, 12);
        viewIdValues.put(com.signatic.sfriends.R.id.recyclerView, 13);
    }
    
    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 4 matches the four local field ids, 0 to 3, dispatched in onFieldChange.
        super(bindingComponent, root, 4);
        // Slots 0 to 5 are tagged views, slot 6 is the toolbar binding and slots 7 to 13 are views
        // found by id; the setTag(null) calls below clear the lookup tags on slots 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewIdValues);
        this.autocompleteResults = (RecyclerView) bindings[12];
        this.buttonClear = (android.widget.Button) bindings[10];
        this.buttonShowSearch = (android.widget.ImageButton) bindings[7];
        this.drawer = (DrawerLayout) bindings[0];
        this.drawer.setTag(null);
        this.filterButton = (android.widget.ImageButton) bindings[8];
        this.flContent = (android.widget.FrameLayout) bindings[11];
        this.coinIcon = (android.widget.ImageView) bindings[4];
        this.coinIcon.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[6];
        // Makes the toolbar a child binding, which is why hasPendingBindings also asks it and
        // executeBindings ends with executeBindingsOn(toolbar).
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.coinsButton = (android.widget.LinearLayout) bindings[2];
        this.coinsButton.setTag(null);
        this.coinsText = (android.widget.TextView) bindings[3];
        this.coinsText.setTag(null);
        this.loadingLayout = (android.widget.RelativeLayout) bindings[5];
        this.loadingLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[13];
        this.searchView = (android.widget.EditText) bindings[9];
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass, so the views get their default
        // values even before a presenter is set.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any bit set or the toolbar binding has its own.
        synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * 0x10 is inside every mask tested in executeBindings() (0x18, 0x19, 0x1a, 0x1b), so the next pass rebinds
     * every expression. The toolbar is invalidated with it.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 16;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration slots: 0 and 1 from executeBindings and 3 from
        // setViewModel. An unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyState((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((BillingPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(android.databinding.ObservableBoolean ViewModelEmptyState, int fieldId) {
        // Only fieldId 0 sets the bit. Any other field id returns false and causes no pass; the
        // three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BillingPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.databinding.ObservableBoolean viewModelEmptyState = null;
        int viewModelEmptyStateViewVISIBLEViewGONE = 0;
        MainClickHandler viewModelOnBuyCoinsClickedAndroidViewViewOnClickListener = null;
        boolean viewModelEmptyStateAndroidDatabindingViewDataBinding0ActivityMainBinding = false;
        java.lang.String viewModelCoinsEmpty = null;
        android.databinding.ObservableBoolean viewModelLoading = null;
        int viewModelCoins = 0;
        boolean viewModelLoadingViewVISIBLEViewGONE = false;
        int viewModelLoadingViewVISIBLEViewGONE1 = 0;
        // The bits are copied and cleared under the lock, so a change that lands while this pass
        // runs sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The presenter is read once, so the whole pass works on one instance even if setViewModel
        // runs meanwhile.
        BillingPresenter viewModel = this.viewModel;
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 = 0x10|0x8|0x1, that is a full rebind, a new presenter or an emptyState change.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState = viewModel.getEmptyVisible();
                    }
                // Moves slot 0's listener onto the current ObservableBoolean so its later changes
                // reach onChangeViewModelEmptyState. With no presenter the value is null and
                // nothing is observed.
                updateRegistration(0, viewModelEmptyState);
                viewModelEmptyStateAndroidDatabindingViewDataBinding0ActivityMainBinding = ((viewModelEmptyState != null) ? viewModelEmptyState.get() : false);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelEmptyStateAndroidDatabindingViewDataBinding0ActivityMainBinding) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // For example, true gives View.VISIBLE and false or a missing value gives
                // View.GONE; the result is applied to loadingLayout.
                viewModelEmptyStateViewVISIBLEViewGONE = ((viewModelEmptyStateAndroidDatabindingViewDataBinding0ActivityMainBinding) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x1a = 0x10|0x8|0x2. A false or missing loading value hides both coinIcon and coinsText.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getProgressVisible();
                    }
                // Same pattern on slot 1 for the loading value, whose changes reach
                // onChangeViewModelLoading.
                updateRegistration(1, viewModelLoading);
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading != null) ? viewModelLoading.get() : false);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelLoadingViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
                }
                viewModelLoadingViewVISIBLEViewGONE1 = ((viewModelLoadingViewVISIBLEViewGONE) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x18 = 0x10|0x8. getCoins() has no registration of its own, so a new count reaches
            // the screen only on a full rebind or a presenter change.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.coins
                        viewModelCoins = viewModel.getCoins();
                        // read viewModel.onBuyCoinsClicked(_)
                        if (this.clickHandler == null) {
                            this.clickHandler = new MainClickHandler();
                        }
                        // The presenter is non-null here, so withViewModel returns the handler
                        // itself. For example, 25 coins gives coinsText "25".
                        viewModelOnBuyCoinsClickedAndroidViewViewOnClickListener = this.clickHandler.withViewModel(viewModel);
                    }
                // With no viewModel the count stays 0, so coinsText shows "0" and coinsButton gets
                // a null listener.
                viewModelCoinsEmpty = java.lang.String.valueOf(viewModelCoins);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.coinIcon.setVisibility(viewModelLoadingViewVISIBLEViewGONE1);
            this.coinsText.setVisibility(viewModelLoadingViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.coinsButton.setOnClickListener(viewModelOnBuyCoinsClickedAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.coinsText, viewModelCoinsEmpty);
        }
        // loadingLayout's visibility comes from the emptyState value, not from loading.
        if ((dirtyFlags & 0x19L) != 0) {
            this.loadingLayout.setVisibility(viewModelEmptyStateViewVISIBLEViewGONE);
        }
        // Runs the included toolbar's pending bindings after this layout's, on every pass.
        executeBindingsOn(this.toolbar);
    }
    /**
     * Registers slot 3 on the presenter so its changes reach onChangeViewModel, stores it and
     * marks 0x8 before notifying variable 1 and scheduling a pass, so the bit is in place when
     * that pass runs.
     */
    public void setViewModel(BillingPresenter ViewModel) {
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Accepts only a root whose tag is "layout/activity_main_0". Any other tag, including null,
     * throws a RuntimeException that names the tag.
     */
    public static ActivityMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /**
     * Forwards coinsButton clicks to the BillingPresenter last passed to withViewModel.
     */
    public static class MainClickHandler implements android.view.View.OnClickListener{
        private BillingPresenter viewModel;
        /**
         * Stores the presenter but returns null for a null one, so coinsButton then gets no
         * listener.
         */
        public MainClickHandler withViewModel(BillingPresenter viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Calls onBuyCoinsClicked on the presenter from the most recent withViewModel call.
            this.viewModel.onBuyCoinsClicked(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the only variable id accepted; any other id returns false and changes nothing.
        if (variableId != 1) {
            return false;
        }
        setViewModel((BillingPresenter) variable);
        return true;
    }
}
