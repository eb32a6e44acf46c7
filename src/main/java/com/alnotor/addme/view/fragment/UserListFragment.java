/*
 * Shows a paged grid of user profiles for one list type, loaded by UserListPresenter into its
 * adapter. The first page loads when the view is created and on pull-to-refresh; later pages load
 * as scrolling nears the end, and the loading flag set by showLoading and setLoading holds back
 * overlapping requests. Tapping a profile opens ProfileDetailActivity and hands it the adapter
 * through a sticky EventBus event; for some list types the user must be logged in and either hold
 * an unexpired premium or have unlocked the profile, or else an unlock dialog is shown. Sticky
 * ProfileRemovedEvents take a profile out of the list.
 */
package com.alnotor.addme.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnotor.addme.binding.FragmentAllUsersBinding;
import com.alnotor.addme.common.Validator;
import com.alnotor.addme.model.data.AppEvent;
import com.alnotor.addme.model.data.ProfileRemovedEvent;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.view.activity.ProfileDetailActivity;
import com.alnotor.addme.view.activity.RequireAccountActivity;
import com.alnotor.addme.view.activity.VipUpgradeActivity;
import com.alnotor.addme.view.adapter.ProfileList;
import com.alnotor.addme.viewmodel.UserListPresenter;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

public class UserListFragment extends BaseFragment implements UserListPresenter.UserListView{
    @Inject UserListPresenter presenter;
    @Inject UnlockProfileDialog unlockDialog;

    private FragmentAllUsersBinding binding;

    /**
     * Start index of the latest request: 0 for a first page, or the count of listed profiles when
     * paging.
     */
    private int offset = 0;
    /**
     * Chooses the presenter's list, the title and whether taps are gated; also kept in the
     * arguments.
     */
    private int listType;
    /**
     * Set by showLoading and setLoading; while true, scrolling requests no new page.
     */
    private boolean loading;
    private String searchKey;
    private GridLayoutManager layoutManager;

    /**
     * Index of the last tapped profile, so the profile opened after an unlock is the one that was
     * tapped.
     */
    private int selectedPosition;

    private void showUnlockDialog(UserProfile userProfile) {
        // isAdded stops a second tap from showing the same injected dialog again while it is
        // already up.
        if (!unlockDialog.isAdded()) {
            FragmentTransaction fragmentTransaction =getChildFragmentManager().beginTransaction();
            unlockDialog.setProfile(userProfile);
            unlockDialog.show(fragmentTransaction, "unlock_profile");
        }
    }
    
    /**
     * listType and the search key are kept in the arguments too, which a fragment that the system
     * recreates gets back.
     */
    public static UserListFragment newInstance(int listType) {
        UserListFragment fragment = new UserListFragment();
        fragment.setArguments(new Bundle());
        fragment.setListType(listType);
        return fragment;
    }

