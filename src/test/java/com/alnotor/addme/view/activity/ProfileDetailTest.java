/*
 * Robolectric tests of the profile detail screen reached from the main screen's recent (tab 0) and
 * popular (tab 1) lists, and of the unlock flow for locked profiles. A test opens the main screen,
 * gets a tab's grid with list(), and lays it out and clicks a row with click(). The intent the
 * main screen starts is then built into a ProfileDetailActivity by openDetail, which puts the main
 * screen behind it. For a member, the detail screen's ad queues a VIP offer intent, which each
 * test must consume before it asserts on the next started activity. Coin changes from unlocking
 * are checked both in the backend's account and in the session's current user.
 */
package com.alnotor.addme.view.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnotor.addme.AppTest;
import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.binding.ActivityProfileDetailBinding;
import com.alnotor.addme.binding.FragmentUnlockProfileDialogBinding;
import com.alnotor.addme.view.adapter.ProfileList;
import com.signatic.sfriends.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile detail and unlock, from the lists of the main screen. */
public class ProfileDetailTest extends AppTest {

    @Test
    public void likeThenBlockAProfileOfTheRecentList() throws Exception {
        logIn("emma@example.com", "emma-secret");
        ActivityController<MainActivity> main = openMain();
        RecyclerView recent = list(main.get(), 0);
        ProfileList profiles = (ProfileList) recent.getAdapter();
        // The recent list loads asynchronously; it holds three profiles, with the one opened here
        // at index 2.
        waitUntil(() -> profiles.getItemCount() == 3);
        assertEquals("Liam", profiles.getItem(2).getName());
        click(recent, 2);

        ActivityController<ProfileDetailActivity> detail = openDetail(main);
        ActivityProfileDetailBinding screen = binding(detail.get());
        assertEquals("Liam", screen.nameText.getText().toString());
        assertEquals("1", screen.likeCountText.getText().toString());
        // The interstitial shows as the screen opens; its first close offers VIP to a non-premium member.
        Intent vip = nextStartedActivity();
        assertEquals(VipUpgradeActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(vip.getBooleanExtra("from_ads", false));
        // The pager pages through the same list the row came from, so page 2 brings back the
        // profile first opened.
        screen.topPager.setCurrentItem(1); // pages through the list
        waitUntil(() -> screen.nameText.getText().toString().equals("Lucas"));
        screen.topPager.setCurrentItem(2);
        waitUntil(() -> screen.nameText.getText().toString().equals("Liam"));

        screen.likeButton.performClick();
        // The like count goes from 1 to 2 on screen, and the next wait polls the server's liked
        // list because the request runs asynchronously.
        waitUntil(() -> screen.likeCountText.getText().toString().equals("2"));
        AddMeRepository repository = app.getAppComponent().addMeRepository();
        waitUntil(() -> names(repository.getUsersMeLiked(0, 36).toBlocking().first().getData()).contains("Liam"));
        screenshot(detail.get(), "liked");

        screen.reportButton.performClick();
        AlertDialog report = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The report menu has three choices, and item 2 blocks the profile and finishes the detail
        // screen.
        assertEquals(3, report.getListView().getCount());
        shadowOf(report).clickOnItem(2); // Block this user
        waitUntil(() -> detail.get().isFinishing());
        detail.pause().stop().destroy();
        // The main screen is restarted after the detail is destroyed so its list reloads, dropping
        // from 3 profiles to 2.
        main.restart().resume();
        assertEquals(2, profiles.getItemCount());
        assertFalse(names(profiles.getItems()).contains("Liam"));
        screenshot(main.get(), "blocked");

        // Logging in as the liked member checks the like from the other side: a like count of 2
        // and the liker in that member's list.
        logIn("liam@example.com", "liam-secret");
        assertEquals(2, repository.getMyProfile().toBlocking().first().getData().getAmountLike());
        assertTrue(names(repository.getUsersLikedMe(0, 36).toBlocking().first().getData()).contains("Emma"));
    }

    @Test
    public void aMemberWithTwentyCoinsUnlocksALockedProfile() {
        // The member starts with 20 coins, enough for the first unlock only.
        logInWithCoins("emma@example.com", "emma-secret", 20);
        ActivityController<MainActivity> main = openMain();
        RecyclerView popular = list(main.get(), 1);
        ProfileList profiles = (ProfileList) popular.getAdapter();
        waitUntil(() -> profiles.getItemCount() == 2);
        assertEquals("Liam", profiles.getItem(0).getName());
        click(popular, 0);
        // A locked profile from the popular tab opens the unlock dialog rather than the detail
        // screen.
        FragmentUnlockProfileDialogBinding unlock = unlockDialog(main.get());
        assertEquals("Unlock His Profile", unlock.tvTitle.getText().toString());

        unlock.btnUnlock.performClick();
        ActivityController<ProfileDetailActivity> detail = openDetail(main);
        // 20 minus 10 leaves 10, so one unlock costs 10 coins, and both the backend and the
        // session show the new balance.
        assertEquals(10, backend.account("emma@example.com").get("coins").getAsInt());
        assertEquals(10, app.getAppComponent().userSession().getCurrentUser().getCoins());
        ActivityProfileDetailBinding screen = binding(detail.get());
        assertEquals("Liam", screen.nameText.getText().toString());
        assertFalse("no unlock button once unlocked", screen.unlockButton.isShown());

        // This unlock dialog belongs to the detail screen's own fragment manager, not to the
        // tab's.
        screen.topPager.setCurrentItem(1); // Lucas, still locked: unlocked from the profile screen
        waitUntil(() -> screen.unlockButton.isShown());
        screen.unlockButton.performClick();
        waitUntil(() -> detail.get().getSupportFragmentManager().findFragmentByTag("unlock_profile") != null);
        FragmentUnlockProfileDialogBinding again = DataBindingUtil.getBinding(
                detail.get().getSupportFragmentManager().findFragmentByTag("unlock_profile").getView());
        again.btnUnlock.performClick();
        waitUntil(() -> !screen.unlockButton.isShown());
        assertEquals("Lucas", screen.nameText.getText().toString());
        // 10 minus 10 leaves 0 after the second unlock.
        assertEquals(0, backend.account("emma@example.com").get("coins").getAsInt());
    }

    @Test
    public void withFiveCoinsTheNotEnoughCoinsDialogOffersBuyCoins() {
        logInWithCoins("emma@example.com", "emma-secret", 5);
        ActivityController<MainActivity> main = openMain();
        RecyclerView popular = list(main.get(), 1);
        waitUntil(() -> popular.getAdapter().getItemCount() == 2);
        click(popular, 0);
        // 5 coins is less than the 10 an unlock costs, so the server balance stays at 5 and a
        // not-enough-coins dialog appears instead.
        unlockDialog(main.get()).btnUnlock.performClick();
        waitUntil(() -> true);

        AlertDialog notEnough = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.not_enough_coins_title), shadowOf(notEnough).getTitle().toString());
        assertEquals(5, backend.account("emma@example.com").get("coins").getAsInt());
        // The unlock dialog is dismissed before the not-enough-coins dialog is read.
        assertNull("the unlock dialog closed", unlockFragment(main.get()));
        notEnough.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(BuyCoinsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUnlockDialogCancelsOrOffersVip() {
        logIn("emma@example.com", "emma-secret");
        ActivityController<MainActivity> main = openMain();
        RecyclerView popular = list(main.get(), 1);
        waitUntil(() -> popular.getAdapter().getItemCount() == 2);
        click(popular, 0);
        unlockDialog(main.get()).tvCancel.performClick();
        waitUntil(() -> unlockFragment(main.get()) == null);

        click(popular, 0);
        unlockDialog(main.get()).btnUpgrade.performClick();
        assertEquals(VipUpgradeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        waitUntil(() -> unlockFragment(main.get()) == null);
        // Neither cancelling nor upgrading spends coins, so the balance stays at 60.
        assertEquals(60, backend.account("emma@example.com").get("coins").getAsInt());
    }

    @Test
    public void aGuestGoesToTheAccountGate() {
        ActivityController<MainActivity> main = openMain();
        RecyclerView popular = list(main.get(), 1);
        waitUntil(() -> popular.getAdapter().getItemCount() > 0);
        click(popular, 0);
        // For a guest, a popular profile leads to the account gate, while a recent profile still
        // opens the detail screen.
        assertEquals(RequireAccountActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        RecyclerView recent = list(main.get(), 0);
        waitUntil(() -> recent.getAdapter().getItemCount() > 1);
        click(recent, 1);
        ActivityController<ProfileDetailActivity> detail = openDetail(main);
        // The position extra carries the index of the clicked row, here 1.
        assertEquals(1, detail.get().getIntent().getIntExtra("SELECTED_USER_POSITION", -1));
        ActivityProfileDetailBinding screen = binding(detail.get());
        // The intent queue is read directly here because it is expected to be empty: a guest gets
        // no VIP offer after the ad.
        assertNull("no VIP offer after the ad for a guest", shadowOf(app).getNextStartedActivity());
        screen.likeButton.performClick();
        // Liking and reporting both send a guest to the account gate.
        assertEquals(RequireAccountActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        screen.reportButton.performClick();
        assertEquals(RequireAccountActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void socialLinksCopyAndOpen() throws Exception {
        logIn("emma@example.com", "emma-secret");
        ActivityController<MainActivity> main = openMain();
        RecyclerView recent = list(main.get(), 0);
        waitUntil(() -> recent.getAdapter().getItemCount() == 3);
        click(recent, 2); // Liam: Snapchat and Kik
        ActivityController<ProfileDetailActivity> detail = openDetail(main);
        ActivityProfileDetailBinding screen = binding(detail.get());
        nextStartedActivity(); // the VIP offer after the ad
        ViewGroup links = (ViewGroup) screen.socialPager.getParent();
        // Child 3 of the links container is the Kik row, and clicking it reveals the social pager.
        links.getChildAt(3).performClick(); // the Kik row
        waitUntil(() -> screen.socialPager.isShown());
        screenshot(detail.get(), "links");

        // Pages are found by their title text through page(), not by their index.
        View kik = page(screen, "KIK");
        assertEquals("liam_k", ((TextView) kik.findViewById(R.id.tv_username)).getText().toString());
        kik.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("liam_k", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying puts the username on the clipboard and also shows a toast naming it.
        assertEquals("Copied liam_k", ShadowToast.getTextOfLatestToast());
        kik.findViewById(R.id.btn_open).performClick();
        assertEquals("https://kik.me/liam_k", nextStartedActivity().getDataString());
        page(screen, "SNAPCHAT").findViewById(R.id.btn_open).performClick();
        assertEquals("https://snapchat.com/add/liam.snap", nextStartedActivity().getDataString());
    }

    @Test
    public void myOwnProfileOffersEditAndRecordsNoView() {
        logIn("emma@example.com", "emma-secret");
        ActivityController<MainActivity> main = openMain();
        // The user extra given through newIntent makes the main screen start a detail screen
        // directly, here for the member's own profile.
        main.newIntent(new Intent(app, MainActivity.class).putExtra("user", "1"));
        ActivityProfileDetailBinding screen = binding(openDetail(main).get());
        assertEquals("Emma", screen.nameText.getText().toString());
        nextStartedActivity(); // the VIP offer after the ad
        screen.editButton.performClick();
        assertEquals(EditMyProfileActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        AddMeRepository repository = app.getAppComponent().addMeRepository();
        // Viewing one's own profile records no view, so the viewed-me list still holds only the
        // two earlier viewers.
        assertEquals(Arrays.asList("Lucas", "Liam"), names(repository.getUsersViewedMe(0, 36).toBlocking().first().getData()));
    }

    @Test
    public void aReportThatFailedIsSentAgainAndTheOnlyProfileLeavesTheScreen() throws Exception {
        logIn("emma@example.com", "emma-secret");
        ActivityController<MainActivity> main = openMain();
        // This user extra gives a detail list with a single profile.
        main.newIntent(new Intent(app, MainActivity.class).putExtra("user", "2")); // a list of Liam alone
        ActivityController<ProfileDetailActivity> detail = openDetail(main);
        ActivityProfileDetailBinding screen = binding(detail.get());
        assertEquals("Liam", screen.nameText.getText().toString());
        nextStartedActivity(); // the VIP offer after the ad

        // With the backend stopped, the report request fails and the detail screen stays open;
        // after the restart, the same report finishes the screen because its only profile is gone.
        backend.stop();
        screen.reportButton.performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the request failed
        assertFalse(detail.get().isFinishing());
        backend.start();
        screen.reportButton.performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        waitUntil(() -> detail.get().isFinishing());
    }

    /** The unlock dialog the popular list shows, once it is on screen. */
    private FragmentUnlockProfileDialogBinding unlockDialog(MainActivity main) {
        // The dialog fragment is added asynchronously after the click, hence the wait before its
        // binding is read.
        waitUntil(() -> unlockFragment(main) != null);
        return DataBindingUtil.getBinding(unlockFragment(main).getView());
    }

    private Fragment unlockFragment(MainActivity main) {
        // The unlock dialog is a child fragment of the popular tab, so it has to be looked up in
        // the tab's child fragment manager.
        return tab(main, 1).getChildFragmentManager().findFragmentByTag("unlock_profile");
    }

    /** Opens the profile screen the main screen asked for, the main screen going to the back. */
    private ActivityController<ProfileDetailActivity> openDetail(ActivityController<MainActivity> main) {
        Intent intent = nextStartedActivity();
        assertEquals(ProfileDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is not turned into a running activity on its own here, so the test builds the
        // activity from it.
        ActivityController<ProfileDetailActivity> detail = Robolectric.buildActivity(ProfileDetailActivity.class, intent).create().start();
        // The main screen is paused and stopped before the detail screen resumes, matching the
        // order of a real transition.
        main.pause().stop();
        detail.resume().visible();
        waitUntil(() -> true);
        return detail;
    }

    /** The grid of the main screen's tab (0 recent, 1 popular). */
    private RecyclerView list(MainActivity main, int tab) {
        return tab(main, tab).getView().findViewById(R.id.recyclerViewListUsers);
    }

    private void click(RecyclerView grid, int position) {
        // Measuring and laying out the grid at a phone-sized 1080 by 1920 creates its view
        // holders; without that, the lookup below would find none.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The social pager's page of that network. */
    private static View page(ActivityProfileDetailBinding screen, String network) {
        for (int i = 0; i < screen.socialPager.getChildCount(); i++) {
            View page = screen.socialPager.getChildAt(i);
            if (network.equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString())) return page;
        }
        // The test fails when no page carries that title.
        throw new AssertionError("no page " + network);
    }
}
