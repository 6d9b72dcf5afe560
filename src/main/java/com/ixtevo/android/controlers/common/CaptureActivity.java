/*
 * Obtains an image for a caller, from the gallery when the ImageSource extra is 1 or from the
 * camera when it is 2, then hands its path to ImageFilterActivity.launch. When a result comes back
 * under request code 1980, it compresses the image off the main thread and returns the resulting
 * paths or a Message extra. Write-storage permission is checked before the camera launch (request
 * 1026) and again after a picture arrives (request 1501); pendingRequestCode, pendingData and
 * imageFile carry the picture across those asynchronous steps. Request codes 1275 and 1463 mark
 * camera and gallery results throughout, and resultIntent gathers the outcome extras that
 * ProcessImageAsyncTask sets as the result.
 */
package com.ixtevo.android.controlers.common;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseActivity;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;

import java.io.File;
import java.util.UUID;

public class CaptureActivity extends BaseActivity {
    public static final String TAG = CaptureActivity.class.getSimpleName();
    /**
     * Boolean extra key; when true, launchCamera adds front-camera hints to the capture intent.
     */
    public static final String USE_FRONT_CAMERA_EXTRA = CaptureActivity.TAG + "use_font_camera";
    // region members
    public PermissionManagerActivity permissionManager;
    /**
     * Result Intent and request code of the camera or gallery step, kept until the permission
     * prompt or the filter step completes.
     */
    public Intent pendingData;
    public int pendingRequestCode;
    /**
     * Camera output target; replaced by the edited file when the filter step returns one that
     * exists.
     */
    public File imageFile = null;
    public ProgressDialog progressDialog;
    /**
     * Collects the Data, ThumbData, SmallThumbData or Message extras; created once in onCreate.
     */
    public Intent resultIntent;
    /**
     * Read from the ProfileImage extra; selects thumbnail-only compression over the three-size
     * compression.
     */
    public boolean isProfileImage;

    public final void applyLocale() {
        // Reads the saved locale, defaulting to "en", and reapplies it to the base context when it
        // is not blank; several finish paths call this first.
        String locale = BaseFragmentDagger_MembersInjector.getSavedLocale(getBaseContext(), "en");
        if (!UtilCommon.isNullOrBlank(locale)) {
            BaseFragmentDagger_MembersInjector.setAppLocale(getBaseContext(), locale);
        }
    }