    /**
     * Only types 3, 4, 5 and 6 set a title; any other type keeps the activity's current title.
     */
    private void setTitleForType(int type) {
        switch (type) {
            case 4:
                getActivity().setTitle("Who Liked Me");
                break;
            case 5:
                getActivity().setTitle("Profile Visitors");
                break;
            case 3:
                getActivity().setTitle("Result Users");
                break;
            case 6:
                getActivity().setTitle("My Likes");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAllUsersBinding.inflate(inflater, container, false);
        presenter.setView(this);
        binding.setViewModel(presenter);

        // Four columns per row.
        layoutManager = new GridLayoutManager(getContext(), 4);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(presenter.getAdapter());
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem;
                int totalItemCount;
                int paging;

                // Trace: with 36 items and item 31 last visible, 36 <= 36 so the next page loads
                // from 36, or 35 when item 0 is a null header. lastVisibleItem > 0 skips an empty
                // grid, where it is -1, and a grid showing only its first cell.
                lastVisibleItem =layoutManager.findLastVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                paging = 36;

                // Load the next page when the end of the list comes near
                if (!loading && totalItemCount <= (lastVisibleItem + 5) && lastVisibleItem > 0) {
                    // The next page starts after the profiles already listed (a header cell is
                    // no profile), 36 items each.
                    offset = totalItemCount - (presenter.getAdapter().getItem(0) == null ? 1 : 0);
                    presenter.loadUsers(listType, offset, paging);
                }
            }
        });

        // After an unlock the profile at selectedPosition opens, the one tapped before the dialog
        // was shown.
        unlockDialog.setListener(new UnlockProfileDialog.UnlockListener() {
            @Override public void onUnlocked() {
                openProfileDetail(selectedPosition);
            }
        });

        presenter.getAdapter().setUserClickListener(new ProfileList.UserClickListener() {
            @Override
            public void onUserClick(int idx) {
                // Types 2, 4 and 5 are gated; taps in all other types open the detail screen
                // directly.
                if (listType == 2 ||
                        listType == 4 ||
                        listType == 5) {
                    UserProfile userProfile = presenter.getAdapter().getItem(idx);
                    selectedPosition = idx;

                    // Logged out goes to RequireAccountActivity. Logged in opens the profile when
                    // premium has not expired or the current user's id is in the profile's unlock
                    // ids; otherwise the unlock dialog is shown.
                    if ( !session.isLoggedIn()) {
                        Intent intent = new Intent(getContext(), RequireAccountActivity.class);
                        startActivity(intent);
                    } else if ( session.isLoggedIn()
                            && (!session.getCurrentUser().isPremiumExpired()
                            || userProfile.getUnlockIds().contains(String.valueOf(session.getCurrentUser().getId())))) {
                        openProfileDetail(idx);
                    } else if ( session.isLoggedIn()) {
                        showUnlockDialog(userProfile);
                    } else {
                        Intent intent = new Intent(getContext(), VipUpgradeActivity.class);
                        startActivity(intent);
                    }
                } else {
                   openProfileDetail(idx);
                }
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUsers();
            }
        });

        // Configure the refreshing colors
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // The search key applies only to type 3 and only when Validator accepts it, and it is set
        // before the first loadUsers call below.
        if (listType == 3 && Validator.isValid(searchKey)) {
            presenter.setSearchKey(searchKey);
        }

        setTitleForType(listType);
        loadUsers();

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null when the fragment comes from newInstance; this runs before
        // onCreateView reads both fields.
        listType = getArguments().getInt("USER_LIST_TYPE_KEY");
        searchKey = getArguments().getString("SEARCH_KEY");
    }

    @Override
    public void setLoading(boolean value) {
        // Hides the loading indicator and stops the refresh indicator for either value.
        binding.loadingIndicator.setVisibility(View.GONE);
        loading = value;
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    public void loadUsers() {
        // A full reload always starts from 0, with the refresh indicator shown before the request.
        offset = 0;
        // The first load asks for 35 items for type 1 and 36 for others. Scroll paging always uses
        // 36, starting after the profiles already listed.
        int paging = 36;
        binding.swipeRefreshLayout.setRefreshing(true);
        if (listType == 1)
            paging = 35;
        presenter.loadUsers(listType, offset, paging);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showLoading() {
        loading = true;
        // The loading indicator appears only when pull-to-refresh is not already showing its own,
        // so just one is visible.
        if (!binding.swipeRefreshLayout.isRefreshing()) {
            binding.loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    public void setListType(int listType) {
        this.listType = listType;
        // Writes into the arguments bundle, which newInstance creates before calling this.
        getArguments().putInt("USER_LIST_TYPE_KEY", listType);
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        getArguments().putString("SEARCH_KEY", searchKey);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Being sticky, the latest matching event posted while the fragment was stopped is
        // delivered as soon as it registers here.
        EventBus.getDefault().register(this);
    }

    public void openProfileDetail(int idx) {
        // The adapter goes out as a sticky event so a subscriber registering later, after the
        // activity starts, still receives it; the position and list type travel in the intent.
        EventBus.getDefault().postSticky(new AppEvent<>(presenter.getAdapter(), UserListFragment.class));
        Intent intent = new Intent(getActivity(), ProfileDetailActivity.class);
        intent.putExtra("SELECTED_USER_POSITION", idx);
        intent.putExtra("USER_LIST_TYPE_KEY", listType);
        getActivity().startActivity(intent);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyEvent(AppEvent event) {
        // The AppEvent posted in openProfileDetail also arrives here and fails the instanceof
        // check; a ProfileRemovedEvent is applied and then removed, so it takes effect once.
        if (event != null && event instanceof ProfileRemovedEvent) {
            presenter.removeProfile(((ProfileRemovedEvent) event).getData());
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released after the superclass onDestroyView() call.
        presenter.release();
    }
}
