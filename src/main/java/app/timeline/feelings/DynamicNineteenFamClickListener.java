/*
 * Opens a family profile when a view in a DynamicTimeLineLogNineteen row is clicked. It passes the
 * adapter's activity, the adapter's current profile id and the FamLocal captured at construction
 * to BaseFragmentDagger_MembersInjector.openFamilyProfile.
 */
package app.timeline.feelings;

import android.view.View;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.models.mycircle.FamLocal;

public final class DynamicNineteenFamClickListener implements View.OnClickListener {

    public final TimeLineLogAdapter.DynamicTimeLineLogNineteen holder;
    /**
     * Fixed for the listener's lifetime, unlike the adapter, which is looked up on each click. A
     * holder rebound to a different FamLocal needs a new listener.
     */
    public final FamLocal famLocal;

    public DynamicNineteenFamClickListener(TimeLineLogAdapter.DynamicTimeLineLogNineteen holder, FamLocal famLocal) {
        this.holder = holder;
        this.famLocal = famLocal;
    }

    @Override
    public void onClick(View v) {
        TimeLineLogAdapter.DynamicTimeLineLogNineteen holder = this.holder;
        FamLocal famLocal = this.famLocal;
        {
            TimeLineLogAdapter adapter = (TimeLineLogAdapter) holder.getBindingAdapter();
            BaseFragmentDagger_MembersInjector
                    .openFamilyProfile(adapter.getActivity(), adapter.getCurrentProfileId(), famLocal);
        }
    }
}
