/*
 * Builds a month calendar entirely in code: a header with previous and next arrows around a
 * localized month title, a row of weekday names, and a seven-column grid of day cells. The shared
 * calendar field holds the displayed month; arrow clicks, horizontal swipes (which click the
 * arrows) and setCalendar all change it, rewrite the title and rebuild the adapter's day list
 * through getAllCalendarFields, which also resizes the grid. Tapping a day stores it in the
 * adapter's selectedDate, writes it into the select-date and add-schedule fragments reached
 * through the listener, and posts a delayed update. Both constructors run initView first, so every
 * other method can rely on the views and adapter existing.
 */
package com.ixtevo.android.views.medicine.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.medicine.FragmentAddSchedule;
import com.ixtevo.android.controlers.medicine.FragmentSelectDate;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

import app.listeners.CalendarDateChangedListener2;
import app.listeners.CalendarUpdateRunnable;
import app.listeners.SelectDateChangedListener;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Custom view that renders a month grid and lets the user pick a date.
 * Displays “month + year” in the header, a row of weekdays,
 * the days of the month, and prev/next navigation.
 * Notifies the listener when a date is selected.
 *
 */
public class M2CalendarView extends LinearLayout {
    /**
     * Pixel size of one square day cell, converted from 48dp in initView; the weekday labels use
     * the same width so their columns line up with the grid.
     */
    public int cellSize;
    /**
     * Seven cells wide; for example at a density of 2.0 cellSize is 96 px and gridWidth is 672 px.
     */
    public int gridWidth;

    /**
     * Month on display; only its month and year shape the grid, because getAllCalendarFields works
     * on a copy reset to day 1. Arrow clicks change this object in place, and after setCalendar it
     * is the caller's own Calendar that they change.
     */
    public Calendar calendar;

    public GridView gridView;

    public ImageView previousButton;
    public ImageView nextButton;
    public CustomRobotoTextView titleView;
    public LinearLayout headerLayout;

    /**
     * Optional; while null a tap only moves the highlight. When set it must be a
     * CalendarDateChangedListener2, because the day click handler casts it to reach its fragment.
     */
    public IDateChanged dateChangedListener;

    /**
     * Fed from onInterceptTouchEvent, so swipes are seen before the grid and the day cells handle
     * the touch.
     */
    public GestureDetector gestureDetector;

    /**
     * While false, the default for a boolean field, tapping the already selected day returns early
     * and nothing is notified.
     */
    public boolean sameDayAllowed;

    // === Constructors ===
    public M2CalendarView(Context context) {
        // The whole view tree is built during construction, so the public view fields are set as
        // soon as the constructor returns.
        super(context);
        initView();
    }

    public M2CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    // === GestureDetector ===
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Mostly vertical movement returns false and is left to other handlers. distanceX is
            // the change since the previous scroll callback, taken as old position minus new, so a
            // negative value means the finger moved right.
            if (Math.abs(distanceX) <= Math.abs(distanceY)) {
                return false;
            }

