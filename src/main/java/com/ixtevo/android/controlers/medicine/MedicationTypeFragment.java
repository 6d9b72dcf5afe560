/*
 * Embeds the same type-then-color ring picker in a MedicationScheduleActivity host, driving its
 * title, next button, shadow and footer through casts of getActivity(). showTypes and showColors
 * rebuild the ring and flip stage; a type tap stores selectedType and opens the swatches, and a
 * swatch tap sets colorHex and pendingColor. Nothing is returned as an activity result; instead
 * onDestroyView copies selectedType and colorHex into the fragment held by listener. initialColor
 * must be set before onCreateView to take effect.
 */
package com.ixtevo.android.controlers.medicine;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.utilities.UtilCommon;

import app.listeners.MedTypeListener;

import java.util.ArrayList;

public class MedicationTypeFragment extends Fragment {

    public ImageView medicineIcon;
    public ArrayList<String> colorNames;
    public ArrayList<MedicineType> types;
    public int iconWidth, iconHeight;
    /**
     * Parsed into pendingColor in onCreateView; it only tints the preview and does not change
     * colorHex.
     */
    public String initialColor;
    /**
     * -999 means no pending tint.
     */
    public int pendingColor = -999;
    public RelativeLayout container;
    public MedicineType selectedType;
    /**
     * 1 while swatches are shown, 2 while type icons are shown.
     */
    public int stage;
    public float radius;
    /**
     * The color handed back in onDestroyView; it keeps this default unless a swatch is tapped,
     * even when initialColor was given.
     */
    public String colorHex = "#f9f9f9";
    /**
     * When true, a swatch tap asks the host to completeAndReturn straight away.
     */
    public boolean notifyOnSelect;
    /**
     * Must be a MedTypeListener at runtime, because onDestroyView casts it to one.
     */
    public MedTypeSelectedListener listener;

