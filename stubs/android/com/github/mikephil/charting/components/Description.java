/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not
 * serve (JitPack only). The description text of a chart. The project only removes it,
 * and this stand-in draws none.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
