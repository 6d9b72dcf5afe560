/*
 * Drives the referral flow from home's drawer. openCodeForm opens IntroduceActivity and waits
 * until its AddIntroducerFragment has a view; each test then types a code and presses add. One
 * test creates an agent profile on the server and reads its agent code. It expects the server's
 * introduced count for that code to be 1 and the cached current profile to carry the code. The
 * other test types a code never issued and expects a toast, a cleared field and the screen left
 * open.
 */
package com.ixtevo.android.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import androidx.fragment.app.Fragment;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.referral.AddIntroducerFragment;
import com.ixtevo.android.controlers.home.referral.IntroduceActivity;
import com.ixtevo.stubserver.StubServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Referral: a new member enters the code of the member who introduced them. */
@RunWith(RobolectricTestRunner.class)
public class IntroducerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The referral page from home's menu; a member without an introducer gets the code form. */
    private AddIntroducerFragment[] openCodeForm(IntroduceActivity[] activity) {
        MainActivity home = SignedInMember.openHome();
        home.binding.homeDrawerBody.getRoot().findViewById(R.id.navInvite).performClick();
        activity[0] = Home.follow(IntroduceActivity.class);
        AddIntroducerFragment[] form = new AddIntroducerFragment[1];
        SignedInMember.await(() -> {
            for (Fragment f : activity[0].getSupportFragmentManager().getFragments())
                if (f instanceof AddIntroducerFragment && f.getView() != null) form[0] = (AddIntroducerFragment) f;
            return form[0] != null;
        });
        return form;
    }

    private static int introducedBy(StubServer server, long code) throws Exception {
        // Asks the server how many members entered this code, read from the reply's
        // HowManyIntroduced field.
        return new JSONObject(SignedInMember.post(server, "api/Profile/GetIndroducedPersonsCount", "{\"ProfileAgentCode\":" + code + "}")).getInt("HowManyIntroduced");
    }

    @Test
    public void introducerCodeIsSaved() throws Exception {
        // Creates the introducing member agent-1 on the server, so there is an agent code to fetch
        // on the next line.
        SignedInMember.post(server, "api/Profile/SaveActivityProfile", "{\"ProfileID\":\"agent-1\"}");
        long code = new JSONObject(SignedInMember.post(server, "api/Profile/GetIntroducerAgentCode", "{\"ProfileID\":\"agent-1\"}")).getLong("ProfileAgentCode");
        IntroduceActivity[] activity = new IntroduceActivity[1];
        AddIntroducerFragment form = openCodeForm(activity)[0];
        form.binding.introducerCodeEditText.setText(String.valueOf(code));
        form.binding.addIntroducerCodeButton.performClick();
        // Waits for the referral screen to finish. The server's count and the cached profile are
        // then checked.
        SignedInMember.await(activity[0]::isFinishing);
        assertEquals(1, introducedBy(server, code));
        assertEquals(code, com.ixtevo.android.models.common.GlobalCache.getInstance(app).getCurrentProfile().getIntroducerAgentCode());
    }

    @Test
    public void unknownCodeIsRefusedAndCleared() throws Exception {
        IntroduceActivity[] activity = new IntroduceActivity[1];
        AddIntroducerFragment form = openCodeForm(activity)[0];
        // A code the test never obtained from the server.
        form.binding.introducerCodeEditText.setText("424242");
        form.binding.addIntroducerCodeButton.performClick();
        SignedInMember.await(() -> app.getString(R.string.invalid_referral_code).equals(ShadowToast.getTextOfLatestToast()));
        // On refusal, the field is expected to be emptied for a new attempt.
        assertEquals("", form.binding.introducerCodeEditText.getText().toString());
        assertFalse(activity[0].isFinishing());
    }
}
