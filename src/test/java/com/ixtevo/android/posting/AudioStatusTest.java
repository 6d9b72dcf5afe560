/*
 * Records an audio status in home's post box, posts it, and follows it to the server and back.
 * While the member holds the Audio button, the test writes seeded random bytes into the recorder's
 * output file, then releases and posts through the circle picker. The server's copy of the card's
 * content is fetched, decrypted with the signed-in profile's private key, and compared with those
 * bytes. Tapping the card's player must download that copy to the app's audio file and start the
 * media player on it.
 */
package com.ixtevo.android.posting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.StatusShareActivityNew;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.views.common.custom.SoundViewer;
import com.ixtevo.stubserver.StubServer;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Random;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A recorded status: held Audio button in home's post box, posted; the server keeps the recording's
 * bytes (encrypted), and the feed card's player fetches the server's copy and plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioStatusTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        // Granted up front so the recorder can start without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the device's media player: every recording here lasts three seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void recordingReachesTheServerAndPlaysFromItsCopy() throws Exception {
        MainActivity home = SignedInMember.openHome();
        home.liveFeedFragment.getView().findViewById(R.id.btnPost).performClick();
        // The post button only records a started intent, so the share screen is built from it by
        // hand.
        StatusShareActivityNew share = Robolectric.buildActivity(StatusShareActivityNew.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView box = share.getShareStatusFragment().binding.recycler;
        SignedInMember.awaitPostBox(share);
        ((EditText) box.findViewById(R.id.statusEditText)).setText("Hear the birds this morning");

        // the member holds Audio; the recorder's file gets what the microphone heard
        View audio = share.getShareStatusFragment().binding.voiceRecord;
        assertTrue(audio.isShown());
        // frames come at the clock's pace: unpaused, each frame moves Robolectric's clock on by itself, and the
        // recorder's one-minute timer would run out within the first frame
        ShadowChoreographer.setPaused(true);
        // The hold starts at event time 0 and ends at 1500 below, a press of one and a half
        // seconds.
        audio.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The output file is written only once the fragment reports it is recording.
        SignedInMember.await(() -> share.getSoundViewerFragment().recording);
        byte[] heard = new byte[4096];
        // Seed 7 makes the 4096 bytes the same on every run. Written over the recorder's output
        // file, they give known content to compare with the server's copy and the download.
        new Random(7).nextBytes(heard);
        Files.write(new File(shadowOf(share.getSoundViewerFragment().soundManager.recorder).getOutputPath()).toPath(), heard);
        // The release waits until delayElapsed is set.
        SignedInMember.await(() -> share.getSoundViewerFragment().delayElapsed);
        audio.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 1, 1, 0));
        // Position 2 of the post box is scrolled into view so its sound viewer row is bound and
        // can be found.
        box.scrollToPosition(2);
        SignedInMember.await(() -> box.findViewById(R.id.soundViewer) != null);

        share.getShareStatusFragment().binding.btnNext.performClick();
        // The circle picker counts as ready once more than one item group has loaded.
        SignedInMember.await(() -> share.getSelectCircleFragment() != null && share.getSelectCircleFragment().getItemGroups().size() > 1);
        share.getSelectCircleFragment().binding.btnPost.performClick();
        SignedInMember.await(share::isFinishing);

        // the feed's card; the server holds the recording, encrypted, under the card's content id
        RecyclerView feed = SignedInMember.feedShowing(home, "Hear the birds this morning");
        // Keeps the last feed entry that carries audio, which the test takes to be this post.
        ProfileFeed post = null;
        for (ProfileFeed f : home.liveFeedFragment.getFeedAdapter().feeds) {
            if (f != null && f.getReferenceAudios() != null && !f.getReferenceAudios().isEmpty()) post = f;
        }
        String id = post.getReferenceAudios().get(0).ProfileStatusContentID;
        JSONObject[] kept = new JSONObject[1];
        // Assigning inside the lambda keeps the server's answer for the checks below, and polling
        // continues while Content is still empty.
        SignedInMember.await(() -> !(kept[0] = new JSONObject(SignedInMember.post(server, "api/ProfileStatusContent/GetAProfileStatusContent",
                "{\"ProfileStatusContentID\":\"" + id + "\"}"))).optString("Content").isEmpty());
        // EncKey is decrypted with RSA and the current profile's private key to give the AES key.
        // Content decrypts to Base64, and its decoding must equal the bytes written during
        // recording.
        String key = CryptoUtil.decryptRsa(GlobalCache.getInstance(app).getCurrentProfile().getProfilePrivateKey(), kept[0].getString("EncKey"));
        assertArrayEquals(heard, Base64.getDecoder().decode(CryptoUtil.decryptAesToBase64(key, kept[0].getString("Content"))));

        // the card's player fetches the server's copy, opens it and plays what was heard
        File played = AppFileManager.getInstance(app).getAudioFile(id);
        // The file must not exist yet, so whatever appears after the tap came from the server.
        assertFalse(played.exists());
        View[] player = new View[1];
        // Rows are scanned on each poll for a shown sound viewer inside a row that shows the
        // post's text, so another card's player is never picked.
        SignedInMember.await(() -> {
            for (int i = 0; i < feed.getChildCount(); i++) {
                View v = feed.getChildAt(i).findViewById(R.id.soundViewer);
                if (v != null && v.isShown() && SignedInMember.shows(feed.getChildAt(i), "Hear the birds this morning")) player[0] = v;
            }
            return player[0] != null;
        });
        player[0].performClick();
        // Waiting for the full length keeps a partly written download from being read.
        SignedInMember.await(() -> played.exists() && played.length() == heard.length);
        assertArrayEquals(heard, Files.readAllBytes(played.toPath()));
        assertEquals(false, player[0].getTag());
        assertTrue(((SoundViewer) player[0]).mediaPlayer.isPlaying());
        // The media player's data source must be the downloaded file, not the recorder's output.
        assertEquals(DataSource.toDataSource(played.getAbsolutePath()), shadowOf(((SoundViewer) player[0]).mediaPlayer).getDataSource());
    }
}
