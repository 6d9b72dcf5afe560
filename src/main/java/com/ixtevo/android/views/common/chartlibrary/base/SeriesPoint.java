/*
 * Holds one chart point as untyped x and y values; the constructor accepts only String, Integer,
 * Float or Date, so a null or a Double throws IllegalArgumentException before either field is set.
 */
package com.ixtevo.android.views.common.chartlibrary.base;

import java.util.Date;

public class SeriesPoint
{
    public Object x;
    public Object y;

    public SeriesPoint(Object x, Object y)
    {
        if (!isValidValue(x))
        {
            throw new IllegalArgumentException("Arguments must be String Or Integer Or Float Or Date");
        }
        if (!isValidValue(y))
        {
            throw new IllegalArgumentException("Arguments must be String Or Integer Or Float Or Date");
        }
        this.x = x;
        this.y = y;
    }

    public final boolean isValidValue(Object value)
    {
        return  value instanceof String
                || value instanceof Integer
                || value instanceof Float
                || value instanceof Date;
    }
}
