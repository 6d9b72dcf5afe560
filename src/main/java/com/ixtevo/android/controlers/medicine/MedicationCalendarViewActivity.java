/*
 * Shows a full-screen medication calendar with a horizontally scrolling list for selected
 * medications. onCreate titles the toolbar and gives it a tinted back arrow. It hands this
 * activity to listener objects for toolbar navigation, calendar date changes and taps on the
 * goNewCal image. The calendar is refreshed on each resume, and back navigation finishes with a
 * vertical slide transition.
 */
package com.ixtevo.android.controlers.medicine;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.views.medicine.custom.M2MedCalendarView;

import app.listeners.CalendarBackClickListener;
import app.listeners.CalendarBackPressListener;
import app.listeners.CalendarDateChangedListener;

/**
 * Represents full screen activity to display and select medications for calendar view
 */
public class MedicationCalendarViewActivity extends SupportActivity {

    public RecyclerView selectedMedsView;
    public M2MedCalendarView calendarView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_calendar_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);


        // The title comes from a string resource, and the title color is set separately further
        // down.
        toolbar.setTitle(getResources().getString(R.string.str_medication));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new CalendarBackClickListener(this));
        toolbar.setCameraDistance(3.0f);
        toolbar.setTitleTextColor(ContextCompat.getColor(MedicationCalendarViewActivity.this, R.color.phr_heading_text));

        Drawable backButtonDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        if (backButtonDrawable != null) {
            // The back arrow is tinted with the default text color before it is installed as the
            // up indicator.
            backButtonDrawable.setColorFilter(ContextCompat.getColor(MedicationCalendarViewActivity.this, R.color.circle_care_default_text), PorterDuff.Mode.SRC_ATOP);
        }
        getSupportActionBar().setHomeAsUpIndicator(backButtonDrawable);
        selectedMedsView = (RecyclerView) findViewById(R.id.gridSelectedMeds);
        // Selected medications scroll horizontally in a single row.
        selectedMedsView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        calendarView = (M2MedCalendarView) findViewById(R.id.calendarView);
        calendarView.setOnDateChangedListener(new CalendarDateChangedListener(this));

        ImageView goCalendar = (ImageView) findViewById(R.id.goNewCal);
        goCalendar.setOnClickListener(new CalendarBackPressListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs on every resume, not only after creation, so it also runs when the user
        // returns from another activity.
        calendarView.refresh();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The bottom_in and top_out animations run after the activity finishes.
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }
}
