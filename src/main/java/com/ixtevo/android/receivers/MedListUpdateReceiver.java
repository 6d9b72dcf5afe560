/*
 * Relays a medication-list-changed broadcast to its single listener, passing whether the change
 * came from the calendar; with no listener, the broadcast is dropped.
 */
package com.ixtevo.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MedListUpdateReceiver extends BroadcastReceiver {
    public MedListUpdateListener listener;


    public MedListUpdateReceiver(MedListUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as false.
        boolean updateFromCalendar = intent.getBooleanExtra("MedListUpdateFromCalFlag", false);

        if(null != listener)
            listener.onMedListUpdated(updateFromCalendar);
    }

    public interface MedListUpdateListener{
        void onMedListUpdated(boolean updatedFromCal);
    }
}