            // Horizontal swipes: emulate swipe by calling next/prev buttons programmatically
            float SWIPE_THRESHOLD = 50;
            // The threshold applies to each scroll callback, not to the whole drag: a slow drag
            // made of many 10 px steps never changes the month, while a single 60 px step does.
            if (Math.abs(distanceX) >= SWIPE_THRESHOLD) {
                if (distanceX < 0)  // swipe right
                    previousButton.performClick();
                else  // swipe left
                    nextButton.performClick();

                // Consume the event.
                return true;
            }
            return false;
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector returns true only once onScroll consumes a horizontal swipe; the view then
        // takes the gesture away from its children, while plain taps still reach the day cells.
        return gestureDetector.onTouchEvent(ev);
    }

    public final void initView() {
        gestureDetector = new GestureDetector(getContext(), gestureListener);

        // The cast truncates the pixel value, so cellSize is rounded down on fractional densities.
        cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        gridWidth = cellSize * 7;

        // Make sure view's width equals gridView's width
        setLayoutParams(new ViewGroup.LayoutParams(gridWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // --- Calendar Root Layout ---
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // --- Calendar Grid ---
        gridView = new GridView(getContext());
        // Seven columns, matching the seven weekday labels and the Sunday-first padding computed
        // in getAllCalendarFields.
        gridView.setNumColumns(7);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOverScrollMode(OVER_SCROLL_NEVER);
        gridView.setBackgroundColor(Color.WHITE);

        // Month Calendar to be displayed
        calendar = Calendar.getInstance(); // Defaults to current month

        // --- Header ---
        // Navigation + Title
        int headerHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                32,
                getResources().getDisplayMetrics()
        );

        // 1. Horizontal layout for arrows + title
        headerLayout = new LinearLayout(getContext());
        headerLayout.setOrientation(HORIZONTAL);
        headerLayout.setPadding(UtilCommon.toPixels(getContext(),24), 0, UtilCommon.toPixels(getContext(),24), 0);  // add left/right padding

        // 2. Previous Icon
        previousButton = new ImageView(getContext());
        LinearLayout.LayoutParams navParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        previousButton.setLayoutParams(navParams);
        previousButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        previousButton.setImageResource(R.drawable.previous_master_icon);
        previousButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary_med));
        previousButton.setPadding(UtilCommon.toPixels(getContext(),16), UtilCommon.toPixels(getContext(),16), UtilCommon.toPixels(getContext(),10), UtilCommon.toPixels(getContext(),10));
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                previousButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.button_scale_up_down));
                // Calendar.add rolls the year over and clamps the day, so day 31 becomes the last
                // day of a shorter previous month; only month and year matter to the grid.
                calendar.add(Calendar.MONTH, -1);
                titleView.setText(DateUtils.formatLocalized(calendar.getTime(), "Locale_MMMM, yyyy"));
                // Refresh grid
                MonthGridAdapter adapter = (MonthGridAdapter) gridView.getAdapter();
                // getAllCalendarFields also replaces the grid's layout params, so the grid height
                // follows the new month's week count before the redraw.
                adapter.days = getAllCalendarFields();
                adapter.notifyDataSetChanged();
            }
        });
        headerLayout.addView(previousButton);

        // 3. Title (month name)
        titleView = new CustomRobotoTextView(getContext());
        titleView.setTypeface(TextHelper.loadFont(getContext(), R.font.roboto));
        // Must come after calendar is created above, so the first title shows the current month.
        titleView.setText(DateUtils.formatLocalized(calendar.getTime(), "Locale_MMMM, yyyy"));
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.phr_heading_text));
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the title all space between the arrows, keeping the arrows
        // at the edges.
        LinearLayout.LayoutParams titleParams =
                new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        headerLayout.addView(titleView, titleParams);

        // 4. Next Icon
        nextButton = new ImageView(getContext());
        navParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nextButton.setLayoutParams(navParams);
        nextButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        nextButton.setImageResource(R.drawable.next_master_icon);
        nextButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary_med));
        nextButton.setPadding(UtilCommon.toPixels(getContext(),16), UtilCommon.toPixels(getContext(),16), UtilCommon.toPixels(getContext(),10), UtilCommon.toPixels(getContext(),10));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                nextButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.button_scale_up_down));
                calendar.add(Calendar.MONTH, 1);
                titleView.setText(DateUtils.formatLocalized(calendar.getTime(), "Locale_MMMM, yyyy"));
                // Refresh grid
                MonthGridAdapter adapter = (MonthGridAdapter) gridView.getAdapter();
                adapter.days = getAllCalendarFields();
                adapter.notifyDataSetChanged();
            }
        });
        headerLayout.addView(nextButton);
        LinearLayout.LayoutParams headerParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.gravity = Gravity.CENTER;     // center the header itself in the layout
        // The same headerParams object is reused for the weekday row below.
        addView(headerLayout, headerParams);

        // --- Calendar Day Headers ---
        LinearLayout daysLayout = new LinearLayout(getContext());
        daysLayout.setOrientation(HORIZONTAL);

        // Language code for the weekday names, with "en" passed as the default argument.
        String languageCode = BaseFragmentDagger_MembersInjector.getLanguageCode(IxteVoApplication.appContext, "en");

        // Now create the Locale
        Locale locale = new Locale(languageCode);
        // Get weekday names for that locale
        String[] weekdays = new DateFormatSymbols(locale).getShortWeekdays();

        // getShortWeekdays returns an array indexed by Calendar.SUNDAY through SATURDAY with an
        // empty slot at index 0; skipping blank entries leaves seven labels starting with Sunday,
        // matching the grid's Sunday-first layout.
        for (String day : weekdays) {
            if (UtilCommon.isNullOrBlank(day))
                continue;

            CustomRobotoTextView dayView = new CustomRobotoTextView(getContext());
            dayView.setTypeface(TextHelper.loadFont(getContext(), R.font.roboto));
            dayView.setText(day);
            dayView.setTextColor(ContextCompat.getColor(getContext(), R.color.phr_heading_text));
            dayView.setGravity(Gravity.CENTER);
            // Each label is exactly cellSize wide so the labels sit over the grid columns.
            daysLayout.addView(dayView, new LinearLayout.LayoutParams(cellSize, headerHeight));
        }
        daysLayout.setGravity(Gravity.CENTER);
        addView(daysLayout, headerParams);

        // --- Calendar Grid ---
        gridView.setAdapter(new MonthGridAdapter(getAllCalendarFields()));
        // The adapter is set with getAllCalendarFields before the grid is added; that call needs
        // gridView and gridWidth to exist already.
        addView(gridView);
    }

    // === Custom Methods ===

    /**
     * Returns a list of all the {@link CalendarData} of the month.
     * Blank cells before the first day of the month have the
     * {@link CalendarData#isPadding 'isPadding'} flag set to true.
     */
    private ArrayList<CalendarData> getAllCalendarFields() {
        // Only leading blanks are added; the last row may be partly filled and gets no trailing
        // cells.
        ArrayList<CalendarData> allMonthDates = new ArrayList<>(); // Leading blank cells pad the first week

        // Works on a copy so that moving to day 1 and walking the month never changes the
        // displayed calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.calendar.getTime());

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a month that starts on Sunday
        // needs no blank cells.
        int firstDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Example: a 31-day month starting on Wednesday (4) gives 31 + 4 - 1 = 34 cells, 3 of them
        // blank, and ceil(34 / 7) = 5 weeks.
        int totalDays = daysInMonth + firstDayOfMonth - 1;
        int numOfWeeks = (int) Math.ceil(totalDays / 7.f);
        // Height of the whole grid, not of one cell: with 5 weeks and 96 px cells it is 5 * 96 +
        // 15 = 495 px.
        int cellHeight = numOfWeeks * cellSize + 15; // Adds 15px of padding

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth, cellHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Side effect on the live grid: every rebuild of the day list also resizes the grid.
        gridView.setLayoutParams(params);

        // index counts grid cells while day counts dates; day only moves forward once the leading
        // blanks are filled.
        for (int index = 0, day = 1; index < totalDays; index++) {
            if (index < firstDayOfMonth - 1) // Blank cells before the first day of the month
                allMonthDates.add(new CalendarData());
            else {
                // The time of day copied from the displayed calendar is kept, so every cell date
                // carries that time; this is why cells are compared by day rather than by exact
                // Date.
                calendar.set(Calendar.DAY_OF_MONTH, day++);

                CalendarData data = new CalendarData();
                data.date = calendar.getTime();
                data.isPadding = false;
                allMonthDates.add(data);
            }
        }

        return allMonthDates;
    }

    /**
     * Add a listener to receive the updates
     *
     */
    public void setOnDateChangedListener(IDateChanged listener) {
        // Replaces any earlier listener; passing null turns notifications off.
        dateChangedListener = listener;
    }

    // === Public Methods ===
    /**
     * Add a calendar instance
     *
     * @param calendar The date (calendar) to be shown in the picker
     * @see Calendar
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        titleView.setText(DateUtils.formatLocalized(this.calendar.getTime(), "Locale_MMMM, yyyy"));
        MonthGridAdapter adapter = (MonthGridAdapter) gridView.getAdapter();
        // Copies the time into the adapter's own Calendar, so the given day is also shown as
        // selected.
        adapter.selectedDate.setTime(this.calendar.getTime());
        // Rebuilt after the selection is set, so the following redraw shows both the new month and
        // its highlighted day.
        adapter.days = getAllCalendarFields();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets whether date can be re-selected
     * <br>
     * <b>Note: </b> Default is false
     *
     * @param allow Flag
     */
    public void setSameDayAllowed(boolean allow) {
        sameDayAllowed = allow;
    }

    /**
     * Has no methods; the click handler reaches its data only by casting to
     * CalendarDateChangedListener2.
     */
    public static interface IDateChanged {}

    // === Inner Classes ===
    public class MonthGridAdapter extends BaseAdapter {
        public ArrayList<CalendarData> days;
        /**
         * cellCalendar is scratch space reused to read each cell's day of month. selectedDate
         * starts at the current moment, so today shows as selected until another day is tapped.
         */
        public Calendar cellCalendar, selectedDate;

        public MonthGridAdapter(ArrayList<CalendarData> days) {
            super();

            this.days = days;
            cellCalendar = Calendar.getInstance();
            selectedDate = Calendar.getInstance();
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid instead of an exception.
            return days != null ? days.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Fresh views are built on every call and convertView is not reused, so each redraw
            // rebuilds all cells.
            LinearLayout dayLayout = new LinearLayout(getContext());
            dayLayout.setPadding(1, 1, 1, 1);
            dayLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));

            CustomRobotoTextView dayView = new CustomRobotoTextView(getContext());
            dayView.setTypeface(TextHelper.loadFont(getContext(), R.font.roboto));
            dayView.setLayoutParams(new LinearLayout.LayoutParams(cellSize, cellSize));
            CalendarData cell = days.get(position);
            if (!cell.isPadding) {
                dayLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_gray_color));
                cellCalendar.setTime(cell.date);

                dayView.setText(String.valueOf(UtilCommon.formatNumber(cellCalendar.get(Calendar.DAY_OF_MONTH), true)));
                // Compares by day through DateUtils, so the time of day stored in cell.date does
                // not matter.
                boolean isSelected = DateUtils.isSameDayAsCalendar(selectedDate,cell.date);
                if (isSelected) {
                    // Click animation
                    dayView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.button_scale_up_down));

                    dayView.setTextSize(22);
                    dayView.setTextColor(ContextCompat.getColor(getContext(), R.color.phr_heading_text));
                    dayView.setTypeface(TextHelper.loadFont(getContext(), R.font.roboto_bold));
                    dayView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.med_new_prime));
                } else {
                    dayView.setTextSize(16);
                    dayView.setTextColor(ContextCompat.getColor(getContext(), R.color.phr_heading_text));
                    dayView.setTypeface(TextHelper.loadFont(getContext(), R.font.roboto));
                    dayView.setBackgroundColor(Color.WHITE);
                }

                // Highlight current date
                if (DateUtils.formatLocalized(Calendar.getInstance().getTime(), "Default_yyyy-MM-dd").equals(DateUtils.formatLocalized(cell.date, "Default_yyyy-MM-dd"))) {
                    if (!isSelected) // Unselected date
                        dayView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.med_new_prime_alpha));
                }
            } else { // Blank cells get a white background
                dayLayout.setBackgroundColor(Color.WHITE);
            }

            dayView.setGravity(Gravity.CENTER);
            dayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Padding cells get the same listener, but this check makes a tap on them do
                    // nothing.
                    if (!cell.isPadding) {
                        // Clicked on same date
                        if (!sameDayAllowed && DateUtils.isSameDayAsCalendar(selectedDate,cell.date))
                            return;

                        // Set before the redraw so that notifyDataSetChanged moves the highlight
                        // to the tapped day.
                        selectedDate.setTime(cell.date);
                        if (dateChangedListener != null) { // Notify listeners of date changes
                            Date newDate = cell.date;
                            // Requires the listener to be a CalendarDateChangedListener2 whose
                            // fragment is set; the date is then written straight into that
                            // fragment.
                            FragmentSelectDate selectFragment = ((CalendarDateChangedListener2) dateChangedListener).fragment;
                            selectFragment.selectedDate = newDate;
                            Calendar.getInstance().setTime(selectFragment.selectedDate);
                            FragmentSelectDate.OnDateChanged onDateChanged = selectFragment.dateListener;
                            if (onDateChanged != null) {
                                Date startDate = selectFragment.selectedDate;
                                // A non-null dateListener must likewise be a
                                // SelectDateChangedListener holding an add-schedule fragment.
                                FragmentAddSchedule scheduleFragment = ((SelectDateChangedListener) onDateChanged).fragment;
                                // True only when the new day differs from the schedule's previous
                                // start date, compared as yyyy-MM-dd so time of day is ignored; it
                                // is computed before startDate is overwritten below.
                                scheduleFragment.schedule.isStartDateChanged = !DateUtils.formatLocalized(startDate, "Default_yyyy-MM-dd")
                                        .equals(DateUtils.formatLocalized(scheduleFragment.schedule.startDate, "Default_yyyy-MM-dd"));
                                scheduleFragment.schedule.startDate = startDate;
                                BaseFragmentDagger_MembersInjector.logDebug("Tag", "New Selected Date: " + startDate);
                            }
                            // The Handler binds to the looper of the thread running this click,
                            // and the runnable is posted 600 ms later with the select-date
                            // fragment.
                            new Handler().postDelayed(new CalendarUpdateRunnable(selectFragment), 600);
                        }
                        notifyDataSetChanged();
                    }
                }
            });

            dayLayout.addView(dayView);
            return dayLayout;
        }
    }

    /**
     * One grid cell; a fresh instance is a blank padding cell with a null date until the builder
     * fills it.
     */
    public class CalendarData {
        public Date date;
        public boolean isPadding = true; // Whether the date is blank
    }
}
