/*
 * Shows blood glucose statistics for the selected profile, or for the current profile when none is
 * selected, over the last 7, 14, 30 or 90 days. onCreateView builds the screen: it swaps the inner
 * content of each circular meter for an average-and-unit layout, wires the period buttons and the
 * new-entry button, and applies the button's visibility rule. onResume and the UPDATE_LIST local
 * broadcast both reach loadReadings, which queries the database, caches the list in the readings
 * field and hands it to showStatistics. showStatistics filters that list by selectedPeriod and
 * aggregates it through BloodGlucoseInfo. It then writes percentages, totals, extremes and
 * per-meal averages in mg/dL or mmol/L, depending on GlucoseHelper.enabled. The period buttons
 * only change selectedPeriod and rerun showStatistics on the cached list.
 */
package com.ixtevo.android.controlers.dalranex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperBloodGlucose;
import com.ixtevo.android.dal.DBHelperDependentProfile;
import com.ixtevo.android.models.common.DependentProfileRelation;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.dalranex.BloodGlucoseInfo;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.GlucoseHelper;
import com.ixtevo.android.utilities.VitalHelper;
import com.ixtevo.android.views.dalranex.custom.GlucoseCircleMeterViewer;
import com.ixtevo.android.views.dalranex.custom.GlucoseCircleMeterWithCircleAhead;
import com.ixtevo.android.views.dalranex.custom.GlucoseMealWiseCircleView;

import app.dalranex.GlucoseTabOneListener;
import app.dalranex.GlucoseTabTwoListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * Every statistics call writes to views that are bound in onCreateView, so loadReadings and
 * showStatistics must run only after that method has returned. onResume follows onCreateView in
 * the fragment lifecycle, which is how the normal reload path meets this rule.
 */
public class GlucoseStatisticsFragment extends Fragment {

    /**
     * Scratch reference reused for each inflated average layout in onCreateView. After that method
     * returns it holds the layout of the random group, the last one inflated.
     */
    public LinearLayout inflatedLayout;
    public static final int DEFAULT_PERIOD = 0;
    /**
     * Reloads from the database whenever any component sends the UPDATE_LIST local broadcast. It
     * is registered in onCreate and unregistered in onDestroy, so it lives as long as the fragment
     * instance rather than its view.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips the reload when the fragment has no activity or the activity is finishing.
            // loadReadings needs the activity both as the database context and to reach
            // GlobalCache for the profile.
            if (getActivity() != null && !getActivity().isFinishing()) {
                loadReadings();
            }
        }
    };
    /**
     * The overall meter takes its five percentages through updateValues with a trailing true flag.
     * The before-meal and after-meal meters take the same five values through setValues.
     */
    public GlucoseCircleMeterViewer overallMeter;
    public GlucoseCircleMeterWithCircleAhead beforeMealMeter;
    public GlucoseCircleMeterWithCircleAhead afterMealMeter;
    /**
     * Inner areas of the meters and meal-wise circles. onCreateView empties each one and puts a
     * freshly inflated average-value layout inside it.
     */
    public LinearLayout overallContainer, beforeMealContainer, afterMealContainer,
            beforeBreakfastContainer, afterBreakfastContainer, beforeLunchContainer,
            afterLunchContainer, beforeDinnerContainer, afterDinnerContainer,
            afterSnacksContainer, beforeBedContainer, randomContainer;
    public GlucoseMealWiseCircleView beforeBreakfastView, afterBreakfastView,
            beforeLunchView, afterLunchView, beforeDinnerView, afterDinnerView, snacksView,
            beforeBedView, randomView;
    /**
     * Average value text for each group. It holds "--" whenever the group has no readings in the
     * selected period, because showStatistics resets it before writing any non-zero average.
     */
    public TextView overallAvgTv, beforeMealAvgTv, afterMealAvgTv,
            beforeBreakfastAvgTv, afterBreakfastAvgTv, beforeLunchAvgTv,
            afterLunchAvgTv, beforeDinnerAvgTv, afterDinnerAvgTv, snacksAvgTv,
            bedAvgTv, randomAvgTv;

    /**
     * Unit labels, written as mg/dL or mmol/L from GlucoseHelper.enabled both when the view is
     * created and on every statistics pass.
     */
    public TextView overallUnitTv, beforeMealUnitTv, afterMealUnitTv,
            beforeBreakfastUnitTv, afterBreakfastUnitTv, beforeLunchUnitTv,
            afterLunchUnitTv, beforeDinnerUnitTv, afterDinnerUnitTv, snacksUnitTv,
            bedUnitTv, randomUnitTv;
    /**
     * Opens the glucose entry screen. It is shown or hidden through setNewButtonVisible, according
     * to the profile rule at the end of onCreateView.
     */
    public RelativeLayout newGlucoseButtonLayout;
    /**
     * Full list for the profile as last loaded, before any period filtering. The period buttons
     * recompute from this cache without querying again. It stays null until the first
     * loadReadings.
     */
    public ArrayList<BloodGlucoseInfo> readings;
    // 1: last 7 days, 2: last 14 days, 3: last 30 days, 4: last 90 days
    public int selectedPeriod;
    /**
     * Four period buttons plus the summary tiles: five range percentages, the total test count,
     * and the highest and lowest values.
     */
    public TextView weekButton, week2Button, monthButton, month3Button, veryHighTv, highTv,
            normalTv, lowTv, veryLowTv, totalTestTv, highestTv, lowestTv;

