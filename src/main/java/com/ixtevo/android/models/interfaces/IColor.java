/*
 * Contract for models that store an int colour behind a getter and setter.
 */
package com.ixtevo.android.models.interfaces;

public interface IColor {
	
	public int getColor();

	public void setColor(final int color);
}
