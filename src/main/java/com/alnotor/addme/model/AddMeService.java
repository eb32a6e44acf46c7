/*
 * Declares the backend HTTP endpoints as a Retrofit interface. Each method returns an RxJava
 * Observable, so the request runs when it is subscribed and emits the parsed response body.
 * Form-encoded POSTs send their @Field values in the body, multipart POSTs send a file part plus
 * named parts, and GETs put every argument in the query string. Endpoints identify the caller
 * differently: some take an Authorization header, some a token query parameter and some only a
 * device value, so each call must get the credential its signature asks for.
 */
package com.alnotor.addme.model;

import com.alnotor.addme.model.data.ActionResult;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.AppInfo;
import com.alnotor.addme.model.data.AuthResponse;
import com.alnotor.addme.model.data.UserListResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AddMeService {

    // For Auth
    @FormUrlEncoded
    @POST("login")
    Observable<AuthResponse> login(@Field("email") String email, @Field("password") String password,
                                        @Field("device_token") String deviceToken, @FieldMap Map<String, String> locationParams,@Field("device") String device);

    @FormUrlEncoded
    @POST("resetPassword")
    Observable<AuthResponse> resetPassword(@Field("password") String password, @Field("email") String email,@Field("device") String device, @Field("device_token") String deviceToken);

    /**
     * Each params entry becomes a part named by its key, next to the part named device; the file
     * part carries its own name and filename inside MultipartBody.Part.
     */
    @Multipart
    @POST("register")
    Observable<AuthResponse> register(@Part MultipartBody.Part file,
                                                 @Part("device") RequestBody device,
                                                 @PartMap Map<String, RequestBody> params);

    /**
     * Unlike the other paths, this one has a .php suffix and takes no credential or device
     * argument.
     */
    @GET("android_version_apps.php")
    Observable<AppInfo> getAppInfo();

    @Multipart
    @POST("users/updateProfile")
    Observable<ApiResponse> updateProfile(@Part MultipartBody.Part file,
                                                @Part("device") RequestBody device,
                                                @PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("users/updateToken")
    Observable<ApiResponse> updateToken(@Field("device") String device,@Field("device_token") String deviceToken);

    /**
     * fake, view, report and block share one shape: the target id and the caller's token both go
     * in the URL query, e.g. id 42 and token t give ?id=42&token=t.
     */
    @GET("users/fake")
    Observable<ActionResult> fake(@Query("id") int uid,@Query("token") String token);

    @GET("users/view")
    Observable<ActionResult> view(@Query("id") int uid,@Query("token") String token);

    @GET("users/report")
    Observable<ActionResult> report(@Query("id") int uid,@Query("token") String token);

    @GET("users/block")
    Observable<ActionResult> block(@Query("id") int uid,@Query("token") String token);

    @GET("checkEmail")
    Observable<ActionResult> checkEmail(@Query("email") String email);

    @GET("users/userById")
    Observable<ApiResponse> userById(@Header("Authorization") String authorization, @Query("id") int uid);

    /**
     * step and limit are sent as skip and take, e.g. step 40 and limit 20 give ?skip=40&take=20.
     * Each filterTags entry adds one more query parameter, and in_review is sent as an int.
     */
    @GET("users/recent")
    Observable<UserListResponse> getRecentUsers(@Query("skip") int step, @Query("take") int limit, @QueryMap Map<String, String> filterTags, @Query("device") String device, @Query("in_review") int inReview);

    @GET("users/popular")
    Observable<UserListResponse> getPopularUsers(@Query("skip") int step, @Query("take") int limit, @QueryMap Map<String, String> filterTags, @Query("device") String device, @Query("in_review") int inReview);

    /**
     * usersLikedMe, usersMeLiked and usersViewedMe take the same paging and filter arguments as
     * getRecentUsers.
     */
    @GET("users/usersLikedMe")
    Observable<UserListResponse> usersLikedMe(@Query("skip") int step, @Query("take") int limit, @QueryMap Map<String, String> filterTags, @Query("device") String device, @Query("in_review") int inReview);

    @GET("users/usersMeLiked")
    Observable<UserListResponse> usersMeLiked(@Query("skip") int step, @Query("take") int limit, @QueryMap Map<String, String> filterTags, @Query("device") String device, @Query("in_review") int inReview);

    @GET("users/usersViewedMe")
    Observable<UserListResponse> usersViewedMe(@Query("skip") int step, @Query("take") int limit, @QueryMap Map<String, String> filterTags, @Query("device") String device, @Query("in_review") int inReview);

    @GET("users/me")
    Observable<ApiResponse> getMyProfile(@Header("Authorization") String authorization, @Query("device") String device);

    @GET("users/like")
    Observable<ApiResponse> like(@Query("id") int uid,@Query("token") String token);

    /**
     * The only call that types its ActionResult, with an Integer payload; the caller is named by
     * device, not token.
     */
    @GET("users/isLiked")
    Observable<ActionResult<Integer>> isLiked(@Query("device") String device, @Query("id") int ownerId);

    /**
     * The method name differs from its path: it posts to users/buyGlobal.
     */
    @FormUrlEncoded
    @POST("users/buyGlobal")
    Observable<ApiResponse> featureMe(@Header("Authorization") String authorization, @Field("device") String device);

    @FormUrlEncoded
    @POST("users/addFreeCoins")
    Observable<ApiResponse> addFreeCoins(@Field("device") String device, @Field("coins") int coins);

    @FormUrlEncoded
    @POST("users/addCoins")
    Observable<ApiResponse> addCoins(@Field("device") String device, @Field("coins") int coins,@Field("receipt") String receipt);

    @FormUrlEncoded
    @POST("users/buyPremium")
    Observable<ApiResponse> buyPremium(@Header("Authorization") String authorization,@Field("device") String device,@Field("receipt") String receipt,@Field("months") int months);

    @FormUrlEncoded
    @POST("users/cancelPremium")
    Observable<ApiResponse> cancelPremium(@Header("Authorization") String authorization,@Field("device") String device);

    /**
     * Sends only the target id, with no token, device or header argument.
     */
    @GET("users/unlockUser")
    Observable<ApiResponse> unlockUser(@Query("id") int ownerId);

    @GET("users/removeMe")
    Observable<ActionResult> removeMe(@Query("device") String device);
}
