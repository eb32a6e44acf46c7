/*
 * Base for Robolectric tests that drive the real app against a local backend replacement. Before
 * each test it resets the event bus, starts the backend on the port from api_url and logs the
 * session out. After each test it stops the backend and clears the store's test state. Helpers log
 * in through the app's own repository, pump the main looper while background calls answer, and
 * reach screens, rows and fragments for assertions.
 */
package com.alnotor.addme;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.server.AddMeBackend;
import com.alnotor.addme.view.activity.MainActivity;
import com.alnotor.addme.view.activity.SplashScreenActivity;
import com.alnotor.addme.view.fragment.UserListFragment;
import com.alnotor.addme.view.fragment.UsersFragment;
import com.android.vending.billing.PlayStore;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend replacement, started at the port of the app's
 * own setting (api_url).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected AddMeBackend backend;
    protected AddMeApplication app;

    @Before
    public void startBackend() throws Exception {
        // a bus of this test's own: screens another test left started take none of its events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // Nulling the static field makes the next EventBus.getDefault() create a fresh bus.
        bus.setAccessible(true);
        bus.set(null, null);
        app = (AddMeApplication) RuntimeEnvironment.getApplication();
        // The port is read from the app's own api_url, so the app's client reaches this server
        // unchanged.
        backend = new AddMeBackend(AddMeBackend.portOf(app.getString(R.string.api_url)));
        backend.start();
        // Every test begins as a guest, whatever an earlier test left in the session.
        app.getAppComponent().userSession().clearSession();
    }

    /** Logs in on the backend as the app's login does: the token, then my profile, in the session. */
    protected UserProfile logIn(String email, String password) {
        AddMeRepository repository = app.getAppComponent().addMeRepository();
        UserSession session = app.getAppComponent().userSession();
        // Each toBlocking().first() waits on the test thread for the reply, and the token is
        // stored before the profile is requested.
        session.setAccessToken(repository.login(email, password).toBlocking().first().getToken());
        session.setCurrentUser(repository.getMyProfile().toBlocking().first().getData());
        return session.getCurrentUser();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Clears the store's test state so it does not carry into the next test.
        PlayStore.clearForTest();
    }

    /** Runs the main looper, letting the app's background calls answer, until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        // Ten seconds of real time; past that, the assertion below fails the test with "timed
        // out".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // the clock moves too, so that delayed work (an image's delivery) runs
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The real sleep gives background threads time to reach the backend and answer
                // before the next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start another activity, and returns its intent. */
    protected Intent nextStartedActivity() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in a
        // one-slot array instead of asking twice.
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Saves what the activity shows as target/screens/NAME.png. */
    protected File screenshot(Activity activity, String name) throws Exception {
        // EXACTLY fills the 1080 by 1920 frame; the view overload uses AT_MOST so a smaller dialog
        // or drawer keeps its own size.
        return screenshot(activity.getWindow().getDecorView(), View.MeasureSpec.EXACTLY, name);
    }

    /** Saves what a view (a dialog's window, the drawer) shows, at most the screen's size. */
    protected static File screenshot(View view, String name) throws Exception {
        return screenshot(view, View.MeasureSpec.AT_MOST, name);
    }

    private static File screenshot(View view, int mode, String name) throws Exception {
        // Measuring and laying out here gives the view a real size before drawing, even if nothing
        // laid it out before.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, mode), View.MeasureSpec.makeMeasureSpec(1920, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and the folder is created on first use.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getAbsolutePath());
        return file;
    }

    /** Starts as the app does (splash, app info, main screen) and waits for the lists. */
    protected ActivityController<MainActivity> openMain() {
        // The splash screen asks for the main screen; that intent is taken from the
        // started-activity queue to build MainActivity.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStartedActivity()).setup();
        // An always-true condition runs exactly one round, 20 ms of idling, then returns.
        waitUntil(() -> true);
        return main;
    }

    /** Logs in with that many coins (the day's first users/me adds the daily bonus, so set them after). */
    protected UserProfile logInWithCoins(String email, String password, int coins) {
        logIn(email, password);
        backend.setCoins(email, coins);
        // The second login reloads the profile, so the session holds the coins just set.
        return logIn(email, password);
    }

    /** A small picture of that width (and 1.6 times as high), as a file uri. */
    protected Uri image(String name, int width) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Height uses integer math: width 100 gives 160, and width 7 gives 11.
            Bitmap.createBitmap(width, width * 16 / 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The profiles' names, null for the list's header cell. */
    protected static List<String> names(List<UserProfile> profiles) {
        List<String> names = new ArrayList<>();
        for (UserProfile profile : profiles) {
            // Nulls stay in place, so a recent list reads as null followed by names.
            names.add(profile == null ? null : profile.getName());
        }
        return names;
    }

    /** The binding the activity set as its content. */
    protected static <T extends ViewDataBinding> T binding(Activity activity) {
        // The content frame's first child is the activity's bound root view, and getBinding finds
        // its binding from that view.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The list fragment of the main screen's tab (0 recent, 1 popular). */
    protected static UserListFragment tab(MainActivity main, int position) {
        UsersFragment users = (UsersFragment) main.getSupportFragmentManager().findFragmentByTag(UsersFragment.class.getName());
        // The tag is the one FragmentPagerAdapter gives each page, built from the pager's id and
        // the page position.
        return (UserListFragment) users.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    /** A finger's tap on the list's row at that position, a second after the last (not a double tap). */
    protected static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // findViewByPosition returns null for a row that is not laid out, so the position must be
        // on screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up come 50 ms apart at the same spot, the row's centre, so the list sees a tap
        // rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
