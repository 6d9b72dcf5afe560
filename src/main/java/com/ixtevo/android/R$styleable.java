/*
 * Holds named int arrays as public constants, and no code here reads or changes them. Every array
 * is in ascending order, and each Attrs_N array starts with the value N from its own name.
 */
package com.ixtevo.android;

public final class R$styleable {
    public static final int[] Attrs_2130968790 = {2130968790, 2130969307, 2130969800, 2130969801};
    public static final int[] Attrs_2130968782 = {2130968782, 2130968783, 2130968784, 2130968785, 2130968786};
    /**
     * Eleven values. 2130969175 and 2130969720 also appear in Attrs_2130969175, so one value can
     * sit in several arrays, and editing it in one array leaves the others unchanged.
     */
    public static final int[] Attrs_2130968792 = {2130968792, 2130969154, 2130969175, 2130969179, 2130969180, 2130969181, 2130969183,
            2130969700, 2130969708, 2130969720, 2130969767};
    /**
     * The only array whose name carries no number, and its single value does not match its name.
     */
    public static final int[] FontFamily = {2130968841};
    public static final int[] Attrs_2130969758 = {2130969758};
    public static final int[] Attrs_2130969646 = {2130969646};
    public static final int[] Attrs_2130969008 = {2130969008, 2130969053, 2130969119, 2130969704};
    public static final int[] Attrs_2130968789 = {2130968789, 2130968999, 2130969003, 2130969004, 2130969730, 2130969731, 2130969768,
            2130969772};
    public static final int[] Attrs_2130968649 = {2130968649, 2130969381, 2130969436};
    public static final int[] Attrs_2130968904 = {2130968904, 2130969555, 2130969632};
    public static final int[] Attrs_2130969175 = {2130969175, 2130969182, 2130969720};
    /**
     * Its first two values are far smaller than the rest, yet the array still keeps ascending
     * order.
     */
    public static final int[] Attrs_16843041 = {16843041, 16843087, 2130969605};
    /**
     * The longest array, with eighteen values.
     */
    public static final int[] Attrs_2130968611 = {2130968611, 2130968656, 2130968685, 2130968686, 2130969140, 2130969164, 2130969184,
            2130969332, 2130969499, 2130969522, 2130969542, 2130969561, 2130969572, 2130969573, 2130969733, 2130969734,
            2130969735, 2130969736};
    public static final int[] Attrs_2130969194 = {2130969194};
    public static final int[] Attrs_2130969147 = {2130969147, 2130969148};
    public static final int[] Attrs_2130968627 = {2130968627, 2130968628, 2130969189, 2130969449};
    public static final int[] Attrs_2130968910 = {2130968910, 2130969540};
    public static final int[] Attrs_2130969314 = {2130969314, 2130969315, 2130969316, 2130969603, 2130969604};
    public static final int[] Attrs_2130969581 = {2130969581};
    public static final int[] Attrs_2130969029 = {2130969029, 2130969146, 2130969195, 2130969480, 2130969481, 2130969482, 2130969620,
            2130969621, 2130969622, 2130969770};
    public static final int[] Attrs_2130969737 = {2130969737};
}
