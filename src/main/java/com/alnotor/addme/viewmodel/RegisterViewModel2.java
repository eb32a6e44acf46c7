/*
 * Drives sign-up for the session's guest profile. The bound model is the session's current
 * UserProfile, and the form edits it through setAge and setGender. The age and gender pickers
 * write text into the tapped EditText, not into the model; the setters turn that text into model
 * values. register clears and sets the ObservableField errors, so at most one message shows at a
 * time. It then asks the server whether the email is accepted. On success the profile, now with
 * its password, goes back into the session and an AppEvent carrying true is posted on the default
 * EventBus.
 */
package com.alnotor.addme.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.alnotor.addme.common.Validator;
import com.alnotor.addme.common.util.AppRestarter;
import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.binding.DialogNumberPickerBinding;
import com.alnotor.addme.model.data.ActionResult;
import com.alnotor.addme.model.data.AppEvent;
import com.alnotor.addme.model.data.UserProfile;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RegisterViewModel2 extends BasePresenter<UserProfile> {
    CompositeSubscription subscriptions;
    AddMeRepository api;
    Dialog progressDialog;
    /**
     * Filled from the form and kept outside the model. The password is copied onto the profile
     * only after the email check succeeds.
     */
    public String password, confirmPassword;
    public ObservableField<String> emailError = new ObservableField<>(),
            nameError = new ObservableField<>(),
            passwordError = new ObservableField<>(),
            confirmPasswordError = new ObservableField<>(),
            ageError = new ObservableField<>(),
            genderError = new ObservableField<>();

    /**
     * Binds the session's current (guest) user, the profile being signed up.
     */
    public void initialize() {
        bind(userSession.getCurrentUser());
    }

    /**
     * Keeps what was entered so far on the session's user when the step is left.
     */
    public void onNextClicked() {
        if (getModel() != null) {
            userSession.setCurrentUser(getModel());
        }
    }

    public void showViewDialog(int titleId, View view, DialogInterface.OnClickListener onOkClick, DialogInterface.OnClickListener onCancelClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(titleId);
        builder.setView(view);
        builder.setPositiveButton(R.string.set, onOkClick);
        builder.setNegativeButton(R.string.cancel, onCancelClick);
        builder.show();
    }

    public void showListDialog(int titleId, CharSequence[] choices, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder
                .setTitle(titleId)
                .setItems(choices, listener);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void onGenderClick(final View view) {
        // The list order fixes the index: which 0 gives the male label and 1 the female label.
        final List<String> genders = Arrays.asList(context.getString(R.string.male), context.getString(R.string.female));
        CharSequence[] choices = genders.toArray(new CharSequence[genders.size()]);
        // The click only writes the chosen label into the tapped field. The model changes later,
        // when setGender receives that text.
        showListDialog(R.string.title_select_gender, choices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((EditText) view).setText(genders.get(which));
            }
        });
    }

    /**
     * Blank or whitespace-only text stores 0, which register rejects as no age. Other text is
     * passed to Integer.parseInt as given, so it must be digits only, or NumberFormatException is
     * thrown.
     */
    public void setAge(String value) {
        if (!value.trim().isEmpty()) {
            getModel().setAge(Integer.parseInt(value));
        } else {
            getModel().setAge(0);
        }
    }

    public void onAgeClick(final View view) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        DialogNumberPickerBinding pickerBinding = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_number_picker, null));
        final NumberPicker picker = pickerBinding.numberPicker;
        // Limits the choice to 18 through 99. If the field already holds a number, the wheel
        // starts there, for example "25" starts at 25.
        picker.setMaxValue(99);
        picker.setMinValue(18);
        if (Validator.isNotEmpty(((EditText) view).getText().toString())) {
            picker.setValue(Integer.valueOf(((EditText) view).getText().toString()));
        }
        // The instanceof test keeps the text-size change from failing when child 1 of the
        // NumberPicker is not an EditText.
        if (picker.getChildAt(1) instanceof EditText) {
            ((EditText) picker.getChildAt(1)).setTextSize(AppRestarter.getScaledSize(getContext(), getContext().getResources().getDimension(R.dimen.text_size_large)));
        }
        // Cancel passes null, so it only closes the dialog. OK writes the picked number as text
        // into the tapped field.
        showViewDialog(R.string.age, pickerBinding.getRoot(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((EditText)view).setText(String.valueOf(picker.getValue()));
            }
        }, null);
    }

    /**
     * Anything other than the exact female label stores the guy code, including an empty string.
     * For example, both "Male" and "" give guy.
     */
    public void setGender(String value) {
        if (value.equals(context.getString(R.string.female))) {
            getModel().setSex(context.getString(R.string.girl));
        } else {
            getModel().setSex(context.getString(R.string.guy));
        }
    }

    /**
     * Clears all six errors, then checks fields in a fixed order: name, age above 0, sex, email
     * format, password, then confirmation. It stops at the first failure. It returns true as soon
     * as the email request is sent, before the server answers; the outcome is handled in
     * onResponse.
     */
    public boolean register() {
        emailError.set(null);
        nameError.set(null);
        passwordError.set(null);
        confirmPasswordError.set(null);
        ageError.set(null);
        genderError.set(null);

        if (!Validator.isNotEmpty(getModel().getName())) {
            nameError.set(context.getString(R.string.error_name));
            return false;
        } else if (getModel().getAge() <= 0) {
            ageError.set(context.getString(R.string.enter_age));
            return false;
        } else if (!Validator.isNotEmpty(getModel().getSex())) {
            genderError.set(context.getString(R.string.enter_gender));
            return false;
        } else if (!Validator.isValidEmail(getModel().getEmail())) {
            emailError.set(context.getString(R.string.error_email));
            return false;
        } else if (!Validator.isValidPassword(password)) {
            passwordError.set(context.getString(R.string.error_password));
            return false;
        } else if (!Validator.isValidPassword(confirmPassword) || !password.trim().equals(confirmPassword.trim())) {
            // The confirmation must pass password validation itself and equal the password once
            // both are trimmed. For example, "abc123 " and "abc123" match.
            confirmPasswordError.set(context.getString(R.string.error_confirm_password));
            return false;
        }
        subscriptions.add(
                api.checkEmail(getModel().getEmail())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<ActionResult>() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // onStart runs at subscribe time, so the dialog is visible for
                                    // the whole request. onError and onCompleted both dismiss it.
                                    progressDialog.show();
                                }

                                @Override
                                public void onNext(ActionResult apiResponse) {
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

                                private void onResponse(final ActionResult apiResponse) {
                                    // Success means the email was accepted. Only then is the
                                    // password attached to the profile and the profile stored in
                                    // the session.
                                    if (apiResponse.isSuccess()) {
                                        UserProfile profile = getModel();
                                        profile.setPassword(password);
                                        userSession.setCurrentUser(profile);
                                        // A plain, non-sticky post, so only subscribers registered
                                        // at this moment receive the event.
                                        EventBus.getDefault().post(new AppEvent<>(true));
                                    } else {
                                        new AlertDialog.Builder(context)
                                                .setTitle(context.getString(R.string.error_register_alert))
                                                .setMessage(apiResponse.getMessage())
                                                .setPositiveButton(android.R.string.yes, null)
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .show();
                                    }
                                }
                            })
        );
        return true;
    }

    /**
     * Age 0 means unset and shows an empty field, matching setAge's blank-to-0 rule.
     */
    public String getAgeText() {
        return getModel().getAge() == 0 ? "" : String.valueOf(getModel().getAge());
    }

    /**
     * Maps the stored code back to its shown label. Any non-empty value other than the guy code
     * shows as female.
     */
    public String getGenderText() {
        if (Validator.isNotEmpty(getModel().getSex())) {
            if (getModel().getSex().equals(context.getString(R.string.guy))) {
                return context.getString(R.string.male);
            } else {
                return context.getString(R.string.female);
            }
        }
        return "";
    }

    public void refreshGender() {
        // setGender takes the shown label, the session holds the code (guy or girl).
        boolean girl = context.getString(R.string.girl).equals(userSession.getCurrentUser().getSex());
        setGender(context.getString(girl ? R.string.female : R.string.male));
    }

    /**
     * Discards the guest profile together with everything entered so far.
     */
    public void onClose() {
        userSession.clearSession();
    }
}
