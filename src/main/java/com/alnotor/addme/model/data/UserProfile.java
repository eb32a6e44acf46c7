/*
 * Carries one user's profile and search preferences as Gson-mapped fields, each bound to a JSON
 * key by @SerializedName. It is Serializable, so it can also go through Java serialization.
 * Besides plain accessors, it answers a few derived questions: whether a purchase was recent,
 * whether sex is the literal guy, and which localized label fits a sex value. It also grows an id
 * list through addUnlockId. The id-list fields hold ids joined by underscores, and UserSession
 * counts them by splitting on that character.
 */
package com.alnotor.addme.model.data;

import android.content.Context;

import com.alnotor.addme.common.util.DateUtil;
import com.google.gson.annotations.SerializedName;
import com.signatic.sfriends.R;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

public class UserProfile extends BaseModel implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("email")
    private String email;
    @SerializedName("name")
    private String name;
    @SerializedName("sex")
    private String sex;
    @SerializedName("country")
    private String country;
    @SerializedName("caption")
    private String caption;
    @SerializedName("photo")
    private String photo;
    @SerializedName("age")
    private int age;
    /**
     * lat and lng stay 0 when the JSON lacks them; UserSession.getLocationParams sends no position
     * when either one is zero.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("kik")
    private String kik;
    @SerializedName("snapchat")
    private String snapchat;
    @SerializedName("instagram")
    private String instagram;
    @SerializedName("sex_pref")
    private String sexPref;
    /**
     * A profile built by UserSession.createDefaultUser starts with this range at 18 to 99.
     */
    @SerializedName("min_age_pref")
    private int minAgePref;
    @SerializedName("max_age_pref")
    private int maxAgePref;
    @SerializedName("password")
    private String password;
    @SerializedName("tags")
    private String tags;
    @SerializedName("distance_pref")
    private int distancePref;
    @SerializedName("has_snapchat_pref")
    private boolean hasSnapchatPref;
    @SerializedName("has_kik_pref")
    private boolean hasKikPref;
    @SerializedName("has_instagram_pref")
    private boolean hasInstagramPref;
    @SerializedName("has_avatar_pref")
    private boolean hasAvatarPref;
    @SerializedName("in_review")
    private boolean inReview;
    /**
     * meLikeIds, likeMeIds, viewMeIds and unlockIds are read as underscore-prefixed ids, e.g.
     * _4_9_12. Splitting on _ gives a leading empty piece plus one piece per id.
     */
    @SerializedName("me_like_ids")
    private String meLikeIds;
    @SerializedName("like_me_ids")
    private String likeMeIds;
    @SerializedName("view_me_ids")
    private String viewMeIds;
    @SerializedName("is_actived")
    private boolean isActived;
    /**
     * The Gson instance that builds this object parses the Date fields, so the format it accepts
     * depends on how that instance is configured.
     */
    @SerializedName("purchased_at")
    private Date purchasedAt;
    @SerializedName("country_pref")
    private String countryPref;
    @SerializedName("accept_pushnotification")
    private boolean acceptPushNotification;
    @SerializedName("amount_like")
    private int amountLike;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("coins")
    private int coins;
    @SerializedName("premium_exp_date")
    private Date premiumExpDate;
    /**
     * Taken from the server as is; nothing here compares premiumExpDate with the clock.
     */
    @SerializedName("is_premium_expired")
    private boolean isPremiumExpired;
    @SerializedName("unlock_ids")
    private String unlockIds;
    @SerializedName("online_time_pref")
    private int onlineTimePref;

    /**
     * Named getHas, unlike the other has*Pref flags, which use isHas.
     */
    public boolean getHasInstagramPref() {
        return hasInstagramPref;
    }

    public int getAmountLike() {
        return amountLike;
    }

    public int getCoins() {
        return coins;
    }

    public boolean isPremiumExpired() {
        return isPremiumExpired;
    }

    public Date getPremiumExpDate() {
        return premiumExpDate;
    }

    public int getOnlineTimePref() {
        return onlineTimePref;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Date getPurchasedAt() {
        return purchasedAt;
    }

    public boolean isInReview() {
        return inReview;
    }

    public String getCountryPref() {
        return countryPref;
    }

    // true when the purchase lies within six hours of the current time
    public boolean isRecentlyPurchased() {
        // Stays false when purchasedAt is null or when reading the clock throws, because the catch
        // only logs.
        boolean isRecentlyPurchased = false;
        try {
            if (purchasedAt != null) {
                Date currentDate = DateUtil.getCurrentDate();
                long purchasedAtTime = purchasedAt.getTime();
                long currTime = currentDate.getTime();
                // Math.abs makes the window two-sided. A purchase at 10:00 counts until 16:00, and
                // a purchasedAt up to six hours ahead of the clock counts too.
                isRecentlyPurchased = Math.abs(purchasedAtTime - currTime) <= 21600000L;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRecentlyPurchased;
    }

    /**
     * Compares with the literal guy, case-sensitively, where localizeSex uses string resources;
     * sex must be set before this is called.
     */
    public boolean isGuy() {
        return getSex().equals("guy");
    }

    /**
     * Matches s against the localized guy and girl resources and maps them to the male and female
     * labels. A null or any other value, including one in another language, falls back to
     * male_n_female. No field of this profile is read.
     */
    public String localizeSex(String s, Context context) {
        return s != null && s.equals(context.getString(R.string.guy))
                ? context.getString(R.string.male)
                : s != null && s.equals(context.getString(R.string.girl))
                ? context.getString(R.string.female)
                : context.getString(R.string.male_n_female);
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHasAvatarPref(boolean hasAvatarPref) {
        this.hasAvatarPref = hasAvatarPref;
    }

    public boolean isActived() {
        return isActived;
    }

    public String getUnlockIds() {
        return unlockIds;
    }

    public void setMinAgePref(int minAgePref) {
        this.minAgePref = minAgePref;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHasSnapchatPref(boolean hasSnapchatPref) {
        this.hasSnapchatPref = hasSnapchatPref;
    }

    public String getMeLikeIds() {
        return meLikeIds;
    }

    public void setMaxAgePref(int maxAgePref) {
        this.maxAgePref = maxAgePref;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setHasKikPref(boolean hasKikPref) {
        this.hasKikPref = hasKikPref;
    }

    public String getLikeMeIds() {
        return likeMeIds;
    }

    public void setAmountLike(int amountLike) {
        this.amountLike = amountLike;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setHasInstagramPref(boolean hasInstagramPref) {
        this.hasInstagramPref = hasInstagramPref;
    }

    public String getViewMeIds() {
        return viewMeIds;
    }

    public void setDistancePref(int distance) {
        distancePref = distance;
    }

    public void setKik(String kik) {
        this.kik = kik;
    }

    public void setAcceptPushNotification(boolean acceptPushNotification) {
        this.acceptPushNotification = acceptPushNotification;
    }

    public boolean isHasAvatarPref() {
        return hasAvatarPref;
    }

    /**
     * Locale.US keeps the digits ASCII. For example, _3 with id 7 becomes _3_7, which keeps the
     * one-separator-per-id form that UserSession counts.
     */
    public void addUnlockId(int id) {
        this.unlockIds += String.format(Locale.US, "_%d", id);
    }

    public void setSnapchat(String snapchat) {
        this.snapchat = snapchat;
    }

    public void setInReview(boolean inReview) {
        this.inReview = inReview;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setSexPref(String sexPref) {
        this.sexPref = sexPref;
    }

    public String getCaption() {
        return caption;
    }

    public void setCountryPref(String countryPref) {
        this.countryPref = countryPref;
    }

    public String getPhoto() {
        return photo;
    }

    public int getAge() {
        return age;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getKik() {
        return kik;
    }

    public String getSnapchat() {
        return snapchat;
    }

    public String getInstagram() {
        return instagram;
    }

    public int getMinAgePref() {
        return minAgePref;
    }

    public int getMaxAgePref() {
        return maxAgePref;
    }

    public String getPassword() {
        return password;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Null for a profile that never had it set, such as the one createDefaultUser builds.
     */
    public String getSex() {
        return sex;
    }

    public String getSexPref() {
        return sexPref;
    }

    public boolean isHasSnapchatPref() {
        return hasSnapchatPref;
    }

    public boolean isHasKikPref() {
        return hasKikPref;
    }
}
