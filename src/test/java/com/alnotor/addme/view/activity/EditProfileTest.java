/*
 * Logs a seeded member in, opens the edit-profile screen and works its settings list by setting
 * id. Tapping a row opens the text editor, a picker, a dialog, a permission request or another
 * screen. The submit menu item sends the edited values. Asserts compare the adapter's row values,
 * the backend's stored account and the session's current user. Text edits happen in the
 * change-text fragment and come back to the list through the home menu item, so tests wait for the
 * settings list to reappear before reading rows.
 */
package com.alnotor.addme.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alnotor.addme.AppTest;
import com.alnotor.addme.model.data.SettingItem;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.adapter.SettingsAdapter;
import com.alnotor.addme.view.fragment.ChangeTextFragment;
import com.cunoraz.tagview.TagView;
import com.signatic.sfriends.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit my profile (ProfileSettingsFragment in its edit mode in EditMyProfileActivity), log out, delete account. */
public class EditProfileTest extends AppTest {
    /**
     * Setting ids by which the adapter knows its rows, not list positions; tapRow turns an id into
     * a position through getSetting and indexOf.
     */
    private static final int PHOTO = 2, AGE = 4, NAME = 5, TAGS = 6, GENDER = 7, DESCRIPTION = 8, EARN_COINS = 17, VIP = 18,
            TERMS = 15, PRIVACY = 16, SHARE = 19, RATE = 20, SUPPORT = 21, LOG_OUT = 22, DELETE_ACCOUNT = 23;

    /**
     * Logs in first, so the session already holds the member when the screen is created.
     */
    private EditMyProfileActivity open(String email, String password) {
        logIn(email, password);
        EditMyProfileActivity activity = Robolectric.buildActivity(EditMyProfileActivity.class).setup().get();
        waitUntil(() -> true);
        return activity;
    }

