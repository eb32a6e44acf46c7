/*
 * Feeds user profiles to a RecyclerView, with an optional null first entry that shows an action
 * row in place of a user. Every row is bound to the single shared featureMe view model, which gets
 * the row's profile just before binding. A click reports the row's position to the registered
 * UserClickListener. Registered Refreshable objects are told to refresh each time setItems
 * replaces the whole list.
 */
package com.alnotor.addme.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alnotor.addme.binding.ItemUserActionBinding;
import com.alnotor.addme.binding.ItemUserBinding;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.decoration.BindingViewHolder;
import com.alnotor.addme.viewmodel.FeatureMeViewModel;
import com.signatic.sfriends.R;

import java.util.ArrayList;
import java.util.Collection;

public class ProfileList extends BaseRecyclerAdapter<UserProfile>{

    UserSession session;

    public interface UserClickListener {
        void onUserClick(int position);
    }

    public interface Refreshable
    {
        void refresh();
    }

    private UserClickListener listener;

    private ArrayList<Refreshable> refreshables = new ArrayList<>();

    /**
     * One instance shared by every row; setEntryPoint also sets its entry point.
     */
    FeatureMeViewModel featureMe;

    public ProfileList(Context context) {
       super(context);
    }

    private void refreshAll()
    {
        for(int i = 0; i < refreshables.size(); i++)
            refreshables.get(i).refresh();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 1;
        // Only a null at index 0 is the action row, type 0. Every other position, null or not, is
        // a normal user row, type 1.
        if(position == 0 && getItem(0) == null)
        {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bind((BindingViewHolder) holder, position);
    }

    public void setUserClickListener(UserClickListener listener) {
        this.listener = listener;
    }

    public void addRefreshable(Refreshable refreshable)
    {
        this.refreshables.add(refreshable);
    }

    public void bind(final BindingViewHolder holder, final int position) {
        UserProfile user = getItem(position);
        if(getItemViewType(position) == 1)
        {
            ItemUserBinding binding = (ItemUserBinding) holder.binding;
            featureMe.setProfile(user);
            binding.setViewModel(featureMe);
            // executePendingBindings applies the values at once, while the shared view model still
            // holds this row's profile and before the next bind replaces it.
            binding.executePendingBindings();
            // The listener is read at click time, so a listener set later still receives clicks.
            // The position reported is the one captured when the row was bound.
            binding.getRoot().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            listener.onUserClick(position);
                        }
                    }
                });
        }
        else
        {
            ItemUserActionBinding binding = (ItemUserActionBinding) holder.binding;
            featureMe.setProfile(user);
            binding.setViewModel(featureMe);
            binding.executePendingBindings();
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onUserClick(position);
                    }
                }
            });


        }
    }

    @Override
    public void addAll(Collection<? extends UserProfile> items) {
        super.addAll(items);
    }

    public BindingViewHolder<ItemUserBinding> createHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the action layout and every other type gets the user layout, matching the
        // branches in bind.
        return viewType == 0 ? new BindingViewHolder<ItemUserBinding>(getInflater(), parent, R.layout.item_user_action) :
                               new BindingViewHolder<ItemUserBinding>(getInflater(), parent, R.layout.item_user);

    }

    @Override
    public void setItems(Collection<? extends UserProfile> items) {
        super.setItems(items);
        // The refreshables run after the new items are in place, in the order they were added.
        refreshAll();
    }

    public void removeHeaderIfEmpty()
    {
        // The list must hold at least one item, since index 0 is read without a size check. Only a
        // null first entry is removed.
        if(items.get(0) == null)
        {
            items.remove(0);
        }
    }

    public void setEntryPoint(int entryPoint){
        this.featureMe.setEntryPoint(entryPoint);
    }


}
