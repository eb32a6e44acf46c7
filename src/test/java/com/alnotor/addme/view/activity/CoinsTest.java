/*
 * Runs the coin, VIP and feature-me screens for a logged-in member whose coin count is first set
 * on the backend. It then reads the backend's stored coins to see what each action really spent or
 * added. Store purchases go through the PlayStore test class. Without a grant, the purchase flow
 * ends unpaid. With grantForTest, a paid answer is fed back through onActivityResult. Two tests
 * destroy a screen while its request runs and check that no tick, restart or coin change follows.
 */
package com.alnotor.addme.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.Observable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnotor.addme.AppTest;
import com.alnotor.addme.binding.ActivityFeatureMeBinding;
import com.alnotor.addme.binding.ActivityVipUpgradeBinding;
import com.alnotor.addme.common.util.billing.BillingHelper;
import com.alnotor.addme.model.data.CoinsChangedEvent;
import com.alnotor.addme.model.data.UserProfile;
import com.android.vending.billing.PlayStore;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy coins, VIP, feature me, on their screens against the backend replacement. */
public class CoinsTest extends AppTest {
    /**
     * The account every test here logs in as; backendCoins reads the coins stored for it.
     */
    private static final String EMMA = "emma@example.com";

    /** Logs Emma in as the app does, with her coins set on the backend first. */
    private UserProfile logInWithCoins(int coins) {
        // Fetches the app info synchronously with toBlocking().first() and stores it in the
        // session before logging in, so screens built afterwards find it already set.
        app.getAppComponent().userSession().setAppInfo(
                app.getAppComponent().addMeRepository().getAppInfo().toBlocking().first().getFriends());
        return logInWithCoins(EMMA, "emma-secret", coins);
    }

    /**
     * Reads the coins field of the backend's stored account rather than the session's copy, so
     * asserts see what the server kept.
     */
    private int backendCoins() {
        return backend.account(EMMA).get("coins").getAsInt();
    }

