/*
 * Inflates the item_ranking layout into itself and shows a rank as text. Each constructor calls
 * applyAttributes, which binds the layout, reads a header colour and an all-caps flag from the
 * attributeIdsO styleable when XML attributes are given, and applies both to rankView. setData
 * then fills scoreView and shows or hides nameView.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.ItemRankingBinding;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.StepsHelper;

public class RankLayout extends LinearLayout {
    public ItemRankingBinding binding;
    public boolean headerAllCaps;
    public int headerColor;

    public RankLayout(Context context) {
        super(context);
        applyAttributes(null);
    }

    public RankLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public RankLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    public final void applyAttributes(AttributeSet attrs) {
        // In the layout editor it inflates without data binding and returns early, so binding
        // stays null there and the setters below must not be reached.
        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.item_ranking, this, true);
            return;
        }

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_ranking, this, true);

        // Without attrs, headerColor stays 0 and headerAllCaps false, and those values are applied
        // below.
        if (attrs != null) {
            TypedArray input = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.attributeIdsO, 0, 0);

            try {
                // Index 1 of the styleable is the header colour, defaulting to a theme colour, and
                // index 0 the all-caps flag, defaulting to true.
                headerColor = input.getColor(1, AppHelper.getThemeColor(getContext(), R.color.circle_care_default_text));
                headerAllCaps = input.getBoolean(0, true);
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading a value
                // throws.
                input.recycle();
            }
        }
        setHeaderRankTextViewColor(headerColor);
        setHeaderTextAllCaps(headerAllCaps);
    }

    public void setHeaderRankTextViewColor(int color) {
        binding.rankView.setTextColor(color);
    }

    private void setHeaderTextAllCaps(final boolean headerAllCaps) {
        binding.rankView.setAllCaps(headerAllCaps);
    }

    private void setLayoutVisibility(int visibility) {
        binding.rankLayout.setVisibility(visibility);
    }

    public void setData(int rank) {
        // Only positive ranks are shown; zero or a negative rank clears the text and hides
        // nameView while keeping its space, since INVISIBLE still takes part in layout.
        if (rank > 0) {
            String rankAsText = StepsHelper.getRankPositionText(getContext(), rank);
            binding.scoreView.setText(rankAsText);
            binding.nameView.setVisibility(VISIBLE);
        } else {
            binding.scoreView.setText("");
            binding.nameView.setVisibility(INVISIBLE);
        }
    }
}
