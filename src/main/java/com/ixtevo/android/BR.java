/*
 * Distinct integer ids naming the variables of the data-bound layouts, for setVariable calls and
 * property change notifications; each name keeps one fixed int.
 */
package com.ixtevo.android;

/** Variable ids of the data-bound layouts, as the data binding compiler would generate them. */
public class BR {
  /**
   * Id 0 is the data-binding id for a change to every property at once.
   */
  public static final int _all = 0;

  public static final int actionListener = 1;

  public static final int viewItem = 2;

  public static final int addFamEnabled = 3;

  public static final int distanceUnit = 4;

  public static final int famLocal = 5;

  public static final int famProfile = 6;

  public static final int goalMet = 7;

  public static final int feedback = 8;

  public static final int subtitleText = 9;

  public static final int titleText = 10;

  public static final int imageUrl = 11;

  public static final int feedContent = 12;

  public static final int stepInformation = 13;

  public static final int profile = 14;

  public static final int stepInfo = 15;

  public static final int showStepCount = 16;

  public static final int viewModel = 17;

  public static final int showDivider = 18;
}
