/*
 * Drives the main screen, the tag search and the filter screen under Robolectric against the
 * backend, reading each list through its fragment's presenter and adapter. Each test builds
 * MainActivity and waits for the presenter's loading flag to drop and the adapter's count to be
 * reached. It then compares profile names with the order the backend gives. Accounts made through
 * AddMeRepository.register or logIn exist on the backend before the activity loads, so the first
 * page already holds them. The filter helper runs FilterActivity on its own while MainActivity is
 * paused and stopped, then brings MainActivity back so that its recent list reloads.
 */
package com.alnotor.addme.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alnotor.addme.AppTest;
import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.view.activity.FilterActivity;
import com.alnotor.addme.view.activity.MainActivity;
import com.alnotor.addme.view.adapter.MainSettingsAdapter;
import com.google.gson.JsonObject;
import com.signatic.sfriends.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Browse, search by tag, filter: on the main screen, against the backend replacement. */
public class BrowseTest extends AppTest {

    @Test
    public void recentGridShowsTheBackendsProfilesAndLoadsTheNextPage() throws Exception {
        // Done before the activity is built so the first load already sees the 40 accounts; they
        // get ids above every seeded one, and recent sorts by descending id, so Member 40 leads
        // and the seeds come last.
        signUpMembers(40);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserListFragment recent = tab(main, 0);
        // The backend's page holds 36 profiles unless the app asks for another take; the count
        // here includes the null first cell.
        waitUntil(() -> !recent.presenter.getLoadingState().get() && recent.presenter.getAdapter().getItemCount() == 36);
        assertNull("the add-your-profile cell", recent.presenter.getAdapter().getItem(0));
        assertEquals("Member 40", recent.presenter.getAdapter().getItem(1).getName());
        // The condition holds at once, so the assertion after it only checks that the first page
        // alone did not start a second request.
        waitUntil(() -> true);
        assertFalse("no next page before a scroll", recent.presenter.getLoadingState().get());

        RecyclerView grid = recent.getView().findViewById(R.id.recyclerViewListUsers);
        // Scrolls far enough to reach the grid's end, and reaching the end is what makes the
        // presenter ask for the next page.
        grid.scrollBy(0, 3000);
        waitUntil(() -> !recent.presenter.getLoadingState().get() && recent.presenter.getAdapter().getItemCount() > 36);
        // Expected order: the null add-your-profile cell, then members 40 down to 1, then the
        // seeds.
        List<String> expected = new ArrayList<>();
        expected.add(null);
        for (int i = 40; i >= 1; i--) {
            expected.add("Member " + i);
        }
        // Then the seeded profiles a guest's filter lets through (a photo and a network), newest first.
        expected.addAll(Arrays.asList("Lucas", "Mia", "Sofia", "Liam", "Emma"));
        assertEquals(expected, names(recent));
        screenshot(main, "recent");
    }

    @Test
    public void aTagSearchListsOnlyProfilesWithThatTag() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText field = main.findViewById(R.id.searchView);
        RecyclerView suggestions = main.findViewById(R.id.autocompleteResults);
        main.findViewById(R.id.buttonShowSearch).performClick();
        // Only one suggestion contains "mus", so the list is waited on until it shows exactly that
        // one.
        field.setText("mus");
        waitUntil(() -> suggestions.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        screenshot(main, "suggestions");
        tap(suggestions, 0);

        // The result list replaces the content fragment, so the test waits for flContent to hold a
        // UserListFragment before it reads it.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof UserListFragment);
        UserListFragment result = (UserListFragment) main.getSupportFragmentManager().findFragmentById(R.id.flContent);
        waitUntil(() -> !result.presenter.getLoadingState().get() && result.presenter.getAdapter().getItemCount() > 0);
        assertEquals("Result Users", main.getTitle().toString());
        // The field keeps the suggestion's '#'; the backend drops '#' and case on both sides
        // before matching against the comma-split tags, so "#music" still finds "music".
        assertEquals("#music", field.getText().toString());
        assertEquals(Arrays.asList("Lucas", "Sofia", "Emma"), names(result));
        screenshot(main, "result");

        main.findViewById(R.id.buttonClear).performClick();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void tagSuggestionsMatchWhateverTheCase() {
        MainSettingsAdapter suggestions = new MainSettingsAdapter(app);
        suggestions.addAll(Arrays.asList("#Music", "#art"));
        // Android's Filter works on a background thread and publishes later, so the count is
        // waited on rather than read straight away.
        suggestions.getFilter().filter("mus");
        waitUntil(() -> suggestions.getItemCount() == 1);
        assertEquals("#Music", suggestions.getItem(0));
    }

    @Test
    public void aRecreatedMainScreenLoadsEachTabsOwnList() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        UserListFragment popular = tab(main.get(), 1);
        waitUntil(() -> !popular.presenter.getLoadingState().get() && popular.presenter.getAdapter().getItemCount() > 0);
        List<String> before = names(popular);

        // recreate() builds a new activity from saved state; the restored popular tab must load
        // the same list as before, not another tab's.
        UserListFragment restored = tab(main.recreate().get(), 1);
        waitUntil(() -> !restored.presenter.getLoadingState().get() && restored.presenter.getAdapter().getItemCount() > 0);
        assertEquals(before, names(restored));
    }

