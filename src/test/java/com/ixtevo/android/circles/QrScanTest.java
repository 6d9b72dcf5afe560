/*
 * Tests the QR path between two accounts on one stub server. B's code is drawn with
 * QrCodeTest.drawn and saved as a PNG, B signs out, and A signs up and hands that file to the
 * scanner as a gallery result. The invitation screen that opens must name B, and A's request to B
 * must reach the server. The picture is taken while B is signed in and read after A signs in. A
 * second test draws the scanner overlay alone and counts its pixels, and sentTo reads the server's
 * list of the owner's circle.
 */
package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.GalleryActivity;
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeFragment;
import com.ixtevo.android.controlers.home.qrScan.ScanActivity;
import com.ixtevo.android.controlers.home.qrScan.camera.ScannerOverlay;
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.stubserver.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** B shows its profile QR code; A scans a picture of it as shown on B's screen, finds B on the invitation screen and invites B. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest {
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
    public void scannedCodeOpensTheInvitationToItsMember() throws Exception {
        SignedInMember.signIn(server);
        // B's id, kept to check later that A's request went to B.
        String b = GlobalCache.getInstance(app).getCurrentProfile().getProfileID();
        ScanActivity scanB = Circles.scanner(SignedInMember.openHome());
        scanB.findViewById(R.id.myQrCodeButton).performClick();
        View[] shown = new View[1];
        SignedInMember.await(() -> {
            ProfileQRCodeFragment f = (ProfileQRCodeFragment) scanB.getSupportFragmentManager().findFragmentByTag(ProfileQRCodeFragment.Companion.getTAG());
            // Polls until the fragment exists and its code image is laid out with a drawable, so
            // the picture is not blank.
            return f != null && (shown[0] = f.binding.qrCard.findViewById(R.id.qrCodeImage)).getWidth() > 0 && ((ImageView) shown[0]).getDrawable() != null;
        });
        assertTrue(shown[0].isShown());
        File picture = File.createTempFile("code-of-b", ".png"); // outside the app: signing out clears its files
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG at quality 100 keeps the code's pixels exact for the scanner.
            QrCodeTest.drawn(shown[0]).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // B signs out, A signs up and scans the picture from the gallery
        Circles.signOut(scanB);
        // signUp returns A's id; the address differs on every run, so the account is new.
        String a = InviteAndAcceptTest.signUp("scanner-" + System.nanoTime() + "@example.com", "Member A");

        // Read permission lets the scanner open the picked picture.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ScanActivity scanA = Circles.scanner(SignedInMember.openHome());
        assertTrue(scanA.findViewById(R.id.scanPhotosbutton).isShown());
        scanA.findViewById(R.id.scanPhotosbutton).performClick();
        // The intent the photos button started, needed to deliver its result.
        Intent gallery = Circles.nextOf(GalleryActivity.class);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(picture));
        // Delivers the picture's file URI with RESULT_OK, as if the gallery returned it, under the
        // key GalleryActivity defines.
        shadowOf(scanA).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(GalleryActivity.EXTRA_DATA_URI, picked));
        SendInvitationForAllCaseActivity send = (SendInvitationForAllCaseActivity) Circles.start(SendInvitationForAllCaseActivity.class);
        // B's name on the invitation screen shows that the code was read and B was found.
        assertEquals("Test Member", send.nameTv.getText().toString());

        send.findViewById(R.id.sendButton).performClick();
        Spinner relation = send.findViewById(R.id.relationSp);
        // Relation type 8 is picked through its position in the spinner; the test then waits for
        // the request on the server.
        relation.setSelection(InviteAndAcceptTest.indexOfRelation(send, relation, 8));
        // Polls the server until A's list shows the request to B as sent.
        SignedInMember.await(() -> sentTo(a, b));
    }

    /** The scanner overlay, in a layout without a background, draws its scan window's corner marks. */
    @Test
    public void scannerOverlayDrawsItsWindow() {
        // A bare FrameLayout has no background, so any pixel that is not 0 came from the overlay.
        FrameLayout frame = new FrameLayout(app);
        frame.addView(new ScannerOverlay(app));
        frame.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 400, 400);
        // A new ARGB_8888 bitmap starts fully transparent, with every pixel 0.
        Bitmap shown = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(shown));
        int drawn = 0;
        // Counts the non-transparent pixels over all 400 by 400, that is 160,000, positions.
        for (int x = 0; x < 400; x++) for (int y = 0; y < 400; y++) if (shown.getPixel(x, y) != 0) drawn++;
        assertTrue("pixels drawn: " + drawn, drawn > 0);
    }

    /** Whether the server holds a sent request (Status 1) of owner to fam. */
    boolean sentTo(String owner, String fam) throws Exception {
        // The first entry whose FamID is fam decides; the result is false when fam is not in the
        // owner's list.
        JSONArray list = Circles.ask(server, "ActivityFamProfile/GetFamProfileList", new JSONObject().put("ProfileID", owner)).getJSONArray("FamProfileList");
        for (int i = 0; i < list.length(); i++) {
            if (fam.equals(list.getJSONObject(i).getString("FamID"))) return list.getJSONObject(i).getInt("Status") == 1;
        }
        return false;
    }
}
