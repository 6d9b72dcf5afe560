/*
 * Carries one profile's total count as a server response model, on top of the shared Common status
 * fields. getJSon serializes it through CustomGsonBuilder. setJson parses JSON into a temporary
 * instance and copies each field onto this object.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.utilities.CustomGsonBuilder;

public class GroupUpdate extends Common {

	private  String ProfileID;
	private  long TotalCount;
	
	public GroupUpdate(String profileID, long totalCount){
		
		this.setProfileID(profileID);
		this.setTotalCount(totalCount);
	}
	
	 @Override
	 public String getJSon(){
		    return new CustomGsonBuilder().toJson(this, GroupUpdate.class);
		}
	 
	 public String getProfileID(){
		return this.ProfileID;
	}
	
	 public long getTotalCount(){
		return this.TotalCount;
	}
	
	 /**
	  * Parses into a separate object, then copies the four inherited status fields and the two own
	  * fields. When parsing yields null, this object is left unchanged.
	  */
	 public void setJson(String jsonString){
		GroupUpdate objGroupUpdate = (GroupUpdate) CustomGsonBuilder.fromJson(GroupUpdate.class, jsonString);
		if (objGroupUpdate != null)  {
			this.setSuccess(objGroupUpdate.isSuccess());
			this.setResponseCode(objGroupUpdate.getResponseCode());
			this.setMessage(objGroupUpdate.getMessage());
			this.setServerTime(objGroupUpdate.getServerTime());
			this.setProfileID(objGroupUpdate.getProfileID());
			this.setTotalCount(objGroupUpdate.getTotalCount());
		}
	}
	 
	 public void setProfileID(String ProfileID){
		this.ProfileID = ProfileID;
	 }
	
	 public void setTotalCount(long TotalCount){
		this.TotalCount = TotalCount;
	}

}
