/*
 * Data model for one circle message, carried as JSON through the base Common type. getJSon writes
 * the object with a Gson built by CustomGsonBuilder, and setJSon parses text with the same builder
 * argument and copies each field onto this instance. isSentMsg is not set by setJSon and is read
 * by compareTo to choose between the sent and received date. compareTo orders messages newest
 * first. getWishPaths splits the payload of type 4 messages into a list.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FamMsg extends Common implements Comparable<FamMsg>{

    /**
     * Chooses which date compareTo uses for this message: MsgSentDate when true, MsgReceiveDate
     * when false; setJSon never changes it.
     */
    public boolean isSentMsg;
    private String FamMsgID;
    private String ProfileID;
    private String FamID;
    private int FamType;
    private int MsgType;
    private String MsgData;
    /**
     * The JSON key differs from the field name, so the payload uses "MsgSentDateTime" while the
     * getters keep the shorter name.
     */
    @SerializedName("MsgSentDateTime")
    private Date MsgSentDate;
    @SerializedName("MsgReceiveDateTime")
    private Date MsgReceiveDate;
    /**
     * Starts as STATUS_SENT (2); if parsed JSON has no Status, Gson builds the copy through the
     * no-argument constructor, so the copy keeps this default and setJSon copies it back.
     */
    private int Status = MsgResponseType.STATUS_SENT;
    /**
     * Marked transient, which Gson leaves out of both getJSon and setJSon by default; setJSon does
     * not touch it, so it keeps whatever was set locally.
     */
    public transient int ServerResponse;

    public String getFamID() {
        return FamID;
    }

    public void setFamID(String famID) {
        FamID = famID;
    }

    public int getFamType() {
        return FamType;
    }

    public void setFamType(int famType) {
        FamType = famType;
    }

    public String getFamMsgID() {
        return FamMsgID;
    }

    public void setFamMsgID(String famMsgID) {
        FamMsgID = famMsgID;
    }

    @Override
    public String getJSon() {
        Gson gson = new CustomGsonBuilder().createGson(989);
        return gson.toJson(this);
    }

    /**
     * Parses into a temporary FamMsg and copies its fields one by one, so this instance stays the
     * same object for callers that hold it. A null parse result leaves every field unchanged, and
     * any parse exception is logged and swallowed, also leaving fields unchanged. isSentMsg and
     * ServerResponse are not copied.
     */
    public void setJSon(String jSon) {
        try {
            Gson gson = new CustomGsonBuilder().createGson(989);
            FamMsg tmpThis = gson.fromJson(jSon, FamMsg.class);
            if (tmpThis != null) {
                setMessage(tmpThis.getMessage());
                setResponseCode(tmpThis.getResponseCode());
                setSuccess(tmpThis.isSuccess());
                setServerTime(tmpThis.getServerTime());

                setFamMsgID(tmpThis.getFamMsgID());
                setProfileID(tmpThis.getProfileID());
                setFamID(tmpThis.getFamID());
                setFamType(tmpThis.getFamType());
                setMsgType(tmpThis.getMsgType());
                setMsgData(tmpThis.getMsgData());
                setMsgSentDate(tmpThis.getMsgSentDate());
                setMsgReceiveDate(tmpThis.getMsgReceiveDate());
                setStatus(tmpThis.getStatus());
            }
        }
        catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.logDebugException("Tag", ex);
        }
    }

    public String getMsgData() {
        return MsgData;
    }

    public void setMsgData(String msgData) {
        MsgData = msgData;
    }

    public Date getMsgSentDate() {
        return MsgSentDate;
    }

    public void setMsgSentDate(Date msgSentDate) {
        MsgSentDate = msgSentDate;
    }

    public Date getMsgReceiveDate() {
        return MsgReceiveDate;
    }

    public void setMsgReceiveDate(Date msgReceiveDate) {
        MsgReceiveDate = msgReceiveDate;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public String getProfileID() {
        return ProfileID;
    }

    public void setProfileID(String profileID) {
        ProfileID = profileID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getServerResponse() {
        return ServerResponse;
    }

    public void setServerResponse(int serverResponse) {
        ServerResponse = serverResponse;
    }

    public FamMsg(){

    }

    public FamMsg(String famMsgID){
        FamMsgID = famMsgID;
    }

    @Override
    public String toString() {
        // Dates go through DateUtils.formatLocalized with a fixed pattern key rather than
        // Date.toString.
        return "FamMsg{" +
                "isSentMsg=" + isSentMsg +
                ", FamMsgID='" + FamMsgID + '\'' +
                ", ProfileID='" + ProfileID + '\'' +
                ", FamID='" + FamID + '\'' +
                ", FamType=" + FamType +
                ", MsgType=" + MsgType +
                ", MsgData='" + MsgData + '\'' +
                ", MsgSentDate=" + DateUtils.formatLocalized(MsgSentDate, "Default_yyyy-MM-dd HH:mm:ss")+
                ", MsgReceiveDate=" + DateUtils.formatLocalized(MsgReceiveDate, "Default_yyyy-MM-dd HH:mm:ss")+
                ", Status=" + Status +'}';
    }

    /**
     * Returns null, not an empty list, when the type is not 4 or the data is blank. Splitting does
     * no trimming: "a,b" gives ["a","b"], while "a, b" gives ["a"," b"]. Arrays.asList returns a
     * fixed-size list, so add and remove throw on it.
     */
    public List<String> getWishPaths() {
        // messages of type 4 carry comma-separated paths
        if (this.getMsgType() == 4 && !UtilCommon.isNullOrBlank(this.getMsgData())) {
            return Arrays.asList(this.getMsgData().split(","));
        }

        return null;
    }

    @Override
    public int compareTo(FamMsg o) {

        Date date = isSentMsg ? getMsgSentDate() : getMsgReceiveDate();
        Date anotherDate = o.isSentMsg ? o.getMsgSentDate() : o.getMsgReceiveDate();

        return date.getTime() == anotherDate.getTime() ? 0 : date.getTime() > anotherDate.getTime() ? -1 : 1;
    }

    /**
     * Status codes used for the Status field. The constants are static, so they are read as
     * FamMsg.MsgResponseType.STATUS_SENT with no instance needed.
     */
    public class MsgResponseType {
        public static final int STATUS_SENDING = 0;
        public static final int STATUS_FAILED = 1;
        public static final int STATUS_SENT = 2;
        public static final int STATUS_RECEIVED = 3;
    }
}
