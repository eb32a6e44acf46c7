/*
 * Shows the filter screen: a layout whose toolbar has the up arrow enabled, with the shared
 * settings fragment, in filter mode, placed into flContent.
 */
package com.alnotor.addme.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnotor.addme.binding.ActivityFilterBinding;
import com.alnotor.addme.view.fragment.ProfileSettingsFragment;
import com.signatic.sfriends.R;

public class FilterActivity extends BaseActivity {

    private ActivityFilterBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No view model is bound here and nothing is injected; the screen's content comes from the
        // fragment placed below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter);
        setupToolbar();
        // This is the same settings fragment that EditMyProfileActivity shows, and only the
        // newInstance argument differs (MODE_FILTER here, MODE_EDIT there).
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, ProfileSettingsFragment.newInstance(ProfileSettingsFragment.MODE_FILTER)).commit();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
