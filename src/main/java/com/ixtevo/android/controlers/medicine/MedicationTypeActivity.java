/*
 * Runs a two-step picker in which medicine type icons are laid out on a ring around a central
 * preview, and picking one swaps them for color swatches on the same ring. showTypes and
 * showColors rebuild the ring container and flip stage. The listeners they attach write
 * selectedType, color and pendingColor back into the activity, and refreshSelectedIcon reads those
 * fields to redraw the preview. Tapping the preview switches between the two rings. The chosen
 * type and color leave as the activity result, from a swatch tap or from onBackPressed.
 */
package com.ixtevo.android.controlers.medicine;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;

/**
 * Reads the extras "SelectedColor" (a hex string) and "MedicineType" (a serializable MedicineType)
 * and returns the same keys in its result.
 */
public class MedicationTypeActivity extends SupportActivity {

    /**
     * Shared by both result paths; its extras reach the caller only once setResult is called with
     * it.
     */
    public Intent resultIntent;
    public ImageView medicineIcon;
    public ArrayList<String> colorNames;
    public ArrayList<MedicineType> types;
    /**
     * color is the committed tint returned by onBackPressed and defaults to #f9f9f9; iconWidth and
     * iconHeight stay 0 until the delayed runnable measures the preview.
     */
    public int color = Color.parseColor("#f9f9f9"), iconWidth, iconHeight;
    /**
     * -999 means no pending tint; any other value is applied to the preview with MULTIPLY by
     * refreshSelectedIcon.
     */
    public int pendingColor = -999;
    public RelativeLayout container;
    public MedicineType selectedType;
    /**
     * 1 while swatches are shown, 2 while type icons are shown; the preview tap uses it to choose
     * which ring comes next.
     */
    public int stage;
    /**
     * Pixel distance from the container centre to each ring icon, set once by the delayed
     * runnable.
     */
    public float radius;
    public TextView titleView;
    public View backButton;
    public View toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_type_appearance);
        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getString(R.string.str_select_type));
        toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.backButton);
        // Routing through onBackPressed makes the on-screen back button return the same result as
        // the system back key.
        backButton.setOnClickListener(new MedicationTypeBackClickListener(this));
        stage = 1;
        colorNames = BaseFragmentDagger_MembersInjector.getMedicineColors(MedicationTypeActivity.this);
        resultIntent = new Intent();
        // This stays the result unless a type is known when leaving, so leaving without one
        // reports cancellation.
        setResult(Activity.RESULT_CANCELED);
        String colorHex = getIntent().getStringExtra("SelectedColor");
        // An absent or blank extra keeps the default color; a non-blank string that
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (!UtilCommon.isNullOrBlank(colorHex)) {
            color = Color.parseColor(colorHex);
            // Copying into pendingColor makes the first preview refresh tint the incoming type
            // with the incoming color.
            pendingColor = color;
        }
        // Null when no type was passed in, and then the preview stays blank until a type is
        // tapped.
        selectedType = (MedicineType) getIntent().getSerializableExtra("MedicineType");
        container = (RelativeLayout) findViewById(R.id.loutContainer);
        medicineIcon = (ImageView) findViewById(R.id.imgMedContainer);
        // Sizes are read after a 250 ms delay because in onCreate the views have not been laid out
        // and report zero width and height.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                medicineIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                medicineIcon.setImageBitmap(null);
                // The radius is three quarters of half the container's shorter side, so a 400 x
                // 600 container gives 400 / 2 * 0.75 = 150.
                radius = (container.getWidth() > container.getHeight() ? container.getHeight() : container.getWidth()) / 2.0f * 0.75f;
                // Ring icons are 60% of the preview's measured size.
                iconWidth = (int) (medicineIcon.getWidth() * 0.6f);
                iconHeight = (int) (medicineIcon.getHeight() * 0.6f);
                types = BaseFragmentDagger_MembersInjector.getMedicineTypes();
                showTypes(MedicationTypeActivity.this, radius, iconWidth, iconHeight, types);
                medicineIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stage 1 means swatches are showing, so the tap returns to the type ring.
                        if (stage == 1) {
                            titleView.setText(getString(R.string.str_select_type));
                            showTypes(MedicationTypeActivity.this, radius, iconWidth, iconHeight, types);
                        } else if (selectedType != null) {
                            titleView.setText(getString(R.string.str_select_color_type));
                            showColors(MedicationTypeActivity.this, radius, (int) (iconWidth * 0.8f), (int) (iconHeight * 0.8f), colorNames);
                        }
                    }
                });
            }
        }, 250);

    }




    /**
     * Clears the container and adds one icon per type, each centred and then animated outward to
     * its point on the ring. Taps go to MedicationTypeIconClickListener with this ring's radius
     * and icon size. An empty list adds nothing, but stage still becomes 2.
     */
    public static void showTypes(final MedicationTypeActivity medicationActivity,
                                 final float radius, int iconWidth,
                                 int iconHeight, ArrayList<MedicineType> types) {
        medicationActivity.refreshSelectedIcon();
        // Icons are spaced evenly from 30 degrees; 6 types give a step of 60 and angles of 30, 90,
        // 150, 210, 270 and 330.
        float degreeInterval = 360f / (types.size());
        float degree = 30;
        medicationActivity.container.removeAllViews();
        medicationActivity.stage = 2;
        for (MedicineType type : types) {
            int width = iconWidth, height = iconHeight;
            ImageView icon = new ImageView(medicationActivity);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    width, height);
            param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            icon.setBackgroundResource(R.drawable.med_circle_big);
            icon.setImageResource(type.medicineTypeResourceID);
            icon.clearColorFilter();
            // The tag carries the MedicineType that the click listener reads back.
            icon.setTag(type);
            // Math.cos and Math.sin take radians, so degrees are scaled by pi/180. At radius 150
            // and 30 degrees this gives x ≈ 129.9 and y = 75; positive y points down, so the ring
            // fills clockwise.
            float x = (float) (radius * Math.cos(degree
                    * 0.017453292519943295));
            float y = (float) (radius * Math.sin(degree
                    * 0.017453292519943295));
            // Both translations start at 0, so each icon moves out from the centre where
            // CENTER_IN_PARENT placed it.
            ObjectAnimator anix = ObjectAnimator.ofFloat(icon, "translationX",
                    0f, x);
            ObjectAnimator aniy = ObjectAnimator.ofFloat(icon, "translationY",
                    0f, y);
            AnimatorSet as = new AnimatorSet();
            as.playTogether(anix, aniy);
            as.start();
            degree += degreeInterval;
            final int finalHeight = height;
            final int finalWidth = width;
            icon.setOnClickListener(new MedicationTypeIconClickListener(medicationActivity, radius, finalWidth, finalHeight));
            medicationActivity.container.addView(icon, param);
        }
    }

    /**
     * Builds the same ring from hex color strings, one small tinted circle per string, and sets
     * stage to 1. Each swatch tap goes to MedicationTypeColorClickListener, which ends the
     * activity.
     */
    public static void showColors(final MedicationTypeActivity medicationActivity, final float radius, int iconWidth, int iconHeight, ArrayList<String> types) {
        medicationActivity.refreshSelectedIcon();
        float degreeInterval = 360f / (types.size());
        float degree = 30;
        medicationActivity.container.removeAllViews();
        medicationActivity.stage = 1;
        for (String colorHex : types) {
            int width = iconWidth;
            int height = iconHeight;
            ImageView icon = new ImageView(medicationActivity);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
            param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            icon.setImageResource(R.drawable.med_circle_small);
            // setColorFilter(int) uses SRC_ATOP, which paints the swatch solid in that color,
            // unlike the MULTIPLY tint on the preview.
            icon.setColorFilter(Color.parseColor(colorHex));
            // The raw string is kept as the tag and is returned unchanged as the result color.
            icon.setTag(colorHex);

            float x = (float) (radius * Math.cos(degree
                    * 0.017453292519943295));
            float y = (float) (radius * Math.sin(degree
                    * 0.017453292519943295));
            ObjectAnimator anix = ObjectAnimator.ofFloat(icon, "translationX",
                    0f, x);
            ObjectAnimator aniy = ObjectAnimator.ofFloat(icon, "translationY",
                    0f, y);
            AnimatorSet as = new AnimatorSet();
            as.playTogether(anix, aniy);
            as.start();
            degree += degreeInterval;

            icon.setOnClickListener(new MedicationTypeColorClickListener(medicationActivity));
            medicationActivity.container.addView(icon, param);
        }
    }

    /**
     * Clears any old filter before retinting, so a cleared pendingColor leaves the type untinted;
     * with no selected type the preview is left untouched.
     */
    public final void refreshSelectedIcon() {
        if (selectedType != null) {
            medicineIcon.setBackgroundResource(R.drawable.med_circle_big);
            medicineIcon.clearColorFilter();
            medicineIcon
                    .setImageResource(selectedType.medicineTypeResourceID);
            if (pendingColor != -999) {
                medicineIcon.setColorFilter(
                        pendingColor,
                        PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    /**
     * With a type selected, the result becomes OK with that type and color written as #RRGGBB. The
     * alpha byte is masked off, so 0xFF3366CC becomes "#3366CC"; without a type, the earlier
     * CANCELED result stands.
     */
    @Override
    public void onBackPressed() {
        if (selectedType != null) {
            BaseFragmentDagger_MembersInjector.logInfo("col", "" + color);
            String c = String.format("#%06X", (0xFFFFFF & color));
            resultIntent.putExtra("MedicineType", selectedType);
            resultIntent.putExtra("SelectedColor", c);
            setResult(Activity.RESULT_OK, resultIntent);
        }
        super.onBackPressed();
        // Called after super.onBackPressed so that the finish uses these slide animations.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
