/*
 * Orders FamProfile objects by their names for any sort that uses it.
 */
package com.ixtevo.android.controlers.mycircle;

import com.ixtevo.android.models.mycircle.FamProfile;

import java.util.Comparator;

public class GroupIntroducerNameComparator implements Comparator {
	public GroupIntroducerNameComparator(GroupIntroducerFragment.GroupListAdapter adapter) {}


	@Override
	public int compare(Object left, Object right) {
		FamProfile o1 = (FamProfile) left;
		FamProfile o2 = (FamProfile) right;
		// Plain String.compareTo is case-sensitive by UTF-16 code unit, so "Zed" sorts before
		// "amy".
		return o1.getFamName().compareTo(o2.getFamName());
	}
}
