/*
 * Shows the properties of one image file (a preview, its name, MIME type, parent folder, pixel
 * size and file size) and lets the user copy it to the gallery. onCreate reads the path from the
 * PROPERTY_ARGUMENT argument and decodes only the image header into bounds, dismissing when the
 * path is blank or the file is absent. onCreateDialog builds an AlertDialog from those fields.
 * onClick handles the cancel row and the copy text, whose label and the copied-path text reflect
 * the copy result.
 */
package com.ixtevo.android.controlers.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;

import app.util.CommonHelper;

import java.io.File;

public class ImagePropertyDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG = ImagePropertyDialog.class.getSimpleName();
    private static final String PROPERTY_ARGUMENT = "com.ixteVo.ImagePropertyDialog.imagePath";
    public String imagePath;
    public int imageWidth, imageHeight;
    public String mimeType;
    /**
     * Filled only by the header decode in onCreate; null means the file was not found, and the
     * dialog is dismissed.
     */
    public BitmapFactory.Options bounds;
    public TextView openGalleryText;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelLayout) {
            dismiss();
        } else if (id == R.id.copyTextView) {
            // Disabled first so a second tap can't start another copy; on success it stays
            // disabled, so each dialog copies at most once.
            v.setClickable(false);
            File file = AppFileManager.getInstance(getActivity())
                    .copyToGallery(new File(imagePath));
            // copyToGallery returns null when the copy fails; the label is reset and the text
            // re-enabled so the user can retry.
            if (file == null) {
                ((TextView) v).setText(getString(R.string.copy));
                v.setClickable(true);
                openGalleryText.setText("");
                openGalleryText.setVisibility(View.GONE);
            } else {
                Context context = v.getContext();
                Uri uri = Uri.fromFile(file);
                // Asks the media scanner to index the new file so it shows up in gallery apps.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(uri);
                context.sendBroadcast(mediaScanIntent);
                ((TextView) v).setText(getString(R.string.copied));
                openGalleryText.setVisibility(View.VISIBLE);
                openGalleryText.setText(file.getPath());
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null; a blank path closes the dialog before any file access.
        imagePath = getArguments().getString(PROPERTY_ARGUMENT, null);
        if (UtilCommon.isNullOrBlank(imagePath)) {
            dismiss();
            return;
        }

        File file = new File(imagePath);
        if (!UtilCommon.isNullOrBlank(file.getAbsolutePath()) && file.exists()) {
            bounds = new BitmapFactory.Options();
            // With inJustDecodeBounds, decodeFile only reads the header and fills outWidth,
            // outHeight and outMimeType without allocating pixels, so even large images are cheap
            // to inspect.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        }

        if (bounds == null) {
            dismiss();
            return;
        }
        imageWidth = bounds.outWidth;
        imageHeight = bounds.outHeight;
        mimeType = bounds.outMimeType;
        BaseFragmentDagger_MembersInjector.logDebug(TAG, CommonHelper.startBuilderWithString("width @")
                .append(imageWidth).toString());
        BaseFragmentDagger_MembersInjector.logDebug(TAG, "height @" + imageHeight);
        BaseFragmentDagger_MembersInjector.logDebug(TAG, "mimeType @" + mimeType);
        // length() / 1024 is integer division before the cast, so the size is truncated to whole
        // kilobytes: 1,536 bytes logs 1.0.
        BaseFragmentDagger_MembersInjector.logDebug(TAG, "file size" + ((float) (new File(imagePath).length() / 1024)));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).
                inflate(R.layout.dialog_image_property, null);

        ImageView previewImageView = contentView.findViewById(R.id.previewImageView);
        TextView photoNameTextView = contentView.findViewById(R.id.photoNameTextView);
        TextView typeTextView = contentView.findViewById(R.id.typeTextView);
        TextView pathTextView = contentView.findViewById(R.id.pathTextView);

        TextView copyTextView = contentView.findViewById(R.id.copyTextView);
        copyTextView.setOnClickListener(this);
        openGalleryText = contentView.findViewById(R.id.copiedPathTextView);

        TextView dimensionWidth = contentView.findViewById(R.id.dimensionWidthTextView);
        TextView dimensionHeight = contentView.findViewById(R.id.dimensionHeightTextView);
        TextView sizeTextView = contentView.findViewById(R.id.sizeTextView);
        TextView sizeTypeTextView = contentView.findViewById(R.id.sizeTypeTextView);
        LinearLayout cancel = contentView.findViewById(R.id.cancelLayout);

        cancel.setOnClickListener(this);

        Glide.with(getActivity())
                .asDrawable()
                .load(new File(imagePath))
                .into(previewImageView);

        photoNameTextView.setText(new File(imagePath).getName());
        // outMimeType is null when the decoder can't tell the type; the field is then blanked.
        if (!UtilCommon.isNullOrBlank(mimeType)) {
            typeTextView.setText(mimeType);
        } else {
            typeTextView.setText("");
        }
        pathTextView.setText(new File(imagePath).getParent());
        dimensionWidth.setText(imageWidth + "");
        dimensionHeight.setText(imageHeight + "");
        // Whole kilobytes by integer division, then shown in MB only above 1024 kB. Example:
        // 3,500,000 bytes gives 3417 kB, which is over 1024 and shows as about 3.34 MB, while
        // exactly 1024 kB stays as 1024.0 kB.
        float size = (float) (new File(imagePath).length() / 1024);
        if (size > 1024) {
            sizeTextView.setText(CommonHelper.startBuilderWithString("")
                    .append(size / 1024).toString());
            sizeTypeTextView.setText(getString(R.string.mB));
        } else {
            sizeTextView.setText(size + "");
            sizeTypeTextView.setText(getString(R.string.kB));
        }

        // The inflated view is the dialog's whole content with no builder buttons, so the layout's
        // cancel row and copy text are its only actions.
        return new AlertDialog.Builder(getActivity()).setView(contentView).create();
    }
}
