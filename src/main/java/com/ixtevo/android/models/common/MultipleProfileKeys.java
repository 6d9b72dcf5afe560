/*
 * Holds the key sets of several profiles plus the caller's profile ID, serialized with date
 * parsing. Entries are appended one at a time and looked up by profile ID. The list is created on
 * demand, so getProfileListKeys never returns null.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class MultipleProfileKeys extends Common{

	private List<ProfileKeys> ProfileListKeys;
	private String CallerProfileID; 
	
	public MultipleProfileKeys() {
		this.setProfileListKeys(new ArrayList<ProfileKeys>());
	}
	
	public void addToList(ProfileKeys profileKeys)  {
		this.getProfileListKeys().add(profileKeys);
	}
	
	/**
	 * Linear scan that returns the first entry whose profile ID equals the argument, or null when
	 * none matches or the list is empty.
	 */
	public ProfileKeys geProfileKeysByProfileID(String profileID) {
		ProfileKeys profileKeys = null;
		for (int i = 0; i < this.getProfileListKeys().size(); i ++) {
			ProfileKeys pk = this.getProfileListKeys().get(i);
			if (pk.getProfileID().equals(profileID)) {
				profileKeys = pk;
				break;
			}
		}
		
		return profileKeys;
	}
	
	public String getCallerProfileID() {
		return CallerProfileID;
	}
	
	@Override
	public String getJSon(){
		return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
	}
	
	public List<ProfileKeys> getProfileListKeys() {
		if (ProfileListKeys == null)
			this.setProfileListKeys(new ArrayList<ProfileKeys>());
		return ProfileListKeys;
	}
	
	/**
	 * Creates and returns a new instance rather than filling this one. A null argument becomes
	 * "null" and yields null.
	 */
	public static MultipleProfileKeys setJSon(String JSonString){
		MultipleProfileKeys result =null;
		 
		Gson customGson = CommonHelper.createGson(CustomGsonBuilder.DATE_PARSING);

		result = customGson.fromJson(String.valueOf(JSonString),MultipleProfileKeys.class);

		return result;
		 
	}

	public void setCallerProfileID(String callerProfileID) {
		CallerProfileID = callerProfileID;
	}

	public void setProfileListKeys(List<ProfileKeys> profileListKeys) {
		ProfileListKeys = profileListKeys;
	}
}
