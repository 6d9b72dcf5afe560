package app.mycircle.listeners;

import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter;

import java.util.Comparator;

/**
 * Orders sections by title with String.compareTo. A null title is written back as "", which places
 * those sections first.
 */
public final class CircleSectionOrderComparator implements Comparator {
    public static final CircleSectionOrderComparator INSTANCE = new CircleSectionOrderComparator();

    @Override
    public int compare(Object o1, Object o2) {
        AddCircleAdapter.CircleItemSection d1 = (AddCircleAdapter.CircleItemSection) o1;
        AddCircleAdapter.CircleItemSection d2 = (AddCircleAdapter.CircleItemSection) o2;
        if (d1.getTitle() == null) d1.setTitle("");
        if (d2.getTitle() == null) d2.setTitle("");
        // sort title name
        return d1.getTitle().compareTo(d2.getTitle());
    }
}
