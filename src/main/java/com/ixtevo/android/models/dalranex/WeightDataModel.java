/*
 * Holds one weight entry with a goal and turns it into an EventLight that carries two attributes,
 * Goal and Measurement. getDate prefers totalTime and otherwise parses the date and time strings.
 * Each new instance gets a random UUID as its id.
 */
package com.ixtevo.android.models.dalranex;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.utilities.DateUtils;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

@Deprecated
public class WeightDataModel {
    public final class KEYS {
        public final static String KEY_CURRENT= "Measurement";
        public final static String KEY_GOAL= "Goal";
    }

    public String id = UUID.randomUUID().toString();
    public String date;
    public String time;
    public String userId;
    public float weight;
    public float goal;
    public String note;
    /**
     * This class has no setter for this field, and while it is null getDate parses the date and
     * time strings instead.
     */
    private Date totalTime;

    private void addNewAttribute(EventLight eventLight,String name,String value){
        AttributeData data = new AttributeData();
        data.setName(name);
        data.setValue(value);
        eventLight.getAttributes().add(data);
    }

    public Date getDate() {
        if(totalTime != null)
            return totalTime;
        else{
            // Without a time only the day is parsed; with one, date and time are joined by a
            // single space to fit the pattern's space between day and time.
            if(time == null)
                return DateUtils.parseLocalized(date, "Default_yyyy-MM-dd");
            else
                return CommonHelper.appendAndParseDate(new StringBuilder().append(date).append(" "), time, "Default_yyyy-MM-dd HH:mm:ss");
        }
    }

    public EventLight getEventLightFromWeightDataModel(){
        EventLight post = new EventLight();
        post.setEventID(id);
        post.setEntityID(userId);
        post.setEventTypeID("e848154b-78ab-429b-bc92-4719ed1dcf16");

        if(post.getAttributes() == null) post.setAttributes(new ArrayList<AttributeData>());
        // Goal is added before Measurement, so the attribute list holds them in that order.
        addNewAttribute(post, KEYS.KEY_GOAL,CommonHelper.startBuilderWithString("").append(goal).toString());
        addNewAttribute(post, KEYS.KEY_CURRENT,CommonHelper.startBuilderWithString("").append(weight).toString());

        return post;
    }
}
