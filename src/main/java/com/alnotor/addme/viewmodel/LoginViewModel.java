package com.alnotor.addme.viewmodel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.alnotor.addme.common.Validator;
import com.alnotor.addme.common.util.NetworkUtils;
import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.AuthResponse;
import com.alnotor.addme.model.data.ItemRemovedEvent;
import com.alnotor.addme.view.activity.ForgotPasswordActivity;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LoginViewModel extends BasePresenter {

    AddMeRepository apiService;
    com.google.a.f gson;
    RequireAccountPresenter userApi;
    rx.g.b_2 subscriptions;
    Dialog loadingDialog;

    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> emailError = new ObservableField<>();
    public ObservableField<String> passwordError = new ObservableField<>();

    public LoginViewModel() {
    }

    public static void setErrorText(TextInputLayout view, String text) {
        view.setError(text);
    }

    public void onForgotPasswordClick(View view) {
        activityContext.startActivity(new Intent(activityContext, ForgotPasswordActivity.class));
    }

    public void onLoginClick(View view) {
        hideKeyboard();
        if (NetworkUtils.isOnline(activityContext)) {
            if (!Validator.isValidEmail(email.b())) {
                emailError.set(activityContext.getString(R.string.error_email));
                passwordError.set(null);
            } else if (!Validator.isValidPassword(password.b())) {
                passwordError.set(activityContext.getString(R.string.error_password));
                emailError.set(null);
            } else {
                passwordError.set(null);
                emailError.set(null);

                subscriptions.a(apiService.login(email.b(), password.b())
                        .a(rx.a.b.a_2.a())
                        .b(Schedulers.io())
                        .b(new Subscriber<AuthResponse>() {

                            public void onResponse(AuthResponse res) {
                                if (res.isSuccess()) {
                                    session.setToken(res.getToken());
                                    loadUserProfile();
                                } else {
                                    new AlertDialog.Builder(activityContext)
                                            .setTitle(activityContext.getString(R.string.error_login_alert))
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

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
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
        subscriptions.a(apiService.loadProfile()
                .a(rx.a.b.a_2.a())
                .b(Schedulers.io())
                .b(new Subscriber<ApiResponse>() {

                    public void onResponse(ApiResponse res) {
                        session.setUser(res.getUser());
                        EventBus.a().d(new ItemRemovedEvent(res.getUser()));
                    }

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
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

    }
}
