/*
 * Covers the edit-profile screen with a member signed in on a stub server. The first test saves a
 * new name and about text. It checks the local cache, then repeatedly asks the server for the
 * member's basic info, decrypting it until the new name appears, and checks the about text from
 * that same answer. The second test sets the weight unit to kilograms through settings and saves
 * 70. It switches to pounds, reopens the screen and expects 154.32, then saves a rename. It checks
 * that this leaves a single weight record.
 */
package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.AppSettingsActivity;
import com.ixtevo.android.controlers.home.AppSettingsUnitsActivity;
import com.ixtevo.android.controlers.home.EditProfileActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.dialog.UnitDialog;
import com.ixtevo.android.dal.DBHelperWeight;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.stubserver.StubServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member edits name and about text on the edit-profile screen; the server keeps both. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void editedNameAndAboutAreKeptByTheServer() throws Exception {
        SignedInMember.signIn(server);
        // The member edits their own profile, so this one ID is the profile to work on and later
        // both ProfileID and FamID of the server query.
        String me = GlobalCache.getInstance(app).getCurrentProfile().getProfileID();
        // as the drawer's edit-profile entry opens it (EditProfileActivity.launch)
        Intent intent = new Intent(app, EditProfileActivity.class).putExtra("ProfileToWorkOn", me).putExtra("CameraMode", false);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        // Checks that the screen opens filled with the signed-in member's current name before it
        // is changed.
        assertEquals("Test Member", edit.nameEt.getText().toString());
        edit.nameEt.setText("Renamed Member");
        edit.aboutEt.setText("Walks every day");
        edit.saveButton.performClick();
        // Saving finishes the activity; waiting on isFinishing makes the checks below run only
        // after the save path has run.
        SignedInMember.await(edit::isFinishing);
        assertEquals("Renamed Member", GlobalCache.getInstance(app).getCurrentProfile().getName());

        // the sync sends it on; read back as the member's own device would decrypt it
        FamProfile kept = new FamProfile();
        // The server copy may lag behind the local cache, so each check asks again and overwrites
        // all four fields of the same FamProfile; optString gives an empty string for a missing
        // key instead of throwing.
        SignedInMember.await(() -> {
            JSONObject info = Circles.ask(server, "SensitiveProfile/GetFamBasicInfo", new JSONObject().put("ProfileID", me).put("FamID", me));
            kept.setFamName(info.optString("Name"));
            kept.setAboutMe(info.optString("AboutMe"));
            kept.setFamEncKey(info.optString("EncKey"));
            kept.setFamPrivateKey(info.optString("PrivateKey"));
            // All four fields are set before this call, and the name is compared right after it,
            // so the profile is decrypted in place.
            BaseFragmentDagger_MembersInjector.decryptFamProfile(kept);
            return "Renamed Member".equals(kept.getFamName());
        });
        // The about text comes from the same answer whose name matched, so it needs no wait of its
        // own.
        assertEquals("Walks every day", kept.getAboutMe());
    }

    @Test
    public void renamingInPoundsAddsNoWeightRecord() throws Exception {
        SignedInMember.signIn(server);
        String me = GlobalCache.getInstance(app).getCurrentProfile().getProfileID();
        // the drawer's settings, units
        MainActivity home = SignedInMember.openHome();
        // Drains the starts queued by opening home, so the next started activity read after the
        // drawer tap is the settings screen.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        SignedInMember.tapDrawerEntry(home, R.id.navSettings);
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settings.unitsTile.performClick();
        AppSettingsUnitsActivity units = (AppSettingsUnitsActivity) SignedInMember.follow(AppSettingsUnitsActivity.class);
        chooseWeightUnit(units, me, false);

        Intent intent = new Intent(app, EditProfileActivity.class).putExtra("ProfileToWorkOn", me).putExtra("CameraMode", false);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        // Entered while the unit is kilograms, the first chooseWeightUnit call having stored "0".
        edit.weightEt.setText("70");
        edit.saveButton.performClick();
        SignedInMember.await(edit::isFinishing);

        chooseWeightUnit(units, me, true);
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        // 70 kg times 2.20462 pounds per kilogram is 154.3234, shown to two decimals.
        assertEquals("154.32", again.weightEt.getText().toString());
        again.nameEt.setText("Renamed Member");
        again.saveButton.performClick();
        SignedInMember.await(again::isFinishing);
        // The first save adds one record; saving a rename while the converted value is shown must
        // not add a second, so the count stays 1 within the 10 asked for.
        assertEquals(1, new DBHelperWeight(app).getWeights(me, 10).size());
    }

    /** The units screen's weight row, then kilograms (top) or pounds (bottom) in its dialog. */
    private void chooseWeightUnit(AppSettingsUnitsActivity units, String me, boolean pounds) {
        // Keeping the previous dialog lets the wait tell a newly opened dialog from one left by an
        // earlier call; otherwise the second call could match the old dialog at once.
        UnitDialog before = units.unitDialog;
        units.weightTile.performClick();
        // bottomLayout being set is taken as the sign that the new dialog's views are bound and
        // can be clicked.
        SignedInMember.await(() -> units.unitDialog != before && units.unitDialog != null && units.unitDialog.bottomLayout != null);
        (pounds ? units.unitDialog.bottomLayout : units.unitDialog.topLayout).performClick();
        // The stored setting is "1" for pounds and "0" for kilograms; waiting for it means the
        // choice has been saved before the caller goes on.
        SignedInMember.await(() -> (pounds ? "1" : "0").equals(AppSetting.getSettingsValue(app, me, "SETTINGS_KEY_WEIGHT")));
    }
}
