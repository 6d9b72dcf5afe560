/*
 * Draws a four-slot pill box (morning, noon, evening and night, numbered 1 to 4), inflated from a
 * layout, where each slot has a clickable panel and a grid of medication cells. Data enters
 * through setTallaVoMedications, which points the four MedicationAdapter instances at the lists of
 * one TallaVoMedications; clearAdapters empties those same lists. Clicking a panel collapses it
 * with a horizontal scale animation; expandPanel and expandAll bring panels back, sharing the
 * collapsed flags and the animationIdle gate. setFocus dims slots by date and clock, and tapping a
 * cell opens a details screen through the activity given to setActivity.
 */
package com.ixtevo.android.views.medicine.custom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.models.medicine.TallaVoMedications;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.util.CommonHelper;
import app.tallavo.EmptySlotClickStep2;
import app.tallavo.MedicationDetailsClickListener;
import app.tallavo.EmptySlotClickStep1;
import app.tallavo.EmptySlotClickStep4;
import app.tallavo.EmptySlotClickStep3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Tallavo extends LinearLayout implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Alpha for slots outside the current period or on past dates; fullAlpha marks the highlighted
     * slot, or every slot on a future date.
     */
    public float dimmedAlpha = 0.4f;
    public float fullAlpha = 1.0f;
    public float density = 0.0f;
    /**
     * A flag becomes true as soon as its collapse starts, not when the animation ends, so more
     * clicks on a shrinking panel do nothing.
     */
    public boolean morningCollapsed = false, noonCollapsed = false, eveningCollapsed = false, nightCollapsed = false;
    /**
     * Panels are the click targets; each one is scaled as a whole when it collapses or expands.
     */
    public LinearLayout morningPanel, noonPanel, eveningPanel, nightPanel;
    public LinearLayout morningGridLayout, noonGridLayout, eveningGridLayout, nightGridLayout;
    public ImageView morningCoverImage, noonCoverImage, eveningCoverImage, nightCoverImage;
    public TextView morningCoverTv, noonCoverTv, eveningCoverTv, nightCoverTv;
    public TextView morningTimeTv, noonTimeTv, eveningTimeTv, nightTimeTv;
    public TallaVoMedications medications;
    public TouchyGridView morningGridView, noonGridView, eveningGridView, nightGridView;
    public MedicationAdapter morningAdapter, noonAdapter, eveningAdapter, nightAdapter;
    /**
     * Starts false, so expandAll and expandPanel do nothing until at least one collapse animation
     * has finished.
     */
    public boolean animationIdle;
    /**
     * Counts collapse animations that have started but not ended; only the collapse listener
     * changes it.
     */
    private int runningCollapses = 0;
    public AppCompatActivity activity;

    public Tallavo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor init is skipped, so panels, views and adapters stay null there;
        // clearAdapters checks the adapters for that reason.
        if (isInEditMode()) return;
        init(context);
    }

    public Tallavo(Context context) {
        super(context);
        init(context);
    }

    /**
     * This empties the lists in place. Because each adapter holds the same list instances as
     * medications, the TallaVoMedications lists are emptied too.
     */
    public void clearAdapters() {
        if (morningAdapter != null) {
            morningAdapter.medications.clear();
            // Notifying makes the grid call getCount again, which now returns 0.
            morningAdapter.notifyDataSetChanged();

        }
        if (noonAdapter != null) {
            noonAdapter.medications.clear();
            noonAdapter.notifyDataSetChanged();
        }
        if (eveningAdapter != null) {
            eveningAdapter.medications.clear();
            eveningAdapter.notifyDataSetChanged();
        }
        if (nightAdapter != null) {
            nightAdapter.medications.clear();
            nightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Noon and evening grow from the right-edge pivot and morning and night from the left, the
     * same sides collapsePanel uses, so each panel comes back from the edge it shrank toward.
     * Clipping is lifted on the panel and its ancestors before each animation.
     */
    public void expandAll() {
        if (!animationIdle) {
            return;
        }
        if (morningCollapsed) {
            disableClipping(morningPanel);
            animatePanel(morningPanel, true, false);
            morningCollapsed = false;
        }
        if (noonCollapsed) {
            disableClipping(noonPanel);
            animatePanel(noonPanel, true, true);
            noonCollapsed = false;
        }
        if (eveningCollapsed) {
            disableClipping(eveningPanel);
            animatePanel(eveningPanel, true, true);
            eveningCollapsed = false;
        }
        if (nightCollapsed) {
            disableClipping(nightPanel);
            animatePanel(nightPanel, true, false);
            nightCollapsed = false;
        }

    }

    /**
     * Takes the slot numbers 1 to 4 that collapsePanel uses; other values and already expanded
     * slots are ignored. Expanding neither waits for runningCollapses nor changes it.
     */
    public void expandPanel(int position) {
        if (!animationIdle) {
            return;
        }
        switch (position) {
            case 1:
                if (morningCollapsed) {
                    disableClipping(morningPanel);
                    animatePanel(morningPanel, true, false);
                    morningCollapsed = false;
                }
                break;
            case 2:
                if (noonCollapsed) {
                    disableClipping(noonPanel);
                    animatePanel(noonPanel, true, true);
                    noonCollapsed = false;
                }
                break;
            case 3:
                if (eveningCollapsed) {
                    disableClipping(eveningPanel);
                    animatePanel(eveningPanel, true, true);
                    eveningCollapsed = false;
                }
                break;
            case 4:
                if (nightCollapsed) {
                    disableClipping(nightPanel);
                    animatePanel(nightPanel, true, false);
                    nightCollapsed = false;
                }
                break;
        }
    }

    /**
     * Walks up from the given view, switching off child and padding clipping on each ViewGroup, so
     * a scaled panel is not cut off by any ancestor while it animates. A view with no parent is
     * left unchanged and ends the walk, and so does a parent that is not a View.
     */
    public void disableClipping(View view) {
        if (view.getParent() == null) {
            return;
        }

        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(false);
            ((ViewGroup) view).setClipToPadding(false);
        }

        if (view.getParent() instanceof View) {
            disableClipping((View) view.getParent());
        }
    }

    /**
     * Needs the pill_box layout to hold every id looked up here with the cast types; a missing id
     * or a different class fails during construction.
     */
    public final void init(Context context) {
        density = getResources().getDisplayMetrics().density;
        int isTablet = 0;
        if (density < 2.0f) {
            isTablet = -1;
        } else if (density == 2.0f) {
            isTablet = 0;
        } else {
            isTablet = 1;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaching to this view puts the inflated views under this LinearLayout, so the
        // findViewById calls below search them.
        layoutInflater.inflate(R.layout.pill_box, this, true);
        morningGridLayout = (LinearLayout) findViewById(R.id.morningGridLayout);
        noonGridLayout = (LinearLayout) findViewById(R.id.noonGridLayout);
        eveningGridLayout = (LinearLayout) findViewById(R.id.eveningGridLayout);
        nightGridLayout = (LinearLayout) findViewById(R.id.nightGridLayout);
        morningPanel = (LinearLayout) findViewById(R.id.morningPanel);
        // Each panel reports clicks to onClick, which collapses that panel.
        morningPanel.setOnClickListener(this);
        noonPanel = (LinearLayout) findViewById(R.id.noonPanel);
        noonPanel.setOnClickListener(this);
        eveningPanel = (LinearLayout) findViewById(R.id.eveningPanel);
        eveningPanel.setOnClickListener(this);
        nightPanel = (LinearLayout) findViewById(R.id.nightPanel);
        nightPanel.setOnClickListener(this);

        morningCoverImage = (ImageView) findViewById(R.id.morningCoverImageView);
        noonCoverImage = (ImageView) findViewById(R.id.noonCoverImageView);
        eveningCoverImage = (ImageView) findViewById(R.id.eveningCoverImageView);
        nightCoverImage = (ImageView) findViewById(R.id.nightCoverImageView);

        morningCoverTv = (TextView) findViewById(R.id.morningCoverTv);
        noonCoverTv = (TextView) findViewById(R.id.noonCoverTv);
        eveningCoverTv = (TextView) findViewById(R.id.eveningCoverTv);
        nightCoverTv = (TextView) findViewById(R.id.nightCoverTv);

        morningTimeTv = (TextView) findViewById(R.id.morningTimeTv);
        noonTimeTv = (TextView) findViewById(R.id.noonTimeTv);
        eveningTimeTv = (TextView) findViewById(R.id.eveningTimeTv);
        nightTimeTv = (TextView) findViewById(R.id.nightTimeTv);

        morningGridView = (TouchyGridView) findViewById(R.id.morningGridView);
        // Taps on a grid that hit no item go to a per-slot listener built with this view.
        morningGridView.setOnNoItemClickListener(new EmptySlotClickStep1(this));

        noonGridView = (TouchyGridView) findViewById(R.id.noonGridView);
        noonGridView.setOnNoItemClickListener(new EmptySlotClickStep2(this));

        eveningGridView = (TouchyGridView) findViewById(R.id.eveningGridView);
        eveningGridView.setOnNoItemClickListener(new EmptySlotClickStep3(this));

        nightGridView = (TouchyGridView) findViewById(R.id.nightGridView);
        nightGridView.setOnNoItemClickListener(new EmptySlotClickStep4(this));

        // The new TallaVoMedications gives the adapters lists to hold before setTallaVoMedications
        // supplies the real data.
        medications = new TallaVoMedications();
        // Each adapter is given the list object itself, not a copy, from the fresh
        // TallaVoMedications, together with its slot number from 1 to 4.
        morningAdapter = new MedicationAdapter(medications.morningMedications, medications.selectedDate, getContext(), 1);
        noonAdapter = new MedicationAdapter(medications.noonMedications, medications.selectedDate, getContext(), 2);
        eveningAdapter = new MedicationAdapter(medications.eveningMedications, medications.selectedDate, getContext(), 3);
        nightAdapter = new MedicationAdapter(medications.nightMedications, medications.selectedDate, getContext(), 4);

        morningGridView.setAdapter(morningAdapter);
        noonGridView.setAdapter(noonAdapter);
        eveningGridView.setAdapter(eveningAdapter);
        nightGridView.setAdapter(nightAdapter);
    }

    /**
     * Scales the view's width between full and zero over 500 ms around a pivot on its left or
     * right edge. Only X is scaled, so the vertical pivot at half the height does not change the
     * motion. For a panel 300 px wide with alignViewFromRight true the pivot is x = 300, and the
     * panel shrinks toward its right edge. Measured sizes are read, so the view must already have
     * been measured.
     */
    public final void animatePanel(View viewToAnimate, boolean expand, final boolean alignViewFromRight) {
        final float centerX;
        float centerY = 0.0f;
        if (alignViewFromRight) {
            centerX = viewToAnimate.getMeasuredWidth();
        } else {
            centerX = 0;
        }
        centerY = viewToAnimate.getMeasuredHeight() * 0.5f;

        viewToAnimate.setPivotX(centerX);
        viewToAnimate.setPivotY(centerY);
        if (!expand) {
            // The property name is resolved to the view's setScaleX setter.
            ObjectAnimator oa = ObjectAnimator.ofFloat(viewToAnimate, "ScaleX", 1f, 0f);
            oa.setDuration(500);
            oa.addListener(new ObjectAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // animationIdle goes false as soon as any collapse starts, which blocks
                    // expands while it runs.
                    runningCollapses++;
                    animationIdle = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE, not GONE, so the panel keeps its space in the layout after
                    // shrinking.
                    viewToAnimate.setVisibility(View.INVISIBLE);
                    runningCollapses--;
                    // Two panels collapsing together raise the count to 2; animationIdle turns
                    // true only when the second one ends.
                    animationIdle = runningCollapses == 0;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            oa.start();
        } else {
            ObjectAnimator oa = ObjectAnimator.ofFloat(viewToAnimate, "ScaleX", 0f, 1f);
            oa.setDuration(500);
            oa.addListener(new ObjectAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The collapse left the panel INVISIBLE, so it is shown before it grows from
                    // zero width.
                    viewToAnimate.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            oa.start();
        }
    }

    /**
     * Not gated by animationIdle, so several panels can collapse at once. The flag is set at once
     * while the animation runs on.
     */
    public void collapsePanel(int index) {
        switch (index) {
            case 1:
                if (!morningCollapsed) {
                    morningPanel.setTag(morningPanel.getMeasuredHeight());
                    animatePanel(morningPanel, false, false);
                    morningCollapsed = true;
                }
                break;
            case 2:
                if (!noonCollapsed) {
                    noonPanel.setTag(noonPanel.getMeasuredHeight());
                    animatePanel(noonPanel, false, true);
                    noonCollapsed = true;
                }
                break;
            case 3:
                if (!eveningCollapsed) {
                    eveningPanel.setTag(eveningPanel.getMeasuredHeight());
                    animatePanel(eveningPanel, false, true);
                    eveningCollapsed = true;
                }
                break;
            case 4:
                if (!nightCollapsed) {
                    nightPanel.setTag(nightPanel.getMeasuredHeight());
                    animatePanel(nightPanel, false, false);
                    nightCollapsed = true;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clipping is lifted before the collapse starts, as on expand.
        disableClipping(v);
        if (v.getId() == R.id.morningPanel) {
            collapsePanel(1);
        } else if (v.getId() == R.id.noonPanel) {
            collapsePanel(2);
        } else if (v.getId() == R.id.eveningPanel) {
            collapsePanel(3);
        } else if (v.getId() == R.id.nightPanel) {
            collapsePanel(4);
        }
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * When selectedDate is today, the highlighted slot is chosen from the current clock only; the
     * hour in selectedDate is not read. A past date dims every slot, and any other date shows all
     * slots at full alpha. For example, at 14:30 today hourOfDay is 14 and timeOfDay is 2, so
     * noon's image, cover text and time text get fullAlpha and the other nine views get
     * dimmedAlpha.
     */
    public void setFocus(Calendar selectedDate) {

        if (DateUtils.isToday(selectedDate.getTime())) {

            // 6-12 morning, 12-18 noon, 18-24 evening, 0-6 night
            int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int timeOfDay;
            if (hourOfDay >= 6 && hourOfDay < 12) {
                timeOfDay = 1;
            } else if (hourOfDay >= 12 && hourOfDay < 18) {
                timeOfDay = 2;
            } else if (hourOfDay >= 18 && hourOfDay < 24) {
                timeOfDay = 3;
            } else if (hourOfDay < 6) {
                timeOfDay = 4;
            } else {
                timeOfDay = 1;
            }

            switch (timeOfDay) {
                case 1:
                    morningCoverImage.setAlpha(fullAlpha);
                    noonCoverImage.setAlpha(dimmedAlpha);
                    eveningCoverImage.setAlpha(dimmedAlpha);
                    nightCoverImage.setAlpha(dimmedAlpha);
                    morningCoverTv.setAlpha(fullAlpha);
                    noonCoverTv.setAlpha(dimmedAlpha);
                    eveningCoverTv.setAlpha(dimmedAlpha);
                    nightCoverTv.setAlpha(dimmedAlpha);
                    morningTimeTv.setAlpha(fullAlpha);
                    noonTimeTv.setAlpha(dimmedAlpha);
                    eveningTimeTv.setAlpha(dimmedAlpha);
                    nightTimeTv.setAlpha(dimmedAlpha);

                    break;
                case 2:
                    morningCoverImage.setAlpha(dimmedAlpha);
                    noonCoverImage.setAlpha(fullAlpha);
                    eveningCoverImage.setAlpha(dimmedAlpha);
                    nightCoverImage.setAlpha(dimmedAlpha);
                    morningCoverTv.setAlpha(dimmedAlpha);
                    noonCoverTv.setAlpha(fullAlpha);
                    eveningCoverTv.setAlpha(dimmedAlpha);
                    nightCoverTv.setAlpha(dimmedAlpha);
                    morningTimeTv.setAlpha(dimmedAlpha);
                    noonTimeTv.setAlpha(fullAlpha);
                    eveningTimeTv.setAlpha(dimmedAlpha);
                    nightTimeTv.setAlpha(dimmedAlpha);
                    break;
                case 3:
                    morningCoverImage.setAlpha(dimmedAlpha);
                    noonCoverImage.setAlpha(dimmedAlpha);
                    eveningCoverImage.setAlpha(fullAlpha);
                    nightCoverImage.setAlpha(dimmedAlpha);
                    morningCoverTv.setAlpha(dimmedAlpha);
                    noonCoverTv.setAlpha(dimmedAlpha);
                    eveningCoverTv.setAlpha(fullAlpha);
                    nightCoverTv.setAlpha(dimmedAlpha);
                    morningTimeTv.setAlpha(dimmedAlpha);
                    noonTimeTv.setAlpha(dimmedAlpha);
                    eveningTimeTv.setAlpha(fullAlpha);
                    nightTimeTv.setAlpha(dimmedAlpha);

                    break;
                case 4:
                    morningCoverImage.setAlpha(dimmedAlpha);
                    noonCoverImage.setAlpha(dimmedAlpha);
                    eveningCoverImage.setAlpha(dimmedAlpha);
                    nightCoverImage.setAlpha(fullAlpha);
                    morningCoverTv.setAlpha(dimmedAlpha);
                    noonCoverTv.setAlpha(dimmedAlpha);
                    eveningCoverTv.setAlpha(dimmedAlpha);
                    nightCoverTv.setAlpha(fullAlpha);
                    morningTimeTv.setAlpha(dimmedAlpha);
                    noonTimeTv.setAlpha(dimmedAlpha);
                    eveningTimeTv.setAlpha(dimmedAlpha);
                    nightTimeTv.setAlpha(fullAlpha);
                    break;
            }
        } else if (DateUtils.isPastDate(selectedDate.getTime())) {
            morningCoverImage.setAlpha(dimmedAlpha);
            noonCoverImage.setAlpha(dimmedAlpha);
            eveningCoverImage.setAlpha(dimmedAlpha);
            nightCoverImage.setAlpha(dimmedAlpha);
            morningCoverTv.setAlpha(dimmedAlpha);
            noonCoverTv.setAlpha(dimmedAlpha);
            eveningCoverTv.setAlpha(dimmedAlpha);
            nightCoverTv.setAlpha(dimmedAlpha);
            morningTimeTv.setAlpha(dimmedAlpha);
            noonTimeTv.setAlpha(dimmedAlpha);
            eveningTimeTv.setAlpha(dimmedAlpha);
            nightTimeTv.setAlpha(dimmedAlpha);
        } else {
            morningCoverImage.setAlpha(fullAlpha);
            noonCoverImage.setAlpha(fullAlpha);
            eveningCoverImage.setAlpha(fullAlpha);
            nightCoverImage.setAlpha(fullAlpha);
            morningCoverTv.setAlpha(fullAlpha);
            noonCoverTv.setAlpha(fullAlpha);
            eveningCoverTv.setAlpha(fullAlpha);
            nightCoverTv.setAlpha(fullAlpha);
            morningTimeTv.setAlpha(fullAlpha);
            noonTimeTv.setAlpha(fullAlpha);
            eveningTimeTv.setAlpha(fullAlpha);
            nightTimeTv.setAlpha(fullAlpha);
        }
    }

    /**
     * Replaces the held data, points every adapter at the new object's lists and date, and then
     * refreshes each grid. From then on the adapters, getMedicationsForSlot and clearAdapters all
     * act on the same four list objects. init must have run first, because the adapters are used
     * directly.
     */
    public void setTallaVoMedications(TallaVoMedications medications) {
        this.medications = medications;
        morningAdapter.selectedDate = medications.selectedDate;
        noonAdapter.selectedDate = medications.selectedDate;
        eveningAdapter.selectedDate = medications.selectedDate;
        nightAdapter.selectedDate = medications.selectedDate;
        morningAdapter.medications = medications.morningMedications;
        morningAdapter.notifyDataSetChanged();
        noonAdapter.medications = medications.noonMedications;
        noonAdapter.notifyDataSetChanged();
        eveningAdapter.medications = medications.eveningMedications;
        eveningAdapter.notifyDataSetChanged();
        nightAdapter.medications = medications.nightMedications;
        nightAdapter.notifyDataSetChanged();
    }

    /**
     * Backs one slot's grid. slot is 1 to 4, medications is the list shared with the held
     * TallaVoMedications, and selectedDate is the day text used to build each dose time.
     */
    public class MedicationAdapter extends BaseAdapter {
        public ArrayList<MedicationDataModel> medications;
        public Context context;
        public int slot;
        public String selectedDate;

        /**
         * Written by getCount and read by getView, which relies on the grid calling getCount
         * before asking for cell views.
         */
        public boolean overloaded = false;

        public MedicationAdapter(ArrayList<MedicationDataModel> medications, String selectedDate, Context context, int slot) {
            super();
            this.medications = medications;
            this.context = context;
            this.selectedDate = selectedDate;
            this.slot = slot;
        }

        @Override
        public int getCount() {
            // At most nine cells; with more medications the ninth cell shows the remaining count
            int medsNum = medications.size();
            // With 12 medications getCount returns 9 and sets overloaded; cells 0 to 7 show
            // medications 0 to 7, and cell 8 shows +4, which is 12 minus the 8 shown.
            if (medsNum <= 9) {
                overloaded = false;
                return medsNum;
            } else {
                overloaded = true;
                return 9;
            }
        }

        @Override
        public Object getItem(int position) {
            // Grid positions stay below getCount, which never exceeds the list size, so the lookup
            // stays inside the list.
            return medications.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids follow list order rather than the medication.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new cell view for the position.
            boolean showTimeOutIcon = false;
            View view;
            // Position 8 is the ninth and last cell; it holds the overflow count only when
            // overloaded.
            if (position == 8 && overloaded) {
                view = LayoutInflater.from(context).inflate(R.layout.item_medication_overloaded, parent, false);
                TextView overLoadedTextView = (TextView) view.findViewById(R.id.overLoadedNumberTextView);
                overLoadedTextView.setText("+" + (medications.size() - 8));
                // Tapping the count hands this whole adapter to the details listener rather than a
                // single medication.
                overLoadedTextView.setOnClickListener(new MedicationDetailsClickListener(MedicationAdapter.this));
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_medication_image, parent, false);
                MedicationDataModel medicationDataModeldata = (MedicationDataModel) getItem(position);
                // medicineType is null when the id matches no type; the image then keeps the
                // drawable from the cell layout.
                MedicineType medicineType = BaseFragmentDagger_MembersInjector.findMedicineType(medicationDataModeldata.medication.medicineType.medicineTypeID);
                ImageView takenStatusImageView = (ImageView) view.findViewById(R.id.takenStatusImageView);

                // takenStatus maps to icons: 0 is pending and shows the timeout icon only once
                // overdue, 1 shows skip, 2 missed and 3 taken; any other value hides the icon.
                int mtaken = medicationDataModeldata.selectedDetail.takenStatus;
                if (mtaken == 0) {
                    // A pending dose whose scheduled time has passed shows the timeout icon
                    Calendar myCalendar = Calendar.getInstance();
                    // The dose moment comes from the adapter's selectedDate joined by a space to
                    // the detail's scheduledTimes.
                    Date dose = CommonHelper.appendAndParseDate(new StringBuilder().append(selectedDate).append(" "), medicationDataModeldata.selectedDetail.scheduledTimes, "Default_yyyy-MM-dd hh:mm a");
                    if (myCalendar.getTimeInMillis() > dose.getTime()) {
                        showTimeOutIcon = true;
                    }
                }
                // The null check lets a cell layout without the status image still render.
                if (takenStatusImageView != null) {
                    if (mtaken == 0) {
                        if (showTimeOutIcon) {
                            takenStatusImageView.setImageResource(R.drawable.timeout_icon);
                            takenStatusImageView.setVisibility(View.VISIBLE);
                        } else {
                            takenStatusImageView.setVisibility(View.GONE);
                        }
                    } else if (mtaken == 2) {
                        takenStatusImageView.setImageResource(R.drawable.missed_icon);
                        takenStatusImageView.setVisibility(View.VISIBLE);
                    } else if (mtaken == 1) {
                        takenStatusImageView.setImageResource(R.drawable.skip);
                        takenStatusImageView.setVisibility(View.VISIBLE);
                    } else if (mtaken == 3) {
                        takenStatusImageView.setImageResource(R.drawable.taken_icon);
                        takenStatusImageView.setVisibility(View.VISIBLE);
                    } else {
                        takenStatusImageView.setVisibility(View.GONE);
                    }
                }
                ImageView medicationImageView = (ImageView) view.findViewById(R.id.medicineImage);
                if (medicineType != null) {
                    medicationImageView.setImageResource(medicineType.medicineTypeResourceID);
                }
                // Color.parseColor throws IllegalArgumentException on text it cannot parse, so
                // medicationColor must be a valid color string; MULTIPLY tints the image's pixels
                // by that color.
                medicationImageView.setColorFilter(Color.parseColor(medicationDataModeldata.medication.medicationColor), PorterDuff.Mode.MULTIPLY);
                medicationImageView.setOnClickListener(new SingleTapClickListener() {
                    @Override
                    public void onTap(View view) {
                        // The slot's list is read from Tallavo.this.medications at tap time, not
                        // from this adapter, and sent with the tapped position; an empty slot
                        // opens nothing. activity must have been set through setActivity before a
                        // tap.
                        if (!getMedicationsForSlot(Tallavo.this, slot).isEmpty()) {
                            Intent mIntent = MedicationDetailsMultipleActivity.newPeriodIntent(context, getMedicationsForSlot(Tallavo.this, slot), slot, MedUtils.getTimeOfDayLabel(activity, slot), Tallavo.this.medications.selectedDate, true, position, false);
                            activity.startActivity(mIntent);
                            // The transition override follows startActivity so it applies to the
                            // screen just started.
                            activity.overridePendingTransition(R.anim.top_in, R.anim.bottom_out);

                        }
                    }
                });
            }
            return view;
        }
    }

    /**
     * Maps slot 1 to morning, 2 to noon and 3 to evening; any other value, such as 0 or 5, falls
     * through to the night list. The list returned is the one held by the TallaVoMedications
     * itself, so changes to it show in the matching adapter.
     */
    public static ArrayList<MedicationDataModel> getMedicationsForSlot(Tallavo tallavo, int slot) {
        ArrayList<MedicationDataModel> data = null;
        if (slot == 1) {
            data = tallavo.medications.morningMedications;
        } else if (slot == 2) {
            data = tallavo.medications.noonMedications;
        } else if (slot == 3) {
            data = tallavo.medications.eveningMedications;
        } else {
            data = tallavo.medications.nightMedications;
        }
        return data;
    }
}
