/*
 * Binds a tag suggestion row: the view model's getSuggestion text goes into suggestionText.
 * setViewModel stores the model, sets dirty bit 0x1 and requests a rebind; executeBindings swaps
 * the flags to zero under the lock and writes the text when either bit is set. The view model is
 * not registered for observation and onFieldChange always returns false. As a result, a later
 * change inside the same view model shows only after setViewModel or invalidateAll is called
 * again.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.alnotor.addme.viewmodel.TagSuggestionViewModel;

/**
 * One tag suggestion under the search field: shows the suggestion; the list takes the clicks.
 * Dirty bits: 0x1 view model, 0x2 full rebind.
 */
public class ItemTagSuggestionBinding extends ViewDataBinding {

    public final TextView suggestionText;
    private TagSuggestionViewModel viewModel;
    /**
     * Holds -1, which marks everything dirty, until the constructor's invalidateAll sets it to
     * 0x2.
     */
    private long dirtyFlags = -1;

    public ItemTagSuggestionBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed here is the number of observed fields, which matches onFieldChange never
        // reacting.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.suggestionText = (TextView) bindings[0];
        this.suggestionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemTagSuggestionBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_tag_suggestion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTagSuggestionBinding(bindingComponent, view);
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

    public void setViewModel(TagSuggestionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the only variable; any other id returns false and leaves the binding unchanged.
        if (variableId != 1) {
            return false;
        }
        setViewModel((TagSuggestionViewModel) variable);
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
            // The flags are read and reset in one locked step, so a setViewModel during the write
            // below is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TagSuggestionViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model sets the text to null instead of leaving the previous suggestion
            // in place.
            TextViewBindingAdapter.setText(this.suggestionText, viewModel != null ? viewModel.getSuggestion() : null);
        }
    }
}
