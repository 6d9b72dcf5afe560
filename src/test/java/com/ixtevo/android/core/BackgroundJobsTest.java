/*
 * Starts two background services directly, as the app's scheduler would, and checks their effects
 * against a stub server. Each test gets a new server and is already signed in. One test runs the
 * circle refresh job and waits for a server-side invitation to reach the local fam database. The
 * other writes a log event, uploads it, and waits for the server's answer to empty the uploads
 * folder.
 */
package com.ixtevo.android.core;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.services.FirebaseJobService;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.stubserver.StubServer;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's background jobs, started as their scheduler starts them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    StubServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The circle refresh job brings an invitation sent from another device onto the phone. */
    @Test
    public void circleRefreshJobStoresTheServersCircle() throws Exception {
        String me = SignedInMember.profileId();
        // An invitation to a new address is sent to the server directly, so only the job can bring
        // it to the phone; pID in the answer is the invited profile.
        String answer = SignedInMember.post(server, "api/SensitivePush/SendFriendRequestWithContact",
                "{\"ProfileID\":\"" + me + "\",\"FamEmail\":\"friend-" + System.nanoTime() + "@example.com\",\"FamType\":1}");
        String other = new org.json.JSONObject(answer).getString("pID");
        // what the job dispatcher's driver starts for the "update_invitation_list" job
        Intent job = new Intent(app, FirebaseJobService.class).putExtra("tag", "update_invitation_list");
        // startCommand with flags 0 and start id 1 runs the job that the tag extra names.
        Robolectric.buildService(FirebaseJobService.class, job).create().startCommand(0, 1);
        // Polls until the local database holds the pair, since the job finishes asynchronously.
        await(() -> new DBHelperFam(app).findFamProfile(me, other) != null);
    }

    /** A log upload's answer is read and the uploaded file is deleted. */
    @Test
    public void uploadedLogIsDeletedOnTheServersAnswer() {
        LoggerService logger = Robolectric.buildService(LoggerService.class).create().get();
        logger.onHandleWork(new Intent("WRITE_LOG").putExtra("Log", CircleLog.createEvent(SignedInMember.profileId(), "LOAD_FEEDS_SCROLL_DOWN")));
        logger.onHandleWork(new Intent("UPLOAD_LOG"));
        File uploads = new File(AppFileManager.getInstance(app).getLogsDir(), "Uploads");
        // Right after the upload starts, exactly one file waits in Uploads; the next line waits
        // until the server's answer has been read and the file is gone.
        assertEquals(1, uploads.listFiles().length);
        await(() -> uploads.listFiles().length == 0);
    }
}
