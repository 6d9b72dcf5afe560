/*
 * Gallery entry that can be serialized and sorted; compareTo orders items by seqNo in descending
 * order, so higher sequence numbers sort first.
 */
package com.ixtevo.android.models.common;

import java.io.Serializable;

public class GalleryItem implements Serializable, Comparable
{
	public int index;
	public static int increment;
	public boolean isSelected;
	public int seqNo;
	public String sdCardPath;

	public GalleryItem()
	{
		// The static counter is shared by all instances; each call assigns its current value and
		// then increments it, giving 0, 1, 2 and so on.
		this.index = increment++;
	}

	public GalleryItem(int index)
	{
		this.index = index;
	}

	@Override
	public int compareTo(Object another)
	{
		if (this == another)
			return 0;

		if (((GalleryItem) another).seqNo > this.seqNo)
		{
			return 1;
		}

		if (((GalleryItem) another).seqNo < this.seqNo)
		{
			return -1;
		}

		return 0;
	}
}
