package com.ixtevo.android;

/**
 * Build constants, as the Android build writes them for the productionBuild type. SERVER_URL is
 * the app's server base URL (ending in "/"), read from the ixtevo.server setting so that a run
 * points the app at the local server.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixtevo.android";
  public static final String BUILD_TYPE = "productionBuild";
  public static final int VERSION_CODE = 101677;
  public static final String VERSION_NAME = "3.9.35";
  public static final String SERVER_URL = System.getProperty("ixtevo.server", "http://127.0.0.1:8089/");
  /** The IP-location service the country lookup asks; a setting, else "json/" on the server the app is pointed at. */
  public static String IP_LOCATION_URL = System.getProperty("ixtevo.iplocation", SERVER_URL + "json/");
}
