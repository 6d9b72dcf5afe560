/*
 * Converts height records to and from generic EventLight events, whose attributes carry the goal
 * and the current measurement as text. On the way in, the event's date is kept as totalTime and
 * also split into separate date and time strings. getDate rebuilds a Date from these, preferring
 * totalTime when it is set. The list conversion turns each event in an EventsLight into a model
 * and drops any event that yields no model.
 */
package com.ixtevo.android.models.dalranex;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class HeightDataModel {
    public String id;

    public String userId;
    public String date;
    public String time;
    public String note;
    // measurement
    public float height;

    // goal
    public float goal;

    /**
     * Full timestamp behind the date and time strings; it is null for objects made with the
     * no-argument constructor until something assigns it, and getDate then falls back to parsing
     * the strings.
     */
    private Date totalTime;

    /**
     * This constructor leaves id null, unlike the no-argument one, so callers must set id before
     * converting to an event if one is needed.
     */
    public HeightDataModel(float height, Date totalTime) {
        this.height = height;
        this.totalTime = totalTime;
        this.setDateAndTimeByTotalTime(totalTime);
    }

    /**
     * Gives each new record its own random UUID string; getHeightDataModelFromEventLight later
     * overwrites it with the event's ID.
     */
    public HeightDataModel() {
        this.id = UUID.randomUUID().toString();
    }

    private void addNewAttribute(EventLight event, String name, String value) {
        AttributeData attribute = new AttributeData();
        attribute.setName(name);
        attribute.setValue(value);

        // Assumes the event's attribute list is non-null; getEventLightFromHeightDataModel creates
        // it before the first call.
        event.getAttributes().add(attribute);
    }

    public static HeightDataModel getHeightDataModelFromEventLight(EventLight event) {
        if (event != null) {
            List<AttributeData> data = event.getAttributes();
            if (data != null) {
                HeightDataModel heightDataModel = new HeightDataModel();
                heightDataModel.id = event.getEventID();
                heightDataModel.userId = event.getEntityID();

                for (AttributeData obj : data) {
                    // Names matching neither key are ignored. A null or empty value gives 0, but
                    // non-numeric text makes Float.parseFloat throw NumberFormatException, and a
                    // null attribute name throws NullPointerException.
                    if (obj.getName().equals(KEYS.KEY_GOAL)) {
                        heightDataModel.goal = UtilCommon.isNullOrEmpty(obj.getValue()) ? 0 : Float.parseFloat(obj.getValue());
                    }
                    else if (obj.getName().equals(KEYS.KEY_CURRENT)) {
                        heightDataModel.height = UtilCommon.isNullOrEmpty(obj.getValue()) ? 0 : Float.parseFloat(obj.getValue());
                    }
                }

                // The event date is copied as is, so totalTime here is whatever the event holds.
                Date date = event.getEventDate();
                heightDataModel.totalTime = date;
                heightDataModel.setDateAndTimeByTotalTime(date);

                return heightDataModel;
            }
        }

        // Null is returned when either the event or its attribute list is null.
        return  null;
    }

    /**
     * Returns null, not an empty list, when the wrapper or its event list is null; events that
     * convert to null are skipped, so the result can be shorter than the input.
     */
    public static ArrayList<HeightDataModel> getListOfHeightDataModel(EventsLight light) {
        if (light != null) {
            List<EventLight> events = light.getLightEventList();
            if (events != null) {
                ArrayList<HeightDataModel> list = new ArrayList<>();
                for (EventLight obj : events) {
                    HeightDataModel model = HeightDataModel.getHeightDataModelFromEventLight(obj);
                    if (model != null) {
                        list.add(model);
                    }
                }

                return list;
            }
        }

        return null;
    }

    private void setDateAndTimeByTotalTime(Date totalTime) {
        this.date = DateUtils.formatDate(totalTime, "Default_yyyy-MM-dd");
        this.time = DateUtils.formatDate(totalTime, "HH:mm:ss");
    }

    /**
     * Checks in order: stored totalTime first, then the date string alone when there is no time,
     * otherwise date and time joined by a single space and parsed with the combined pattern.
     */
    public Date getDate() {
        if (this.totalTime != null) {
            return this.totalTime;
        }
        else if (this.time == null) {
            return DateUtils.parseDate(this.date, "Default_yyyy-MM-dd");
        }
        else {
            return CommonHelper.appendAndParseDate(new StringBuilder().append(this.date).append(" "), this.time, "Default_yyyy-MM-dd HH:mm:ss");
        }
    }

    public EventLight getEventLightFromHeightDataModel() {
        EventLight event = new EventLight();
        event.setEventID(this.id);
        event.setEntityID(this.userId);
        // Every height event written here gets this same fixed event type ID.
        event.setEventTypeID("6c24c2db-4ffe-4688-8b2d-d0274b889ad4");

        // Makes sure the list exists before addNewAttribute adds to it.
        if (event.getAttributes() == null) {
            event.setAttributes(new ArrayList<>());
        }

        // Appending a float gives Java's float text, for example 170.5f becomes "170.5" and 0
        // becomes "0.0", which Float.parseFloat reads back on the way in. No event date is set on
        // the returned event.
        this.addNewAttribute(event, KEYS.KEY_GOAL, CommonHelper.newStringBuilder("").append(this.goal).toString());
        this.addNewAttribute(event, KEYS.KEY_CURRENT, CommonHelper.newStringBuilder("").append(this.height).toString());

        return event;
    }

    /**
     * Attribute names shared by both conversion directions; changing either breaks reading of
     * events written with the old name.
     */
    public final class KEYS {
        public static final String KEY_CURRENT = "Measurement";
        public static final String KEY_GOAL = "Goal";
    }
};
