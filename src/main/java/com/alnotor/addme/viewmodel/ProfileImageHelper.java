/*
 * Loads a profile photo into an ImageView with a sex-based fallback, and holds a profile and a
 * session for reading the current user's id.
 */
package com.alnotor.addme.viewmodel;

import android.webkit.URLUtil;
import android.widget.ImageView;

import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.model.data.UserSession;
import com.signatic.sfriends.R;
import com.squareup.picasso.Picasso;

public class ProfileImageHelper {
    UserSession userSession;
    private UserProfile profile;
    public static void loadProfileImage(ImageView imageView, UserProfile model, int defaultPlaceHolder) {
        int placeholder = defaultPlaceHolder;
        // With a null model, nothing on the view is changed.
        if (model != null) {
            if(model.getSex().equals("girl")){
                placeholder = R.drawable.female_placeholder;
            }else {
                placeholder = R.drawable.male_placeholder;
            }
            // A valid photo URL shows the progress animation while loading and the sex-based
            // placeholder on failure; otherwise the placeholder is shown at once.
            if (URLUtil.isValidUrl(model.getPhoto())) {
                Picasso.with(imageView.getContext()).load(model.getPhoto())
                        .error(placeholder)
                        .placeholder(R.drawable.progress_animation)
                        .into(imageView);
            } else {
                imageView.setImageResource(placeholder);
            }
        }
    }

    public UserProfile getProfile() {
        return profile;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public int getCurrentUserId(){
        return userSession.getCurrentUser().getId();
    }



}
