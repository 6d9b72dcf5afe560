package com.ixtevo.android.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.debug.DebugToolActivity;
import com.ixtevo.android.controlers.debug.ImageToolActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.posting.PhotoStatusTest;
import com.ixtevo.stubserver.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Debug tool: opened from home's drawer, its step-analytics button shows the server's answer and the key check round-trips. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolTest {
    /**
     * A new stub server for each test, stopped in teardown.
     */
    private StubServer server;
    /**
     * Used to find the external files directory where the test picture is written.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // Started before sign-in, which takes the server.
        server = StubServer.start(0);
        SignedInMember.signIn(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void drawerOpensDebugToolWhichAsksTheServer() {
        MainActivity home = SignedInMember.openHome();
        SignedInMember.tapDrawerEntry(home, R.id.navDebug);
        DebugToolActivity debug = (DebugToolActivity) SignedInMember.follow(DebugToolActivity.class);

        // The answer fills its text view later, so the test waits until the view contains
        // "\"Success\":true".
        debug.findViewById(R.id.button).performClick();
        TextView answer = debug.findViewById(R.id.jsonStepRankingTextView);
        SignedInMember.await(() -> answer.getText().toString().contains("\"Success\":true"));

        // Calling the click handler straight, with the plain text view, runs the key check. After
        // it, the plain text must be non-empty and the decrypted text must match it.
        debug.onClickEncryption(debug.findViewById(R.id.txtPlain));
        String plain = ((TextView) debug.findViewById(R.id.txtPlain)).getText().toString();
        assertTrue(plain.length() > 0);
        assertEquals(plain, ((TextView) debug.findViewById(R.id.txtDecrypted)).getText().toString());
    }

    @Test
    public void imageToolSendWithNoPictureChosenClosesThePicker() {
        MainActivity home = SignedInMember.openHome();
        SignedInMember.tapDrawerEntry(home, R.id.navDebug);
        DebugToolActivity debug = (DebugToolActivity) SignedInMember.follow(DebugToolActivity.class);
        View imageTool = debug.findViewById(R.id.imageToolButton);
        // The button has to be visible before it is clicked.
        assertTrue(imageTool.isShown());
        imageTool.performClick();
        ImageToolActivity tool = (ImageToolActivity) SignedInMember.follow(ImageToolActivity.class);

        View send = tool.binding.gallerySendLayout.sendButton;
        assertTrue(send.isShown());
        // Send is pressed before any picture in the gallery is picked.
        send.performClick();
        // nothing was chosen: the picker closes and no picture is shown
        assertFalse(tool.binding.gallerySendLayout.isShown());
        assertNull(tool.binding.mainImageView.getDrawable());
    }

    @Test
    public void imageToolSavesThePickedPictureAtTheSeekBarsQuality() throws Exception {
        // Writes a real 64 by 48 JPEG so that the gallery has a file to list and load.
        File photo = new File(app.getExternalFilesDir(null), "walk.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The path is set and the provider registered under MediaStore.AUTHORITY before the tool
        // opens, so the gallery's media queries reach this file.
        PhotoStatusTest.MediaStoreImages.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(PhotoStatusTest.MediaStoreImages.class, MediaStore.AUTHORITY);
        MainActivity home = SignedInMember.openHome();
        SignedInMember.tapDrawerEntry(home, R.id.navDebug);
        DebugToolActivity debug = (DebugToolActivity) SignedInMember.follow(DebugToolActivity.class);
        debug.findViewById(R.id.imageToolButton).performClick();
        ImageToolActivity tool = (ImageToolActivity) SignedInMember.follow(ImageToolActivity.class);

        // the picture is picked and sent, then the seek bar moved: the picture is saved at that quality
        RecyclerView pictures = tool.binding.gallerySendLayout.recyclerView;
        // The gallery rows arrive after the provider is queried, so they are awaited before the
        // first is picked.
        SignedInMember.await(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).performClick();
        tool.binding.gallerySendLayout.sendButton.performClick();
        ((SeekBar) tool.findViewById(R.id.qualitySeekBar)).setProgress(40);
        // Setting progress to 40 must update the label to "40".
        assertEquals("40", tool.binding.seekBarTextView.getText().toString());
        // The save happens in the background, so the wait lasts until imagePath is set and that
        // file exists.
        SignedInMember.await(() -> tool.imagePath != null && new File(tool.imagePath).exists());
    }
}
