/*
 * Handles a click on the first period tab of the glucose statistics fragment. It restyles all four
 * period buttons so only the first looks selected, sets the fragment's selectedPeriod to 1 and
 * redraws from the fragment's cached readings. The listener writes the fragment's button fields
 * and selectedPeriod directly.
 */
package app.dalranex;

import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.dalranex.GlucoseStatisticsFragment;

import app.util.CommonHelper;

public final class GlucoseTabOneListener implements View.OnClickListener {

    public final GlucoseStatisticsFragment fragment;

    public GlucoseTabOneListener(GlucoseStatisticsFragment glucoseStatisticsFragment) {
        this.fragment = glucoseStatisticsFragment;
    }

    @Override
    public final void onClick(View view) {
        GlucoseStatisticsFragment glucoseStatisticsFragment = this.fragment;
        // Highlight the first tab and reset the others
        glucoseStatisticsFragment.weekButton.setBackgroundResource(R.drawable.left_selected_curved_border);
        CommonHelper.setTextColor(glucoseStatisticsFragment, R.color.white, glucoseStatisticsFragment.weekButton);
        glucoseStatisticsFragment.week2Button.setBackgroundResource(R.drawable.not_selected_border);
        CommonHelper.setTextColor(glucoseStatisticsFragment, R.color.activities_primary, glucoseStatisticsFragment.week2Button);
        glucoseStatisticsFragment.monthButton.setBackgroundResource(R.drawable.not_selected_border);
        CommonHelper.setTextColor(glucoseStatisticsFragment, R.color.activities_primary, glucoseStatisticsFragment.monthButton);
        // The last tab takes right_curved_border rather than not_selected_border, so its
        // unselected shape differs from the two middle tabs.
        glucoseStatisticsFragment.month3Button.setBackgroundResource(R.drawable.right_curved_border);
        CommonHelper.setTextColor(glucoseStatisticsFragment, R.color.activities_primary, glucoseStatisticsFragment.month3Button);
        // Set before showStatistics is called, so anything that reads selectedPeriod during the
        // redraw sees 1.
        glucoseStatisticsFragment.selectedPeriod = 1;
        // Uses the readings already held by the fragment; nothing is reloaded here.
        glucoseStatisticsFragment.showStatistics(glucoseStatisticsFragment.readings);
    }
}
