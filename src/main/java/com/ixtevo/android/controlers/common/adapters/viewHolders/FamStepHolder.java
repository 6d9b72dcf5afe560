/*
 * Holds the data binding for a family steps item, together with its Context and a bold Roboto
 * typeface.
 */
package com.ixtevo.android.controlers.common.adapters.viewHolders;

import android.content.Context;
import android.graphics.Typeface;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.FamHealthItemStepsBinding;
import com.ixtevo.android.utilities.TextHelper;

public class FamStepHolder extends BaseTypeViewHolder {
    public Context context;
    public final FamHealthItemStepsBinding binding;
    public boolean enabled = true;

    public Typeface typeface;

    public FamStepHolder(FamHealthItemStepsBinding binding, int type, Context context) {
        super(binding.getRoot(), type);
        this.binding = binding;
        this.context = context;

        // The typeface is loaded once per holder at construction, so it is ready in the field
        // before any view is filled.
        typeface = TextHelper.loadFont(context, R.font.roboto_bold);
    }
}
