/*
 * Status view for medication syncing: hasPendingSync reports whether the sync queue still holds a
 * medication sync, and setStatusVisible either shows the view for up to five seconds or hides it
 * early. SyncPollRunnable reads its public handler, syncIndicator, listener and
 * suppressNotification fields. SyncPollRunnable stops polling and hides this view once
 * hasPendingSync returns false.
 */
package com.ixtevo.android.views.medicine.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtevo.android.dal.DALSyncHelper;
import com.ixtevo.android.syncutility.SyncData;

import java.util.List;

public class SyncingViewMedication extends LinearLayout {

    /**
     * Declares no methods; SyncPollRunnable casts any non-null instance to TallaVoSyncListener.
     */
    public interface SyncFinshedListener
    {
        
    }
    public Context context;
    public Handler handler;
    public final static int DEFAULT_FLAG = 0;
    public View syncIndicator;
    public Runnable syncPollRunnable;
    public DALSyncHelper syncHelper;
    public SyncFinshedListener syncFinishedListener;

    public boolean suppressNotification = false;

    private Handler hideHandler;
    private Runnable hideRunnable;

    public SyncingViewMedication(Context c) {
        super(c);
        this.context = c;
    }

    public SyncingViewMedication(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SyncingViewMedication(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * The helper is created lazily from the stored context and then reused. The queue is scanned
     * again on each call, returning true at the first entry whose type is one of the three
     * medication sync names.
     */
    public final boolean hasPendingSync() {
        // Create the sync helper on first use
        if (syncHelper == null)
            syncHelper = new DALSyncHelper(context);

        // Get the sync queue list
        List<SyncData> queue = syncHelper.getSyncQueue();

        // Any medication sync still queued counts as pending
        for (SyncData item : queue) {
            if (item.type.equals("GetAllMedicine"))
                return true;
            else if (item.type.equals("SyncGetAllMedications"))
                return true;
            else if (item.type.equals("SyncGetAllMedicationLogs"))
                return true;
        }

        return false;
    }

    public final void setStatusVisible(boolean shouldShow) {
        if (shouldShow) {
            // Only a GONE view is shown, so calling this again while visible neither restarts nor
            // extends the five-second timer.
            if (getVisibility() == View.GONE) {
                setVisibility(VISIBLE);

                // A Handler created with no arguments binds to the calling thread's Looper, so the
                // first show must happen on a thread that has one.
                if (hideHandler == null)
                    hideHandler = new Handler();

                // Hide the view again after five seconds
                hideRunnable = new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                    }
                };
                hideHandler.postDelayed(hideRunnable, 5000);

            }
        } else {
            // A view that is INVISIBLE is left unchanged by both branches.
            if (getVisibility() == View.VISIBLE) {
                setVisibility(GONE);
                if (hideHandler != null && hideRunnable != null)
                    hideHandler.removeCallbacks(hideRunnable);
            }
        }
    }


}
