/*
 * Shows a list of ActivityData entries, one row per entry, with an image, the module's localised
 * name, a subtitle chosen by module ID, and a CustomSwitch showing whether the entry is allowed.
 * Rows are inflated fresh on each getView call and keep no holder. When a switch changes, its
 * listener writes the new state back into the shared list and sets the changed flag. It then, if a
 * permissionListener is set, reports how many entries are now not allowed. Tapping anywhere on a
 * row flips the switch from the entry's stored value.
 */
package com.ixtevo.android.controlers.mycircle.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.mycircle.EditFamActivity;
import com.ixtevo.android.models.common.Modules;
import com.ixtevo.android.models.mycircle.ActivityData;
import com.ixtevo.android.views.common.custom.CustomSwitch;

import java.util.ArrayList;
import java.util.List;

public class ActivityPermissionListAdapter extends BaseAdapter {
    public Context context;
    public List<ActivityData> activities;
    /**
     * Applies to every row at once through isEnabled; rows are enabled unless a caller clears it.
     */
    public boolean enabled = true;
    /**
     * Set to true by any switch change and never cleared in this adapter, so callers read it to
     * learn whether anything was edited.
     */
    public boolean changed;
    public PermissionChangedListener permissionListener;

    public interface PermissionChangedListener {
        void onPermissionLCounterChanged(int notAllowedCount);
    }


    public ActivityPermissionListAdapter(Context ctx, List<ActivityData> activities) {
        this.context = ctx;
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int i) {
        return activities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call; the view passed in for reuse is not used.
        final View rowView = inflater.inflate(R.layout.item_activity, viewGroup, false);
        ImageView imageView = rowView.findViewById(R.id.activityImageView);
        TextView activityTextView = rowView.findViewById(R.id.activityTextView);
        TextView activitySubTextView = rowView.findViewById(R.id.activitySubTextView);
        final CustomSwitch switchButton = rowView.findViewById(R.id.allowSwitchButton);
        LinearLayout itemLayout = rowView.findViewById(R.id.itemActivityLayout);
        // The list entry is read before the switch is set, so the switch starts at the entry's
        // stored isAllowed value.
        ActivityData activityData = activities.get(position);

        imageView.setImageResource(activityData.imageResource);
        activityTextView.setText(Modules.getModuleNameLocale(context, activityData.getModuleID()));
        switchButton.setIsChecked(activityData.isAllowed);
        // The subtitle depends on the module ID string; for example "103" gives str_step_perm. IDs
        // other than the eight listed leave the subtitle as the layout defines it.
        if (activityData.getModuleID().equals("103")) {
            activitySubTextView.setText(context.getString(R.string.str_step_perm));
        } else if (activityData.getModuleID().equals("107")) {
            activitySubTextView.setText(context.getString(R.string.str_bg_perm));
        } else if (activityData.getModuleID().equals("101")) {
            activitySubTextView.setText(context.getString(R.string.str_bp_perm));
        } else if (activityData.getModuleID().equals("111")) {
            activitySubTextView.setText(context.getString(R.string.str_med_perm));
        } else if (activityData.getModuleID().equals("114")) {
            activitySubTextView.setText(context.getString(R.string.str_contact_perm));
        } else if (activityData.getModuleID().equals("102")) {
            activitySubTextView.setText(context.getString(R.string.str_weight_perm));
        } else if (activityData.getModuleID().equals("108")) {
            activitySubTextView.setText(context.getString(R.string.str_exercise_perm));
        } else if (activityData.getModuleID().equals("109")) {
            activitySubTextView.setText(context.getString(R.string.str_sleep_perm));
        }
        // The listener is attached after the initial setIsChecked, so setting the starting state
        // cannot reach this handler.
        switchButton.setCheckedChangeListenerNew(new CustomSwitch.CheckedChangedListenerNew() {
            @Override
            public void onCheckedChanged2(View buttonView, boolean isChecked) {
                // position is captured per row, so the change lands on that row's entry in the
                // shared list.
                activities.get(position).isAllowed = isChecked;
                changed = true;
                if(permissionListener != null) {
                    // The listener is told how many activities are now not allowed.
                    int notAllowedCount = 0;
                    for (ActivityData data : activities) {
                        if (!data.isAllowed()) {
                            notAllowedCount++;
                        }
                    }
                    permissionListener.onPermissionLCounterChanged(notAllowedCount);
                }
            }
        });

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new value is the opposite of the stored entry value, not of the switch's
                // current look.
                switchButton.setIsChecked(!activities.get(position).isAllowed);
            }
        });

        return rowView;
    }

    @Override
    public boolean isEnabled(int position) {
        return enabled;
    }
}
