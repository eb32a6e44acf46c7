/*
 * Robolectric tests of the main screen: the drawer's badge, header and rows, the daily coin bonus,
 * the premium check against the store and the every-fifth-start rating prompt. Each test logs in
 * or stays a guest, then calls start(), which records every controller in started so closeScreens
 * can tear all of them down after the test. The tests read fragments by container id or tag and
 * dialogs through Robolectric's shadows. They check results both on screen and in the backend's
 * account records or the app's user session. Start counts add up across the start() calls of one
 * test, and the rating test depends on that.
 */
package com.alnotor.addme.view.activity;

import android.databinding.DataBindingUtil;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnotor.addme.AppTest;
import com.alnotor.addme.binding.ActivityMainBinding;
import com.alnotor.addme.binding.FragmentRateDialogBinding;
import com.alnotor.addme.binding.NavHeaderBinding;
import com.alnotor.addme.binding.NavItemBinding;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.adapter.ProfileList;
import com.alnotor.addme.view.fragment.DailyLoginDialog;
import com.alnotor.addme.view.fragment.RateDialog;
import com.alnotor.addme.view.fragment.UserListFragment;
import com.android.vending.billing.PlayStore;
import com.signatic.sfriends.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's drawer, daily bonus and premium check, and rate prompt. */
public class MainScreenTest extends AppTest {
    /**
     * Every controller that start() opens is kept here so the After method can close it; the
     * rating test alone opens fifteen screens.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // Each screen goes through pause, stop and destroy in that lifecycle order.
        for (ActivityController<MainActivity> screen : started) screen.pause().stop().destroy();
    }

    @Test
    public void whoLikedMeShowsItsBadgeThenListsTheTwoLikersAndClearsIt() throws Exception {
        logIn("emma@example.com", "emma-secret"); // liked by Liam and Noah
        MainActivity main = start();
        ActivityMainBinding screen = binding(main);
        screen.drawer.openDrawer(GravityCompat.START, false);
        // Four children means the header at position 0 plus three rows; the wait is needed because
        // the drawer's list fills after it opens.
        waitUntil(() -> screen.recyclerView.getChildCount() == 4);
        screenshot(main, "drawer");
        // Child 1 is the first row after the header, and its badge carries the unseen like count,
        // here 2 for the two likers.
        TextView badge = ((NavItemBinding) DataBindingUtil.getBinding(screen.recyclerView.getChildAt(1))).tvBadge;
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        tap(screen.recyclerView, 1);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof UserListFragment);
        UserListFragment list = (UserListFragment) main.getSupportFragmentManager().findFragmentById(R.id.flContent);
        RecyclerView grid = list.getView().findViewById(R.id.recyclerViewListUsers);
        // The likers arrive asynchronously, so the test waits for the adapter to hold both before
        // reading the title and names.
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("Who Liked Me", main.getTitle().toString());
        ProfileList likers = (ProfileList) grid.getAdapter();
        assertEquals("Noah", likers.getItem(0).getName());
        assertEquals("Liam", likers.getItem(1).getName());
        screenshot(main, "who-liked-me");
        NavItemBinding row = DataBindingUtil.getBinding(screen.recyclerView.getChildAt(1));
        // Opening the list hides the badge, marks the row as activated and brings the session's
        // unseen count to 0, as checked two lines further down.
        assertEquals(View.GONE, row.tvBadge.getVisibility());
        assertTrue("the selected item is marked", row.getRoot().isActivated());
        screenshot(screen.recyclerView, "drawer-selected");
        assertEquals(0, app.getAppComponent().userSession().getUnseenLikes());

        // Position 0 is the header: a member's tap opens profile editing, while a guest's tap
        // opens the account gate in the next test.
        tap(screen.recyclerView, 0);
        assertEquals(EditMyProfileActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        ((View) screen.coinIcon.getParent()).performClick();
        assertEquals(BuyCoinsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestsDrawerAsksToLogIn() throws Exception {
        // With no logIn call, the screen runs as a guest.
        MainActivity main = start();
        ActivityMainBinding screen = binding(main);
        screen.drawer.openDrawer(GravityCompat.START, false);
        waitUntil(() -> screen.recyclerView.getChildCount() == 4);
        screenshot(main, "guest-drawer");
        NavHeaderBinding header = DataBindingUtil.getBinding(screen.recyclerView.getChildAt(0));
        assertEquals("Log in to see your profile", header.tvSubtitle.getText().toString());
        assertEquals(View.GONE, header.layoutLoggedIn.getVisibility());
        tap(screen.recyclerView, 0);
        assertEquals(RequireAccountActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDaysFirstStartShowsTheDailyBonusAndTheNextStartDoesNot() throws Exception {
        // The session's profile is the server record from before today's users/me, so the coins
        // read 40 before the bonus.
        UserProfile yesterday = logInAsStoredBefore("emma@example.com", "emma-secret");
        assertEquals(40, yesterday.getCoins());

        MainActivity first = start();
        waitUntil(() -> dailyLogin(first) != null);
        // 40 before the first start and 60 after it, so the day's bonus adds 20 coins.
        assertEquals("60", coins(first));
        screenshot(dailyLogin(first).getDialog().getWindow().getDecorView(), "daily-bonus");

        // The profile object is kept so that the wait below can detect, by reference, that a
        // refreshed profile has replaced it.
        UserProfile stored = app.getAppComponent().userSession().getCurrentUser();
        MainActivity second = start();
        waitUntil(() -> app.getAppComponent().userSession().getCurrentUser() != stored); // my profile is refreshed
        // The second start on the same day shows no bonus dialog and leaves the coins at 60.
        assertNull(dailyLogin(second));
        assertEquals("60", coins(second));
    }

    @Test
    public void aPremiumMemberWithNoStorePurchaseIsCancelledAndTold() {
        // This member is premium on the backend but the store holds no purchase, so starting the
        // app cancels premium and shows a dialog.
        logIn("liam@example.com", "liam-secret");
        start();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Premium ended", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertTrue(backend.account("liam@example.com").get("is_premium_expired").getAsBoolean());
    }

    @Test
    public void aPremiumMemberWithTheStoresVipPurchaseIsKept() {
        // The store is given a subscription purchase for the VIP product before login, so the
        // premium check finds it.
        PlayStore.grantForTest("subs", "addme_vip_monthly", "2");
        UserProfile stored = logIn("liam@example.com", "liam-secret");
        start();
        waitUntil(() -> app.getAppComponent().userSession().getCurrentUser() != stored); // my profile is refreshed
        // No dialog of any kind, and the backend flag stays false.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(backend.account("liam@example.com").get("is_premium_expired").getAsBoolean());
    }

    @Test
    public void everyFifthStartAsksForARatingUntilRated() throws Exception {
        // Starts 1 to 4 show no prompt and the fifth does, because the count carries over between
        // start() calls.
        for (int i = 1; i <= 4; i++) assertNull(rateDialog(start()));
        RateDialog prompt = rateDialog(start());
        assertNotNull("fifth start", prompt);
        screenshot(prompt.getDialog().getWindow().getDecorView(), "rate");
        // Later closes the prompt without starting any activity; the prompt returns at the tenth
        // start.
        buttons(prompt).btnLater.performClick();
        waitUntil(() -> !prompt.isAdded());
        assertNull(shadowOf(app).getNextStartedActivity());

        for (int i = 6; i <= 9; i++) assertNull(rateDialog(start()));
        RateDialog again = rateDialog(start());
        // On the tenth start the member rates, which opens the store page and then the splash
        // screen, in that order.
        buttons(again).btnRate.performClick();
        // The store page opens and the app restarts at its launcher screen.
        assertEquals("market://details?id=" + app.getPackageName(), nextStartedActivity().getDataString());
        assertEquals(SplashScreenActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        waitUntil(() -> !again.isAdded());

        // Once rated, starts 11 to 15 show no prompt, including the fifteenth, which is a multiple
        // of five.
        for (int i = 11; i <= 15; i++) assertNull("start " + i, rateDialog(start()));
    }

    /** Starts the app as its launcher does: the splash loads the app info, then opens the main screen. */
    private MainActivity start() {
        ActivityController<MainActivity> screen = openMain();
        started.add(screen);
        return screen.get();
    }

