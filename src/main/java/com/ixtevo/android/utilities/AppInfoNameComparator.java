/*
 * Sorts app-info maps by their "simpleName" entry using String.compareTo, so the order is
 * case-sensitive and a map without that key throws NullPointerException.
 */
package com.ixtevo.android.utilities;

import java.util.Comparator;
import java.util.HashMap;

public final class AppInfoNameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        HashMap<String, String> component1 = (HashMap<String, String>) o1;
        HashMap<String, String> component2 = (HashMap<String, String>) o2;
        return component1.get("simpleName").compareTo(component2.get("simpleName"));
    }
}
