/*
 * Posts a photo status taken from home's camera button, building every screen by hand from the
 * intent the previous one started. Setup mounts a temporary shared storage and registers a camera
 * activity that answers ACTION_IMAGE_CAPTURE. The test follows share screen to CaptureActivity to
 * the camera, writes a JPEG into the provider URI the capture screen passed, returns RESULT_OK,
 * and saves the image unchanged in ImageFilterActivity. It hands each result back up that chain by
 * hand, posts to a circle, and waits for the server to count one status image for the member.
 */
package com.ixtevo.android.posting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.CaptureActivity;
import com.ixtevo.android.controlers.common.ImageFilterActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.StatusShareActivityNew;
import com.ixtevo.stubserver.StubServer;
import java.io.OutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** A photo status taken with the camera from home's post box: the camera app writes through the app's file provider, the photo is posted. */
@RunWith(RobolectricTestRunner.class)
public class CameraStatusTest {
    private StubServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        app = RuntimeEnvironment.getApplication();
        // Granted up front so neither capturing nor saving the photo stops at a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the phone's shared storage, mounted, with its public folders (Pictures) inside it
        java.nio.file.Path storage = RuntimeEnvironment.getTempDirectory().createIfNotExists("storage");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // the phone's camera app
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Registered with a filter for ACTION_IMAGE_CAPTURE plus the DEFAULT category, so a
        // capture intent resolves to this activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter takesPictures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        takesPictures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, takesPictures);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The next screen started for a result with this action or class, passing over others the screens started. */
    private static Intent started(Activity from, String actionOrClass) {
        Intent next;
        // Pops started-for-result intents until one whose action, or component class name, equals
        // the argument, dropping those passed over. If none matches, the queue runs out, the null
        // return makes .intent throw, and the test fails.
        while (!actionOrClass.equals((next = shadowOf(from).getNextStartedActivityForResult().intent).getAction())
                && (next.getComponent() == null || !actionOrClass.equals(next.getComponent().getClassName()))) {
        }
        return next;
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // setup runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void photoTakenWithTheCameraIsPosted() throws Exception {
        MainActivity home = Posting.homeWithPost(server, "p0", "Good morning all");
        View cameraButton = Posting.feed(home).findViewById(R.id.cameraButton);
        assertTrue(cameraButton.isShown());
        cameraButton.performClick();
        StatusShareActivityNew share = Robolectric.buildActivity(StatusShareActivityNew.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling the main looper lets the share screen's queued work run before its started
        // intents are read below.
        shadowOf(Looper.getMainLooper()).idle();

        // the share screen opens the capture screen, which hands the camera app a file of the app's provider
        Intent captureIntent = started(share, CaptureActivity.class.getName());
        CaptureActivity capture = open(captureIntent, CaptureActivity.class);
        Intent cameraIntent = started(capture, MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT is the URI the camera app must write to, and its authority shows it comes
        // from the app's file provider.
        Uri output = cameraIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ixtevo.android.provider", output.getAuthority());
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 120, 40));
        // Does the camera app's part: a 64x48 JPEG at quality 90 goes through the content resolver
        // to that URI.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty because the photo is already at EXTRA_OUTPUT.
        shadowOf(capture).receiveResult(cameraIntent, Activity.RESULT_OK, new Intent());

        // the image editor opens on the photo; it is saved as it is
        Intent editIntent = started(capture, ImageFilterActivity.class.getName());
        ImageFilterActivity editor = open(editIntent, ImageFilterActivity.class);
        SignedInMember.await(editor.saveButton::isShown);
        editor.saveButton.performClick();
        SignedInMember.await(editor::isFinishing);
        // Each screen was built on its own, so the editor's result code and intent are delivered
        // to capture by hand, and the same is done from capture to share below.
        shadowOf(capture).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        SignedInMember.await(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(share).receiveResult(captureIntent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());

        RecyclerView items = share.getShareStatusFragment().binding.recycler;
        // The post box's item count reaching 3 marks the photo as added.
        SignedInMember.await(() -> items.getAdapter().getItemCount() == 3);
        assertTrue(share.getShareStatusFragment().binding.btnNext.isShown());
        share.getShareStatusFragment().binding.btnNext.performClick();
        // The circle picker counts as ready once more than one item group has loaded.
        SignedInMember.await(() -> share.getSelectCircleFragment() != null && share.getSelectCircleFragment().getItemGroups().size() > 1);
        assertTrue(share.getSelectCircleFragment().binding.btnPost.isShown());
        share.getSelectCircleFragment().binding.btnPost.performClick();
        SignedInMember.await(share::isFinishing);
        String me = SignedInMember.profileId();
        // The server must come to count exactly one status image for the member.
        SignedInMember.await(() -> SignedInMember.post(server, "api/ProfileStatusContent/GetAllSatusImagesIdsForAProfile",
                "{\"EntityID\":\"" + me + "\"}").contains("\"Count\":1"));
    }
}
