/*
 * Builds one pager page for a medication, showing its type icon tinted with the medication color,
 * a ring stroke and the brand name. The scale and dimming passed in the arguments are then applied
 * to the page root.
 */
package com.ixtevo.android.controlers.medicine;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicineDetailPagerLayout;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

public class MedicineDetailItemFragment extends Fragment {
    public static final int defaultPosition = 0;
    public ImageView typeImage;
    public TextView brandView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container, no view is created and null is returned.
        if (container == null) {
            return null;
        }

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.medicine_pager_item, container, false);
        // When the "model" argument is absent, the image and brand are left as inflated.
        MedicationDataModel medicine = (MedicationDataModel) getArguments().get("model");

        // Bundle returns false and 0 for missing keys, so a missing "scale" passes 0 to
        // setScaleBoth.
        boolean isBlurred = getArguments().getBoolean("IsBlured");
        float scale = getArguments().getFloat("scale");

        if (medicine != null) {
            typeImage = (ImageView) layout.findViewById(R.id.medImg);
            // Color.parseColor throws on an unreadable medicationColor.
            typeImage.setColorFilter(Color.parseColor(medicine.medication.medicationColor), PorterDuff.Mode.MULTIPLY);
            MedicineType type = BaseFragmentDagger_MembersInjector.findMedicineType(medicine.medication.medicineType.medicineTypeID);
            // An unknown type ID keeps the layout's default image, which is still tinted.
            if (type != null) {
                typeImage.setImageResource(type.medicineTypeResourceID);
            }
            // The medImg background must be a GradientDrawable for this cast and setStroke to
            // work.
            GradientDrawable circle = (GradientDrawable) typeImage.getBackground();
            // The comparison is exact and case-sensitive, so only the lower-case default string
            // gets the grey #e8e8e8 stroke; any other string strokes the ring in its own color.
            if (medicine.medication.medicationColor.equals("#f9f9f9")) {
                circle.setStroke(UtilCommon.toPixels(getActivity(), 3.0f), Color.parseColor("#e8e8e8"));
            } else {
                circle.setStroke(UtilCommon.toPixels(getActivity(), 3.0f), Color.parseColor(medicine.medication.medicationColor));
            }

            brandView = (TextView) layout.findViewById(R.id.medBrand);
            CommonHelper.setMedicineBrandName(medicine.medication.medicine, brandView);
        }


        MedicineDetailPagerLayout view = (MedicineDetailPagerLayout) layout.findViewById(R.id.root);
        view.setScaleBoth(scale);
        // Dimmed pages are drawn at 60% opacity with any Y rotation reset.
        if (isBlurred) {
            view.setAlpha(0.6f);
            view.setRotationY(0f);
        }

        return layout;
    }
}
