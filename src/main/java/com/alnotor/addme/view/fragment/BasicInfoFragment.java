/*
 * Shows the first sign-up step, a data-bound form backed by the injected RegisterViewModel2, with
 * a submit item in the options menu that calls register() on the view model. Moving on is driven
 * by the default EventBus: an AppEvent whose payload is Boolean true replaces this screen with
 * NetworkProfilesFragment. The fragment is registered on the bus only between onStart and onStop,
 * so a plain event posted while it is stopped is not delivered to it.
 */
package com.alnotor.addme.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingUtil;
import com.alnotor.addme.binding.FragmentBasicInfoBinding;
import com.alnotor.addme.model.data.AppEvent;
import com.alnotor.addme.viewmodel.RegisterViewModel2;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

public class BasicInfoFragment extends BaseFragment {

    /**
     * Injected by injectDependencies, which BaseFragment.onCreate runs, so it is set before
     * onCreateView binds it to the layout.
     */
    @Inject RegisterViewModel2 presenter;

    private FragmentBasicInfoBinding binding;

    public static BasicInfoFragment newInstance() {
        BasicInfoFragment fragment = new BasicInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_basic_info, container, false);
        binding.setViewModel(presenter);

        binding.ageEdit.setClickable(true);
        binding.genderEdit.setClickable(true);

        // initialize() runs after the view model is handed to the binding and before the root view
        // is returned.
        presenter.initialize();

        getActivity().setTitle(getString(R.string.sign_up_title));

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu, and the submit item from
        // register_menu never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.register_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Submit only calls register(); the call then still falls through to BaseFragment,
            // whose handling returns false for this id.
            case R.id.submit:
                presenter.register();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces BaseFragment's empty onNextClicked and forwards the call to the view model.
     */
    @Override public void onNextClicked() {
        presenter.onNextClicked();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscription lasts only between onStart() and onStop(). Keep the register and unregister calls
        // paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onReceiveEvent(AppEvent event) {
        // Acts only on a Boolean true payload; a null, false or non-Boolean payload is ignored.
        // replaceFragment hides the keyboard and pushes the next screen onto the back stack, so Up
        // returns here.
        if ( event.getData() != null && event.getData() instanceof Boolean && (Boolean) event.getData()) {
            replaceFragment(NetworkProfilesFragment.newInstance(), NetworkProfilesFragment.class.getName());
        }
    }
}
