package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.EditProfileActivity;
import com.ixtevo.android.dal.DBHelperWeight;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.stubserver.StubServer;
import java.util.UUID;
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
        String me = GlobalCache.getInstance(app).getCurrentProfile().getProfileID();
        // as the drawer's edit-profile entry opens it (EditProfileActivity.launch)
        Intent intent = new Intent(app, EditProfileActivity.class).putExtra("ProfileToWorkOn", me).putExtra("CameraMode", false);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        assertEquals("Test Member", edit.nameEt.getText().toString());
        edit.nameEt.setText("Renamed Member");
        edit.aboutEt.setText("Walks every day");
        edit.saveButton.performClick();
        SignedInMember.await(edit::isFinishing);
        assertEquals("Renamed Member", GlobalCache.getInstance(app).getCurrentProfile().getName());

        // the sync sends it on; read back as the member's own device would decrypt it
        FamProfile kept = new FamProfile();
        SignedInMember.await(() -> {
            JSONObject info = Circles.ask(server, "SensitiveProfile/GetFamBasicInfo", new JSONObject().put("ProfileID", me).put("FamID", me));
            kept.setFamName(info.optString("Name"));
            kept.setAboutMe(info.optString("AboutMe"));
            kept.setFamEncKey(info.optString("EncKey"));
            kept.setFamPrivateKey(info.optString("PrivateKey"));
            BaseFragmentDagger_MembersInjector.decryptFamProfile(kept);
            return "Renamed Member".equals(kept.getFamName());
        });
        assertEquals("Walks every day", kept.getAboutMe());
    }

    @Test
    public void renamingInPoundsAddsNoWeightRecord() throws Exception {
        SignedInMember.signIn(server);
        String me = GlobalCache.getInstance(app).getCurrentProfile().getProfileID();
        AppSetting.addOrUpdateToDBAndServer(app, me, "SETTINGS_KEY_WEIGHT", "1"); // pounds, as the units screen writes it
        DBHelperWeight weights = new DBHelperWeight(app);
        weights.addWeight(UUID.randomUUID().toString(), me, 70.0, "2024-01-01", "08:00:00", null);
        Intent intent = new Intent(app, EditProfileActivity.class).putExtra("ProfileToWorkOn", me).putExtra("CameraMode", false);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        assertEquals("154.32", edit.weightEt.getText().toString());
        edit.nameEt.setText("Renamed Member");
        edit.saveButton.performClick();
        SignedInMember.await(edit::isFinishing);
        assertEquals(1, weights.getWeights(me, 10).size());
    }
}
