package app.dalranex;

import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.dalranex.GlucoseStatisticsFragment;

import app.util.CommonHelper;

/**
 * Click handler for the first statistics tab. Every tab listener restyles all four tabs so that
 * only the clicked one looks selected.
 */
public final class GlucoseTabOneListener implements View.OnClickListener {

    public final GlucoseStatisticsFragment fragment;

    public GlucoseTabOneListener(GlucoseStatisticsFragment glucoseStatisticsFragment) {
        this.fragment = glucoseStatisticsFragment;
    }

    @Override
    public final void onClick(View view) {
        GlucoseStatisticsFragment glucoseStatisticsFragment = this.fragment;
        // Highlight the first tab and reset the others
        glucoseStatisticsFragment.firstTab.setBackgroundResource(R.drawable.left_selected_curved_border);
        CommonHelper.setTextColor(glucoseStatisticsFragment, R.color.white, glucoseStatisticsFragment.firstTab);
        glucoseStatisticsFragment.secondTab.setBackgroundResource(R.drawable.not_selected_border);
        CommonHelper.setTextColor(glucoseStatisticsFragment, R.color.activities_primary, glucoseStatisticsFragment.secondTab);
        glucoseStatisticsFragment.thirdTab.setBackgroundResource(R.drawable.not_selected_border);
        CommonHelper.setTextColor(glucoseStatisticsFragment, R.color.activities_primary, glucoseStatisticsFragment.thirdTab);
        // The last tab keeps its right curved border when it is not selected.
        glucoseStatisticsFragment.lastTab.setBackgroundResource(R.drawable.right_curved_border);
        CommonHelper.setTextColor(glucoseStatisticsFragment, R.color.activities_primary, glucoseStatisticsFragment.lastTab);
        // Set before the redraw so that showStatistics reads the new choice. It re-renders the
        // statisticsData already held by the fragment.
        glucoseStatisticsFragment.selectedTab = 1;
        glucoseStatisticsFragment.showStatistics(glucoseStatisticsFragment.statisticsData);
    }
}