    @Test
    public void watchingAVideoAddsFiveCoins() throws Exception {
        logInWithCoins(40);
        BuyCoinsActivity activity = Robolectric.buildActivity(BuyCoinsActivity.class).setup().get();
        waitUntil(() -> true);
        screenshot(activity, "buy-coins");
        // Pack rows carry their coin amount as a view tag; in the 250-coin row, child 1 holds the
        // price text.
        ViewGroup pack = (ViewGroup) activity.getWindow().getDecorView().findViewWithTag("250");
        assertEquals("the code's own price, the store having no details", "$2.99", ((TextView) pack.getChildAt(1)).getText().toString());

        ((View) activity.findViewById(R.id.textView1).getParent()).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(45, backendCoins());
        assertEquals("You have received +5 coins", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        screenshot(activity, "reward");
    }

    @Test
    public void aPackPurchaseTheStoreLeavesUnpaidAddsNothing() {
        logInWithCoins(40);
        BuyCoinsActivity activity = Robolectric.buildActivity(BuyCoinsActivity.class).setup().get();
        waitUntil(() -> true);
        // With no grant in PlayStore, the purchase dialog opens and then closes without a paid
        // purchase, so the coins stay at 40 and no alert shows.
        activity.getWindow().getDecorView().findViewWithTag("250").performClick();
        assertTrue("the purchase flow runs", ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(40, backendCoins());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPaidPackTheBackendRefusesShowsTheError() {
        UserProfile me = logInWithCoins(40);
        BuyCoinsActivity activity = Robolectric.buildActivity(BuyCoinsActivity.class).setup().get();
        waitUntil(() -> true);
        // Grants the 250-coin item with the member's id as its payload, so the store holds a paid
        // purchase that getPurchases can hand back below.
        PlayStore.grantForTest(BillingHelper.ITEM_TYPE_INAPP, "coins_250", String.valueOf(me.getId()));
        activity.getWindow().getDecorView().findViewWithTag("250").performClick();
        // The store's purchase screen answers paid with the purchase it holds, as the real store would.
        activity.onActivityResult(10001, Activity.RESULT_OK, new Intent()
                .putExtra(PlayStore.RESPONSE_CODE, PlayStore.RESULT_OK)
                .putExtra(PlayStore.INAPP_PURCHASE_DATA, new PlayStore().getPurchases(BillingHelper.ITEM_TYPE_INAPP).get(0)));
        // The backend refuses a purchase it can't check, so the error dialog shows and the coins
        // stay at 40.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("This purchase can't be checked with the store, so nothing was added",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(40, backendCoins());
    }

    @Test
    public void subscribingLeavesTheMemberNotPremium() throws Exception {
        logInWithCoins(40);
        // With from_ads set, the pager must open on index 5, the last of its 6 pages, with one
        // indicator child per page.
        VipUpgradeActivity activity = Robolectric.buildActivity(VipUpgradeActivity.class,
                new Intent().putExtra("from_ads", true)).setup().get();
        ActivityVipUpgradeBinding binding = binding(activity);
        waitUntil(() -> true);
        screenshot(activity, "vip");
        assertEquals(6, binding.vipViewPager.getAdapter().getCount());
        assertEquals(5, binding.vipViewPager.getCurrentItem());
        assertEquals(6, binding.indicator.getChildCount());

        // The subscription flow ends without payment, so the backend still marks premium as
        // expired.
        binding.upgradeButton.performClick();
        assertTrue("the subscription flow runs", ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(backend.account(EMMA).get("is_premium_expired").getAsBoolean());
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());

        // A screen the system recreates gets its pages back.
        VipUpgradeActivity recreated = Robolectric.buildActivity(VipUpgradeActivity.class).setup().recreate().get();
        waitUntil(() -> true);
        ActivityVipUpgradeBinding again = binding(recreated);
        assertTrue(again.vipViewPager.getChildCount() > 0);
    }

    @Test
    public void aMemberWith130CoinsIsFeaturedAndKeeps5() throws Exception {
        // Featuring leaves 5 of the 130 coins on the backend, so it costs 125 here.
        logInWithCoins(130);
        FeatureMeActivity activity = Robolectric.buildActivity(FeatureMeActivity.class).setup().get();
        ActivityFeatureMeBinding binding = binding(activity);
        waitUntil(() -> true);
        screenshot(activity, "feature-me");
        binding.btnSubmit.performClick();
        // A successful feature restarts the app through the splash screen and finishes this
        // screen.
        assertEquals(SplashScreenActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(5, backendCoins());
        assertTrue(activity.isFinishing());

        // The app restarts, and the coins' change is left for the main screen's lists to reload on.
        assertNotNull(EventBus.getDefault().getStickyEvent(CoinsChangedEvent.class));

        // Featured now: the star is on and the countdown from 6 hours ticks each second.
        FeatureMeActivity featured = Robolectric.buildActivity(FeatureMeActivity.class).setup().get();
        // The featured screen shows its countdown in tvTitle.
        TextView countdown = ((ActivityFeatureMeBinding) binding(featured)).tvTitle;
        // Waits for the first reading under six hours, then for the text to change at least once,
        // which proves the countdown is running.
        waitUntil(() -> countdown.getText().toString().startsWith("Featured for 5 hours, 59 minutes"));
        String first = countdown.getText().toString();
        waitUntil(() -> !countdown.getText().toString().equals(first));
        screenshot(featured, "featured");
    }

    @Test
    public void closingFeatureMeStopsItsCountdownAndTheAnswerOfItsRequest() {
        logInWithCoins(130);
        ActivityController<FeatureMeActivity> screen = Robolectric.buildActivity(FeatureMeActivity.class).setup();
        ((ActivityFeatureMeBinding) binding(screen.get())).btnSubmit.performClick();
        // Destroyed right after submit, while its request is still out.
        screen.pause().stop().destroy();
        // A one-element array lets the anonymous callback count; any property change on the view
        // model after destruction counts as a tick.
        int[] changes = {0};
        screen.get().viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changes[0]++;
            }
        });
        // 1.5 s of wall clock is long enough for a once-a-second countdown to tick and for the
        // request to answer.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals("no countdown tick", 0, changes[0]);
        assertNull("no restart", shadowOf(app).getNextStartedActivity());
        // The session still holds 130 coins, so the destroyed screen's answer never reached it.
        assertEquals(130, app.getAppComponent().userSession().getCurrentUser().getCoins());
    }

    @Test
    public void with100CoinsTheChoiceDialogShowsAndNothingIsSpent() throws Exception {
        // 100 coins are short of the 125 a feature costs, so submit offers the choice dialog
        // instead of spending.
        logInWithCoins(100);
        FeatureMeActivity activity = Robolectric.buildActivity(FeatureMeActivity.class).setup().get();
        ActivityFeatureMeBinding binding = binding(activity);
        binding.btnSubmit.performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Buy Coins", shadowOf(choice).getItems()[0].toString());
        assertEquals("Cancel", shadowOf(choice).getItems()[1].toString());
        assertEquals(100, backendCoins());

        // Item 0 opens the coin screen; the coins are still untouched afterwards.
        shadowOf(choice).clickOnItem(0);
        assertEquals(BuyCoinsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(100, backendCoins());
    }
}
