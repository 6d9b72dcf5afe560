/*
 * Sorts AddCircleAdapter sections alphabetically by title through String.compareTo, which puts
 * "Zed" ahead of "amy" because it compares characters case-sensitively.
 */
package app.mycircle.listeners;

import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter;

import java.util.Comparator;

public final class CircleSectionSortComparator implements Comparator {
    public static final CircleSectionSortComparator INSTANCE = new CircleSectionSortComparator();

    @Override
    public int compare(Object o1, Object o2) {
        AddCircleAdapter.CircleItemSection section1 = (AddCircleAdapter.CircleItemSection) o1;
        AddCircleAdapter.CircleItemSection section2 = (AddCircleAdapter.CircleItemSection) o2;
        // Replacing a null title with "" changes the section permanently and places it before all
        // titled sections.
        if (section1.getTitle() == null) section1.setTitle("");
        if (section2.getTitle() == null) section2.setTitle("");
        // sort title name
        return section1.getTitle().compareTo(section2.getTitle());
    }
}
