/*
 * Wraps a list of GroupUpdate entries together with the shared Common response fields, and
 * converts to and from JSON with date parsing enabled. The list starts empty. The static factory
 * builds a new instance from JSON, while setJSon fills an existing one.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class ListGroupUpdate extends Common {
	
	private static final String TAG = "ListGroupUpdate";
	
	private List<GroupUpdate> ListGroupUpdate ;
	
	public ListGroupUpdate() {
		ListGroupUpdate = new ArrayList<GroupUpdate>();
	}
	
	public static ListGroupUpdate getGroupUpdatesFromJson(String jsonString){
		return (ListGroupUpdate) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, jsonString, ListGroupUpdate.class);
	}

	public List<GroupUpdate> getGroupUpdateList() {
		return ListGroupUpdate;
	}
	
	@Override
	public String getJSon(){
		 return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
	}

	public void setGroupUpdateList(List<GroupUpdate> groupUpdateList) {
		this.ListGroupUpdate = groupUpdateList;
	}
	
	/**
	 * A null argument becomes the text "null", which Gson parses to null, so nothing is copied.
	 * Malformed JSON is caught and logged, and the current fields stay as they were.
	 */
	public void setJSon(String JSonString){
		 
		Gson customGson = CommonHelper.createGson(CustomGsonBuilder.DATE_PARSING);
		
		try{
			ListGroupUpdate result = customGson.fromJson(String.valueOf(JSonString),ListGroupUpdate.class);
			if (result != null ){
				this.setMessage(result.getMessage());
				this.setResponseCode(result.getResponseCode());
				this.setSuccess(result.isSuccess());
				this.setServerTime(result.getServerTime());
				// Replaces the list reference with the parsed one, which is null when the JSON
				// gives the list as null.
				this.setGroupUpdateList(result.getGroupUpdateList());
			}
		} catch (Exception e){	
			BaseFragmentDagger_MembersInjector.logDebugException(TAG, e);
		} 
	}
}
