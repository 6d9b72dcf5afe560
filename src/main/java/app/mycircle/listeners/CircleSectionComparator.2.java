package app.mycircle.listeners;

import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter;

import java.util.Comparator;

/**
 * Orders sections by title with case-sensitive String.compareTo. A null title is replaced by "" on
 * the section itself, so it sorts first.
 */
public final class CircleSectionComparator implements Comparator {
    public static final CircleSectionComparator INSTANCE = new CircleSectionComparator();

    @Override
    public int compare(Object o1, Object o2) {
        AddCircleAdapter.CircleItemSection d1 = (AddCircleAdapter.CircleItemSection) o1;
        AddCircleAdapter.CircleItemSection d2 = (AddCircleAdapter.CircleItemSection) o2;
        if (d1.title == null) d1.title = "";
        if (d2.title == null) d2.title = "";
        // sort title name
        return d1.title.compareTo(d2.title);
    }
}
