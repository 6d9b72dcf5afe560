/*
 * Message model sent to several receivers at once, carried as JSON through the Common envelope. It
 * has public fields along with getters and setters. getJSon writes the object, and setJSon parses
 * JSON and hands the result to initiateObject, which copies every field onto this instance. Status
 * shares its codes and its STATUS_SENT default with FamMsg.MsgResponseType.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class GroupFamMsgs extends Common {
    /**
     * Unlike FamProfiles there is no lazy setup here, so this stays null when the JSON has no
     * receivers.
     */
    public List<MsgReceiver> MsgReceivers;
    public String ProfileID;
    public int MsgType;
    public String MsgData;
    /**
     * Uses the same JSON date keys as FamMsg, so both models read the same timestamp names.
     */
    @SerializedName("MsgSentDateTime")
    public Date MsgSentDate;
    @SerializedName("MsgReceiveDateTime")
    public Date MsgReceiveDate;
    /**
     * Defaults to STATUS_SENT (2); a parsed copy that lacks Status keeps this value, and
     * initiateObject copies it back.
     */
    private int Status = FamMsg.MsgResponseType.STATUS_SENT;

    @Override
    public String getJSon() {
        Gson gson = new CustomGsonBuilder().createGson(989);
        return gson.toJson(this);
    }

    /**
     * A null parse result or a thrown exception leaves every field unchanged; the exception is
     * only logged.
     */
    public void setJSon(String jSon) {
        try {
            Gson gson = new CustomGsonBuilder().createGson(989);
            GroupFamMsgs tmpThis = gson.fromJson(jSon, GroupFamMsgs.class);
            if (tmpThis != null) {
                initiateObject(tmpThis);
            }
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.logDebugException("Tag", ex);
        }
    }

    /**
     * Copies the base response fields first and then the message fields. It assigns the receivers
     * list by reference rather than copying each entry.
     */
    private void initiateObject(GroupFamMsgs msg) {
        setMessage(msg.getMessage());
        setResponseCode(msg.getResponseCode());
        setSuccess(msg.isSuccess());
        setServerTime(msg.getServerTime());
        setMsgReceivers(msg.getMsgReceivers());
        setProfileID(msg.getProfileID());
        setMsgType(msg.getMsgType());
        setMsgData(msg.getMsgData());
        setMsgSentDate(msg.getMsgSentDate());
        setMsgReceiveDate(msg.getMsgReceiveDate());
        setStatus(msg.getStatus());
    }

    public String getMsgData() {
        return MsgData;
    }

    public Date getMsgReceiveDate() {
        return MsgReceiveDate;
    }

    public List<MsgReceiver> getMsgReceivers() {
        return MsgReceivers;
    }

    public Date getMsgSentDate() {
        return MsgSentDate;
    }

    public int getMsgType() {
        return MsgType;
    }

    public String getProfileID() {
        return ProfileID;
    }

    public int getStatus() {
        return Status;
    }

    public void setMsgData(String msgData) {
        MsgData = msgData;
    }

    public void setMsgReceiveDate(Date msgReceiveDate) {
        MsgReceiveDate = msgReceiveDate;
    }

    public void setMsgReceivers(List<MsgReceiver> msgReceivers) {
        MsgReceivers = msgReceivers;
    }

    public void setMsgSentDate(Date msgSentDate) {
        MsgSentDate = msgSentDate;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public void setProfileID(String profileID) {
        ProfileID = profileID;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