    /** Logs in, keeping the profile as the server held it before today's first users/me (the day's bonus). */
    private UserProfile logInAsStoredBefore(String email, String password) {
        UserSession session = app.getAppComponent().userSession();
        // The backend's account JSON is parsed with the app's own Gson, so the profile holds the
        // coins as stored before the bonus.
        UserProfile stored = app.getAppComponent().gson().fromJson(backend.account(email), UserProfile.class);
        // Login blocks for its first emission; only its token is kept, and the stored profile
        // replaces the one the login returned.
        session.setAccessToken(app.getAppComponent().addMeRepository().login(email, password).toBlocking().first().getToken());
        session.setCurrentUser(stored);
        return stored;
    }

    private static DailyLoginDialog dailyLogin(MainActivity main) {
        // Returns null while the dialog is not shown; the tag must match the one the main screen
        // adds it with.
        return (DailyLoginDialog) main.getSupportFragmentManager().findFragmentByTag("daily_login");
    }

    private static RateDialog rateDialog(MainActivity main) {
        return (RateDialog) main.getSupportFragmentManager().findFragmentByTag("rate_dialog");
    }

    private static FragmentRateDialogBinding buttons(RateDialog dialog) {
        return DataBindingUtil.getBinding(dialog.getView());
    }

    /** The coin count beside the coin icon. */
    private static String coins(MainActivity main) {
        ActivityMainBinding screen = binding(main);
        // This relies on the count text being child 1 of the coin icon's container.
        return ((TextView) ((ViewGroup) screen.coinIcon.getParent()).getChildAt(1)).getText().toString();
    }
}
