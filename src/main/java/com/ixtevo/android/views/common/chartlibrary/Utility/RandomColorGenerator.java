/*
 * Holds one shared Random instance that Series uses to pick each new series' starting color.
 */
package com.ixtevo.android.views.common.chartlibrary.Utility;

import java.util.Random;

public class RandomColorGenerator {

    public static final Random random = new Random();

}
