/*
 * Supplies navigation rows to a RecyclerView from a list of ActivityItem. Each item's own view
 * type picks either a header layout or a regular row layout, and every bind wraps the item in a
 * fresh ActivityBadgePresenter built with the session. selectItem moves the active flag from the
 * last selected item to a new one and redraws the whole list, and removeByName drops an item by
 * its title.
 */
package com.alnotor.addme.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alnotor.addme.binding.NavHeaderBinding;
import com.alnotor.addme.binding.NavItemBinding;
import com.alnotor.addme.model.data.ActivityItem;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.decoration.BindingViewHolder;
import com.alnotor.addme.viewmodel.ActivityBadgePresenter;
import com.signatic.sfriends.R;

public class MainPagerAdapter extends BaseRecyclerAdapter<ActivityItem> {


    private int selectedPosition;

    UserSession session;


    public MainPagerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself, and createHolder builds holders only for the header
        // and item types.
        ActivityItem item = getItem(position);
        return item.getViewType();
    }

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bind((BindingViewHolder) holder, position);
    }

    public void bind(final BindingViewHolder holder, int position) {
        ActivityItem activityItem = getItem(position);
        // A new presenter is made on each bind, so a recycled row never keeps the previous item's
        // presenter.
        ActivityBadgePresenter viewModel = new ActivityBadgePresenter(session);
        viewModel.bind(activityItem);
        // The cast must match the holder that createHolder built for this same type, so these two
        // branches mirror createHolder.
        if(getItemViewType(position) == ActivityItem.VIEW_TYPE_HEADER)
        {
            NavHeaderBinding binding = (NavHeaderBinding) holder.binding;
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
        else
        {
            NavItemBinding binding = (NavItemBinding) holder.binding;
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

    }

    public boolean removeByName(String name) {
        // Only the first item with an equal title is removed, and the method returns at once. It
        // returns false when no title matches, leaving the list unchanged.
        for(ActivityItem item : items)
        {
            if(item.getTitle().equals(name))
            {
                removeItem(item);
                return true;
            }
        }
        return false;
    }

    /**
     * Only the header and item types get a holder, so every item's view type must be one of them.
     */
    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == ActivityItem.VIEW_TYPE_HEADER) {
            return new BindingViewHolder<NavHeaderBinding>(getInflater(), parent, R.layout.nav_header);
        } else if (viewType == ActivityItem.VIEW_TYPE_ITEM) {
            return new BindingViewHolder<NavItemBinding>(getInflater(), parent, R.layout.nav_item);
        }
        return null;
    }

    public void selectItem(int position) {
        // The old item is cleared when the stored index is above zero and both indices are below
        // the size. A position past the end leaves both the selection and the list untouched.
        // Example: with five items, selecting 3 after 2 clears 2, marks 3 and redraws.
        if (selectedPosition > 0 && selectedPosition < items.size() && position < items.size()) {
            items.get(selectedPosition).setActive(false);
        }
        if (position < items.size()) {
            selectedPosition = position;
            ActivityItem item = items.get(position);
            item.setActive(true);
            notifyDataSetChanged();
        }
    }

}
