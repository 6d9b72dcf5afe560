package generated.sync.core.handlers;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.ixtevo.android.syncutility.SyncData;
import com.ixtevo.android.syncutility.SyncHandler;

/**
 * Takes the server's reply to a queued row. ThreadPostSync sets the row's status from the reply
 * off the main thread; a row the server took is then deleted, any other keeps its status and the
 * server's code and message (what the sync log shows for it), and the next row is sent,
 * the same way the error path continues the chain.
 */
public final class JsonCommonResponseListener implements Response.Listener<String> {
    public final SyncHandler handler;
    public final SyncData syncData;

    public JsonCommonResponseListener(SyncHandler handler, SyncData syncData) {
        this.handler = handler;
        this.syncData = syncData;
    }

    @Override
    public void onResponse(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SyncHandler.DataSyncManager.ThreadPostSync post = handler.syncManager.new ThreadPostSync(syncData, response);
                post.run();
                // a row the server took (1) leaves the queue, which frees the rows that depend on it
                if (post.syncData.queueStatus != 1 || !handler.syncHelper.deleteSyncedData(post.syncData.sequence))
                    handler.syncHelper.updateSyncData(post.syncData);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.new DataSyncManager().execute();
                    }
                });
            }
        }).start();
    }
}
