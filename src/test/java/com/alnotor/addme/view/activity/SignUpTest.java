/*
 * Robolectric tests of the register activity's four sign-up steps: basic info, network usernames,
 * profile picture and profile settings. Every test must begin with basicInfo, which builds the
 * activity and sets screen and register; closeScreen uses screen after each test. step() returns
 * the fragment currently in the content container, binding() waits for a given step class and
 * returns its binding, and submit() clicks the same menu item on every step. The photo test also
 * registers MediaScanner and recreates the activity part-way, reassigning register.
 */
package com.alnotor.addme.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.widget.NumberPicker;

import com.alnotor.addme.AppTest;
import com.alnotor.addme.binding.FragmentBasicInfoBinding;
import com.alnotor.addme.binding.FragmentNetworkProfilesBinding;
import com.alnotor.addme.binding.FragmentProfilePictureBinding;
import com.alnotor.addme.binding.FragmentSettingMyProfileBinding;
import com.alnotor.addme.view.fragment.BasicInfoFragment;
import com.alnotor.addme.view.fragment.NetworkProfilesFragment;
import com.alnotor.addme.view.fragment.ProfilePictureFragment;
import com.alnotor.addme.view.fragment.ProfileSettingsFragment;
import com.google.gson.JsonObject;
import com.signatic.sfriends.R;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up: the register activity's steps, on the real screens against the backend replacement. */
public class SignUpTest extends AppTest {

    /**
     * Set only by basicInfo; the After method closes it.
     */
    private ActivityController<RegisterActivity> screen;
    /**
     * Replaced by the new instance when the photo test recreates the activity.
     */
    private RegisterActivity register;

    @After
    public void closeScreen() {
        screen.close();
    }

    private Fragment step() {
        // Pending work runs before the current fragment is read.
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
        basic.nameEdit.setText(name);
        basic.ageEdit.performClick();
        // The age field opens a dialog with a number picker, whose value is set before the
        // positive button is pressed.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPicker)).setValue(age);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        basic.genderEdit.performClick();
        // Gender item 1 is stored as "girl", as the first test asserts.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        basic.emailEdit.setText(email);
        basic.passwordEdit.setText(password);
        basic.confirmPasswordEdit.setText(password);
        submit();
    }

    @Test
    public void aFreshEmailSignsUpThroughAllStepsAndTheAppRestartsAsMember() throws Exception {
        basicInfo("Zoe", 23, "zoe@example.com", "zoe-secret");

        FragmentNetworkProfilesBinding usernames = binding(NetworkProfilesFragment.class);
        usernames.kikEdit.setText("zoe_kik");
        usernames.instagramEdit.setText("zoe.ig");
        submit();

        ((FragmentProfilePictureBinding) binding(ProfilePictureFragment.class)).skipButton.performClick();

        assertEquals(ProfileSettingsFragment.class, step().getClass());
        screenshot(register, "signup-4-profile-setup");
        submit();

        // The final submit starts the splash screen and finishes the register activity.
        assertEquals(SplashScreenActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
        JsonObject account = backend.account("zoe@example.com");
        assertEquals("Zoe", account.get("name").getAsString());
        assertEquals(23, account.get("age").getAsInt());
        assertEquals("girl", account.get("sex").getAsString());
        assertEquals("zoe_kik", account.get("kik").getAsString());
        assertEquals("zoe.ig", account.get("instagram").getAsString());
        // Only the networks that were filled in are stored; the blank snapchat field leaves no key
        // in the account.
        assertFalse(account.has("snapchat"));
        assertTrue(app.getAppComponent().userSession().isLoggedIn());
        assertEquals(account.get("id").getAsInt(), app.getAppComponent().userSession().getCurrentUser().getId());
        // The new account logs in with the password given at step 1.
        assertEquals("Zoe", logIn("zoe@example.com", "zoe-secret").getName());
    }

    @Test
    public void thePhotoStepAsksOnceSurvivesARecreateAndTheSetupSendsThePhotoPickedLast() throws Exception {
        basicInfo("Zoe", 23, "zoe@example.com", "zoe-secret");
        ((FragmentNetworkProfilesBinding) binding(NetworkProfilesFragment.class)).kikEdit.setText("zoe_kik");
        submit();
        FragmentProfilePictureBinding photo = binding(ProfilePictureFragment.class);

        // The camera granted and the storage refused: no second request.
        photo.takeNewPhotoButton.performClick();
        // The result array follows the request's order (camera, read storage, write storage); with
        // storage refused, no new request is made, so the same request object is still the last
        // one.
        ShadowActivity.PermissionsRequest asked = shadowOf(register).getLastRequestedPermission();
        register.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(register).getLastRequestedPermission());

        // All granted, the camera opens; the screen is recreated before it answers.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo.takeNewPhotoButton.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(register).getNextStartedActivityForResult();
        // Recreating the activity replaces register, and the camera result is delivered to the new
        // instance through reflection.
        register = screen.recreate().get();
        ReflectionHelpers.callInstanceMethod(register, "onActivityResult", ClassParameter.from(int.class, camera.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        Intent crop = shadowOf(register).getNextStartedActivityForResult().intent;
        // The crop's input uri equals the camera's output uri, which shows the uri survived the
        // recreate.
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        shadowOf(register).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, image("first.png", 10)));

        // In the setup a new photo is picked and cropped: that one is sent.
        RecyclerView settings = ((FragmentSettingMyProfileBinding) binding(ProfileSettingsFragment.class)).settingRecyclerView;
        waitUntil(() -> settings.findViewHolderForAdapterPosition(1) != null);
        // Row 1 of the settings list opens a choice dialog, and item 0 starts a pick that is
        // answered with the last image.
        settings.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Uri last = image("last.png", 20);
        // The pick result comes first and the crop result second; both carry the same uri, so the
        // cropped last image is the one kept.
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(last));
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, last));
        submit();
        waitUntil(register::isFinishing);
        // The photo URL stored on the account is fetched and its bytes must equal the last image's
        // file exactly.
        try (InputStream sent = new URL(backend.account("zoe@example.com").get("photo").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(Paths.get(last.getPath())), sent.readAllBytes());
        }
    }

    /** The device's media scanner, which a camera intent asks for its file's uri: it answers the file's own. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Creation always succeeds; the other methods return null or 0.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aTakenEmailStopsAtTheFirstStepWithTheServersMessage() throws Exception {
        basicInfo("Emma Two", 30, "emma@example.com", "emma-secret");
        // The latest dialog is still the gender list, so the wait below ends when the server's
        // error dialog replaces it.
        AlertDialog gender = ShadowAlertDialog.getLatestAlertDialog();

        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != gender);
        screenshot(register, "signup-taken");
        assertEquals("This e-mail is already taken",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The taken email keeps the flow on step 1.
        assertEquals(BasicInfoFragment.class, step().getClass());
    }

    @Test
    public void theSecondStepWithNoUsernameShowsTheAlertAndStays() throws Exception {
        basicInfo("Yara", 40, "yara@example.com", "yara-secret");
        // All usernames are left blank before the submit.
        binding(NetworkProfilesFragment.class);
        submit();

        // The alert text comes from the app's string resource, and the flow stays on step 2.
        assertEquals(app.getString(R.string.at_least_username),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(NetworkProfilesFragment.class, step().getClass());
    }
}
