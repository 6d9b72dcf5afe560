/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not
 * serve (JitPack only). The horizontal axis, drawn at the top or bottom.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
