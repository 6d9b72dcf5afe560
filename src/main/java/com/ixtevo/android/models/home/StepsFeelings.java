/*
 * Adds the owner's step count and a plain-text message to Feelings, read from the JSON keys
 * "OwnerStepCount" and "PlainTextMessage"; both fields are public and also have accessors.
 */
package com.ixtevo.android.models.home;

import com.google.gson.annotations.SerializedName;

public class StepsFeelings extends Feelings{
	
	@SerializedName("OwnerStepCount")
	public int ownerStepCount;
	
	@SerializedName("PlainTextMessage")
	public String plainTextMessage;
	
	public int getOwnerStepCount() {
		return ownerStepCount;
	}
	public String getPlainTextMessage() {
		return plainTextMessage;
	}
	public void setOwnerStepCount(int ownerStepCount) {
		this.ownerStepCount = ownerStepCount;
	}
	public void setPlainTextMessage(String plainTextMessage) {
		this.plainTextMessage = plainTextMessage;
	}
}
