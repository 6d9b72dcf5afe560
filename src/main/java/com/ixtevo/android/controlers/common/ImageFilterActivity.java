/*
 * Lets the user crop an image and apply one of a fixed set of color filters, then returns the
 * result to the calling activity. Once write-storage permission is held, a background task makes
 * two compressed working copies of the requested file. It decodes them into a full bitmap and a
 * thumbnail bitmap and renders one preview per filter from the thumbnail. The crop button, filter
 * panel, reset button and save button then share three bitmaps: the unfiltered original, the
 * cropped base and the edit on screen. Saving writes the edit to a file and, when processImage is
 * set, compresses it to three sizes in the background before setting the result. Each branch of
 * saveAndFinish that sets a result also deletes the two working copies.
 */
package com.ixtevo.android.controlers.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.imagefilter.FilterThumbAdapter;
import com.ixtevo.android.utilities.imagefilter.FilterThumbCallback;
import com.ixtevo.android.utilities.imagefilter.FilterThumbItem;
import com.ixtevo.android.utilities.imagefilter.ThumbnailsManager;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.managers.ExifManager;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageFilterActivity extends SupportActivity implements FilterThumbCallback {
    public static final String TAG = ImageFilterActivity.class.getSimpleName();
    /**
     * Request code for the write-storage permission; onRequestPermissionsResult matches on it to
     * start the loading task.
     */
    private static final int REQUEST_CODE_SAVE_STORAGE = 3480;
    public PermissionManagerActivity permissionManager;
    public ProgressBar progressBar;
    public View editorView;
    public ProgressBar imageProgressBar;
    public RecyclerView thumbnailsView;
    public ImageView placeholderView;
    /**
     * Starts from the intent extra. onCreate clears it when the image's first two reported
     * dimensions are equal, and reset uses it to decide whether to reopen the cropper.
     */
    public boolean needsCrop;
    public CropImageView cropperView;
    /**
     * Full-size bitmap decoded from imagePath. It is the filter base until a crop sets
     * croppedBitmap, and onItemClick only ever filters a copy of it.
     */
    public Bitmap originalBitmap;
    /**
     * Decoded from thumbnailPath and shared by every filter item until each one makes its own
     * copy.
     */
    public Bitmap thumbnailBitmap;
    /**
     * When false, saveAndFinish returns the edited path at once. When true, it either compresses
     * the edit in the background or, with its flag false, cancels. The back dialog sets it to
     * true, so confirming there always cancels.
     */
    public boolean processImage = false;
    public AppCompatImageButton resetButton;
    public AppCompatImageView effectIconView;
    public AppCompatTextView effectButtonText;
    public LinearLayout effectButtonLayout;
    public AppCompatTextView cropButtonText;
    public LinearLayout cropButtonLayout;
    /**
     * Bitmap currently on screen, either the last filter result or the last crop; null means
     * nothing has been edited since launch or reset.
     */
    public Bitmap editedBitmap;
    /**
     * The caller's source file, only read here; imagePath and thumbnailPath are the working copies
     * derived from it and are deleted when a result is set.
     */
    public String requestImagePath;
    public FilterThumbAdapter thumbAdapter;
    public List<FilterThumbItem> filterThumbItems;
    public ImageView saveButton;
    /**
     * Unfiltered crop that later filters start from; null until the first crop and again after
     * reset.
     */
    public Bitmap croppedBitmap;
    public String thumbnailPath;
    public String imagePath;
    /**
     * Filled by the save task with three paths that are read by index 0, 1 and 2. It stays null
     * when the edited file is blank or missing, which skips setting a result.
     */
    public String[] savedPaths = null;
    /**
     * onDestroy cancels each of these three tasks that is not already cancelled.
     */
    public AsyncTask<Void, Void, Void> loadTask;
    public AsyncTask<Void, Void, Void> filterTask;
    public AsyncTask<Void, Void, Void> saveTask;

    /**
     * Static helper that takes the activity explicitly. It swaps the placeholder for the cropper
     * and hides the reset button. It loads the cropper from the working copy on disk rather than
     * from any edited bitmap, so earlier edits are not shown in it.
     */
    public static void showCropView(ImageFilterActivity context) {
        context.placeholderView.setVisibility(View.GONE);
        context.animateResetButton(View.GONE, 0f);
        context.cropperView.setVisibility(View.VISIBLE);
        context.cropperView.setImageUriAsync(Uri.fromFile(new File(context.imagePath)));
        context.cropButtonText.setText(context.getString(R.string.done));
    }

    /**
     * Starts the editor for a result with request code 1980. The three extra keys must match the
     * ones onCreate reads. The result carries EditedImagePath and, when the image is processed,
     * Data, ThumbData and SmallThumbData.
     */
    public static void launch(Activity context, String imagePath, boolean needsCrop, boolean processImage) {
        Intent add_photo = new Intent(context, ImageFilterActivity.class);
        add_photo.putExtra("RequestImagePath", imagePath);
        add_photo.putExtra("RequestNecessaryCrop", needsCrop);
        add_photo.putExtra("RequestProcessImage", processImage);
        context.startActivityForResult(add_photo, 1980);
    }

    /**
     * Sets visibility first, then animates both scales to v. Callers pair GONE with 0 and VISIBLE
     * with 1, so a hidden button is left at scale 0 and grows from 0 to 1 when shown again.
     */
    public final void animateResetButton(int search, float v) {
        resetButton.setVisibility(search);
        resetButton.animate().scaleY(v).scaleX(v).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    /**
     * Chooses among three outcomes. Without processImage, the given path is returned with
     * RESULT_OK immediately. With processImage and activity true, the file is first compressed to
     * three sizes off the main thread. With processImage and activity false, RESULT_CANCELED is
     * set. For example, the back dialog sets processImage and passes false, which reaches the
     * cancel branch.
     */
    @SuppressLint("StaticFieldLeak")
    public final void saveAndFinish(final String editedPath, boolean activity) {
        if (!processImage) {
            // The launching intent is reused as the result data, so the request extras travel back
            // alongside the new ones.
            Intent data = getIntent();
            data.putExtra("EditedImagePath", editedPath);
            setResult(RESULT_OK, data);
            // Only the working copies are removed; editedPath is either a file written by the save
            // button or the caller's own path, and neither is deleted here.
            AppFileManager.getInstance(this).deleteFile(imagePath);
            AppFileManager.getInstance(this).deleteFile(thumbnailPath);
            finish();
        } else if (activity) {
            saveTask = new AsyncTask<Void, Void, Void>() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    // Hides the editor behind the progress bar, so no further edits can start
                    // while compressing.
                    progressBar.setVisibility(View.VISIBLE);
                    editorView.setVisibility(View.GONE);
                }

                @Override
                public Void doInBackground(Void... params) {
                    // A blank or missing file leaves savedPaths null.
                    if (!UtilCommon.isNullOrBlank(editedPath) && new File(editedPath).exists()) {
                        savedPaths = ImageUtils.compressToThreeSizes(ImageFilterActivity.this, new File(editedPath));
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    // Without saved paths, finish still runs but no result is set.
                    if (savedPaths != null) {
                        Intent data = getIntent();
                        data.putExtra("EditedImagePath", editedPath);
                        data.putExtra("Data", savedPaths[0]);
                        data.putExtra("ThumbData", savedPaths[1]);
                        data.putExtra("SmallThumbData", savedPaths[2]);
                        setResult(RESULT_OK, data);
                        AppFileManager.getInstance(ImageFilterActivity.this).deleteFile(imagePath);
                        AppFileManager.getInstance(ImageFilterActivity.this).deleteFile(thumbnailPath);
                    }
                    finish();
                }
            }.execute();
        } else {
            // Cancelling sends no path back to the caller and still clears the working copies.
            setResult(RESULT_CANCELED);
            AppFileManager.getInstance(this).deleteFile(imagePath);
            AppFileManager.getInstance(this).deleteFile(thumbnailPath);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly. It asks for confirmation, and only the positive button
        // ends the editor, with RESULT_CANCELED through saveAndFinish.
        final CustomConfirmDialog confirmDialog = new CustomConfirmDialog();
        final CustomBaseDialogNew.ButtonListener buttonListener = new CustomBaseDialogNew.ButtonListener() {
            @Override
            public void onPositiveClick() {
                // Forces the cancel branch of saveAndFinish regardless of how the editor was
                // launched.
                processImage = true;
                saveAndFinish(requestImagePath, false);
            }

            @Override
            public void onNegativeClick() {

            }
        };
        final String title = getString(R.string.dialog_confirm);
        final String text = getString(R.string.discard_comment);
        final String btn_yes = getString(R.string.str_yes);
        final String btn_no = getString(R.string.str_no);
        confirmDialog.buttonListener = buttonListener;
        confirmDialog.title = title;
        confirmDialog.description = text;
        confirmDialog.yesText = btn_yes;
        confirmDialog.noText = btn_no;
        confirmDialog.themeType = 1;
        confirmDialog.setCancelable(true);
        confirmDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_layout);
        // Created before the extras are read because the permission check at the end of onCreate
        // goes through it.
        permissionManager = new PermissionManagerActivity(this);
        // Get intent extras
        if (getIntent() != null) {
            // requestImagePath stays null without this extra, and the loading task then takes its
            // missing-source branch.
            if (getIntent().getStringExtra("RequestImagePath") != null) {
                requestImagePath = getIntent().getStringExtra("RequestImagePath");
            }
            // Both flags default to false when their extras are absent.
            needsCrop = getIntent().getBooleanExtra("RequestNecessaryCrop", false);
            processImage = getIntent().getBooleanExtra("RequestProcessImage", false);
        }

        // Thumb view (bottom panel)
        thumbnailsView = findViewById(R.id.thumbnails);
        // The filter panel starts hidden; the effect button toggles it.
        thumbnailsView.setVisibility(View.GONE);

        // Image view
        placeholderView = findViewById(R.id.place_holder_imageview);
        // Menu buttons
        effectButtonLayout = findViewById(R.id.effectButtonLayout);
        effectIconView = findViewById(R.id.effectImageView);
        effectButtonText = findViewById(R.id.effectButtonTextView);
        cropButtonLayout = findViewById(R.id.cropButtonLayout);
        cropButtonText = findViewById(R.id.cropButtonTextView);
        resetButton = findViewById(R.id.resetImageButton);
        // Reset stays hidden until a crop button click shows it.
        resetButton.setVisibility(View.GONE);

        // Cropper
        cropperView = findViewById(R.id.cropperImageView);
        // Cropping is only forced for non-square images. The dimensions are read using the file's
        // EXIF orientation and the first two entries are compared. For example, 1080 by 1080 turns
        // needsCrop off, while 1080 by 1920 keeps it on.
        if (needsCrop) {
            int[] requestDimensionANDWidth = ImageUtils.getImageDimensions(requestImagePath, ExifManager.getOrientation(this, requestImagePath));
            needsCrop = !(requestDimensionANDWidth[0] == requestDimensionANDWidth[1]);
        }
        // The crop frame keeps a fixed aspect ratio only when cropping is forced.
        cropperView.setFixedAspectRatio(needsCrop);
        cropperView.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        cropperView.setCropShape(CropImageView.CropShape.RECTANGLE);
        cropperView.setAutoZoomEnabled(true);
        cropperView.setShowProgressBar(true);
        // The cropper stays hidden until loading finishes and showCropView or the crop button
        // reveals it.
        cropperView.setVisibility(View.GONE);

        imageProgressBar = findViewById(R.id.progressImage);
        progressBar = findViewById(R.id.progress);
        editorView = findViewById(R.id.editor);

        saveButton = findViewById(R.id.saveButton);


        // Save first captures a pending crop if the cropper is open, then writes the edit, or
        // failing that the cropped base, to a new file. When neither exists, or writing gives a
        // blank path, the caller's own path goes to saveAndFinish with false. That returns it with
        // RESULT_OK when processImage is false, but cancels when processImage is true.
        saveButton.setOnClickListener(v -> {
            if (cropperView.getVisibility() == View.VISIBLE) {
                try {
                    editedBitmap = cropperView.getCroppedImage();
                } catch (Exception e) {
                    BaseFragmentDagger_MembersInjector.w(TAG, "could not get cropped image @" + e);
                }
            }
            String editedImagePath = null;
            // The edit wins over the base, so a filter applied after a crop is saved instead of
            // the plain crop.
            if (editedBitmap != null) {
                editedImagePath = AppFileManager.getInstance(ImageFilterActivity.this).saveFilteredBitmap(editedBitmap);
            } else if (croppedBitmap != null) {
                editedImagePath = AppFileManager.getInstance(ImageFilterActivity.this).saveFilteredBitmap(croppedBitmap);
            }
            if (!UtilCommon.isNullOrBlank(editedImagePath)) {
                saveAndFinish(editedImagePath, true);
            } else {
                saveAndFinish(requestImagePath, false);
            }

        });

        // Toggles between opening the cropper and applying the crop it shows.
        cropButtonLayout.setOnClickListener(v -> {
            // Any crop interaction makes reset available.
            if (resetButton.getVisibility() == View.GONE) {
                animateResetButton(View.VISIBLE, 1.0F);
            }
            if (cropperView.getVisibility() == View.VISIBLE) {
                cropButtonText.setText(getString(R.string.crop_image_menu_crop));
                // The crop becomes the base that later filters start from, and also the image that
                // is saved if no filter follows. When the cropper shows an edit, the edit is
                // cropped for display and the base takes the same window from the unfiltered image.
                Bitmap base = editedBitmap == null ? null : croppedBitmap != null ? croppedBitmap : originalBitmap;
                // The window is read in the cropper's pixel coordinates and reused on the base.
                // For example, left 40, top 0, width 600, height 600 cuts a 600 by 600 square
                // starting at x 40 from both images. This holds while the edit on screen has the
                // same size as the base.
                Rect window = cropperView.getCropRect();
                editedBitmap = cropperView.getCroppedImage();
                // With no edit on screen, the cropper was showing the working copy, so the crop
                // itself becomes the base.
                croppedBitmap = base == null ? editedBitmap : Bitmap.createBitmap(base, window.left, window.top, window.width(), window.height());
                cropperView.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
                placeholderView.setImageBitmap(editedBitmap);
            } else {
                placeholderView.setVisibility(View.GONE);
                cropButtonText.setText(getString(R.string.done));
                cropperView.setVisibility(View.VISIBLE);
                // Reopening shows the current edit, so a second crop works on it; otherwise the
                // working copy is loaded from disk.
                if (editedBitmap != null) {
                    cropperView.setImageBitmap(editedBitmap);
                } else {
                    cropperView.setImageUriAsync(Uri.fromFile(new File(imagePath)));
                }

            }
        });

        // Reset drops both the crop and the edit, so later filters start from originalBitmap
        // again.
        resetButton.setOnClickListener(v -> {
            editedBitmap = null;
            croppedBitmap = null;
            if (needsCrop) {
                showCropView(ImageFilterActivity.this);
            } else {
                cropButtonText.setText(getString(R.string.crop_image_menu_crop));
                animateResetButton(View.GONE, 0f);
                cropperView.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
                // Glide reloads the working copy file rather than reusing originalBitmap.
                Glide.with(this).asDrawable().load(new File(imagePath)).into(placeholderView);
            }


            // The previews may not exist yet if reset is clicked before loading ends; when they
            // do, the first item is selected again and scrolled into view.
            if (filterThumbItems != null) {
                if (thumbAdapter != null) {
                    thumbAdapter.selectItem(0);
                }
                thumbnailsView.scrollToPosition(0);
            }
        });

        // The visibility change is applied before the slide animation starts. The icon, rotation
        // and label swap together, so the button reads as close while the panel is open.
        effectButtonLayout.setOnClickListener(v -> {
            if (thumbnailsView.getVisibility() == View.GONE) {
                Animation panelUpAnim = AnimationUtils.loadAnimation(ImageFilterActivity.this, R.anim.slide_up);
                thumbnailsView.setVisibility(View.VISIBLE);
                thumbnailsView.startAnimation(panelUpAnim);
                effectIconView.setRotation(270f);
                effectIconView.setImageResource(R.drawable.ic_back);
                effectButtonText.setText(getString(R.string.str_close));

            } else {
                Animation panelDownAnim = AnimationUtils.loadAnimation(ImageFilterActivity.this, R.anim.slide_down);
                thumbnailsView.setVisibility(View.GONE);
                thumbnailsView.startAnimation(panelDownAnim);
                effectIconView.setRotation(0f);
                effectIconView.setImageResource(R.drawable.ic_effect);
                effectButtonText.setText(getString(R.string.str_effect));

            }
        });

        // Loading only starts once write-storage permission is held; otherwise the answer to this
        // request, in onRequestPermissionsResult, starts the same load.
        if (!PermissionManagerActivity.hasPermission(permissionManager.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionManager.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.perm_for_write_access), REQUEST_CODE_SAVE_STORAGE);
        } else {
            // Loads off the main thread and reveals the editor only when done; progressBar covers
            // the editor until onPostExecute.
            filterTask = new AsyncTask<Void, Void, Void>() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    progressBar.setVisibility(View.VISIBLE);
                    editorView.setVisibility(View.GONE);
                }

                @Override
                public Void doInBackground(Void... params) {
                    if (!UtilCommon.isNullOrBlank(requestImagePath) && new File(requestImagePath).exists()) {
                        // Two working copies are made from the same source with different
                        // compression arguments. imagePath feeds the editor and the full bitmap,
                        // and thumbnailPath feeds the filter previews.
                        imagePath = ImageUtils.compressImagePath(ImageFilterActivity.this, requestImagePath, 1);
                        thumbnailPath = ImageUtils.compressImagePath(ImageFilterActivity.this, requestImagePath, 5);
                        originalBitmap = ImageUtils.decodeRotatedFile(ImageFilterActivity.this, imagePath);
                        thumbnailBitmap = ImageUtils.decodeRotatedFile(ImageFilterActivity.this, thumbnailPath);
                        // Previews are rendered here on the background thread, because every
                        // filter runs once over its own thumbnail copy.
                        filterThumbItems = createFilterThumbs();
                    } else {
                        // A blank or missing source cancels the task, so onPostExecute does not
                        // run and the editor stays hidden. The discard prompt is shown on the main
                        // thread.
                        cancel(true);
                        runOnUiThread(ImageFilterActivity.this::onBackPressed);
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    // Save becomes visible only after loading succeeds.
                    saveButton.setVisibility(View.VISIBLE);
                    editorView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    // A forced crop opens the cropper straight away; otherwise the working copy is
                    // shown in the placeholder.
                    if (needsCrop) {
                        showCropView(ImageFilterActivity.this);
                    } else {
                        Glide.with(ImageFilterActivity.this).asDrawable().load(new File(imagePath)).into(placeholderView);
                    }
                    // Setup thumb image selector
                    loadFilterThumb();
                    setupToolbar();

                }
            };
            filterTask.execute();
        }
    }

    // Builds the effect previews from the small thumbnail bitmap
    private List<FilterThumbItem> createFilterThumbs() {
        // Fourteen items are built. Each starts with the same thumbnailBitmap reference, and every
        // one except the first gets a filter below.
        FilterThumbItem filterItem = new FilterThumbItem();
        FilterThumbItem sepia = new FilterThumbItem();
        FilterThumbItem interstellar = new FilterThumbItem();
        FilterThumbItem texas = new FilterThumbItem();
        FilterThumbItem rise = new FilterThumbItem();
        FilterThumbItem sandy = new FilterThumbItem();
        FilterThumbItem graphite = new FilterThumbItem();
        FilterThumbItem lime = new FilterThumbItem();
        FilterThumbItem contrast = new FilterThumbItem();
        FilterThumbItem vignette = new FilterThumbItem();
        FilterThumbItem sahnesi = new FilterThumbItem();
        FilterThumbItem orng = new FilterThumbItem();
        FilterThumbItem newItem = new FilterThumbItem();
        FilterThumbItem ansh = new FilterThumbItem();

        filterItem.thumbnail = thumbnailBitmap;
        sepia.thumbnail = thumbnailBitmap;
        interstellar.thumbnail = thumbnailBitmap;
        texas.thumbnail = thumbnailBitmap;
        rise.thumbnail = thumbnailBitmap;
        sandy.thumbnail = thumbnailBitmap;
        graphite.thumbnail = thumbnailBitmap;
        lime.thumbnail = thumbnailBitmap;
        contrast.thumbnail = thumbnailBitmap;
        vignette.thumbnail = thumbnailBitmap;
        sahnesi.thumbnail = thumbnailBitmap;
        orng.thumbnail = thumbnailBitmap;
        newItem.thumbnail = thumbnailBitmap;
        ansh.thumbnail = thumbnailBitmap;

        // The static lists are replaced on every call, so a second load discards the first load's
        // previews. The returned list is the same object held in
        // ThumbnailsManager.originalThumbnails.
        ThumbnailsManager.thumbnails = new ArrayList<>();
        ThumbnailsManager.originalThumbnails = new ArrayList<>();
        // The first item is added with no filter assigned here; reset and loadFilterThumb both
        // select index 0.
        ThumbnailsManager.thumbnails.add(filterItem);

        Filter myFilter = new Filter();
        // Curve knots map an input level to an output level and run from 0,0 to 255,255, so black
        // and white stay fixed. The first array covers all channels and the next three cover red,
        // green and blue. Here 100 maps to 58 and 150 to 154, darkening the shadows while the
        // upper mids barely move.
        myFilter.addSubFilter(new ToneCurveSubfilter(new Point[]{new Point(0.0F, 0.0F), new Point(34.0F, 6.0F), new Point(69.0F, 23.0F),
                new Point(100.0F, 58.0F), new Point(150.0F, 154.0F), new Point(176.0F, 196.0F),
                new Point(207.0F, 233.0F), new Point(255.0F, 255.0F)}, null, null, null));
        sepia.filter = myFilter;
        ThumbnailsManager.thumbnails.add(sepia);

        myFilter = new Filter();
        // Only the red curve is set, where 86 maps to 34, and brightness 30 and contrast 1.0 are
        // added after it.
        myFilter.addSubFilter(new ToneCurveSubfilter(null, new Point[]{new Point(0.0F, 0.0F), new Point(86.0F, 34.0F), new Point(117.0F, 41.0F),
                new Point(146.0F, 80.0F), new Point(170.0F, 151.0F), new Point(200.0F, 214.0F),
                new Point(225.0F, 242.0F), new Point(255.0F, 255.0F)}, null, null));
        myFilter.addSubFilter(new BrightnessSubfilter(30));
        myFilter.addSubFilter(new ContrastSubfilter(1.0f));
        interstellar.filter = myFilter;
        ThumbnailsManager.thumbnails.add(interstellar);

        myFilter = new Filter();
        // All four curves are set, so this item reshapes the overall tone and each channel
        // separately.
        myFilter.addSubFilter(new ToneCurveSubfilter(
                new Point[]{new Point(0.0F, 0.0F), new Point(80.0F, 43.0F), new Point(149.0F, 102.0F),
                        new Point(201.0F, 173.0F), new Point(255.0F, 255.0F)},
                new Point[]{new Point(0.0F, 0.0F), new Point(125.0F, 147.0F), new Point(177.0F, 199.0F),
                        new Point(213.0F, 228.0F), new Point(255.0F, 255.0F)},
                new Point[]{new Point(0.0F, 0.0F), new Point(57.0F, 76.0F), new Point(103.0F, 130.0F),
                        new Point(167.0F, 192.0F), new Point(211.0F, 229.0F), new Point(255.0F, 255.0F)},
                new Point[]{new Point(0.0F, 0.0F), new Point(38.0F, 62.0F), new Point(75.0F, 112.0F),
                        new Point(116.0F, 158.0F), new Point(171.0F, 204.0F), new Point(212.0F, 233.0F),
                        new Point(255.0F, 255.0F)}));
        texas.filter = myFilter;
        ThumbnailsManager.thumbnails.add(texas);

        myFilter = new Filter();
        // Only the blue curve is set: 165 maps to 114, lowering blue in the mids and highs.
        myFilter.addSubFilter(new ToneCurveSubfilter(null, null, null,
                new Point[]{new Point(0.0F, 0.0F), new Point(165.0F, 114.0F), new Point(255.0F, 255.0F)}));
        rise.filter = myFilter;
        ThumbnailsManager.thumbnails.add(rise);

        myFilter = new Filter();
        myFilter.addSubFilter(new ToneCurveSubfilter(
                new Point[]{new Point(0.0F, 0.0F), new Point(174.0F, 109.0F), new Point(255.0F, 255.0F)},
                new Point[]{new Point(0.0F, 0.0F), new Point(70.0F, 114.0F), new Point(157.0F, 145.0F),
                        new Point(255.0F, 255.0F)},
                new Point[]{new Point(0.0F, 0.0F), new Point(109.0F, 138.0F), new Point(255.0F, 255.0F)},
                new Point[]{new Point(0.0F, 0.0F), new Point(113.0F, 152.0F), new Point(255.0F, 255.0F)}));
        sandy.filter = myFilter;
        ThumbnailsManager.thumbnails.add(sandy);

        myFilter = new Filter();
        // The vignette item is added before graphite even though it was declared after it, so list
        // order, not declaration order, sets preview positions.
        myFilter.addSubFilter(new VignetteSubfilter(this, 240));
        vignette.filter = myFilter;
        ThumbnailsManager.thumbnails.add(vignette);

        myFilter = new Filter();
        // Saturation 0 removes all color, giving a gray preview.
        myFilter.addSubFilter(new SaturationSubfilter(0.0f));
        graphite.filter = myFilter;
        ThumbnailsManager.thumbnails.add(graphite);

        myFilter = new Filter();
        myFilter.addSubFilter(new ColorOverlaySubfilter(100, .2f, .2f, .8f));
        lime.filter = myFilter;
        ThumbnailsManager.thumbnails.add(lime);

        myFilter = new Filter();
        myFilter.addSubFilter(new ContrastSubfilter(6.2f));
        contrast.filter = myFilter;
        ThumbnailsManager.thumbnails.add(contrast);

        // Stacks the same overlay as lime with a five-knot cut of the first sepia curve.
        myFilter = new Filter();
        myFilter.addSubFilter(new ColorOverlaySubfilter(100, .2f, .2f, .8f));
        myFilter.addSubFilter(new ToneCurveSubfilter(new Point[]{new Point(0.0F, 0.0F), new Point(34.0F, 6.0F), new Point(69.0F, 23.0F),
                new Point(176.0F, 196.0F), new Point(255.0F, 255.0F)}, null, null, null));
        sahnesi.filter = myFilter;
        ThumbnailsManager.thumbnails.add(sahnesi);

        myFilter = new Filter();
        // This item, newItem and ansh reuse one five-knot curve, each placing it in a different
        // one of the red, green and blue slots.
        myFilter.addSubFilter(new ToneCurveSubfilter(null, new Point[]{new Point(0.0F, 0.0F), new Point(34.0F, 6.0F), new Point(69.0F, 23.0F),
                new Point(176.0F, 196.0F), new Point(255.0F, 255.0F)}, null, null));
        orng.filter = myFilter;
        ThumbnailsManager.thumbnails.add(orng);

        myFilter = new Filter();
        myFilter.addSubFilter(new ToneCurveSubfilter(null, null, new Point[]{new Point(0.0F, 0.0F), new Point(34.0F, 6.0F), new Point(69.0F, 23.0F),
                new Point(176.0F, 196.0F), new Point(255.0F, 255.0F)}, null));
        newItem.filter = myFilter;
        ThumbnailsManager.thumbnails.add(newItem);

        myFilter = new Filter();
        myFilter.addSubFilter(new ToneCurveSubfilter(null, null, null, new Point[]{new Point(0.0F, 0.0F), new Point(34.0F, 6.0F), new Point(69.0F, 23.0F),
                new Point(176.0F, 196.0F), new Point(255.0F, 255.0F)}));
        ansh.filter = myFilter;
        ThumbnailsManager.thumbnails.add(ansh);

        // All items share one bitmap, so each one filters its own copy
        for (FilterThumbItem thumbItem : ThumbnailsManager.thumbnails) {
            // Copying with mutable true gives processFilter a writable bitmap and leaves
            // thumbnailBitmap untouched; the returned bitmap then replaces the copy in the item.
            thumbItem.thumbnail = thumbItem.thumbnail.copy(thumbItem.thumbnail.getConfig(), true);
            thumbItem.thumbnail = thumbItem.filter.processFilter(thumbItem.thumbnail);
            ThumbnailsManager.originalThumbnails.add(thumbItem);
        }
        return ThumbnailsManager.originalThumbnails;
    }

    /**
     * Called after loading, so the toolbar's back arrow leads into the same confirmation as the
     * system back key.
     */
    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An IllegalStateException raised while showing the dialog is logged instead of
                // crashing.
                try {
                    onBackPressed();
                } catch (IllegalStateException e) {
                    Log.w(TAG, e.getMessage());
                }
            }
        });

        toolbar.setCameraDistance(3);
        final Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_remove, null);
        if (icon != null) {
            // mutate keeps the white tint from changing other users of this drawable resource.
            icon.mutate();
            icon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(icon);
        }
    }

    private void loadFilterThumb() {
        // The manager is created vertical and then switched to horizontal, so the preview strip
        // scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ImageFilterActivity.this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.scrollToPosition(0);
        thumbnailsView.setLayoutManager(linearLayoutManager);
        thumbnailsView.setHasFixedSize(true);
        // Without items, as after a missing source, the list gets no adapter.
        if (filterThumbItems != null) {
            thumbAdapter = new FilterThumbAdapter(filterThumbItems, ImageFilterActivity.this);
            thumbnailsView.setAdapter(thumbAdapter);
            thumbAdapter.selectItem(0);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onPostExecute from running for these tasks, so their view updates do
        // not happen after destruction; tasks already cancelled are skipped.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        if (filterTask != null && !filterTask.isCancelled()) {
            filterTask.cancel(true);
        }
        if (saveTask != null && !saveTask.isCancelled()) {
            saveTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Called by the thumbnail adapter with the chosen filter. Each pick filters a fresh copy of
     * the crop, or of the original when there is no crop. So choosing sepia then graphite gives
     * graphite alone, not both.
     */
    public void onItemClick(final Filter filter) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                imageProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public Void doInBackground(Void... params) {
                Bitmap fullBitmap;
                if (croppedBitmap != null) {
                    // Working on a copy keeps croppedBitmap and originalBitmap unfiltered for the
                    // next pick.
                    fullBitmap = croppedBitmap.copy(croppedBitmap.getConfig(), true);
                } else {
                    fullBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
                }
                editedBitmap = filter.processFilter(fullBitmap);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                imageProgressBar.setVisibility(View.GONE);
                // The result goes to whichever view is showing. With the cropper open, the next
                // crop then cuts from this filtered image.
                if (placeholderView.getVisibility() == View.VISIBLE) {
                    placeholderView.setImageBitmap(editedBitmap);
                } else {
                    cropperView.setImageBitmap(editedBitmap);
                }

            }
        }.execute();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // Only the storage request code is handled. A grant runs the same load as onCreate, where
        // a blank or missing source again cancels the task and raises the discard prompt.
        switch (requestCode) {
            case REQUEST_CODE_SAVE_STORAGE:
                // An empty grantResults array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    filterTask = new AsyncTask<Void, Void, Void>() {
                        @Override
                        public void onPreExecute() {
                            super.onPreExecute();
                            progressBar.setVisibility(View.VISIBLE);
                            editorView.setVisibility(View.GONE);
                        }

                        @Override
                        public Void doInBackground(Void... params) {
                            if (!UtilCommon.isNullOrBlank(requestImagePath) && new File(requestImagePath).exists()) {
                                imagePath = ImageUtils.compressImagePath(ImageFilterActivity.this, requestImagePath, 1);
                                thumbnailPath = ImageUtils.compressImagePath(ImageFilterActivity.this, requestImagePath, 5);
                                originalBitmap = ImageUtils.decodeRotatedFile(ImageFilterActivity.this, imagePath);
                                thumbnailBitmap = ImageUtils.decodeRotatedFile(ImageFilterActivity.this, thumbnailPath);
                                filterThumbItems = createFilterThumbs();
                            } else {
                                cancel(true);
                                runOnUiThread(ImageFilterActivity.this::onBackPressed);
                            }

                            return null;
                        }

                        @Override
                        public void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            saveButton.setVisibility(View.VISIBLE);
                            editorView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            if (needsCrop) {
                                showCropView(ImageFilterActivity.this);
                            } else {
                                Glide.with(ImageFilterActivity.this).asDrawable().load(new File(imagePath)).into(placeholderView);
                            }
                            // Setup thumb image selector
                            loadFilterThumb();
                            setupToolbar();
                        }

                    };
                    filterTask.execute();
                } else {
                    // On denial, the user is told why and the editor closes without setting a
                    // result.
                    Toast.makeText(this, R.string.perm_explain_image_process, Toast.LENGTH_LONG)
                            .show();
                    finish();
                }
                break;
            default:
                break;
        }

    }
}