    public final void launchCamera() {
        // Without write access, asks for it under 1026; onRequestPermissionsResult calls
        // launchCamera again once it is granted.
        if (!PermissionManagerActivity.hasPermission(permissionManager.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionManager.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.perm_for_write_access), 1026);

        } else {
            // A random UUID names the JPEG, so each capture gets a new file in the public pictures
            // directory.
            File imageDir = AppFileManager.getInstance(this).getPublicPicturesDir();
            File tempImage = null;
            if (imageDir != null) {
                tempImage = new File(imageDir, UUID.randomUUID().toString() + ".jpg");
            }
            imageFile = tempImage;
            imageFile = tempImage;
            // No pictures directory means no target file, so the activity ends without setting a
            // result.
            if (imageFile == null) {
                BaseFragmentDagger_MembersInjector.logWarn(TAG, "Can not create Image file");
                finish();
                return;
            }
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Several camera-facing hints are added; they only have an effect in camera apps that
            // read them.
            if (getIntent().getBooleanExtra(USE_FRONT_CAMERA_EXTRA, false)) {
                intentCamera.putExtra("android.intent.extras.CAMERA_FACING", 1);
                intentCamera.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                intentCamera.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            }
            // When no app can handle the capture intent, the caller gets RESULT_CANCELED.
            if (intentCamera.resolveActivity(getPackageManager()) != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                } else {
                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.ixtevo.android.provider", imageFile));
                }
                // Intent.FLAG_GRANT_WRITE_URI_PERMISSION lets the camera app write to the provider
                // URI.
                intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The camera result comes back in onActivityResult under 1275.
                startActivityForResult(intentCamera, 1275);
            } else {
                setResult(RESULT_CANCELED);
                applyLocale();
                finish();
            }
        }
    }

    /**
     * Profile images go through compressThumbnail and the rest through compressToThreeSizes; a
     * null path array becomes a Message extra rather than an exception.
     */
    public final void processImageFile(File file) {
        String[] paths;
        if (isProfileImage) {
            paths = ImageUtils.compressThumbnail(this, file);
            if (paths != null)
                putImageExtras(paths);
            else
                resultIntent.putExtra("Message", "Could not Process images");
        } else {
            paths = ImageUtils.compressToThreeSizes(this, file);
            if (paths != null)
                putImageExtras(paths);
            else
                resultIntent.putExtra("Message", "Could not Process images");
        }
    }

    /**
     * Expects at least three paths, mapped in order to Data, ThumbData and SmallThumbData; a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    public final void putImageExtras(String[] paths) {
        resultIntent.putExtra("Data", paths[0]);
        resultIntent.putExtra("ThumbData", paths[1]);
        resultIntent.putExtra("SmallThumbData", paths[2]);
    }


    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent data
    ) {
        // Any result other than OK cancels and finishes, whatever the request.
        if (resultCode == RESULT_OK) {
            // 1980 is treated as the edited-image result, and its data must be non-null; an
            // EditedImagePath that points to an existing file replaces the original picture.
            if (requestCode == 1980) {
                String editedImagePath = data.getStringExtra("EditedImagePath");
                File editedImageFile = null;
                if (!UtilCommon.isNullOrBlank(editedImagePath)) {
                    editedImageFile = new File(editedImagePath);
                }
                // pendingRequestCode, stashed when the picture first arrived, tells whether the
                // edited image came from the camera or the gallery.
                switch (pendingRequestCode) {
                    case 1275:
                        if (editedImageFile != null && editedImageFile.exists()) {
                            // The camera flow reads imageFile, so the edited file is swapped in
                            // there.
                            imageFile = editedImageFile;
                        }
                        new ProcessImageAsyncTask(pendingRequestCode, pendingData).execute();
                        break;
                    case 1463:
                        if (editedImageFile != null && editedImageFile.exists()) {
                            // The gallery flow reads the URI from pendingData, so a file URI of
                            // the edited image replaces it; the background task then uses that
                            // URI's path.
                            Uri newUri = Uri.fromFile(editedImageFile);
                            pendingData.setData(newUri);
                        }
                        new ProcessImageAsyncTask(pendingRequestCode, pendingData).execute();
                        break;
                }
            } else if (!PermissionManagerActivity.hasPermission(permissionManager.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                pendingRequestCode = requestCode;
                pendingData = data;
                permissionManager.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.perm_for_write_access), 1501);

            } else {
                // Stashed even when permission is held, so that the 1980 branch can later tell
                // camera from gallery.
                pendingRequestCode = requestCode;
                pendingData = data;

                String imagePath = null;
                switch (requestCode) {
                    case 1275:
                        // Camera output is used only if the camera app actually wrote the file.
                        if (imageFile.exists()) {
                            imagePath = imageFile.getPath();
                        }
                        break;
                    case 1463:
                        // Gallery URIs are resolved to a filesystem path; an unresolvable path or
                        // a missing file leaves imagePath null.
                        Uri mImageCaptureUri = data.getData();
                        String realPath = UtilCommon.getPathFromUri(this, mImageCaptureUri);
                        if (!UtilCommon.isNullOrBlank(realPath)) {
                            File pickedFile = new File(realPath);
                            if (pickedFile.exists()) {
                                imagePath = pickedFile.getPath();
                            }
                        }
                        break;
                }

                // The caller's RequestNecessaryCrop extra is passed through to the filter step;
                // with no usable path the flow cancels.
                if (imagePath != null)
                    ImageFilterActivity.launch(CaptureActivity.this, imagePath, getIntent().getBooleanExtra("RequestNecessaryCrop", false), false);
                else {
                    setResult(RESULT_CANCELED);
                    applyLocale();
                    finish();
                }
            }
        } else {
            setResult(RESULT_CANCELED);
            applyLocale();
            finish();
        }
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        // Its activity field is what every hasPermission check here runs against.
        permissionManager = new PermissionManagerActivity(this);
        // A non-cancelable, indeterminate dialog that ProcessImageAsyncTask shows while
        // compressing.
        progressDialog = new ProgressDialog(CaptureActivity.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(getString(R.string.str_loading));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        resultIntent = new Intent();
        isProfileImage = getIntent().getBooleanExtra("ProfileImage", false);
        // ImageSource 1 picks from the gallery and 2 uses the camera; any other value starts
        // neither.
        switch (getIntent().getIntExtra("ImageSource", 0)) {
            case 1:
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (photoPickerIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(photoPickerIntent, 1463);
                } else {
                    // With no gallery app, the caller gets RESULT_OK with only a Message extra, so
                    // it tells this case apart by that extra.
                    Intent data = new Intent();
                    data.putExtra("Message", getString(R.string.str_no_gallery_activity_found));
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                break;
            case 2:
                launchCamera();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog before destruction avoids a leaked-window error if the activity
        // ends while it is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        String imagePath;
        switch (requestCode) {
            case 1026:
                // An interrupted request yields empty grantResults, which is handled here the same
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    // A denial shows why the permission is needed and finishes without setting a
                    // result.
                    Toast.makeText(this, R.string.perm_explain_image_process, Toast.LENGTH_LONG).show();
                    finish();
                    break;
                }
                break;
            case 1501:
                // Repeats the path lookup from onActivityResult using the stashed
                // pendingRequestCode and pendingData, then goes on to the filter step or cancels.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imagePath = null;
                    switch (pendingRequestCode) {
                        case 1275:
                            if (imageFile.exists()) {
                                imagePath = imageFile.getPath();
                            }
                            break;
                        case 1463:
                            Uri mImageCaptureUri = pendingData.getData();
                            String realPath = UtilCommon.getPathFromUri(this, mImageCaptureUri);
                            if (!UtilCommon.isNullOrBlank(realPath)) {
                                File pickedFile = new File(realPath);
                                if (pickedFile.exists()) {
                                    imagePath = pickedFile.getPath();
                                }
                            }
                            break;
                    }

                    if (imagePath != null)
                        ImageFilterActivity.launch(CaptureActivity.this, imagePath, getIntent().getBooleanExtra("RequestNecessaryCrop", false), false);
                    else {
                        setResult(RESULT_CANCELED);
                        applyLocale();
                        finish();
                    }

                } else {
                    Toast.makeText(this, R.string.perm_explain_image_process, Toast.LENGTH_LONG).show();
                    finish();
                    break;
                }
                break;
        }
    }

    /**
     * Inner task that shares the activity's imageFile, resultIntent and progressDialog;
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
     * thread.
     */
    public class ProcessImageAsyncTask extends AsyncTask<Void, Integer, Void> {
        public int requestCode;
        public Intent data;

        public ProcessImageAsyncTask(
                int requestCode,
                @Nullable Intent data
        ) {
            this.requestCode = requestCode;
            this.data = data;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown before compression starts and dismissed in onPostExecute.
            progressDialog.show();
        }

        @Override
        public Void doInBackground(
                Void... unused
        ) {
            switch (requestCode) {
                case 1275:
                    if (imageFile.exists()) {
                        Uri contentUri;
                        contentUri = Uri.fromFile(imageFile);

                        // Asks the media scanner to index the captured file before it is
                        // compressed.
                        Intent hackyIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        hackyIntent.setData(contentUri);
                        sendBroadcast(hackyIntent);
                        processImageFile(imageFile);
                    } else
                        resultIntent.putExtra("Message", "No image found.");
                    break;

                case 1463:
                    File fileToCopy = null;
                    // The URI's path component is taken as a file path, which fits a file URI set
                    // from the edited image; a URI whose path is not an existing file yields "No
                    // image found."
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        fileToCopy = new File(selectedImage.getPath());
                    }
                    if (fileToCopy != null && fileToCopy.exists()) {
                        processImageFile(fileToCopy);
                    } else
                        resultIntent.putExtra("Message", "No image found.");
                    break;
            }
            // RESULT_OK is set even when only a Message extra was added, so success shows in the
            // path extras rather than the result code.
            setResult(RESULT_OK, resultIntent);
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Back on the main thread, the locale is reapplied and the dialog dismissed before the
            // activity finishes.
            applyLocale();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            finish();
        }
    }
}
