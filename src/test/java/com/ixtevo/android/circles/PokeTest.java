package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.dialog.StepsPokeFamBottomSheetDialogFragment;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.home.FamStepInformation;
import com.ixtevo.stubserver.StubServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A member pokes Ann, a circle member with no steps today, from the poke sheet of her step ranking
 * row: the server queues the push Ann's phone shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PokeTest {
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
    public void pokeFromTheStepSheetReachesTheMemberAsAPush() throws Exception {
        String email = "a-" + System.nanoTime() + "@example.com";
        String ann = Circles.memberInvites(server, email, "Ann Walker", new JSONArray().put(new JSONObject().put("ModuleID", "103")));
        SignedInMember.signIn(server, email);
        String me = SignedInMember.profileId();

        // Ann's step information as the health tab's ranking row hands it to home's poke sheet (the
        // ranking stays hidden under Robolectric), then the sheet's challenge
        MainActivity home = SignedInMember.openHome();
        FamStepInformation information = FamStepInformation.getList("[{\"EntityID\":\"" + ann + "\",\"StepCount\":0}]").get(0);
        information.setFamProfile(new DBHelperFam(app).getProfileByProfileAndFamId(me, ann));
        Bundle arguments = new Bundle();
        arguments.putParcelable("fam_step_information", information);
        StepsPokeFamBottomSheetDialogFragment[] sheet = {new StepsPokeFamBottomSheetDialogFragment()};
        sheet[0].setArguments(arguments);
        sheet[0].show(home.getSupportFragmentManager(), "");
        SignedInMember.await(() -> sheet[0].getView() != null);
        assertTrue(sheet[0].binding.nameTextView.isShown());
        sheet[0].binding.nameTextView.performClick();

        // the server queues Ann's push: a step interaction from this member, telling the poke
        SignedInMember.await(() -> pending(ann).length() == 1);
        JSONObject push = pending(ann).getJSONObject(0);
        assertEquals(me, push.getString("SenderProfileID"));
        assertEquals("FA_SEND_STEP_INTERACTION", push.getJSONObject("Body").getString("BodyText"));
        assertEquals(app.getString(R.string.pokes_to_walk, "Test Member"), push.getString("DisplayText"));
    }

    private JSONArray pending(String receiver) throws Exception {
        return new JSONObject(SignedInMember.post(server, "api/SNS/GetNotAckPushNotifications", new JSONObject().put("ReceiverProfileID", receiver)
                .put("RetrievingNotificationTypes", new JSONArray().put(46)).toString())).getJSONArray("PushNotificationList");
    }
}
