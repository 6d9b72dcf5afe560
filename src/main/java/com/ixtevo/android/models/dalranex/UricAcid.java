/*
 * Converts uric-acid readings to and from the generic EventLight form. getListOfUricAcidData sends
 * each event through getUricAcidDataFromEventLight, which reads the LevelValue attribute.
 * getEventLightFromUricAcidData builds an event back that carries only that attribute. An event's
 * event id and entity id become id and userID, so a round trip keeps both; the two-argument
 * constructor leaves them null until the setters run.
 */
package com.ixtevo.android.models.dalranex;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Date;

public class UricAcid {

    public final class KEYS {
        /**
         * Attribute name used both when reading and when writing the level, so changing it affects
         * both directions of the conversion.
         */
        public final static String KEY_LEVEL_VALUE= "LevelValue";
    }

    private float uricAcid;
    private Date date;
    private String id;
    private String userID;

    public UricAcid(String id, float uricAcid, Date date) {
        this.id = id;
        this.uricAcid = uricAcid;
        this.date = date;
    }

    public UricAcid(float uricAcid, Date date) {
        this.uricAcid = uricAcid;
        this.date = date;
    }

    /**
     * Appends to the event's attribute list, so the caller must first make sure that list is
     * non-null, as getEventLightFromUricAcidData does.
     */
    private void addNewAttribute(EventLight eventLight,String name,String value){
        AttributeData data = new AttributeData();
        data.setName(name);
        data.setValue(value);
        eventLight.getAttributes().add(data);
    }

    /**
     * Returns null rather than an empty list when the container or its event list is null, and
     * skips events that convert to null, so the result can be shorter than the input.
     */
    public static ArrayList<UricAcid> getListOfUricAcidData(EventsLight eventsLight){
        if(eventsLight == null || eventsLight.getLightEventList() == null) return null;

        ArrayList<UricAcid> listOfUricAcidData = new ArrayList<UricAcid>();
        for (EventLight eventLight :
                eventsLight.getLightEventList()) {
            UricAcid uricAcidData = UricAcid.getUricAcidDataFromEventLight(eventLight);
            if(uricAcidData != null)
                listOfUricAcidData.add(uricAcidData);
        }
        return listOfUricAcidData;
    }

    public static UricAcid getUricAcidDataFromEventLight(EventLight eventLight){
        if(eventLight == null || eventLight.getAttributes() == null) return null;

        String eventID = eventLight.getEventID();
        String entityID = eventLight.getEntityID();
        // Stays 0 when no LevelValue attribute is present, so a missing reading reads back the
        // same as a zero reading.
        float levelValue = 0f;
        for (AttributeData attributeData:
                eventLight.getAttributes()) {
            // When several LevelValue attributes appear the last one decides: "5.2" then a blank
            // value gives 0, while a blank value then "6.1" gives 6.1.
            if(attributeData.getName().equals(KEYS.KEY_LEVEL_VALUE)) {
                // a blank level resets the value and the scan goes on
                if(UtilCommon.isNullOrBlank(attributeData.getValue())) {
                    levelValue = 0f;
                    continue;
                }
                // Float.parseFloat throws NumberFormatException for non-numeric text, and nothing
                // in this method catches it.
                levelValue =  Float.parseFloat(attributeData.getValue());
            }
        }

        UricAcid uricAcidData = new UricAcid(eventID, levelValue, eventLight.getEventDate());
        uricAcidData.setUserID(entityID);
        return uricAcidData;
    }

    public Date getDate() {
        return date;
    }

    public float getUricAcid() {
        return uricAcid;
    }

    public EventLight getEventLightFromUricAcidData(){
        EventLight post = new EventLight();
        post.setEventID(id);
        post.setEntityID(userID);
        // Fixed event type identifier written on every outgoing uric-acid event.
        post.setEventTypeID("4eb2dc29-2d92-426b-b33b-ab6edf92b127");

        if(post.getAttributes() == null) post.setAttributes(new ArrayList<AttributeData>());
        // The reading is stored as text, the same form that getUricAcidDataFromEventLight parses
        // back with Float.parseFloat.
        addNewAttribute(post, KEYS.KEY_LEVEL_VALUE,CommonHelper.startBuilderWithString("").append(uricAcid).toString());

        return post;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUricAcid(float uricAcid) {
        this.uricAcid = uricAcid;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
