package com.ixtevo.android.posting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.WebViewerActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.StatusShareActivityNew;
import com.ixtevo.android.controlers.home.YoutubeActivity;
import com.ixtevo.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A status with a link: the feed card shows the page's preview, which the stub
 * server reads from the page; the card's tap opens the web viewer, or for a YouTube link the player,
 * which tells that the YouTube app is missing. The web is played by a local server that every
 * address but this machine's goes to (as a proxy), so nothing leaves the machine.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkStatusTest {
    /**
     * Stub API server, started on a free port (0) before each test; SignedInMember signs in and
     * posts through it.
     */
    private StubServer server;
    private HttpServer web;
    /**
     * JVM-wide default selector, saved in start so stop can put it back; otherwise later tests
     * would keep routing through a stopped server.
     */
    private ProxySelector before;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        // Port 0 lets the OS pick a free port, and a backlog of 0 takes the system default.
        web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // The HTML title echoes the request's host. The og:title is "Morning stretches" for
            // paths starting with /watch and "Spring walks by the river" otherwise; these are the
            // titles the two tests wait for.
            byte[] body = path.endsWith(".png") ? picture() : ("<html><head><title>" + ex.getRequestURI().getHost() + "</title>"
                    + "<meta property=\"og:title\" content=\"" + (path.startsWith("/watch") ? "Morning stretches" : "Spring walks by the river") + "\">"
                    + "<meta property=\"og:image\" content=\"/cover.png\"></head><body>page</body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "text/html");
            // The length is sent up front, so the body goes out with a fixed length rather than
            // chunked.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        web.start();
        before = ProxySelector.getDefault();
        Proxy proxy = new Proxy(Proxy.Type.HTTP, web.getAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY : proxy);
            }

            // Proxy connection failures are not recorded or acted on.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @After
    public void stop() {
        // The selector is restored before the servers stop, so no later connection picks a proxy
        // that is gone.
        ProxySelector.setDefault(before);
        web.stop(0);
        server.stop();
    }

    /**
     * Builds the image served for every .png path: a 32 by 24 bitmap in one colour, compressed as
     * PNG, which is lossless and ignores the quality argument.
     */
    private static byte[] picture() {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(32, 24, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.rgb(60, 140, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Home's post box: the text with its link, posted to the circles; answers the feed card's preview once shown. */
    private View postAndFindCard(String text, String title) {
        // The post button starts the share screen as a new activity, so the started intent is
        // taken from the application and built by hand.
        MainActivity home = SignedInMember.openHome();
        home.liveFeedFragment.getView().findViewById(R.id.btnPost).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StatusShareActivityNew.class.getName(), next.getComponent().getClassName());
        StatusShareActivityNew share = Robolectric.buildActivity(StatusShareActivityNew.class, next).setup().get();
        RecyclerView box = share.getShareStatusFragment().binding.recycler;
        // The status text can only be typed once the post box row exists in the share list.
        SignedInMember.awaitPostBox(share);
        ((EditText) box.findViewById(R.id.statusEditText)).setText(text);

        share.getShareStatusFragment().binding.btnNext.performClick();
        // Next switches to circle selection; Post is pressed only after that fragment exists and
        // lists more than one group.
        SignedInMember.await(() -> share.getSelectCircleFragment() != null && share.getSelectCircleFragment().getItemGroups().size() > 1);
        share.getSelectCircleFragment().binding.btnPost.performClick();
        // The share screen finishing marks the post as sent.
        SignedInMember.await(share::isFinishing);

        // Waits for the feed to show the preview title, then scans the laid-out rows for a shown
        // urlPlaceHolder that itself contains the title. This picks this post's link card rather
        // than another row that merely mentions the title.
        RecyclerView feed = SignedInMember.feedShowing(home, title);
        // One-slot array so the lambda can hand the found card out.
        View[] card = new View[1];
        SignedInMember.await(() -> {
            for (int i = 0; i < feed.getChildCount(); i++) {
                View c = feed.getChildAt(i).findViewById(R.id.urlPlaceHolder);
                // A later matching row overwrites an earlier one, so the last match in child order
                // is returned.
                if (c != null && c.isShown() && SignedInMember.shows(c, title)) card[0] = c;
            }
            return card[0] != null;
        });
        return card[0];
    }

    @Test
    public void webLinkShowsThePagePreviewAndOpensIt() {
        // The page server answers this host with the og:title expected here, and the card must
        // also show the host name.
        View card = postAndFindCard("Our route for Sunday http://walks.example.org/spring", "Spring walks by the river");
        assertTrue(SignedInMember.shows(card, "walks.example.org"));
        card.performClick();
        // Tapping the card starts the web viewer, with the posted link unchanged as the intent's
        // data.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://walks.example.org/spring", opened.getDataString());
    }

    @Test
    public void youtubeLinkOpensThePlayerWhichSaysYoutubeIsMissing() {
        // The /watch path yields the title "Morning stretches"; tapping must start the player with
        // the v query value, stretch42, as videoID.
        View card = postAndFindCard("Try these http://www.youtube.com/watch?v=stretch42", "Morning stretches");
        card.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("stretch42", opened.getStringExtra("videoID"));
        // The player is built through its full lifecycle so that it shows its dialog; the test
        // expects the alert about the YouTube app being missing.
        Robolectric.buildActivity(YoutubeActivity.class, opened).setup();
        // The dialog's message view is read only once the latest dialog is on screen.
        SignedInMember.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("YouTube app, which is missing"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
