package com.ixtevo.android.core;

import android.app.Application;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.stubserver.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The country looked up by address at the app's start is the one the server's setting names. */
@RunWith(RobolectricTestRunner.class)
public class CountryLookupTest {

    @Test
    public void countryComesFromTheServersSetting() throws Exception {
        System.setProperty("ixtevo.server.country", "GB");
        StubServer server = StubServer.start(0);
        try {
            Constants.setServerUrl(server.getUrl());
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(AnimatedLoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            SignedInMember.await(() -> "GBR".equals(app.getSharedPreferences("SettingsPrefs", 0).getString("CountryCode", null)));
        } finally {
            System.clearProperty("ixtevo.server.country");
            server.stop();
        }
    }
}
