/*
 * Turns the phone book into a list of contacts that can be checked against the server for
 * membership. getDeviceConnections reads every phone number and email into ProfileConnection rows.
 * validateConnections normalizes them, drops invalid and repeated values and adds a SHA-256 hash
 * to each. The result is then stored with saveConnections and sent with sendConnectionsToServer.
 * The ContactInCC flags in the reply are written back by updateConnections. The remaining methods
 * copy a contact's photo into app storage and add a new contact to the phone book.
 */
package com.ixtevo.android.utilities;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperProfileConnection;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.models.common.ProfileConnections;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.ContactsInCCRequest;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Reads the phone book into ProfileConnection rows, stores them, and asks the server which of
 * them are members (ContactInCC). Contacts go to the server only as hashes.
 */
public final class ProfileConnectionHelper {

    /**
     * Resolves to "ProfileConnectionHelper". It tags log lines and is also handed to
     * ContactsInCCRequest as its request tag.
     */
    public static final String TAG = ProfileConnectionHelper.class.getSimpleName();

    /** status: 0 = success, 1 = server answered without success, 2 = request error (data null). */
    public interface ProfileConnectionApiListener {
        /**
         * data is the parsed reply for status 0 and 1, so it may still be null when status is 1.
         */
        void onResult(int status, ProfileConnections data);
    }

    /**
     * Only static methods; no instance is ever made.
     */
    private ProfileConnectionHelper() {
    }

