/*
 * Process-wide cache of session values and of the logged-in and selected profiles. Static fields
 * such as Language and CurrentProfileID are read directly, as FeelingsOutline does with Language.
 * The profiles live in a lazily created singleton that reloads the logged-in profile from
 * DBHelperLogin when needed. getCurrentProfile and setCurrentProfile keep CurrentProfileID in step
 * with the cached profile.
 */
package com.ixtevo.android.models.common;

import android.content.Context;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.utilities.UtilCommon;

@SuppressWarnings("all")
public class GlobalCache {
    public static final String TAG = "GlobalCache";
    public static String ClientVersion;
    public static String ClientSessionID;
    public static String Language = "en";
    public static String CurrentProfileID;
    public static int Unit = 2;
    public static String TEXT_ANONYMOUS;
    public static boolean ShouldClearCache = false;

    private static GlobalCache instance;

    private DBHelperLogin dbLogin;

    private Context appContext;

    private Profile CurrentProfile = null;//Logged in user

    private Profile SelectedProfile = null;//Active profile

    public static GlobalCache getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's application context is kept; later calls ignore their
            // argument.
            instance = new GlobalCache(context.getApplicationContext());
        }
        return instance;
    }

    private GlobalCache(Context context) {
        this.appContext = context;
        dbLogin = new DBHelperLogin(this.appContext);
    }

    public Profile getCurrentProfile() {
        try {
            if (CurrentProfile == null) {
                CurrentProfile = dbLogin.getLastLoginProfile();
            } else {
                // A cached profile with a blank SNS ID is reloaded from the database on every
                // call.
                if(UtilCommon.isNullOrBlank(CurrentProfile.getSNSID())) {
                    CurrentProfile = dbLogin.getLastLoginProfile();
                }
            }
            if(CurrentProfile != null) {
                CurrentProfileID = CurrentProfile.getProfileID();
            }
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, ex);
        }
        return CurrentProfile;
    }

    public Profile getSelectedProfile() {
        return SelectedProfile;
    }

    /**
     * Always reloads from the database, logs failures as errors and does not update
     * CurrentProfileID.
     */
    public Profile reInitCurrentProfile() {
        try {
            CurrentProfile = dbLogin.getLastLoginProfile();
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logErrorException(TAG, e);
        }
        return CurrentProfile;
    }

    public void setCurrentProfile(Profile profile) {
        CurrentProfile = profile;
        // Passing null clears the cached profile but leaves CurrentProfileID at its old value.
        if(profile != null) {
            CurrentProfileID = profile.getProfileID();
        }
    }

    public void setPrimaryProfileSelected() {
        try {
            if (CurrentProfile == null) {
                CurrentProfile = dbLogin.getLastLoginProfile();
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, e);
        }
        // Runs even when loading failed, so SelectedProfile may become null.
        SelectedProfile = CurrentProfile;
    }

    public void setSelectedProfile(Profile selectedProfile) {
        SelectedProfile = selectedProfile;
    }
}
