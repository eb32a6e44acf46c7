/*
 * Base class for the app's activities. It builds and caches one injection component per activity,
 * and hides the soft keyboard. It sends the toolbar Home button either to the back stack or to
 * finish, and passes permission results to an optional ImageSourceListener. The subclasses shown
 * call getComponent().inject(this) in onCreate before using any injected field. sessionManager has
 * package access so that the members injectors in this package can write it.
 */
package com.alnotor.addme.view.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alnotor.addme.AddMeApplication;
import com.alnotor.addme.component.AppComponentImpl;
import com.alnotor.addme.component.InjectionComponent;
import com.alnotor.addme.di.LoadingDialogHelper;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.decoration.ImageSourceListener;
import com.alnotor.addme.view.fragment.BaseFragment;
import com.signatic.sfriends.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Stays null until the first getComponent call, then holds that component for the rest of this
     * activity's life.
     */
    private InjectionComponent component;
    /**
     * Package access, not private, because the members injectors assign it directly. Subclasses
     * read it only after injection has run.
     */
    UserSession sessionManager;
    /**
     * Optional and null until setPermissionHandler is called. While it is null, permission results
     * reach only super.
     */
    private ImageSourceListener permissionHandler;

    public void setPermissionHandler(ImageSourceListener permissionHandler) {
        this.permissionHandler = permissionHandler;
    }

    public InjectionComponent getComponent() {
        // Built once from a LoadingDialogHelper bound to this activity and the application's app
        // component. Every later call returns that same instance, so repeated inject calls share
        // one component.
        if (component == null) {
            component = AppComponentImpl.builder()
                    .setAppModule(new LoadingDialogHelper(this))
                    .setDependencies(AddMeApplication.get(this).getAppComponent())
                    .build();
        }
        return component;
    }

    public ImageSourceListener getPermissionHandler() {
        return permissionHandler;
    }

    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so the method
        // does nothing.
        if (view != null) {
            InputMethodManager input = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Home hides the keyboard first. If the back stack is not empty, a visible BaseFragment in
     * flContent gets onNextClicked, then the back stack is popped. Otherwise the activity finishes. Returning
     * true keeps Home away from super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                hideKeyboard();
                FragmentManager fm = getSupportFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    Fragment current = fm.findFragmentById(R.id.flContent);
                    if (current != null && current.isVisible() && current instanceof BaseFragment)
                        ((BaseFragment) current).onNextClicked();
                    fm.popBackStack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The handler sees the result before super does. The null check matters because no handler
        // may have been set.
        if (getPermissionHandler() != null)
            getPermissionHandler().onPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
