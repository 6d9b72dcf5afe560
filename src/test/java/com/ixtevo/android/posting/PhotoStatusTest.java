/*
 * Covers posting a photo status, together with the image editor and gallery rules it relies on,
 * against the stub server and a fake media store. pictureInGallery writes a small JPEG and
 * registers MediaStoreImages under the media store authority, so every media query returns that
 * one path; each test calls it before the gallery or editor opens. follow pops the activity a
 * screen started for a result, checks its class and builds it. filteredPhotoIsPosted walks through
 * the gallery, editor, circles and post, then decrypts the stored content from the server and
 * compares it with the file the feed card saved. The other two tests drive the editor and gallery
 * on their own.
 */
package com.ixtevo.android.posting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.GalleryActivity;
import com.ixtevo.android.controlers.common.ImageFilterActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.StatusShareActivityNew;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.views.common.custom.CollageViewer;
import com.ixtevo.stubserver.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A photo status: picked in the gallery, given a filter in the image editor, posted, its photo kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class PhotoStatusTest {
    /**
     * Stub API server, started fresh on a free port before each test and stopped after it.
     */
    private StubServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before any screen opens, so permission checks for
        // them pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The photo the gallery lists: a small picture in the media store. */
    private String pictureInGallery() throws Exception {
        // The JPEG goes in the app's own external files dir; its colour has red 40, the value
        // plainItemTakesTheFilterOffACrop compares against.
        File photo = new File(app.getExternalFilesDir(null), "walk.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 160, 90));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Static, so the provider instance Robolectric creates reads the path set here.
        MediaStoreImages.path = photo.getAbsolutePath();
        // Registered under the media store authority, so queries to that authority in this process
        // reach MediaStoreImages.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        return photo.getAbsolutePath();
    }

    /** The device's media store, holding the one picture. */
    public static class MediaStoreImages extends ContentProvider {
        public static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and order: every query returns a single row with
         * only the DATA column, holding path.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            rows.addRow(new Object[]{path});
            return rows;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes change nothing: insert yields no uri, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Pops the next activity the given one started for a result, asserts its class and builds it
     * through setup. Because this consumes the start, callers peek first when they still need the
     * intent later.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void filteredPhotoIsPosted() throws Exception {
        pictureInGallery();
        // Seeds another member's post with id p0 and waits for home to show it, so the feed is
        // loaded before this member posts.
        MainActivity home = Posting.homeWithPost(server, "p0", "Good morning all");
        home.liveFeedFragment.getView().findViewById(R.id.btnPost).performClick();
        StatusShareActivityNew share = Robolectric.buildActivity(StatusShareActivityNew.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        SignedInMember.awaitPostBox(share);

        // the gallery lists the picture; it is picked and handed back
        share.getShareStatusFragment().binding.gallery.performClick();
        // Peeked rather than popped, so follow can still consume it; the same intent is needed
        // later to send the gallery's result back.
        Intent galleryIntent = shadowOf(share).peekNextStartedActivityForResult().intent;
        GalleryActivity gallery = follow(share, GalleryActivity.class);
        SignedInMember.await(() -> gallery.galleryItemsView.findViewById(R.id.img) != null);
        gallery.galleryItemsView.findViewById(R.id.img).performClick();
        gallery.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // Delivers the gallery's result to the share screen as if the gallery had returned to it.
        shadowOf(share).receiveResult(galleryIntent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        RecyclerView items = share.getShareStatusFragment().binding.recycler;
        // Adding the photo brings the share list to three rows. Index 2 is scrolled into view so
        // that its edit button gets a view to click.
        SignedInMember.await(() -> items.getAdapter().getItemCount() == 3);
        items.scrollToPosition(2);
        SignedInMember.await(() -> items.findViewById(R.id.editButton) != null);

        // the photo's edit button opens the image editor; a filter is chosen and saved
        items.findViewById(R.id.editButton).performClick();
        Intent editIntent = shadowOf(share).peekNextStartedActivityForResult().intent;
        ImageFilterActivity editor = follow(share, ImageFilterActivity.class);
        RecyclerView filters = editor.findViewById(R.id.thumbnails);
        SignedInMember.await(() -> filters.getAdapter() != null && filters.getAdapter().getItemCount() > 1);
        // The effects tab is opened before a filter is tapped. The list must first have more than
        // one item and then more than one laid-out child; index 1 is the first choice after the
        // item at index 0.
        editor.findViewById(R.id.effectButtonLayout).performClick();
        SignedInMember.await(() -> filters.getChildCount() > 1);
        filters.getChildAt(1).performClick();
        // editedBitmap being set shows the filter was applied, which has to happen before save.
        SignedInMember.await(() -> editor.editedBitmap != null);
        editor.findViewById(R.id.saveButton).performClick();
        SignedInMember.await(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's result carries a small thumbnail string along with the picture.
        assertNotNull(shadowOf(editor).getResultIntent().getStringExtra("SmallThumbData"));
        shadowOf(share).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        share.getShareStatusFragment().binding.btnNext.performClick();
        SignedInMember.await(() -> share.getSelectCircleFragment() != null && share.getSelectCircleFragment().getItemGroups().size() > 1);
        share.getSelectCircleFragment().binding.btnPost.performClick();
        SignedInMember.await(share::isFinishing);

        // Waits until the server counts exactly one status image for this member before reading
        // its id.
        String me = GlobalCache.getInstance(app).getCurrentProfile().getProfileID();
        SignedInMember.await(() -> SignedInMember.post(server, "api/ProfileStatusContent/GetAllSatusImagesIdsForAProfile",
                "{\"EntityID\":\"" + me + "\"}").contains("\"Count\":1"));
        // the server holds the photo's bytes, encrypted with the content's key, which the member's key opens: a JPEG
        String id = new JSONObject(SignedInMember.post(server, "api/ProfileStatusContent/GetAllSatusImagesIdsForAProfile",
                "{\"EntityID\":\"" + me + "\"}")).getJSONArray("IDList").getString(0);
        // Fetches the stored content record of that single image id.
        JSONObject content = new JSONObject(SignedInMember.post(server, "api/ProfileStatusContent/GetAProfileStatusContent",
                "{\"ProfileStatusContentID\":\"" + id + "\"}"));
        // The content key is stored RSA-encrypted for the member, so the member's private key
        // opens it; that key then AES-decrypts both Content and ThumbData.
        String key = CryptoUtil.decryptRsa(GlobalCache.getInstance(app).getCurrentProfile().getProfilePrivateKey(), content.getString("EncKey"));
        byte[] photo = Base64.getDecoder().decode(CryptoUtil.decryptAesToBase64(key, content.getString("Content")));
        // JPEG files begin with the bytes FF D8, so these two checks show the decrypted content is
        // a JPEG.
        assertEquals(0xFF, photo[0] & 0xFF);
        assertEquals(0xD8, photo[1] & 0xFF);
        assertNotNull(content.optString("ThumbData", null));

        // the feed's card shows the photo from the server's copy: its thumbnail, fetched and opened, fills the collage
        File shown = AppFileManager.getInstance(app).getStatusImageFile(id);
        RecyclerView feed = (RecyclerView) Posting.feed(home);
        CollageViewer[] collage = new CollageViewer[1];
        SignedInMember.await(() -> {
            for (int i = 0; i < feed.getChildCount(); i++) {
                View v = feed.getChildAt(i).findViewById(R.id.collage);
                if (v != null && v.isShown()) collage[0] = (CollageViewer) v;
            }
            // Done when a visible collage is found, the file is on disk and image1View carries no
            // tag keyed by its own id.
            return collage[0] != null && shown.exists() && collage[0].image1View.getTag(collage[0].image1View.getId()) == null;
        });
        // The saved file must equal the decrypted ThumbData byte for byte, so the card's picture
        // comes from the server's copy.
        assertArrayEquals(Base64.getDecoder().decode(CryptoUtil.decryptAesToBase64(key, content.getString("ThumbData"))),
                Files.readAllBytes(shown.toPath()));
    }

    @Test
    public void plainItemTakesTheFilterOffACrop() throws Exception {
        // the editor opened on the picture, as the camera opens it: a filter, then a crop of the filtered picture
        Intent edit = new Intent(app, ImageFilterActivity.class).putExtra("RequestImagePath", pictureInGallery())
                .putExtra("RequestNecessaryCrop", false).putExtra("RequestProcessImage", false);
        // The editor is built directly on the gallery picture, with RequestNecessaryCrop and
        // RequestProcessImage both false and no share screen involved.
        ImageFilterActivity editor = Robolectric.buildActivity(ImageFilterActivity.class, edit).setup().get();
        RecyclerView filters = editor.findViewById(R.id.thumbnails);
        SignedInMember.await(() -> filters.getAdapter() != null && filters.getAdapter().getItemCount() > 1);
        editor.findViewById(R.id.effectButtonLayout).performClick();
        SignedInMember.await(() -> filters.getChildCount() > 1);
        filters.getChildAt(1).performClick();
        // Waits for the filtered bitmap and for the progress bar to hide, so the drawable read
        // next is the filtered one.
        SignedInMember.await(() -> editor.editedBitmap != null && editor.imageProgressBar.getVisibility() == View.GONE);
        ImageView picture = editor.findViewById(R.id.place_holder_imageview);
        // Red channel at (32, 24), the centre of the 64 by 48 source picture.
        int filteredRed = Color.red(((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(32, 24));
        editor.findViewById(R.id.cropButtonLayout).performClick();
        editor.findViewById(R.id.cropButtonLayout).performClick();

        // the plain item shows the crop as the picture was: its red back, not the filter's
        filters.getChildAt(0).performClick();
        SignedInMember.await(() -> editor.imageProgressBar.getVisibility() == View.GONE);
        int red = Color.red(((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(32, 24));
        // Worked numbers: the source red is 40, so the plain crop must read 33 to 47, which allows
        // for JPEG loss at quality 90. The filtered sample must differ from 40 by more than 16,
        // which shows the filter really changed it first.
        assertTrue("filtered " + filteredRed + ", plain " + red, Math.abs(red - 40) < 8 && Math.abs(filteredRed - 40) > 16);
    }

    @Test
    public void galleryStopsAtTwentyFiveImages() throws Exception {
        pictureInGallery();
        // a status already holding 25 images: the gallery takes no more
        Intent full = new Intent(app, GalleryActivity.class).putExtra(GalleryActivity.EXTRA_MULTIPLE_ALLOWED, true)
                .putExtra(GalleryActivity.EXTRA_TOTAL_SELECTED, 25);
        // EXTRA_TOTAL_SELECTED of 25 with multiple selection on means 25 images are already
        // chosen, so the one tap that follows is over the limit.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, full).setup().get();
        SignedInMember.await(() -> gallery.galleryItemsView.findViewById(R.id.img) != null);
        gallery.galleryItemsView.findViewById(R.id.img).performClick();
        // The toast must be the limit string formatted with 25.
        assertEquals(app.getString(R.string.str_image_limit, 25), ShadowToast.getTextOfLatestToast());
        gallery.doneButton.performClick();
        // Done with nothing accepted ends with RESULT_CANCELED, not RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
    }
}
