/*
 * Pairs a clickable link span with the start and end character positions it covers in some text.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.views.common.custom.LinkClickSpan;

public class LinkData {
	
	public LinkClickSpan span;
	public int startIndex;
	public int endIndex;
	
	public LinkData(LinkClickSpan span, int startIndex, int endIndex){
		this.span = span;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}
}
