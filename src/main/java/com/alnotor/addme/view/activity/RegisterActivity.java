/*
 * Runs the sign-up flow: a RegisterViewModel built with the application's user session is bound to
 * the layout and drives the steps. onCreate sets up a toolbar with an up arrow and then has the
 * view model place the first step. onDestroy calls onClose only when the activity is really
 * finishing, not when it is recreated.
 */
package com.alnotor.addme.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnotor.addme.AddMeApplication;
import com.alnotor.addme.binding.ActivityRegisterBinding;
import com.alnotor.addme.viewmodel.RegisterViewModel;
import com.signatic.sfriends.R;

/**
 * Hosts the sign-up steps in flContent: basic info first, then usernames, photo and profile setup.
 */
public class RegisterActivity extends BaseActivity {

    private ActivityRegisterBinding binding;
    private RegisterViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        // The view model is built here rather than injected; it takes this activity and the
        // session from the application component.
        viewModel = new RegisterViewModel(this, AddMeApplication.get(this).getAppComponent().userSession());
        binding.setViewModel(viewModel);
        setupToolbar();
        // This runs on every onCreate, whether or not a saved state is present.
        viewModel.showFirstStep(getSupportFragmentManager());
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Leaving the sign-up for good drops a guest's unfinished profile.
        if (isFinishing()) {
            viewModel.onClose();
        }
        super.onDestroy();
    }
}
