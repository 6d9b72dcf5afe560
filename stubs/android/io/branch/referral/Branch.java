/*
 * Stand-in for io.branch.sdk.android:library (Branch), whose links are made and resolved by the
 * Branch service. Here links are made on the device (see BranchUniversalObject) and a session
 * reads the link data back from the link that opened the activity; any other start gives the
 * parameters of a session without a link. Only the members this project calls.
 */
package io.branch.referral;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one instance per application, and it follows the latest created, started or resumed
 * activity, so that initSession without an activity reads that activity's intent. Both ways of
 * starting a session answer their callback at once on the calling thread, where the library waits
 * for a reply from its service.
 */
public class Branch {
    /** The host of the links this stand-in makes. */
    public static final String LINK_HOST = "ixtevo.app.link";

    private static Branch instance;

    private final Application application;
    private Activity currentActivity;

    private Branch(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) currentActivity = null;
            }
        });
    }

    public static synchronized Branch getAutoInstance(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (instance == null || instance.application != app) instance = new Branch(app);
        return instance;
    }

    public static Branch getInstance() {
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    /** Reads the link of the given (or the current) activity's intent. */
    public boolean initSession(BranchUniversalReferralInitListener callback, Activity activity) {
        Activity a = activity != null ? activity : currentActivity;
        Uri data = a != null ? a.getIntent().getData() : null;
        JSONObject link = BranchUniversalObject.readLink(data);
        if (callback != null) {
            if (link == null) callback.onInitFinished(null, null, null);
            else callback.onInitFinished(BranchUniversalObject.fromLink(link), linkProperties(link), null);
        }
        return true;
    }

    static JSONObject referringParams(Uri data) {
        JSONObject link = BranchUniversalObject.readLink(data);
        JSONObject params = link != null ? link : new JSONObject();
        try {
            params.put("+clicked_branch_link", link != null);
            // Here +is_first_session is always false, where the library sets it to true on the
            // first session after the app is installed.
            params.put("+is_first_session", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    private static LinkProperties linkProperties(JSONObject link) {
        return new LinkProperties().setChannel(link.optString("~channel", null)).setFeature(link.optString("~feature", null))
                .setCampaign(link.optString("~campaign", null));
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchUniversalReferralInitListener {
        void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        /** Answers the link data of withData's link, or of the activity's intent. */
        public void init() {
            Uri link = data != null ? data : activity != null ? activity.getIntent().getData() : null;
            if (callback != null) callback.onInitFinished(referringParams(link), null);
        }
    }
}
