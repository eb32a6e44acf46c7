/*
 * Screen for an action that needs an account. onCreate injects the fields, then binds the layout
 * to the injected viewModel. While started it listens on the default EventBus and closes itself
 * once an ItemRemovedEvent arrives and the session reports a login.
 */
package com.alnotor.addme.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnotor.addme.binding.ActivityRequireAccountBinding;
import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.model.data.AppEvent;
import com.alnotor.addme.model.data.ItemRemovedEvent;
import com.alnotor.addme.viewmodel.RequireAccountViewModel;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RequireAccountActivity extends BaseActivity {

    private ActivityRequireAccountBinding binding;
    RequireAccountViewModel viewModel;
    RequireAccountPresenter presenter;

    /**
     * Sticky, so registering in onStart also delivers the latest event posted with postSticky. An
     * event sent before the screen started can therefore still close it. Runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleLoginEventBus(AppEvent event) {
        // instanceof is already false for null; only ItemRemovedEvent, out of all AppEvents,
        // triggers the login check.
        if (event != null && event instanceof ItemRemovedEvent) {
            if (sessionManager.isLoggedIn()) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the binding so viewModel is non-null when setViewModel receives it.
        getComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_require_account);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events arrive only while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
