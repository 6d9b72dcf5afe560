/*
 * Checks that a phone contact who is a member is offered for connecting. A contacts provider under
 * the "com.android.contacts" authority answers e-mail queries with a single row for Ann. The test
 * makes Ann's address an account on the stub server, signs in and grants contacts access. It then
 * opens the add screen and lays out its list until a row showing Ann appears, whose connect button
 * must be shown.
 */
package com.ixtevo.android.circles;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.stubserver.StubServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On a phone whose contacts hold a member, the add screen lists that contact with a button to connect. */
@RunWith(RobolectricTestRunner.class)
public class AddFromContactsTest {
    private StubServer server;
    /**
     * Static because Robolectric creates PhoneBook itself, so the test hands the address over
     * through this field; it must be set before the add screen queries contacts.
     */
    static String annEmail;

    /** The phone's contacts: Ann Walker by e-mail address. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are the caller's projection, and addRow requires exactly as many values
            // as columns, so the five-value row below fits only a five-column projection.
            MatrixCursor rows = new MatrixCursor(projection);
            // Only URIs whose path contains "emails" get Ann's row; every other contacts query
            // gets an empty cursor with the asked-for columns.
            if (uri.getPath().contains("emails")) rows.addRow(new Object[]{"1", "Ann Walker", annEmail, null, 3});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void start() throws Exception {
        // Runs before each test, so each test gets a new server.
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void contactWhoIsAMemberIsListedToConnect() throws Exception {
        // The nanoTime suffix gives an address that differs on each run.
        annEmail = "ann-" + System.nanoTime() + "@example.com";
        // Registering Ann's address as an account on the server is what makes the contact a
        // member.
        SignedInMember.post(server, "api/SensitiveProfile/VerifyThirdPartyAccount", new JSONObject().put("AccountType", 1).put("Email", annEmail).toString());
        // Registered before the add screen is built, so any contacts query the screen makes
        // reaches PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        SignedInMember.signIn(server);
        // Without this grant the shadow application reports READ_CONTACTS as denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        AddCircleActivity add = Robolectric.buildActivity(AddCircleActivity.class).setup().get();
        RecyclerView list = add.findViewById(R.id.contactRecyclerView);
        // A one-element array lets the lambda hand the found row out, since locals it captures
        // must be effectively final.
        View[] row = new View[1];
        SignedInMember.await(() -> {
            // The list gets no layout pass from a window here, so each check measures it at
            // exactly 1080 by 4000 and lays it out, which makes it attach rows; if several rows
            // show the name, the last one is kept.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) if (SignedInMember.shows(list.getChildAt(i), "Ann Walker")) row[0] = list.getChildAt(i);
            return row[0] != null;
        });
        // row[0] is not null here, because await returned only after the condition held.
        TextView connect = row[0].findViewById(R.id.connectButtonTv);
        assertTrue(connect.isShown());
    }
}
