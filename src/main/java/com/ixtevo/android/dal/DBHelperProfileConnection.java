/*
 * Reads and writes rows of the SQLite table ProfileConnection, sometimes left-joined with
 * FamProfile to attach a matching fam member's status and id. Every public method first calls
 * openDatabase, which stores a readable or writable handle from the shared DBCommon instance in
 * the database field, and then runs a parameterized query or insert. Rows are mapped by
 * readConnection, and each cursor is closed in a finally block. Failures are logged and become an
 * empty list, null or false instead of propagating.
 */
package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.data.fam.ProfileConnectionDataSource;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;

public class DBHelperProfileConnection implements ProfileConnectionDataSource {
    public final String tag = DBHelperProfileConnection.class.getSimpleName();

    public DBCommon dbCommon;
    /**
     * Replaced on every openDatabase call; each method uses it only right after opening, never
     * across calls.
     */
    public SQLiteDatabase database;

    public DBHelperProfileConnection(Context context) {
        // DBCommon is obtained through getInstance, so instances of this class work through one
        // shared DBCommon rather than each creating its own.
        dbCommon = DBCommon.getInstance(context);
    }

    @Override
    public ArrayList<ProfileConnection> getProfileConnections(String searchTerm) {
        ArrayList<ProfileConnection> connections = new ArrayList<>();

        if(openDatabase("readableDB")) {
            Cursor cursor = null;

            try {
                // A null or blank term drops the LIKE clause and passes null arguments, so the
                // number of placeholders always matches the number of arguments.
                boolean noSearch = UtilCommon.isNullOrBlank(searchTerm);
                // The join pairs ContactType 4 with FamPhone, 1 with FamEmail and 2 with FamFBID,
                // compared against the unhashed contact. The WHERE clause keeps connections with
                // no fam match (null status) or a status other than 3. GROUP BY PhoneContactID
                // collapses duplicate rows for one phone contact into one, and ordering by
                // ContactInCC descending puts higher values first.
                String query = "Select distinct pc.* , fp.status, fp.famid,MAX(ContactInCC), MAX(ContactName) " +
                        "from ProfileConnection pc " +
                        "left outer join FamProfile fp " +
                        "on ((fp.FamPhone=pc.ContactNotHashed and pc.ContactType=4)" +
                        " OR (fp.FamEmail=pc.ContactNotHashed and pc.ContactType=1) OR " +
                        "(fp.FamFBID=pc.ContactNotHashed and pc.ContactType=2)) " +
                        "WHERE (fp.status NOT IN (3)" +
                        " OR fp.status is null) " +
                        (noSearch ? "" : "AND LOWER(ContactName) LIKE ?") +
                        " GROUP BY PhoneContactID " +
                        "ORDER BY ContactInCC DESC";

                // The term is lowercased to match LOWER(ContactName) and wrapped in % for a
                // substring match; for example "Ann" becomes "%ann%", which matches "Joanna".
                cursor = database.rawQuery(query,
                        noSearch ? null : new String[]{"%" + searchTerm.toLowerCase() + "%"});

                if(cursor != null && cursor.moveToNext()) {
                    do {
                        // Fixed indices 10 to 13 below rely on pc.* filling positions 0 to 9;
                        // adding a column to ProfileConnection would shift them.
                        ProfileConnection connection = readConnection(cursor);
                        // columns after the ProfileConnection columns: fam status, fam id, aggregated in-CC flag and name
                        connection.setFamStatus(cursor.getInt(10));
                        connection.setFamID(cursor.getString(11));

                        // Overwrites the per-row values readConnection took from pc.* with the
                        // grouped MAX values, so one entry per phone contact carries the largest
                        // flag and name among its rows.
                        connection.setContactInCC(UtilCommon.intToBool(cursor.getInt(12)));
                        connection.setName(cursor.getString(13));

                        connections.add(connection);

                    }while (cursor.moveToNext());

                }

            } catch(Exception e) {
               // An exception mid-loop keeps the connections already added, so callers may receive
               // a partial list.
               BaseFragmentDagger_MembersInjector.logDebugException(tag, e);
            } finally {
                if(cursor != null && !cursor.isClosed())
                    cursor.close();
            }
        }
        return connections;
    }

