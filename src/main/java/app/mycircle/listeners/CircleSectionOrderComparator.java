/*
 * Orders AddCircleAdapter sections by title with String.compareTo, so the order is case-sensitive.
 * Uppercase titles sort before lowercase ones.
 */
package app.mycircle.listeners;

import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter;

import java.util.Comparator;

public final class CircleSectionOrderComparator implements Comparator {
    public static final CircleSectionOrderComparator INSTANCE = new CircleSectionOrderComparator();

    @Override
    public int compare(Object o1, Object o2) {
        AddCircleAdapter.CircleItemSection section1 = (AddCircleAdapter.CircleItemSection) o1;
        AddCircleAdapter.CircleItemSection section2 = (AddCircleAdapter.CircleItemSection) o2;
        // A null title is overwritten with an empty string on the section itself, so it sorts
        // ahead of every non-empty title and stays empty after sorting.
        if (section1.getTitle() == null) section1.setTitle("");
        if (section2.getTitle() == null) section2.setTitle("");
        // sort title name
        return section1.getTitle().compareTo(section2.getTitle());
    }
}
