/*
 * Plain data node; nextFtu links one entry to the next, forming a singly linked chain.
 */
package com.ixtevo.android.models.common;

public class FTUData
{
	public int ftuId;
	public String titleText;
	public String subTitleText;
	public int targetId;
	public int anchor;
	public FTUData nextFtu;
}
