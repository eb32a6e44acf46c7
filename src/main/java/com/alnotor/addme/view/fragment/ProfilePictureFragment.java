/*
 * Lets the user set a profile photo during sign-up, from the gallery or the camera, then crops it
 * with uCrop and stores the crop's file path on the session's current user. Gallery and camera
 * results both arrive in onActivityResult, which passes the image to cropImage; the crop's result
 * returns there too, and handleCropResult saves the path and opens ProfileSettingsFragment. The
 * fragment registers itself with the BaseActivity as permission handler, and onPermissionsResult
 * retries the pick or capture once access is granted. photoUri links takePhoto to the camera
 * result and is kept across recreation.
 */
package com.alnotor.addme.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import android.databinding.DataBindingUtil;
import com.alnotor.addme.binding.FragmentProfilePictureBinding;
import com.alnotor.addme.common.util.FileUtils;
import com.alnotor.addme.common.util.ImageFileUtils;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.view.activity.BaseActivity;
import com.alnotor.addme.view.decoration.ImageSourceListener;
import com.alnotor.addme.viewmodel.ProfilePicturePresenter;
import com.signatic.sfriends.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class ProfilePictureFragment extends BaseFragment implements ImageSourceListener {

    @Inject ProfilePicturePresenter presenter;

    private FragmentProfilePictureBinding binding;

    /**
     * The camera's output file while the camera is open, then the cropped file after a successful
     * crop.
     */
    private Uri photoUri;

    public static ProfilePictureFragment newInstance() {
        ProfilePictureFragment fragment = new ProfilePictureFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_picture, container, false);
        binding.setViewModel(presenter);

        binding.uploadFromAlbumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });

        binding.takeNewPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });

        binding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNextScreen();
            }
        });

        ((BaseActivity) getActivity()).setPermissionHandler(this);

        getActivity().setTitle(getString(R.string.profile_picture));

        return binding.getRoot();
    }

    /**
     * Reached both after a successful crop and from the skip button, so a photo is not required to
     * move on.
     */
    private void openNextScreen() {
        replaceFragment(ProfileSettingsFragment.newInstance(ProfileSettingsFragment.MODE_SETUP), ProfileSettingsFragment.class.getName());
    }

    /**
     * Request codes: 102 is the gallery pick, 101 the camera capture, and UCrop.REQUEST_CROP the
     * code uCrop uses for its crop screen. Each must match the code used when the activity was started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // A cancelled pick, capture or crop returns neither RESULT_OK nor UCrop.RESULT_ERROR, so
        // nothing happens.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                // The gallery returns the chosen image's content URI as the intent data; without
                // it there is nothing to crop.
                Uri selectedImageUri = result.getData();
                if (selectedImageUri != null) {
                    cropImage(selectedImageUri);
                } else {
                    Toast.makeText(getContext(), R.string.toast_cannot_retrieve_selected_image,
                            Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 101) {
                // The camera wrote into the file prepared in takePhoto, so photoUri, not the
                // result intent, names the image.
                cropImage(photoUri);
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(result);
            }
        }
        // uCrop reports a failed crop with its own result code
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(result);
        }
    }

    private void pickImage() {
        // Below Jelly Bean no storage check is made and the chooser opens at once; otherwise a
        // missing grant sends request 202, and onPermissionsResult calls pickImage again once it
        // is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat
                .checkSelfPermission(getContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{ Manifest.permission
                            .READ_EXTERNAL_STORAGE },
                    202);
        } else {
            // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for any image type that can be opened
            // as a stream, offered through a chooser.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent
                            .createChooser(intent, getString(R.string.label_select_picture)),
                    102);
        }
    }

    private void takePhoto() {
        // The camera starts only when all three permissions are held.
        if (!lacksPermission(Manifest.permission.CAMERA) &&
                !lacksPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                && !lacksPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            try {
                // photoUri is set before the camera starts so the 101 result can find the file;
                // the same file goes into EXTRA_OUTPUT so the camera writes the full image there.
                File file = ImageFileUtils.createImageFile();
                photoUri = Uri.fromFile(file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent, 101);
            } catch (IOException e) {
                // If the file cannot be created the camera is not started and photoUri keeps its
                // earlier value.
                Toast.makeText(getContext(), R.string.toast_unexpected_error, Toast
                        .LENGTH_LONG).show();
                Log.e("Exception", "Couldn't create temp image file", e);
            }
        } else {
            // All three are requested together as request 201, even when only one is missing.
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    201);
        }
    }

    private boolean lacksPermission(String permission) {
        // True only on Android M and later when the permission is not granted; before M
        // permissions are not granted at run time, so this returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat
                .checkSelfPermission(getContext(),
                        permission) != PackageManager.PERMISSION_GRANTED;
    }

    private void cropImage(Uri sourceUri) {
        // Each crop writes to a new cache file named user_<millis>_photo.jpg from the current
        // time; Locale.US keeps the digits in ASCII.
        String fileName = String.format(Locale.US, "user_%d_photo.jpg",
                new Date().getTime());
        File file = new File(getContext().getCacheDir(), fileName);
        // Any file already at that path is removed so the crop output starts from nothing.
        if (file.exists()) {
            file.delete();
        }
        Uri uri = Uri.fromFile(file);
        UCrop uCrop = UCrop.of(sourceUri, uri);
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ResourcesCompat.getColor(getResources(), R.color
                .colorPrimary, getContext().getTheme()));
        options.setStatusBarColor(ResourcesCompat.getColor(getResources(),
                R.color.colorPrimaryDark, getContext().getTheme()));
        // Zero rows and columns hide the grid lines inside the crop frame.
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setActiveWidgetColor(ResourcesCompat.getColor(getResources(),
                R.color.colorAccent, getContext().getTheme()));
        // The crop frame is fixed at 10:16, portrait, and the output is scaled down to fit within
        // 480 wide by 800 high.
        uCrop.withAspectRatio(10, 16);
        uCrop.withMaxResultSize(480, 800);
        uCrop.withOptions(options);
        // Starting from the fragment sends the result to this fragment's onActivityResult under
        // UCrop.REQUEST_CROP.
        uCrop.start(getContext(), this);
    }

    private void handleCropResult(Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            photoUri = resultUri;
            // The file path resolved by FileUtils is set on the session's current user and written
            // back through setCurrentUser before moving on.
            UserProfile profile =session.getCurrentUser();
            profile.setPhoto(FileUtils.getPathFromUri(getContext(), photoUri));
            session.setCurrentUser(profile);
            openNextScreen();
        } else {
            Toast.makeText(getContext(), R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show
                    ();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera's file, when the fragment was recreated while the camera was open.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photo_uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate; without it a camera result after recreation would pass a null URI
        // to cropImage.
        outState.putParcelable("photo_uri", photoUri);
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions,
                        int[] grantResults) {
        // 201 and 202 are the codes sent by takePhoto and pickImage; any other code goes to the
        // framework's handler.
        switch (requestCode) {
            case 201:
                // takePhoto asks again while any of the three is missing, so it runs only once
                // all three are granted.
                if (grantResults.length > 0 && allGranted(grantResults)) {
                    takePhoto();
                }
                break;
            case 202:
                // Request 202 asks for one permission only, so its single result decides.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void handleCropError(Intent result) {
        // UCrop.getError reads the Throwable uCrop put in the result; its message is shown in a
        // toast, or a generic error when there is none.
        Throwable cropError = UCrop.getError
                (result);
        if (cropError != null) {
            Log.e("handleCropError: ", String.valueOf(cropError));
            Toast.makeText(getContext(), cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

}
