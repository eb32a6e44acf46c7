/*
 * Feeds the profile detail pager. The page count is the size of the ProfileList it holds, and each
 * page is a new ProfileDetailFragment given the profile at its index and the shared click
 * listener. The list is held by reference, so changes to it show up once the pager is told its
 * data changed.
 */
package com.alnotor.addme.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.alnotor.addme.view.fragment.ProfileDetailFragment;

/**
 * The profile detail screen's pager: one ProfileDetailFragment (the profile's photo) per profile
 * of the list the screen was opened from.
 */
public class ProfileAdapter extends FragmentStatePagerAdapter {

    private final ProfileList profiles;
    private final View.OnClickListener clickListener;

    public ProfileAdapter(FragmentManager fm, ProfileList profiles, View.OnClickListener clickListener) {
        super(fm);
        this.profiles = profiles;
        this.clickListener = clickListener;
    }

    @Override
    public Fragment getItem(int position) {
        ProfileDetailFragment fragment = new ProfileDetailFragment();
        // A header slot yields a null profile here; ProfileDetailActivity never shows a profile
        // for those pages.
        fragment.setProfile(profiles.getItem(position));
        fragment.setClickListener(clickListener);
        return fragment;
    }

    @Override
    public int getCount() {
        // Read from the list on every call, so the count always follows the list's current size.
        return profiles.getItemCount();
    }

    /**
     * Pages are rebuilt on every change, so a removed profile's page does not stay behind.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
