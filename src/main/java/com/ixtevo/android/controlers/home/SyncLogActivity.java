/*
 * Screen that shows the sync queue and lets the user start a sync. onResume loads the queue from
 * DALSyncHelper and posts refreshTask. That task reloads the queue every 2000 ms, refreshes the
 * list, and recolours the sync button from the static SyncHandler.syncRunning flag. Polling
 * continues until onDestroy removes the callbacks. Each row shows the entry's type, a status label
 * and flags, and tapping a row in an error state shows a toast with its retry count and extra
 * info.
 */
package com.ixtevo.android.controlers.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.dal.DALSyncHelper;
import com.ixtevo.android.syncutility.SyncData;
import com.ixtevo.android.syncutility.SyncHandler;
import com.ixtevo.android.syncutility.SyncManager;

import java.util.ArrayList;

public class SyncLogActivity extends SupportActivity implements View.OnClickListener {

    public TextView headerText;
    /**
     * The list is replaced, not mutated, on each refresh, and the adapter reads this field on
     * every call, so it sees the new list once notified.
     */
    public ArrayList<SyncData> syncDataList = new ArrayList<>();
    public DALSyncHelper syncHelper;
    public ListView listView;
    public Button syncButton;
    public SyncManager syncManager;
    /**
     * Static, so it is shared across instances; each onCreate replaces it with a new Handler.
     */
    public static Handler handler;
    public Runnable refreshTask;

    /**
     * Attached to its row with setTag and reused when the ListView recycles the row. getView
     * reassigns syncData on each bind, so a tap always refers to the entry currently shown.
     */
    public class SyncViewHolder implements View.OnClickListener {

        public final View itemView;
        public TextView methodName, methodStatus, methodPriority;
        public SyncData syncData;

        public SyncViewHolder(View view) {
            this.itemView = view;
            methodName = (TextView) view.findViewById(R.id.log_method_name);
            methodStatus = (TextView) view.findViewById(R.id.log_method_status);
            methodPriority = (TextView) view.findViewById(R.id.log_method_priority);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Shows the toast for status 2 (Server Error) and status 4 (Local error). The message
            // is formatted with the entry's retry count and extra info.
            if (syncData != null && syncData.priority == 2 || syncData.priority == 4) {
                Toast.makeText(SyncLogActivity.this, getString(R.string.error_message, syncData.retryCount, syncData.extraInfo), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return syncDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            SyncViewHolder syncViewHolder;
            // A new view is inflated only when no recycled row is offered; otherwise the stored
            // holder is reused.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.home_item_sync_log, parent, false);
                syncViewHolder = new SyncViewHolder(view);
                view.setTag(syncViewHolder);
            } else {
                syncViewHolder = (SyncViewHolder) view.getTag();
            }

            SyncData syncData = syncDataList.get(position);
            syncViewHolder.syncData = syncData;

            syncViewHolder.methodName.setText(new StringBuilder("").append(syncData.type).toString());

            // status label of the queued entry
            int status = syncData.priority;
            // The priority field carries the status code: 0 is Queued, 2 Server Error, 3 Network
            // Error and 4 Local error. Any other value, such as 1, shows an empty label.
            syncViewHolder.methodStatus.setText(new StringBuilder("").append(status == 0 ? "Queued"
                    : status == 2 ? "Server Error" : status == 3 ? "Network Error" : status == 4 ? "Local error" : "").toString());

            // The third column is filled from flags, not from priority.
            syncViewHolder.methodPriority.setText(new StringBuilder("").append(syncData.flags).toString());

            // Only status 2 rows are red. Other rows are reset to transparent, because a recycled
            // row may still be red from an earlier entry.
            if (syncData.priority == 2) {
                syncViewHolder.itemView.setBackgroundColor(Color.RED);
            } else {
                syncViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }

            return view;
        }


    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_sync_log);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener (
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );

        headerText = (TextView) findViewById(R.id.log_header);
        listView = (ListView) findViewById(R.id.sync_log_lv);
        listView.setAdapter(adapter);
        syncButton = (Button) findViewById(R.id.syncStartButton);
        syncManager = SyncManager.getInstance(this);

        // The no-argument Handler uses the looper of the thread running onCreate, so refreshTask
        // runs on the UI thread and can touch views.
        handler = new Handler();
        refreshTask = new Runnable() {
            @Override
            public void run() {
                // Clearing pending copies first keeps a single polling chain. Without it, each
                // onResume post would add another 2-second loop next to the one still queued.
                handler.removeCallbacks(refreshTask);
                if (SyncHandler.syncRunning) {
                    final int colorGreen = ContextCompat.getColor(SyncLogActivity.this, android.R.color.holo_green_dark);
                    syncButton.setBackgroundColor(colorGreen);
                    syncButton.setText(R.string.syncing);
                } else {
                    final int colorRed = ContextCompat.getColor(SyncLogActivity.this, android.R.color.holo_red_dark);
                    syncButton.setBackgroundColor(colorRed);
                    syncButton.setText(R.string.sync_now);
                }
                refreshLogList();
                adapter.notifyDataSetChanged();
                // Reschedules itself, so the queue and button are refreshed every 2 seconds until
                // onDestroy removes the callbacks.
                handler.postDelayed(this, 2000);
            }
        };
        syncButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against handler never having been assigned.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    /**
     * Builds a fresh DALSyncHelper and replaces the list on each call. A queue of three entries,
     * for example, sets the header to "Queue Size = 3".
     */
    public final void refreshLogList() {
        syncHelper = new DALSyncHelper(getApplicationContext());
        syncDataList = syncHelper.getSyncQueue();
        headerText.setText(new StringBuilder("Queue Size = ").append(syncDataList.size()).toString());
    }

    @Override
    public void onResume() {
        // Loads the queue right away, then posts the first polling run, which reschedules itself
        // from there.
        refreshLogList();
        handler.post(refreshTask);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.syncStartButton) {
            SyncManager.getInstance(v.getContext());
            // If a sync is already running, only the toast is shown. Otherwise the button is
            // turned green at once instead of waiting up to 2 seconds for the next poll.
            if (SyncHandler.syncRunning) {
                Toast.makeText(v.getContext(), getString(R.string.already_running), Toast.LENGTH_SHORT).show();
            } else {
                syncManager.startSync();
                final int colorGreen = ContextCompat.getColor(SyncLogActivity.this, android.R.color.holo_green_dark);
                syncButton.setBackgroundColor(colorGreen);
                syncButton.setText(R.string.syncing);
            }
        }
    }
}
