/*
 * Reward category with an ID, name, sequence number and language that can be carried as JSON or in
 * an Android Parcel. getJSon writes these four fields with the DATE_PARSING Gson settings, and
 * setJson parses a string and copies the same four fields onto this object. writeToParcel and the
 * Parcel constructor use one fixed order: int, string, int, string.
 */
package com.ixtevo.android.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

import java.io.Serializable;

public class RewardCatergory implements Parcelable, Serializable {
	public int ID;
	public String Name;
	public int SquenceNo;
	public String Lang;

	public RewardCatergory() {
	}

	public String getJSon()
	{
		return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
	}

	public void setJson(String json)
	{
		RewardCatergory item =
				(RewardCatergory) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, json, RewardCatergory.class);
		// When parsing gives null, the object keeps its current values.
		if(item != null)
		{
			this.ID = item.ID;
			this.Name = item.Name;
			this.SquenceNo = item.SquenceNo;
			this.Lang = item.Lang;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ID);
		dest.writeString(Name);
		dest.writeInt(SquenceNo);
		dest.writeString(Lang);
	}

	public static final Parcelable.Creator<RewardCatergory> CREATOR = new Parcelable.Creator<RewardCatergory>
			() {
		public RewardCatergory createFromParcel(Parcel in) {
			return new RewardCatergory(in);
		}
		public RewardCatergory[] newArray(int size) {
			return new RewardCatergory[size];
		}
	};

	/**
	 * Reads in the order writeToParcel wrote; changing one side without the other would read
	 * values into the wrong fields.
	 */
	public RewardCatergory(Parcel in) {
		this.ID = in.readInt();
		this.Name = in.readString();
		this.SquenceNo = in.readInt();
		this.Lang = in.readString();
	}
}
