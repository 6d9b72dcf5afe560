/*
 * A menu option made of an action ID and display text, built through newItem and passed between
 * components as a Parcelable. OptionEvents is the callback for option clicks, either with one
 * serializable data object or with a button ID and string parameters.
 */
package com.ixtevo.android.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Option implements Parcelable {

	/**
	 * Reserved action ID for a cancel option.
	 */
	public static final String ID_CANCEL="_id_cancel"; 
			
	public String ActionID;
	public String ActionText;
	
	public Option(){
		
	}
	
	public static Option newItem(String aid, String txt){
		Option mitem = new Option();
		mitem.ActionID = aid;
		mitem.ActionText = txt;
		return mitem;
	}
	
	public interface OptionEvents{
		public void OnOptionClicked(String dataId, Serializable dataObject);
		public void OnOptionClicked(String buttonID, String ... params);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString (this.ActionID);
		dest.writeString (this.ActionText);
	}

	/**
	 * Reads ActionID, then ActionText, matching the write order.
	 */
	public Option(Parcel in) {
		this.ActionID = in.readString();
		this.ActionText = in.readString();	
	}
	
	public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
		public Option createFromParcel(Parcel in) {
			return new Option(in);
		}

		public Option[] newArray(int size) {
			return new Option[size];
		}
	};

}
