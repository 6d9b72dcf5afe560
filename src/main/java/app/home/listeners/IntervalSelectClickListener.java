/*
 * A click handler for one row of the location update interval list. It marks the clicked interval
 * as the only selected one and refreshes the list. It then passes the interval's minutes to
 * AppSetting.addOrUpdateToDBAndServer under SETTINGS_KEY_OWN_LOCATION_UPDATE_INTERVAL, logs
 * whether location was disabled or enabled, and leaves the screen.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.AppSettingsLocationIntervalActivity;
import com.ixtevo.android.models.common.AppSetting;

import java.util.Iterator;

public final class IntervalSelectClickListener implements View.OnClickListener {
    public final AppSettingsLocationIntervalActivity.IntervalSettingsAdapter.LanguageSettingsViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        AppSettingsLocationIntervalActivity.IntervalSettingsAdapter.LanguageSettingsViewHolder viewHolder = this.viewHolder;
        // getBindingAdapterPosition returns -1 (NO_POSITION) when the holder has no current
        // position, and such clicks are ignored.
        int pos = viewHolder.getBindingAdapterPosition();
        if (pos >= 0) {
            AppSettingsLocationIntervalActivity.IntervalSettingsAdapter adapter = viewHolder.adapter;
            // Every interval is cleared first, so at most one stays selected afterwards.
            Iterator<AppSettingsLocationIntervalActivity.ItemInterval> it = adapter.activity.intervals.iterator();
            while (it.hasNext()) {
                it.next().selected = false;
            }
            AppSettingsLocationIntervalActivity.ItemInterval item = adapter.activity.intervals.get(pos);
            if (item != null) {
                item.selected = true;
                adapter.notifyDataSetChanged();
                // The minutes are stored as text, so 15 becomes "15" and -1 becomes "-1".
                int value = adapter.activity.intervals.get(pos).minutes;
                AppSetting.addOrUpdateToDBAndServer(adapter.activity, adapter.activity.profileId, "SETTINGS_KEY_OWN_LOCATION_UPDATE_INTERVAL", String.valueOf(value));
                // The value -1 is the disabled choice, and any other value logs the enabled event.
                if (item.minutes == Integer.parseInt("-1")) {
                    AppSettingsLocationIntervalActivity.logLocationSettingChange(adapter.activity, "SETTINGS_LOCATION_DISABLED");
                } else {
                    AppSettingsLocationIntervalActivity.logLocationSettingChange(adapter.activity, "SETTINGS_LOCATION_ENABLED");
                }
                adapter.activity.onBackPressed();
            }
        }
    }

    public IntervalSelectClickListener(AppSettingsLocationIntervalActivity.IntervalSettingsAdapter.LanguageSettingsViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