    /**
     * Resolves the profile as the selected one, falling back to the current one. It then fetches
     * all of that profile's glucose entries, stores them in readings and redraws. If both profiles
     * are null, getProfileID throws NullPointerException.
     */
    public final void loadReadings() {
        // A new helper is built on each call with the activity as context, so the fragment must be
        // attached when this runs.
        DBHelperBloodGlucose db = new DBHelperBloodGlucose(getActivity());


        Profile profile = GlobalCache.getInstance(getActivity()).getSelectedProfile();
        if (profile == null) {
            profile = GlobalCache.getInstance(getActivity()).getCurrentProfile();
        }

        // The cast needs the helper to return an ArrayList at run time; any other List type would
        // throw ClassCastException here.
        readings = (ArrayList<BloodGlucoseInfo>) db.getBloodGlucoseList(profile.getProfileID());
        // Passes the field that was just stored, so the parameter and the field that
        // showStatistics iterates are the same list.
        showStatistics(readings);
    }


    /**
     * Hiding uses GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
     */
    public final void setNewButtonVisible(boolean visible) {
        if (visible) {
            newGlucoseButtonLayout.setVisibility(View.VISIBLE);
        } else {
            newGlucoseButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws every tile and circle from the given list. A null list leaves the screen unchanged.
     * An empty list, or one with no entry inside the selected period, resets the display to zeros
     * and "--". Otherwise the filtered entries go into one BloodGlucoseInfo, whose percentages,
     * totals, extremes and per-group averages fill the views.
     */
    public final void showStatistics(ArrayList<BloodGlucoseInfo> readings) {
        // Null means nothing has been loaded into readings yet, so the views keep whatever they
        // already show.
        if (readings == null) {
            return;
        }
        // With no readings at all, every tile reads 0 or 0%, every average reads "--", all meters
        // get zeros and every meal-wise circle turns white. Unit labels still follow
        // GlucoseHelper.enabled.
        if (readings.isEmpty()) {
            veryHighTv.setText("0%");
            highTv.setText("0%");
            normalTv.setText("0%");
            lowTv.setText("0%");
            veryLowTv.setText("0%");
            totalTestTv.setText("0");
            highestTv.setText("0");
            lowestTv.setText("0");
            overallAvgTv.setText("--");
            overallMeter.updateValues(0, 0, 0, 0, 0, true);

            beforeMealAvgTv.setText("--");
            // The meal meters are cleared through setValues and the overall meter through
            // updateValues, because the two meter types expose different methods for the same five
            // values.
            beforeMealMeter.setValues(0, 0, 0, 0, 0);

            afterMealAvgTv.setText("--");
            afterMealMeter.setValues(0, 0, 0, 0, 0);

            beforeBreakfastAvgTv.setText("--");
            beforeBreakfastView.setInnerCircleColor(R.color.white);

            afterBreakfastAvgTv.setText("--");
            afterBreakfastView.setInnerCircleColor(R.color.white);
            beforeLunchAvgTv.setText("--");
            beforeLunchView.setInnerCircleColor(R.color.white);
            afterLunchAvgTv.setText("--");
            afterLunchView.setInnerCircleColor(R.color.white);
            beforeDinnerAvgTv.setText("--");
            beforeDinnerView.setInnerCircleColor(R.color.white);
            afterDinnerAvgTv.setText("--");
            afterDinnerView.setInnerCircleColor(R.color.white);
            snacksAvgTv.setText("--");
            snacksView.setInnerCircleColor(R.color.white);
            bedAvgTv.setText("--");
            beforeBedView.setInnerCircleColor(R.color.white);
            randomAvgTv.setText("--");
            randomView.setInnerCircleColor(R.color.white);

            // Unit labels are rewritten here as well, so a unit setting changed since the view was
            // built is picked up even when there is no data.
            if (GlucoseHelper.enabled) {
                overallUnitTv.setText("mg/dL");
                beforeMealUnitTv.setText("mg/dL");
                afterMealUnitTv.setText("mg/dL");
                beforeBreakfastUnitTv.setText("mg/dL");
                afterBreakfastUnitTv.setText("mg/dL");
                beforeLunchUnitTv.setText("mg/dL");
                afterLunchUnitTv.setText("mg/dL");
                afterLunchUnitTv.setText("mg/dL");
                beforeDinnerUnitTv.setText("mg/dL");
                afterDinnerUnitTv.setText("mg/dL");
                snacksUnitTv.setText("mg/dL");
                bedUnitTv.setText("mg/dL");
                randomUnitTv.setText("mg/dL");
            } else {
                overallUnitTv.setText("mmol/L");
                beforeMealUnitTv.setText("mmol/L");
                afterMealUnitTv.setText("mmol/L");
                beforeBreakfastUnitTv.setText("mmol/L");
                afterBreakfastUnitTv.setText("mmol/L");
                beforeLunchUnitTv.setText("mmol/L");
                afterLunchUnitTv.setText("mmol/L");
                afterLunchUnitTv.setText("mmol/L");
                beforeDinnerUnitTv.setText("mmol/L");
                afterDinnerUnitTv.setText("mmol/L");
                snacksUnitTv.setText("mmol/L");
                bedUnitTv.setText("mmol/L");
                randomUnitTv.setText("mmol/L");
            }
            return;
        }
        // Keep only the readings that fall within the selected period
        int period = selectedPeriod;
        // Collects the entries inside the window. selectedPeriod values 1 to 4 map to 7, 14, 30
        // and 90 days back. Any other value, such as 0, matches no branch, leaves this list empty
        // and falls through to the zero display.
        ArrayList<BloodGlucoseInfo> list = new ArrayList<>();
        // The window ends at the current time. Whether an entry exactly on either bound counts
        // depends on GlucoseHelper.isBetween.
        Date dateTo = new Date();
        // The four branches differ only in the day count. Each converts its start date with
        // DateUtils.toLocal and tests every entry's date string, parsed with the
        // Default_yyyy-MM-dd pattern key. Example: with period 2, an entry dated 10 days ago is
        // kept and one dated 20 days ago is dropped.
        if (period == 1) {
            Date dateFrom = DateUtils.toLocal(GlucoseHelper.getDateDaysAgo(7));

            // The loop reads the readings field, not the parameter. Every caller in this class
            // passes that field, so both names refer to the same list.
            for (BloodGlucoseInfo glucose : this.readings) {
                if (GlucoseHelper.isBetween(dateFrom, dateTo, DateUtils.parseLocalized(glucose.date, "Default_yyyy-MM-dd"))) {
                    list.add(glucose);
                }
            }
        } else if (period == 2) {
            Date dateFrom = DateUtils.toLocal(GlucoseHelper.getDateDaysAgo(14));
            for (BloodGlucoseInfo glucose : this.readings) {
                if (GlucoseHelper.isBetween(dateFrom, dateTo, DateUtils.parseLocalized(glucose.date, "Default_yyyy-MM-dd"))) {
                    list.add(glucose);
                }
            }
        } else if (period == 3) {
            Date dateFrom = DateUtils.toLocal(GlucoseHelper.getDateDaysAgo(30));
            for (BloodGlucoseInfo glucose : this.readings) {
                if (GlucoseHelper.isBetween(dateFrom, dateTo, DateUtils.parseLocalized(glucose.date, "Default_yyyy-MM-dd"))) {
                    list.add(glucose);
                }
            }
        } else if (period == 4) {
            Date dateFrom = DateUtils.toLocal(GlucoseHelper.getDateDaysAgo(90));
            for (BloodGlucoseInfo glucose : this.readings) {
                if (GlucoseHelper.isBetween(dateFrom, dateTo, DateUtils.parseLocalized(glucose.date, "Default_yyyy-MM-dd"))) {
                    list.add(glucose);
                }
            }
        }
        // Readings exist but none fall in the window. The display is reset exactly as for an empty
        // list, so a previous period's numbers do not linger.
        if (list.isEmpty()) {
            veryHighTv.setText("0%");
            highTv.setText("0%");
            normalTv.setText("0%");
            lowTv.setText("0%");
            veryLowTv.setText("0%");
            totalTestTv.setText("0");
            highestTv.setText("0");
            lowestTv.setText("0");
            overallAvgTv.setText("--");
            overallMeter.updateValues(0, 0, 0, 0, 0, true);

            beforeMealAvgTv.setText("--");
            beforeMealMeter.setValues(0, 0, 0, 0, 0);

            afterMealAvgTv.setText("--");
            afterMealMeter.setValues(0, 0, 0, 0, 0);

            beforeBreakfastAvgTv.setText("--");
            beforeBreakfastView.setInnerCircleColor(R.color.white);

            afterBreakfastAvgTv.setText("--");
            afterBreakfastView.setInnerCircleColor(R.color.white);
            beforeLunchAvgTv.setText("--");
            beforeLunchView.setInnerCircleColor(R.color.white);
            afterLunchAvgTv.setText("--");
            afterLunchView.setInnerCircleColor(R.color.white);
            beforeDinnerAvgTv.setText("--");
            beforeDinnerView.setInnerCircleColor(R.color.white);
            afterDinnerAvgTv.setText("--");
            afterDinnerView.setInnerCircleColor(R.color.white);
            snacksAvgTv.setText("--");
            snacksView.setInnerCircleColor(R.color.white);
            bedAvgTv.setText("--");
            beforeBedView.setInnerCircleColor(R.color.white);
            randomAvgTv.setText("--");
            randomView.setInnerCircleColor(R.color.white);

            if (GlucoseHelper.enabled) {
                overallUnitTv.setText("mg/dL");
                beforeMealUnitTv.setText("mg/dL");
                afterMealUnitTv.setText("mg/dL");
                beforeBreakfastUnitTv.setText("mg/dL");
                afterBreakfastUnitTv.setText("mg/dL");
                beforeLunchUnitTv.setText("mg/dL");
                afterLunchUnitTv.setText("mg/dL");
                afterLunchUnitTv.setText("mg/dL");
                beforeDinnerUnitTv.setText("mg/dL");
                afterDinnerUnitTv.setText("mg/dL");
                snacksUnitTv.setText("mg/dL");
                bedUnitTv.setText("mg/dL");
                randomUnitTv.setText("mg/dL");
            } else {
                overallUnitTv.setText("mmol/L");
                beforeMealUnitTv.setText("mmol/L");
                afterMealUnitTv.setText("mmol/L");
                beforeBreakfastUnitTv.setText("mmol/L");
                afterBreakfastUnitTv.setText("mmol/L");
                beforeLunchUnitTv.setText("mmol/L");
                afterLunchUnitTv.setText("mmol/L");
                afterLunchUnitTv.setText("mmol/L");
                beforeDinnerUnitTv.setText("mmol/L");
                afterDinnerUnitTv.setText("mmol/L");
                snacksUnitTv.setText("mmol/L");
                bedUnitTv.setText("mmol/L");
                randomUnitTv.setText("mmol/L");
            }
            return;
        }
        // Aggregates the filtered list once; every figure written below comes from this single
        // object.
        BloodGlucoseInfo bloodGlucoseInfo = new BloodGlucoseInfo(list);

        // Percentages are passed in the order very high, high, normal, low, very low. The
        // before-meal and after-meal meters get the same five computed over their own subsets.
        overallMeter.updateValues(bloodGlucoseInfo.veryHighPercent, bloodGlucoseInfo.highPercent, bloodGlucoseInfo.normalPercent, bloodGlucoseInfo.lowPercent, bloodGlucoseInfo.veryLowPercent, true);
        beforeMealMeter.setValues(bloodGlucoseInfo.veryHighPercentBefore, bloodGlucoseInfo.highPercentBefore, bloodGlucoseInfo.normalPercentBefore, bloodGlucoseInfo.lowPercentBefore, bloodGlucoseInfo.veryLowPercentBefore);
        afterMealMeter.setValues(bloodGlucoseInfo.veryHighPercentAfter, bloodGlucoseInfo.highPercentAfter, bloodGlucoseInfo.normalPercentAfter, bloodGlucoseInfo.lowPercentAfter, bloodGlucoseInfo.veryLowPercentAfter);

        // The int cast truncates, so 66.7 shows as "66%". As a result, the five tiles can add up
        // to less than 100%.
        veryHighTv.setText((int) bloodGlucoseInfo.veryHighPercent + "%");
        highTv.setText((int) bloodGlucoseInfo.highPercent + "%");
        normalTv.setText((int) bloodGlucoseInfo.normalPercent + "%");
        lowTv.setText((int) bloodGlucoseInfo.lowPercent + "%");
        veryLowTv.setText((int) bloodGlucoseInfo.veryLowPercent + "%");
        // The total comes from the aggregate built over the filtered list, so it changes when the
        // period changes.
        totalTestTv.setText(String.valueOf(bloodGlucoseInfo.totalTest));
        // Every average and circle is reset to "--" and white before the unit branches run. The
        // branches below skip zero averages, so without this reset a group with no readings in the
        // current window would keep the value shown for an earlier period.
        overallAvgTv.setText("--");
        beforeMealAvgTv.setText("--");
        afterMealAvgTv.setText("--");
        beforeBreakfastAvgTv.setText("--");
        beforeBreakfastView.setInnerCircleColor(R.color.white);
        afterBreakfastAvgTv.setText("--");
        afterBreakfastView.setInnerCircleColor(R.color.white);
        beforeLunchAvgTv.setText("--");
        beforeLunchView.setInnerCircleColor(R.color.white);
        afterLunchAvgTv.setText("--");
        afterLunchView.setInnerCircleColor(R.color.white);
        beforeDinnerAvgTv.setText("--");
        beforeDinnerView.setInnerCircleColor(R.color.white);
        afterDinnerAvgTv.setText("--");
        afterDinnerView.setInnerCircleColor(R.color.white);
        snacksAvgTv.setText("--");
        snacksView.setInnerCircleColor(R.color.white);
        bedAvgTv.setText("--");
        beforeBedView.setInnerCircleColor(R.color.white);
        randomAvgTv.setText("--");
        randomView.setInnerCircleColor(R.color.white);
        // The aggregate holds mg/dL values. This branch formats them directly with
        // VitalHelper.formatLong, while the else branch first converts each one with
        // GlucoseHelper.mgToMmol.
        if (GlucoseHelper.enabled) {
            // An average of 0 means no reading fell in that group. In that case the text is not
            // rewritten and keeps the "--" and white circle set above. The unit label below is still
            // written either way.
            if (bloodGlucoseInfo.average != 0) {
                overallAvgTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.average));
            }
            overallUnitTv.setText("mg/dL");
            if (bloodGlucoseInfo.averageBefore != 0) {
                beforeMealAvgTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.averageBefore));
            }
            beforeMealUnitTv.setText("mg/dL");
            if (bloodGlucoseInfo.averageAfter != 0) {
                afterMealAvgTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.averageAfter));
            }
            afterMealUnitTv.setText("mg/dL");
            // Highest and lowest have no zero guard and are always written here, just as in the
            // mmol/L branch.
            highestTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.maxVal));
            lowestTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.minVal));

            // Each meal-wise group shows its average and tints its inner circle with the color for
            // its level. The last getGlucoseLevel argument is true for the before-breakfast,
            // before-lunch, before-dinner, bedtime and random groups, and false for the after-meal
            // and snack groups. Keep that pairing when adding a group.
            if (bloodGlucoseInfo.before_breakfast_avrg != 0) {
                beforeBreakfastAvgTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.before_breakfast_avrg));
                // The first getGlucoseLevel argument is true because the value passed is in mg/dL;
                // the mmol/L branch passes false with a converted value.
                beforeBreakfastView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(true, bloodGlucoseInfo.before_breakfast_avrg, true)
                        )
                );
            }
            beforeBreakfastUnitTv.setText("mg/dL");
            if (bloodGlucoseInfo.after_breakfast_avrg != 0) {
                afterBreakfastAvgTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.after_breakfast_avrg));
                afterBreakfastView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(true, bloodGlucoseInfo.after_breakfast_avrg, false)
                        )
                );
            }
            afterBreakfastUnitTv.setText("mg/dL");
            if (bloodGlucoseInfo.before_lunch_avrg != 0) {
                beforeLunchAvgTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.before_lunch_avrg));
                beforeLunchView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(true, bloodGlucoseInfo.before_lunch_avrg, true)
                        )
                );
            }
            beforeLunchUnitTv.setText("mg/dL");
            if (bloodGlucoseInfo.after_lunch_avrg != 0) {
                afterLunchAvgTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.after_lunch_avrg));
                afterLunchView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(true, bloodGlucoseInfo.after_lunch_avrg, false)
                        )
                );
            }
            afterLunchUnitTv.setText("mg/dL");
            if (bloodGlucoseInfo.before_dinner_avrg != 0) {
                beforeDinnerAvgTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.before_dinner_avrg));
                beforeDinnerView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(true, bloodGlucoseInfo.before_dinner_avrg, true)
                        )
                );
            }
            beforeDinnerUnitTv.setText("mg/dL");
            if (bloodGlucoseInfo.after_dinner_avrg != 0) {
                afterDinnerAvgTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.after_dinner_avrg));
                afterDinnerView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(true, bloodGlucoseInfo.after_dinner_avrg, false)
                        )
                );
            }
            afterDinnerUnitTv.setText("mg/dL");
            if (bloodGlucoseInfo.snacks_avrg != 0) {
                snacksAvgTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.snacks_avrg));
                snacksView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(true, bloodGlucoseInfo.snacks_avrg, false)
                        )
                );
            }
            snacksUnitTv.setText("mg/dL");
            if (bloodGlucoseInfo.bedtime_avrg != 0) {
                bedAvgTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.bedtime_avrg));
                beforeBedView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(true, bloodGlucoseInfo.bedtime_avrg, true)
                        )
                );
            }
            bedUnitTv.setText("mg/dL");
            if (bloodGlucoseInfo.random_avrg != 0) {
                randomAvgTv.setText(VitalHelper.formatLong(bloodGlucoseInfo.random_avrg));
                randomView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(true, bloodGlucoseInfo.random_avrg, true)
                        )
                );
            }
            randomUnitTv.setText("mg/dL");
        } else {
            // Each value is converted, then formatted with "%.01f" to one decimal place, so 5.56
            // becomes "5.6". The locale from BaseFragmentDagger_MembersInjector.getCurrentLocale
            // sets the decimal separator, so some locales show "5,6".
            if (bloodGlucoseInfo.average != 0) {
                overallAvgTv.setText(String.format(
                        BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                        GlucoseHelper.mgToMmol(bloodGlucoseInfo.average)));
            }
            overallUnitTv.setText("mmol/L");
            if (bloodGlucoseInfo.averageBefore != 0) {
                beforeMealAvgTv.setText(String.format(
                        BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                        GlucoseHelper.mgToMmol(bloodGlucoseInfo.averageBefore)));
            }
            beforeMealUnitTv.setText("mmol/L");
            if (bloodGlucoseInfo.averageAfter != 0) {
                afterMealAvgTv.setText(String.format(
                        BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                        GlucoseHelper.mgToMmol(bloodGlucoseInfo.averageAfter)));
            }
            afterMealUnitTv.setText("mmol/L");
            // Extremes are converted and formatted the same way, without a zero guard.
            highestTv.setText(String.format(
                    BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                    GlucoseHelper.mgToMmol(bloodGlucoseInfo.maxVal)));
            lowestTv.setText(String.format(
                    BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                    GlucoseHelper.mgToMmol(bloodGlucoseInfo.minVal)));

            // Grading uses the converted value together with a false first argument, so the level
            // is judged on the mmol/L scale. The last argument follows the same before/after
            // pairing as the mg/dL branch.
            if (bloodGlucoseInfo.before_breakfast_avrg != 0) {
                beforeBreakfastAvgTv.setText(String.format(
                        BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                        GlucoseHelper.mgToMmol(bloodGlucoseInfo.before_breakfast_avrg)));
                beforeBreakfastView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(false, GlucoseHelper.mgToMmol(bloodGlucoseInfo.before_breakfast_avrg), true)
                        )
                );
            }
            beforeBreakfastUnitTv.setText("mmol/L");
            if (bloodGlucoseInfo.after_breakfast_avrg != 0) {
                afterBreakfastAvgTv.setText(String.format(
                        BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                        GlucoseHelper.mgToMmol(bloodGlucoseInfo.after_breakfast_avrg)));
                afterBreakfastView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(false, GlucoseHelper.mgToMmol(bloodGlucoseInfo.after_breakfast_avrg), false)
                        )
                );

            }
            afterBreakfastUnitTv.setText("mmol/L");
            if (bloodGlucoseInfo.before_lunch_avrg != 0) {
                beforeLunchAvgTv.setText(String.format(
                        BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                        GlucoseHelper.mgToMmol(bloodGlucoseInfo.before_lunch_avrg)));
                beforeLunchView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(false, GlucoseHelper.mgToMmol(bloodGlucoseInfo.before_lunch_avrg), true)
                        )
                );
            }
            beforeLunchUnitTv.setText("mmol/L");
            if (bloodGlucoseInfo.after_lunch_avrg != 0) {
                afterLunchAvgTv.setText(String.format(
                        BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                        GlucoseHelper.mgToMmol(bloodGlucoseInfo.after_lunch_avrg)));

                afterLunchView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(false, GlucoseHelper.mgToMmol(bloodGlucoseInfo.after_lunch_avrg), false)
                        )
                );
            }
            afterLunchUnitTv.setText("mmol/L");
            if (bloodGlucoseInfo.before_dinner_avrg != 0) {
                beforeDinnerAvgTv.setText(String.format(
                        BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                        GlucoseHelper.mgToMmol(bloodGlucoseInfo.before_dinner_avrg)));
                beforeDinnerView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(false, GlucoseHelper.mgToMmol(bloodGlucoseInfo.before_dinner_avrg), true)
                        )
                );
            }
            beforeDinnerUnitTv.setText("mmol/L");
            if (bloodGlucoseInfo.after_dinner_avrg != 0) {
                afterDinnerAvgTv.setText(String.format(
                        BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                        GlucoseHelper.mgToMmol(bloodGlucoseInfo.after_dinner_avrg)));
                afterDinnerView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(false, GlucoseHelper.mgToMmol(bloodGlucoseInfo.after_dinner_avrg), false)
                        )
                );
            }
            afterDinnerUnitTv.setText("mmol/L");

            if (bloodGlucoseInfo.snacks_avrg != 0) {
                snacksAvgTv.setText(String.format(
                        BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                        GlucoseHelper.mgToMmol(bloodGlucoseInfo.snacks_avrg)));
                snacksView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(false, GlucoseHelper.mgToMmol(bloodGlucoseInfo.snacks_avrg), false)
                        )
                );
            }
            snacksUnitTv.setText("mmol/L");
            if (bloodGlucoseInfo.bedtime_avrg != 0) {
                bedAvgTv.setText(String.format(
                        BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                        GlucoseHelper.mgToMmol(bloodGlucoseInfo.bedtime_avrg)));
                beforeBedView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(false, GlucoseHelper.mgToMmol(bloodGlucoseInfo.bedtime_avrg), true)
                        )
                );
            }
            bedUnitTv.setText("mmol/L");
            if (bloodGlucoseInfo.random_avrg != 0) {
                randomAvgTv.setText(String.format(
                        BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f",
                        GlucoseHelper.mgToMmol(bloodGlucoseInfo.random_avrg)));
                randomView.setInnerCircleColor(
                        GlucoseHelper.getLevelColor(
                                GlucoseHelper.getGlucoseLevel(false, GlucoseHelper.mgToMmol(bloodGlucoseInfo.random_avrg), true)
                        )
                );
            }
            randomUnitTv.setText("mmol/L");
        }
    }

    /**
     * Registers the update receiver once per fragment instance, matching the unregister in
     * onDestroy. If no activity is attached at this point, the receiver is not registered at all.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                    updateReceiver, new IntentFilter("UPDATE_LIST"));
        }
    }

    /**
     * Builds the screen and binds every field that showStatistics writes. For each meter or
     * meal-wise circle, it empties the custom view's container and inserts an inflated layout
     * whose avrg_val_tv and avrg_type children become that group's average and unit views. It then
     * wires the entry button, the summary tiles, the period buttons and the entry button's
     * visibility.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.statistics_tab_layout, container, false);
        // Set here rather than in onCreate, so every newly created view starts again at the 7-day
        // window.
        selectedPeriod = 1;
        overallMeter = v.findViewById(R.id.glucose_circle_meter_view);
        overallContainer = overallMeter.getContainer();
        // Clears whatever the custom meter placed in its container, so the average layout added
        // below is its only child.
        overallContainer.removeAllViews();
        // Inflated with a null parent, so the root's layout_width and layout_height attributes are
        // not applied; the view receives the container's default layout params when it is added.
        // The two text views must be read from inflatedLayout before the next group overwrites the
        // field.
        inflatedLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.glucose_average_layout, null, false);
        overallAvgTv = inflatedLayout.findViewById(R.id.avrg_val_tv);
        overallUnitTv = inflatedLayout.findViewById(R.id.avrg_type);
        // Unit text is set at creation as well as in showStatistics, so it is correct before the
        // first load finishes.
        if (GlucoseHelper.enabled) {
            overallUnitTv.setText("mg/dL");
        } else {
            overallUnitTv.setText("mmol/L");
        }
        overallContainer.addView(inflatedLayout);
        overallContainer.setGravity(Gravity.CENTER);
        overallContainer.setBackgroundColor(Color.TRANSPARENT);

        // The before-meal and after-meal meters use the meal layout variant, but with the same two
        // child ids.
        beforeMealMeter = v.findViewById(R.id.before_meal_meter);
        beforeMealContainer = beforeMealMeter.getContainer();
        beforeMealContainer.removeAllViews();
        inflatedLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.glucose_average_for_meal_layout, null, false);
        beforeMealAvgTv = inflatedLayout.findViewById(R.id.avrg_val_tv);
        beforeMealUnitTv = inflatedLayout.findViewById(R.id.avrg_type);
        if (GlucoseHelper.enabled) {
            beforeMealUnitTv.setText("mg/dL");
        } else {
            beforeMealUnitTv.setText("mmol/L");
        }
        beforeMealContainer.addView(inflatedLayout);
        beforeMealContainer.setGravity(Gravity.CENTER);
        beforeMealContainer.setBackgroundColor(Color.TRANSPARENT);

        afterMealMeter = v.findViewById(R.id.after_meal_meter);
        afterMealContainer = afterMealMeter.getContainer();
        afterMealContainer.removeAllViews();
        inflatedLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.glucose_average_for_meal_layout, null, false);
        afterMealAvgTv = inflatedLayout.findViewById(R.id.avrg_val_tv);
        afterMealUnitTv = inflatedLayout.findViewById(R.id.avrg_type);
        if (GlucoseHelper.enabled) {
            afterMealUnitTv.setText("mg/dL");
        } else {
            afterMealUnitTv.setText("mmol/L");
        }
        afterMealContainer.addView(inflatedLayout);
        afterMealContainer.setGravity(Gravity.CENTER);
        afterMealContainer.setBackgroundColor(Color.TRANSPARENT);

        // The nine meal-wise circles expose their container as a field rather than a getter, and
        // they share one layout resource. Each inflation makes a separate copy, so every group
        // gets its own text views.
        beforeBreakfastView = v.findViewById(R.id.before_breakfast_meal_wise);
        beforeBreakfastContainer = beforeBreakfastView.container;
        beforeBreakfastContainer.removeAllViews();
        inflatedLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.glucose_average_readings_layout, null, false);
        beforeBreakfastAvgTv = inflatedLayout.findViewById(R.id.avrg_val_tv);
        beforeBreakfastUnitTv = inflatedLayout.findViewById(R.id.avrg_type);
        if (GlucoseHelper.enabled) {
            beforeBreakfastUnitTv.setText("mg/dL");
        } else {
            beforeBreakfastUnitTv.setText("mmol/L");
        }
        beforeBreakfastContainer.addView(inflatedLayout);
        beforeBreakfastContainer.setGravity(Gravity.CENTER);
        beforeBreakfastContainer.setBackgroundColor(Color.TRANSPARENT);

        afterBreakfastView = v.findViewById(R.id.after_breakfast_meal_wise);
        afterBreakfastContainer = afterBreakfastView.container;
        afterBreakfastContainer.removeAllViews();
        inflatedLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.glucose_average_readings_layout, null, false);
        afterBreakfastAvgTv = inflatedLayout.findViewById(R.id.avrg_val_tv);
        afterBreakfastUnitTv = inflatedLayout.findViewById(R.id.avrg_type);
        if (GlucoseHelper.enabled) {
            afterBreakfastUnitTv.setText("mg/dL");
        } else {
            afterBreakfastUnitTv.setText("mmol/L");
        }
        afterBreakfastContainer.addView(inflatedLayout);
        afterBreakfastContainer.setGravity(Gravity.CENTER);
        afterBreakfastContainer.setBackgroundColor(Color.TRANSPARENT);

        beforeLunchView = v.findViewById(R.id.before_lunch_meal_wise);
        beforeLunchContainer = beforeLunchView.container;
        beforeLunchContainer.removeAllViews();
        inflatedLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.glucose_average_readings_layout, null, false);
        beforeLunchAvgTv = inflatedLayout.findViewById(R.id.avrg_val_tv);
        beforeLunchUnitTv = inflatedLayout.findViewById(R.id.avrg_type);
        if (GlucoseHelper.enabled) {
            beforeLunchUnitTv.setText("mg/dL");
        } else {
            beforeLunchUnitTv.setText("mmol/L");
        }
        beforeLunchContainer.addView(inflatedLayout);
        beforeLunchContainer.setGravity(Gravity.CENTER);
        beforeLunchContainer.setBackgroundColor(Color.TRANSPARENT);

        afterLunchView = v.findViewById(R.id.after_lunch_meal_wise);
        afterLunchContainer = afterLunchView.container;
        afterLunchContainer.removeAllViews();
        inflatedLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.glucose_average_readings_layout, null, false);
        afterLunchAvgTv = inflatedLayout.findViewById(R.id.avrg_val_tv);
        afterLunchUnitTv = inflatedLayout.findViewById(R.id.avrg_type);
        if (GlucoseHelper.enabled) {
            afterLunchUnitTv.setText("mg/dL");
        } else {
            afterLunchUnitTv.setText("mmol/L");
        }
        afterLunchContainer.addView(inflatedLayout);
        afterLunchContainer.setGravity(Gravity.CENTER);
        afterLunchContainer.setBackgroundColor(Color.TRANSPARENT);

        beforeDinnerView = v.findViewById(R.id.before_dinner_meal_wise);
        beforeDinnerContainer = beforeDinnerView.container;
        beforeDinnerContainer.removeAllViews();
        inflatedLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.glucose_average_readings_layout, null, false);
        beforeDinnerAvgTv = inflatedLayout.findViewById(R.id.avrg_val_tv);
        beforeDinnerUnitTv = inflatedLayout.findViewById(R.id.avrg_type);
        if (GlucoseHelper.enabled) {
            beforeDinnerUnitTv.setText("mg/dL");
        } else {
            beforeDinnerUnitTv.setText("mmol/L");
        }
        beforeDinnerContainer.addView(inflatedLayout);
        beforeDinnerContainer.setGravity(Gravity.CENTER);
        beforeDinnerContainer.setBackgroundColor(Color.TRANSPARENT);

        afterDinnerView = v.findViewById(R.id.after_dinner_meal_wise);
        afterDinnerContainer = afterDinnerView.container;
        afterDinnerContainer.removeAllViews();
        inflatedLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.glucose_average_readings_layout, null, false);
        afterDinnerAvgTv = inflatedLayout.findViewById(R.id.avrg_val_tv);
        afterDinnerUnitTv = inflatedLayout.findViewById(R.id.avrg_type);
        if (GlucoseHelper.enabled) {
            afterDinnerUnitTv.setText("mg/dL");
        } else {
            afterDinnerUnitTv.setText("mmol/L");
        }
        afterDinnerContainer.addView(inflatedLayout);
        afterDinnerContainer.setGravity(Gravity.CENTER);
        afterDinnerContainer.setBackgroundColor(Color.TRANSPARENT);

        // The snacks circle is bound from after_snacks_meal_wise, and its container field is
        // afterSnacksContainer, while its text views are snacksAvgTv and snacksUnitTv.
        snacksView = v.findViewById(R.id.after_snacks_meal_wise);
        afterSnacksContainer = snacksView.container;
        afterSnacksContainer.removeAllViews();
        inflatedLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.glucose_average_readings_layout, null, false);
        snacksAvgTv = inflatedLayout.findViewById(R.id.avrg_val_tv);
        snacksUnitTv = inflatedLayout.findViewById(R.id.avrg_type);
        if (GlucoseHelper.enabled) {
            snacksUnitTv.setText("mg/dL");
        } else {
            snacksUnitTv.setText("mmol/L");
        }
        afterSnacksContainer.addView(inflatedLayout);
        afterSnacksContainer.setGravity(Gravity.CENTER);
        afterSnacksContainer.setBackgroundColor(Color.TRANSPARENT);

        // The bedtime circle is beforeBedView, but its text views are bedAvgTv and bedUnitTv;
        // showStatistics pairs them the same way.
        beforeBedView = v.findViewById(R.id.before_bed_meal_wise);
        beforeBedContainer = beforeBedView.container;
        beforeBedContainer.removeAllViews();
        inflatedLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.glucose_average_readings_layout, null, false);
        bedAvgTv = inflatedLayout.findViewById(R.id.avrg_val_tv);
        bedUnitTv = inflatedLayout.findViewById(R.id.avrg_type);
        if (GlucoseHelper.enabled) {
            bedUnitTv.setText("mg/dL");
        } else {
            bedUnitTv.setText("mmol/L");
        }
        beforeBedContainer.addView(inflatedLayout);
        beforeBedContainer.setGravity(Gravity.CENTER);
        beforeBedContainer.setBackgroundColor(Color.TRANSPARENT);

        randomView = v.findViewById(R.id.random_meal_wise);
        randomContainer = randomView.container;
        randomContainer.removeAllViews();
        inflatedLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.glucose_average_readings_layout, null, false);
        randomAvgTv = inflatedLayout.findViewById(R.id.avrg_val_tv);
        randomUnitTv = inflatedLayout.findViewById(R.id.avrg_type);
        if (GlucoseHelper.enabled) {
            randomUnitTv.setText("mg/dL");
        } else {
            randomUnitTv.setText("mmol/L");
        }
        randomContainer.addView(inflatedLayout);
        randomContainer.setGravity(Gravity.CENTER);
        randomContainer.setBackgroundColor(Color.TRANSPARENT);
        newGlucoseButtonLayout = v.findViewById(R.id.new_glucose_button);


        // Opens the entry screen without reading a result back. When the user returns, onResume
        // reloads the readings, so a new entry appears.
        newGlucoseButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BloodGlucoseEntryActivity.class);
                // Marks the launch as coming from the statistics screen through the boolean
                // fromStat extra.
                intent.putExtra("fromStat", true);
                startActivity(intent);
            }
        });

        veryHighTv = v.findViewById(R.id.tile_very_high_tv);
        highTv = v.findViewById(R.id.tile_high_tv);
        normalTv = v.findViewById(R.id.tile_normal_tv);
        lowTv = v.findViewById(R.id.tile_low_tv);
        veryLowTv = v.findViewById(R.id.tile_very_low_tv);
        totalTestTv = v.findViewById(R.id.total_test_tv);
        highestTv = v.findViewById(R.id.highest_tv);
        lowestTv = v.findViewById(R.id.lowest_tv);

        // The first two period buttons delegate to listener classes that receive this fragment;
        // the last two are handled inline and set selectedPeriod to 3 and 4.
        weekButton = v.findViewById(R.id.btnWeek);
        week2Button = v.findViewById(R.id.btnWeek_2);
        monthButton = v.findViewById(R.id.btnMonth);
        month3Button = v.findViewById(R.id.btnMonth3);
        weekButton.setOnClickListener(new GlucoseTabOneListener(this));
        week2Button.setOnClickListener(new GlucoseTabTwoListener(this));
        // Styles the 30-day button as selected and gives the other three their unselected
        // backgrounds and text color. It then recomputes from the cached readings without a
        // database query.
        monthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monthButton.setBackgroundResource(R.drawable.selected_border);
                if (getActivity() != null) {
                    monthButton.setTextColor(getResources().getColor(R.color.white));
                }
                month3Button.setBackgroundResource(R.drawable.right_curved_border);
                month3Button.setTextColor(getResources().getColor(R.color.activities_primary));
                week2Button.setBackgroundResource(R.drawable.not_selected_border);
                week2Button.setTextColor(getResources().getColor(R.color.activities_primary));
                weekButton.setBackgroundResource(R.drawable.left_curved_border);
                weekButton.setTextColor(getResources().getColor(R.color.activities_primary));

                // The value 3 selects the 30-day window in showStatistics; the button styling
                // above and this value must change together.
                selectedPeriod = 3;
                showStatistics(readings);
            }
        });
        // Same pattern for the 90-day window: the selected style on this button, unselected styles
        // on the other three, then period 4.
        month3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                month3Button.setBackgroundResource(R.drawable.right_selected_curved_border);
                if (getActivity() != null) {
                    month3Button.setTextColor(getResources().getColor(R.color.white));
                }
                monthButton.setBackgroundResource(R.drawable.not_selected_border);
                monthButton.setTextColor(getResources().getColor(R.color.activities_primary));
                week2Button.setBackgroundResource(R.drawable.not_selected_border);
                week2Button.setTextColor(getResources().getColor(R.color.activities_primary));
                weekButton.setBackgroundResource(R.drawable.left_curved_border);
                weekButton.setTextColor(getResources().getColor(R.color.activities_primary));

                selectedPeriod = 4;
                showStatistics(readings);
            }
        });

        // For a dependent profile the new-entry button is shown only if the ownership type allows it
        Profile profile = GlobalCache.getInstance(getActivity()).getSelectedProfile();
        // Resolves the profile the same way as loadReadings; if both profiles are null,
        // getProfileType below throws.
        if (profile == null) {
            profile = GlobalCache.getInstance(getActivity()).getCurrentProfile();
        }
        // Only profile type 1 goes through the relation check; every other type shows the button.
        if (profile.getProfileType() == 1) {
            DBHelperDependentProfile dbHelperDependentProfile = new DBHelperDependentProfile(getActivity());
            try {
                // The relation is looked up with the selected profile's ID first and the current
                // profile's ID second. Both are read straight from GlobalCache, not from the
                // resolved profile above.
                DependentProfileRelation dependentProfileRelation = dbHelperDependentProfile.getDependentProfileRelationByPair(
                        GlobalCache.getInstance(getActivity()).getSelectedProfile().getProfileID(),
                        GlobalCache.getInstance(getActivity()).getCurrentProfile().getProfileID()
                );
                // A missing relation hides the button; an existing relation shows it only when its
                // ownership type is 2.
                if (dependentProfileRelation == null) {
                    setNewButtonVisible(false);
                } else {
                    if (dependentProfileRelation.getOwnershipType() == 2) {
                        setNewButtonVisible(true);
                    } else setNewButtonVisible(false);
                }
            } catch (Exception e) {
                // A failure in the lookup is only logged. setNewButtonVisible is then never
                // called, so the button keeps the visibility it had from the layout.
                e.printStackTrace();
            }
        } else setNewButtonVisible(true);

        return v;
    }

    /**
     * Unregisters with the same activity guard used when registering. Otherwise the local
     * broadcast manager would keep delivering to this receiver after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
        }
        super.onDestroy();
    }

    /**
     * Reloads on every resume, which covers both the first display and the return from the entry
     * screen. It runs after onCreateView, so the views it writes are already bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadReadings();
    }

}
