/*
 * Static helpers that fill ImageViews from resources, URLs or local files through Picasso, place
 * an EditText cursor and refill a TagView. Each method works only on the views passed to it and
 * keeps no state.
 */
package com.alnotor.addme.common.util;

import android.graphics.drawable.Drawable;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.cunoraz.tagview.TagView;
import com.cunoraz.tagview.Tag;
import com.alnotor.addme.common.Validator;
import com.alnotor.addme.model.data.UserProfile;
import com.signatic.sfriends.R;

import java.io.File;
import java.util.List;

public class ViewUtils {

    /**
     * Puts the cursor after the last character of text, so text must not be longer than the
     * field's content. A null text leaves the selection unchanged.
     */
    public static void setCursorAtEnd(EditText editText, String text) {
        if (text != null)
            editText.setSelection(text.length());
    }


    public static void setImage(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public static void loadProfileImage(ImageView imageView, UserProfile model) {
        int placeholder ;
        // A null model or a null sex clears the image rather than showing a placeholder.
        if (model != null && model.getSex() != null) {
            // Any sex value other than "girl" gets the male placeholder.
            if(model.getSex().equals("girl")){
                placeholder = R.drawable.female_placeholder;
            }else {
                placeholder = R.drawable.male_placeholder;
            }
            // A photo that is not a valid URL shows the placeholder at once. A valid one shows it
            // while loading and again if loading fails.
            if (URLUtil.isValidUrl(model.getPhoto())) {
                Picasso.with(imageView.getContext()).load(model.getPhoto())
                        .error(placeholder)
                        .placeholder(placeholder)
                        .into(imageView);
            } else {
                imageView.setImageResource(placeholder);
            }
        } else {
            imageView.setImageDrawable(null);
        }
    }

    public static void loadImage(ImageView imageView, String path, Drawable placeholder, boolean isCircle) {
        if (Validator.isNotEmpty(path)) {
            // A non-empty path that is not a URL is loaded as a local file.
            if (URLUtil.isValidUrl(path)) {
                Picasso.with(imageView.getContext()).load(path)
                        .error(placeholder)
                        .placeholder(placeholder)
                        .into(imageView);
            } else {
                File file = new File(path);
                Picasso.with(imageView.getContext()).load(file)
                        .error(placeholder)
                        .placeholder(placeholder)
                        .into(imageView);
            }

        }else{
            imageView.setImageDrawable(placeholder);
        }

    }

    /**
     * Unselected shows ic_rown and selected shows the gray icon, the reverse of setStarIcon's
     * mapping.
     */
    public static void setRownIcon(ImageView image, boolean hasSelected){
        if(!hasSelected){
            image.setImageResource(R.drawable.ic_rown);
        }else {
            image.setImageResource(R.drawable.ic_rown_gray);
        }
    }

    public static void setStarIcon(ImageView image, boolean hasSelected) {
        if (hasSelected) {
            image.setImageResource(R.drawable.ic_star);
        } else {
            image.setImageResource(R.drawable.ic_star_gray);
        }
    }

    public static void setTags(TagView tagView, List<Tag> tags) {
        // A null list keeps the tags already shown; otherwise the old tags are replaced by the new
        // ones.
        if(tags != null){
            tagView.removeAll();
            tagView.addTags(tags);
        }

    }
}
