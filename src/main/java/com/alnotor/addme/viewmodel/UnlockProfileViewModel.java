/*
 * Handles the dialog that unlocks another user's profile for coins. onUnlockClick sends guests to
 * RequireAccountActivity and users with fewer than 10 coins to a buy-coins prompt. Otherwise it
 * calls api.unlockUser, and on success stores the returned user in the session, adds the viewer's
 * id to the viewed profile and tells the listener. The UnlockListener is how the host learns to
 * close the dialog or react to an unlock. setProfile must be called before onUnlockClick or
 * getUnlockTitle.
 */
package com.alnotor.addme.viewmodel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alnotor.addme.common.util.NetworkUtils;
import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.view.activity.BuyCoinsActivity;
import com.alnotor.addme.view.activity.RequireAccountActivity;
import com.alnotor.addme.view.activity.VipUpgradeActivity;
import com.signatic.sfriends.R;

import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UnlockProfileViewModel extends BasePresenter {
    AddMeRepository api;
    CompositeSubscription subscriptions;
    Dialog progressDialog;
    private UnlockProfileViewModel.UnlockListener listener;
    private UserProfile profile;

    private void showRequireAccount() {
        Intent intent = new Intent(context, RequireAccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * Calls the listener without a null check, so setListener must have received a listener first.
     */
    public void onUpgradeClick(View v) {
        Intent intent = new Intent(context, VipUpgradeActivity.class);
        context.startActivity(intent);
        listener.onDismissed();
    }

    public void setListener(UnlockProfileViewModel.UnlockListener listener) {
        // A null argument is ignored, and any earlier listener is kept.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public void onUnlockClick(View v) {
        if (!userSession.isLoggedIn()) {
            showRequireAccount();
        } else if (userSession.getCurrentUser().getCoins() < 10) {
            // Reached when the balance is below 10, for example 9 coins. The listener is told of
            // dismissal right after the alert is shown, without waiting for the user's choice.
            DialogInterface.OnClickListener dialogConfirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Yes opens BuyCoinsActivity, and cancel just closes the alert.
                    Intent intent = new Intent(context, BuyCoinsActivity.class);
                    context.startActivity(intent);
                }
            };

            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.not_enough_coins_title))
                    .setMessage(R.string.unlock_not_enough_coins)
                    .setPositiveButton(android.R.string.yes, dialogConfirmListener)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

            if (listener != null) {
                listener.onDismissed();
            }
        } else if (NetworkUtils.isNetworkAvailable(context)) {
            // With no network nothing happens, and unlocking your own profile is skipped; neither
            // case shows a message.
            if (userSession.getCurrentUser().getId() != getProfile().getId()) {
                // Bindings are refreshed once before the request and again after a successful
                // unlock.
                notifyChange();
                subscriptions.add(
                        api.unlockUser(getProfile())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Subscriber<ApiResponse>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        progressDialog.show();
                                    }

                                    @Override
                                    public void onNext(ApiResponse apiResponse) {
                                        onResponse(apiResponse);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        progressDialog.dismiss();
                                        Toast.makeText(context, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onCompleted() {
                                        progressDialog.dismiss();
                                    }

                                    private void onResponse(final ApiResponse apiResponse) {
                                        if (apiResponse.isSuccess()) {
                                            // The server's user replaces the session's, so the id
                                            // added next comes from the returned user.
                                            userSession.setCurrentUser(apiResponse.getData());
                                            // canFeatureMe in FeatureMeViewModel reads this list:
                                            // once the viewer's id is added, it returns false for
                                            // this profile.
                                            getProfile().addUnlockId(userSession.getCurrentUser().getId());
                                            notifyChange();
                                            if (listener != null) {
                                                listener.onUnlocked();
                                            }
                                        } else {
                                            // On failure the server's message is shown, and
                                            // neither the session nor the profile changes.
                                            new AlertDialog.Builder(context)
                                                    .setTitle(context.getString(R.string.error_unlock_alert))
                                                    .setMessage(apiResponse.getMessage())
                                                    .setPositiveButton(android.R.string.yes, null)
                                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                                    .show();
                                        }
                                    }
                                })
                );
            }
        }
    }

    public UserProfile getProfile() {
        return profile;
    }

    public void onCancelClick(View v) {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public String getUnlockTitle() {
        // Any sex other than exactly "guy" gives "Her", for example "girl" gives "Unlock Her
        // Profile". Locale.US keeps the formatting independent of the device locale.
        String prefix = profile.getSex().equals("guy") ? "His" : "Her";
        return String.format(Locale.US, "Unlock %s Profile", prefix);
    }

    /**
     * onUnlocked follows only a successful server unlock. onDismissed follows cancel, upgrade and
     * the not-enough-coins path.
     */
    public interface UnlockListener {
        void onUnlocked();

        void onDismissed();
    }
}
