/*
 * Handles the buttons of the delete dialog for one blood glucose entry. On confirmation it deletes
 * the row with that ID from the BloodGlucose table, using the context of the adapter reached
 * through editListener. On success it shows a toast, queues a delete event in the sync table,
 * starts a sync, and broadcasts UPDATE_LIST so the list can reload.
 */
package com.ixtevo.android.controlers.dalranex.adapters;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.CommonHelper;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.controlers.dalranex.GlucoseLogListChangeListener;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.syncutility.SyncManager;

public class GlucoseLogDeleteConfirmListener implements CustomBaseDialogNew.ButtonListener {
    public final GlucoseLogEditClickListener editListener;
    /**
     * Matched against the BloodGlucoseID column and reused as the ID of the queued sync event.
     */
    public final String bloodGlucoseId;

    public GlucoseLogDeleteConfirmListener(GlucoseLogEditClickListener editListener, String bloodGlucoseId) {
        this.editListener = editListener;
        this.bloodGlucoseId = bloodGlucoseId;
    }

    @Override
    public void onPositiveClick() {
        SQLiteOpenHelper dbHelperMoodsVital = DBCommon.getMoodsVitalHelper(this.editListener.adapter.context);
        SQLiteDatabase db = null;
        // First records whether the database opened, then whether at least one row was actually
        // deleted.
        boolean successfulDelete = false;

        try {
            // If opening throws, the exception is logged and nothing is deleted, shown or synced.
            db = dbHelperMoodsVital.getReadableDatabase();
            successfulDelete = true;
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.logDebugException("BloodGlucoseDB", ex);
        }

        if (successfulDelete) {
            // The ID is bound as a selection argument; rows is the number removed, and 0 when no
            // row matches.
            int rows = db.delete("BloodGlucose", "BloodGlucoseID=? ", new String[]{this.bloodGlucoseId});

            BaseFragmentDagger_MembersInjector.logInfo("BloodGlucoseDB", "deleteBG : Successfully!");
            successfulDelete = rows > 0;
        }

        if (successfulDelete) {
            Toast.makeText(this.editListener.adapter.context, this.editListener.adapter.context.getString(R.string.entry_removed), Toast.LENGTH_SHORT).show();
            //send remove blood glucose cloud sync event
            EventLight eventLight = new EventLight();
            eventLight.setEventID(this.bloodGlucoseId);
            // The event carries the deleted entry's ID and a fixed event type ID; it is queued
            // under DeleteBloodGlucose with the value 4 before the sync starts.
            eventLight.setEventTypeID("3c691549-8069-4d19-9a91-84ee7c6a10fd");
            SyncManager.getInstance(this.editListener.adapter.context).addToSyncTable("DeleteBloodGlucose", eventLight.getJSon(), 4);
            //trigger sync
            SyncManager.getInstance(this.editListener.adapter.context).startSync();
            if (this.editListener.adapter.changeListener != null) {
                // The change listener is cast to GlucoseLogListChangeListener, so any other listener
                // type throws here. The broadcast is sent only while that fragment's activity
                // exists and is not finishing.
                if (((GlucoseLogListChangeListener) this.editListener.adapter.changeListener).fragment.getActivity() != null && !((GlucoseLogListChangeListener) this.editListener.adapter.changeListener).fragment.getActivity().isFinishing()) {
                    CommonHelper.sendBroadcastIntent("UPDATE_LIST", LocalBroadcastManager.getInstance(((GlucoseLogListChangeListener) this.editListener.adapter.changeListener).fragment.getActivity()));
                }
            }
        }
    }

    @Override
    public void onNegativeClick() {

    }
}
