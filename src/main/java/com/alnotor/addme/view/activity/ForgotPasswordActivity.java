/*
 * Resets a forgotten password from an email and a new password typed twice. A click checks the
 * three fields in order and, when all pass and the network is up, sends the reset request. A
 * success stores the returned token and chains into loadMyProfile, which saves the user, posts a
 * coins event and restarts the app. Both requests join subscriptions, which onDestroy clears, and
 * both show loadingDialog while they run. A refused reset shows the server's message in an alert
 * and leaves the form open.
 */
package com.alnotor.addme.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.common.Validator;
import com.alnotor.addme.common.util.AppRestarter;
import com.alnotor.addme.common.util.NetworkUtils;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.AuthResponse;
import com.alnotor.addme.model.data.CoinsChangedEvent;
import com.alnotor.addme.view.fragment.ProfileSettingsFragment;
import com.signatic.sfriends.R;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText emailInput;
    private EditText passwordInput, confirmPasswordInput;
    private FancyButton resetButton;
    private TextInputLayout emailLayout;
    private TextInputLayout passwordLayout, confirmPasswordLayout;
    private Toolbar toolbar;
    /**
     * Holds both requests so onDestroy can end them together.
     */
    CompositeSubscription subscriptions;

    AddMeRepository repository;


    Context context;

    /**
     * Shared by the reset and profile requests: each subscriber shows it in onStart and dismisses
     * it when the request ends.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // The layout is set first so the findViewById calls below find their views, and
        // inject(this) comes before any use of the repository and dialog fields.
        getComponent().inject(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        resetButton = (FancyButton) findViewById(R.id.resetButton);
        resetButton.setOnClickListener(this);
        emailInput = (EditText) findViewById(R.id.email);
        passwordInput = (EditText) findViewById(R.id.password);
        confirmPasswordInput = (EditText) findViewById(R.id.confirmPassword);
        emailLayout = (TextInputLayout) findViewById(R.id.emailLayout);
        passwordLayout = (TextInputLayout) findViewById(R.id.passwordLayout);
        confirmPasswordLayout = (TextInputLayout) findViewById(R.id.confirmPasswordLayout);
        setTitle(R.string.forgot_password_title);
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        // Requests still running end here, so no answer reaches the closed screen.
        subscriptions.clear();
        super.onDestroy();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Called only after a successful reset. The request runs on the io scheduler and delivers on
     * the main thread. The loading dialog opens in onStart and closes on completion or error. An
     * error drops the token, says so, and the screen stays open.
     */
    private void loadMyProfile() {
        subscriptions.add(repository.getMyProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ApiResponse>() {
                            @Override
                            public void onCompleted() {
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                sessionManager.setAccessToken(null);
                                Toast.makeText(ForgotPasswordActivity.this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(ApiResponse response) {
                                handleResponse(response);
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                loadingDialog.show();
                            }

                            public void handleResponse(ApiResponse response) {
                                sessionManager.setCurrentUser(response.getData());
                                // The event carries no coins value and names
                                // ProfileSettingsFragment as its target.
                                EventBus.getDefault().post(new CoinsChangedEvent(null, ProfileSettingsFragment.class));
                                // The restart comes only after the user is stored and the event is
                                // posted, and finish then closes this screen.
                                AppRestarter.restart(ForgotPasswordActivity.this);
                                finish();
                            }
                        }
                )
        );
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, even when nothing else happens.
        hideKeyboard();
        // With no network the click does nothing more: no error is set and no request is sent.
        if (NetworkUtils.isNetworkAvailable(this)) {
            String email = emailInput.getText().toString();
            String password = passwordInput.getText().toString();
            String confirmPassword = confirmPasswordInput.getText().toString();
            // Checks stop at the first failure, so each click marks only one field. For example, a
            // valid email with a bad password marks only passwordLayout, and the confirmation is
            // not looked at.
            if (!Validator.isValidEmail(email)) {
                emailLayout.setError(getString(R.string.error_email));
            } else if (!Validator.isValidPassword(password)) {
                passwordLayout.setError(getString(R.string.error_password));
            } else if (!Validator.isValidPassword(confirmPassword) || !confirmPassword.equals(password)) {
                confirmPasswordLayout.setError(getString(R.string.error_confirm_password));
            } else {
                // The device token goes with the reset. The work runs on the io scheduler and the
                // callbacks come on the main thread, where the dialog and toasts are touched.
                subscriptions.add(repository.resetPassword(password, email, sessionManager.getDeviceToken())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<AuthResponse>() {
                            @Override
                            public void onCompleted() {
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request closes the dialog and says so.
                                loadingDialog.dismiss();
                                Toast.makeText(ForgotPasswordActivity.this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(AuthResponse authResponse) {
                                handleAuth(authResponse);
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                loadingDialog.show();
                            }

                            public void handleAuth(AuthResponse authResponse) {
                                // On success the token is stored before the profile is loaded. On
                                // refusal the server's own message appears in an alert with a
                                // single button, and the typed fields stay as they are.
                                if (authResponse.isSuccess()) {
                                    sessionManager.setAccessToken(authResponse.getToken());
                                    loadMyProfile();
                                } else {
                                    new AlertDialog.Builder(ForgotPasswordActivity.this)
                                            .setTitle(getString(R.string.oops))
                                            .setMessage(authResponse.getMessage())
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
}
