/*
 * Checks UserSession against a real preferences store under Robolectric. It covers guest defaults
 * and the filter params they produce, location params and what a member sends. It also covers
 * persistence across a new session object, unseen like and visitor counts, clearing, access rules
 * and the request signer's flag. Sessions built over the same prefs and Gson share saved state,
 * which is how restarts are simulated.
 */
package com.alnotor.addme.model.data;

import android.content.Context;

import com.alnotor.addme.api.RequireAccountPresenter;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    private Context context;
    private RequireAccountPresenter prefs;
    private Gson gson;
    private UserSession session;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = new RequireAccountPresenter(context);
        gson = new Gson();
        session = new UserSession(prefs, gson, context);
    }

    private void logIn(String likeMeIds, String viewMeIds, boolean premiumExpired) {
        // Keys use the server's snake_case names, and the id lists are underscore-prefixed id
        // strings.
        UserProfile member = gson.fromJson("{\"id\":7,\"name\":\"Ann\",\"like_me_ids\":\"" + likeMeIds
                + "\",\"view_me_ids\":\"" + viewMeIds + "\",\"is_premium_expired\":" + premiumExpired + "}", UserProfile.class);
        session.setAccessToken("token-7");
        session.setCurrentUser(member);
    }

    @Test
    public void aGuestGetsTheDefaultUserAndSendsItsPrefsAsFilter() {
        assertFalse(session.isLoggedIn());
        UserProfile guest = session.getCurrentUser();
        assertEquals(18, guest.getMinAgePref());
        assertEquals(99, guest.getMaxAgePref());
        assertEquals("guy_n_girl", guest.getSexPref());

        session.setTags("music");
        // Values go out as strings, so age 18 is sent as "18".
        Map<String, String> params = session.getProfileParams();
        assertEquals("guy_n_girl", params.get("sex_pref"));
        assertEquals("18", params.get("min_age_pref"));
        assertEquals("music", params.get("tags"));
        // the map takes the location params that the lists merge into it
        params.putAll(session.getLocationParams());
    }

    @Test
    public void aLocationWestOfGreenwichIsSent() {
        session.setCurrentUser(gson.fromJson("{\"id\":7,\"lat\":40.7,\"lng\":-74.0}", UserProfile.class));
        Map<String, String> params = session.getLocationParams();
        assertEquals("40.7", params.get("lat"));
        assertEquals("-74.0", params.get("lng"));
    }

    @Test
    public void aMemberSendsOnlyTagsAndASessionSurvivesARestart() {
        logIn("", "", true);
        assertTrue(session.isLoggedIn());
        // A logged-in member with no tags set sends no profile params at all.
        assertTrue(session.getProfileParams().isEmpty());

        // A second session reading the same prefs behaves as after an app restart.
        UserSession restarted = new UserSession(prefs, gson, context);
        assertTrue(restarted.isLoggedIn());
        assertEquals("Ann", restarted.getCurrentUser().getName());
        // a member with no country preference gets "All"
        assertEquals("All", restarted.getCurrentUser().getCountryPref());
    }

    @Test
    public void unseenLikesAndVisitorsCountNewIdsUntilMarkedSeen() {
        logIn("_3_4_5", "_9", true);
        // "_3_4_5" counts three ids and "_9" one, since none has been marked seen yet.
        assertEquals(3, session.getUnseenLikes());
        assertEquals(1, session.getUnseenVisitors());

        session.markLikesSeen();
        session.markVisitorsSeen();
        assertEquals(0, session.getUnseenLikes());
        assertEquals(0, session.getUnseenVisitors());

        logIn("_3_4_5_6", "_9", true);
        // After marking, only ids added since count: "_3_4_5_6" against the seen "_3_4_5" gives 1,
        // and the unchanged visitors give 0.
        assertEquals(1, session.getUnseenLikes());
        assertEquals(0, session.getUnseenVisitors());
    }

    @Test
    public void clearSessionLeavesAGuestWithTheDefaultUser() {
        logIn("_3", "_9", true);
        session.setTags("music");
        session.clearSession();

        assertFalse(session.isLoggedIn());
        assertNull(session.getAccessToken());
        assertNull(session.getCurrentUser().getName());
        assertFalse(session.getProfileParams().containsKey("tags"));
        assertEquals(0, session.getUnseenLikes());
    }

    @Test
    public void accessIsAllowedOnlyWithPremiumOnForGuestsAndExpiredMembers() {
        // With no app info stored yet, even a guest is refused.
        assertFalse(session.isAccessAllowed());

        // Only the second flag is set here. With it, a guest and a member whose premium has
        // expired pass, but a member with active premium does not.
        session.setAppInfo(new RequestSigner(false, true, false, false, "ad", "video", "vip"));
        assertTrue(session.isAccessAllowed());
        logIn("", "", true);
        assertTrue(session.isAccessAllowed());
        logIn("", "", false);
        assertFalse(session.isAccessAllowed());

        // the app info outlives the process
        assertEquals("vip", new UserSession(prefs, gson, context).getAppInfo().getSku());
    }

    @Test
    public void requestSignerSignsTheListsWithTheReviewFlag() {
        // The sign value follows the first flag: set gives 1, and the default app info gives 0.
        assertEquals(1, new RequestSigner(true, false, false, false, "", "", "").sign(context));
        assertEquals(0, session.getAppInfo().sign(context));
    }
}