    /**
     * Same join and status filter as the list query but without grouping, keyed on ID. Returns
     * only the first row, and null when no row matches, when the fam status is 3, or on error.
     */
    public ProfileConnection getFamConnectionById(String _id) {
        ProfileConnection connection = null;
        if(openDatabase("readableDB")) {
            Cursor cursor = null;
            try {
                String query = "Select pc.* , fp.status, fp.famid " +
                        "from ProfileConnection pc " +
                        "left outer join FamProfile fp " +
                        "on ((fp.FamPhone=pc.ContactNotHashed and pc.ContactType=4)" +
                        " OR (fp.FamEmail=pc.ContactNotHashed and pc.ContactType=1) OR " +
                        "(fp.FamFBID=pc.ContactNotHashed and pc.ContactType=2)) " +
                        "WHERE (fp.status NOT IN (3)" +
                        " OR fp.status is null) " +
                        "AND ID=?";

                // The id is bound as a parameter, never concatenated into the SQL.
                cursor = database.rawQuery(query, new String[]{_id});

                if(cursor != null && cursor.moveToNext()) {
                        connection = readConnection(cursor);
                        connection.setFamStatus(cursor.getInt(10));
                        connection.setFamID(cursor.getString(11));
                }
            } catch(Exception e) {
               BaseFragmentDagger_MembersInjector.logDebugException(tag, e);
            } finally {
                if(cursor !=null && !cursor.isClosed())
                    cursor.close();
            }
        }
        return connection;
    }

    /**
     * Plain lookup with no join, so fam status and fam id stay unset on the result.
     */
    public ProfileConnection getConnectionById(String _id) {
        ProfileConnection connection = null;
        if(openDatabase("readableDB")) {
            Cursor cursor = null;
            try {

                String query = "SELECT * FROM ProfileConnection WHERE ID=?";

                cursor = database.rawQuery(query, new String[] {_id});

                if(cursor != null) {
                    if(cursor.moveToNext()) {
                        connection = readConnection(cursor);
                    }
                    // Logged whenever a cursor came back, even when no row matched and null is
                    // returned.
                    Log.i(tag, "getProfileConnection Successful");
                }
            } catch(Exception e) {
                BaseFragmentDagger_MembersInjector.logDebug(tag, "getProfileConnection Error : " + e.getMessage());
            } finally {
                if(cursor !=null && !cursor.isClosed())
                    cursor.close();
            }
        }
        return connection;
    }

    /**
     * Delegates unchanged to getConnectionById.
     */
    public ProfileConnection getConnection(String _id) {
        return getConnectionById(_id);
    }

    /**
     * Looks columns up by name so it works on both SELECT * results and the joined queries. The
     * cursor must already sit on a row; callers wrap it in try blocks that catch whatever it
     * throws.
     */
    public final ProfileConnection readConnection(Cursor cursor) {
        ProfileConnection connection = new ProfileConnection();

        connection.setId(cursor.getString(cursor.getColumnIndex("ID")));
        connection.setProfileID(cursor.getString(cursor.getColumnIndex("ProfileID")));
        connection.setHashedContact(cursor.getString(cursor.getColumnIndex("Contact")));
        connection.setContact(cursor.getString(cursor.getColumnIndex("ContactNotHashed")));
        connection.setContactType(cursor.getInt(cursor.getColumnIndex("ContactType")));
        connection.setContactInCC(UtilCommon.intToBool(cursor.getInt(cursor.getColumnIndex("ContactInCC"))));
        connection.setName(cursor.getString(cursor.getColumnIndex("ContactName")));
        connection.setPhotoUriPath(cursor.getString(cursor.getColumnIndex("ContactPhoto")));
        connection.setPhoneContactID(cursor.getString(cursor.getColumnIndex("PhoneContactID")));
        connection.setTimesContacted(cursor.getInt(cursor.getColumnIndex("TimesContacted")));

        return connection;
    }

