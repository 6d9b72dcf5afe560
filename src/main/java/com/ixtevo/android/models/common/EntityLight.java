/*
 * Data model for an entity record that travels as JSON. getJSon serializes the whole object with
 * the custom date-aware Gson. setJSon parses a response into a temporary instance and copies its
 * fields onto this one, so the response fields inherited from Common and the entity payload update
 * together. Dates read by setJSon pass through DateUtils.toLocal, while a new object's CreateDate
 * starts from DateUtils.getNowUtc.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.DateUtils;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

public class EntityLight extends Common
{
	private String EntityID;
	/**
	 * Fixed default client ID; setJSon never copies ClientID, so parsing keeps this value.
	 */
	private long ClientID = 6765105000000001L;
	private String EntityTypeID;
	private int Status;
	private Date ModifiedDate;
	private boolean IsEdit;
	/**
	 * Evaluated once per construction, so each new instance is stamped with the time it was built.
	 */
	private Date CreateDate = DateUtils.getNowUtc();

	private List<AttributeData> Attributes;

	public List<AttributeData> getAttributes()
	{
		return Attributes;
	}

	public long getClientID()
	{
		return ClientID;
	}

	public Date getCreateDate()
	{
		return CreateDate;
	}

	public String getEntityID()
	{
		return EntityID;
	}

	public String getEntityTypeID()
	{
		return EntityTypeID;
	}

	@Override
	public String getJSon()
	{
		return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
	}

	public Date getModifiedDate()
	{
		return ModifiedDate;
	}

	public int getStatus()
	{
		return Status;
	}

	public boolean isEdit()
	{
		return IsEdit;
	}

	public void setAttributes(List<AttributeData> attributes)
	{
		Attributes = attributes;
	}

	public void setCreateDate(Date createDate)
	{
		CreateDate = createDate;
	}

	public void setEntityID(String entityID)
	{
		EntityID = entityID;
	}

	public void setEntityTypeID(String entityTypeID)
	{
		EntityTypeID = entityTypeID;
	}

	public void setIsEdit(boolean isEdit)
	{
		IsEdit = isEdit;
	}

	public void setJSon(String json)
	{
		try
		{
			Gson gson = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING);
			// Parsing into a separate object means a null result, which Gson returns for empty
			// input, leaves this instance untouched.
			EntityLight data = gson.fromJson(json, EntityLight.class);
			if (data != null)
			{
				setSuccess(data.isSuccess());
				setMessage(data.getMessage());
				setResponseCode(data.getResponseCode());
				setServerTime(data.getServerTime());
				
				setEntityID(data.getEntityID());
				setEntityTypeID(data.getEntityTypeID());
				setStatus(data.getStatus());
				setCreateDate(DateUtils.toLocal(data.getCreateDate()));
				setModifiedDate(DateUtils.toLocal(data.getModifiedDate()));
				setIsEdit(data.isEdit());
				setAttributes(data.getAttributes());
			}
		}
		catch (Exception e)
		{
			// Failures are only logged; fields already copied before the exception keep their new
			// values.
			BaseFragmentDagger_MembersInjector.logDebugException("Tag", e);
		}
	}

	public void setModifiedDate(Date modifiedDate)
	{
		ModifiedDate = modifiedDate;
	}

	public void setStatus(int status)
	{
		Status = status;
	}
}
