/*
 * Checks the member's profile QR code end to end under Robolectric with native graphics, so views
 * draw real pixels that ZXing can decode. The test opens the code page from the scanner and
 * decodes the drawn image with read. It then checks that share writes a JPEG to the pictures
 * folder that decodes to the same text, and that open starts a chooser around an image send
 * intent. QrScanTest also uses drawn to make a picture of a code.
 */
package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeFragment;
import com.ixtevo.android.controlers.home.qrScan.ScanActivity;
import com.ixtevo.stubserver.StubServer;
import java.io.File;
import java.util.EnumMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The member's QR code is drawn camera-sized; "share" saves it to the pictures folder, "open" hands its picture on to another app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class QrCodeTest {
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
    public void codeAsShownAndAsSharedReadsBack() throws Exception {
        SignedInMember.signIn(server);
        // the circles tab's invitation, its scan button, then "my code"
        ScanActivity scan = Circles.scanner(SignedInMember.openHome());
        // Granted before the code page opens, so saving to shared storage is allowed when share is
        // tapped.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scan.findViewById(R.id.myQrCodeButton).performClick();
        ProfileQRCodeFragment[] page = new ProfileQRCodeFragment[1];
        // The fragment is looked up by its tag until the scanner has added it.
        SignedInMember.await(() -> (page[0] = (ProfileQRCodeFragment) scan.getSupportFragmentManager().findFragmentByTag(ProfileQRCodeFragment.Companion.getTAG())) != null);

        // as shown: a camera-sized picture that reads as a code
        View shown = page[0].binding.qrCard.findViewById(R.id.qrCodeImage);
        // Waits for a laid-out view with an image set, since drawn needs a nonzero width and a
        // view with no drawable would show no code.
        SignedInMember.await(() -> shown.getWidth() > 0 && ((ImageView) shown).getDrawable() != null);
        assertTrue(shown.isShown());
        // The xxhdpi qualifier makes density 3, so the shown code must be at least 200 times 3,
        // that is 600, pixels wide.
        assertTrue(shown.getWidth() >= 200 * app.getResources().getDisplayMetrics().density);
        // The decoded text is the reference that the saved picture must match.
        String code = read(drawn(shown), "the code as shown");

        // "share" saves the code to the pictures folder (the phone's storage mounted)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(page[0].binding.logoImage.isShown());
        page[0].binding.logoImage.performClick();
        // The toast text signals that the save finished, so the folder is read only after it
        // appears.
        SignedInMember.await(() -> app.getString(R.string.str_saved_photo_content).equals(ShadowToast.getTextOfLatestToast()));
        // Only files ending in _QR_Code.jpg in the IxteVo subfolder of pictures count, and exactly
        // one must be there.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "IxteVo").listFiles((d, n) -> n.endsWith("_QR_Code.jpg"));
        assertEquals(1, saved.length);
        // The saved JPEG must decode to the same text as the code on screen.
        assertEquals(code, read(BitmapFactory.decodeFile(saved[0].getPath()), "the saved code"));

        // "open" hands the captured code to another app
        assertTrue(page[0].binding.qrCodeImage.isShown());
        page[0].binding.qrCodeImage.performClick();
        Intent[] chooser = new Intent[1];
        // Drains every started activity on each poll and keeps the last chooser intent among them.
        SignedInMember.await(() -> {
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) if (Intent.ACTION_CHOOSER.equals(started.getAction())) chooser[0] = started;
            return chooser[0] != null;
        });
        // The chooser wraps the real send intent in EXTRA_INTENT; that intent must send an image
        // with a stream attached.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The view's picture, as drawn on the screen. */
    static Bitmap drawn(View view) {
        // ARGB_8888 keeps full colour for the decoder; Bitmap.createBitmap throws on a zero width
        // or height, so the view must be laid out first.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    static String read(Bitmap bitmap, String what) throws Exception {
        try {
            return read(bitmap);
        } catch (com.google.zxing.ReaderException e) {
            // Turns a decode failure into a test failure that names what was read and its size,
            // such as the code as shown.
            throw new AssertionError(what + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ") does not read: " + e);
        }
    }

    static String read(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Row-major ARGB pixels, the layout RGBLuminanceSource takes.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // as the scanner reads a picture
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes ZXing search the image more thoroughly for the code.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // ZXing's finder misses some clean codes; the scanner then reads them at another quarter turn
        for (int turn = 0; ; turn++) {
            try {
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
            } catch (com.google.zxing.ReaderException e) {
                // Tries run at 0, 1, 2 and 3 quarter turns, and the failure at the last one is
                // rethrown.
                if (turn == 3) throw e;
                int[] turned = new int[w * h];
                // Rotates a quarter turn clockwise: pixel (x, y) goes to row x, column h minus 1
                // minus y of an image h wide and w tall; with w 3 and h 2, pixel (0, 0) lands at
                // index 1, the top right.
                for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) turned[x * h + h - 1 - y] = pixels[y * w + x];
                pixels = turned;
                w = h;
                // The old width, since turned holds w times h pixels and w now holds the old
                // height.
                h = turned.length / w;
            }
        }
    }
}
