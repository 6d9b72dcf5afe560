/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not
 * serve (JitPack only). The legend below a chart; this stand-in draws only the
 * entries a caller sets with setCustom.
 */
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Legend extends ComponentBase {

    private List<LegendEntry> entries = new ArrayList<>();

    public void setCustom(LegendEntry[] entries) {
        this.entries = new ArrayList<>(Arrays.asList(entries));
    }

    public List<LegendEntry> getEntries() {
        return entries;
    }

    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public enum LegendForm {
        NONE, DEFAULT, LINE
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }
}
