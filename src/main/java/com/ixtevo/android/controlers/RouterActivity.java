/*
 * Routes an incoming intent to a screen chosen by its data URI, then finishes on every path.
 * Without a current profile it opens the login screen in a fresh task, forwards the URI and shows
 * a toast. With a profile it dispatches on the scheme: web and cc_licence links go to the web
 * viewer, and the package-name scheme restarts MainActivity in a cleared task. The short custom
 * scheme sends oauth-callback to one of two step-source screens and any other host to login, and
 * geo goes to the map viewer. A missing URI or an unknown scheme starts nothing.
 */
package com.ixtevo.android.controlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.MapViewerActivity;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.WebViewerActivity;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.dalranex.MyHealthSettingsActivity;
import com.ixtevo.android.controlers.dalranex.StepSourceSelectionActivity;
import com.ixtevo.android.models.common.GlobalCache;

public class RouterActivity extends SupportActivity {

    public static final String TAG = RouterActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        BaseFragmentDagger_MembersInjector.logDebug(TAG, "==> Inside RouterActivity");

        final Intent intent = getIntent();
        if (intent != null) {
            // The login check comes first, so no URI is routed without a profile.
            if (GlobalCache.getInstance(RouterActivity.this).getCurrentProfile() == null) {
                Intent loginIntent = new Intent(this, AnimatedLoginActivity.class);
                if (intent.getData() != null) {
                    loginIntent.setData(intent.getData());
                }
                // NEW_TASK with CLEAR_TASK removes the existing activities, leaving login as the
                // only screen in the new task.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(loginIntent);
                Toast.makeText(this, R.string.str_please_login_first, Toast.LENGTH_SHORT).show();
            } else {
                final Uri uri = intent.getData();

                // With no URI nothing is started and the activity just finishes.
                if (uri != null) {
                    BaseFragmentDagger_MembersInjector.logDebug(TAG, "uri @" + uri);

                    final String scheme = uri.getScheme();
                    final String host = uri.getHost();

                    // equals is case-sensitive, so only these exact lowercase scheme strings
                    // match.
                    if ("http".equals(scheme) || "https".equals(scheme) ) {
                        final Intent webViewerIntent = new Intent(this, WebViewerActivity.class);
                        webViewerIntent.setData(uri);
                        startActivity(webViewerIntent);

                    } else if ("com.ixtevo.android".equals(scheme)) {

                        final Intent appIntent = new Intent(this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK replaces the whole task with a new MainActivity
                        // carrying the URI.
                        appIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        appIntent.setData(uri);

                        startActivity(appIntent);

                    } else if ("ixtevo".equals(scheme)) {

                        if ("oauth-callback".equals(host)) {
                            Intent newIntent;

                            // The isRunning flag picks the receiver: the step source selection
                            // screen when it is running, otherwise the health settings screen.
                            if (StepSourceSelectionActivity.isRunning) {
                                newIntent = new Intent(this, StepSourceSelectionActivity.class);
                            } else {
                                newIntent = new Intent(this, MyHealthSettingsActivity.class);
                            }
                            newIntent.setData(uri);
                            // the running screen takes the answer (onNewIntent) instead of a second copy
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(newIntent);
                        } else {

                            final Intent newIntent = new Intent(this, AnimatedLoginActivity.class);

                            // Unlike the no-profile case there is no CLEAR_TASK, so activities
                            // below the login screen in its task are kept.
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            newIntent.setData(uri);
                            startActivity(newIntent);
                        }
                    } else if ("geo".equals(scheme)) {
                        final Intent mapIntent = new Intent(this, MapViewerActivity.class);

                        mapIntent.setData(uri);

                        startActivity(mapIntent);
                    } else if("cc_licence".equals(scheme)) {
                        final Intent newIntentWebViewer = new Intent(this, WebViewerActivity.class);
                        newIntentWebViewer.setData(uri);
                        startActivity(newIntentWebViewer);
                    }
                }
            }
        }

        // Runs on every path, including a null intent or an unmatched scheme.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Routing happens only in onCreate, so an intent arriving here is stored but not
        // dispatched.
        super.onNewIntent(intent);

        // make sure getIntent() returns the most recent intent set
        setIntent(intent);
    }
}
