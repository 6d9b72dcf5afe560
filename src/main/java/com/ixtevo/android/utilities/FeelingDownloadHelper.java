/*
 * Keeps one shared helper that collects callbacks and runs at most one feelings-outline request at
 * a time, then hands the outcome to all waiting callbacks. Callers register through subscribe (or
 * create/newInstance), which creates the shared instance on first use and adds the callback, then
 * call fetchFeelingsOutlines (or start/download). While a request is in flight, further fetch
 * calls return at once, so a callback registered in the meantime is served by the pending result.
 * When the request finishes, each listener gets the outlines or null and is removed, and the
 * fetching flag is cleared so a new request can start.
 */
package com.ixtevo.android.utilities;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.FragmentLiveFeed;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.FeelingsOutlines;
import com.ixtevo.android.utilities.ApiCallHelper.ApiEvents;
import com.ixtevo.android.utilities.ApiCallHelper.RequestParam;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class FeelingDownloadHelper {

    /**
     * Created on first subscribe and never reset here, so all callers share one listener list and
     * one fetching flag.
     */
    public static FeelingDownloadHelper instance;
    /**
     * Locked on its own monitor when adding and draining, and emptied as results are delivered, so
     * each registration hears one result and must subscribe again for the next fetch.
     */
    public final ArrayList<IFeelingsEvent> listeners = new ArrayList<>();
    /**
     * True from the start of a request until onResult runs; used to drop overlapping fetch calls.
     */
    public boolean fetching;

    public interface IFeelingsEvent {
        void onFeelingsReceived(FeelingsOutlines collection);
    }

    public static FeelingDownloadHelper subscribe(IFeelingsEvent feelingsEvent) {
        if(instance == null) {
            instance = new FeelingDownloadHelper();
        }
        // A null callback still creates or returns the instance but is not added, giving the
        // caller a handle to fetch without being notified.
        if(feelingsEvent != null) {
            synchronized (instance.listeners) {
                instance.listeners.add(feelingsEvent);
            }
        }
        return instance;
    }

    public void fetchFeelingsOutlines( ) {
        // A second call while a request is pending does nothing; a listener subscribed by that
        // caller still gets the pending result.
        if(this.fetching) {
            return;
        }
        this.fetching = true;
        // A freshly constructed FeelingsOutline is sent as the body, with no fields set here.
        FeelingsOutline feelingsOutline = new FeelingsOutline();
        RequestParam param = new RequestParam<>("Feeling_Download_Queue");
        // No separator is added between the server constant and the path, so the constant has to
        // end with one for the URL to be well formed.
        param.url = new StringBuilder().append(Constants.ACTIVITY_PROFILE_SERVER).append("api/FeelingOutline/").append("GetFeelingsOutlines").toString();
        param.body = feelingsOutline;
        param.bodyClass = FeelingsOutline.class;
        param.responseClass = FeelingsOutlines.class;
        param.callback = new ApiEvents() {

            @Override
            public void onError(String s, Exception e) {
                // Listeners receive null for a transport error, just as for an unsuccessful or
                // empty response.
                onResult();
            }

            @Override
            public void onSuccess(Object o) {
                FeelingsOutlines response = (FeelingsOutlines) o;
                FeelingsOutlines feelingsOutlines = null;
                // The finally block makes onResult run even if reading the response throws, so
                // fetching is reset and waiting listeners are still called.
                try {
                    if (response.isSuccess()) {
                        // A null or zero-size list counts as nothing new, so listeners get null
                        // rather than an empty collection.
                        if(response.FeelingOulineList == null || response.FeelingOulineList.size() < 1) {
                            BaseFragmentDagger_MembersInjector.logDebug("FeelingDownloadHelper",
                                    "There is no new feelings");
                        } else {
                            feelingsOutlines = response;
                        }
                    } else {
                        BaseFragmentDagger_MembersInjector.logDebug("FeelingDownloadHelper",
                                new StringBuilder().append("Received Error from Server: Response Code: ").append(response.getResponseCode()).append(" ErrorText: ").append(response.getMessage()).toString());
                    }
                } finally {
                    onResult(feelingsOutlines);
                }
            }

            private void onResult() {
                onResult(null);
            }

            // Hands the result to every waiting listener, then drops them.
            private void onResult(FeelingsOutlines result) {
                // With no listeners, nobody is notified and the live-feed flag is left alone; only
                // fetching is reset.
                if (listeners.size() > 0) {
                    synchronized (listeners) {
                        Iterator<IFeelingsEvent> iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            IFeelingsEvent listener = iterator.next();
                            if (listener != null) {
                                listener.onFeelingsReceived(result);
                                // Removing through the iterator keeps the walk over the list valid
                                // while it shrinks.
                                iterator.remove();
                            }
                        }
                    }
                    // Raised whenever at least one listener was waiting, whether the result is
                    // data or null.
                    FragmentLiveFeed.profileDataChanged = true;
                }
                // Cleared only after listeners run, so a fetch called from inside
                // onFeelingsReceived returns early without starting a request.
                fetching = false;
            }
        };
        // The request is only started here; the ApiEvents callbacks arrive later, and fetching
        // stays true until one of them finishes.
        CommonHelper.startApiRequest(param);
    }

    // Other names callers use for subscribe and fetchFeelingsOutlines.

    public static FeelingDownloadHelper create(IFeelingsEvent feelingsEvent) {
        return subscribe(feelingsEvent);
    }

    /**
     * Returns the existing shared helper once one exists, not a new object.
     */
    public static FeelingDownloadHelper newInstance(IFeelingsEvent feelingsEvent) {
        return subscribe(feelingsEvent);
    }

    public void start() {
        fetchFeelingsOutlines();
    }

    public void download() {
        fetchFeelingsOutlines();
    }
}
