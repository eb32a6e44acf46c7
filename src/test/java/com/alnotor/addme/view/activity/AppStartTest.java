/*
 * Builds the splash screen under Robolectric and checks where it leads. Online, it loads the app
 * info into the session and starts the main screen, which is then built from that very intent and
 * photographed. Offline, it starts the main screen only once the main looper has been advanced
 * past three seconds.
 */
package com.alnotor.addme.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alnotor.addme.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, and the README's start command: splash, app info, main screen, with a picture of each. */
public class AppStartTest extends AppTest {

    @Test
    public void splashLoadsTheAppInfoThenOpensTheMainScreen() throws Exception {
        // setup runs create, start and resume; the app-info load and the start of the main screen
        // follow from it.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        screenshot(splash.get(), "1-splash");

        Intent main = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // The premium flag in the session can only have come from the app info the splash screen
        // loaded.
        assertEquals("premium_enabled from the server", true,
                app.getAppComponent().userSession().getAppInfo().isPremiumEnabled());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitUntil(() -> true);
        screenshot(mainActivity, "2-main");
    }

    @Test
    public void offlineTheMainScreenOpensAfterThreeSeconds() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline to the splash screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        // Advancing the main looper by 2900 ms stays just short of three seconds, so nothing may
        // have started yet.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Another 200 ms brings the total to 3100 ms, past the delay, so the main screen must now
        // be started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
