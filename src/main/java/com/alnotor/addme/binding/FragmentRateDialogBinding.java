/*
 * Turns clicks on two buttons into calls on a RateDialogPresenter. Each OnClickListener carries a
 * source id, and _internalCallbackOnClick picks the presenter method from that id. The presenter
 * is read at click time, so it can be set or replaced at any point after binding.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.LinearLayout;

import com.alnotor.addme.viewmodel.RateDialogPresenter;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds the rate prompt to a RateDialogPresenter: "later" (callback id 1) and "rate" (2). No view
 * shows a value of the presenter. Dirty bits: 0x1 view model, 0x2 full rebind.
 */
public class FragmentRateDialogBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final LinearLayout layoutRoot;
    public final FancyButton btnLater;
    public final FancyButton btnRate;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private RateDialogPresenter viewModel;
    private long dirtyFlags = -1;

    public FragmentRateDialogBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots: the presenter is never watched, and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.btnLater = (FancyButton) bindings[1];
        this.btnLater.setTag(null);
        this.btnRate = (FancyButton) bindings[2];
        this.btnRate.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the rebind it requests finds both listeners ready. They
        // are final and reused for the life of the binding.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    public static FragmentRateDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_rate_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRateDialogBinding(bindingComponent, view);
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
            return dirtyFlags != 0;
        }
    }

    public void setViewModel(RateDialogPresenter viewModel) {
        // Only the field changes. No dirty bit or rebind is needed, because no view reads the
        // presenter and clicks look it up when they happen.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) {
            return false;
        }
        setViewModel((RateDialogPresenter) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind, which the constructor's invalidateAll sets
        // once. Nothing in this class sets 0x1.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnLater.setOnClickListener(mCallback1);
            this.btnRate.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        RateDialogPresenter viewModel = this.viewModel;
        // A click that comes before setViewModel, or after setting null, is dropped.
        if (viewModel == null) {
            return;
        }
        // Example: a tap on btnRate arrives through mCallback2 with sourceId 2 and calls
        // onRateClick. Any other id does nothing.
        if (sourceId == 1) {
            viewModel.onLaterClick(callbackArg_0);
        } else if (sourceId == 2) {
            viewModel.onRateClick(callbackArg_0);
        }
    }
}
