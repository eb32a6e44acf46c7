/*
 * Shows an editable list of profile and search-preference rows for the current user and sends the
 * result either to the server or to the local session. The mode from the arguments picks which
 * rows populateSettings adds, which title is shown and which request submitProfile builds. Row
 * values live in the adapter held by the view model: dialogs write them back by position, text
 * rows return through a sticky EventBus event, and a picked or captured photo goes through
 * cropping into imageUri. onCreate reads the mode and sets needsReload so onCreateView fills the
 * list once. The submit menu item then calls submitProfile or saveProfileSetup, and each network
 * call runs on the io scheduler, is observed on the main thread and is tracked in the shared
 * subscriptions.
 */
package com.alnotor.addme.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.alnotor.addme.common.Validator;
import com.alnotor.addme.common.util.AppRestarter;
import com.alnotor.addme.common.util.FileUtils;
import com.alnotor.addme.common.util.ImageFileUtils;
import com.alnotor.addme.common.util.NetworkUtils;
import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.binding.DialogNumberPickerBinding;
import com.alnotor.addme.binding.FragmentSettingMyProfileBinding;
import com.alnotor.addme.model.data.ActionResult;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.AppEvent;
import com.alnotor.addme.model.data.AuthResponse;
import com.alnotor.addme.model.data.CoinsChangedEvent;
import com.alnotor.addme.model.data.ContentEvent;
import com.alnotor.addme.model.data.SettingChange;
import com.alnotor.addme.model.data.SettingItem;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.BasePresenter;
import com.alnotor.addme.viewmodel.SettingMyProfileViewModel;
import com.alnotor.addme.view.activity.BaseActivity;
import com.alnotor.addme.view.activity.BuyCoinsActivity;
import com.alnotor.addme.view.activity.VipUpgradeActivity;
import com.alnotor.addme.view.adapter.SettingsAdapter;
import com.alnotor.addme.view.decoration.DividerItemDecoration;
import com.alnotor.addme.view.decoration.ImageSourceListener;
import com.signatic.sfriends.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Row taps reach this fragment through onSettingClick, because populateSettings sets it as the
 * adapter's click listener. onCreateView also sets it as the hosting activity's permission
 * handler, so permission answers come back through onPermissionsResult.
 */
