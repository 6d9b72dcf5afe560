package com.ixtevo.android.models.interfaces;

/**
 * Interface class for the data model that has a name.
 */

public interface IName {
	/**
	 * Name is a plain String, with no checks implied here.
	 */
	public String getName();

	public void setName(final String name);
}
