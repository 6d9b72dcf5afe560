/*
 * Orders FamProfile objects by the name each one reports for the taggable view's activity.
 */
package app.glide.image;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.views.common.custom.TaggableView;

import java.util.Comparator;

public final class TaggableFamNameComparator implements Comparator {
    public final TaggableView taggableView;

    @Override
    public final int compare(Object o1, Object o2) {
        TaggableView taggableView = this.taggableView;
        FamProfile profile = (FamProfile)o1;
        FamProfile profile2 = (FamProfile)o2;
        // String.compareTo is case-sensitive and compares UTF-16 code units, so "Z" sorts before
        // "a". A null name from the first profile throws NullPointerException.
        return profile.getAvailableFamName(taggableView.activity).compareTo(profile2.getAvailableFamName(taggableView.activity));
    }

    public TaggableFamNameComparator(TaggableView taggableView) {
        this.taggableView = taggableView;
    }
}
