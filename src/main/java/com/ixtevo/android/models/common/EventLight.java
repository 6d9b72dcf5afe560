/*
 * Data model for one event sent to or received from the server as JSON. Each of the three record
 * constructors turns an exercise, sleep or weight entry into an event: it copies the entry's id
 * and profile id, sets a fixed event type ID for that kind, converts the date to UTC and adds two
 * string attributes through addAttribute. getJSon serializes with the custom date-aware Gson.
 * fromJson and the deprecated setJSon read it back, and setJSon also converts EventDate to local
 * time and copies the Common response fields.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.dalranex.Exercise;
import com.ixtevo.android.models.dalranex.Sleep;
import com.ixtevo.android.models.dalranex.Weight;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Date;

public class EventLight extends Common
{
	private String EventID;
	private String EntityID;
	private String EventTypeID;
	private long ClientID;
	private boolean IsEdit;
	private Date EventDate;
	/**
	 * Starts as an empty list, so getAttributes returns non-null unless setAttributes or setJSon
	 * stores null.
	 */
	private ArrayList<AttributeData> Attributes = new ArrayList<AttributeData>();

	/**
	 * Only this constructor sets the default client ID and the current UTC date; the record
	 * constructors call super(), not this(), so their ClientID stays 0.
	 */
	public EventLight()
	{
		ClientID = 6765105000000001L;
		EventDate = DateUtils.getNowUtc();
	}

	public EventLight(Exercise exercise)
	{
		super();
		setEventID(exercise.getId());
		setEntityID(exercise.getProfileID());
		// Each record constructor sets a different fixed type ID, and that ID is the only field
		// here that marks the event's kind.
		setEventTypeID("bf94c51d-040a-4417-b685-c943bc478bb1");
		// The record's date is converted to UTC before storage; setJSon applies the reverse
		// conversion with DateUtils.toLocal.
		setEventDate(DateUtils.toUtc(exercise.getDateTime()));
		BaseFragmentDagger_MembersInjector.addAttribute(this, "ExerciseDuration", String.valueOf(exercise.getDuration()));
		// Attribute values are always passed as strings, so a numeric duration of 30 is stored as
		// "30".
		BaseFragmentDagger_MembersInjector.addAttribute(this, "ExerciseType", String.valueOf(UtilCommon.joinIntegers(exercise.getExerciseTypes(),false)));
	}

	public EventLight(Sleep sleep)
	{
		super();
		setEventID(sleep.getId());
		setEntityID(sleep.getProfileID());
		setEventTypeID("6d745c4f-fc64-41fe-8843-b088e792953a");
		setEventDate(DateUtils.toUtc(sleep.getDateTime()));
		BaseFragmentDagger_MembersInjector.addAttribute(this, "SleepDuration", String.valueOf(sleep.getDuration()));
		BaseFragmentDagger_MembersInjector.addAttribute(this, "Quality", String.valueOf(sleep.getSleepQuality()));
	}

	public EventLight(Weight weight)
	{
		super();
		setEventID(weight.getId());
		setEntityID(weight.getProfileID());
		setEventTypeID("e848154b-78ab-429b-bc92-4719ed1dcf16");
		setEventDate(DateUtils.toUtc(weight.getDateTime()));
		BaseFragmentDagger_MembersInjector.addAttribute(this, "Goal", String.valueOf(weight.getGoal()));
		BaseFragmentDagger_MembersInjector.addAttribute(this, "Measurement", String.valueOf(weight.getWeight()));
	}

	public ArrayList<AttributeData> getAttributes()
	{
		return Attributes;
	}

	public long getClientID()
	{
		return ClientID;
	}

	public String getEntityID()
	{
		return EntityID;
	}

	public Date getEventDate()
	{
		return EventDate;
	}

	public String getEventID()
	{
		return EventID;
	}

	public String getEventTypeID()
	{
		return EventTypeID;
	}

	@Override
	public String getJSon()
	{
		return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
	}

	public boolean isEdit()
	{
		return IsEdit;
	}

	public void setAttributes(ArrayList<AttributeData> attributes)
	{
		Attributes = attributes;
	}

	public void setEntityID(String entityID)
	{
		EntityID = entityID;
	}

	public void setEventDate(Date eventDate)
	{
		EventDate = eventDate;
	}

	public void setEventID(String eventID)
	{
		EventID = eventID;
	}

	public void setEventTypeID(String eventTypeID)
	{
		EventTypeID = eventTypeID;
	}

	public void setIsEdit(boolean isEdit)
	{
		IsEdit = isEdit;
	}

	@Deprecated
	public void setJSon(String json)
	{
		try
		{
			Gson gson = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING);
			EventLight data = gson.fromJson(json, EventLight.class);
			if (data != null)
			{
				setSuccess(data.isSuccess());
				setMessage(data.getMessage());
				setResponseCode(data.getResponseCode());
				setServerTime(data.getServerTime());
				// ClientID is not copied, so it keeps whatever the constructor gave this instance.
				setEventID(data.getEventID());
				setEntityID(data.getEntityID());
				setEventTypeID(data.getEventTypeID());
				// Converts the parsed date back to local time, mirroring the toUtc calls in the
				// record constructors.
				setEventDate(DateUtils.toLocal(data.getEventDate()));
				setIsEdit(data.isEdit());
				setAttributes(data.getAttributes());
			}
		}
		catch (Exception e)
		{
			BaseFragmentDagger_MembersInjector.logDebugException("Tag", e);
		}
	}
	
	/**
	 * Unlike setJSon, this applies no DateUtils.toLocal step itself; it returns the object built
	 * by CommonHelper.getObjectFromGson, cast to EventLight.
	 */
	public static EventLight fromJson(String responseJson)
	{
		return (EventLight)CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, responseJson, EventLight.class);
	}
}
