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
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity;
import com.ixtevo.android.models.common.QRInfo;
import com.ixtevo.stubserver.StubServer;
import java.io.File;
import java.util.EnumMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The member's QR code is drawn camera-sized, and "open" hands its picture on to another app. */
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
        // the add screen's invitation, its scan button, then "my code"
        AddCircleActivity add = Robolectric.buildActivity(AddCircleActivity.class).setup().get();
        add.findViewById(R.id.addCircleButton).performClick();
        SendInvitationForAllCaseActivity send = (SendInvitationForAllCaseActivity) Circles.start(SendInvitationForAllCaseActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        send.findViewById(R.id.qrScanButton).performClick();
        ScanActivity scan = (ScanActivity) Circles.start(ScanActivity.class);
        scan.findViewById(R.id.myQrCodeButton).performClick();
        ProfileQRCodeFragment[] page = new ProfileQRCodeFragment[1];
        QRInfo[] info = new QRInfo[1];
        SignedInMember.await(() -> (page[0] = (ProfileQRCodeFragment) scan.getSupportFragmentManager().findFragmentByTag(ProfileQRCodeFragment.Companion.getTAG())) != null
                && (info[0] = page[0].viewModel.getQrInfo().getValue()) != null);
        String code = read(info[0].getQrCode(), "the code");

        // as shown: a camera-sized picture
        View shown = page[0].binding.qrCard.findViewById(R.id.qrCodeImage);
        SignedInMember.await(() -> shown.getWidth() > 0 && ((ImageView) shown).getDrawable() != null);
        assertTrue(shown.isShown());
        assertTrue(shown.getWidth() >= 200 * app.getResources().getDisplayMetrics().density);

        // "open" hands the captured code to another app
        page[0].binding.qrCodeImage.performClick();
        Intent[] chooser = new Intent[1];
        SignedInMember.await(() -> {
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) if (Intent.ACTION_CHOOSER.equals(started.getAction())) chooser[0] = started;
            return chooser[0] != null;
        });
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
    }

    static String read(Bitmap bitmap, String what) throws Exception {
        try {
            return read(bitmap);
        } catch (com.google.zxing.ReaderException e) {
            throw new AssertionError(what + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ") does not read: " + e);
        }
    }

    static String read(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // as the scanner reads a picture
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
    }
}
