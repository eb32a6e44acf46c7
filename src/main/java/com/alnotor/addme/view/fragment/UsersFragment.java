/*
 * Hosts two user-list pages, recent and popular, in a tabbed ViewPager and reloads both when coin
 * or item-removal events arrive. The pager adapter creates both list fragments up front and keeps
 * references to them, so refreshLists() can reach them directly. Events are received only while
 * the fragment is started. Since onStart follows onCreateView, the adapter already exists when an
 * event is handled.
 */
package com.alnotor.addme.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnotor.addme.binding.FragmentUsersBinding;
import com.alnotor.addme.model.data.AppEvent;
import com.alnotor.addme.model.data.CoinsChangedEvent;
import com.alnotor.addme.model.data.ItemRemovedEvent;
import com.alnotor.addme.viewmodel.UsersViewModel;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

public class UsersFragment extends BaseFragment {

    @Inject
    UsersViewModel viewModel;

    private FragmentUsersBinding binding;
    /**
     * Created in onCreateView; refreshLists() depends on it being set.
     */
    private UsersPagerAdapter adapter;

    public UsersFragment() {
    }

    private void refreshLists() {
        adapter.getRecentFragment().loadUsers();
        adapter.getPopularFragment().loadUsers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_users, container, false);

        // The child fragment manager scopes the pages to this fragment.
        adapter = new UsersPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.slidingTabs.setupWithViewPager(binding.viewPager);

        binding.setViewModel(viewModel);

        getActivity().setTitle(getString(R.string.app_name));

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with the unregister in onStop(), which runs before super so no
        // events arrive during teardown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyEvent(AppEvent event) {
        if (event != null) {
            if (event instanceof CoinsChangedEvent || event instanceof ItemRemovedEvent) {
                refreshLists();
                // Removing the handled event keeps it from triggering another reload at the next
                // onStart. Other AppEvent types are left sticky and ignored here.
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    public class UsersPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"RECENT", "POPULAR"};
        /**
         * Both pages are built together with the adapter, and getItem returns these same instances
         * rather than new ones.
         */
        private UserListFragment recentFragment = UserListFragment.newInstance(1);
        private UserListFragment popularFragment = UserListFragment.newInstance(2);

        public UsersPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed by position in the same order getFragment uses: 0 is recent and 1
            // is popular.
            return titles[position];
        }

        public UserListFragment getRecentFragment() {
            return recentFragment;
        }

        public UserListFragment getPopularFragment() {
            return popularFragment;
        }

        public UserListFragment getFragment(int position) {
            switch (position) {
                case 0:
                    return recentFragment;
                case 1:
                    return popularFragment;
                default:
                    // Only positions 0 and 1 exist, matching getCount() of 2.
                    return null;
            }
        }
    }
}
