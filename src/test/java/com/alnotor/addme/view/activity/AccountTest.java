/*
 * Drives the login, password-reset and account-gate screens under Robolectric by typing into their
 * fields and clicking their buttons. It then checks field errors, alert dialogs, the activities
 * started and the shared UserSession. Every screen a test opens goes through open, which records
 * its controller in opened so closeScreens can close it after the test. Tests that take a
 * controller out of that list destroy it themselves. logInOnScreen and reset build a screen, fill
 * it in and submit it, but do not wait for the asynchronous answer; each test waits for what it
 * expects.
 */
package com.alnotor.addme.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.alnotor.addme.AppTest;
import com.alnotor.addme.binding.ActivityLoginBinding;
import com.alnotor.addme.binding.ActivityRequireAccountBinding;
import com.alnotor.addme.model.data.ItemRemovedEvent;
import com.alnotor.addme.model.data.UserSession;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account gate, log in, reset password, on the real screens against the backend replacement. */
public class AccountTest extends AppTest {

    /**
     * Controllers of the screens opened in the current test, kept in opening order; tests address
     * them by index, so get(0) is always the first screen the test opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs after each test and closes every screen still listed, so no activity outlives its test.
     */
    @After
    public void closeScreens() {
        opened.forEach(ActivityController::close);
    }

    /**
     * Builds the activity with the given intent, or none when it is null, and takes it through
     * setup (create, start, resume) before recording its controller for cleanup.
     */
    private <A extends Activity> ActivityController<A> open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    /**
     * Fetched from the app component on each call, so an assert sees the session as it is at that
     * moment.
     */
    private UserSession session() {
        return app.getAppComponent().userSession();
    }

    /**
     * Opens a fresh login screen, types both values and taps login. It returns the binding so a
     * test can read the field errors. Any request it starts is still running on return.
     */
    private ActivityLoginBinding logInOnScreen(Intent intent, String email, String password) {
        ActivityLoginBinding binding = binding(open(LoginActivity.class, intent).get());
        binding.etEmail.setText(email);
        binding.etPassword.setText(password);
        binding.btnLogin.performClick();
        return binding;
    }

