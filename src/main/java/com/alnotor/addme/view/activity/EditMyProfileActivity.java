/*
 * Hosts the profile editing screen. It binds an EditMyProfileViewModel to the layout, sets up the
 * toolbar with an up arrow, and places the shared settings fragment, in edit mode, into flContent.
 */
package com.alnotor.addme.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnotor.addme.binding.ActivityEditMyProfileBinding;
import com.alnotor.addme.view.fragment.ProfileSettingsFragment;
import com.alnotor.addme.viewmodel.EditMyProfileViewModel;
import com.signatic.sfriends.R;

public class EditMyProfileActivity extends BaseActivity {

    private ActivityEditMyProfileBinding binding;

    EditMyProfileViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view model field is handed to the binding.
        getComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_my_profile);
        binding.setViewModel(viewModel);
        // The toolbar is set up before the fragment is placed. Each onCreate, including one after
        // recreation, commits a new fragment that replaces whatever flContent holds.
        setupToolbar();
        // Hosts ProfileSettingsFragment created with MODE_EDIT. FilterActivity hosts the same
        // fragment created with MODE_FILTER.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, ProfileSettingsFragment.newInstance(ProfileSettingsFragment.MODE_EDIT)).commit();

    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
