/*
 * Keeps the current user, app info and tokens, caching the user and app info in memory and storing
 * them as Gson JSON under keys in prefs. Getters load lazily: the first call parses the stored
 * JSON, and later calls return the cached object. Changes made to a returned UserProfile therefore
 * reach storage only when setCurrentUser writes it again. The constructor and clearSession both
 * leave a default user in place. The unseen like and visitor counts compare the lengths of the id
 * lists with counts saved by the mark methods.
 */
package com.alnotor.addme.model.data;

import android.content.Context;
import android.text.TextUtils;

import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.common.Validator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.signatic.sfriends.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class UserSession extends BaseModel {
    private RequireAccountPresenter prefs;
    private Gson gson;
    private Context context;
    private UserProfile currentUser;
    private RequestSigner appInfo;
    /**
     * Held in memory only: never written to prefs, and reset by clearSession.
     */
    private String tags;

    public UserSession(RequireAccountPresenter prefs, Gson gson, Context context) {
        this.prefs = prefs;
        this.gson = gson;
        this.context = context;
        if (getCurrentUser() == null) {
            createDefaultUser();
        }
    }

    public UserProfile getCurrentUser() {
        // Storage is read only while nothing is cached; after that, the cached user is returned
        // even if prefs changes.
        if (prefs.contains("current_user") && currentUser == null) {
            currentUser = gson.fromJson(prefs.getString("current_user", ""), UserProfile.class);
        }
        return currentUser;
    }

    public void setAppInfo(RequestSigner appInfo) {
        this.appInfo = appInfo;
        prefs.putString("app_info", gson.toJson(appInfo));
    }

    public void setCurrentUser(UserProfile currentUser) {
        this.currentUser = currentUser;
        // The All default is set on the passed object itself before saving, so the caller's
        // instance changes too.
        if (!Validator.isValid(currentUser.getCountryPref())) {
            currentUser.setCountryPref("All");
        }
        prefs.putString("current_user", gson.toJson(currentUser));
    }

    public void setAccessToken(String token) {
        prefs.putString("access_token", token);
    }

    public int getUnseenLikes() {
        int count = 0;
        if (isLoggedIn() && !TextUtils.isEmpty(currentUser.getLikeMeIds())) {
            // ids are stored as "_"-separated values, one separator per id
            int gotLikes = currentUser.getLikeMeIds().split("_").length - 1;
            int viewedLikes = prefs.getInt("likes", 0);
            // For example, likeMeIds _4_9_12 counts 3, and a stored likes value of 1 leaves 2; the
            // result goes negative if the list is shorter than the stored value.
            count = gotLikes - viewedLikes;

        }
        return count;
    }

    public void setDeviceToken(String token) {
        prefs.putString("device_token", token);
    }

    /**
     * Saves the current list length under likes, so getUnseenLikes gives 0 until the list grows;
     * the visitor pair works the same way under visitors.
     */
    public void markLikesSeen() {
        if (isLoggedIn() && !TextUtils.isEmpty(currentUser.getLikeMeIds())) {
            int gotLikes = currentUser.getLikeMeIds().split("_").length - 1;
            prefs.putInt("likes", gotLikes);
        }
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getUnseenVisitors() {
        int count = 0;
        if (isLoggedIn() && !TextUtils.isEmpty(currentUser.getViewMeIds())) {
            int gotViews = currentUser.getViewMeIds().split("_").length - 1;
            int viewedViews = prefs.getInt("visitors", 0);
            count = gotViews - viewedViews;

        }
        return count;
    }

    public void markVisitorsSeen() {
        if (isLoggedIn() && !TextUtils.isEmpty(currentUser.getViewMeIds())) {
            int gotViews = currentUser.getViewMeIds().split("_").length - 1;
            prefs.putInt("visitors", gotViews);
        }
    }

    public RequestSigner getAppInfo() {
        if (prefs.contains("app_info") && appInfo == null) {
            appInfo = gson.fromJson(prefs.getString("app_info", ""), RequestSigner.class);
        } else if (appInfo == null) {
            // The fallback, built from false flags and empty strings, is cached but not saved;
            // once it is cached, prefs is no longer read.
            appInfo = new RequestSigner(false, false, false, false, "", "", "");
        }
        return appInfo;
    }

    public String getAccessToken() {
        return prefs.getString("access_token", null);
    }

    public String getDeviceToken() {
        return prefs.getString("device_token", null);
    }

    public boolean isLoggedIn() {
        // A current user always exists after construction, so in practice this depends only on a
        // non-empty access token.
        return getAccessToken() != null && getAccessToken().length() > 0 && getCurrentUser() != null;
    }

    public boolean hasAccessToken() {
        return getAccessToken() != null && !getAccessToken().isEmpty();
    }

    public boolean isAccessAllowed() {
        // For example, a logged-in user whose premium has not expired gets false even when premium
        // is enabled.
        return getAppInfo().isPremiumEnabled() && (!isLoggedIn() || getCurrentUser().isPremiumExpired());
    }

    public void createDefaultUser() {
        UserProfile user = new UserProfile();
        user.setAcceptPushNotification(true);
        user.setHasInstagramPref(true);
        user.setHasKikPref(true);
        user.setHasSnapchatPref(true);
        user.setInReview(true);
        user.setSexPref(context.getString(R.string.guy_n_girl));
        user.setCaption("Hey, Welcome to my profile");
        user.setMaxAgePref(99);
        user.setMinAgePref(18);
        user.setDistancePref(100000);
        user.setInReview(false);
        user.setHasAvatarPref(true);
        user.setCountryPref("Global");
        setCurrentUser(user);
    }

    public Map<String, String> getProfileParams() {
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> params;
        if (!isLoggedIn()) {
            // When logged out, the stored user's JSON is read back as a flat string map; when
            // logged in, the map starts empty and can hold only tags.
            params = gson.fromJson(prefs.getString("current_user", ""), type);
        } else {
            params = new HashMap<>();
        }

        if (Validator.isValid(tags)) {
            params.put(context.getString(R.string.param_tags), tags);
        }
        return params;
    }

    public Map<String, String> getLocationParams() {
        Map<String, String> params = new HashMap<>();
        UserProfile user = getCurrentUser();
        // 0, 0 is no location; west and south of it the values are negative.
        if (user.getLat() != 0 && user.getLng() != 0) {
            params.put(context.getString(R.string.param_lat), String.valueOf(user.getLat()));
            params.put(context.getString(R.string.param_lng), String.valueOf(user.getLng()));
        }
        return params;
    }

    public void clearSession() {
        prefs.remove("access_token");
        prefs.remove("current_user");
        prefs.remove("likes");
        prefs.remove("visitors");
        tags = null;
        currentUser = null;
        // Writes the default user back under current_user, so that key exists again; device_token
        // and app_info are never removed here.
        createDefaultUser();
    }

    public Context getContext() {
        return context;
    }
}
