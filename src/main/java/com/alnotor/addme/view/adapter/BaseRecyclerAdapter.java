/*
 * Holds a list of rows that subclasses read when binding views, plus one inflater made from the
 * screen's context for creating rows. The add, set, remove and clear methods only change the list.
 * None of them calls a notify method, so callers must tell the RecyclerView about changes
 * themselves.
 */
package com.alnotor.addme.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, with the inflater of its screen.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItems hands out this list itself, so changes made through it change the adapter's rows
     * too.
     */
    protected final List<T> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() minus one.
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void addAll(Collection<? extends T> items) {
        this.items.addAll(items);
    }

    public void setItems(Collection<? extends T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * For a BaseRecyclerAdapter<Integer>, removeItem(3) with an int argument picks this overload
     * and removes by index, not by value.
     */
    public T removeItem(int position) {
        return items.remove(position);
    }

    public boolean removeItem(T item) {
        // Removes only the first element equal to item and returns false if none is equal.
        return items.remove(item);
    }

    public void clear() {
        items.clear();
    }

    public LayoutInflater getInflater() {
        return inflater;
    }
}
