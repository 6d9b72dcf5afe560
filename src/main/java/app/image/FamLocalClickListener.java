package app.image;

import android.content.Context;
import android.view.View;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.mycircle.FamLocal;

/**
 * Opens the fam's page, or the own profile when the fam is the current profile.
 */
public final class FamLocalClickListener implements View.OnClickListener {
    public final FamLocal famLocal;
    public final Context context;

    public FamLocalClickListener(FamLocal famLocal, Context context) {
        this.famLocal = famLocal;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        BaseFragmentDagger_MembersInjector.openFamilyProfile(context, GlobalCache.CurrentProfileID, famLocal);
    }
}