    @Test
    public void aWrongEmailShowsTheEmailErrorAndSendsNothing() throws Exception {
        // The email has no at sign, so the screen's own check rejects it before any request can be
        // made.
        ActivityLoginBinding login = logInOnScreen(null, "emma.example.com", "emma-secret");
        // The condition holds at once; the asserts that follow check that no error on the
        // password, no dialog and no token appeared.
        waitUntil(() -> true);

        assertEquals(app.getString(R.string.error_email), login.tilEmail.getError().toString());
        assertNull(login.tilPassword.getError());
        assertNull("no request, no refusal", ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(session().hasAccessToken());
        screenshot(opened.get(0).get(), "login-wrong-email");
    }

    @Test
    public void closingTheLoginOrResetScreenWhileItsRequestRunsDropsTheAnswer() {
        logInOnScreen(null, "emma@example.com", "emma-secret");
        // The login screen is index 0; taking it out of opened before destroying it keeps
        // closeScreens from closing it a second time.
        opened.remove(0).pause().stop().destroy();
        // reset opens a new login screen at index 0 and the reset screen at index 1, so remove(1)
        // destroys the reset screen while its request runs.
        reset("mia@example.com", "new-secret", "new-secret");
        opened.remove(1).pause().stop().destroy();
        // Waits a fixed second of wall-clock time, giving both requests room to answer, and then
        // checks that neither answer reached the session or started another screen.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertFalse(session().hasAccessToken());
        assertNull("no restart", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aSeededMemberLogsInAndTheAppRestartsAsMember() {
        logInOnScreen(null, "emma@example.com", "emma-secret");

        // A successful login starts the splash screen and finishes the login screen, which is
        // opened.get(0).
        assertEquals(SplashScreenActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(opened.get(0).get().isFinishing());
        assertTrue(session().isLoggedIn());
        assertTrue(session().hasAccessToken());
        // The session's user must carry the id the backend stores for that account, not only a
        // matching name.
        assertEquals(backend.account("emma@example.com").get("id").getAsInt(), session().getCurrentUser().getId());
        assertEquals("Emma", session().getCurrentUser().getName());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessage() {
        logInOnScreen(null, "emma@example.com", "wrong-password");

        // The refusal arrives asynchronously, so the test waits for the dialog before reading the
        // message the server sent.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Wrong e-mail or password",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(session().isLoggedIn());
    }

    /** Opens the reset screen through the login screen's text link, and fills it in. */
    private ForgotPasswordActivity reset(String email, String password, String confirmation) {
        ((ActivityLoginBinding) binding(open(LoginActivity.class, null).get())).tvRegister.performClick();
        // Builds the reset screen from the intent the link actually started, so a link aimed
        // elsewhere fails here.
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, nextStartedActivity()).get();
        ((EditText) forgot.findViewById(R.id.email)).setText(email);
        ((EditText) forgot.findViewById(R.id.password)).setText(password);
        ((EditText) forgot.findViewById(R.id.confirmPassword)).setText(confirmation);
        // Submits the form; the screen is returned so tests can read its field errors or see
        // whether it finished.
        forgot.findViewById(R.id.resetButton).performClick();
        return forgot;
    }

    @Test
    public void aResetWithMismatchedPasswordsShowsTheConfirmationError() throws Exception {
        // The confirmation differs only in the case of its last letter, so the comparison has to
        // be case-sensitive for the error to appear.
        ForgotPasswordActivity forgot = reset("mia@example.com", "new-secret", "new-secreT");
        waitUntil(() -> true);

        assertEquals(app.getString(R.string.error_confirm_password),
                ((TextInputLayout) forgot.findViewById(R.id.confirmPasswordLayout)).getError().toString());
        // No alert dialog means the mismatch was stopped on the screen itself.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        screenshot(forgot, "forgot-mismatch");
    }

    @Test
    public void aGoodResetLogsInAndTheNewPasswordWorksOnTheBackend() {
        ForgotPasswordActivity forgot = reset("mia@example.com", "new-secret", "new-secret");

        assertEquals(SplashScreenActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(forgot.isFinishing());
        assertEquals("Mia", session().getCurrentUser().getName());
        // Clearing the session and logging in again through logIn with the new password shows the
        // backend stored it, not just the session.
        session().clearSession();
        assertEquals("Mia", logIn("mia@example.com", "new-secret").getName());
    }

    @Test
    public void aResetForAnUnknownEmailShowsTheServersMessage() {
        // The address belongs to no seeded account, so the backend refuses with its own message.
        reset("nobody@example.com", "new-secret", "new-secret");

        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No account uses this e-mail",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(session().isLoggedIn());
    }

    @Test
    public void theGateLeadsToSignUpLogInAndBackAndClosesAfterALogin() throws Exception {
        ActivityController<RequireAccountActivity> gate = open(RequireAccountActivity.class, null);
        screenshot(gate.get(), "gate");
        ActivityRequireAccountBinding binding = binding(gate.get());

        // The gate's submit button leads to sign-up and its title text to login; the login intent
        // is kept so the login screen can be opened exactly as the gate started it.
        binding.submitButton.performClick();
        assertEquals(RegisterActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        binding.titleTextView.performClick();
        Intent toLogin = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // Paused and stopped, as it would be behind the login screen, the gate can react to the
        // login only when it comes back.
        gate.pause().stop();
        logInOnScreen(toLogin, "liam@example.com", "liam-secret");
        // The login leaves a sticky ItemRemovedEvent on the default EventBus; the test waits for
        // it before restarting the gate.
        waitUntil(() -> EventBus.getDefault().getStickyEvent(ItemRemovedEvent.class) != null);
        gate.restart();
        waitUntil(() -> true);
        // After that event, restarting the gate must finish it.
        assertTrue(gate.get().isFinishing());

        // A second gate, opened with no login in between, closes through its back button.
        RequireAccountActivity another = open(RequireAccountActivity.class, null).get();
        ((ActivityRequireAccountBinding) binding(another)).backButton.performClick();
        assertTrue(another.isFinishing());
    }
}
