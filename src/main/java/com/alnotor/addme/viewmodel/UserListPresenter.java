/*
 * Fetches one page of a profile list from the repository and writes it into the injected
 * ProfileList adapter that the screen shows. loadUsers first sets or clears the session's tags,
 * then picks the repository call for the list type, then subscribes through the
 * CompositeSubscription. The request runs on the io scheduler and its page arrives on the main
 * thread. Loading is reported through the bindable loadingState and through the optional
 * UserListView. release stops pending requests and drops the view, so it should be called when the
 * screen goes away.
 */
package com.alnotor.addme.viewmodel;

import android.databinding.ObservableBoolean;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.UserListResponse;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.view.adapter.ProfileList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads one list of profiles page by page into the shared ProfileList. List types: 1 recent,
 * 2 popular, 3 search by tag, 4 who liked me, 5 profile visitors, 6 my likes. The recent list
 * starts with a null item, the header row that offers "Add Your Profile" or "Feature Me".
 */
public class UserListPresenter extends BasePresenter<UserProfile> {
    @Inject
    ProfileList adapter;
    @Inject
    AddMeRepository api;
    @Inject
    CompositeSubscription subscriptions;

    /**
     * Bindable flag for layouts: true from a request's start until that request completes or
     * fails.
     */
    private final ObservableBoolean loadingState = new ObservableBoolean(false);
    /**
     * May be null: showLoading and hideLoading check it, so a request finishing after release
     * touches only loadingState.
     */
    private UserListView view;
    private String searchKey;

    public void setView(UserListView view) {
        this.view = view;
    }

    public ProfileList getAdapter() {
        return adapter;
    }

    public ObservableBoolean getLoadingState() {
        return loadingState;
    }

    /**
     * The search key is sent as the tags filter of list type 3.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Offset 0 replaces the list; any other offset appends the page to it.
     */
    public void loadUsers(final int listType, final int offset, int limit) {
        Observable<UserListResponse> request;
        // The session's tags filter every list request, so only the search list keeps them.
        if (listType == 3) {
            if (searchKey != null) {
                userSession.setTags(searchKey);
            }
        } else {
            userSession.setTags(null);
        }
        // Type 3 uses the recent-users call, and only the tags set above turn it into a search. An
        // unknown type returns here after the tags have already been cleared, with no request and
        // no change to the adapter.
        switch (listType) {
            case 1:
            case 3:
                request = api.getRecentUsers(offset, limit);
                break;
            case 2:
                request = api.getPopularUsers(offset, limit);
                break;
            case 4:
                request = api.getUsersLikedMe(offset, limit);
                break;
            case 5:
                request = api.getUsersViewedMe(offset, limit);
                break;
            case 6:
                request = api.getUsersMeLiked(offset, limit);
                break;
            default:
                return;
        }
        adapter.setEntryPoint(listType);

        // Each request joins the composite so release can cancel it. subscribeOn moves the call to
        // the io scheduler wherever it stands in the chain.
        subscriptions.add(request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<UserListResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when subscribe is called, on the caller's thread, so
                        // loading shows before the request goes out.
                        showLoading();
                    }

                    @Override
                    public void onNext(UserListResponse response) {
                        // A failed or empty response yields an empty list, not an error. At offset
                        // 0 that clears the adapter, leaving only the header for type 1.
                        List<UserProfile> users = new ArrayList<>();
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            users.addAll(response.getData());
                        }
                        // Example: type 1 at offset 0 with 36 profiles gives 37 items, with the
                        // null header first. Type 2 at offset 36 with no profiles leaves the list
                        // as it was.
                        if (offset == 0) {
                            if (listType == 1) {
                                users.add(0, null);
                            }
                            adapter.setItems(users);
                        } else if (!users.isEmpty()) {
                            adapter.addAll(users);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error keeps whatever the adapter already shows; only the loading
                        // state is reset.
                        hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }
                }));
    }

    /**
     * Takes a profile out of the list, matched by id. Nothing happens when it is not there.
     */
    public void removeProfile(UserProfile profile) {
        if (profile == null) return;
        // Walks the adapter's items, skipping the null header, and removes only the first profile
        // whose id matches.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            UserProfile item = adapter.getItem(i);
            if (item != null && item.getId() == profile.getId()) {
                adapter.removeItem(i);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Stops this list's requests and forgets the view.
     */
    public void release() {
        // clear unsubscribes the pending requests but leaves the composite able to take new ones,
        // so later loadUsers calls still work.
        subscriptions.clear();
        view = null;
        loadingState.set(false);
    }

    private void showLoading() {
        loadingState.set(true);
        if (view != null) {
            view.showLoading();
        }
    }

    private void hideLoading() {
        loadingState.set(false);
        if (view != null) {
            view.setLoading(false);
        }
    }

    /**
     * Optional listener for the screen: showLoading when a request starts, and setLoading(false)
     * when it ends either way.
     */
    public interface UserListView {
        void showLoading();

        void setLoading(boolean value);
    }
}
