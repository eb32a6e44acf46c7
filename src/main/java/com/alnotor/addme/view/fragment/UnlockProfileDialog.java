/*
 * Shows a profile-unlock dialog whose view model reports the user's choice back through a
 * listener. Callers set the profile and an optional listener before the dialog is shown, since
 * both are handed to the view model in onCreateView.
 */
package com.alnotor.addme.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnotor.addme.binding.FragmentUnlockProfileDialogBinding;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.viewmodel.UnlockProfileViewModel;
import com.signatic.sfriends.R;

import javax.inject.Inject;

public class UnlockProfileDialog extends DialogFragment {
    FragmentUnlockProfileDialogBinding binding;
    @Inject
    UnlockProfileViewModel viewModel;

    private UserProfile profile;
    private UnlockListener listener;
    private boolean cancelable = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_unlock_profile_dialog, container, false);
        // Either outcome closes the dialog, but only an unlock is forwarded to the caller's
        // listener, which may be null.
        viewModel.setListener(new UnlockProfileViewModel.UnlockListener() {
            @Override
            public void onDismissed() {
                dismiss();
            }
            @Override
            public void onUnlocked() {
                dismiss();
                if (listener != null) {
                    listener.onUnlocked();
                }
            }
        });
        viewModel.setProfile(profile);
        binding.setViewModel(viewModel);
        // A transparent window background lets the layout draw its own background instead of the
        // default dialog frame.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches never cancel the dialog, so it closes only through the
        // view model's callbacks.
        super.setCancelable(false);
        return binding.getRoot();
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public void setListener(UnlockListener listener) {
        this.listener = listener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public interface UnlockListener {
        void onUnlocked();
    }
}
