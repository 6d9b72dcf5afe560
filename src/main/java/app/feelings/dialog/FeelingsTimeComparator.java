/*
 * Sorts Feelings records for display by their time values, newest first, through one shared
 * stateless instance.
 */
package app.feelings.dialog;

import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog;
import com.ixtevo.android.models.home.Feelings;

import java.util.Comparator;

// Orders feelings by time, newest first.
public final class FeelingsTimeComparator implements Comparator {
    public static final FeelingsTimeComparator INSTANCE = new FeelingsTimeComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Feelings feelings = (Feelings) o1;
        Feelings feelings2 = (Feelings) o2;
        FeelingsListInPostDialog.Companion companion = FeelingsListInPostDialog.Companion;
        // Arguments are swapped to reverse the order: if A's time sorts before B's, compare(A, B)
        // is positive, so A lands after B. Non-Feelings items throw ClassCastException, and a null
        // time on the second item throws NullPointerException.
        return feelings2.getFeelingsTime().compareTo(feelings.getFeelingsTime());
    }
}
