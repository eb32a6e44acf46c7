/*
 * Turns app-level calls into AddMeService requests. Everything beyond each call's own arguments
 * comes from one shared UserSession: the access token for the bearer header, the profile and
 * location parameter maps, the device token, and the request signer with its context. The list
 * methods page by page and limit, and they sign each request through session.getAppInfo(), so the
 * session must hold app info and a context before they run. All calls except getAppInfo() go to
 * service. No method subscribes, so the caller decides when the returned Observable runs and on
 * which scheduler.
 */
package com.alnotor.addme.api;

import android.util.Log;

import com.alnotor.addme.model.AddMeService;
import com.alnotor.addme.model.data.ActionResult;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.AppInfo;
import com.alnotor.addme.model.data.AuthResponse;
import com.alnotor.addme.model.data.RequestSigner;
import com.alnotor.addme.model.data.UserListResponse;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.model.data.UserSession;

import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Wraps AddMeService calls and adds the platform string "android", the bearer header or a session
 * signature where each endpoint takes one. Every method returns the service's Observable unchanged.
 */
public class AddMeRepository {

    private final ApiHelper auth;
    private final AddMeService service;
    /**
     * May be a separate instance from service; getAppInfo() is the only method here that calls it.
     */
    private final AddMeService infoService;
    private final UserSession session;

    public AddMeRepository(AddMeService service, AddMeService infoService, ApiHelper auth, UserSession session) {
        this.service = service;
        this.infoService = infoService;
        this.auth = auth;
        this.session = session;
    }

    /**
     * Formats with Locale.US so the result does not depend on the device locale. Token "abc" gives
     * "Bearer abc". Without a token this returns an empty string rather than null, and callers
     * pass that string on to the service as it is.
     */
    public String authorization() {
        return session.hasAccessToken() ? String.format(Locale.US, "Bearer %s", session.getAccessToken()) : "";
    }

    public Observable<ApiResponse> getUserById(int id) {
        return service.userById(authorization(), id);
    }

    /**
     * Sends the popular-users page with the merged profile and location parameters, the platform
     * string and a signature. No bearer header is attached.
     */
    public Observable<UserListResponse> getPopularUsers(int page, int limit) {
        Map<String, String> params = session.getProfileParams();
        // putAll writes into the map that getProfileParams() returned. On a key present in both
        // maps, the location value replaces the profile value.
        params.putAll(session.getLocationParams());

        // The session's app info serves as the RequestSigner. sign() takes the session's context,
        // and its result becomes the last argument of the request.
        RequestSigner signer = session.getAppInfo();
        Log.d("inreview", "" + signer.sign(session.getContext()));

        return service.getPopularUsers(page, limit, params, "android",
                signer.sign(session.getContext()));
    }

    /**
     * Coins and signature both come from the caller. No bearer header is attached, unlike
     * buyPremium.
     */
    public Observable<ApiResponse> addCoins(int coins, String signature) {
        return service.addCoins("android", coins, signature);
    }

    public Observable<ApiResponse> like(UserProfile profile) {
        return service.like(profile.getId(), authorization());
    }

    public Observable<ApiResponse> updateToken(String token) {
        return service.updateToken("android", token);
    }

    public Observable<ApiResponse> buyPremium(String signature, int days) {
        return service.buyPremium(authorization(), "android", signature, days);
    }

    /**
     * Sends the session's location parameters and stored device token together with the
     * credentials, with no bearer header.
     */
    public Observable<AuthResponse> login(String email, String password) {
        Map<String, String> postParams = session.getLocationParams();
        return service.login(email, password, session.getDeviceToken(), postParams, "android");
    }

    /**
     * Unlike login, the device token here is a caller argument rather than a value read from the
     * session.
     */
    public Observable<AuthResponse> resetPassword(String password, String email, String deviceToken) {
        return service.resetPassword(password, email, "android",
                deviceToken);
    }

    public Observable<ApiResponse> updateProfile(MultipartBody.Part profilePhoto, Map<String, RequestBody> params) {
        // The platform string travels as its own multipart part beside the photo part and the
        // caller's parts, because this endpoint takes RequestBody values rather than plain
        // strings.
        RequestBody device = RequestBody.create(
                MediaType.parse("multipart/form-data"), "android");
        return service.updateProfile(profilePhoto, device, params);
    }

    public Observable<ApiResponse> getMyProfile() {
        return service.getMyProfile(authorization(), "android");
    }

    public Observable<ApiResponse> addFreeCoins(int coins) {
        return service.addFreeCoins("android", coins);
    }

    /**
     * The liked-me, viewed-me and me-liked lists send only the profile parameters, without the
     * location merge used for popular and recent users. They are signed the same way.
     */
    public Observable<UserListResponse> getUsersLikedMe(int page, int limit) {
        Map<String, String> params = session.getProfileParams();
        RequestSigner signer = session.getAppInfo();

        return service.usersLikedMe(page, limit, params, "android",
                signer.sign(session.getContext()));
    }

    /**
     * Sends only the profile id: no bearer header and no platform string.
     */
    public Observable<ApiResponse> unlockUser(UserProfile profile) {
        return service.unlockUser(profile.getId());
    }

    public Observable<ActionResult> checkEmail(String email) {
        return service.checkEmail(email);
    }

    /**
     * Same multipart shape as updateProfile, with the platform string as a separate part, but
     * returns an AuthResponse.
     */
    public Observable<AuthResponse> register(MultipartBody.Part profilePhoto, Map<String, RequestBody> params) {
        RequestBody device = RequestBody.create(
                MediaType.parse("multipart/form-data"), "android");
        return service.register(profilePhoto, device, params);
    }

    public Observable<ApiResponse> featureMe() {
        return service.featureMe(authorization(), "android");
    }

    public Observable<UserListResponse> getUsersViewedMe(int page, int limit) {
        Map<String, String> params = session.getProfileParams();
        RequestSigner signer = session.getAppInfo();

        return service.usersViewedMe(page, limit, params, "android",
                signer.sign(session.getContext()));
    }

    public Observable<ActionResult> view(UserProfile profile) {
        return service.view(profile.getId(), authorization());
    }

    public Observable<ApiResponse> cancelPremium() {
        return service.cancelPremium(authorization(), "android");
    }

    public Observable<UserListResponse> getUsersMeLiked(int page, int limit) {
        Map<String, String> params = session.getProfileParams();
        RequestSigner signer = session.getAppInfo();
        return service.usersMeLiked(page, limit, params, "android",
                signer.sign(session.getContext()));
    }

    public Observable<ActionResult> report(UserProfile profile) {
        return service.report(profile.getId(), authorization());
    }

    /**
     * Passes nothing from the session to the service.
     */
    public Observable<AppInfo> getAppInfo() {
        return infoService.getAppInfo();
    }

    /**
     * Same request shape as getPopularUsers: merged profile and location parameters, the platform
     * string and a signature.
     */
    public Observable<UserListResponse> getRecentUsers(int page, int limit) {
        Map<String, String> params = session.getProfileParams();
        params.putAll(session.getLocationParams());

        RequestSigner signer = session.getAppInfo();

        return service.getRecentUsers(page, limit, params, "android",
                signer.sign(session.getContext()));
    }

    public Observable<ActionResult> fake(UserProfile profile) {
        return service.fake(profile.getId(), authorization());
    }

    /**
     * Takes only the platform string and attaches no bearer header.
     */
    public Observable<ActionResult> removeMe() {
        return service.removeMe("android");
    }

    public Observable<ActionResult> block(UserProfile profile) {
        return service.block(profile.getId(), authorization());
    }
}
