/*
 * Aggregates the feelings and comments attached to one source: both lists, the current user's own
 * feeling, a total and four per-type feeling counters, comment counts, and counts of items marked
 * non-related. The feeling counters clamp at zero through their setters, and
 * increaseDecreaseTotalFeelingsCount moves a per-type counter and the total together. Instances
 * move as Parcelables and as JSON through a date-parsing Gson. They can also be reloaded in place
 * with setJson or deep-copied through a JSON round trip.
 */
package com.ixtevo.android.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class FeelingsCollection extends Common implements Parcelable, Serializable {


    private String SourceID;
    /**
     * The only public list field; direct reads can see null, while getFeelingsList never returns
     * null.
     */
    public ArrayList<Feelings> FeelingsList;
    private ArrayList<Feelings> CommentsList;
    private Feelings MyFeelings;

    private int CommentCount = 0;
    private int FeelingsCount = 0;
    private int LoveCount = 0;
    private int SadCount = 0;
    private int WowCount = 0;
    private int LaughCount = 0;
    private int NonRelatedCommentCount = 0;
    private int NonRelatedFeelingsCount = 0;
    /**
     * Set only through setHasMyComments and the two load paths; nothing here derives it from
     * CommentsList.
     */
    private boolean HasMyComments;

    public FeelingsCollection() {
        // Starts both lists empty; the Parcel constructor and JSON with explicit nulls can still
        // leave them null, which the lazy getters cover.
        this.FeelingsList = new ArrayList<Feelings>();
        this.CommentsList = new ArrayList<Feelings>();
    }

    public String getSourceID() {
        return SourceID;
    }

    public void setSourceID(String sourceID) {
        SourceID = sourceID;
    }

    public ArrayList<Feelings> getFeelingsList() {
        // Replaces a null list with an empty one and keeps it, so later calls return the same list
        // instance.
        if (this.FeelingsList == null) {
            this.FeelingsList = new ArrayList<Feelings>();
        }
        return FeelingsList;
    }

    public ArrayList<Feelings> getCommentsList() {
        if (CommentsList == null) {
            CommentsList = new ArrayList<Feelings>();
        }
        return CommentsList;
    }

    public void setCommentsList(ArrayList<Feelings> commentsList) {
        CommentsList = commentsList;
    }


    public int getNonRelatedCommentCount() {
        return NonRelatedCommentCount;
    }

    public void setNonRelatedCommentCount(int nonRelatedCommentCount) {
        NonRelatedCommentCount = nonRelatedCommentCount;
    }

    public int getNonRelatedFeelingsCount() {
        return NonRelatedFeelingsCount;
    }

    public void setNonRelatedFeelingsCount(int nonRelatedFeelingsCount) {
        NonRelatedFeelingsCount = nonRelatedFeelingsCount;
    }

    public void setFeelingsList(ArrayList<Feelings> feelingsList) {
        FeelingsList = feelingsList;
    }

    public int getCommentCount() {
        return this.CommentCount;
    }

    /**
     * Unlike the feeling counters, comment and non-related counts are stored without clamping, so
     * negative values are kept.
     */
    public void setCommentCount(int commentCount) {
        this.CommentCount = commentCount;
    }

    public int getLoveCount() {
        return this.LoveCount;
    }

    public void setLoveCount(int loveCount) {
        // Clamps below zero: 0 plus a step of -1 stays 0 instead of becoming -1.
        this.LoveCount = loveCount < 0 ? 0 : loveCount;
    }

    public int getSadCount() {
        return this.SadCount;
    }

    public void setSadCount(int sadCount) {
        this.SadCount = sadCount < 0 ? 0 : sadCount;
    }

    public int getWowCount() {
        return this.WowCount;
    }

    public void setWowCount(int wowCount) { this.WowCount = wowCount < 0 ? 0 : wowCount; }

    public int getLaughCount() {
        return this.LaughCount;
    }

    public void setLaughCount(int laughCount) {
        this.LaughCount = laughCount < 0 ? 0 : laughCount;
    }

    public Feelings getMyFeelings() {
        return MyFeelings;
    }

    public void setMyFeelings(Feelings myFeelings) {
        this.MyFeelings = myFeelings;
    }


    public int getFeelingsCount() {
        return this.FeelingsCount;
    }

    public void setFeelingsCount(int feelingsCount) {
        this.FeelingsCount = feelingsCount < 0 ? 0 : feelingsCount;
    }


    /**
     * Goes through setFeelingsCount, so the total also stops at zero.
     */
    private void increaseDecreaseFeelingCount(int byBit) {
        this.setFeelingsCount(this.getFeelingsCount() + byBit);

    }

    /**
     * Adjusts the matching per-type counter for LAUGH, LOVE, SAD or WOW, then always adjusts the
     * total; any other type, such as HELPFUL, moves only the total. For example, LOVE with -1 when
     * LoveCount is 0 and FeelingsCount is 3 leaves LoveCount at 0 and sets FeelingsCount to 2.
     */
    public void increaseDecreaseTotalFeelingsCount(int feelingsType, int byBit) {

        if (feelingsType == Feelings.FeelingsTypes.LAUGH) {
            setLaughCount(getLaughCount() + byBit);
        } else if (feelingsType == Feelings.FeelingsTypes.LOVE) {
            setLoveCount(getLoveCount() + byBit);
        } else if (feelingsType == Feelings.FeelingsTypes.SAD) {
            setSadCount(getSadCount() + byBit);
        } else if (feelingsType == Feelings.FeelingsTypes.WOW) {
            setWowCount(getWowCount() + byBit);
        }

        this.increaseDecreaseFeelingCount(byBit);
    }

    public void increaseTotalCommentCount() {
        // Adds exactly one; to lower the count, callers must use setCommentCount.
        this.CommentCount = this.getCommentCount() + 1;
    }

    public int getTotalCommentsRelated() {
        // Not clamped: 5 comments with 2 non-related gives 3, but 1 with 2 gives -1.
        return this.getCommentCount() - this.getNonRelatedCommentCount();
    }


    public int getTotalFeelingsRelated() {
        // The same subtraction for feelings; for example, FeelingsCount 4 minus 1 non-related
        // gives 3.
        return this.getFeelingsCount() - this.getNonRelatedFeelingsCount();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.SourceID);
        parcel.writeTypedList(this.FeelingsList);
        parcel.writeTypedList(this.CommentsList);
        parcel.writeParcelable(this.MyFeelings, i);
        parcel.writeInt(this.CommentCount);
        parcel.writeInt(this.FeelingsCount);
        parcel.writeInt(this.LoveCount);
        parcel.writeInt(this.SadCount);
        parcel.writeInt(this.WowCount);
        parcel.writeInt(this.LaughCount);
        parcel.writeInt(NonRelatedCommentCount);
        parcel.writeInt(NonRelatedFeelingsCount);
        // The boolean travels as one byte, 1 or 0, and is read back as true for any nonzero byte.
        parcel.writeByte((byte) (HasMyComments ? 1 : 0));
    }

    public FeelingsCollection(Parcel in) {
        this.SourceID = in.readString();
        // A list written as null comes back as null here, not as an empty list.
        this.FeelingsList = in.createTypedArrayList(Feelings.CREATOR);
        this.CommentsList = in.createTypedArrayList(Feelings.CREATOR);
        this.MyFeelings = in.readParcelable(Feelings.class.getClassLoader());

        // Counters are assigned directly, bypassing the clamping setters, so values come back
        // exactly as written.
        this.CommentCount = in.readInt();
        this.FeelingsCount = in.readInt();
        this.LoveCount = in.readInt();
        this.SadCount = in.readInt();
        this.WowCount = in.readInt();
        this.LaughCount = in.readInt();
        this.NonRelatedCommentCount = in.readInt();
        this.NonRelatedFeelingsCount = in.readInt();
        this.HasMyComments = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FeelingsCollection> CREATOR = new Parcelable.Creator<FeelingsCollection>() {
        @Override
        public FeelingsCollection createFromParcel(Parcel in) {
            return new FeelingsCollection(in);
        }

        @Override
        public FeelingsCollection[] newArray(int size) {
            return new FeelingsCollection[size];
        }
    };

    public String getJson() {
        // Serialises with the declared type and the shared date handling; it is also the first
        // half of copy.
        return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this, FeelingsCollection.class);
    }


    /**
     * Loads JSON into this existing object rather than returning a new one, so code already
     * holding this reference sees the new values. Parsing goes into a temporary instance whose
     * fields are copied over one by one through the setters, which clamps negative feeling counts
     * from the JSON to 0. A null parse result or a parse exception leaves every field unchanged,
     * and exceptions are only logged.
     */
    public void setJson(String json) {

        try {
            FeelingsCollection feelingsCollection = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).fromJson(json, FeelingsCollection.class);
            if (feelingsCollection != null) {
                this.setCommentCount(feelingsCollection.getCommentCount());
                this.setFeelingsList(feelingsCollection.getFeelingsList());
                this.setLaughCount(feelingsCollection.getLaughCount());
                this.setLoveCount(feelingsCollection.getLoveCount());
                this.setSadCount(feelingsCollection.getSadCount());
                this.setWowCount(feelingsCollection.getWowCount());
                this.setMyFeelings(feelingsCollection.getMyFeelings());
                this.setFeelingsCount(feelingsCollection.getFeelingsCount());
                this.setCommentsList(feelingsCollection.getCommentsList());
                this.setNonRelatedCommentCount(feelingsCollection.getNonRelatedCommentCount());
                this.setNonRelatedFeelingsCount(feelingsCollection.getNonRelatedFeelingsCount());
                this.setSourceID(feelingsCollection.getSourceID());
                this.setHasMyComments(feelingsCollection.isHasMyComments());
            }
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.logDebugException("FeelingCollection", ex);
        }

    }

    /**
     * Unlike setJson, returns a new instance and lets parse exceptions reach the caller; Gson
     * gives null for null input.
     */
    public static FeelingsCollection fromJson(String json) {
        return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).fromJson(json, FeelingsCollection.class);
    }

    public FeelingsCollection copy() {

        String json = this.getJson();
        return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).fromJson(json, FeelingsCollection.class);
    }

    public boolean isHasMyComments() {
        return HasMyComments;
    }

    public void setHasMyComments(boolean hasMyComments) {
        HasMyComments = hasMyComments;
    }
}
