/*
 * Parses a Foursquare venue search response into FoursquareVenue objects. parseFourSquareList
 * walks response.venues and copies the id, the name, the location fields, the first category's
 * label and an icon URL whose size segment depends on phoneWidth. Missing keys leave fields at
 * their defaults. Any exception stops parsing and is logged, and the method returns the venues
 * added so far, possibly an empty list.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("all")
public class FoursquareVenue
{
	public String id;
	public String name;
	public String address;
	public double lat;
	public double lng;
	public int distance;
	public String icon;
	public String category;
	public int viewType;
	public String city;
	public String country;
	public String countryCode;
	public String state;
	/**
	 * Holds a string resource id, defaulting to the loading-nearby-places text.
	 */
	public int message = R.string.str_loading_nearby_places;

	public static ArrayList<FoursquareVenue> parseFourSquareList(String data, int phoneWidth)
	{
		ArrayList<FoursquareVenue> list = new ArrayList<FoursquareVenue>();
		try
		{
			// The org.json getters used here throw when a key is absent, so a reply without
			// response or venues yields an empty list.
			JSONObject fsObj = new JSONObject(data);
			JSONObject responseObj = fsObj.getJSONObject("response");
			if (responseObj != null)
			{
				JSONArray array = responseObj.getJSONArray("venues");
				if (array != null && array.length() > 0)
				{
					for (int i = 0; i < array.length(); i++)
					{
						// A venue is added for every array element, even one that has none of the
						// expected keys.
						FoursquareVenue venue = new FoursquareVenue();
						JSONObject obj = array.getJSONObject(i);
						if (obj != null)
						{
							if (obj.has("id"))
								venue.id = obj.getString("id");
							if (obj.has("name"))
								venue.name = obj.getString("name");

							if (obj.has("location"))
							{
								JSONObject locationObj = obj.getJSONObject("location");
								if (locationObj != null)
								{
									if (locationObj.has("address"))
									{
										venue.address = locationObj.getString("address");
									}
									if (locationObj.has("lat"))
									{
										venue.lat = locationObj.getDouble("lat");
									}
									if (locationObj.has("lng"))
									{
										venue.lng = locationObj.getDouble("lng");
									}
									if (locationObj.has("distance"))
									{
										// distance is read as an int, so a JSON value of 12.7
										// becomes 12; a non-numeric value throws and ends parsing.
										venue.distance = locationObj.getInt("distance");
									}
									if (locationObj.has("cc"))
									{
										venue.countryCode = locationObj.getString("cc");
									}
									if (locationObj.has("city"))
									{
										venue.city = locationObj.getString("city");
									}
									if (locationObj.has("country"))
									{
										venue.country = locationObj.getString("country");
									}
									if (locationObj.has("state"))
									{
										venue.state = locationObj.getString("state");
									}
									// Categories are read only when a location object exists, so a
									// venue without a location also gets no category or icon.
									if (obj.has("categories"))
									{
										JSONArray catArray = obj.getJSONArray("categories");
										if (catArray != null && catArray.length() > 0)
										{
											// Only the first category counts; its label prefers
											// name, then pluralName, then shortName.
											JSONObject catObj = catArray.getJSONObject(0);
											if (catObj.has("name"))
											{
												venue.category = catObj.getString("name");
											}
											else
												if (catObj.has("pluralName"))
												{
													venue.category = catObj.getString("pluralName");
												}
												else
													if (catObj.has("shortName"))
													{
														venue.category = catObj.getString("shortName");
													}
											if (catObj.has("icon"))
											{
												JSONObject iconObj = catObj.getJSONObject("icon");
												if (iconObj != null)
												{
													// The icon URL is the prefix, a size segment and the
													// suffix. It is built only when both prefix and
													// suffix exist. Values below 120 leave the icon
													// null.
													if (iconObj.has("prefix") && iconObj.has("suffix"))
													{
														// For example, a phoneWidth of 500 fails the 640
														// test and passes 480, giving prefix + 64 + suffix;
														// 640 and above gets 88.
														if(640 <= phoneWidth)
														{
															venue.icon = iconObj.getString("prefix") + "88" + iconObj.getString("suffix");
														}
														else if(480 <= phoneWidth)
														{
															venue.icon = iconObj.getString("prefix") + "64" + iconObj.getString("suffix");
														}
														else if(320 <= phoneWidth)
														{
															venue.icon = iconObj.getString("prefix") + "44" + iconObj.getString("suffix");
														}
														else if(120 <= phoneWidth)
														{
															venue.icon = iconObj.getString("prefix") +"32" + iconObj.getString("suffix");
														}
													}
												}
											}
										}
									}
								}
							}
						}
						// Because the venue is added only after its fields are read, a venue whose
						// parsing throws is never added, while earlier venues stay in the list.
						list.add(venue);
					}
				}
			}
		}
		catch (Exception e)
		{
			BaseFragmentDagger_MembersInjector.logDebugException("FoursquareVenue", e);
		}
		return list;
	}
}
