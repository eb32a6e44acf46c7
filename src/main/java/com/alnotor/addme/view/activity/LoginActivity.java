/*
 * Shows the login form bound to a LoginViewModel and waits for an AppEvent on the default
 * EventBus. The activity is registered only between onStart and onStop, so events posted while it
 * is stopped do not reach it. Any event it receives restarts the app and finishes this screen, and
 * onDestroy ends the view model's work.
 */
package com.alnotor.addme.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnotor.addme.binding.ActivityLoginBinding;
import com.alnotor.addme.common.util.AppRestarter;
import com.alnotor.addme.model.data.AppEvent;
import com.alnotor.addme.viewmodel.LoginViewModel;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {

    LoginViewModel viewModel;

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setViewModel(viewModel);
        setTitle(R.string.log_in);
        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Any AppEvent triggers this, whatever it carries. With the default thread mode it runs on the
     * thread that posted the event.
     */
    @Subscribe
    public void onReceiveEvent(AppEvent event) {
        AppRestarter.restart(this);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Requests still running end here, so no answer reaches the closed screen.
        viewModel.destroy();
        super.onDestroy();
    }
}
