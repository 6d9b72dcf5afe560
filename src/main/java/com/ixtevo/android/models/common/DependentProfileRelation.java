/*
 * Models a link between a primary and a dependent profile, with relation and ownership codes, on
 * top of the Common response fields. It deletes rows from the DependentProfileRelation table
 * directly through SQLiteDatabase, inserts through DBHelperDependentProfile, and converts to and
 * from JSON with the DATE_PARSING Gson setup. Every database method catches exceptions, logs them
 * and reports failure through its return value instead of throwing.
 */
package com.ixtevo.android.models.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.CommonHelper;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperDependentProfile;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;

public class DependentProfileRelation extends Common {

    private static final transient String TAG = "DependentProfileRelation";

    private String PrimaryProfileID;
    private String DependentProfileID;
    private String CreatorProfileID;
    private String SenderProfileID;
    private int Relation;
    private int OwnershipType;

    public boolean deleteAllRelationsByDependentID(Context context) {
        // False unless the database was opened and the delete ran without an exception.
        boolean isDeleted = false;
        SQLiteOpenHelper dbHelper = DBCommon.getOpenHelper(context);
        SQLiteDatabase sqLiteDatabase = null;
        try {
            String DependentProfileID = getDependentProfileID();

            sqLiteDatabase = dbHelper.getWritableDatabase();
            if (sqLiteDatabase != null) {

                // Matches on the dependent ID alone, so relations with every primary profile are
                // removed; a match count of zero still reports true.
                sqLiteDatabase.delete("DependentProfileRelation", "DependentProfileID =?", new String[]{DependentProfileID});
                isDeleted = true;

            }

        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.warn(TAG, ex);
        }
        return isDeleted;
    }

    public boolean deleteByPrimaryIDAndDependentID(Context context) {

        SQLiteOpenHelper dbHelper = DBCommon.getOpenHelper(context);
        SQLiteDatabase sqLiteDatabase = null;
        try {
            String primaryProfileID = getPrimaryProfileID();
            String dependentProfileID = getDependentProfileID();

            // Both IDs must be non-blank; the exception thrown here is caught below, so the method
            // returns false instead of deleting.
            if (UtilCommon.isNullOrBlank(primaryProfileID) || UtilCommon.isNullOrBlank(dependentProfileID))
                throw new NullPointerException("ids not found");

            sqLiteDatabase = dbHelper.getWritableDatabase();

            if (sqLiteDatabase != null) {

                sqLiteDatabase.delete("DependentProfileRelation", "DependentProfileID =? AND PrimaryProfileID =?", new String[]{dependentProfileID, primaryProfileID});
            }
            // True only says the IDs were present and nothing threw; it is also returned when no
            // database was obtained or no row matched.
            return true;

        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.warn(TAG, ex);
            return false;
        }
    }

    public String getCreatorProfileID() {
        return CreatorProfileID;
    }

    public String getDependentProfileID() {
        return DependentProfileID;
    }

    @Override
    public String getJSon() {
        // By default Gson writes the inherited Common fields as well and skips static fields such
        // as TAG.
        return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
    }

    public int getOwnershipType() {
        return OwnershipType;
    }

    public String getPrimaryProfileID() {
        return PrimaryProfileID;
    }

    public int getRelation() {
        return Relation;
    }

    public String getSenderProfileID() {
        return SenderProfileID;
    }

    public long saveToDB(Context context) {

        DBHelperDependentProfile dbHelper = new DBHelperDependentProfile(context);

        try {

            // Passes the helper's return value through; -1 signals that the insert threw.
            return dbHelper.insertDependentProfileRelation(this);


        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.debug(TAG, ex);
            return -1;
        }
    }

    public void setCreatorProfileID(String creatorProfileID) {
        CreatorProfileID = creatorProfileID;
    }

    public void setDependentProfileID(String dependentProfileID) {
        DependentProfileID = dependentProfileID;
    }

    public void setJSon(String jSon) {

        final Gson gson = CommonHelper.createGson(CustomGsonBuilder.DATE_PARSING);
        DependentProfileRelation ppModel;
        // String.valueOf turns a null argument into the text null, which Gson parses to null, so
        // null input leaves this object unchanged; malformed JSON is not caught here and reaches
        // the caller.
        ppModel = gson.fromJson(String.valueOf(jSon), DependentProfileRelation.class);
        // Copies the four Common status fields and all six relation fields from the parsed copy
        // onto this instance.
        if (ppModel != null) {
            setSuccess(ppModel.isSuccess());
            setResponseCode(ppModel.getResponseCode());
            setMessage(ppModel.getMessage());
            setServerTime(ppModel.getServerTime());
            setDependentProfileID(ppModel.getDependentProfileID());
            setPrimaryProfileID(ppModel.getPrimaryProfileID());
            setRelation(ppModel.getRelation());
            setOwnershipType(ppModel.getOwnershipType());
            setCreatorProfileID(ppModel.getCreatorProfileID());
            setSenderProfileID(ppModel.getSenderProfileID());
        }
    }

    public void setOwnershipType(int ownershipType) {
        OwnershipType = ownershipType;
    }

    public void setPrimaryProfileID(String primaryProfileID) {
        PrimaryProfileID = primaryProfileID;
    }

    public void setRelation(int relation) {
        Relation = relation;
    }

    public void setSenderProfileID(String senderProfileID) {
        SenderProfileID = senderProfileID;
    }

    public static class OwnerShipType {
        public static final int FULL = 2;
        public static final int VIEW_ONLY = 1;
    }
}
