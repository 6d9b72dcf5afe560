/*
 * Models one push notification record as exchanged in JSON. It holds the sender and receiver
 * profile ids, sensitive ids, email, mobile, Facebook id and hash strings, plus the type, display
 * text, creation time, visibility and acknowledgement flags. A nested JsonBody carries the
 * payload, which may include a FamMsg. fromJson builds an instance and getJSon writes the whole
 * tree back, both with the DATE_PARSING setting. The static getAppProcessedNotificationType works
 * without an instance, and apart from conversion the class only stores values.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.models.mycircle.FamMsg;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PushNotification extends Common {


    /**
     * transient keeps this per-instance tag out of the JSON that getJSon writes.
     */
    private final transient String TAG = PushNotification.class.getSimpleName();
    /**
     * Read and written as a Date through the DATE_PARSING Gson setup that fromJson and getJSon
     * use.
     */
    private Date CreateTime;
    private String ID;
    /**
     * The receiver identifiers are independent optional strings, and nothing in this class
     * requires one of them or chooses between them.
     */
    private String ReceiverEmail;
    private String ReceiverFBID;
    private String ReceiverMobile;
    private String ReceiverSensitiveID;
    private String ReceiverProfileID;
    /**
     * The sender and receiver hash strings, plain or not, are stored exactly as given, and no
     * hashing happens in this class.
     */
    private String SenderHash;
    private String SNSID;
    private String SenderSensitiveID;
    private String SenderProfileID;
    private String DisplayText;
    /**
     * Both type lists are null until set or parsed, and they are separate from the static list
     * that getAppProcessedNotificationType builds.
     */
    private List<Integer> FilteringNotificationTypes;
    private List<Integer> RetrievingNotificationTypes;
    private boolean IsVisibleInDevice;
    /**
     * A field named NotificationType would obscure the NotificationType class used in
     * getAppProcessedNotificationType, because Java resolves such a name to the variable first.
     * JSON binding follows this field name, not the getNotificationType accessors.
     */
    private int NotificationType_2;
    private boolean DeviceAck;
    private String ReceiverHash;
    private String SenderPlainHash;
    private String ReceiverPlainHash;
    private String SenderPlainNameForEmailSMS;
    private int RelationshipStatus;
    private String HashValue;
    /**
     * Nested payload, which stays null when the JSON has no Body.
     */
    private JsonBody Body;

    //region getters/setters
    public static PushNotification fromJson(String json) {
        // Casts the helper's result and passes the same DATE_PARSING option that getJSon uses, so
        // a null from the helper reaches the caller as null.
        return (PushNotification) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, json, PushNotification.class);
    }

    /**
     * Builds a new list on every call, so a caller may change its copy without affecting others.
     * It holds the four message types from NotificationType followed by 37 numeric codes, 41
     * entries in all. Entries stay in insertion order, unsorted, and duplicates are not removed. A
     * type counts as app-processed only if it is added here.
     */
    public static List<Integer> getAppProcessedNotificationType(){
        List<Integer> appProcessedNotificationTypes = new ArrayList<>();
        appProcessedNotificationTypes.add(NotificationType.MSG_TEXT);
        appProcessedNotificationTypes.add(NotificationType.MSG_PHOTO);
        appProcessedNotificationTypes.add(NotificationType.MSG_WISH);
        appProcessedNotificationTypes.add(NotificationType.MSG_VOICE);

        // Nothing depends on the order of these calls, so a new code can be added anywhere before
        // the return.
        appProcessedNotificationTypes.add(1);
        appProcessedNotificationTypes.add(2);
        appProcessedNotificationTypes.add(7);
        appProcessedNotificationTypes.add(19);
        appProcessedNotificationTypes.add(20);
        appProcessedNotificationTypes.add(22);
        appProcessedNotificationTypes.add(24);
        appProcessedNotificationTypes.add(23);
        appProcessedNotificationTypes.add(15);
        appProcessedNotificationTypes.add(21);
        appProcessedNotificationTypes.add(31);
        appProcessedNotificationTypes.add(30);
        appProcessedNotificationTypes.add(38);
        appProcessedNotificationTypes.add(39);
        appProcessedNotificationTypes.add(42);
        appProcessedNotificationTypes.add(43);
        appProcessedNotificationTypes.add(44);
        appProcessedNotificationTypes.add(25);
        appProcessedNotificationTypes.add(48);
        appProcessedNotificationTypes.add(49);
        appProcessedNotificationTypes.add(50);
        appProcessedNotificationTypes.add(51);
        appProcessedNotificationTypes.add(52);
        appProcessedNotificationTypes.add(26);
        appProcessedNotificationTypes.add(54);
        appProcessedNotificationTypes.add(55);
        appProcessedNotificationTypes.add(59);
        appProcessedNotificationTypes.add(53);
        appProcessedNotificationTypes.add(58);
        appProcessedNotificationTypes.add(57);
        appProcessedNotificationTypes.add(60);
        // a circle member's photo, name, contact and about-me updates
        appProcessedNotificationTypes.add(18);
        appProcessedNotificationTypes.add(32);
        appProcessedNotificationTypes.add(33);
        appProcessedNotificationTypes.add(34);
        appProcessedNotificationTypes.add(35);
        appProcessedNotificationTypes.add(56);
        return appProcessedNotificationTypes;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getReceiverEmail() {
        return ReceiverEmail;
    }

    public void setReceiverEmail(String receiverEmail) {
        ReceiverEmail = receiverEmail;
    }

    public String getReceiverFBID() {
        return ReceiverFBID;
    }

    public void setReceiverFBID(String receiverFBID) {
        ReceiverFBID = receiverFBID;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    public String getReceiverSensitiveID() {
        return ReceiverSensitiveID;
    }

    public void setReceiverSensitiveID(String receiverSensitiveID) {
        ReceiverSensitiveID = receiverSensitiveID;
    }

    public String getReceiverProfileID() {
        return ReceiverProfileID;
    }

    public void setReceiverProfileID(String receiverProfileID) {
        ReceiverProfileID = receiverProfileID;
    }

    public String getSenderHash() {
        return SenderHash;
    }

    public void setSenderHash(String senderHash) {
        SenderHash = senderHash;
    }

    public String getSNSID() {
        return SNSID;
    }

    public void setSNSID(String SNSID) {
        this.SNSID = SNSID;
    }

    public String getSenderSensitiveID() {
        return SenderSensitiveID;
    }

    public void setSenderSensitiveID(String senderSensitiveID) {
        SenderSensitiveID = senderSensitiveID;
    }

    public String getSenderProfileID() {
        return SenderProfileID;
    }

    public void setSenderProfileID(String senderProfileID) {
        SenderProfileID = senderProfileID;
    }

    public String getDisplayText() {
        return DisplayText;
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

    public List<Integer> getFilteringNotificationTypes() {
        return FilteringNotificationTypes;
    }

    /**
     * Takes an ArrayList although the field and getter use List, so callers holding another List
     * type must copy it first.
     */
    public void setFilteringNotificationTypes(ArrayList<Integer> filteringNotificationTypes) {
        FilteringNotificationTypes = filteringNotificationTypes;
    }

    public List<Integer> getRetrievingNotificationTypes() {
        return RetrievingNotificationTypes;
    }

    public void setRetrievingNotificationTypes(List<Integer> retrievingNotificationTypes) {
        RetrievingNotificationTypes = retrievingNotificationTypes;
    }

    /**
     * This boolean getter keeps the get prefix from its field name, unlike isDeviceAck.
     */
    public boolean getIsVisibleInDevice() {
        return IsVisibleInDevice;
    }

    public void setIsVisibleInDevice(boolean isVisibleInDevice) {
        IsVisibleInDevice = isVisibleInDevice;
    }

    public int getNotificationType() {
        return NotificationType_2;
    }

    public void setNotificationType(int notificationType) {
        NotificationType_2 = notificationType;
    }

    public boolean isDeviceAck() {
        return DeviceAck;
    }

    public void setDeviceAck(boolean deviceAck) {
        DeviceAck = deviceAck;
    }

    public String getReceiverHash() {
        return ReceiverHash;
    }

    public void setReceiverHash(String receiverHash) {
        ReceiverHash = receiverHash;
    }

    public String getSenderPlainHash() {
        return SenderPlainHash;
    }

    public void setSenderPlainHash(String senderPlainHash) {
        SenderPlainHash = senderPlainHash;
    }

    public String getReceiverPlainHash() {
        return ReceiverPlainHash;
    }

    public void setReceiverPlainHash(String receiverPlainHash) {
        ReceiverPlainHash = receiverPlainHash;
    }

    public String getSenderPlainNameForEmailSMS() {
        return SenderPlainNameForEmailSMS;
    }

    public void setSenderPlainNameForEmailSMS(String senderPlainNameForEmailSMS) {
        SenderPlainNameForEmailSMS = senderPlainNameForEmailSMS;
    }

    public int getRelationshipStatus() {
        return RelationshipStatus;
    }

    public void setRelationshipStatus(int relationshipStatus) {
        RelationshipStatus = relationshipStatus;
    }

    public String getHashValue() {
        return HashValue;
    }

    public void setHashValue(String hashValue) {
        HashValue = hashValue;
    }

    /**
     * Returns the stored body itself, so callers reading payload fields must handle null.
     */
    public JsonBody getBody() {
        return Body;
    }

    public void setBody(JsonBody body) {
        Body = body;
    }

    //endregion getters/setters

    public static class JsonBody {
        /**
         * JsonBody is a static nested class, so Gson can create it without an outer
         * PushNotification. Its NotificationType is a separate value from the outer
         * NotificationType_2, and nothing keeps the two in step.
         */
        public int NotificationType;
        public int FeelingsType;
        public String SourceID;
        public int SourceIDType;
        public int Type;
        public String ParentID;
        public int ParentIDType;
        public String OwnerID;
        public String ProfileID;
        public String TargetProfileID;
        public int SharingType;
        public String CommenterID;
        public String ParentOwnerID;
        public String PrimaryProfileID;
        public String FamMsgID;
        /**
         * Parsed as a full FamMsg through the same Gson setup, so a message payload arrives as an
         * object.
         */
        public FamMsg MessageObject;
        public String BodyText;
        public int Sex;
        public SourceProfile SourceProfileInfo;
        /**
         * Unlike the public fields beside it, this is private with accessors. It is distinct from
         * the outer HashValue, and the two can hold different values.
         */
        private String HashValue;

        public String getHashValue() {
            return HashValue;
        }

        public void setHashValue(String hashValue) {
            HashValue = hashValue;
        }
    }


    @Override
    public String getJSon() {

        // Serializes the whole object, including Body and any FamMsg inside it, while the
        // transient TAG is left out.
        return new CustomGsonBuilder().create(CustomGsonBuilder.DATE_PARSING).toJson(this);
    }
}
