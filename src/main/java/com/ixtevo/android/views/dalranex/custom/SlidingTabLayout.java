package com.ixtevo.android.views.dalranex.custom;

/**
 * Holder of the colorizer type SlidingTabStrip draws its selection indicator with. The app has no
 * tab layout of its own that hosts the strip, so only the type is declared here.
 */
public class SlidingTabLayout {

    /**
     * Colours of the selection indicator; SlidingTabStrip reads them from a SimpleTabColorizer.
     */
    public interface TabColorizer {
    }
}
