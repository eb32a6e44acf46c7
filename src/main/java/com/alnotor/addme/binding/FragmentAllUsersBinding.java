/*
 * Binds the all-users layout and sets the visibility of its text view from an ObservableBoolean
 * that a UserListPresenter returns from getLoadingState. setViewModel registers the presenter as
 * observed field 1 and marks bit 0x2. executeBindings then fetches the loading state, registers it
 * as field 0, and shows the text view when the state is true or sets it to GONE otherwise. Later
 * changes come back through onFieldChange: a change to the boolean sets 0x1, a change to the
 * presenter sets 0x2, and either one triggers a new pass.
 */
package com.alnotor.addme.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.signatic.sfriends.R;

public class FragmentAllUsersBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list and the loading indicator are found by id in slots 2 and 3; the text view and
        // the root are tagged views in slots 1 and 0.
        sViewsWithIds.put(R.id.recyclerViewListUsers, 2);
        sViewsWithIds.put(R.id.avi, 3);
    }
    // views
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    public final android.widget.TextView emptyStateTextView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    // variables
    private com.alnotor.addme.viewmodel.UserListPresenter viewModel;

    public FragmentAllUsersBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Declares two observed fields: 0 is the loading state and 1 is the presenter.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loadingIndicator = (com.wang.avi.AVLoadingIndicatorView) bindings[3];
        this.emptyStateTextView = (android.widget.TextView) bindings[1];
        this.emptyStateTextView.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first pass runs the visibility binding even before a presenter is set;
        // the state is then null, read as false, and the text view becomes GONE.
        invalidateAll();
    }



    /**
     * Inflates fragment_all_users through DataBindingUtil and casts the result to this binding.
     */
    public static FragmentAllUsersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return ((FragmentAllUsersBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_all_users, root, attachToRoot, bindingComponent));
    }
    public static FragmentAllUsersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAllUsersBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // Throws if the root doesn't carry this layout's marker tag.
        if (!"layout/fragment_all_users_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentAllUsersBinding(bindingComponent, root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeLoadingState((android.databinding.ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeViewModel((com.alnotor.addme.viewmodel.UserListPresenter) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeLoadingState(android.databinding.ObservableBoolean LoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.alnotor.addme.viewmodel.UserListPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(com.alnotor.addme.viewmodel.UserListPresenter ViewModel) {
        // Starts observing the new presenter as field 1 before storing it, so its change
        // notifications with fieldId 0 reach onChangeViewModel and set 0x2.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers that variable 1, the id setVariable accepts, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean loadingState = null;
        // loadingState.get() ? View.VISIBLE : View.GONE
        int loadingStateViewVISIBLEViewGONE = 0;
        // localize variables for thread safety
        // viewModel
        com.alnotor.addme.viewmodel.UserListPresenter viewModel = this.viewModel;
        // loadingState.get()
        boolean loadingStateB = false;


        // The 0x7 mask covers a loading-state change (0x1), a new or changed presenter (0x2) and
        // invalidateAll (0x4); each of these recomputes everything below.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getLoadingState()
                    loadingState = viewModel.getLoadingState();
                }

            // Moves the field 0 observation to the state just read. With a null presenter this
            // passes null and observes nothing, so later set() calls on the previous boolean no
            // longer trigger a rebind.
            updateRegistration(0, loadingState);


            if (loadingState != null) {
                // read loadingState.get()
                loadingStateB = loadingState.get();
            }

            if((dirtyFlags & 0x7L) != 0) {
                if(loadingStateB) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // Example: set(true) on the state sets 0x1 and the next pass gives VISIBLE; set(false)
            // gives GONE, which also frees the view's layout space.
            loadingStateViewVISIBLEViewGONE = ((loadingStateB) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.emptyStateTextView.setVisibility(loadingStateViewVISIBLEViewGONE);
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
                // Assigns rather than ORs. 0x4 alone still passes the 0x7 test, so the full
                // recompute runs anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is bound. Other ids return false and change nothing, and a value that isn't a
        // UserListPresenter throws ClassCastException.
        if (variableId != 1) {
            return false;
        }
        setViewModel((com.alnotor.addme.viewmodel.UserListPresenter) variable);
        return true;
    }
}
