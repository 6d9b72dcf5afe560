/*
 * Carries a list of profiles and a separate count. The class never sets the count from the list
 * size, so the two can differ.
 */
package com.ixtevo.android.models.common;

import java.util.ArrayList;
import java.util.List;

public class SensitiveDependentProfiles extends Common {

  private List<Profile> ProfileList;
  private long Count;

  public long getCount() {
    return Count;
  }

  public List<Profile> getProfileList() {
    return ProfileList;
  }

  public void setCount(long count) {
    Count = count;
  }

  public void setProfileList(List<Profile> profileList) {
    ProfileList = profileList;
  }

  public SensitiveDependentProfiles() {
    ProfileList = new ArrayList<Profile>();
  }

}
