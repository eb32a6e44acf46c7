/*
 * Shows the sign-up step for editing network profiles, bound to an injected ProfileEditPresenter.
 * The submit item in the options menu asks the presenter to validate and save, and only when that
 * succeeds pushes ProfilePictureFragment onto the back stack; otherwise the user stays on this
 * screen. Up and other menu items go to BaseFragment, which pops the back stack or finishes the
 * activity.
 */
package com.alnotor.addme.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingUtil;
import com.alnotor.addme.binding.FragmentNetworkProfilesBinding;
import com.alnotor.addme.viewmodel.ProfileEditPresenter;
import com.signatic.sfriends.R;

import javax.inject.Inject;

public class NetworkProfilesFragment extends BaseFragment {

    @Inject ProfileEditPresenter presenter;

    private FragmentNetworkProfilesBinding binding;

    public static NetworkProfilesFragment newInstance() {
        NetworkProfilesFragment fragment = new NetworkProfilesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_network_profiles, container, false);
        binding.setViewModel(presenter);
        presenter.initialize();
        getActivity().setTitle(getString(R.string.usernames_title));

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to run and show the submit item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.register_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Submit returns true whether or not the save passed, so BaseFragment never handles this
        // item.
        if (id == R.id.submit) {
            // A false result leaves the screen unchanged.
            if(presenter.validateAndSave()) {
                replaceFragment(ProfilePictureFragment.newInstance(), ProfilePictureFragment.class.getName());
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
