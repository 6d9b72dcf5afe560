/*
 * Shows app details and links: onCreate wires text views to terms, privacy, website, licence,
 * feedback email and store rating. It finishes at once when GlobalCache has no current profile.
 * The share button stays hidden until the profile has a positive agent code. If the code is
 * missing, it is fetched from the server, saved to the profile and local database, and then the
 * button is shown. A share tap builds a short link asynchronously, launches a share intent with
 * request code 1025, and onActivityResult logs which package received it.
 */
package com.ixtevo.android.controlers.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.BackgroundHelper;
import com.ixtevo.android.utilities.GoExternalHelper;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

/**
 * App about details.
 * <li>Show app information like Version name, Version code</p>
 * <li>Show external web links (e.g; Privacy policy, Support mail) </p>
 */

public class AboutActivity extends SupportActivity {
    /**
     * Used as the tag for log calls and passed as the request tag to the agent code server call.
     */
    public static final String TAG = AboutActivity.class.getSimpleName();
    public TextView verCodeTv, urlTv, policyTv, termsTv, ackTv, feedbackTv;
    public String websiteUrl = "www.sample-app.example";


    /**
     * Set in onCreate only after the null check; read by the rate-us logger and by
     * setProfileAgentCode.
     */
    public Profile profile;

    public Button shareButton;


