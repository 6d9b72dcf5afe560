/*
 * An activity shows an image file full screen in a zoomable view, with the path taken from the
 * "ImagePath" intent extra. Glide loads the file into the view. A cross button closes the screen,
 * and a missing or blank path shows an error toast and closes it at once.
 */
package com.ixtevo.android.controlers.medicine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.views.medicalrecords.custom.TouchImageView;

import java.io.File;

public class MedImagePreviewActivity extends SupportActivity {

    public TouchImageView imageView;
    public LinearLayout crossButton;
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_fullscreen_image_with_cross);

        // When the extra is absent, imagePath stays null and the blank check below handles it.
        if(getIntent() != null && getIntent().getStringExtra("ImagePath") != null){

            imagePath = getIntent().getStringExtra("ImagePath");

        }

        imageView = (TouchImageView) findViewById(R.id.imgDisplay);
        crossButton = (LinearLayout) findViewById(R.id.crossButton);

        // The cross closes the screen just as the system back button would.
        crossButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                onBackPressed();
            }
        });

        // Covers both a null and an empty or blank path.
        if(!UtilCommon.isNullOrBlank(imagePath)) {

            Glide.with(this)
                    .asDrawable()
                    .load(new File(imagePath))
                    .into(imageView);

        }else{

            Toast.makeText(MedImagePreviewActivity.this, getString(R.string.corrupt_image), Toast.LENGTH_LONG).show();
            // Closes right after the toast, so the user never sees an empty viewer.
            onBackPressed();
        }
    }
}
