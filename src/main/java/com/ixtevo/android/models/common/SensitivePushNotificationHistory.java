/*
 * Holds sent and received push notifications as two lists, both empty on construction, and
 * converts them from and to JSON with the date-parsing Gson.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.util.CommonHelper;

import java.util.ArrayList;

public class SensitivePushNotificationHistory extends Common {

	/**
	 * SerializedName maps the JSON keys SendingHistory and ReceivingHistory onto these fields in
	 * both directions.
	 */
	@SerializedName("SendingHistory") public ArrayList<PushNotification> sendingList;
	@SerializedName("ReceivingHistory") public ArrayList<PushNotification> receivingList;

	public SensitivePushNotificationHistory(){
		this.sendingList = new ArrayList<PushNotification>();
		this.receivingList = new ArrayList<PushNotification>();
	}

	public static SensitivePushNotificationHistory getSensitivePushNotificationHistoryFromJson (String jsonString){
		// Delegates parsing to CommonHelper with the date-parsing setting and casts the result.
		return (SensitivePushNotificationHistory) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, jsonString, SensitivePushNotificationHistory.class);
	}

	@Override
	public String getJSon() {
		final Gson gson = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING);
		// Passing the class fixes the serialized type to this class.
		return gson.toJson(this, SensitivePushNotificationHistory.class);
	}

	public ArrayList<PushNotification> getReceivingList() {
		return receivingList;
	}

	public ArrayList<PushNotification> getSendingList() {
		return sendingList;
	}

	public void setReceivingList(ArrayList<PushNotification> receivingList) {
		this.receivingList = receivingList;
	}

	public void setSendingList(ArrayList<PushNotification> sendingList) {
		this.sendingList = sendingList;
	}
}
