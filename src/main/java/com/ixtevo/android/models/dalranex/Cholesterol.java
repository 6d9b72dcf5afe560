/*
 * Models one cholesterol result with total, LDL, HDL and triglyceride values and converts it to
 * and from EventLight attributes named in KEYS. The event date is kept both as a Date in totalTime
 * and as formatted date and time strings, and getDate prefers the Date when it is set. The
 * single-event and list readers follow the blood pressure model: a null container gives null, and
 * null or attribute-less events are skipped.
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
import java.util.UUID;

public class Cholesterol {

    public String userId;
    public String id;
    public String date; /*Default_yyyy-MM-dd*/
    public String time;/* HH:mm:ss*/
    public String Note;
    public int totalCholesterol;
    public int ldl;
    public int hdl;
    public int triglycerides;
    /**
     * Preferred source for getDate; the two-argument constructor and getCholesterolFromEventLight
     * fill it.
     */
    private Date totalTime;

    public Cholesterol() {
        this.id = UUID.randomUUID().toString();
    }

    /**
     * Unlike the no-argument constructor, this one leaves id null, and the other readings stay at
     * 0.
     */
    public Cholesterol(int totalCholesterol, Date totalTime) {
        this.totalCholesterol = totalCholesterol;
        this.totalTime = totalTime;
        setDateAndTimeByTotalTimeString(totalTime);
    }

    private void setDateAndTimeByTotalTimeString(Date date) {
        this.date = DateUtils.formatLocalized(date, "Default_yyyy-MM-dd");
        this.time = DateUtils.formatLocalized(date, "HH:mm:ss");

    }

    /**
     * Falls back in order: the stored Date first, then the date string alone when time is null,
     * and otherwise the date and time joined by a space and parsed together.
     */
    public Date getDate() {
        if(totalTime != null) return totalTime;
        if(time == null) return DateUtils.parseLocalized(date, "Default_yyyy-MM-dd");
        return CommonHelper.appendAndParseDate(new StringBuilder().append(date).append(" "), time, "Default_yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Sets only the id, the user, the type and the four readings as attributes; no event date is
     * set on the event here.
     */
    public EventLight getEventLightFromCholesterolInfo() {
        EventLight light = new EventLight();
        light.setEventID(id);
        light.setEntityID(userId);
        light.setEventTypeID("6639d036-d9c7-486e-82bf-463034901cde");
        if (light.getAttributes() == null) {
            light.setAttributes(new ArrayList<AttributeData>());
        }

        addNewAttribute(light, KEYS.KEY_LDL, CommonHelper.startBuilderWithString("").append(ldl).toString());
        addNewAttribute(light, KEYS.KEY_HDL, CommonHelper.startBuilderWithString("").append(hdl).toString());
        addNewAttribute(light, KEYS.KEY_TGL, CommonHelper.startBuilderWithString("").append(triglycerides).toString());
        addNewAttribute(light, KEYS.KEY_TOTAL, CommonHelper.startBuilderWithString("").append(totalCholesterol).toString());
        return light;
    }

    private void addNewAttribute(EventLight light, String key, String value){//key: name, value: value
        AttributeData data = new AttributeData();
        data.setName(key);
        data.setValue(value);
        light.getAttributes().add(data);
    }
    /**
     * Values are read as float and truncated to int, a blank value gives 0, and names not in KEYS
     * are ignored.
     */
    public static Cholesterol getCholesterolFromEventLight(EventLight light) {
        if(light == null || light.getAttributes() == null) return null;
        Cholesterol cholesterol = new Cholesterol();
        cholesterol.id = light.getEventID();
        cholesterol.userId = light.getEntityID();
        for(AttributeData data : light.getAttributes()){
            if(data.getName().equals(KEYS.KEY_LDL)){
                cholesterol.ldl = UtilCommon.isNullOrBlank(data.getValue()) ? 0 : (int) Float.parseFloat(data.getValue());
            }else if(data.getName().equals(KEYS.KEY_HDL)){
                cholesterol.hdl = UtilCommon.isNullOrBlank(data.getValue()) ? 0 : (int) Float.parseFloat(data.getValue());
            }else if(data.getName().equals(KEYS.KEY_TGL)){
                cholesterol.triglycerides = UtilCommon.isNullOrBlank(data.getValue()) ? 0 : (int) Float.parseFloat(data.getValue());
            }else if(data.getName().equals(KEYS.KEY_TOTAL)){
                cholesterol.totalCholesterol = UtilCommon.isNullOrBlank(data.getValue()) ? 0 : (int) Float.parseFloat(data.getValue());
            }
        }
        // The assignment inside the call stores the event date in totalTime before the strings are
        // formatted from it, so getDate later returns that same Date.
        cholesterol.setDateAndTimeByTotalTimeString(cholesterol.totalTime = light.getEventDate());
        return cholesterol;
    }
    /**
     * Returns null for a null container or list; entries that convert to null are left out.
     */
    public static ArrayList<Cholesterol> getListOfBloodPressureInfo(EventsLight lights){
        if(lights == null || lights.getLightEventList() == null) return null;
        ArrayList<Cholesterol> cholesterols = new ArrayList<>();
        for(EventLight light : lights.getLightEventList()){
            Cholesterol info = Cholesterol.getCholesterolFromEventLight(light);
            if(info != null){
                cholesterols.add(info);
            }
        }
        return cholesterols;
    }

    /**
     * Attribute names shared by the writer and the reader; they must match exactly for values to
     * round-trip.
     */
    public final class KEYS {
        public static final String KEY_LDL = "LDL";
        public static final String KEY_HDL = "HDL";
        public static final String KEY_TGL = "Triglycerides";
        public static final String KEY_TOTAL = "TotalCholesterol";
    }
}
