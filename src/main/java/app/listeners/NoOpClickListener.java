/*
 * Shared click handler whose click only reads the adapter's default view type into a local, so it
 * changes nothing.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.FragmentScheduleDose;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
        int viewType = FragmentScheduleDose.ScheduleListAdapter.defaultViewType;
    }
}
