/*
 * Exercises the app's repository over HTTP against the local backend. One test covers a guest's
 * filtered recent list, signing up, and a like that the liked account then sees. The other covers
 * refusals for a wrong password, an unlock with no coins left and an unaccepted store receipt.
 * Each test builds its own AppDependenciesModule, so the session and repository here are separate
 * from the running application's component. The backend starts on api_url's port before either
 * exists.
 */
package com.alnotor.addme.di;

import android.app.Application;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.AuthResponse;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.server.AddMeBackend;
import com.signatic.sfriends.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's own client, built as the app builds it (AppDependenciesModule), against the backend replacement at the app's api_url. */
@RunWith(RobolectricTestRunner.class)
public class BackendReplacementTest {
    private AddMeBackend backend;
    private UserSession session;
    private AddMeRepository repository;

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        String apiUrl = app.getString(R.string.api_url);
        backend = new AddMeBackend(AddMeBackend.portOf(apiUrl));
        backend.start();

        // Changing this session's token is how the tests switch which account the following calls
        // act as.
        AppDependenciesModule dependencies = new AppDependenciesModule(app);
        session = dependencies.userSession();
        repository = dependencies.addMeRepository();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aGuestSeesTheFilterHonouredThenSignsUpAndALikeReachesTheOtherAccount() {
        assertTrue(repository.getAppInfo().toBlocking().first().getFriends().isPremiumEnabled());

        // A guest's current user is a default profile whose preferences act as the list filter.
        UserProfile filter = session.getCurrentUser();
        filter.setSexPref("girl");
        filter.setMinAgePref(20);
        filter.setMaxAgePref(30);
        session.setCurrentUser(filter);
        // A first page of 36; the backend must apply the prefs held in the session's current user.
        List<UserProfile> girls = repository.getRecentUsers(0, 36).toBlocking().first().getData();
        assertFalse(girls.isEmpty());
        for (UserProfile girl : girls) {
            assertEquals("girl", girl.getSex());
            assertTrue(girl.getAge() >= 20 && girl.getAge() <= 30);
        }

        // checkEmail succeeds while the address is free and fails once an account uses it.
        assertTrue(repository.checkEmail("zoe@example.com").toBlocking().first().isSuccess());
        String token = signUp("zoe@example.com", "Zoe");
        assertFalse(repository.checkEmail("zoe@example.com").toBlocking().first().isSuccess());
        UserProfile me = repository.getMyProfile().toBlocking().first().getData();
        session.setCurrentUser(me);
        assertEquals("zoe@example.com", me.getEmail());
        // A new account starts with 20 coins and no premium, and its password is not sent back.
        assertEquals(20, me.getCoins());
        assertTrue(me.isPremiumExpired());
        assertNull(me.getPassword());

        UserProfile emma = repository.getUserById(1).toBlocking().first().getData();
        ApiResponse liked = repository.like(emma).toBlocking().first();
        // Like ids are kept as one string with each id prefixed by an underscore, so liking
        // profile 1 from an empty list gives "_1".
        assertEquals("_1", liked.getData().getMeLikeIds());
        // The like reply echoes the caller's current token.
        assertEquals(token, liked.getAccessToken());

        AuthResponse emmaLogin = repository.login("emma@example.com", "emma-secret").toBlocking().first();
        assertTrue(emmaLogin.isSuccess());
        // From here the calls act as Emma, whose likers list starts with the new account.
        session.setAccessToken(emmaLogin.getToken());
        List<UserProfile> likers = repository.getUsersLikedMe(0, 36).toBlocking().first().getData();
        assertEquals(me.getId(), likers.get(0).getId());
        UserProfile emmaNow = repository.getMyProfile().toBlocking().first().getData();
        assertEquals(emma.getAmountLike() + 1, emmaNow.getAmountLike());
        assertTrue(emmaNow.getLikeMeIds().endsWith("_" + me.getId()));
    }

    @Test
    public void aWrongPasswordTooFewCoinsAndAStoreReceiptAreRefusedWithAMessage() {
        AuthResponse wrong = repository.login("emma@example.com", "not-her-password").toBlocking().first();
        assertFalse(wrong.isSuccess());
        assertTrue(wrong.getMessage().length() > 0);

        signUp("max@example.com", "Max");
        // Max starts with 20 coins. Unlocking profile 3 leaves 10 and profile 6 leaves 0, so each
        // unlock costs 10 here, and profile 8 is then refused.
        assertEquals(10, repository.unlockUser(profile(3)).toBlocking().first().getData().getCoins());
        assertEquals(0, repository.unlockUser(profile(6)).toBlocking().first().getData().getCoins());
        ApiResponse refused = repository.unlockUser(profile(8)).toBlocking().first();
        assertFalse(refused.isSuccess());
        assertTrue(refused.getMessage().length() > 0);
        // The refused reply still carries the caller's profile, and profile 8's unlock ids must
        // not have gained that caller's id.
        assertFalse(profile(8).getUnlockIds().contains(String.valueOf(refused.getData().getId())));

        // The receipt is plain JSON; the backend refuses it and the balance stays at 0.
        ApiResponse bought = repository.addCoins(100, "{\"orderId\":\"any\"}").toBlocking().first();
        assertFalse(bought.isSuccess());
        assertEquals(0, bought.getData().getCoins());
    }

    /** Registers as the sign-up screens do (multipart text parts, no photo) and keeps the token. */
    private String signUp(String email, String name) {
        Map<String, RequestBody> parts = new HashMap<>();
        // Names and values alternate, so the loop steps by two: email, password ("secret-" plus
        // the name), name, sex and age.
        String[] fields = {"email", email, "password", "secret-" + name, "name", name, "sex", "girl", "age", "24"};
        for (int i = 0; i < fields.length; i += 2) {
            parts.put(fields[i], RequestBody.create(MediaType.parse("multipart/form-data"), fields[i + 1]));
        }
        // The photo part is null, as when no photo is picked.
        AuthResponse registered = repository.register(null, parts).toBlocking().first();
        assertTrue(registered.isSuccess());
        session.setAccessToken(registered.getToken());
        return registered.getToken();
    }

    private UserProfile profile(int id) {
        return repository.getUserById(id).toBlocking().first().getData();
    }
}
