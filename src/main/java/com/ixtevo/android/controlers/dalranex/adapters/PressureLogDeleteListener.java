/*
 * Handles the confirm and cancel buttons of a dialog for deleting one blood pressure reading. On
 * confirm it looks up the record at the holder's current adapter position, deletes it from the
 * local BloodPressure table, and on success shows a toast, queues a delete event for sync and
 * starts sync. When the adapter has a change listener, it then gets the activity to reload its
 * list, toggles the list and empty views, and gives the adapter the reloaded items.
 */
package com.ixtevo.android.controlers.dalranex.adapters;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.controlers.dalranex.BloodPressureActivity;
import com.ixtevo.android.controlers.dalranex.BloodPressureListChangeListener;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.dalranex.BloodPressureInfo;
import com.ixtevo.android.syncutility.SyncManager;

import java.util.ArrayList;

public class PressureLogDeleteListener implements CustomBaseDialogNew.ButtonListener {

    /**
     * The record is located through this holder's current adapter position, not a stored id.
     */
    private final BPListAdapter.PressureLogViewHolder holder;

    public PressureLogDeleteListener(BPListAdapter.PressureLogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPositiveClick() {
        SQLiteOpenHelper dbCommon = DBCommon.getInstance(holder.adapter.context);
        // The id is read from the adapter's items before the database is touched.
        String id = holder.adapter.items.get(holder.getAdapterPosition()).id;
        //start delete at database
        SQLiteDatabase database = null;
        boolean successful;
        // Stays false if opening the database throws. The exception is logged and no delete is
        // attempted.
        boolean isDBAvailable = false;
        try {
            database = dbCommon.getReadableDatabase();
            isDBAvailable = true;
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException("BloodPressureDB", e);
        }
        if (isDBAvailable) {
            // Deletes by id through a bound argument. Success means at least one row was removed,
            // so an id that matches nothing counts as failure.
            int result = database.delete("BloodPressure", "BloodPressureId=? ", new String[]{id});
            successful = result > 0;
            BaseFragmentDagger_MembersInjector.logInfo("BloodPressureDB", "deleteBP : Successfully!");
        } else {
            // Nothing is shown or synced when the database could not be opened.
            successful = false;
        }
        //end delete at database
        if (successful) { //if delete successfully in database
            Toast.makeText(holder.adapter.context, holder.adapter.context.getString(R.string.entry_removed), Toast.LENGTH_SHORT).show();
            // The event carries the deleted id and a fixed event type id. Its JSON goes into the
            // sync table under DeleteBloodPressure with the value 4, and sync starts right after.
            EventLight eLight = new EventLight();
            eLight.setEventID(holder.adapter.items.get(holder.getAdapterPosition()).id);
            eLight.setEventTypeID("b3a15a42-e975-4c21-907a-f82cdfce2887");
            SyncManager.getInstance(holder.adapter.context).addToSyncTable("DeleteBloodPressure", eLight.getJSon(), 4);
            SyncManager.getInstance(holder.adapter.context).startSync();
            // Without a change listener, the toast and sync still happen but nothing on screen is
            // refreshed here.
            if (holder.adapter.changeListener != null) {
                // From here the change listener must be a BloodPressureListChangeListener, or the cast
                // fails. The activity reloads its list first, then visibility and the adapter's
                // items are set from that reloaded list.
                String  deletedBpId = holder.adapter.items.get(holder.getAdapterPosition()).id;
                // reload the activity's list and toggle between list and empty view
                BloodPressureActivity activity = ((BloodPressureListChangeListener) holder.adapter.changeListener).activity;
                activity.loadBloodPressures();
                ArrayList<BloodPressureInfo> bloodPressureList = activity.bpList;
                // A non-empty list shows the recycler and hides the empty view. A null or empty
                // list does the reverse.
                if (bloodPressureList != null && bloodPressureList.size() > 0) {
                    activity.emptyView.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                }
                BPListAdapter bpListAdapter = activity.adapter;
                if (bpListAdapter != null) {
                    // setItems stores the activity's list and rebinds every row.
                    bpListAdapter.setItems(activity.bpList);
                }
            }
        }
    }

    /**
     * Cancelling leaves the database and the list unchanged.
     */
    @Override
    public void onNegativeClick() {

    }
}