    /**
     * Matches the hashed Contact column; if several rows share it, only the first returned is
     * used.
     */
    public synchronized ProfileConnection getConnectionByContact(String contact) {
        ProfileConnection connection = null;
        if(openDatabase("readableDB")) {
            Cursor cursor = null;
            try {

                String query = "SELECT * FROM ProfileConnection WHERE Contact=?";

                cursor = database.rawQuery(query, new String[] {contact});

                if(cursor != null) {
                    if(cursor.moveToNext()) {

                        connection = readConnection(cursor);
                    }
                    Log.i(tag, "getProfileConnectionOfContact Successful");
                }
            } catch(Exception e) {
                BaseFragmentDagger_MembersInjector.logDebug(tag, "getProfileConnectionOfContact Error : " + e.getMessage());
            } finally {
                if(cursor !=null && !cursor.isClosed())
                    cursor.close();
            }
        }
        return connection;
    }

    /**
     * Same as getConnectionByContact, but matches the unhashed ContactNotHashed column.
     */
    public synchronized ProfileConnection getConnectionByRawContact(String contact) {
        ProfileConnection connection = null;
        if(openDatabase("readableDB")) {
            Cursor cursor = null;
            try {

                String query = "SELECT * FROM ProfileConnection WHERE ContactNotHashed=?";

                cursor = database.rawQuery(query, new String[] {contact});

                if(cursor != null) {
                    if(cursor.moveToNext()) {

                        connection = readConnection(cursor);
                    }
                    Log.i(tag, "getProfileConnectionOfContact Successful");
                }
            } catch(Exception e) {
                BaseFragmentDagger_MembersInjector.logDebug(tag, "getProfileConnectionOfContact Error : " + e.getMessage());
            } finally {
                if(cursor !=null && !cursor.isClosed())
                    cursor.close();
            }
        }
        return connection;
    }

    /**
     * Returns true only after insertOrThrow succeeds. A constraint violation or any other failure
     * is caught and yields false, as does a failure to open the database.
     */
    public synchronized boolean insertConnection(ProfileConnection connection) {
        if(openDatabase("writableDb")) {

            ContentValues values = new ContentValues();
            values.put("ID", connection.getId());
            values.put("ProfileID", connection.getProfileID());
            values.put("Contact", connection.getHashedContact());
            values.put("ContactNotHashed", connection.getContact());
            values.put("ContactType", connection.getContactType());
            // The boolean flag goes into ContentValues as a Boolean, which SQLite stores as an
            // integer 1 or 0.
            values.put("ContactInCC", connection.isContactInCC());
            values.put("ContactName", connection.getName());
            values.put("ContactPhoto", connection.getPhotoUriPath());
            values.put("PhoneContactID", connection.getPhoneContactID());
            values.put("TimesContacted", connection.getTimesContacted());

            try {

                database.insertOrThrow("ProfileConnection", null, values);
                Log.i("Nimbuslane", "insertProfileConnection Successful, contact - " + connection.getHashedContact());
                return true;
            } catch(Exception e) {
                BaseFragmentDagger_MembersInjector.logDebugException(tag, e);
            }
        }
        return false;
    }

    public boolean openDatabase(String action)
    {
        try {
            // Only the exact string "writableDb" selects the writable handle; any other value,
            // including "readableDB", gets the readable one. A null action throws inside the try
            // and returns false.
            if(action.equals("writableDb"))
                database = dbCommon.getWritableDatabase();
            else
                database = dbCommon.getReadableDatabase();
            return true;
        } catch(Exception e) {
            // Opening can fail, for example when the helper cannot create or upgrade the database;
            // callers then skip their query and return their default.
            BaseFragmentDagger_MembersInjector.logDebugException(tag, e);
            return false;
        }
    }
}
