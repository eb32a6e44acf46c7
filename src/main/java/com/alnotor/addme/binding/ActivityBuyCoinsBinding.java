/*
 * Binds the buy-coins screen layout to a BuyCoinsViewModel and hosts an included toolbar binding.
 * It shows the live coin balance and the four pack prices, and it wires the buy and watch-ad click
 * handlers. Pending changes are kept as bits in dirtyFlags. setViewModel, the observed coin
 * ObservableInt (through onFieldChange) and invalidateAll set those bits. executeBindings then
 * takes and clears them and updates only the views whose masks match. Attach it with bind() on a
 * root view carrying the expected tag, then call setViewModel() or setVariable(1, ...).
 */
package com.alnotor.addme.binding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnotor.addme.viewmodel.BuyCoinsViewModel;
import com.signatic.sfriends.R;

public class ActivityBuyCoinsBinding extends android.databinding.ViewDataBinding {

    private BuyCoinsViewModel viewModel;
    /**
     * Pending-change bits: 0x1 coin value, 0x2 toolbar, 0x4 view model, 0x8 full refresh. The
     * field starts at -1, with all bits set, and the constructor's invalidateAll() then replaces
     * it with 0x8.
     */
    private long dirtyFlags = -1;
    public final ImageView coinIcon;
    public final ImageView icCoin;
    public final ImageView img1;
    public final ImageView img2;
    public final ToolbarBinding toolbar;
    public final LinearLayout layout1;
    public final LinearLayout ln1;
    private final CoordinatorLayout rootCoordinator;
    private final RelativeLayout rootLayout;
    private final TextView text3000;
    private final RelativeLayout layoutWatchAd;
    private final TextView coinsText;
    private final LinearLayout layout250;
    private final TextView text250;
    private final LinearLayout layout500;
    private final TextView text500;
    private final RelativeLayout layout1200;
    private final LinearLayout layout3000;
    public final TextView text1200;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView tv1Text;