    /**
     * Static helper that launches this activity from any Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * Showing the button installs a fresh single-tap listener each time. Hiding uses INVISIBLE
     * rather than GONE, so the layout keeps the button's space, and removes the listener so taps
     * do nothing.
     */
    public final void setShareButtonVisible(boolean visibile) {
        if (visibile) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    // Link creation is asynchronous, so the share intent can only be built inside
                    // the callback, once the short link exists.
                    GoExternalHelper.createShareLink(v.getContext(), GlobalCache.getInstance(v.getContext()).getCurrentProfile(), new GoExternalHelper.OnLinkCreatedListener() {
                        @Override
                        public void onLinkCreated(String shortLink) {
                            Intent genericShareIntent = GoExternalHelper.createAppShareIntent(AboutActivity.this, shortLink, "About-Page");
                            // The request code 1025 must match the check in onActivityResult;
                            // otherwise the share is never logged.
                            GoExternalHelper.startActivitySafely(AboutActivity.this, genericShareIntent, 1025);
                        }
                    });
                }
            });
        } else {
            shareButton.setOnClickListener(null);
            shareButton.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the share request are handled here; every result still reaches super at
        // the end.
        if (requestCode == 1025) {
            // On success the receiving package is recorded as an answer event and the returned
            // intent is relaunched; any exception from relaunching is caught so it cannot crash
            // the screen.
            if (resultCode == Activity.RESULT_OK && data != null) {
                GoExternalHelper.sendAnswerEvent(this, "App Share", "About-Page", data.getPackage());
                try {
                    GoExternalHelper.startReturnedIntent(this, data);
                } catch (Exception e) {

                }
            } else {
                // A cancelled share, or one that returned no data, is recorded with the package
                // "Unknown".
                GoExternalHelper.sendAnswerEvent(this, "App Share", "About-Page", "Unknown");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout);
        shareButton = findViewById(R.id.shareButton);
        Drawable shareDrawable = BackgroundHelper.getTintedVectorDrawable(this, R.drawable.ic_share_black_24dp, R.color.colorHomePrimary);
        shareButton.setCompoundDrawablesWithIntrinsicBounds(shareDrawable, null, null, null);
        BackgroundHelper.setBackgroundTint(shareButton, R.color.white, R.drawable.drawable_share_button);
        // The button is hidden before the profile check so it cannot be tapped while the agent
        // code is still unknown.
        setShareButtonVisible(false);
        termsTv = findViewById(R.id.termsTv);
        termsTv.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(AboutActivity.this, view, "http://www.sample-app.example/license-terms/");
            }
        });
        feedbackTv = findViewById(R.id.feedbackTv);
        feedbackTv.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                // A mailto URI with ACTION_VIEW opens an email app; if none is installed,
                // ActivityNotFoundException is logged instead of crashing.
                Intent mailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@sample-app.example"));
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Feedback");
                mailIntent.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(mailIntent);
                } catch (ActivityNotFoundException e) {
                    BaseFragmentDagger_MembersInjector.logError(TAG, e.toString());
                }
            }
        });
        ackTv = findViewById(R.id.ackTv);
        ackTv.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                BaseFragmentDagger_MembersInjector.openUrl(AboutActivity.this, "cc_licence://www.sample-app.example");

            }
        });
        policyTv = findViewById(R.id.policyTv);
        policyTv.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(AboutActivity.this, view, "http://www.sample-app.example/privacy/");
            }
        });
        urlTv = findViewById(R.id.urlTv);
        // OR-ing keeps the existing paint flags and adds underlining, so the text is drawn as a
        // link.
        urlTv.setPaintFlags(urlTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        urlTv.setText(websiteUrl);
        urlTv.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(AboutActivity.this, view, "http://www.sample-app.example");
            }
        });


        TextView rateUsTx = findViewById(R.id.rate_us);
        rateUsTx.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Querying first avoids ActivityNotFoundException when no store app is installed;
                // the tap is logged either way.
                if (getPackageManager().queryIntentActivities(goToMarket, 0).size() > 0) {
                    startActivity(goToMarket);
                }
                logActivity();
            }

            // Enqueues a RATE_US_TAPPED event for the current profile; any exception is caught and
            // logged, so a logging failure never blocks the tap.
            private void logActivity() {
                try {
                    LoggerService.enqueueLog(AboutActivity.this,
                            CircleLog.createEvent(profile.getProfileID(), "RATE_US_TAPPED"));
                } catch (Exception e) {
                    BaseFragmentDagger_MembersInjector.logError(TAG, e.toString());
                }
            }
        });
        verCodeTv = findViewById(R.id.verCodeTv);
        // The version label is a fixed literal, not read from the installed package info.
        verCodeTv.setText("3.9.35.101677");

        Toolbar toolBar = findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's up arrow behaves like the back button instead of navigating to a
                // parent screen.
                onBackPressed();
            }
        });

        toolBar.setCameraDistance(3);

        // mutate() gives this drawable its own state, so the color filter does not tint other
        // users of the same resource.
        Drawable navigationIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null).mutate();
        navigationIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorHomePrimary), PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(navigationIcon);
        // The check runs after the views are wired, and return skips all profile-dependent setup
        // once finish() is called.
        if (GlobalCache.getInstance(this).getCurrentProfile() == null) {
            finish();
            return;
        }
        profile = GlobalCache.getInstance(this).getCurrentProfile();
        // An agent code greater than zero means it is already known; zero or a negative value
        // triggers a server fetch.
        if (profile.getProfileAgentCode() > 0) {
            setShareButtonVisible(true);
        } else {
            setShareButtonVisible(false);
            // Response code 0 is success; codes 1 and 2 are only logged as server and network
            // errors; any other code is ignored and the button stays hidden.
            ServerCallHelper.getIntroducerAgentCode(AboutActivity.this, TAG, profile.getProfileID(),
                    new ResponseListener() {
                @Override
                public void onResponse(int responseCode, Common response) {
                    if (responseCode == 0) {
                        // This local variable shadows the activity field and holds the server's
                        // Profile, which carries the agent code and introduced count.
                        Profile profile = (Profile) response;
                        // The code is saved first, then the introduced count is stored, and only
                        // then is the button shown.
                        AboutActivity.this.setProfileAgentCode(profile.getProfileAgentCode());
                        BaseFragmentDagger_MembersInjector.setAgentsIntroducedCount(AboutActivity.this, profile.getHowManyIntroduced());
                        AboutActivity.this.setShareButtonVisible(true);
                    } else if (responseCode == 1) {
                        BaseFragmentDagger_MembersInjector.logDebug(TAG, "SERVER_ERROR");
                    } else if (responseCode == 2) {
                        BaseFragmentDagger_MembersInjector.logDebug(TAG, "NETWORK_ERROR");
                    }
                }
            });
        }
    }

    /**
     * Updates the in-memory profile and then passes updateProfile a new Profile holding just the
     * ID and the new code. For example, a server value of 42 is saved, so on the next opening 42 >
     * 0 shows the button without a fetch.
     */
    private void setProfileAgentCode(long profileAgentCode) {
        DBHelperLogin db = new DBHelperLogin(this);
        this.profile.setProfileAgentCode(profileAgentCode);
        Profile tempProfile = new Profile(this.profile.getProfileID());
        tempProfile.setProfileAgentCode(this.profile.getProfileAgentCode());
        db.updateProfile(tempProfile);
    }
}
