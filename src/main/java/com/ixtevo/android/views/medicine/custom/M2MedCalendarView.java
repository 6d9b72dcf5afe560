/*
 * Shows a one-month medication calendar: a header with previous and next arrows and the month
 * name, a Sunday-first weekday row, and a seven-column grid of day cells. getAllCalendarFields
 * turns the shared calendar field into leading blank cells plus one cell per day of the month,
 * resizes the grid and loads the month's taken statuses, and MonthGridAdapter draws those cells. A
 * cell whose medications are not yet known starts a background thread that works out that day's
 * schedule, stores it on the cell and posts a redraw. After that redraw the cell shows a tablet
 * dot, plus a second icon when any dose has status 1 or 2 or is an unlogged dose whose time has
 * passed. The arrows, horizontal swipes, setCalendar and refresh all rebuild the day list, and the
 * registered listener hears about month changes and day selections.
 */
package com.ixtevo.android.views.medicine.custom;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.models.medicine.TallaVoMedications;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class M2MedCalendarView extends LinearLayout {

    public ImageView prevButton;
    public ImageView nextButton;
    public GestureDetector gestureDetector;
    public CustomRobotoTextView monthLabel;
    public GridView gridView;
    /**
     * Holds the month on display. Its day-of-month and time are kept as they are;
     * getAllCalendarFields works on a copy, so only the arrows and setCalendar change it.
     */
    public Calendar calendar;
    public int calendarWidth;
    /**
     * Cell edge in dp. init converts it to pixels as cellSize, and the header and grid are both
     * seven cells wide.
     */
    private final int ROW_HEIGHT = 48;
    public int cellSize;
    public int iconSize;
    /**
     * Set on each rebuild to the list object held in DBHelperTallaVo.medicationsInMemory, not to a
     * copy. Background day threads read it.
     */
    public ArrayList<Medication> medications;
    /**
     * Taken-status rows for the displayed month, replaced on each rebuild. It stays null while in
     * edit mode.
     */
    public ArrayList<MedicationTakenStatus> takenStatuses;
    public IDateChanged dateChangedListener;
    public LinearLayout headerLayout;

    public DBHelperTallaVo dbHelper;

    public M2MedCalendarView(Context context) {
        super(context);
        init();
    }

    public M2MedCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so every later method can rely on the header views, the grid
     * and its adapter already existing.
     */
    public final void init() {
        new TallaVoMedications();
        dbHelper = new DBHelperTallaVo(getContext());

        gestureDetector = new GestureDetector(getContext(), scrollListener);

        // 48 dp becomes pixels for the current screen. For example, at density 2.0 cellSize is 96
        // px, so calendarWidth is 672 px.
        cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT, getResources().getDisplayMetrics());
        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        calendarWidth = cellSize * 7;

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(calendarWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        gridView = new GridView(getContext());
        gridView.setNumColumns(7);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
        gridView.setBackgroundColor(Color.WHITE);

        // Initialize the Calendar with current date
        calendar = Calendar.getInstance();

        // Header for month navigation
        final int prevNextButtonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        headerLayout = new LinearLayout(getContext());
        headerLayout.setOrientation(HORIZONTAL);
        headerLayout.setPadding(5, 0, 5, 0);

        prevButton = new ImageView(getContext());
        prevButton.setLayoutParams(new LinearLayout.LayoutParams(prevNextButtonSize, prevNextButtonSize));
        prevButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        prevButton.setImageResource(R.drawable.ic_image_navigate_before);
        prevButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary_med));
        // Moves one month back. The calendar is reused, so Calendar.add clamps the day: March 31
        // becomes the last day of February. The adapter's selectedDate is left alone, so a
        // selection in another month simply shows as unselected.
        prevButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                calendar.add(Calendar.MONTH, -1);
                monthLabel.setText(DateUtils.formatLocalized(calendar.getTime(), "MMMM, yyyy"));
                MonthGridAdapter adapter = (MonthGridAdapter) gridView.getAdapter();
                adapter.days = getAllCalendarFields();
                adapter.notifyDataSetChanged();

                if (dateChangedListener != null) {
                    // A null date with an empty list tells the listener that no day is chosen in
                    // the new month.
                    dateChangedListener.onDateChanged(null, new ArrayList<Medication>());
                }
            }
        });
        headerLayout.addView(prevButton);


        monthLabel = new CustomRobotoTextView(getContext());
        monthLabel.setTypeface(TextHelper.instance.loadFont(getContext(), R.font.roboto));
        monthLabel.setText(DateUtils.formatLocalized(calendar.getTime(), "MMMM, yyyy"));
        monthLabel.setTextColor(ContextCompat.getColor(getContext(),R.color.phr_heading_text));
        monthLabel.setTextSize(20.0f);
        monthLabel.setGravity(Gravity.CENTER);
        headerLayout.addView(monthLabel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));


        nextButton = new ImageView(getContext());
        nextButton.setLayoutParams(new LinearLayout.LayoutParams(prevNextButtonSize, prevNextButtonSize));
        nextButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        nextButton.setImageResource(R.drawable.ic_image_navigate_next);
        nextButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary_med));
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirror of the previous-month handler with the opposite step. The swipe listener
                // triggers it through performClick.
                calendar.add(Calendar.MONTH, 1);
                monthLabel.setText(DateUtils.formatLocalized(calendar.getTime(), "MMMM, yyyy"));
                MonthGridAdapter adapter = (MonthGridAdapter) gridView.getAdapter();
                adapter.days = getAllCalendarFields();
                adapter.notifyDataSetChanged();

                if (dateChangedListener != null) {
                    dateChangedListener.onDateChanged(null, new ArrayList<Medication>());
                }
            }
        });
        headerLayout.addView(nextButton);

        // Add header layout to the main layout (to the top)
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(headerLayout, params);


        // Weekday headers
        LinearLayout headerLayout = new LinearLayout(getContext());
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The array is indexed by Calendar day constants, so its unused first slot is blank and
        // skipped. The remaining seven run Sunday to Saturday, matching the grid's Sunday-first
        // columns. English names are used whatever the device locale.
        String[] days = new DateFormatSymbols(Locale.ENGLISH).getShortWeekdays();
        for(String dayOfMonth : days) {
            if(!UtilCommon.isNullOrBlank(dayOfMonth)) {
                CustomRobotoTextView day = new CustomRobotoTextView(getContext());
                day.setTypeface(TextHelper.instance.loadFont(getContext(), R.font.roboto));
                day.setText(dayOfMonth);
                day.setTextColor(ContextCompat.getColor(getContext(),R.color.phr_heading_text));
                day.setGravity(Gravity.CENTER);
                headerLayout.addView(day, new LinearLayout.LayoutParams(cellSize, prevNextButtonSize));
            }
        }
        headerLayout.setGravity(Gravity.CENTER);
        addView(headerLayout, params);


        // Adapter for the grid view
        gridView.setAdapter(new MonthGridAdapter(getAllCalendarFields()));

        addView(gridView);
    }

    /**
     * Builds the cell list for the month in the calendar field. It has side effects on the view:
     * it resets gridView's size, and outside edit mode it replaces the medications and
     * takenStatuses fields.
     */
    private ArrayList<CalendarData> getAllCalendarFields() {
        ArrayList<CalendarData> days = new ArrayList<>();
        // Retrieve the day of the week for the first day of the month
        Calendar c = Calendar.getInstance();
        // The copy is cleared to midnight, so every day cell's date is the start of its local day.
        // Later code compares these dates against schedule windows.
        c.setTime(this.calendar.getTime());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);



        c.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

        int daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Empty cells before the first day of the month plus the days of the month
        int totalCells = daysInMonth + dayOfWeek - Calendar.SUNDAY;

        // Continuing the example, ceil(34 / 7) gives 5 rows. The grid is then 5 × cellSize + 15
        // pixels tall, so it shows every row without scrolling.
        int rows = (int) Math.ceil((totalCells) / (float) 7);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(calendarWidth, rows * cellSize + 15);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        gridView.setLayoutParams(layoutParams);

        c.set(Calendar.DAY_OF_MONTH, 1);
        // The first and last day of the month become inclusive bounds on MedicationScheduleDate in
        // the query below.
        String startDateStr = DateUtils.formatLocalized(c.getTime(), "Default_yyyy-MM-dd");
        c.set(Calendar.DAY_OF_MONTH, daysInMonth);
        String endDateStr = DateUtils.formatLocalized(c.getTime(), "Default_yyyy-MM-dd");

        // The layout editor has no database, so it gets only the empty grid.
        if(!isInEditMode()) {
            ArrayList<Medication> medicationsInMemory = DBHelperTallaVo.medicationsInMemory;
            medications = medicationsInMemory;

            // Taken statuses of the loaded medications within the month
            ArrayList<MedicationTakenStatus> statuses = new ArrayList<>();
            ArrayList<String> selectionArgs = new ArrayList<>();
            selectionArgs.add(startDateStr);
            selectionArgs.add(endDateStr);
            String medicationIds = "";
            if (medicationsInMemory != null) {
                for (int i = 0; i < medicationsInMemory.size(); i++) {
                    // Builds one placeholder per medication, and adds each ID to the arguments
                    // after the two dates in the same order. For three medications the text grows
                    // "(?", "(?,?", "(?,?,?" and then closes to "(?,?,?)".
                    medicationIds = (i != 0 ? medicationIds + "," : medicationIds + "(") + "?";
                    selectionArgs.add(String.valueOf(medicationsInMemory.get(i).medicationID));
                    if (i == medicationsInMemory.size() - 1) {
                        medicationIds = medicationIds + ")";
                    }
                }
            }
            String[] columns = dbHelper.getTakenStatusColumns();
            // With no medications in memory, the IN clause is left out, so the query returns every
            // status in the date range.
            String selection = !UtilCommon.isNullOrBlank(medicationIds)
                    ? "MedicationScheduleDate>=? AND MedicationScheduleDate<=? AND MedicationID IN " + medicationIds
                    : "MedicationScheduleDate>=? AND MedicationScheduleDate<=?";
            // If the database does not open, or the query throws, takenStatuses becomes an empty
            // list rather than staying as the previous month's data.
            if (dbHelper.openDatabase("Readable")) {
                Cursor cursor = null;
                try {
                    cursor = dbHelper.database.query("MedicationTakenDetail", columns, selection,
                            selectionArgs.toArray(new String[0]), null, null, null);
                    // The first moveToNext both checks that a row exists and positions on it. The
                    // do-while then reads every row, including the first.
                    if (cursor != null && cursor.moveToNext()) {
                        do {
                            statuses.add(dbHelper.readTakenStatus(cursor));
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    BaseFragmentDagger_MembersInjector.logException("DBHelperMedBox", e);
                } finally {
                    // The cursor is closed on both the normal and the exception path.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
            takenStatuses = statuses;
            BaseFragmentDagger_MembersInjector.logDebug("med size", "" + (medications != null ? medications.size() : 0));
            BaseFragmentDagger_MembersInjector.logDebug("sta size", takenStatuses.size()+"");
        }
        int dateCount = 1;
        // Cells below the blank count stay placeholders with no date. After those, dateCount runs
        // from 1 to daysInMonth, because totalCells minus the blanks is exactly the number of
        // days.
        for (int i = 0; i < totalCells; i++) {
            if (i < dayOfWeek - Calendar.SUNDAY) {
                CalendarData data = new CalendarData();
                days.add(data);
                continue;
            }

            c.set(Calendar.DAY_OF_MONTH, dateCount);
            CalendarData data = new CalendarData();
            // getTime returns a new Date each time, so each cell keeps its own date even though
            // the same Calendar is reused.
            data.date = c.getTime();
            data.isPlaceholder = false;
            days.add(data);
            dateCount++;
        }
        return days;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector's answer decides whether this view takes over the gesture from the day
        // cells. It intercepts only once onScroll has reported a qualifying horizontal swipe.
        return gestureDetector.onTouchEvent(ev);
    }

    public GestureDetector.SimpleOnGestureListener scrollListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Only a mostly horizontal move of at least 50 px counts. The detector reports
            // distanceX as the previous x minus the current x, so a finger moving right gives a
            // negative value and goes back a month. Each onScroll report that meets this test
            // turns one month.
            if(Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) >= 50) {
                if(distanceX < 0) {
                    prevButton.performClick();
                } else {
                    nextButton.performClick();
                }
            } else {
                return  false;
            }

            return true;
        }
    };

    /**
     * Draws the cells and keeps the selection. today is reused as scratch for reading a day
     * number, and selectedDate starts at the current moment.
     */
    public class MonthGridAdapter extends BaseAdapter {
        public ArrayList<CalendarData> days;
        public Calendar today;
        public Calendar selectedDate;

        public MonthGridAdapter(ArrayList<CalendarData> days) {
            this.days = days;
            today = Calendar.getInstance();
            selectedDate = Calendar.getInstance();
        }

        @Override
        public int getCount() {
            return (days != null) ? days.size() : 0;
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

            FrameLayout frameView = new FrameLayout(getContext());
            frameView.setPadding(1, 1, 1, 1);
            frameView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));

            CustomRobotoTextView dayTextView = new CustomRobotoTextView(getContext());
            dayTextView.setTypeface(TextHelper.instance.loadFont(getContext(), R.font.roboto));

            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(cellSize, cellSize);
            frameLayoutParams.gravity = Gravity.CENTER;
            dayTextView.setLayoutParams(frameLayoutParams);
            dayTextView.setGravity(Gravity.CENTER);
            final CalendarData day = days.get(position);
            dayTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on blank cells or on the day already selected do nothing. The listener
                    // receives day.medications, which is still null if the day's background thread
                    // has not finished.
                    if (!day.isPlaceholder && !DateUtils.isSameDayAsCalendar(selectedDate, day.date)) {
                        selectedDate.setTime(day.date);

                        if (dateChangedListener != null) {
                            dateChangedListener.onDateChanged(day.date, day.medications);

                        }



                        // Redraws every cell, so the old selection loses its highlight and the new
                        // one gains it.
                        notifyDataSetChanged();

                    }
                }
            });

            frameView.addView(dayTextView);

            ImageView dot = new ImageView(getContext());
            frameLayoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            frameView.addView(dot, frameLayoutParams);

            ImageView dot2 = new ImageView(getContext());
            frameLayoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            frameLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            dot2.setPadding(0,BaseFragmentDagger_MembersInjector.dipToPixels(getContext(),3),BaseFragmentDagger_MembersInjector.dipToPixels(getContext(),3),0);
            frameView.addView(dot2, frameLayoutParams);

            if (!day.isPlaceholder) {
                frameView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_gray_color));

                // today only serves to read the day of month from the cell's date; it is
                // overwritten for each cell.
                today.setTime(day.date);
                dayTextView.setText(today.get(Calendar.DAY_OF_MONTH) + "");

                boolean isSelected = DateUtils.isSameDayAsCalendar(selectedDate, day.date);
                if(isSelected) {
                    dayTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.phr_heading_text));
                    dayTextView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.medicine_cal_bg));
                    dot.clearColorFilter();
                    // Multiplying by white leaves the dot's colours unchanged on the selected day.
                    // Light gray dims it on the other days.
                    dot.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else {
                    dayTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.phr_heading_text));
                    dayTextView.setBackgroundColor(Color.WHITE);
                    dot.clearColorFilter();
                    dot.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                }

                // Today's cell gets its own background, unless it is selected, in which case the
                // selected look wins.
                if (DateUtils.formatLocalized(Calendar.getInstance().getTime(), "Default_yyyy-MM-dd").equals(DateUtils.formatLocalized(day.date, "Default_yyyy-MM-dd")) && !isSelected) {
                    dayTextView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.current_day));
                }

                // This branch runs only after this cell's background thread found medications and
                // triggered a redraw. The first time a day is drawn, it goes through the branch
                // further down.
                if(day.hasMedications) {
                    dot.setImageResource(R.drawable.tablet_25);
                    dot2.setImageResource(R.drawable.missed_icon);
                    // One model per medication and schedule detail, so a medication with two daily
                    // times is checked twice.
                    ArrayList<MedicationDataModel> dataModels = getAllMedicationsForDay(day);
                    int medicationStatusTaken = 0;
                    for (MedicationDataModel model : dataModels) {
                        String medicationID = model.medication.medicationID;
                        String detailID = model.selectedDetail.detailID;
                        Date date = day.date;
                        // Starts from the per-dose database status. The preloaded month statuses
                        // below can override it.
                        int status = dbHelper.getTakenDetailStatus(DateUtils.formatLocalized(date, "Default_yyyy-MM-dd"), medicationID, detailID);
                        String dateStr = DateUtils.formatLocalized(date, "Default_yyyy-MM-dd");
                        // Statuses preloaded for the month take precedence over the per-dose
                        // database lookup, matched by date, medication and dose. When several
                        // match, the last one wins.
                        for (MedicationTakenStatus st : takenStatuses) {
                            if (st.date.equals(dateStr) && st.medicationID.equals(medicationID) && st.detailsID.equals(detailID))
                                status = st.takenStatus;
                        }

                        // Status 0 is treated as not logged. The dose's scheduledTimes is joined
                        // to the cell's date and parsed, and if that moment is already past, the
                        // dose is counted as status 2.
                        if(status == 0) {
                            Calendar cal = Calendar.getInstance();

                            // A not yet logged dose whose scheduled time has passed counts as missed
                            Date dateD = DateUtils.parseLocalized(
                                    DateUtils.formatLocalized(date, "Default_yyyy-MM-dd") + " "
                                            + model.selectedDetail.scheduledTimes
                                    , "Default_yyyy-MM-dd hh:mm a");
                            if(cal.getTimeInMillis() > dateD.getTime()) {
                                status = 2;
                            }
                        }

                        // Both status 1 and status 2 add to the count.
                        boolean isMissed = status == 2 || status == 1;
                        if(isMissed)
                            ++medicationStatusTaken;
                    }

                    // A single counted dose is enough to show the top-right icon. Otherwise it
                    // stays hidden.
                    boolean isEveryMissed = medicationStatusTaken > 0;

                    if(isEveryMissed) {
                        dot2.setVisibility(View.VISIBLE);
                    }
                    else {
                        dot2.setVisibility(View.INVISIBLE);
                    }
                }

                // A day without known medications hides both icons and computes its schedule off
                // the main thread. This happens on every redraw of such a day, including days that
                // turn out to have none.
                if(!isInEditMode() && !day.hasMedications) {
                    dot.setVisibility(View.INVISIBLE);
                    dot2.setVisibility(View.INVISIBLE);
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MedUtils med = new MedUtils();
                            Date date = day.date;
                            // Local copies of the field references keep the loop on the lists that
                            // were current when the thread started, even if a rebuild replaces the
                            // fields meanwhile.
                            ArrayList<Medication> medications = M2MedCalendarView.this.medications;
                            ArrayList<MedicationTakenStatus> takenStatuses = M2MedCalendarView.this.takenStatuses;

                            // Collect the medications scheduled on this day
                            ArrayList<Medication> meds = new ArrayList<>();
                            if (medications != null) {

                                for (Medication medication : medications) {
                                    // Window in which the medication applies. It ends at the start
                                    // of the removal day, or a hundred years past today for
                                    // continuous schedules, or at endDate otherwise. Both ends are
                                    // inclusive.
                                    long from = medication.medicationSchedule.startDate.getTime();
                                    long to;
                                    if (medication.medicationSchedule.removeDateTime != null) {
                                        Calendar removeDay = Calendar.getInstance();
                                        removeDay.setTime(medication.medicationSchedule.removeDateTime);
                                        DateUtils.getStartOfDay(removeDay);
                                        to = removeDay.getTime().getTime();
                                    } else if (medication.medicationSchedule.isContinuous) {
                                        Calendar farFuture = DateUtils.getStartOfToday();
                                        farFuture.add(Calendar.YEAR, 100);
                                        to = farFuture.getTime().getTime();
                                    } else {
                                        to = medication.medicationSchedule.endDate.getTime();
                                    }
                                    long dateTime = date.getTime();

                                    if (from <= dateTime && dateTime <= to) {

                                        // Schedule type 1 adds the medication on every day in its
                                        // window.
                                        if (medication.medicationSchedule.scheduleType == 1) {
                                            MedUtils.addScheduledMedication(meds, medication, med.getDetailsForDayLogged(takenStatuses, medication, date));
                                        } else if (medication.medicationSchedule.scheduleType == 2) {
                                            Calendar c = Calendar.getInstance();
                                            c.setTime(date);
                                            // Type 2 matches Calendar weekday numbers listed in
                                            // scheduledDateOrDays, where Sunday is 1.
                                            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

                                            for (int per : medication.medicationSchedule.scheduledDateOrDays) {

                                                if (per == dayOfWeek) {
                                                    MedUtils.addScheduledMedication(meds, medication, med.getDetailsForDayLogged(takenStatuses, medication, date));
                                                }
                                            }
                                        } else if (medication.medicationSchedule.scheduleType == 3) {
                                            Calendar c = Calendar.getInstance();
                                            c.setTime(date);
                                            // Type 3 matches days of the month listed in
                                            // scheduledDateOrDays.
                                            int dayOfMonth = c.get(Calendar.DATE);

                                            for (int per : medication.medicationSchedule.scheduledDateOrDays) {

                                                if (per == dayOfMonth) {
                                                    MedUtils.addScheduledMedication(meds, medication, med.getDetailsForDayLogged(takenStatuses, medication, date));
                                                }
                                            }
                                        } else if (medication.medicationSchedule.scheduleType == 4) {

                                            // Days since the start date; due every N days
                                            int diff = (int) ((dateTime + TimeZone.getDefault().getOffset(dateTime) - from - TimeZone.getDefault().getOffset(from)) / 86400000L);

                                            // The first entry is the interval. Zero is skipped,
                                            // which also keeps the modulo from dividing by zero.
                                            if (medication.medicationSchedule.scheduledDateOrDays.get(0) != 0) {
                                                if (diff == 0 || diff % medication.medicationSchedule.scheduledDateOrDays.get(0) == 0) {
                                                    MedUtils.addScheduledMedication(meds, medication, med.getDetailsForDayLogged(takenStatuses, medication, date));
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                            // Always stored, even when empty, so a later tap passes a list rather
                            // than null.
                            day.medications = meds;
                            if (day.medications != null && day.medications.size() > 0) {
                                day.hasMedications = true;

                                // Listener calls and redraws must happen on the main thread. The
                                // redraw sends this cell into the hasMedications branch, so it
                                // starts no new thread.
                                post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // If this day is already selected, the listener gets its
                                        // medications now that they are known.
                                        if (DateUtils.isSameDayAsCalendar(selectedDate, day.date) && dateChangedListener != null) {
                                            dateChangedListener.onDateChanged(day.date, day.medications);
                                        }

                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    });
                    t.start();
                }
            } else {
                frameView.setBackgroundColor(Color.WHITE);
            }

            return frameView;
        }
    }

    /**
     * Flattens a day's medications into one model per schedule detail. A null medication list
     * gives an empty result, and medications without details are skipped.
     */
    private ArrayList<MedicationDataModel> getAllMedicationsForDay(CalendarData day) {

        ArrayList<MedicationDataModel> dataModels = new ArrayList<>();

        if(day.medications == null) {
            return dataModels;
        }

        for (Medication medication : day.medications) {
            MedicationSchedule medicationSchedule = medication.medicationSchedule;
            if (medicationSchedule.scheduleDetailses == null) {
                continue;
            }

            for (MedicationSchedule.ScheduleDetails selectedSchedule : medicationSchedule.scheduleDetailses) {
                MedicationDataModel dataModel = new MedicationDataModel();
                dataModel.medication = medication;
                dataModel.selectedDetail = selectedSchedule;
                dataModels.add(dataModel);
            }
        }

        return dataModels;
    }

    /**
     * One grid cell. The defaults describe a blank leading cell, so getAllCalendarFields sets date
     * and isPlaceholder only for real days. medications and hasMedications are filled in later by
     * the cell's background thread.
     */
    public class CalendarData {
        public Date date;
        public ArrayList<Medication> medications;
        public boolean isPlaceholder = true;
        public boolean hasMedications = false;
    }

    public interface IDateChanged {
        void onDateChanged(Date date, ArrayList<Medication> medications);
    }

    public void setOnDateChangedListener(IDateChanged listener) {
        dateChangedListener = listener;
    }

    /**
     * Stores the given Calendar object itself, so later arrow or swipe moves shift the caller's
     * object too. Its time also becomes the selected day, and the grid is rebuilt for its month.
     */
    public void setCalendar(Calendar cal) {
        calendar = cal;
        monthLabel.setText(DateUtils.formatLocalized(calendar.getTime(), "MMMM, yyyy"));
        MonthGridAdapter adapter = (MonthGridAdapter) gridView.getAdapter();

        Date date = calendar.getTime();
        adapter.selectedDate.setTime(date);
        adapter.days = getAllCalendarFields();
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the current month without moving it. This reloads medicationsInMemory and the
     * month's statuses, and resets every cell so its schedule is worked out again.
     */
    public void refresh() {
        MonthGridAdapter adapter = (MonthGridAdapter) gridView.getAdapter();
        adapter.days = getAllCalendarFields();
        adapter.notifyDataSetChanged();
    }
}
