/*
 * Static helpers for blood glucose readings: reading the unit setting, converting mg/dL to mmol/L,
 * grading a reading into one of five levels, and mapping levels and meal-type codes to Android
 * resources. getGlucoseLevel picks one of four threshold tables from two flags. One is the unit
 * flag that isMgPerDlUnit returns; the other is the before-meal flag that isBeforeMeal derives
 * from a meal-type code. Its level code is what getLevelColor turns into a colour resource.
 */
package com.ixtevo.android.utilities;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.AppSetting;

import java.util.Date;

public class GlucoseHelper {
    public static boolean enabled = true;
    public GlucoseHelper() {
    }

    /**
     * Subtracts whole 24-hour spans in milliseconds from the current clock, so the time of day is
     * kept rather than reset to midnight; days = 1 gives this same moment yesterday.
     */
    public static Date getDateDaysAgo(int days) {
        // The long cast stops int overflow: 86400000 * 25 is about 2.16e9, which is past
        // Integer.MAX_VALUE. A negative days value gives a date in the future.
        long offset = (long) 86400000 * days;
        long currentTimeMillis = System.currentTimeMillis();
        return new Date(currentTimeMillis - offset);
    }

    public static boolean isMgPerDlUnit(Context context, String profileId) {
        // Only the value "0" means mg/dL. With no stored setting, getSettingsValue returns the
        // default "0", so mg/dL; a stored null value counts as not mg/dL.
        String settingsValue = AppSetting.getSettingsValue(context, profileId, "SETTINGS_KEY_BLOODGLUCOSE");
        String mgPerDlUnit = "0";
        return mgPerDlUnit.equals(settingsValue);
    }

    /**
     * Both bounds are exclusive: an input equal to date or date1 returns false, and when date is
     * not before date1 no input can pass. A null input throws NullPointerException.
     */
    public static boolean isBetween(Date date, Date date1, Date input) {
        return input.after(date) && input.before(date1);
    }

    /**
     * The float cast makes this real division, so fractions are kept: 100 mg/dL gives 100 / 18 =
     * 5.555... mmol/L, not 5.
     */
    public static float mgToMmol(int mg) {
        float conversionFactor = 18.0f;
        return (float) mg / conversionFactor;
    }

    /**
     * Any level other than 1 to 4 falls through to the very-low colour, so both 5 and the
     * out-of-range code -1 get glucose_very_low.
     */
    public static int getLevelColor(int level) {
        int colorRes = R.color.glucose_very_high;
        if (level == 1) {
            return colorRes;
        }
        colorRes = R.color.glucose_high;
        if (level == 2) {
            return colorRes;
        }
        colorRes = R.color.glucose_normal;
        if (level == 3) {
            return colorRes;
        }
        colorRes = R.color.glucose_low;
        if (level == 4) {
            return colorRes;
        }
        return R.color.glucose_very_low;
    }

