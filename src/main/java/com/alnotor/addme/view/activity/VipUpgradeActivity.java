/*
 * Screen offering VIP upgrades. Its six fixed pages sit in a ViewPager with an indicator, and each
 * page inflates its own layout. onCreate injects, binds the layout to the view model, sets up the
 * pager, may jump to the remove-ads page, and then calls startSetup. Activity results go to the
 * view model's billing helper first, and onDestroy is passed on to the view model. While started,
 * any AppEvent on the default EventBus closes the screen.
 */
package com.alnotor.addme.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnotor.addme.binding.ActivityVipUpgradeBinding;
import com.alnotor.addme.model.data.AppEvent;
import com.alnotor.addme.viewmodel.GasSubscriptionViewModel;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipUpgradeActivity extends BaseActivity {
    /**
     * Filled by VipUpgradeActivityMembersInjector during onCreate. Every later method relies on it
     * being non-null.
     */
    GasSubscriptionViewModel viewModel;
    private ActivityVipUpgradeBinding binding;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super receives the result only when a billing helper exists and reports that it did not
        // handle the result. With no helper, super is not called.
        if (viewModel.getBillingHelper() != null && !viewModel.getBillingHelper().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first so viewModel is non-null when the binding and startSetup use it.
        getComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vip_upgrade);
        binding.setViewModel(viewModel);

        VipPagerAdapter adapter = new VipPagerAdapter(getSupportFragmentManager());
        // The pager gets its adapter before the indicator is attached, so the six pages already
        // exist when the indicator reads the pager.
        binding.vipViewPager.setAdapter(adapter);
        binding.indicator.setViewPager(binding.vipViewPager);

        // The from_ads extra defaults to false and then the pager stays on page 0, allFragment. If
        // true, index 5 maps through getFragment to removeAdsFragment.
        if (getIntent().getBooleanExtra("from_ads", false)) {
            binding.vipViewPager.setCurrentItem(5);
        }

        // Runs last, after the UI is bound to this view model.
        viewModel.startSetup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model gets its onDestroy after the activity's own teardown.
        viewModel.onDestroy();
    }

    /**
     * Declares no thread mode, so it runs on the posting thread. Any AppEvent, of whatever
     * subtype, closes the screen.
     */
    @Subscribe
    public void onReceiveEvent(AppEvent event) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so AppEvents finish this screen only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * All six pages are created once in the constructor, and getItem always returns those same
     * instances. Each page's layout is set before the pager can add it.
     */
    public class VipPagerAdapter extends FragmentStatePagerAdapter {
        VipPageFragment allFragment;
        VipPageFragment removeAdsFragment;
        VipPageFragment unlockAllUsersFragment;
        VipPageFragment unlockUsersLikeFragment;
        VipPageFragment unlockUsersViewFragment;
        VipPageFragment verifiedProfileFragment;

        public VipPagerAdapter(FragmentManager fm) {
            super(fm);

            allFragment = new VipPageFragment();
            allFragment.setLayoutRes(R.layout.vip_all);

            removeAdsFragment = new VipPageFragment();
            removeAdsFragment.setLayoutRes(R.layout.vip_remove_ads);

            unlockAllUsersFragment = new VipPageFragment();
            unlockAllUsersFragment.setLayoutRes(R.layout.vip_unlock_all_users);

            unlockUsersLikeFragment = new VipPageFragment();
            unlockUsersLikeFragment.setLayoutRes(R.layout.vip_unlock_users_like);

            unlockUsersViewFragment = new VipPageFragment();
            unlockUsersViewFragment.setLayoutRes(R.layout.vip_unlock_users_view);

            verifiedProfileFragment = new VipPageFragment();
            verifiedProfileFragment.setLayoutRes(R.layout.vip_verified_profile);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            // Must match the cases 0 to 5 handled in getFragment.
            return 6;
        }

        /**
         * The page order differs from the order of construction. For example, position 2 gives
         * verifiedProfileFragment and position 5 gives removeAdsFragment. Any position outside 0
         * to 5 falls back to allFragment.
         */
        public VipPageFragment getFragment(int position) {
            switch (position) {
                case 0:
                    return allFragment;
                case 1:
                    return unlockAllUsersFragment;
                case 2:
                    return verifiedProfileFragment;
                case 3:
                    return unlockUsersLikeFragment;
                case 4:
                    return unlockUsersViewFragment;
                case 5:
                    return removeAdsFragment;
                default:
                    return allFragment;
            }
        }
    }

    /**
     * Shows whatever layout was set, so setLayoutRes must be called before the fragment inflates.
     * The layout is kept in the arguments too, which a page that the system recreates gets back.
     */
    public static class VipPageFragment extends Fragment {
        /**
         * The layout resource id. onCreateView overwrites it from the arguments, so a page the
         * system recreates shows the same layout.
         */
        int layoutRes;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            layoutRes = getArguments().getInt("layout_res");
            // attachToRoot is false because the pager adds the returned view to its container
            // itself.
            View view = inflater.inflate(layoutRes, container, false);

            return view;
        }

        public void setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            // Each call replaces the arguments with a fresh Bundle. In the adapter it runs in the
            // constructor, before any page is added to the FragmentManager.
            Bundle args = new Bundle();
            args.putInt("layout_res", layoutRes);
            setArguments(args);
        }
    }
}