    /**
     * Twenty-two slots, one per bound or id-bearing view. The static block registers the toolbar
     * include into it.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new android.databinding.ViewDataBinding.IncludedLayouts(22);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The toolbar layout is included inside the view at slot 1 (rootLayout), and its binding
        // is stored in slot 12.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{12}, new int[]{R.layout.toolbar});
        // Maps views that carry an id but no expression to slots 13 to 21 so mapBindings can find
        // them. The ids textView, textView1 and tv1 end up in titleText, subtitleText and tv1Text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icCoin, 13);
        sViewsWithIds.put(R.id.textView, 14);
        sViewsWithIds.put(R.id.coinIcon, 15);
        sViewsWithIds.put(R.id.layout1, 16);
        sViewsWithIds.put(R.id.textView1, 17);
        sViewsWithIds.put(R.id.img1, 18);
        sViewsWithIds.put(R.id.ln1, 19);
        sViewsWithIds.put(R.id.tv1, 20);
        sViewsWithIds.put(R.id.img2, 21);
    }

    public ActivityBuyCoinsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the number of local field ids handled in onFieldChange: 0 data, 1 toolbar, 2
        // view model.
        super(bindingComponent, root, 3);
        // mapBindings fills the array by slot: 0 is the root coordinator, 1 to 11 are the bound
        // views, 12 is the toolbar binding, and 13 to 21 are the id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.coinIcon = (ImageView) bindings[15];
        this.icCoin = (ImageView) bindings[13];
        this.img1 = (ImageView) bindings[18];
        this.img2 = (ImageView) bindings[21];
        this.toolbar = (ToolbarBinding) bindings[12];
        // Registers the toolbar as a child binding, so its pending state counts toward this
        // binding's own state.
        setContainedBinding(this.toolbar);
        this.layout1 = (LinearLayout) bindings[16];
        this.ln1 = (LinearLayout) bindings[19];
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        // Each bound view has its tag cleared once mapBindings has located it.
        this.rootCoordinator.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.text3000 = (TextView) bindings[10];
        this.text3000.setTag(null);
        this.layoutWatchAd = (RelativeLayout) bindings[11];
        this.layoutWatchAd.setTag(null);
        this.coinsText = (TextView) bindings[2];
        this.coinsText.setTag(null);
        this.layout250 = (LinearLayout) bindings[3];
        // The four buy layouts share one click listener. Each gets a distinct string tag here, and
        // that tag reaches onBuyCoinsClick on the clicked view.
        this.layout250.setTag("250");
        this.text250 = (TextView) bindings[4];
        this.text250.setTag(null);
        this.layout500 = (LinearLayout) bindings[5];
        this.layout500.setTag("500");
        this.text500 = (TextView) bindings[6];
        this.text500.setTag(null);
        this.layout1200 = (RelativeLayout) bindings[7];
        this.layout1200.setTag("1200");
        this.layout3000 = (LinearLayout) bindings[9];
        this.layout3000.setTag("3000");
        this.text1200 = (TextView) bindings[8];
        this.text1200.setTag(null);
        this.titleText = (TextView) bindings[14];
        this.subtitleText = (TextView) bindings[17];
        this.tv1Text = (TextView) bindings[20];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports pending work when any dirty bit is set here or when the included toolbar has pending
     * bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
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

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside both masks used in executeBindings(), 0xd and 0xc, so every expression rebinds.
            // The toolbar is invalidated as well.
            dirtyFlags = 8;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Handles local field 0, the coin ObservableInt. It sets bit 0x1, so only the coin text is
     * refreshed.
     */
    private boolean onChangeData(android.databinding.ObservableInt Data, int fieldId) {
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

    /**
     * Bit 0x2 lies outside both masks in executeBindings, so a toolbar change updates no view of
     * this binding. The toolbar itself still rebinds through executeBindingsOn.
     */
    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 matches both masks, so a view model change rereads coins, prices and listeners.
     */
    private boolean onChangeViewModel(BuyCoinsViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a change from an observed object to its handler by the local field id given to
     * updateRegistration: 0 for coins, 1 for the toolbar, 2 for the view model. Returns true when
     * the change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((android.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 2:
                return onChangeViewModel((BuyCoinsViewModel) object, fieldId);
        }
        return false;
    }

    public void setViewModel(BuyCoinsViewModel ViewModel) {
        // Moves observation to the new view model under local field 2, so its changes arrive at
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Property id 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock. A change arriving during the pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataCoins = null;
        String strPrice500 = null;
        com.alnotor.addme.viewmodel.BuyCoinsViewModel viewModel = this.viewModel;
        com.alnotor.addme.binding.ActivityBuyCoinsBinding.WatchAdClickListener viewModelOnWatchAdClickAndroidViewViewJava = null;
        String strPrice3000 = null;
        String strPrice250 = null;
        com.alnotor.addme.binding.ActivityBuyCoinsBinding.BuyClickListener viewModelOnBuyCoinsClickAndroidViewViewJava = null;
        String strPrice1200 = null;

        // 0xd covers coins, view model and full refresh. Example: if only the coin count changed,
        // flags are 0x1. Then 0x1 & 0xd is nonzero, so the coins are read, but 0x1 & 0xc is zero,
        // so prices and listeners are neither read nor applied.
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null view model, the listeners and prices stay null, so the 0xc block below
            // clears the click listeners and the price texts.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read BuyCoinsViewModel::onBuyCoinsClick
                viewModelOnBuyCoinsClickAndroidViewViewJava = (((com.alnotor.addme.binding.ActivityBuyCoinsBinding.BuyClickListener) ((this.mViewModelOnBuyCoinsClickAndroidViewViewJava == null) ? (this.mViewModelOnBuyCoinsClickAndroidViewViewJava = new com.alnotor.addme.binding.ActivityBuyCoinsBinding.BuyClickListener()) : this.mViewModelOnBuyCoinsClickAndroidViewViewJava)).withViewModel(viewModel));
                // read BuyCoinsViewModel::onWatchAdClick
                viewModelOnWatchAdClickAndroidViewViewJava = (((com.alnotor.addme.binding.ActivityBuyCoinsBinding.WatchAdClickListener) ((this.mViewModelOnWatchAdClickAndroidViewViewJava == null) ? (this.mViewModelOnWatchAdClickAndroidViewViewJava = new com.alnotor.addme.binding.ActivityBuyCoinsBinding.WatchAdClickListener()) : this.mViewModelOnWatchAdClickAndroidViewViewJava)).withViewModel(viewModel));

                // read BuyCoinsViewModel.price500
                strPrice500 = viewModel.price500;
                // read BuyCoinsViewModel.price3000
                strPrice3000 = viewModel.price3000;
                // read BuyCoinsViewModel.price250
                strPrice250 = viewModel.price250;
                // read BuyCoinsViewModel.price1200
                strPrice1200 = viewModel.price1200;
            }

            android.databinding.ObservableInt data = null;
            if (viewModel != null) {
                data = viewModel.getCoins();
            }
            // observe the coin count so later changes rebind
            updateRegistration(0, data);

            // A missing view model or coin field shows "0". Otherwise the int becomes text, so
            // 1250 shows as "1250".
            dataCoins = String.valueOf(data != null ? data.get() : 0);
        }
        // Prices and click listeners change only with the view model or a full refresh, bits 0x4
        // and 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text3000, strPrice3000);
            this.layoutWatchAd.setOnClickListener(viewModelOnWatchAdClickAndroidViewViewJava);
            this.layout250.setOnClickListener(viewModelOnBuyCoinsClickAndroidViewViewJava);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text250, strPrice250);
            this.layout500.setOnClickListener(viewModelOnBuyCoinsClickAndroidViewViewJava);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text500, strPrice500);
            this.layout1200.setOnClickListener(viewModelOnBuyCoinsClickAndroidViewViewJava);
            this.layout3000.setOnClickListener(viewModelOnBuyCoinsClickAndroidViewViewJava);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text1200, strPrice1200);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.coinsText, dataCoins);
        }
        // Runs the toolbar's pending bindings on every pass, whatever the bits.
        executeBindingsOn(toolbar);
    }
    /**
     * Listener instances cached on the binding and reused across passes. withViewModel only swaps
     * the view model they call.
     */
    private com.alnotor.addme.binding.ActivityBuyCoinsBinding.BuyClickListener mViewModelOnBuyCoinsClickAndroidViewViewJava;
    private com.alnotor.addme.binding.ActivityBuyCoinsBinding.WatchAdClickListener mViewModelOnWatchAdClickAndroidViewViewJava;
    public static class BuyClickListener implements android.view.View.OnClickListener{
        private com.alnotor.addme.viewmodel.BuyCoinsViewModel value;
        public BuyClickListener withViewModel(com.alnotor.addme.viewmodel.BuyCoinsViewModel value) {
            this.value = value;
            // Returns null for a null view model, so setOnClickListener receives null and the view
            // loses its click handler.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view, tag included, on to the view model.
            this.value.onBuyCoinsClick(arg0); 
        }
    }
    public static class WatchAdClickListener implements android.view.View.OnClickListener{
        private com.alnotor.addme.viewmodel.BuyCoinsViewModel value;
        public WatchAdClickListener withViewModel(com.alnotor.addme.viewmodel.BuyCoinsViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWatchAdClick(arg0); 
        }
    }

    /**
     * Accepts only a root tagged "layout/activity_buy_coins_0". Any other or missing tag throws a
     * RuntimeException that names the tag it found.
     */
    public static ActivityBuyCoinsBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // view must have a tag
        Object tagObject = root.getTag();
        if(!"layout/activity_buy_coins_0".equals(tagObject)) {
            throw new RuntimeException("view tag isn't correct on view:" + tagObject);
        }
        return new ActivityBuyCoinsBinding(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the view model, is handled. Other ids return false.
        if (variableId != 1) {
            return false;
        }
        // A value of another type fails here with a ClassCastException.
        setViewModel((BuyCoinsViewModel) variable);
        return true;
    }
}
