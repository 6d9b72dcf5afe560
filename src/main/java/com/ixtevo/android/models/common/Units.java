/*
 * Groups integer codes for measurement units by kind, plus UnitModel, which pairs such a code with
 * a display name.
 */
package com.ixtevo.android.models.common;

public class Units {
    public static class HeightUnit {

        /**
         * Codes restart at 1 in every group, so a code such as 1 means FT, CELSIUS, MMHG, MGDL,
         * METER or KG depending on its kind and is meaningful only together with it.
         */
        public static final int FT = 1;
        public static final int METER = 2;
    }

    /**
     * Declared as an inner, non-static class, unlike most of its siblings; its compile-time
     * constants are still read as Units.TemperatureUnit.CELSIUS without an instance.
     */
    public class TemperatureUnit {
        public static final int CELSIUS = 1;

        public static final int FAHRENHEIT = 2;
    }

    public static class UnitModel {

        public UnitModel(int unitType, String unitName) {
            this.unitType = unitType;
            this.unitName = unitName;
        }

        public int unitType;
        public String unitName;
    }

    public class BPUnit {
        public static final int MMHG = 1;

    }

    public static class BGUnit {
        public static final int MGDL = 1;
        public static final int MMOL = 2;

    }

    public static class DistanceUnit {

        public static final int METER = 1;
        public static final int MILE = 2;
    }

    public static class WeightUnit{

        public static final int KG = 1;
        public static final int LB = 2;

    }
}
