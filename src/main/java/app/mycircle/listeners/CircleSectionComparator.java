/*
 * Orders circle sections by title using String.compareTo, which is case-sensitive. A null title is
 * replaced with an empty string on the section itself before the comparison, so sorting changes
 * those sections and places untitled ones first.
 */
package app.mycircle.listeners;

import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter;

import java.util.Comparator;

public final class CircleSectionComparator implements Comparator {

    public static final CircleSectionComparator INSTANCE = new CircleSectionComparator();

    @Override
    public int compare(Object o1, Object o2) {
        AddCircleAdapter.CircleItemSection item1 = (AddCircleAdapter.CircleItemSection) o1;
        AddCircleAdapter.CircleItemSection item2 = (AddCircleAdapter.CircleItemSection) o2;
        if (item1.getTitle() == null) {
            item1.setTitle("");
        }
        if (item2.getTitle() == null) {
            item2.setTitle("");
        }
        return item1.getTitle().compareTo(item2.getTitle());
    }
}
