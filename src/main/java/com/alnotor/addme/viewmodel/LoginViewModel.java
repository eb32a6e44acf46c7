/*
 * Backs the login screen: validates the bound email and password fields, logs in, then loads the
 * user's profile. On a successful login the returned token is stored before the profile request
 * starts. The profile is then saved into the session and announced as a sticky event, and a failed
 * profile load clears that token again. Validation errors are reported through the two error
 * fields, and destroy cancels any request still in flight.
 */
package com.alnotor.addme.viewmodel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Toast;

import com.alnotor.addme.common.Validator;
import com.alnotor.addme.common.util.NetworkUtils;
import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.AuthResponse;
import com.alnotor.addme.model.data.ItemRemovedEvent;
import com.alnotor.addme.view.activity.ForgotPasswordActivity;
import com.google.gson.Gson;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginViewModel extends BasePresenter {

    AddMeRepository apiService;
    Gson gson;
    RequireAccountPresenter preferences;
    CompositeSubscription subscriptions;
    Dialog loadingDialog;

    /**
     * Bound inputs and their error messages; setting an error field to null removes the error
     * shown.
     */
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> emailError = new ObservableField<>();
    public ObservableField<String> passwordError = new ObservableField<>();

    public LoginViewModel() {
    }

    /**
     * Passing null text clears the layout's error.
     */
    public static void setErrorText(TextInputLayout view, String text) {
        view.setError(text);
    }

    public void onForgotPasswordClick(View view) {
        context.startActivity(new Intent(context, ForgotPasswordActivity.class));
    }

    /**
     * Nothing happens without a network. Email is checked before password, so only one error shows
     * at a time: an invalid email clears the password error even when the password is also
     * invalid.
     */
    public void onLoginClick(View view) {
        hideKeyboard();
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (!Validator.isValidEmail(email.get())) {
                emailError.set(context.getString(R.string.error_email));
                passwordError.set(null);
            } else if (!Validator.isValidPassword(password.get())) {
                passwordError.set(context.getString(R.string.error_password));
                emailError.set(null);
            } else {
                passwordError.set(null);
                emailError.set(null);

                subscriptions.add(apiService.login(email.get(), password.get())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<AuthResponse>() {

                            public void onResponse(AuthResponse res) {
                                if (res.isSuccess()) {
                                    // The token is stored before loadUserProfile, which starts
                                    // from inside this callback.
                                    userSession.setAccessToken(res.getToken());
                                    loadUserProfile();
                                } else {
                                    new AlertDialog.Builder(context)
                                            .setTitle(context.getString(R.string.error_login_alert))
                                            .setMessage(res.getMessage())
                                            .setPositiveButton(android.R.string.yes, null)
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();
                                }
                            }

                            @Override
                            public void onCompleted() {
                                loadingDialog.dismiss();
                            }

                            // Only transport errors land here; a response whose isSuccess is false
                            // goes to the alert instead.
                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                Toast.makeText(context, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(AuthResponse res) {
                                onResponse(res);
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                loadingDialog.show();
                            }
                        }));
            }
        }
    }

    private void loadUserProfile() {
        subscriptions.add(apiService.getMyProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ApiResponse>() {

                    public void onResponse(ApiResponse res) {
                        userSession.setCurrentUser(res.getData());
                        // Posted sticky so that a subscriber registering later still receives the
                        // loaded user.
                        EventBus.getDefault().postSticky(new ItemRemovedEvent(res.getData()));
                    }

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        // No profile, no login: the token goes too.
                        userSession.setAccessToken(null);
                        Toast.makeText(context, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ApiResponse res) {
                        onResponse(res);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        loadingDialog.show();
                    }
                }));
    }

    @Override
    public void destroy() {
        // Unsubscribes any pending login and profile requests; clear leaves the composite usable
        // for later requests.
        subscriptions.clear();
    }
}
