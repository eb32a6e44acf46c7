/*
 * Keeps a row's data binding next to its holder, with the binding's root as the item view. The
 * second constructor inflates the layout through DataBindingUtil and hands the result to the
 * first, so subclasses and adapters can reach the row's views through binding.
 */
package com.alnotor.addme.view.decoration;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A RecyclerView holder that keeps the data binding of its row layout.
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public BindingViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        // attachToParent is false because RecyclerView adds row views itself; a view that already
        // has a parent cannot be added again.
        this(DataBindingUtil.<T>inflate(inflater, layoutId, parent, false));
    }
}
