/*
 * Shows the coin purchase screen. The layout is bound to a BuyCoinsViewModel, which gets the
 * current user's coin count and then starts billing. Purchase flows come back through
 * onActivityResult, which passes them to the view model's IabHelper, and onDestroy releases the
 * view model.
 */
package com.alnotor.addme.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnotor.addme.binding.ActivityBuyCoinsBinding;
import com.alnotor.addme.viewmodel.BuyCoinsViewModel;
import com.signatic.sfriends.R;

public class BuyCoinsActivity extends BaseActivity {

    private ActivityBuyCoinsBinding binding;

    BuyCoinsViewModel billingManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view model field is handed to the binding or used by the calls below.
        getComponent().inject(this);
        setTitle(R.string.buy_coins);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_coins);
        binding.setViewModel(billingManager);
        setupToolbar();
        // The balance from the session is handed over before setupBilling starts.
        billingManager.setCoins(sessionManager.getCurrentUser().getCoins());
        billingManager.setupBilling();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        billingManager.destroy();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no helper the result is dropped and super is not called. Otherwise the helper sees
        // the result first, and super gets only what the helper declines.
        if (billingManager.getIabHelper() == null) return;
        // Pass on the activity result to the helper for handling
        if (!billingManager.getIabHelper().handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