    // Levels: 1 very high, 2 high, 3 normal, 4 low, 5 very low, -1 out of range
    public static int getGlucoseLevel(boolean isMgPerDl, double value, boolean isBeforeMeal) {
        int level;
        int i = -1;
        if (isBeforeMeal) {
            if (isMgPerDl) {
                // The cast truncates toward zero, so 125.9 becomes 125 and lands in the high band.
                // A slightly negative value such as -0.5 becomes 0 and counts as very low, while
                // the mmol/L tables return -1 for it.
                int j = (int) value;
                // Before-meal mg/dL bands meet with no gaps: 0-39 very low, 40-75 low, 76-109
                // normal, 110-125 high, 126 and up very high. Only a truncated value below 0 gives
                // -1.
                if (j >= 126) {
                    level = 1;
                } else {
                    if (j >= 110 && j <= 125) {
                        level = 2;
                    } else {
                        if (j >= 76 && j <= 109) {
                            level = 3;
                        } else {
                            if (j >= 40 && j <= 75) {
                                level = 4;
                            } else {
                                if (j >= 0 && j <= 39) {
                                    level = 5;
                                } else {
                                    return -1;
                                }
                            }
                        }
                    }
                }
            } else {
                // Each test compares the double value with the bound as written, so a reading of
                // exactly 6.1 is at least 6.099999904632568 and counts as high. NaN fails every
                // test and returns -1.
                if (value >= 7.0) {
                    level = 1;
                } else {
                    if (value < 7.0 && value >= 6.099999904632568) {
                        level = 2;
                    } else {
                        if (value < 6.099999904632568 && value >= 4.199999809265137) {
                            level = 3;
                        } else {
                            if (value < 4.199999809265137 && value >= 2.2200000286102295) {
                                level = 4;
                            } else if (value >= 0.0 && value < 2.2200000286102295) {
                                level = 5;
                            } else {
                                return i;
                            }
                        }
                    }
                }
            }
        } else {
            if (isMgPerDl) {
                int j = (int) value;
                // After-meal mg/dL bands are wider: 0-39, 40-79, 80-140, 141-199, 200 and up. For
                // example, 140 is normal here but very high in the before-meal table.
                if (j >= 200) {
                    level = 1;
                } else {
                    if (j >= 141 && j <= 199) {
                        level = 2;
                    } else {
                        if (j >= 80 && j <= 140) {
                            level = 3;
                        } else {
                            if (j >= 40 && j <= 79) {
                                level = 4;
                            } else {
                                if (j >= 0 && j <= 39) {
                                    level = 5;
                                } else {
                                    return -1;
                                }
                            }
                        }
                    }
                }
            } else {
                // This table is for isBeforeMeal false and uses wider bands than the isBeforeMeal
                // tables. The bands meet with no gaps, so every value from 0 up maps to a level.
                if (value >= 11.100000381469727) {
                    level = 1;
                } else {
                    if (value < 11.100000381469727 && value >= 7.829999923706055) {
                        level = 2;
                    } else {
                        if (value < 7.829999923706055 && value >= 4.440000057220459) {
                            level = 3;
                        } else {
                            if (value < 4.440000057220459 && value >= 2.2200000286102295) {
                                level = 4;
                            } else if (value >= 0.0 && value < 2.2200000286102295) {
                                level = 5;
                            } else {
                                return i;
                            }
                        }
                    }
                }
            }
        }
        return level;
    }

    /**
     * Codes 1, 3 and 5 are before breakfast, lunch and dinner, and 2, 4 and 6 are the matching
     * after-meal periods; 7 is bedtime, 8 after snacks and 9 random. Any other code returns 0,
     * which is never a valid resource id.
     */
    public static int getMealTypeString(int mealType) {
        if (mealType == 1) {
            return R.string.before_breakfast;
        }
        if (mealType == 3) {
            return R.string.before_lunch;
        }
        if (mealType == 5) {
            return R.string.before_dinner;
        }
        if (mealType == 2) {
            return R.string.after_breakfast;
        }
        if (mealType == 4) {
            return R.string.after_lunch;
        }
        if (mealType == 6) {
            return R.string.after_dinner;
        }
        if (mealType == 8) {
            return R.string.after_snacks;
        }
        if (mealType == 7) {
            return R.string.bedtime;
        }
        if (mealType == 9) {
            return R.string.random;
        }
        return 0;
    }

    /**
     * True only for 1, 3, 5 and 7, so a bedtime code passed on to getGlucoseLevel selects the
     * before-meal tables. Random (9), the after-meal codes and unknown codes select the after-meal
     * ones.
     */
    public static boolean isBeforeMeal(int type) {
        boolean mealtypeBeforeBreakfast = false;
        if (type == 1) {
            mealtypeBeforeBreakfast = true;
        }

        boolean mealtypeBeforeLunch = false;
        if (type == 3) {
            mealtypeBeforeLunch = true;
        }

        boolean mealtypeBeforeDinner = false;
        if (type == 5) {
            mealtypeBeforeDinner = true;
        }

        if (mealtypeBeforeBreakfast || mealtypeBeforeLunch || mealtypeBeforeDinner || type == 7) {
            return true;
        }

        return false;
    }

    /** The title of a measurement period; same as getMealTypeString. */
    public static int getPeriodTitleResId(int type) {
        return getMealTypeString(type);
    }
}