    /** Lower-case hex SHA-256 of the contact value, as stored in the "Contact" column. */
    public static String hashContact(String contact) {
        try {
            // A null contact throws here and is caught below, so the caller gets null rather than
            // an exception.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(contact.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps each byte at two digits, and a negative byte prints as unsigned: 10
                // gives "0a", -1 gives "ff". 32 digest bytes make 64 characters.
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e);
            return null;
        }
    }

    /** Every phone number and email address in the phone book, for profileId, not yet validated. */
    public static ArrayList<ProfileConnection> getDeviceConnections(Context context, String profileId) {
        // Phones are read first, then emails, so all phone rows come before all email rows in the
        // list.
        ArrayList<ProfileConnection> connections = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        readContacts(resolver, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ProfileConnection.ContactType.Phone, profileId, connections);
        readContacts(resolver, ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                ContactsContract.CommonDataKinds.Email.ADDRESS, ProfileConnection.ContactType.Email, profileId, connections);
        return connections;
    }

    /**
     * Each matching data row becomes its own connection. A contact with two numbers and one email
     * yields three rows that share one PhoneContactID.
     */
    private static void readContacts(ContentResolver resolver, Uri uri, String valueColumn, int contactType,
                                     String profileId, ArrayList<ProfileConnection> out) {
        String[] projection = {ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
                valueColumn, ContactsContract.Data.PHOTO_THUMBNAIL_URI, ContactsContract.Data.TIMES_CONTACTED};
        // The cursor indexes 0 to 4 read below follow the order of this projection. Reordering one
        // without the other mixes up the fields.
        Cursor cursor = resolver.query(uri, projection, null, null, null);
        // A null cursor leaves out untouched, so a failed query just adds nothing.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                ProfileConnection connection = new ProfileConnection();
                connection.setProfileID(profileId);
                connection.setPhoneContactID(cursor.getString(0));
                connection.setName(cursor.getString(1));
                connection.setContact(cursor.getString(2));
                connection.setPhotoUriPath(cursor.getString(3));
                connection.setTimesContacted(cursor.getInt(4));
                connection.setContactType(contactType);
                out.add(connection);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Keeps valid entries only: phone numbers become "+<country><number>" (the SIM's dialing code
     * is used for numbers without one), emails are lower-cased. Duplicates are dropped and each
     * kept entry gets its hash.
     */
    public static ArrayList<ProfileConnection> validateConnections(List<ProfileConnection> connections, Context context) {
        ArrayList<ProfileConnection> valid = new ArrayList<>();
        if (connections == null) {
            return valid;
        }
        HashSet<String> seen = new HashSet<>();
        for (ProfileConnection connection : connections) {
            String value = connection.getContact();
            if (UtilCommon.isNullOrBlank(value)) {
                continue;
            }
            if (connection.getContactType() == ProfileConnection.ContactType.Email) {
                value = value.trim().toLowerCase(Locale.US);
                // An invalid address becomes null, and null values are skipped at the check below.
                value = InvitationHelper.isValidEmail(value) ? value : null;
            } else {
                value = normalizePhone(context, value);
            }
            // seen.add is false for a repeat, so one test filters both invalid and duplicate
            // values. The kept connection objects are changed in place.
            if (value != null && seen.add(value)) {
                connection.setContact(value);
                connection.setHashedContact(hashContact(value));
                valid.add(connection);
            }
        }
        return valid;
    }

    private static String normalizePhone(Context context, String number) {
        // Formatting is removed first so that the check for a leading "+" sees the real first
        // character.
        String digits = InvitationHelper.stripPhoneFormatting(number.trim());
        if (digits.startsWith("+")) {
            return InvitationHelper.formatInternationalNumber(digits);
        }
        try {
            // A national trunk "0" is removed before parsing. With a dialing code of 44,
            // "07911123456" becomes "7911123456" and then "+447911123456".
            PhoneNumber phoneNumber = InvitationHelper.buildPhoneNumber(context, digits.startsWith("0") ? digits.substring(1) : digits);
            return phoneNumber == null ? null : "+" + phoneNumber.getCountryCode() + phoneNumber.getNationalNumber();
        } catch (NumberFormatException e) {
            // An unparsable number gives null, so validateConnections drops that entry.
            return null;
        }
    }

    /** Inserts each connection; the list may hold other objects, which are skipped. */
    public static void saveConnections(DBHelperProfileConnection db, List<?> connections) {
        // A null db or list makes this a no-op.
        if (db == null || connections == null) {
            return;
        }
        for (Object item : connections) {
            if (item instanceof ProfileConnection) {
                db.insertConnection((ProfileConnection) item);
            }
        }
    }

    /** Stores the server's ContactInCC flags on the local rows with the same ID. */
    public static void updateConnections(DBHelperProfileConnection db, List<ProfileConnection> connections) {
        // If the database cannot be opened for writing, nothing is updated.
        if (db == null || connections == null || !db.openDatabase("writableDb")) {
            return;
        }
        for (ProfileConnection connection : connections) {
            ContentValues values = new ContentValues();
            // Only the ContactInCC column is written; the other columns of the row keep their
            // stored values.
            values.put("ContactInCC", connection.isContactInCC());
            // Matched by the row ID alone. A connection whose ID has no row changes nothing.
            db.database.update("ProfileConnection", values, "ID=?", new String[]{connection.getId()});
        }
    }

    /** Sends the hashed connections; the reply lists which of them are members. */
    public static void sendConnectionsToServer(Context context, ArrayList<ProfileConnection> connections,
                                               final ProfileConnectionApiListener listener) {
        Response.Listener<ProfileConnections> responseListener = new Response.Listener<ProfileConnections>() {
            @Override
            public void onResponse(ProfileConnections response) {
                // A reply counts as success only when it is non-null and reports success. Anything
                // else is status 1, with the reply (possibly null) still passed on.
                listener.onResult(response != null && response.isSuccess() ? 0 : 1, response);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BaseFragmentDagger_MembersInjector.logWarnException(TAG, error);
                // On a request error, listeners always get status 2 and no data.
                listener.onResult(2, null);
            }
        };
        // The request is queued and this returns at once. The listener runs later from the Volley
        // callbacks.
        VolleyRequestManager.getInstance(context).addToRequestQueue(
                new ContactsInCCRequest(context, TAG, connections, responseListener, errorListener));
    }

    /** The contact's photo copied to the app's contact image file, or null when it has none. */
    public static File loadContactPhotoFile(Context context, long contactId) {
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        // try-with-resources accepts a null resource and skips closing it, so a contact without a
        // photo reaches the null check below.
        try (InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contactUri)) {
            if (input == null) {
                return null;
            }
            // The whole photo is buffered in memory in 8 KB reads before it is written out.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            // The image is saved under the contact id as its name.
            return AppFileManager.getInstance(context).saveContactImage(String.valueOf(contactId), bytes.toByteArray());
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e);
            return null;
        }
    }

    public static File loadContactPhoto(Context context, long contactId) {
        return loadContactPhotoFile(context, contactId);
    }

    /**
     * Adds a phone-book contact with one email address or phone number. Returns its contact id,
     * or -1 when it could not be added.
     */
    public static long addDeviceContact(Context context, String value, String name, boolean isEmail) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // This insert is operation 0. The back references to index 0 below give the data rows its
        // new raw contact id. Null account type and name add the contact without an account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        if (isEmail) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, value)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_HOME).build());
        } else {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, value)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        }
        try {
            // The operations are applied together as one batch. results[0] matches the raw contact
            // insert.
            ContentProviderResult[] results = context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            long rawContactId = ContentUris.parseId(results[0].uri);
            // The batch only gives the raw contact id, so the aggregate contact id is looked up
            // from RawContacts.
            Cursor cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                    new String[]{ContactsContract.RawContacts.CONTACT_ID}, ContactsContract.RawContacts._ID + "=?",
                    new String[]{String.valueOf(rawContactId)}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getLong(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e);
        }
        // Reached when the insert fails, the cursor is null, or no row is found.
        return -1L;
    }

    /** contactType is a ProfileConnection.ContactType code. */
    public static long addContact(Context context, String value, String name, int contactType) {
        // Any type other than Email is added as a mobile phone number.
        return addDeviceContact(context, value, name, contactType == ProfileConnection.ContactType.Email);
    }
}
