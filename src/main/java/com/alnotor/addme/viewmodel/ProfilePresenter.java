/*
 * Drives the profile detail screen. It walks a ProfileList by index, binds the current profile's
 * social handles to a pager, and exposes flags that the view reads after notifyChange.
 * showProfileAt is the entry point for each profile, and it needs setProfileList, setAdapter and
 * the social adapter's setPager done first. Likes, views and reports go to AddMeRepository as Rx
 * calls that run on the io scheduler and deliver on the main thread, each kept in the shared
 * subscriptions. A successful report removes the profile from the list, posts a
 * ProfileRemovedEvent and finishes the activity.
 */
package com.alnotor.addme.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cunoraz.tagview.Tag;
import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.common.util.NetworkUtils;
import com.alnotor.addme.model.data.ActionResult;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.ProfileRemovedEvent;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.view.activity.EditMyProfileActivity;
import com.alnotor.addme.view.activity.RequireAccountActivity;
import com.alnotor.addme.view.adapter.ProfileAdapter;
import com.alnotor.addme.view.adapter.ProfileList;
import com.alnotor.addme.view.fragment.UnlockProfileDialog;
import com.kik.kikapi.KikClient;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProfilePresenter extends BasePresenter {
    AddMeRepository api;
    CompositeSubscription subscriptions;
    Dialog progressDialog;
    /**
     * Shown by showUnlockDialog; setUnlockListener passes its listener straight to it.
     */
    UnlockProfileDialog unlockDialog;
    private ProfileList profiles;
    /**
     * Position in profiles. getCurrentProfile returns null when it is outside the list, for
     * example -1 after the last profile is removed.
     */
    private int currentIndex;
    /**
     * A single adapter that bindProfile refills for each profile and each social button.
     */
    private SocialPagerAdapter socialAdapter = new SocialPagerAdapter();
    private boolean expanded;
    /**
     * Toggled by each social button. showProfileAt sets it to true only when the profile has two
     * or more handles.
     */
    private boolean revealed;
    /**
     * Makes shouldShowAll true regardless of the link count. showProfileAt and onExpandClicked set
     * it, and the social buttons clear it.
     */
    private boolean forceShow;
    private boolean favorited;
    private ProfileAdapter adapter;
    /**
     * Only modes 2, 4 and 5 let isUnlockable return true.
     */
    private int viewMode;

    private void showUnlockDialog(UserProfile profile) {
        // Skips the call when the fragment is already added, so a repeated tap does not show it
        // twice.
        if (!unlockDialog.isAdded()) {
            // The presenter's context must be a FragmentActivity here.
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            unlockDialog.setProfile(profile);
            unlockDialog.setCancelable(false);
            unlockDialog.show(ft, "unlock_profile");
        }
    }


    /**
     * Each report call gets a subscriber of its own (a finished one takes no more results). The
     * progress dialog shows on subscribe and closes on success, error or completion. Only onNext
     * removes the profile.
     */
    private Subscriber<ActionResult> subscriber() {
        return new Subscriber<ActionResult>() {
            public void handleResult(ActionResult data){

                // The dialog is dismissed before removal because removeCurrentProfile ends by
                // finishing the activity.
                progressDialog.dismiss();
                removeCurrentProfile();
            }

            @Override
            public void onCompleted() {
                progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                progressDialog.dismiss();
            }

            @Override
            public void onNext(ActionResult data) {
                handleResult(data);
            }

            @Override
            public void onStart() {
                super.onStart();
                // RxJava 1 calls onStart from subscribe on the caller's thread, before subscribeOn
                // moves the work to io, so the dialog opens at once.
                progressDialog.show();

            }
        };
    }

    private void updateFavoriteState() {
        UserProfile currentUser = userSession.getCurrentUser();
        // Like ids are held as strings, so profile id 42 is matched as "42". The current profile
        // must not be null here.
        favorited = (currentUser.getMeLikeIds() != null && currentUser.getMeLikeIds().contains(String.valueOf(getCurrentProfile().getId())));
    }

    /**
     * Counts the non-empty handles among Kik, Instagram and Snapchat, giving 0 to 3; a null
     * profile counts 0.
     */
    private int countSocialLinks() {
        UserProfile profile = getCurrentProfile();
        int count = 0;
        if (profile != null) {
            if (profile.getKik() != null && profile.getKik().length() > 0) {
                count++;

            }
            if (profile.getInstagram() != null && profile.getInstagram().length() > 0) {
                count++;

            }
            if (profile.getSnapchat() != null && profile.getSnapchat().length() > 0) {
                count++;

            }

        }

        return count;
    }

    @Override
    public void onReset() {

    }

    private void reportInappropriate() {
        // Without a network, nothing happens: no dialog is shown and no request is sent.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // observeOn delivers results on the main thread, so the dialog and list updates in
            // subscriber() touch views safely, while subscribeOn runs the request on io.
            Subscription sub = api.report(getCurrentProfile())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber());
            subscriptions.add(sub);
        }
    }

    private void reportFake() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Subscription sub = api.fake(getCurrentProfile())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber());
            subscriptions.add(sub);
        }
    }

    private void reportBlock() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Subscription sub = api.block(getCurrentProfile())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber());
            subscriptions.add(sub);
        }
    }

    /**
     * Removes the current profile and moves to a neighbour. Example: with three profiles and index
     * 2, two remain, so the index drops to 1 and profile 1 is shown. With one profile at index 0,
     * the index becomes -1 and nothing is shown. Both the list and the adapter are then notified,
     * and the activity is finished.
     */
    private void removeCurrentProfile() {
        UserProfile removedProfile = profiles.getItem(currentIndex);
        profiles.removeItem(currentIndex);

        if (currentIndex >= profiles.getItemCount()) {
            currentIndex--;
        }
        // With the only profile removed there is none left to show.
        if (currentIndex >= 0) {
            showProfileAt(currentIndex);
        }
        profiles.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new ProfileRemovedEvent(removedProfile, getClass()));
        // A null view is accepted because onBackClicked does not read it.
        onBackClicked(null);
    }

    /**
     * onClick receives the index of the chosen item in items.
     */
    public void showListDialog(int titleResId, CharSequence[] items, DialogInterface.OnClickListener onClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleResId)
                .setItems(items, onClick);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Reveals the links and shows all of them, unlike the social buttons, which clear forceShow.
     */
    public void onExpandClicked(View view) {
        forceShow = true;
        revealed = true;
        notifyChange();

    }

    public void setAdapter(ProfileAdapter adapter) {
        this.adapter = adapter;
    }

    public void setProfileList(ProfileList profiles) {
        this.profiles = profiles;
    }

    public void setUnlockListener(UnlockProfileDialog.UnlockListener listener) {
        unlockDialog.setListener(listener);
    }

    public boolean isUnlockable(UserProfile profile) {
        // All three parts must hold: logged out or premium expired, a view mode of 2, 4 or 5, and
        // the user's id missing from the profile's unlock ids. Example: an expired user with id 7
        // in mode 4 gets true for unlockIds ["3"] and false for ["7"].
        return (!userSession.isLoggedIn() || userSession.getCurrentUser().isPremiumExpired())
                && (viewMode == 2 || viewMode == 4 || viewMode == 5)
                && (profile.getUnlockIds() == null
                || !profile.getUnlockIds().contains(String.valueOf(userSession.getCurrentUser().getId())));
    }

    public void setViewMode(int mode) {
        viewMode = mode;
    }

    public void onFavoriteClicked(View v) {
        // Logged-out users go to login. Offline use or one's own profile changes nothing.
        if (!userSession.isLoggedIn()) {
            navigateToLogin();
        } else if (NetworkUtils.isNetworkAvailable(context)
                && userSession.getCurrentUser().getId() != getCurrentProfile().getId()
                ) {
            // Updated before the request: with 10 likes and favorited false, the count becomes 11
            // and favorited becomes true. Errors are ignored, so this local change stays.
            getCurrentProfile().setAmountLike(getCurrentProfile().getAmountLike() + (favorited ? -1 : 1));
            favorited = !favorited;
            notifyChange();
            Subscription sub = api.like(getCurrentProfile())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<ApiResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ApiResponse response) {
                            // Each like response carries an access token that replaces the one in
                            // the session.
                            userSession.setAccessToken(response.getAccessToken());
                        }
                    });
            subscriptions.add(sub);
        }
    }

    public SocialPagerAdapter getSocialAdapter() {
        return socialAdapter;
    }

    public void onBackClicked(View view) {
        // Needs an Activity as context; the view argument is not read.
        Activity activity = (Activity) context;
        activity.finish();
    }

    /**
     * The index must be in range, because bindProfile reads the profile's handles. The index is
     * set first because getCurrentProfile depends on it, and notifyChange comes last so the view
     * reads the new flags. Binding with mode 2 opens on the Snapchat page when there is one.
     */
    public void showProfileAt(int index) {
        currentIndex = index;
        expanded = false;
        forceShow = true;
        UserProfile profile = getCurrentProfile();
        socialAdapter.bindProfile(profile, 2);
        revealed = countSocialLinks() > 1;
        updateFavoriteState();
        recordView();
        notifyChange();
    }

    public void recordView() {
        // Skipped when offline or when viewing one's own profile; the result is ignored.
        if (NetworkUtils.isNetworkAvailable(context)
                && getCurrentProfile().getId() != userSession.getCurrentUser().getId()) {
            Subscription sub = api.view(getCurrentProfile())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<ActionResult>() {
                        public void handleResult(ActionResult o){

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ActionResult response) {
                            handleResult(response);
                        }
                    });
            subscriptions.add(sub);
        }

    }

    public void onReportClicked(View view) {
        if(!userSession.isLoggedIn()){
            navigateToLogin();
        }else {
            // The order of the items must match the switch cases 0, 1 and 2 below.
            List<String> items = Arrays.asList("Inappropriate Picture", "Fake Profile", "Block this user");
            showListDialog(R.string.report, items.toArray(new CharSequence[items.size()]),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    reportInappropriate();
                                    break;
                                case 1:
                                    reportFake();
                                    break;
                                case 2:
                                    reportBlock();
                                    break;
                            }
                        }
                    });
        }

    }

    public  void onEditClicked(View view ){
        Intent intent = new Intent(context, EditMyProfileActivity.class);
        context.startActivity(intent);
    }

    public void onKikClicked(View view) {

        // Each social button flips revealed, rebinds the pager so it opens on that network's page
        // (mode 1 for Kik, 2 for Snapchat, 3 for Instagram), and turns off forceShow.
        revealed = !revealed;
        socialAdapter.bindProfile(getCurrentProfile(), 1);
        forceShow = false;
        notifyChange();


    }

    public void onSnapchatClicked(View view) {

        revealed = !revealed;
        socialAdapter.bindProfile(getCurrentProfile(), 2);
        forceShow = false;
        notifyChange();

    }

    public void onInstagramClicked(View view) {
        revealed = !revealed;
        socialAdapter.bindProfile(getCurrentProfile(), 3);
        forceShow = false;
        notifyChange();

    }

    public boolean isLoggedIn() {
        return userSession.isLoggedIn();
    }

    public void onLoginClicked(View view) {
        if (!userSession.isLoggedIn()) {
            navigateToLogin();
        }
    }

    private void navigateToLogin() {
        Intent intent = new Intent(context, RequireAccountActivity.class);
        context.startActivity(intent);
    }

    public boolean isMale() {
        UserProfile profile = getCurrentProfile();
        // Only the exact value "guy" counts as male; a null profile gives false.
        return profile == null ? false : profile.getSex().equals("guy");
    }

    public UserProfile getCurrentProfile() {
        if (profiles != null && currentIndex >= 0 && currentIndex< profiles.getItemCount()) {
            return profiles.getItem(currentIndex);
        } else {
            return null;
        }

    }

    public void onToggleDetails(View view) {
        expanded = !expanded;
        notifyChange();
    }


    /**
     * Each comma-separated piece becomes one tag, untrimmed. tag.tagTextSize is text_size_normal divided by
     * screen density; for example, 32px at density 2.0 gives 16.
     */
    public List<Tag> buildTags() {
        List<Tag> tags = new ArrayList<Tag>();
        if (getCurrentProfile() != null && getCurrentProfile().getTags() != null) {
            // String.split drops trailing empty pieces, so "a,,b," gives "a", "" and "b".
            String[] items = getCurrentProfile().getTags().split(",");
            for (String item : items) {
                Tag tag = new Tag(item);
                tag.radius = 10;
                tag.tagTextSize = (int) (context.getResources().getDimension(R.dimen.text_size_normal) / context.getResources().getDisplayMetrics().density);
                tag.layoutColor = context.getResources().getColor(R.color.tagDetailColor);
                tag.isDeletable = false;
                tags.add(tag);
            }
        }

        return tags;
    }

    public void onUnlockClicked(View view) {
        showUnlockDialog( getCurrentProfile());
    }

    public boolean hasDescription(){
        // A tags string made only of spaces counts as no description, although buildTags would
        // still make a tag from it.
        return getCurrentProfile() != null && getCurrentProfile().getTags() != null && !getCurrentProfile().getTags().trim().isEmpty();
    }

    public boolean isFavorited() {
        return favorited;
    }

    public boolean isDetailsVisible() {
        return expanded;
    }

    public boolean isRevealed() {
        return revealed;
    }

    public boolean shouldShowAll() {
        // True when forced, or when there are at most one link to choose from.
        return forceShow || countSocialLinks() <= 1;
    }

    public boolean needsUnlock(){
        // Both this and isUnlocked are false when logged out; when logged in, they are each
        // other's opposite.
        return isLoggedIn() && isUnlockable(getCurrentProfile());
    }

    public boolean isUnlocked(){
        return isLoggedIn() && !isUnlockable(getCurrentProfile());
    }


    /**
     * Shows one page per non-empty handle, in the order Snapchat, Kik, Instagram. Type codes are 1
     * for Kik, 2 for Snapchat and 3 for Instagram, and both the buttons and bindProfile's mode use
     * these codes.
     */
    public class SocialPagerAdapter extends PagerAdapter {
        private ArrayList<SocialLink> links = new ArrayList<>();
        private UserProfile profile;
        private ViewPager pager;

        /**
         * Unknown type codes do nothing.
         */
        private void onLinkAction(int type) {
            if (type == 1) {
                KikClient.getInstance().openProfile(getContext(), profile.getKik());
            } else if (type == 2) {
                openSnapchat();

            } else if (type == 3) {
                openInstagram();
            }
        }

        private void copyToClipboard(int type) {
            // An unknown type copies the empty string.
            String copyText = "";
            switch (type) {
                case 1:
                    copyText = profile.getKik();
                    break;
                case 2:
                    copyText = profile.getSnapchat();
                    break;
                case 3:
                    copyText = profile.getInstagram();
                    break;
                default:
                    break;

            }

            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            // Creates a new text clip to put on the clipboard
            ClipData clip = ClipData.newPlainText("Copied Text", copyText);

            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
            String toastMsg = "Copied " + copyText;
            Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
        }

        private void openSnapchat() {
            try {
                // Any exception, such as no app being able to open the link, is printed rather
                // than crashing the screen.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://snapchat.com/add/" + profile.getSnapchat()));
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        private void openInstagram() {
            Uri uri = Uri.parse("http://instagram.com/_u/" + profile.getInstagram());
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

            // Targets the Instagram app. If it is not installed, ActivityNotFoundException leads
            // to the plain web profile URL without "_u".
            instagramIntent.setPackage("com.instagram.android");

            try {
                context.startActivity(instagramIntent);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://instagram.com/" + profile.getInstagram())));
            }
        }

        @Override
        public int getCount() {
            return links.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SocialLink link = links.get(position);
            LayoutInflater inflater = LayoutInflater.from(context);
            ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.social_view_item, container, false);

            TextView txtLabel = (TextView) viewGroup.findViewById(R.id.tv_title);
            txtLabel.setText(link.getLabel());

            TextView txtValue = (TextView) viewGroup.findViewById(R.id.tv_username);
            txtValue.setText(link.getValue());

            viewGroup.setBackgroundColor(link.color);
            container.addView(viewGroup);

            ImageButton btnCopy = (ImageButton) viewGroup.findViewById(R.id.btn_copy);
            // The type is stored as the view's tag so that the listener can read it back; the
            // (int) cast unboxes the Integer.
            btnCopy.setTag(link.getType());
            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = (int) v.getTag();
                    copyToClipboard(type);
                }
            });

            ImageButton btnMessage = (ImageButton) viewGroup.findViewById(R.id.btn_open);
            btnMessage.setTag(link.getType());
            btnMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int type = (int) v.getTag();
                    onLinkAction(type);

                }
            });

            return viewGroup;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewGroup layout = (ViewGroup) object;
            container.removeView(layout);

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged,
            // so rebinding to another profile replaces the old pages.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        public SocialPagerAdapter setPager(ViewPager pager) {
            this.pager = pager;
            return this;
        }

        /**
         * The profile must be non-null and setPager must have been called. The target starts at
         * Snapchat's page, or 0. The Kik page is chosen only for mode 1 and the Instagram page
         * only for mode 3. Example: with all three handles, mode 3 gives index 2. With only Kik
         * and Instagram, mode 2 gives 0, which is Kik.
         */
        public void bindProfile(UserProfile profile, int mode) {
            int index = 0;
            int targetIndex = 0;
            this.profile = profile;
            links.clear();
            if (profile.getSnapchat() != null && profile.getSnapchat().length() > 0) {
                links.add(new SocialLink(ProfilePresenter.this.getContext().getResources().getColor(R.color.snapchatColor), profile.getSnapchat(), "SNAPCHAT", 2));
                targetIndex = index;
                index++;

            }
            if (profile.getKik() != null && profile.getKik().length() > 0) {
                links.add(new SocialLink(ProfilePresenter.this.getContext().getResources().getColor(R.color.kikColor), profile.getKik(), "KIK", 1));
                targetIndex = mode == 1 ? index : targetIndex;
                index++;

            }
            if (profile.getInstagram() != null && profile.getInstagram().length() > 0) {
                links.add(new SocialLink(ProfilePresenter.this.getContext().getResources().getColor(R.color.instagramColor), profile.getInstagram(), "INSTAGRAM", 3));
                targetIndex = mode == 3 ? index : targetIndex;
                index++;

            }
            // The count is updated before setCurrentItem so that the pager accepts the new target
            // index.
            notifyDataSetChanged();
            pager.setCurrentItem(targetIndex);
        }

        /**
         * One page's data: a background color, the handle shown, a label and the type code passed
         * to the buttons.
         */
        private class SocialLink {
            int color;
            String value;
            String label;
            int type;

            public SocialLink(int color, String value, String label, int type) {

                this.color = color;
                this.value = value;
                this.label = label;
                this.type = type;

            }

            public String getValue() {
                return value;
            }

            public String getLabel() {
                return label;
            }

            public int getType() {
                return type;
            }
        }


    }
}
