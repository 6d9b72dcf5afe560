/*
 * Holds IP-based geolocation data whose snake_case field names match the JSON keys that plain Gson
 * maps by field name. setJson parses into a new object and copies every field onto this one
 * through copy; getJSon writes the same fields back out. toString lists the same fields for
 * logging.
 */
package com.ixtevo.android.models.common;

import com.google.gson.Gson;

@SuppressWarnings("all")
public class GeoInformation
{
	public String ip;
	public String country_code;
	public String country_name;
	public String region_code;
	public String city;
	public String zip_code;
	public String time_zone;
	public double latitude;
	public double longitude;
	public int metro_code;

	private void copy(GeoInformation other)
	{
		if (other == null)
		{
			return;
		}

		this.ip = other.ip;
		this.country_code = other.country_code;
		this.country_name = other.country_name;
		this.region_code = other.region_code;
		this.city = other.city;
		this.zip_code = other.zip_code;
		this.time_zone = other.time_zone;
		this.latitude = other.latitude;
		this.longitude = other.longitude;
		this.metro_code = other.metro_code;
	}

	public String getJSon()
	{
		return new Gson().toJson(this);
	}
	
	public void setJson(String json)
	{
		Gson gson = new Gson();
		GeoInformation other = gson.fromJson(json, GeoInformation.class);
		// Gson returns null for empty input, which leaves this object unchanged; malformed JSON
		// throws, because nothing here catches the exception.
		if (other != null)
		{
			copy(other);
		}
	}
	
	@Override
	public String toString() {
		return "{" +
				"ip='" + ip + '\'' +
				", country_code='" + country_code + '\'' +
				", country_name='" + country_name + '\'' +
				", region_code='" + region_code + '\'' +
				", city='" + city + '\'' +
				", zip_code='" + zip_code + '\'' +
				", time_zone='" + time_zone + '\'' +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", metro_code=" + metro_code +
				'}';
	}
}
