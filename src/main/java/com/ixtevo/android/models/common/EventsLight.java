/*
 * Wraps a list of EventLight objects together with the Common response fields. getJSon writes it
 * with the custom date-aware Gson. fromJson builds a new instance, while the deprecated setJSon
 * parses into a temporary object and copies the response fields and the list reference onto this
 * one.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import app.util.CommonHelper;

import java.util.List;

public class EventsLight extends Common
{
	public List<EventLight> LightEventList;

	public List<EventLight> getLightEventList()
	{
		return LightEventList;
	}

	@Override
	public String getJSon()
	{
		return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
	}
	
	public static EventsLight fromJson(String responseJson)
	{
		return (EventsLight)CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, responseJson, EventsLight.class);
	}

	public void setLightEventList(List<EventLight> lightEventList)
	{
		LightEventList = lightEventList;
	}

	@Deprecated
	public void setJSon(String json)
	{
		try
		{
			Gson gson = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING);
			EventsLight data = gson.fromJson(json, EventsLight.class);
			if (data != null)
			{
				setSuccess(data.isSuccess());
				setMessage(data.getMessage());
				setResponseCode(data.getResponseCode());
				setServerTime(data.getServerTime());
				// Stores the parsed list as is; the events keep their dates as parsed, without the
				// toLocal step that EventLight.setJSon applies.
				setLightEventList(data.getLightEventList());
			}
		}
		catch (Exception e)
		{
			BaseFragmentDagger_MembersInjector.logDebugException("Tag", e);
		}
	}
}
