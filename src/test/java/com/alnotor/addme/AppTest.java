package com.alnotor.addme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.server.AddMeBackend;
import com.android.vending.billing.PlayStore;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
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
        bus.setAccessible(true);
        bus.set(null, null);
        app = (AddMeApplication) RuntimeEnvironment.getApplication();
        backend = new AddMeBackend(AddMeBackend.portOf(app.getString(R.string.api_url)));
        backend.start();
        app.getAppComponent().userSession().clearSession();
    }

    /** Logs in on the backend as the app's login does: the token, then my profile, in the session. */
    protected UserProfile logIn(String email, String password) {
        AddMeRepository repository = app.getAppComponent().addMeRepository();
        UserSession session = app.getAppComponent().userSession();
        session.setAccessToken(repository.login(email, password).toBlocking().first().getToken());
        session.setCurrentUser(repository.getMyProfile().toBlocking().first().getData());
        return session.getCurrentUser();
    }

    @After
    public void stopBackend() {
        backend.stop();
        PlayStore.clearForTest();
    }

    /** Runs the main looper, letting the app's background calls answer, until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // the clock moves too, so that delayed work (an image's delivery) runs
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start another activity, and returns its intent. */
    protected Intent nextStartedActivity() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Saves what the activity shows as target/screens/NAME.png. */
    protected File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getAbsolutePath());
        return file;
    }
}