    /**
     * Clears the ring, sets stage to 1 and adds a small SRC_ATOP-tinted circle per color string,
     * each animated from the centre to its ring point. An unreadable hex string makes
     * Color.parseColor throw.
     */
    public static void showColors(final MedicationTypeFragment medicationTypeFragment, final float radius, int width, int height, ArrayList<String> colors) {
        medicationTypeFragment.refreshSelectedIcon();
        // Spacing starts at 30 degrees; 8 colors give a 45-degree step of 30, 75, 120 and so on up
        // to 345.
        float angle = 360.0f / ((float) colors.size());
        float angleStart = 30.0f;
        medicationTypeFragment.container.removeAllViews();
        medicationTypeFragment.stage = 1;
        for (String color : colors) {
            ImageView medColor = new ImageView(medicationTypeFragment.getActivity());
            medColor.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            medColor.setImageResource(R.drawable.med_circle_small);
            medColor.setColorFilter(Color.parseColor(color));
            medColor.setTag(color);

            // Degrees are scaled by pi/180 for Math.cos and Math.sin; positive y points down, so
            // positions go clockwise.
            float xPos = (float) (((double) radius) * Math.cos(((double) angleStart) * 0.017453292519943295d));
            float yPos = (float) (((double) radius) * Math.sin(((double) angleStart) * 0.017453292519943295d));
            ObjectAnimator translationX = ObjectAnimator.ofFloat(medColor, "translationX", new float[]{0.0f, xPos});
            ObjectAnimator translationY = ObjectAnimator.ofFloat(medColor, "translationY", new float[]{0.0f, yPos});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{translationX, translationY});
            animatorSet.start();
            angleStart += angle;

            medColor.setOnClickListener(new MedicationTypeFragmentColorClickListener(medicationTypeFragment));
            medicationTypeFragment.container.addView(medColor, params);
        }
    }

    /**
     * Handles icon taps inline, unlike the activity, and keeps this ring's width and height for
     * the swatches that follow.
     */
    public final void showTypes(final float radius, int width, int height, ArrayList<MedicineType> medTypes) {
        refreshSelectedIcon();
        float angle = 360.0f / ((float) medTypes.size());
        float angleStart = 30.0f;
        container.removeAllViews();
        stage = 2;

        for (MedicineType medType : medTypes) {
            int widthLocal = width;
            int heightLocal = height;
            ImageView medImage = new ImageView(getActivity());
            medImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthLocal, heightLocal);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            medImage.setBackgroundResource(R.drawable.med_circle_big);
            medImage.setImageResource(medType.medicineTypeResourceID);
            medImage.clearColorFilter();
            medImage.setTag(medType);

            float xPos = (float) (((double) radius) * Math.cos(((double) angleStart) * 0.017453292519943295d));
            float yPos = (float) (((double) radius) * Math.sin(((double) angleStart) * 0.017453292519943295d));
            ObjectAnimator translationX = ObjectAnimator.ofFloat(medImage, "translationX", new float[]{0.0f, xPos});
            ObjectAnimator translationY = ObjectAnimator.ofFloat(medImage, "translationY", new float[]{0.0f, yPos});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{translationX, translationY});
            animatorSet.start();
            angleStart += angle;

            medImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    selectedType = (MedicineType) view.getTag();
                    if (getActivity() != null) {
                        ((MedicationScheduleActivity) getActivity()).setTitleText(getString(R.string.str_select_color_type));
                    }
                    // A new type clears the pending tint so the preview shows it untinted until a
                    // swatch is tapped; colorHex is not reset.
                    pendingColor = -999;
                    // Swatches reuse the type icon size here, while the preview tap uses 80% of
                    // it.
                    showColors(MedicationTypeFragment.this, radius, widthLocal, heightLocal, colorNames);
                }
            });
            container.addView(medImage, params);
        }
    }

    /**
     * Tints the preview with MULTIPLY only when pendingColor is set, and leaves it untouched while
     * no type is selected.
     */
    public final void refreshSelectedIcon() {
        if (this.selectedType != null) {
            this.medicineIcon.setBackgroundResource(R.drawable.med_circle_big);
            this.medicineIcon.clearColorFilter();
            this.medicineIcon.setImageResource(this.selectedType.medicineTypeResourceID);
            if (this.pendingColor != -999) {
                this.medicineIcon.setColorFilter(this.pendingColor, PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    /**
     * Updates the host's title and next-button text, loads the colors and applies initialColor.
     * The ring is built 250 ms later, because before layout the views report zero width and
     * height.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_medication_type_appearance, viewGroup, false);
        if (getActivity() != null) {
            ((MedicationScheduleActivity) getActivity()).setTitleText(getString(R.string.str_select_type));
            ((MedicationScheduleActivity) getActivity()).setNextButtonText(getString(R.string.str_none));
            ((MedicationScheduleActivity) getActivity()).setShadowVisible(true);
        }

        stage = 1;
        colorNames = BaseFragmentDagger_MembersInjector.getMedicineColors(getActivity());

        if (!UtilCommon.isNullOrBlank(initialColor)) {
            pendingColor = Color.parseColor(initialColor);
        }

        container = inflate.findViewById(R.id.loutContainer);
        medicineIcon = inflate.findViewById(R.id.imgMedContainer);
        container.postDelayed(new Runnable() {
            public void run() {
                // The picker may have been left before this ran.
                if (getView() == null) {
                    return;
                }
                medicineIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                medicineIcon.setImageBitmap(null);
                // For a 300 x 500 container: 300 / 2 * 0.75 = 112.5 pixels.
                radius = (container.getWidth() > container.getHeight() ? container.getHeight() : container.getWidth()) / 2.0f * 0.75f;
                iconWidth = (int) (((float) medicineIcon.getWidth()) * 0.6f);
                iconHeight = (int) (((float) medicineIcon.getHeight()) * 0.6f);
                types = BaseFragmentDagger_MembersInjector.getMedicineTypes();
                showTypes(radius, iconWidth, iconHeight, types);
                if (getActivity() != null) {
                    ((MedicationScheduleActivity) getActivity()).footerLayout.setVisibility(View.VISIBLE);
                }
                medicineIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Stage 1 means swatches are showing, so the tap returns to the type ring;
                        // with types showing it opens the swatches, at 80% size, only once a type
                        // is chosen.
                        if (stage == 1) {
                            ((MedicationScheduleActivity) getActivity()).setTitleText(getString(R.string.str_select_type));
                            showTypes(radius, iconWidth, iconHeight, types);
                        } else if (selectedType != null) {
                            ((MedicationScheduleActivity) getActivity()).setTitleText(getString(R.string.str_select_color_type));
                            showColors(MedicationTypeFragment.this, radius, (int) (((float) iconWidth) * 0.8f), (int) (((float) iconHeight) * 0.8f), colorNames);
                        }
                    }
                });
            }
        }, 250);
        return inflate;
    }

    /**
     * Publishes the selection to the listener's fragment each time the view is torn down, so
     * selectedType is null if no type was tapped.
     */
    public void onDestroyView() {
        if (this.listener != null) {
            ((MedTypeListener) this.listener).fragment.medicineType = this.selectedType;
            ((MedTypeListener) this.listener).fragment.medicineColor = this.colorHex;
        }
        // Restores the next button text that onCreateView changed to str_none.
        if (getActivity() != null) {
            ((MedicationScheduleActivity) getActivity()).setNextButtonText(getString(R.string.str_next));
        }
        super.onDestroyView();
    }

    /**
     * Declares no methods; it serves only as the declared type of the listener field.
     */
    public interface MedTypeSelectedListener {

    }
}
