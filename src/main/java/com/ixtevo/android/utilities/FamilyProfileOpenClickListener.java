/*
 * Opens the family profile for the stored ID and FamLocal when the view is clicked, using the
 * clicked view's context.
 */
package com.ixtevo.android.utilities;

import android.view.View;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.mycircle.FamLocal;

public final class FamilyProfileOpenClickListener implements View.OnClickListener {
    public FamilyProfileOpenClickListener (String newFamId, FamLocal familyLocal){
        famId = newFamId;
        famLocal = familyLocal;
    }

    public final String famId;
    public final FamLocal famLocal;

    @Override
    public void onClick(View vw){
        // Both values are fixed at construction, so each view needs its own listener.
        BaseFragmentDagger_MembersInjector.openFamilyProfile(vw.getContext(), this.famId, this.famLocal);
    }
}
