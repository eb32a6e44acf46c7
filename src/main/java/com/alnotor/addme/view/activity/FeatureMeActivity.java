/*
 * Shows the feature-me screen by binding a FeaturedViewModel to its layout. onDestroy calls the
 * view model's destroy before the activity's own teardown.
 */
package com.alnotor.addme.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnotor.addme.binding.ActivityFeatureMeBinding;
import com.alnotor.addme.viewmodel.FeaturedViewModel;
import com.signatic.sfriends.R;

public class FeatureMeActivity extends BaseActivity {

    private ActivityFeatureMeBinding binding;

    FeaturedViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before binding, which hands the view model field to the layout.
        getComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feature_me);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        // Stops the view model's countdown and its requests with the screen.
        viewModel.destroy();
        super.onDestroy();
    }

}