public class ProfileSettingsFragment
        extends BaseFragment
        implements SettingsAdapter.SettingClickListener, ImageSourceListener {

    /**
     * The three screen modes. Setup registers a new account, edit changes an existing profile and
     * adds the account and info rows, and filter shows only the search preferences plus the
     * presence switches and the country row.
     */
    public static final int MODE_SETUP = 111;
    public static final int MODE_EDIT = 112;
    public static final int MODE_FILTER = 113;

    /**
     * Request codes for startActivityForResult. onActivityResult matches them, together with
     * UCrop's own REQUEST_CROP for the crop screen.
     */
    private static final int REQUEST_CODE_TAKE_NEW_PICTURE = 101;
    private static final int REQUEST_CODE_SELECT_PICTURE = 102;
    /**
     * Request codes for runtime permission requests. onPermissionsResult matches them to know
     * which action to retry.
     */
    private static final int PERMISSION_LOAD_CAMERA = 201;
    private static final int PERMISSION_LOAD_GALLERY = 202;

    /**
     * Row ids that populateSettings, getSettingValue and onSettingClick share. Every section
     * header uses SECTION_CELL, so headers can't be told apart by id, and onSettingClick has no
     * case for it, so a tap on a header does nothing.
     */
    private static final int SECTION_CELL = 1;
    private static final int SETTING_ID_PROFILE_IMAGE = 2;
    private static final int SETTING_ID_AGE = 4;
    private static final int SETTING_ID_NAME = 5;
    private static final int SETTING_ID_TAG = 6;
    private static final int SETTING_ID_GENDER = 7;
    private static final int SETTING_ID_CAPTION = 8;
    private static final int SETTING_ID_KIK_USERNAME = 9;
    private static final int SETTING_ID_SNAP_USERNAME = 10;
    private static final int SETTING_ID_INSTAGRAM_USERNAME = 11;
    private static final int SETTING_ID_MIN_AGE_PREF = 12;
    private static final int SETTING_ID_MAX_AGE_PREF = 13;
    private static final int SETTING_ID_SHOW_GENDER_PREF = 14;
    private static final int SETTING_ID_TERM_OF_SERVICE = 15;
    private static final int SETTING_ID_PRIVACY_POLICY = 16;
    private static final int SETTING_ID_EARN_COINS = 17;
    private static final int SETTING_ID_VIP_UPGRADE = 18;
    private static final int SETTING_ID_SHARE_US = 19;
    private static final int SETTING_ID_RATE_APP = 20;
    private static final int SETTING_ID_SUPPORT = 21;
    private static final int SETTING_ID_LOG_OUT = 22;
    private static final int SETTING_ID_DELETE_ACCOUNT = 23;
    private static final int SETTING_ID_HAS_KIK_PREF = 24;
    private static final int SETTING_ID_HAS_SNAPCHAT_PREF = 25;
    private static final int SETTING_ID_HAS_INSTAGRAM_PREF = 26;
    private static final int SETTING_ID_HAS_AVATAR_PREF = 28;
    private static final int SETTING_ID_COUNTRY_PREF = 29;

    /**
     * These fields are filled by injectDependencies. Every request adds its subscription to
     * subscriptions, and each subscriber shows progressDialog in onStart and dismisses it on
     * completion or error.
     */
    @Inject
    AddMeRepository apiService;
    /**
     * Read only by populateSettings, which skips building the list when this is null.
     */
    @Inject
    UserSession profileHolder;
    @Inject
    CompositeSubscription subscriptions;
    @Inject
    Dialog progressDialog;
    private FragmentSettingMyProfileBinding binding;
    @Inject
    SettingMyProfileViewModel viewModel;
    /**
     * Holds the camera's output file while the picture is taken, then the cropped file once
     * handleCropResult accepts it. A null value means no new photo was chosen on this screen.
     * onSaveInstanceState keeps it so the camera result can still be cropped after the fragment is
     * recreated.
     */
    private Uri imageUri;
    private boolean needsReload = false;// set in onCreate so the list is filled when the view is created
    /**
     * Starts as edit mode, and newInstance and onCreate then overwrite it from the arguments.
     */
    private int mode = MODE_EDIT;


    /**
     * Looks the row up by id in the adapter and returns its value as text. It returns defaultValue
     * when the row isn't in the list or its value is null. For example, in filter mode there is no
     * age row, so getSettingValue(SETTING_ID_AGE, "18") gives "18". Boolean values come back as
     * "true" or "false".
     */
    private String getSettingValue(int id, String defaultValue) {
        SettingItem setting = viewModel.getAdapter().getSetting(id);
        return setting != null && setting.getValue() != null ? String.valueOf(setting.getValue()) : defaultValue;
    }

    /**
     * Resolves the URI to a File through FileUtils and wraps it as a multipart file part, with the
     * form field named imageName and the file's own name as the upload file name.
     */
    private MultipartBody.Part createImagePart(String imageName, Uri mUri) {
        File f = FileUtils.getFileFromUri(getContext(), mUri);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), f);
        return MultipartBody.Part.createFormData(imageName, f.getName(), requestFile);
    }


    /**
     * Opens a number picker limited to min..max, with defaultValue preselected. position is the
     * adapter position captured when the row was tapped. On Set, the chosen number is written into
     * that row as a String and the row is redrawn. On Cancel the row is left as it was.
     */
    private void showNumberPickerDialog(final int title, int min, int max, int defaultValue, final int position) {

        DialogNumberPickerBinding binding = DataBindingUtil.bind(getActivity().getLayoutInflater().inflate(R.layout.dialog_number_picker, null));

        final NumberPicker picker = binding.numberPicker;
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(defaultValue);
        // Enlarges the picker's text only when the child at index 1 is an EditText, so a different
        // internal layout is left alone instead of throwing a ClassCastException.
        if (picker.getChildAt(1) instanceof EditText) {
            EditText selectionEditText = (EditText) picker.getChildAt(1);
            float sizeInPixels = getContext().getResources().getDimension(R.dimen.text_size_large);
            // TextView.setTextSize(float) reads its argument as sp, so the pixel dimension is
            // converted first.
            float sizeInSp = AppRestarter.getScaledSize(getContext(), sizeInPixels);
            selectionEditText.setTextSize(sizeInSp);
        }
        showCustomDialog(title, binding.getRoot(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row is read again when Set is pressed, so the value goes to whatever item
                // sits at that position at that moment.
                SettingItem item = viewModel.getAdapter().getItem(position);
                item.setValue(String.valueOf(picker.getValue()));
                viewModel.getAdapter().notifyItemChanged(position);
            }
        }, null);
    }

    /**
     * Replaces the content container with ChangeTextFragment for this row and adds it to the back
     * stack, so Back returns here. The edited text comes back through onReceiveSettingEvent, not
     * through a return value.
     */
    private void openEditFragment(final int position, final SettingItem item) {

        ChangeTextFragment editFragment = ChangeTextFragment.newInstance(position, item);

        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContent, editFragment)
                .addToBackStack(ChangeTextFragment.class.getName())
                .commit();
    }

    /**
     * Starts UCrop on the given image, writing the result to a cache file named
     * user_<millis>_photo.jpg. Locale.US keeps the digits ASCII whatever the device locale is. The
     * result is 10:16, no larger than 480 wide by 800 high, and JPEG. Starting with this fragment
     * sends the outcome to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        String destinationFileName = String.format(Locale.US, "user_%d_photo.jpg", new Date().getTime());

        File destFile = new File(getContext().getCacheDir(), destinationFileName);
        // Clears any file of the same name so the crop writes into an empty destination.
        if (destFile.exists()) destFile.delete();

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(destFile));

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getContext().getTheme()));
        options.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, getContext().getTheme()));
        // Zero grid rows and columns hide the guide lines inside the crop frame.
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setActiveWidgetColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, getContext().getTheme()));
        uCrop.withAspectRatio(10, 16);
        uCrop.withMaxResultSize(480, 800);
        uCrop.withOptions(options);
        uCrop.start(getContext(), this);
    }

    /**
     * Asks for confirmation and then calls removeMe. On success the local session is cleared,
     * other screens are told to reset through two events with null data, and the app restarts
     * while this activity finishes. If the server refuses, its message is shown and the user stays
     * signed in. If the request fails, only the progress dialog is dismissed.
     */
    private void showDeleteAccountDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("Delete Account")
                .setMessage("Are you sure you want to delete your account?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // subscribeOn(io) keeps the request off the main thread, and
                        // observeOn(mainThread) lets the callbacks touch dialogs and views.
                        subscriptions.add(apiService.removeMe()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Subscriber<Object>() {
                                    @Override
                                    public void onCompleted() {
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onStart() {
                                        // onStart runs on the subscribing thread, which here is
                                        // the main thread of the click, before any result arrives,
                                        // so the progress dialog can be shown.
                                        super.onStart();
                                        progressDialog.show();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        // The observable emits plain Object, so the result is cast
                                        // to ActionResult here. A different type would throw
                                        // ClassCastException inside onNext.
                                        handleDeleteResult((ActionResult) o);
                                    }

                                    private void handleDeleteResult(ActionResult result) {
                                        if (result.isSuccess()) {
                                            session.clearSession();
                                            // Both events carry null data with this class as their
                                            // source, so subscribers can tell where the reset came
                                            // from.
                                            EventBus.getDefault().post(new CoinsChangedEvent(null, ProfileSettingsFragment.class));
                                            EventBus.getDefault().post(new ContentEvent(null, ProfileSettingsFragment.class));
                                            AppRestarter.restart(getContext());
                                            getActivity().finish();
                                        } else {
                                            new AlertDialog.Builder(getContext())
                                                    .setTitle(getContext().getString(R.string.error_login_alert))
                                                    .setMessage(result.getMessage())
                                                    .setPositiveButton(android.R.string.yes, null)
                                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                                    .show();
                                        }
                                    }

                                }));


                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Asks for confirmation, then clears the device token on the server. The local logout steps
     * run both in onNext and in onError, so the user is logged out on this device even when the
     * server call fails. onCompleted only dismisses the progress dialog.
     */
    private void showLogOutDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("Log Out")
                .setMessage("Are you sure you want to logout?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.log_out, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        subscriptions.add(
                                apiService.updateToken("")//clear the device token on the server
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Subscriber<Object>() {
                                            @Override
                                            public void onCompleted() {
                                                progressDialog.dismiss();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                progressDialog.dismiss();
                                                // The same logout steps as handleLogoutResult, run
                                                // here because the request failed.
                                                session.clearSession();
                                                EventBus.getDefault().post(new CoinsChangedEvent(null, ProfileSettingsFragment.class));
                                                EventBus.getDefault().post(new ContentEvent(null, ProfileSettingsFragment.class));
                                                AppRestarter.restart(getContext());
                                                getActivity().finish();
                                            }

                                            @Override
                                            public void onStart() {
                                                super.onStart();
                                                progressDialog.show();
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                handleLogoutResult((ActionResult) o);
                                            }

                                            // The server's answer is not checked. Any reply logs
                                            // the user out, clears the session, posts the reset
                                            // events and restarts the app.
                                            private void handleLogoutResult(ActionResult result) {
                                                session.clearSession();
                                                EventBus.getDefault().post(new CoinsChangedEvent(null, ProfileSettingsFragment.class));
                                                EventBus.getDefault().post(new ContentEvent(null, ProfileSettingsFragment.class));
                                                AppRestarter.restart(getContext());
                                                getActivity().finish();
                                            }

                                        }));


                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * On Android M and above, all three permissions are requested whenever any one is missing. The
     * answer comes back through onPermissionsResult, which calls this method again. Once they are
     * granted, a temporary file is created and the camera is told to write into it. If the file
     * can't be created, a toast is shown and the error is logged, and the camera is not opened.
     */
    private void launchCamera() {
        if (lacksPermission(Manifest.permission.CAMERA) || lacksPermission(Manifest.permission.READ_EXTERNAL_STORAGE) || lacksPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_LOAD_CAMERA);
        } else {
            try {
                File file = ImageFileUtils.createImageFile();
                // Must be stored before the camera starts, because the camera writes to
                // EXTRA_OUTPUT and onActivityResult crops imageUri for
                // REQUEST_CODE_TAKE_NEW_PICTURE.
                imageUri = Uri.fromFile(file);

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(cameraIntent, REQUEST_CODE_TAKE_NEW_PICTURE);
            } catch (IOException ex) {
                Toast.makeText(getContext(), R.string.toast_unexpected_error, Toast.LENGTH_LONG).show();
                Log.e("Exception", "Couldn't create temp image file", ex);
            }
        }
    }

    private void pickImageFromGallery() {
        // Unlike lacksPermission, this check runs from API 16 on and only needs read access to
        // storage. Before M, permissions are granted at install, so the check passes there.
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_LOAD_GALLERY);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), REQUEST_CODE_SELECT_PICTURE);
        }
    }

    /**
     * Stores the search preferences on the session's current user without any network call.
     * onOptionsItemSelected calls this when no one is logged in and the mode is not setup. The
     * boolean and country rows read below are added by populateSettings only in filter mode, so
     * this path relies on that mode's rows.
     */
    private void saveProfileSetup() {
        //save gender, age, network and country prefs locally
        UserProfile curr = session.getCurrentUser();
        // Turns the displayed label into the stored code: male becomes guy, female becomes girl,
        // and any other label, such as the third option, becomes guy_n_girl. When the row is
        // missing, the male default gives guy.
        String sexPref = getSettingValue(SETTING_ID_SHOW_GENDER_PREF, getString(R.string.male));
        if (sexPref.equals(getString(R.string.male)))
            curr.setSexPref(getString(R.string.guy));
        else {
            if (sexPref.equals(getString(R.string.female)))
                curr.setSexPref(getString(R.string.girl));
            else
                curr.setSexPref(getString(R.string.guy_n_girl));
        }
        // Age rows hold digit strings from the number picker, so parseInt succeeds. A missing row
        // falls back to 18 for the minimum and 99 for the maximum.
        curr.setMinAgePref(Integer.parseInt(getSettingValue(SETTING_ID_MIN_AGE_PREF, "18")));
        curr.setMaxAgePref(Integer.parseInt(getSettingValue(SETTING_ID_MAX_AGE_PREF, "99")));
        // The switch rows hold Boolean values, and they are unboxed by the cast. A row with a null
        // value would throw here.
        boolean hasKikPref = ((boolean) viewModel.getAdapter().getSetting(SETTING_ID_HAS_KIK_PREF).getValue());
        curr.setHasKikPref(hasKikPref);
        boolean hasSnapchatPref = ((boolean) viewModel.getAdapter().getSetting(SETTING_ID_HAS_SNAPCHAT_PREF).getValue());
        curr.setHasSnapchatPref(hasSnapchatPref);
        boolean hasInstagramPref = ((boolean) viewModel.getAdapter().getSetting(SETTING_ID_HAS_INSTAGRAM_PREF).getValue());
        curr.setHasInstagramPref(hasInstagramPref);
        boolean hasAvatarPref = ((boolean) viewModel.getAdapter().getSetting(SETTING_ID_HAS_AVATAR_PREF).getValue());
        curr.setHasAvatarPref(hasAvatarPref);
        String countryPref = (String) viewModel.getAdapter().getSetting(SETTING_ID_COUNTRY_PREF).getValue();
        curr.setCountryPref(countryPref);
        // The modified user is written back to the session, then listeners are notified and the
        // activity closes. Sticky, as the lists behind this screen are stopped and take it on return.
        session.setCurrentUser(curr);
        EventBus.getDefault().postSticky(new CoinsChangedEvent(null, ProfileSettingsFragment.class));
        getActivity().finish();
    }

    /**
     * Builds a map from form field name to text body, plus an optional image part, and sends it.
     * Register is used in setup mode and updateProfile in the other modes. Optional text fields go
     * in only when Validator accepts them. Failed validation stops everything before any request
     * is made.
     */
    private void submitProfile() {
        //filter out empty fields
        HashMap<String, RequestBody> map = new HashMap<>();
        if (mode != MODE_FILTER) {
            // validateProfileInput has already shown the error dialog, so returning here only
            // stops the submit.
            if (!validateProfileInput())
                return;
            RequestBody ageBody = createTextBody(getSettingValue(SETTING_ID_AGE, "18"));
            map.put(getString(R.string.param_age), ageBody);
            String s = getSettingValue(SETTING_ID_GENDER, getString(R.string.male));
            // There are just two outcomes: the male label maps to guy, and any other label,
            // including a missing row's default, maps to girl when it isn't male.
            String gender = s.equals(getString(R.string.male)) ? getString(R.string.guy) : getString(R.string.girl);
            RequestBody genderBody = createTextBody(gender);
            map.put(getString(R.string.param_gender), genderBody);

            String name = getSettingValue(SETTING_ID_NAME, "");
            if (Validator.isValid(name)) {
                RequestBody nameBody = createTextBody(name);
                map.put(getString(R.string.param_name), nameBody);
            }
            String tag = getSettingValue(SETTING_ID_TAG, "");
            if (Validator.isValid(tag)) {
                RequestBody tagBody = createTextBody(tag);
                map.put(getString(R.string.param_tags), tagBody);
            }
            String caption = getSettingValue(SETTING_ID_CAPTION, "");
            if (Validator.isValid(caption)) {
                RequestBody captionBody = createTextBody(caption);
                map.put(getString(R.string.param_description), captionBody);
            }
            String kikUsername = getSettingValue(SETTING_ID_KIK_USERNAME, "");
            if (Validator.isValid(kikUsername)) {
                RequestBody kikBody = createTextBody(kikUsername);
                map.put(getString(R.string.param_kik), kikBody);
            }
            String snapUsername = getSettingValue(SETTING_ID_SNAP_USERNAME, "");
            if (Validator.isValid(snapUsername)) {
                RequestBody snapBody = createTextBody(snapUsername);
                map.put(getString(R.string.param_snap), snapBody);
            }
            String instagramUsername = getSettingValue(SETTING_ID_INSTAGRAM_USERNAME, "");
            if (Validator.isValid(instagramUsername)) {
                RequestBody instagramBody = createTextBody(instagramUsername);
                map.put(getString(R.string.param_instagram), instagramBody);
            }
        }
        // The age preferences and the gender preference are sent in every mode, because
        // populateSettings adds these rows in every mode.
        String minAge = getSettingValue(SETTING_ID_MIN_AGE_PREF, "18");
        if (Validator.isValid(minAge)) {
            RequestBody minAgeBody = createTextBody(minAge);
            map.put(getString(R.string.param_min_age), minAgeBody);
        }
        String maxAge = getSettingValue(SETTING_ID_MAX_AGE_PREF, "99");
        if (Validator.isValid(maxAge)) {
            RequestBody maxAgeBody = createTextBody(maxAge);
            map.put(getString(R.string.param_max_age), maxAgeBody);
        }

        String s = getSettingValue(SETTING_ID_SHOW_GENDER_PREF, getString(R.string.male));
        // A three-way mapping. For example, the female label gives girl, and the third, combined
        // option gives guy_n_girl.
        String genderPref = s.equals(getString(R.string.male)) ? getString(R.string.guy) : (s.equals(getString(R.string.female)) ? getString(R.string.girl) : getString(R.string.guy_n_girl));
        RequestBody genderPrefBody = createTextBody(genderPref);
        map.put(getString(R.string.param_gender_pref), genderPrefBody);

        // Registration also needs the email (only when valid), the app's package name and version
        // code, and the password kept on the session user.
        if (mode == MODE_SETUP) {
            if (Validator.isValid(session.getCurrentUser().getEmail())) {
                RequestBody requestBody = createTextBody(session.getCurrentUser().getEmail());
                map.put(getString(R.string.param_email), requestBody);
            }
            // If the package lookup fails, pinfo stays null and the fixed fallback bundle id and
            // version below are sent instead.
            PackageInfo pinfo = null;
            try {
                pinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String bundleId = "com.alnotor.addme";
            String version = "1.0";
            if (pinfo != null) {
                bundleId = pinfo.packageName;
                // The version sent is the integer versionCode written as a decimal string, not the
                // version name.
                version = String.valueOf(pinfo.versionCode);
            }
            RequestBody requestBody = createTextBody(bundleId);
            map.put(getString(R.string.param_bundle_id), requestBody);
            RequestBody versionCode = createTextBody(version);
            map.put(getString(R.string.param_version), versionCode);

            RequestBody password = createTextBody(session.getCurrentUser().getPassword());
            map.put(getString(R.string.param_password), password);
        }
        // The online-time preference has no row on this screen. It is taken from the session user
        // and sent in every mode.
        RequestBody onlineTimePrefBody = createTextBody(String.valueOf(session.getCurrentUser().getOnlineTimePref()));
        map.put(getString(R.string.param_online_time_pref), onlineTimePrefBody);


        MultipartBody.Part body = null;
        // In setup mode, with no photo picked here, the stored profile photo is sent below.
        if (imageUri != null)
            body = createImagePart(getString(R.string.image), imageUri);

        if (mode == MODE_SETUP) {//For signup mode, current profile photo.
            // The device token is added only when the session holds a non-empty one.
            if (!TextUtils.isEmpty(session.getDeviceToken()))
                map.put("device_token", createTextBody(session.getDeviceToken()));
            // With no photo picked here, the photo stored on the session user is read as a local
            // file path and uploaded.
            if (imageUri == null && Validator.isValid(session.getCurrentUser().getPhoto())) {
                body = createImagePart(getString(R.string.image), Uri.fromFile(new File(session.getCurrentUser().getPhoto())));
            }
            // Registers the new account. A successful reply stores the returned access token on
            // the session and then loads the full profile through fetchProfileAndFinish. A refused
            // reply shows the server's message and keeps the screen open. A failed request shows a
            // generic toast.
            subscriptions.add(apiService.register(body, map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressDialog.dismiss();
                            Toast.makeText(getContext(), R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            progressDialog.show();
                        }

                        @Override
                        public void onNext(Object o) {
                            handleAuthResponse((AuthResponse) o);
                        }

                        private void handleAuthResponse(AuthResponse o) {
                            if (o.isSuccess()) {
                                session.setAccessToken(o.getToken());
                                fetchProfileAndFinish();
                            } else {
                                new AlertDialog.Builder(getContext())
                                        .setTitle(getContext().getString(R.string.oops))
                                        .setMessage(o.getMessage())
                                        .setPositiveButton(android.R.string.yes, null)
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            }
                        }
                    }));
        } else {
            // The filter-only switches are sent as "1" or "0", and the country label is sent as it
            // is. For example, a Kik switch that is on becomes "1".
            if (mode == MODE_FILTER) {
                boolean hasKik = (boolean) viewModel.getAdapter().getSetting(SETTING_ID_HAS_KIK_PREF).getValue();
                RequestBody hasKikPrefBody = createTextBody(hasKik ? "1" : "0");
                map.put(getString(R.string.param_has_kik_pref), hasKikPrefBody);
                boolean hasSnapchat = (boolean) viewModel.getAdapter().getSetting(SETTING_ID_HAS_SNAPCHAT_PREF).getValue();
                RequestBody hasSnapchatPrefBody = createTextBody(hasSnapchat ? "1" : "0");
                map.put(getString(R.string.param_has_snapchat_pref), hasSnapchatPrefBody);
                boolean hasInstagram = (boolean) viewModel.getAdapter().getSetting(SETTING_ID_HAS_INSTAGRAM_PREF).getValue();
                RequestBody hasInstagramPrefBody = createTextBody(hasInstagram ? "1" : "0");
                map.put(getString(R.string.param_has_instagram_pref), hasInstagramPrefBody);
                boolean hasAvatar = (boolean) viewModel.getAdapter().getSetting(SETTING_ID_HAS_AVATAR_PREF).getValue();
                RequestBody hasAvatarPrefBody = createTextBody(hasAvatar ? "1" : "0");
                map.put(getString(R.string.param_has_avatar_pref), hasAvatarPrefBody);
                String countryPref = (String) viewModel.getAdapter().getSetting(SETTING_ID_COUNTRY_PREF).getValue();
                RequestBody countryPrefBody = createTextBody(countryPref);
                map.put(getString(R.string.param_country_pref), countryPrefBody);
            }
            // Saves the profile or filter changes. On success the server's returned profile
            // replaces the session user, the activity finishes and a sticky coins event is posted
            // for screens that are stopped. On refusal the server's message is shown and the
            // screen stays open.
            subscriptions.add(apiService.updateProfile(body, map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressDialog.dismiss();
                            Toast.makeText(getContext(), R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            progressDialog.show();
                        }

                        @Override
                        public void onNext(Object o) {
                            handleApiResponse((ApiResponse) o);
                        }

                        private void handleApiResponse(ApiResponse o) {
                            if (o.isSuccess()) {
                                // The server's copy replaces the local user, so the session
                                // matches what was stored remotely.
                                session.setCurrentUser(o.getData());
                                getActivity().finish();
                                EventBus.getDefault().postSticky(new CoinsChangedEvent(null, ProfileSettingsFragment.class));
                            } else {
                                new AlertDialog.Builder(getContext())
                                        .setTitle(getContext().getString(R.string.oops))
                                        .setMessage(o.getMessage())
                                        .setPositiveButton(android.R.string.yes, null)
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            }
                        }
                    }));
        }

    }

    /**
     * Requires a name, then at least one of the three network usernames. The first rule that fails
     * decides the message shown in the dialog. For example, a filled name with all three usernames
     * empty gives "Enter at least one username" and returns false. Missing rows count as empty,
     * because getSettingValue falls back to "".
     */
    private boolean validateProfileInput() {
        String name = getSettingValue(SETTING_ID_NAME, "");
        String tag = getSettingValue(SETTING_ID_TAG, "");
        String kikUsername = getSettingValue(SETTING_ID_KIK_USERNAME, "");
        String snapUsername = getSettingValue(SETTING_ID_SNAP_USERNAME, "");
        String instagram = getSettingValue(SETTING_ID_INSTAGRAM_USERNAME, "");
        boolean isValid = false;
        String msg = "";
        if (!Validator.isValid(name)) {
            msg = "Enter your name";
        } else if (!Validator.isValid(kikUsername) && !Validator.isValid(snapUsername) && !Validator.isValid(instagram)) {
            msg = "Enter at least one username";
        } else isValid = true;
        if (!isValid) {
            new AlertDialog.Builder(getContext())
                    .setTitle(getContext().getString(R.string.error_alert))
                    .setMessage(msg)
                    .setPositiveButton(android.R.string.yes, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        return isValid;
    }

    /**
     * Loads the user's own profile after registration and stores it on the session. A failed
     * request only dismisses the progress dialog and leaves the screen open without a message.
     */
    private void fetchProfileAndFinish() {
        subscriptions.add(apiService.getMyProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog.show();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleApiResponse((ApiResponse) o);
                    }

                    // A refused reply shows the server's message and the screen stays. Otherwise the
                    // app restarts only after setup, and the activity closes.
                    private void handleApiResponse(ApiResponse o) {
                        if (!o.isSuccess()) {
                            new AlertDialog.Builder(getContext())
                                    .setTitle(getContext().getString(R.string.oops))
                                    .setMessage(o.getMessage())
                                    .setPositiveButton(android.R.string.yes, null)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                            return;
                        }
                        session.setCurrentUser(o.getData());
                        // A plain, non-sticky post, so only subscribers registered at this moment
                        // receive it.
                        EventBus.getDefault().post(new CoinsChangedEvent(null, ProfileSettingsFragment.class));
                        if (mode == MODE_SETUP) {
                            AppRestarter.restart(getContext());
                        }
                        getActivity().finish();
                    }
                }));
    }

    /**
     * UCrop.getOutput reads the cropped file's URI from the result. That URI replaces imageUri, so
     * submitProfile uploads the cropped file and not the raw camera file. The photo row's
     * ResourceDetail gets the new file path, and writing the same item back through updateSetting
     * redraws the row. If there is no output URI, a toast is shown and imageUri keeps its previous
     * value.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            imageUri = resultUri;
            SettingItem profileImageItem = viewModel.getAdapter().getSetting(SETTING_ID_PROFILE_IMAGE);
            ((SettingItem.ResourceDetail) profileImageItem.getValue()).setPath(FileUtils.getPathFromUri(getContext(), imageUri));
            viewModel.getAdapter().updateSetting(SETTING_ID_PROFILE_IMAGE, profileImageItem);// just for refreshing
        } else {
            Toast.makeText(getContext(), R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false below Android M, where permissions are granted at install. From M on, it
     * returns true when the permission has not been granted.
     */
    private boolean lacksPermission(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Wraps a string as a request body with the multipart/form-data media type. Every text field
     * in submitProfile is built this way.
     */
    private RequestBody createTextBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /**
     * UCrop.getError pulls the exception out of the error result. Its message is shown when there
     * is one, and a generic toast is shown otherwise.
     */
    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("handleCropError: ", String.valueOf(cropError));
            Toast.makeText(getContext(), cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    public static ProfileSettingsFragment newInstance(int mode) {
        ProfileSettingsFragment fragment = new ProfileSettingsFragment();
        // Mode is held in a field, and in the arguments for a fragment that the system recreates.
        fragment.mode = mode;
        Bundle args = new Bundle();
        // The key must match the one onCreate reads, because onCreate overwrites the field from
        // the arguments.
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the layout to the view model and sets the adapter, a vertical layout manager and
     * dividers. The list is filled only when needsReload is set. When ChangeTextFragment replaces
     * this fragment and Back is pressed, the view is created again but onCreate is not run, so the
     * edited rows in the adapter are kept instead of being reloaded from the profile. The cast
     * requires the host activity to be a BaseActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_my_profile, parent, false);
        binding.setViewModel(viewModel);
        // vertical RecyclerView
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.settingRecyclerView.setAdapter(viewModel.getAdapter());
        binding.settingRecyclerView.setLayoutManager(mLayoutManager);
        binding.settingRecyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        ((BaseActivity) getActivity()).setPermissionHandler(this);
        if (needsReload) {
            populateSettings();
            needsReload = false;
        }
        // Any mode other than edit or setup gets the filter title.
        if (mode == MODE_EDIT)
            getActivity().setTitle(getString(R.string.edit_profile));
        else if (mode == MODE_SETUP)
            getActivity().setTitle(getString(R.string.profile_setup));
        else
            getActivity().setTitle(getString(R.string.filter_settings));
        return binding.getRoot();
    }

    /**
     * Only RESULT_OK results start work. A gallery pick is cropped from its returned URI, a camera
     * shot is cropped from the file in imageUri, and a crop result is applied. Crop failures
     * arrive with UCrop.RESULT_ERROR rather than RESULT_OK, so they are checked on their own.
     * Cancelled results do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_PICTURE:
                    // A result Intent without a URI means the picked image can't be read, so the
                    // user is told and no crop starts.
                    final Uri selectedImageUri = data.getData();
                    if (selectedImageUri != null) {
                        startCrop(selectedImageUri);
                    } else {
                        Toast.makeText(getContext(), R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_CODE_TAKE_NEW_PICTURE:
                    // The camera gives back no URI, so the file prepared in launchCamera is
                    // cropped.
                    startCrop(imageUri);
                    break;
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                default:
                    break;
            }
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * Opens a dialog with a custom view and Set and Cancel buttons. A null listener makes that
     * button only close the dialog.
     */
    public void showCustomDialog(int title, View view, DialogInterface.OnClickListener onPositiveClickListener, DialogInterface.OnClickListener onNegativeClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setView(view);
        builder.setPositiveButton(R.string.set, onPositiveClickListener);
        builder.setNegativeButton(R.string.cancel, onNegativeClickListener);
        builder.show();
    }

    /**
     * Dispatches on the tapped row's id taken from the presenter's model. position is the adapter
     * position that each dialog later uses to write its choice back into that row.
     */
    @Override//click on setting item
    public void onSettingClick(final int position, final BasePresenter presenter) {
        switch (((SettingItem) presenter.getModel()).getId()) {
            case SETTING_ID_PROFILE_IMAGE:
                // Each choice is matched by looking up its label's index in this list, so the list
                // order decides which action runs. The cancel entry matches neither branch and
                // only closes the dialog.
                final List<String> selectOptions = Arrays.asList(getString(R.string.upload_from_album),
                        getString(R.string.take_new_picture), getString(R.string.cancel));
                showChoiceDialog(R.string.title_select_photo, selectOptions.toArray(new CharSequence[selectOptions.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == selectOptions.indexOf(getString(R.string.upload_from_album))) {
                            pickImageFromGallery();
                        } else if (which == selectOptions.indexOf(getString(R.string.take_new_picture))) {
                            launchCamera();
                        }
                    }
                });
                break;
            case SETTING_ID_AGE:
                // The age row holds a digit string, so it is parsed to preselect the picker within
                // 18..99.
                showNumberPickerDialog(R.string.age, 18, 99, Integer.valueOf((String) ((SettingItem) presenter.getModel()).getValue()), position);
                break;
            case SETTING_ID_GENDER:
                // The row stores the displayed label. submitProfile later turns it into the
                // server's gender code.
                final List<String> gender = Arrays.asList(getString(R.string.male), getString(R.string.female));


                showChoiceDialog(R.string.title_select_gender, gender.toArray(new CharSequence[gender.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SettingItem item = viewModel.getAdapter().getItem(position);
                        item.setValue(gender.get(which));
                        viewModel.getAdapter().notifyItemChanged(position);
                    }
                });
                break;
            case SETTING_ID_NAME:
            case SETTING_ID_TAG:
            case SETTING_ID_CAPTION:
            case SETTING_ID_KIK_USERNAME:
            case SETTING_ID_SNAP_USERNAME:
            case SETTING_ID_INSTAGRAM_USERNAME:
                // Free-text rows are edited on a separate screen, which returns the new value
                // through onReceiveSettingEvent.
                openEditFragment(position, (SettingItem) presenter.getModel());
                break;
            case SETTING_ID_TERM_OF_SERVICE: {
                // Opens the terms page in whatever app handles ACTION_VIEW for the URL.
                String url = "http://app-site.example/terms";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
            break;
            case SETTING_ID_PRIVACY_POLICY: {
                // Opens the privacy page the same way as the terms row.
                String url = "http://app-site.example/privacy";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
            break;
            case SETTING_ID_EARN_COINS:
                Intent intent = new Intent(getContext(), BuyCoinsActivity.class);
                startActivity(intent);
                break;
            case SETTING_ID_VIP_UPGRADE:
                Intent vipIntent = new Intent(getContext(), VipUpgradeActivity.class);
                startActivity(vipIntent);
                break;
            case SETTING_ID_MIN_AGE_PREF:
                // The two age-preference pickers keep the minimum below the maximum. For example,
                // with a maximum of 30, the minimum can range from 18 to 29, and with a minimum of
                // 25, the maximum can range from 26 to 99.
                showNumberPickerDialog(R.string.from_age, 18, Integer.parseInt(getSettingValue(SETTING_ID_MAX_AGE_PREF, "99")) - 1, Integer.valueOf((String) ((SettingItem) presenter.getModel()).getValue()), position);
                break;
            case SETTING_ID_MAX_AGE_PREF:
                showNumberPickerDialog(R.string.to_age, Integer.parseInt(getSettingValue(SETTING_ID_MIN_AGE_PREF, "18")) + 1, 99, Integer.valueOf((String) ((SettingItem) presenter.getModel()).getValue()), position);
                break;
            case SETTING_ID_SHOW_GENDER_PREF:
                // The third option stands for both genders, and both submitProfile and
                // saveProfileSetup map it to guy_n_girl.
                final List<String> genderPrefOptions = Arrays.asList(getString(R.string.male), getString(R.string.female), getString(R.string.male_n_female));

                showChoiceDialog(R.string.title_select_gender, genderPrefOptions.toArray(new CharSequence[genderPrefOptions.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SettingItem item = viewModel.getAdapter().getItem(position);
                        item.setValue(genderPrefOptions.get(which));
                        viewModel.getAdapter().notifyItemChanged(position);
                    }
                });
                break;
            // Shares a plain-text message with the app's store page link, built from the package
            // name and added on a new line, through a chooser.
            case SETTING_ID_SHARE_US: {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Find Friends for Snapchat, Kik & Instagram");
                String mShareMessage = getString(R.string.share_content);
                String mShareUrl = "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                mShareMessage += "\n" + mShareUrl;

                sendIntent.putExtra(Intent.EXTRA_TEXT, mShareMessage);
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            }
            case SETTING_ID_RATE_APP:
                openPlayStoreRating();
                break;
            case SETTING_ID_SUPPORT: {
                Intent supportIntent = new Intent(Intent.ACTION_SEND);
                // Sends to two support addresses, with the app's label followed by " Support" as
                // the subject.
                supportIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-site.example", "help@app-site.example"});
                supportIntent.putExtra(Intent.EXTRA_SUBJECT, getAppName() + " Support");
                supportIntent.putExtra(Intent.EXTRA_TEXT, "");

                supportIntent.setType("message/rfc822");  // setting ("message/rfc822") will make sure that only email clients will respond to this intent, no other apps.
                startActivity(Intent.createChooser(supportIntent, "Support"));
                break;
            }
            case SETTING_ID_LOG_OUT:
                showLogOutDialog();
                break;
            case SETTING_ID_DELETE_ACCOUNT:
                showDeleteAccountDialog();
                break;
            case SETTING_ID_COUNTRY_PREF:
                // Reads countries.json from assets as a JSON array of strings and puts "Global" at
                // index 0, so it is the first choice. The chosen label is stored in the row. For
                // example, with an asset of two countries the dialog lists three entries, and
                // which 0 stores "Global". If parsing fails, only the stack trace is printed and
                // no dialog opens.
                final String jsonFileString = NetworkUtils.readAssetFile(getContext(), "countries.json");
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(jsonFileString);
                    final List<String> countries = new ArrayList<>();
                    for (int index = 0; index < jsonArray.length(); index++) {
                        String country = jsonArray.getString(index);
                        countries.add(country);
                    }
                    countries.add(0, "Global");
                    showChoiceDialog(R.string.title_select_country, countries.toArray(new CharSequence[countries.size()]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SettingItem item = viewModel.getAdapter().getItem(position);
                            item.setValue(countries.get(which));
                            viewModel.getAdapter().notifyItemChanged(position);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Opens a list dialog. Tapping an entry calls listener with its index, and the dialog then
     * closes.
     */
    public void showChoiceDialog(int title, CharSequence[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title).setItems(items, listener);
        builder.create().show();
    }

    /**
     * Enables the options menu so the submit item appears. needsReload makes the next onCreateView
     * fill the list. The mode comes from the arguments set by newInstance, so the fragment must be
     * created through it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        needsReload = true;
        mode = getArguments().getInt("mode");
        // The camera's file, when the fragment was recreated while the camera was open.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("image_uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera file across recreation, because the camera result arrives after the
        // fragment may have been rebuilt.
        outState.putParcelable("image_uri", imageUri);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.register_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * A logged-in user, or setup mode, sends the changes to the server. Otherwise the preferences
     * are only saved locally. For example, filter mode opened while logged out goes to
     * saveProfileSetup. The superclass result is returned, so this method does not report the item
     * as consumed itself.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.submit:
                if (session.isLoggedIn() || mode == MODE_SETUP)
                    submitProfile();
                else
                    saveProfileSetup();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Tries the market: scheme first. If no installed app handles it, startActivity throws
     * ActivityNotFoundException and the web listing is opened instead.
     */
    public void openPlayStoreRating() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
    }

    /**
     * Clears the adapter and rebuilds the rows in a fixed order. First the profile and network
     * rows (edit and setup), then the age and gender preferences (every mode), then the switches
     * and country (filter), and finally the account and info rows (edit). A single
     * notifyDataSetChanged at the end redraws the list. Nothing is built when profileHolder is
     * null.
     */
    public void populateSettings() {
        if (profileHolder != null) {
            viewModel.getAdapter().setClickListener(ProfileSettingsFragment.this);

            UserProfile profile = profileHolder.getCurrentUser();
            viewModel.getAdapter().clear();
            //profile related
            if (mode == MODE_EDIT || mode == MODE_SETUP) {
                viewModel.getAdapter().addItem(new SettingItem(SECTION_CELL, getString(R.string.basic_profile_info)));
                // The photo row holds a ResourceDetail with the gender flag and the stored photo
                // path. handleCropResult later replaces that path.
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_PROFILE_IMAGE, getString(R.string.photo), new SettingItem.ResourceDetail(profile.isGuy(), profile.getPhoto())));
                // Ages are stored as strings, so the number pickers and getSettingValue parse them
                // back.
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_AGE, getString(R.string.age), String.valueOf(profile.getAge())));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_NAME, getString(R.string.name), profile.getName()));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_TAG, getString(R.string.tags_interests), profile.getTags()));
                // Gender is stored as the localized label, which submitProfile compares against
                // the male label.
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_GENDER, getString(R.string.gender), profile.localizeSex(profile.getSex(), getContext())));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_CAPTION, getString(R.string.description), profile.getCaption()));

                viewModel.getAdapter().addItem(new SettingItem(SECTION_CELL, getString(R.string.network_profiles), null));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_KIK_USERNAME, getString(R.string.kik_username), profile.getKik()));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_SNAP_USERNAME, getString(R.string.snap_username), profile.getSnapchat()));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_INSTAGRAM_USERNAME, getString(R.string.instagram_name), profile.getInstagram()));
            }
            // search result preferences, shown in every mode
            viewModel.getAdapter().addItem(new SettingItem(SECTION_CELL, getString(R.string.show_me), null));
            // The preference values come from the profile, and saveProfileSetup or submitProfile
            // read them back by id.
            viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_MIN_AGE_PREF, getString(R.string.from_age), String.valueOf(profile.getMinAgePref())));
            viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_MAX_AGE_PREF, getString(R.string.to_age), String.valueOf(profile.getMaxAgePref())));

            viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_SHOW_GENDER_PREF, getString(R.string.gender), profile.localizeSex(profile.getSexPref(), getContext())));
            //options below, switch
            if (mode == MODE_FILTER) {
                viewModel.getAdapter().addItem(new SettingItem(SECTION_CELL, getString(R.string.who_has), null));
                // The switch rows hold Boolean values, which saveProfileSetup and submitProfile
                // cast back to boolean.
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_HAS_KIK_PREF, getString(R.string.kik), profile.isHasKikPref()));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_HAS_SNAPCHAT_PREF, getString(R.string.snapchat), profile.isHasSnapchatPref()));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_HAS_INSTAGRAM_PREF, getString(R.string.instagram), profile.getHasInstagramPref()));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_HAS_AVATAR_PREF, getString(R.string.has_photo), profile.isHasAvatarPref()));
                viewModel.getAdapter().addItem(new SettingItem(SECTION_CELL, getString(R.string.from), null));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_COUNTRY_PREF, getString(R.string.country), profile.getCountryPref()));
            }
            if (mode == MODE_EDIT) {
                viewModel.getAdapter().addItem(new SettingItem(SECTION_CELL, getString(R.string.account)));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_LOG_OUT, getString(R.string.log_out)));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_DELETE_ACCOUNT, getString(R.string.delete_account)));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_EARN_COINS, getString(R.string.earn_coins)));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_VIP_UPGRADE, getString(R.string.vip_upgrade)));
                viewModel.getAdapter().addItem(new SettingItem(SECTION_CELL, getString(R.string.more)));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_TERM_OF_SERVICE, getString(R.string.term_of_service)));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_PRIVACY_POLICY, getString(R.string.privacy_policy)));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_SHARE_US, getString(R.string.share_us)));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_RATE_APP, getString(R.string.rate_us_setting)));
                viewModel.getAdapter().addItem(new SettingItem(SETTING_ID_SUPPORT, getString(R.string.support)));
            }

            viewModel.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Receives permission answers through the activity's handler. The gallery needs only the
     * first, and only, requested permission to be granted. Unknown codes are passed to the
     * superclass.
     */
    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_LOAD_CAMERA:
                // launchCamera asks again while any of the three is missing, so it runs only once
                // all three are granted.
                if (grantResults.length > 0 && allGranted(grantResults))
                    launchCamera();
                break;
            case PERMISSION_LOAD_GALLERY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    pickImageFromGallery();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(ProfileSettingsFragment.this);
    }

    /**
     * labelRes is 0 when the application label is not a string resource. In that case the raw
     * nonLocalizedLabel is used, and otherwise the resource is resolved.
     */
    public String getAppName() {
        ApplicationInfo applicationInfo = getContext().getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : getContext().getString(stringId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events posted while this
        // fragment is stopped, such as while ChangeTextFragment covers it, are missed unless they
        // are sticky. Sticky events are delivered here on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Applies a text edit sent by ChangeTextFragment. The data is a SettingChange holding a row id
     * and its new value. The sticky event is removed once applied, so it is not applied again the
     * next time this subscriber registers. Events aimed at other targets are ignored and left in
     * place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveSettingEvent(AppEvent event) {
        if (event != null) {
            if (event.getTarget().equals(ChangeTextFragment.class)) {
                SettingChange data = (SettingChange) event.getData();
                viewModel.getAdapter().updateSetting(data.getId(), data.getValue());
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }
}