    @Test
    public void aGuestsFilterForGirlsAged20To30LeavesOnlySuchProfiles() throws Exception {
        filterForGirlsAged20To30();
        // For a guest, the chosen sex is read back from the session's current user.
        assertEquals("girl", app.getAppComponent().userSession().getCurrentUser().getSexPref());
    }

    @Test
    public void aMembersFilterIsSavedOnTheServer() throws Exception {
        // Logged in, the backend filters by the prefs stored on the account, so the saved values
        // must appear there.
        logIn("liam@example.com", "liam-secret");
        filterForGirlsAged20To30();
        JsonObject liam = backend.account("liam@example.com");
        assertEquals("girl", liam.get("sex_pref").getAsString());
        assertEquals(20, liam.get("min_age_pref").getAsInt());
        assertEquals(30, liam.get("max_age_pref").getAsInt());
    }

    /**
     * From the main screen's filter button: ages 20 to 30, female, submit; back on the main screen
     * the recent list holds only the girls of that age with a photo and a network.
     */
    private void filterForGirlsAged20To30() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        UserListFragment recent = tab(main.get(), 0);
        // More than three rows before filtering, so the later count of exactly three shows the
        // list was reloaded with the filter.
        waitUntil(() -> !recent.presenter.getLoadingState().get() && recent.presenter.getAdapter().getItemCount() > 3);

        main.get().findViewById(R.id.filterButton).performClick();
        // The filter screen is built by hand from the started intent, with the main screen paused
        // and stopped first, as a real switch of screens does.
        Intent filter = nextStartedActivity();
        main.pause().stop();
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class, filter).setup().get();
        RecyclerView settings = screen.findViewById(R.id.settingRecycler);
        // Rows 1 and 2 are the lowest and highest age; row 3 opens the sex choice, and its item 1
        // gives "girl", as the guest test checks.
        pick(settings, 1, 20);
        pick(settings, 2, 30);
        settings.getLayoutManager().findViewByPosition(3).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> true);
        screenshot(screen, "filter");
        shadowOf(screen).clickMenuItem(R.id.submit);
        // Submitting saves the filter and finishes the screen; the main screen is brought back
        // only after it has finished.
        waitUntil(screen::isFinishing);

        main.restart().resume();
        waitUntil(() -> !recent.presenter.getLoadingState().get() && recent.presenter.getAdapter().getItemCount() == 3);
        // Only Sofia and Emma among the seeds are girls aged 20 to 30 with a photo and a network.
        assertEquals(Arrays.asList(null, "Sofia", "Emma"), names(recent));
        screenshot(main.get(), "filtered");
    }

    /** Taps the age row at that position and sets its number picker to the value. */
    private static void pick(RecyclerView settings, int position, int value) {
        settings.getLayoutManager().findViewByPosition(position).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) dialog.findViewById(R.id.numberPicker)).setValue(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog posted to the main looper, so the picked age is applied before
        // the next row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(UserListFragment list) {
        return names(list.presenter.getAdapter().getItems());
    }

    /** Signs up members 1..n with a photo and a Snapchat name, as the app's register call does. */
    private void signUpMembers(int n) throws Exception {
        AddMeRepository repository = app.getAppComponent().addMeRepository();
        // The path is relative to the working directory; the photo lets each member pass a guest's
        // default filter, which asks for one.
        byte[] photo = Files.readAllBytes(Paths.get("stubs/server/com/alnotor/addme/server/photos/emma.png"));
        for (int i = 1; i <= n; i++) {
            Map<String, RequestBody> params = new HashMap<>();
            params.put("email", text("member" + i + "@example.com"));
            params.put("password", text("secret" + i));
            params.put("name", text("Member " + i));
            // Sex "guy" and age 40 fall inside a guest's default prefs, and the snapchat name
            // below supplies the network such a filter needs.
            params.put("sex", text("guy"));
            params.put("age", text("40"));
            params.put("snapchat", text("member" + i));
            // The filename makes the backend treat this part as the upload and store it as the
            // member's photo.
            MultipartBody.Part image = MultipartBody.Part.createFormData("image", "photo.png",
                    RequestBody.create(MediaType.parse("image/png"), photo));
            // Blocks until the server answers, so every account exists before the next sign-up and
            // before the test goes on.
            repository.register(image, params).toBlocking().first();
        }
    }

    private static RequestBody text(String value) {
        // Used for the text parts, which the backend reads into params as UTF-8 because they have
        // no filename.
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }
}
