/*
 * Cancels a Volley request that is still pending and reports the cancel to the optional listener
 * at most once per request. The request's cancelled flag records that the report was made, and
 * every path sets it after the listener check.
 */
package app.request;

import com.ixtevo.android.utilities.volley.VolleyBaseRequest;

public final class CancelRequestRunnable implements Runnable {
    public final VolleyBaseRequest request;
    public final VolleyBaseRequest.CustomEventListener listener;

    @Override
    public final void run() {
        VolleyBaseRequest volleyBaseRequest = this.request;
        VolleyBaseRequest.CustomEventListener customEventListener = this.listener;
        // A request that is already canceled or whose response was processed is not canceled
        // again, but its listener may still be told once.
        if (!(volleyBaseRequest.isCanceled() || volleyBaseRequest.responseProcessed)) {
            volleyBaseRequest.cancel();
            // The flag is checked before it is set, so a second run skips onCanceled, as does a
            // run after an earlier report.
            if (customEventListener != null && !volleyBaseRequest.cancelled) {
                customEventListener.onCanceled();
            }
            volleyBaseRequest.cancelled = true;
            return;
        }
        if (customEventListener != null && !volleyBaseRequest.cancelled) {
            customEventListener.onCanceled();
        }
        volleyBaseRequest.cancelled = true;
    }

    public CancelRequestRunnable(VolleyBaseRequest volleyBaseRequest, VolleyBaseRequest.CustomEventListener customEventListener) {
        this.request = volleyBaseRequest;
        this.listener = customEventListener;
    }
}
