/*
 * Asks the user to rate the app and decides when to ask. shouldPromptRate steps a counter stored
 * in preferences through 1, 2, 3, 4, 0 on each call and returns true only when it wraps to 0 and
 * the user has not rated. The dialog binds RateDialogPresenter and registers itself as its view;
 * onLater and onRateApp are the RateDialogView callbacks that close it.
 */
package com.alnotor.addme.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingUtil;
import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.binding.FragmentRateDialogBinding;
import com.alnotor.addme.common.util.AppRestarter;
import com.alnotor.addme.viewmodel.RateDialogPresenter;
import com.signatic.sfriends.R;

import javax.inject.Inject;

public class RateDialog extends DialogFragment implements RateDialogPresenter.RateDialogView {

    RateListener listener;
    @Inject RequireAccountPresenter preferences;
    @Inject RateDialogPresenter presenter;

    FragmentRateDialogBinding binding;

    private int getRateNextTime() {
        return preferences.getInt("rate_next_time", 0);
    }

    private void setRateNextTime(int value) {
        preferences.putInt("rate_next_time", value);
    }

    private void setRated(boolean value) {
        preferences.putBoolean("rate", value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rate_dialog, container, false);
        presenter.setView(this);
        binding.setViewModel(presenter);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back does not close it; within this class only onLater and onRateApp
        // dismiss it.
        setCancelable(false);

        return binding.getRoot();
    }

    public void setListener(RateListener listener) {
        this.listener = listener;
    }

    /**
     * Every call writes the counter back, so each check counts as a visit. Trace: stored 3 becomes
     * 4, no prompt; stored 4 becomes 0, prompt if not rated; with nothing stored the read gives 0,
     * which becomes 1.
     */
    public boolean shouldPromptRate() {
        boolean needRate = false;
        boolean rated = preferences.getBoolean("rate", false);
        int nextTime = getRateNextTime();

        if (nextTime == 4) {
            nextTime = 0;
        } else {
            nextTime++;
        }

        setRateNextTime(nextTime);

        if (nextTime == 0 && !rated) {
            needRate = true;
        }

        return needRate;
    }

    @Override
    public void onLater() {
        dismiss();
    }

    @Override
    public void onRateApp() {
        dismiss();
        // Once rated is stored as true, shouldPromptRate returns false from then on, though the
        // counter keeps cycling.
        setRated(true);
        AppRestarter.restart(getContext());
        listener.onRate();
    }

    public interface RateListener {
        void onRate();
    }
}
