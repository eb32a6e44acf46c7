package com.alnotor.addme.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.widget.NumberPicker;

import com.alnotor.addme.AppTest;
import com.alnotor.addme.binding.FragmentBasicInfoBinding;
import com.alnotor.addme.binding.FragmentNetworkProfilesBinding;
import com.alnotor.addme.binding.FragmentProfilePictureBinding;
import com.alnotor.addme.view.fragment.BasicInfoFragment;
import com.alnotor.addme.view.fragment.NetworkProfilesFragment;
import com.alnotor.addme.view.fragment.ProfilePictureFragment;
import com.alnotor.addme.view.fragment.ProfileSettingsFragment;
import com.google.gson.JsonObject;
import com.signatic.sfriends.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 sign up: the register activity's steps, on the real screens against the backend replacement. */
public class SignUpTest extends AppTest {

    private ActivityController<RegisterActivity> screen;
    private RegisterActivity register;

    @After
    public void closeScreen() {
        screen.close();
    }

    private Fragment step() {
        waitUntil(() -> true);
        return register.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /** Waits for the step to show, and returns its binding. */
    private <T extends ViewDataBinding> T binding(Class<? extends Fragment> expected) {
        waitUntil(() -> expected.isInstance(step()));
        return DataBindingUtil.getBinding(step().getView());
    }

    private void submit() {
        shadowOf(register).clickMenuItem(R.id.submit);
    }

    /** Opens the sign-up and fills in step 1: the age from the picker, the gender from the list; then submit. */
    private void basicInfo(String name, int age, String email, String password) {
        screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        register = screen.get();
        FragmentBasicInfoBinding basic = binding(BasicInfoFragment.class);
        basic.addressEdit.setText(name);
        basic.firstNameEdit.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPicker)).setValue(age);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        basic.phoneEdit.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        basic.emailEdit.setText(email);
        basic.cityEdit.setText(password);
        basic.lastNameEdit.setText(password);
        submit();
    }

    @Test
    public void aFreshEmailSignsUpThroughAllStepsAndTheAppRestartsAsMember() throws Exception {
        basicInfo("Zoe", 23, "zoe@example.com", "zoe-secret");

        FragmentNetworkProfilesBinding usernames = binding(NetworkProfilesFragment.class);
        usernames.nameEdit.setText("zoe_kik");
        usernames.emailEdit.setText("zoe.ig");
        submit();

        ((FragmentProfilePictureBinding) binding(ProfilePictureFragment.class)).skipButton.performClick();

        assertEquals(ProfileSettingsFragment.class, step().getClass());
        screenshot(register, "signup-4-profile-setup");
        submit();

        assertEquals(SplashScreenActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
        JsonObject account = backend.account("zoe@example.com");
        assertEquals("Zoe", account.get("name").getAsString());
        assertEquals(23, account.get("age").getAsInt());
        assertEquals("girl", account.get("sex").getAsString());
        assertEquals("zoe_kik", account.get("kik").getAsString());
        assertEquals("zoe.ig", account.get("instagram").getAsString());
        assertFalse(account.has("snapchat"));
        assertTrue(app.getAppComponent().userSession().isLoggedIn());
        assertEquals(account.get("id").getAsInt(), app.getAppComponent().userSession().getCurrentUser().getId());
        assertEquals("Zoe", logIn("zoe@example.com", "zoe-secret").getName());
    }

    @Test
    public void aTakenEmailStopsAtTheFirstStepWithTheServersMessage() throws Exception {
        basicInfo("Emma Two", 30, "emma@example.com", "emma-secret");

        waitUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null);
        screenshot(register, "signup-taken");
        assertEquals("This e-mail is already taken",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(BasicInfoFragment.class, step().getClass());
    }

    @Test
    public void theSecondStepWithNoUsernameShowsTheAlertAndStays() throws Exception {
        basicInfo("Yara", 40, "yara@example.com", "yara-secret");
        binding(NetworkProfilesFragment.class);
        submit();

        assertEquals(app.getString(R.string.at_least_username),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(NetworkProfilesFragment.class, step().getClass());
    }
}