    /** Taps the settings row of that setting id, scrolling it into view first. */
    private void tapRow(EditMyProfileActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.settingRecycler);
        SettingsAdapter adapter = (SettingsAdapter) list.getAdapter();
        // Finds the row's current position from its setting object, so tests still work if rows
        // move.
        int position = adapter.getItems().indexOf(adapter.getSetting(id));
        // A row off screen has no view holder, so the list is scrolled and the test waits until a
        // holder is bound before clicking its item view.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitUntil(() -> true);
    }

    /**
     * Reads the value stored in the adapter for that setting, turned into a string with
     * String.valueOf.
     */
    private String row(EditMyProfileActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.settingRecycler);
        return String.valueOf(((SettingsAdapter) list.getAdapter()).getSetting(id).getValue());
    }

    /**
     * Clicks the positive button of the latest dialog; the log-out and delete-account tests use it
     * to confirm.
     */
    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aNewNameTypedInChangeTextIsSubmittedToTheServerAndTheSession() throws Exception {
        EditMyProfileActivity activity = open("emma@example.com", "emma-secret");
        tapRow(activity, NAME);
        // The name row swaps the list in flContent for the change-text fragment, whose field is
        // prefilled with the current name.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof ChangeTextFragment);
        EditText field = activity.findViewById(R.id.editText);
        assertEquals("Emma", field.getText().toString());
        field.setText("Emma Rose");
        // The home item returns to the list and carries the typed text into the name row.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        waitUntil(() -> activity.findViewById(R.id.settingRecycler) != null);
        assertEquals("Emma Rose", row(activity, NAME));
        screenshot(activity, "edit-profile-new-name");

        // Submit sends the edits and finishes the screen; both the backend and the session must
        // then hold the new name.
        shadowOf(activity).clickMenuItem(R.id.submit);
        waitUntil(activity::isFinishing);
        assertEquals("Emma Rose", backend.account("emma@example.com").get("name").getAsString());
        assertEquals("Emma Rose", app.getAppComponent().userSession().getCurrentUser().getName());
    }

    @Test
    public void logOutLeavesAGuestSessionAndRestartsTheApp() {
        EditMyProfileActivity activity = open("emma@example.com", "emma-secret");
        tapRow(activity, LOG_OUT);
        confirm();
        waitUntil(activity::isFinishing);
        UserSession session = app.getAppComponent().userSession();
        assertFalse(session.isLoggedIn());
        // A guest session still has a current user, but one with no email.
        assertNull(session.getCurrentUser().getEmail());
        Intent restart = nextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void deleteAccountRemovesTheAccountFromTheServer() {
        EditMyProfileActivity activity = open("mia@example.com", "mia-secret");
        tapRow(activity, DELETE_ACCOUNT);
        confirm();
        waitUntil(activity::isFinishing);
        // After the confirmation, the backend no longer holds the account at all.
        assertNull(backend.account("mia@example.com"));
        assertFalse(app.getAppComponent().userSession().isLoggedIn());
        assertEquals(SplashScreenActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tagsAreEditedAsTagsAndGoBackCommaJoined() {
        EditMyProfileActivity activity = open("emma@example.com", "emma-secret");
        tapRow(activity, TAGS);
        TagView tags = activity.findViewById(R.id.tagView);
        assertEquals(2, tags.getTags().size());
        EditText field = activity.findViewById(R.id.editText);
        field.setText("art");
        // Pressing done turns the field's text into a new tag with a leading #, placed after the
        // two seeded tags at index 2.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("#art", tags.getTags().get(2).text);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        waitUntil(() -> activity.findViewById(R.id.settingRecycler) != null);
        // Going back joins the tags with commas: the seeded two have no #, and the new one keeps
        // its own.
        assertEquals("music,travel,#art", row(activity, TAGS));
    }

    @Test
    public void deletingEveryTagLeavesNone() {
        EditMyProfileActivity activity = open("emma@example.com", "emma-secret");
        tapRow(activity, TAGS);
        TagView tags = activity.findViewById(R.id.tagView);
        // Each click removes the first tag, so the loop ends once none are left, and the row then
        // holds an empty string.
        while (tags.getChildCount() > 0) {
            tags.getChildAt(0).performClick(); // its cross
        }
        shadowOf(activity).clickMenuItem(android.R.id.home);
        waitUntil(() -> activity.findViewById(R.id.settingRecycler) != null);
        assertEquals("", row(activity, TAGS));
    }

    @Test
    public void theDescriptionIsCutTo200Characters() {
        logIn("emma@example.com", "emma-secret");
        UserProfile me = app.getAppComponent().userSession().getCurrentUser();
        // Builds a 250-character caption (250 null chars replaced by a) and stores it in the
        // session before the screen is built; the description editor must hold only 200 of them.
        me.setCaption(new String(new char[250]).replace('\0', 'a'));
        app.getAppComponent().userSession().setCurrentUser(me);
        EditMyProfileActivity activity = Robolectric.buildActivity(EditMyProfileActivity.class).setup().get();
        waitUntil(() -> true);
        tapRow(activity, DESCRIPTION);
        assertEquals(200, ((EditText) activity.findViewById(R.id.editText)).getText().length());
    }

    @Test
    public void theAgePickerAndTheGenderChoiceSetTheirRowsAndAreSubmitted() {
        EditMyProfileActivity activity = open("emma@example.com", "emma-secret");
        tapRow(activity, AGE);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPicker)).setValue(30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tapRow(activity, GENDER);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        waitUntil(() -> true);
        assertEquals("30", row(activity, AGE));
        assertEquals(activity.getString(R.string.male), row(activity, GENDER));

        shadowOf(activity).clickMenuItem(R.id.submit);
        waitUntil(activity::isFinishing);
        assertEquals(30, backend.account("emma@example.com").get("age").getAsInt());
        assertEquals("guy", backend.account("emma@example.com").get("sex").getAsString());
    }

    @Test
    public void withoutANameSubmitShowsTheAlertAndSendsNothing() {
        EditMyProfileActivity activity = open("emma@example.com", "emma-secret");
        tapRow(activity, NAME);
        ((EditText) activity.findViewById(R.id.editText)).setText("");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        waitUntil(() -> activity.findViewById(R.id.settingRecycler) != null);
        shadowOf(activity).clickMenuItem(R.id.submit);
        waitUntil(() -> true);
        assertEquals("Enter your name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(activity.isFinishing());
        assertEquals("Emma", backend.account("emma@example.com").get("name").getAsString());
    }

    @Test
    public void theAccountAndMoreRowsStartTheirScreens() {
        EditMyProfileActivity activity = open("emma@example.com", "emma-secret");
        tapRow(activity, EARN_COINS);
        assertEquals(BuyCoinsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        tapRow(activity, VIP);
        assertEquals(VipUpgradeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        tapRow(activity, TERMS);
        // Terms and privacy open their pages as view intents with those data strings.
        assertEquals("http://app-site.example/terms", nextStartedActivity().getDataString());
        tapRow(activity, PRIVACY);
        assertEquals("http://app-site.example/privacy", nextStartedActivity().getDataString());
        tapRow(activity, SHARE);
        // Share and support go through a chooser, so the real intent is read from EXTRA_INTENT.
        Intent share = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        tapRow(activity, RATE);
        // Rate opens the store listing for the app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), nextStartedActivity().getDataString());
        tapRow(activity, SUPPORT);
        Intent mail = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
    }

    @Test
    public void theCameraGrantedWithoutTheStorageIsNotAskedForAgain() {
        EditMyProfileActivity activity = open("emma@example.com", "emma-secret");
        tapRow(activity, PHOTO);
        // Item 1 asks for permissions; the answer grants only the first of the three and denies
        // the other two.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1); // take a new picture
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // assertSame shows that no new permission request followed that answer.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aPickedAndCroppedPhotoIsUploadedOnSubmit() throws Exception {
        // Storage read is granted up front, so picking from the gallery raises no permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EditMyProfileActivity activity = open("emma@example.com", "emma-secret");
        String before = backend.account("emma@example.com").get("photo").getAsString();
        tapRow(activity, PHOTO);
        // Item 0 starts the picker; its result starts the UCrop screen, and the crop's output URI
        // becomes the photo row's image URL.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent pick = nextStartedActivity();
        Uri picked = image("picked.png", 10);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = nextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, picked));
        assertEquals(picked.getPath(), ((SettingItem.ResourceDetail) ((SettingsAdapter) ((RecyclerView)
                activity.findViewById(R.id.settingRecycler)).getAdapter()).getSetting(PHOTO).getValue()).getImageUrl());

        // Submit uploads the photo; the backend's photo value changes, and the session ends up
        // with that same value.
        shadowOf(activity).clickMenuItem(R.id.submit);
        waitUntil(activity::isFinishing);
        String after = backend.account("emma@example.com").get("photo").getAsString();
        assertFalse(after.equals(before));
        assertEquals(after, app.getAppComponent().userSession().getCurrentUser().getPhoto());
    }
}
