/*
 * Handles a click on the second period tab of the glucose statistics fragment. It gives that tab
 * the selected border and white text, returns the other three tabs to their unselected styles,
 * sets selectedPeriod to 2 and redraws from the fragment's cached readings.
 */
package app.dalranex;

import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.dalranex.GlucoseStatisticsFragment;

import app.util.CommonHelper;

public final class GlucoseTabTwoListener implements View.OnClickListener {

    public final GlucoseStatisticsFragment fragment;

    public GlucoseTabTwoListener(GlucoseStatisticsFragment glucoseStatisticsFragment) {
        this.fragment = glucoseStatisticsFragment;
    }

    @Override
    public final void onClick(View view) {
        GlucoseStatisticsFragment glucoseStatisticsFragment = this.fragment;
        // Highlight the second tab and reset the others
        glucoseStatisticsFragment.week2Button.setBackgroundResource(R.drawable.selected_border);
        // Only this white text color is guarded by getActivity(); the three setTextColor calls
        // below run whether or not the fragment has an activity.
        if (glucoseStatisticsFragment.getActivity() != null) {
            CommonHelper.setTextColor(glucoseStatisticsFragment, R.color.white, glucoseStatisticsFragment.week2Button);
        }
        glucoseStatisticsFragment.monthButton.setBackgroundResource(R.drawable.not_selected_border);
        CommonHelper.setTextColor(glucoseStatisticsFragment, R.color.activities_primary, glucoseStatisticsFragment.monthButton);
        glucoseStatisticsFragment.month3Button.setBackgroundResource(R.drawable.right_curved_border);
        CommonHelper.setTextColor(glucoseStatisticsFragment, R.color.activities_primary, glucoseStatisticsFragment.month3Button);
        // The first tab returns to left_curved_border, its unselected shape, and not the plain
        // border used for the middle tabs.
        glucoseStatisticsFragment.weekButton.setBackgroundResource(R.drawable.left_curved_border);
        CommonHelper.setTextColor(glucoseStatisticsFragment, R.color.activities_primary, glucoseStatisticsFragment.weekButton);
        // Set before showStatistics, so the redraw sees period 2.
        glucoseStatisticsFragment.selectedPeriod = 2;
        glucoseStatisticsFragment.showStatistics(glucoseStatisticsFragment.readings);
    }
}
