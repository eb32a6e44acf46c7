/*
 * Displays one profile through an injected ProfileImageHelper. The profile and the click listener
 * must be set through the setters before the view is created, because onCreateView reads both
 * fields once; a later call changes neither the binding nor the layout's listener. Nothing here
 * saves them to the arguments or instance state, so a fragment the system recreates starts with
 * both null.
 */
package com.alnotor.addme.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingUtil;
import com.alnotor.addme.binding.FragmentProfileDetailBinding;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.viewmodel.ProfileImageHelper;
import com.signatic.sfriends.R;

import javax.inject.Inject;

public class ProfileDetailFragment extends BaseFragment {

    @Inject public ProfileImageHelper presenter;

    private FragmentProfileDetailBinding binding;

    private UserProfile profile;
    private View.OnClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_detail, container, false);

        binding.setViewModel(presenter);
        // A null listener leaves the layout without a click handler.
        binding.detailLayout.setOnClickListener(clickListener);

        presenter.setProfile(profile);

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ( getArguments() != null ) {
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
