/*
 * Shows a swipeable pager of profile photos for a list handed over through a sticky EventBus
 * event, with a second pager below it for the current profile's social links. onCreate injects
 * dependencies, reads the start position and view mode from the intent, wires the social pager and
 * the unlock callback, and then looks for the list. showProfiles skips empty slots, builds the
 * ProfileAdapter and tells the presenter which page is in view. The presenter and the ads
 * controller are shared with the page listener, so each newly selected real profile is shown and
 * may trigger an ad. If no usable list arrives, the activity finishes at once.
 */
package com.alnotor.addme.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alnotor.addme.binding.ActivityProfileDetailBinding;
import com.alnotor.addme.common.util.AdsController;
import com.alnotor.addme.model.data.AppEvent;
import com.alnotor.addme.view.adapter.ProfileAdapter;
import com.alnotor.addme.view.adapter.ProfileList;
import com.alnotor.addme.view.fragment.UnlockProfileDialog;
import com.alnotor.addme.view.fragment.UserListFragment;
import com.alnotor.addme.viewmodel.ProfilePresenter;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Pages through the profiles of the list it was opened from. UserListFragment posts that list as a
 * sticky AppEvent and passes the tapped position (SELECTED_USER_POSITION) and the list type
 * (USER_LIST_TYPE_KEY), which decides whether profiles need unlocking.
 */
public class ProfileDetailActivity extends BaseActivity {

    /**
     * Both this field and adsController are read later in onCreate and in the page listener, so
     * getComponent().inject(this) has to run before either is used.
     */
    ProfilePresenter viewModel;
    AdsController adsController;

    private ActivityProfileDetailBinding binding;
    private ProfileList profiles;
    /**
     * Index in profiles of the page to open first: it starts from the intent extra and
     * showProfiles moves it forward past null entries.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before every use of viewModel and adsController below; moving it later
        // would leave them null when onCreate reaches them.
        getComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_detail);

        // A missing extra opens from index 0, which showProfiles then moves past any leading
        // header slot.
        position = getIntent().getIntExtra("SELECTED_USER_POSITION", 0);
        // The view mode is set before the list is given to the presenter, so it is already in
        // place when the first profile is shown.
        viewModel.setViewMode(getIntent().getIntExtra("USER_LIST_TYPE_KEY", 0));

        // The social links pager, with its indicator following the page count.
        viewModel.getSocialAdapter().setPager(binding.socialPager);
        binding.socialPager.setAdapter(viewModel.getSocialAdapter());
        // Registering the indicator's observer on the social adapter keeps its dots in step when
        // that adapter's data changes after this point.
        binding.pageIndicator.setViewPager(binding.socialPager);
        viewModel.getSocialAdapter().registerDataSetObserver(binding.pageIndicator.getDataSetObserver());

        viewModel.setUnlockListener(new UnlockProfileDialog.UnlockListener() {
            @Override
            public void onUnlocked() {
                // Shows the page that is in view now rather than the start position, because the
                // user may have swiped away before unlocking.
                viewModel.showProfileAt(binding.topPager.getCurrentItem());
            }
        });

        // The list is the sticky event the screen that opened this one posted.
        AppEvent event = EventBus.getDefault().getStickyEvent(AppEvent.class);
        // All three checks must pass, or profiles stays null and the screen closes. getStickyEvent
        // only reads the event and does not remove it, so a recreated activity finds the same list
        // again.
        if (event != null && event.getTarget() == UserListFragment.class && event.getData() instanceof ProfileList) {
            showProfiles((ProfileList) event.getData());
        }
        // This covers a missing event, an event for another target or with other data, and a list
        // with no profile at or after position.
        if (profiles == null) {
            finish();
            // Returning here skips showAdIfDue for a screen that is already closing.
            return;
        }
        adsController.showAdIfDue();
    }

    private void showProfiles(ProfileList list) {
        profiles = list;
        // A list's header row has no profile: start from the first real one.
        while (position < profiles.getItemCount() && profiles.getItem(position) == null) {
            position++;
        }
        // For example, a list holding only its header has count 1: position reaches 1 and profiles
        // is cleared, so onCreate finishes the activity.
        if (position >= profiles.getItemCount()) {
            profiles = null;
            return;
        }
        // The presenter receives the list before the adapter and showProfileAt, because
        // showProfileAt looks profiles up by index.
        viewModel.setProfileList(profiles);
        ProfileAdapter adapter = new ProfileAdapter(getSupportFragmentManager(), profiles, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onToggleDetails(v);
            }
        });
        viewModel.setAdapter(adapter);
        binding.topPager.setAdapter(adapter);
        // false jumps without animation. Because the listener is added only after this call, the
        // jump does not run onPageSelected, and the first profile is shown by the explicit call
        // below instead.
        binding.topPager.setCurrentItem(position, false);
        binding.topPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Null pages are header slots: selecting one neither shows a profile nor counts
                // toward an ad.
                if (profiles.getItem(page) != null) {
                    viewModel.showProfileAt(page);
                    adsController.showAdIfDue();
                }
            }
        });
        viewModel.showProfileAt(position);
        // The binding gets the presenter last, once the list, the adapter and the current profile
        // are set.
        binding.setViewModel(viewModel);
    }
}
