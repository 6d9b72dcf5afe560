package com.ixtevo.android.controlers.mycircle;

import com.ixtevo.android.models.mycircle.FamProfile;

import java.util.Comparator;

/**
 * Orders profiles by name using case-sensitive String.compareTo. A null name on the left throws.
 */
public class GroupIntroducerFragment$GroupListAdapter$1 implements Comparator {
	public GroupIntroducerFragment$GroupListAdapter$1(GroupIntroducerFragment.GroupListAdapter adapter) {}


	@Override
	public int compare(Object left, Object right) {
		FamProfile o1 = (FamProfile) left;
		FamProfile o2 = (FamProfile) right;
		return o1.getFamName().compareTo(o2.getFamName());
	}
}
