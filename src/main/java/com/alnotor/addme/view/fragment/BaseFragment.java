package com.alnotor.addme.view.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alnotor.addme.component.InjectionComponent;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.activity.BaseActivity;
import com.signatic.sfriends.R;

/**
 * Base for these screens. Subclasses supply injectDependencies, which runs right after the
 * superclass call in onCreate(Bundle), so injected fields are set before any view is built.
 */
public abstract class BaseFragment extends Fragment {

    UserSession session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    protected abstract void injectDependencies();

    /** Whether every permission of a request was granted. */
    protected static boolean allGranted(int[] grantResults) {
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void replaceFragment(Fragment fragment, String tag) {
        // Hides the keyboard first so it does not stay open over the incoming screen.
        hideKeyboard();
        // Add the fragment
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.flContent, fragment);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    public void onNextClicked() {

    }

    /**
     * Home is always reported as handled by returning true; every other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                hideKeyboard();
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    getActivity().finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected InjectionComponent getActivityComponent() {
        // Throws ClassCastException if getActivity() does not return a BaseActivity.
        return ((BaseActivity) getActivity()).getComponent();
    }

    //We call this helper method to hide soft keyboard when switching between fragments
    protected void hideKeyboard() {
        // Check if no view has focus:
        View view = getActivity().getCurrentFocus();
        // With nothing focused there is no window token to pass, so the keyboard is left alone.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
