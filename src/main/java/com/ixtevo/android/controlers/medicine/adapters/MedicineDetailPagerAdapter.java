/*
 * Supplies one MedicineDetailItemFragment per medication model to a ViewPager and reshapes the
 * visible pages while the user swipes. getItem packs each fragment's position, model, scale and
 * blur flag into its arguments; pages at the activity's static pageIndex start full size and
 * sharp, and all others start at 0.8 and blurred. getPageLayout finds attached page fragments by
 * the tag FragmentPagerAdapter gives them and returns their root layout, which onPageScrolled
 * fades and scales. onPageSelected updates the activity's selected medication and records swipe
 * direction in lastPosition and movingForward. The scroll and selection callbacks only run once
 * the adapter is registered as the pager's page-change listener.
 */
package com.ixtevo.android.controlers.medicine.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.controlers.medicine.MedicineDetailItemFragment;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicineDetailPagerLayout;

import app.listeners.DetailsPageSelectedListener;

import java.util.ArrayList;

public class MedicineDetailPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * Must be a DetailsPageSelectedListener at runtime, because onPageSelected casts it to that
     * type to reach its activity; null skips the activity update.
     */
    public MyOnPageSelectedListener pageSelectedListener;
    public FragmentManager fragmentManager;
    public MedicationDetailsMultipleActivity activity;
    public ArrayList<MedicationDataModel> models;
    public boolean movingForward = false;
    /**
     * Compared against each newly selected page to decide movingForward, then overwritten with
     * that page.
     */
    public int lastPosition = 0;
    public MedicineDetailPagerLayout currentLayout = null;
    public MedicineDetailPagerLayout nextLayout = null;
    public MedicineDetailPagerLayout previousLayout = null;

    /**
     * Scratch values overwritten on every getItem call and copied into that fragment's arguments.
     */
    public float scale;
    public boolean blurred;


    public MedicineDetailPagerAdapter(MedicationDetailsMultipleActivity activity, FragmentManager fm, ArrayList<MedicationDataModel> models) {
        super(fm);
        this.fragmentManager = fm;
        this.activity = activity;
        this.models = models;
        if (this.models != null) {
            // Starts at the last index, so with 3 models lastPosition is 2: a first selection of
            // page 0 sets movingForward false, while page 2 sets it true.
            this.lastPosition = this.models.size() - 1;
        } else {
            this.lastPosition = 0;
        }
    }

    @Override
    public int getCount() {
        if (models == null) {
            return 0;
        }
        return models.size();
    }


    @Override
    public Fragment getItem(int position) {
        // Only the page matching the activity's current pageIndex is created unscaled and
        // unblurred.
        if (position == MedicationDetailsMultipleActivity.pageIndex) {
            scale = 1f;
            blurred = false;
        } else {
            scale = 0.8f;
            blurred = true;
        }
        // getCount reports 0 for a null list, so the pager never asks for an item then.
        MedicationDataModel model = models.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putFloat("scale", scale);
        bundle.putBoolean("IsBlured", blurred);
        bundle.putSerializable("model", model);
        final Fragment fragment = Fragment.instantiate(activity, MedicineDetailItemFragment.class.getName(), bundle);
        // The fragment built above is not attached yet, so this lookup finds only an
        // already-attached fragment with the same tag and otherwise yields null.
        currentLayout = getPageLayout(position);
        nextLayout = getPageLayout(position + 1);
        previousLayout = getPageLayout(position - 1);
        return fragment;
    }


    public final MedicineDetailPagerLayout getPageLayout(int pos) {
        MedicineDetailPagerLayout currentPageLayout = null;
        try {
            // Any missing fragment or view throws here, and a root view of another type fails the
            // cast below; the catch turns each of these into a null result.
            Fragment obj = fragmentManager.findFragmentByTag("android:switcher:" + activity.detailViewPager.getId() + ":" + pos);


            currentPageLayout = (MedicineDetailPagerLayout) obj
                    .getView().findViewById(R.id.root);
            if (currentPageLayout != null) {

                return currentPageLayout;
            }
        } catch (Exception e) {
            // page fragment or its view is not available
        }

        return null;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {


        // Squaring eases the effect: a swipe halfway across, offset 0.5, becomes 0.25.
        if (positionOffset >= 0 && positionOffset <= 1) {
            positionOffset = positionOffset * positionOffset;
            currentLayout = getPageLayout(position);
            nextLayout = getPageLayout(position + 1);
            previousLayout = getPageLayout(position - 1);

            if (currentLayout != null) {
                // With the eased offset 0.25 the current page fades to 1 - 0.125 = 0.875, and its
                // neighbours rise to 0.6 + 0.125 = 0.725.
                currentLayout.setAlpha(1 - 0.5f * positionOffset);
            }
            if (nextLayout != null) {
                nextLayout.setAlpha(0.6f + 0.5f * positionOffset);
            }
            if (previousLayout != null) {
                previousLayout.setAlpha(0.6f + 0.5f * positionOffset);
            }

            if (currentLayout != null) {
                // The current page shrinks from 1.0 toward 0.8 and the next page grows from 0.8
                // toward 1.0, matching the scales getItem gives focused and unfocused pages; at
                // eased offset 0.25 they are 0.95 and 0.85.
                currentLayout.setScaleBoth(1.0f - 0.19999999f * positionOffset);
                if (currentLayout != null)
                    currentLayout.setRotationY(0);
            }
            if (nextLayout != null) {
                nextLayout.setScaleBoth(0.8f + 0.19999999f * positionOffset);
                if (nextLayout != null)
                    nextLayout.setRotationY(-0f);
            }

            if (previousLayout != null) {
                if (previousLayout != null)
                    previousLayout.setRotationY(0);
            }

            if (movingForward) {

                if (nextLayout != null) {
                    nextLayout.setRotationY(-0 + 0 * positionOffset);
                }
                if (currentLayout != null) {
                    currentLayout.setRotationY(0 + 0 * positionOffset);
                }
            } else {
                if (nextLayout != null) {
                    nextLayout.setRotationY(-0 + 0 * positionOffset);
                }
                if (currentLayout != null) {
                    currentLayout.setRotationY(0 + 0 * positionOffset);
                }

            }
        }

        // Compares the squared offset, so it needs a raw offset of 1 to restore the current page's
        // full opacity.
        if (positionOffset >= 1) {
            if (currentLayout != null) {
                if (currentLayout != null)
                    currentLayout.setAlpha(1f);
            }
        }
    }

    /**
     * Declares no methods; the listener is only used through the cast in onPageSelected.
     */
    public interface MyOnPageSelectedListener {
    }


    @Override
    public void onPageSelected(int position) {
        if (pageSelectedListener != null) {
            MedicationDetailsMultipleActivity listenerActivity = ((DetailsPageSelectedListener) pageSelectedListener).activity;
            // Indexes the activity's medications list with the pager position, so that list must
            // be in the same order as models.
            listenerActivity.selectedMedication = listenerActivity.medications.get(position);
            listenerActivity.showSelectedMedication();
        }
        // An equal position counts as forward: moving from page 2 to 3 or staying on 2 both set
        // movingForward true.
        if (this.lastPosition <= position) {
            movingForward = true;
        } else if (this.lastPosition > position) {
            movingForward = false;
        }
        this.lastPosition = position;


    }
}
