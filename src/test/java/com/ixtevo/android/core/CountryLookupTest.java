package com.ixtevo.android.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.stubserver.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The country looked up by address at the app's start is the one the server's setting names; on a phone
 * network the network's country is kept, and the join screen opens even when it has no three-letter code.
 */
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

    @Test
    public void joinScreenOpensOnAKosovoNetwork() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            Constants.setServerUrl(server.getUrl());
            Application app = RuntimeEnvironment.getApplication();
            // Kosovo's "xk" has no three-letter ISO code
            shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("xk");
            AnimatedLoginActivity start = Robolectric.buildActivity(AnimatedLoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
            SignedInMember.await(() -> start.binding.emailLoginTv.isShown());
            assertEquals("xk", app.getSharedPreferences("SettingsPrefs", 0).getString("CountryCode2", null));
        } finally {
            server.stop();
        }
    }
}
