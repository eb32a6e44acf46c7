/*
 * Turns a bound ActivityItem and the shared UserSession into the strings and flags for an activity
 * row badge. bind stores the item and copies its active flag. The badge methods then read the
 * item's type and pick the matching unseen counter from the session. The VIP and featured texts
 * read the session's current user and the clock. The session is read on every call, so results
 * follow it without rebinding.
 */
package com.alnotor.addme.viewmodel;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import com.alnotor.addme.common.util.DateUtil;
import com.alnotor.addme.model.data.ActivityItem;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.model.data.UserSession;

public class ActivityBadgePresenter extends BasePresenter<ActivityItem> {

    private UserSession session;
    private boolean active;

    @Override
    public void onPause() {

    }

    @Override
    public void bind(ActivityItem item) {
        super.bind(item);
        setActive(item.isActive());

    }

    public ActivityBadgePresenter(UserSession session) {
        this.session = session;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * True whenever the session reports a logged-in user; the bound item is not consulted.
     */
    public boolean isFeatured() {
        return session.isLoggedIn();
    }

    public String getName() {

        return session.getCurrentUser().getName();
    }

    public UserProfile getProfile() {
        return session.getCurrentUser();
    }

    public String getBadgeText() {

        int likes = session.getUnseenLikes();
        int visitors = session.getUnseenVisitors();

        // Only the counter matching the item's type is shown. For LIKED_ME, 5 unseen likes gives
        // "5" and 150 gives "99+". Counts of zero or below, and any other type, fall through to
        // the empty string.
        if (getModel().getType().equals(ActivityItem.ActivityType.LIKED_ME)) {

            if (likes > 0 && likes <= 99) {
                return String.valueOf(likes);
            } else if (likes > 99) {
                return "99+";
            }

        } else if (getModel().getType().equals(ActivityItem.ActivityType.VISITORS)) {


            if (visitors > 0 && visitors <= 99) {
                return String.valueOf(visitors);
            } else if (visitors > 99) {
                return "99+";
            }

        }


        return "";
    }

    /**
     * Agrees with getBadgeText: true exactly when that method returns a non-empty string, since
     * both test the same type and a count above zero.
     */
    public boolean hasBadge() {


        return (getModel().getType().equals(ActivityItem.ActivityType.LIKED_ME)
                &&  session.getUnseenLikes() > 0  )
                ||
                (getModel().getType().equals(ActivityItem.ActivityType.VISITORS)
                        &&  session.getUnseenVisitors() > 0  );

    }


    public String getVipRemainingText() {

        // The day count is shown only for a user whose expiry date is set and who is not flagged
        // expired. A ParseException from DateUtil is logged and falls through to the off text, the
        // same as for a non-VIP user.
        UserProfile userProfile = session.getCurrentUser();
        if (userProfile != null && userProfile.getPremiumExpDate() != null
                && !userProfile.isPremiumExpired()) {

            try {
                return String.format(Locale.US, "%d days", DateUtil.daysBetween(userProfile.getPremiumExpDate(), new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return "VIP MEMBER off";
    }

    public String getFeaturedText() {

        UserProfile userProfile = session.getCurrentUser();
        if (userProfile != null && userProfile.getPurchasedAt() != null && userProfile.isRecentlyPurchased()) {
            // The featured window ends 6 hours (6 × 3,600,000 ms) after the purchase. Math.abs
            // makes the text show time remaining before that point and time elapsed after it.
            // Example: a purchase made 4 h 30 min ago gives 5,400,000 ms, which is 1 hour and 30
            // minutes; 0 hours still reads "hour".
            long after6Hr = userProfile.getPurchasedAt().getTime() + 6 * 3600000;
            long diff = after6Hr - new Date().getTime();
            diff = Math.abs(diff);

            long hours = diff / 3600000;
            long diffInLeftMin = diff % 3600000;
            long mins = diffInLeftMin / (1000 * 60);


            return String.format(Locale.US, "Featured for %d %s, %d minutes",
                    hours,
                    (hours > 1) ? "hours" : "hour",
                    mins);
        } else {
            return "Not Featured";
        }

    }
}
