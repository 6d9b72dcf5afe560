/*
 * Holds one log entry (type, category, event key, session id, client version, format version and
 * creation time) that can be carried in a Parcel and rendered as one space-separated line. The
 * main constructor reads session id and client version from GlobalCache at the moment the entry is
 * created, and createEvent fixes the type to EVENT. toString formats the time in GMT and turns
 * blank text fields into N/A. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.ixtevo.android.logger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CircleLog implements Parcelable {

    public String logType; //Type of log
    public String sessionId; //Session ID
    public String logCategory; //Category
    public String eventKey;//Dynamic eventKey
    public Date timestamp; // Creation time, written in GMT
    public String clientVersion; //ClientVersion
    public int formatVersion; //FormatVersion

    /**
     * @param eventKey eventKey for logged data
     * @param logCategory Category of Log
     * @param logType Type of Log
     */
    public CircleLog(String logType, String logCategory, String eventKey) {
        this.logType = logType;
        this.logCategory = logCategory;
        this.eventKey = eventKey;
        // Calendar.getInstance().getTime() is the current instant; GMT applies only when toString
        // formats it.
        this.timestamp = Calendar.getInstance().getTime();
        this.sessionId = GlobalCache.ClientSessionID;
        this.clientVersion = GlobalCache.ClientVersion;
        this.formatVersion = 2;
    }

    /**
     * Creates an Event log entry
     * @param category Category of event
     * @param eventKey UniqueID for the event
     */
    public static CircleLog createEvent(String category, String eventKey) {
        return new CircleLog("EVENT", category, eventKey);
    }

    @Override
    public String toString() {
        //Prepare a space separated string to be appended as entry into the log file
        String timestamp = "";
        if (this.timestamp != null) {
            try {
                // After the replace the pattern is yyyy-MM-dd HH:mm:ss.SSS, so a time of 14:05:09
                // and 7 ms prints its time part as 14:05:09.007.
                String pattern = "Default_yyyy-MM-dd HH:mm:ss.SSS".replace("Default_", "");
                SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                timestamp = dateFormat.format(this.timestamp);
            } catch (Exception e) {
                // If formatting fails, the line starts with an empty timestamp and the remaining
                // fields are still built.
                BaseFragmentDagger_MembersInjector.logDebug("DateUtils", "Error: " + e);
            }
        }

        String logType = (UtilCommon.isNullOrBlank(this.logType)) ? "N/A" : this.logType;
        String sessionId = (UtilCommon.isNullOrBlank(this.sessionId)) ? "N/A" : this.sessionId;
        String logCategory = (UtilCommon.isNullOrBlank(this.logCategory)) ? "N/A" : this.logCategory;
        String eventKey = (UtilCommon.isNullOrBlank(this.eventKey)) ? "N/A" : this.eventKey;

        // The helper calls pass the pieces in this order, one space apart: timestamp, type,
        // [CCAPP], category, session id, format version, client version, event key.
        StringBuilder sb = CommonHelper.buildFiveStrings(timestamp, " ", logType,
                " ", "[CCAPP]");
         CommonHelper.appendFourStringsVoid(sb, " ", logCategory, " ", sessionId);
        sb.append(" ").append(this.formatVersion).append(" ");
        return CommonHelper.appendThreeStrings(sb, this.clientVersion , " " , eventKey);

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor, or every later
        // field shifts into the wrong member.
        dest.writeString(this.logType);
        dest.writeString(this.logCategory);
        dest.writeString(this.eventKey);
        dest.writeInt(this.formatVersion);
        dest.writeString(this.sessionId);
        dest.writeString(this.clientVersion);
        dest.writeLong(this.timestamp.getTime());
    }

    public CircleLog(Parcel in) {
        this.logType = in.readString();
        this.logCategory = in.readString();
        this.eventKey = in.readString();
        this.formatVersion = in.readInt();
        this.sessionId = in.readString();
        this.clientVersion = in.readString();
        Calendar cal = Calendar.getInstance();
        // The timestamp travels as epoch milliseconds and is rebuilt into a Date through a
        // Calendar.
        cal.setTimeInMillis(in.readLong());
        this.timestamp = cal.getTime();
    }

    /**
     * Used by Android to rebuild entries, for example when LoggerService reads the Log extra back
     * out of its Intent.
     */
    public static final Parcelable.Creator<CircleLog> CREATOR = new Parcelable.Creator<CircleLog>() {
        @Override
        public CircleLog createFromParcel(Parcel source) {
            return new CircleLog(source);
        }

        @Override
        public CircleLog[] newArray(int size) {
            return new CircleLog[size];
        }
    };
}
