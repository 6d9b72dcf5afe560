/*
 * Combines an inflated layout holding a text field, a search icon and a close icon into one search
 * field. Outside edit mode the layout is inflated through data binding, and the text field gets
 * the Roboto font when it loads. Every text change toggles the close icon and is forwarded to the
 * query change listener. Tapping the close icon empties the text, which runs that same path, and
 * editor actions go to a SearchEditorActionListener built with this view.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.CcSearchViewBinding;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.glide.image.SearchEditorActionListener;

/**
 * Custom search text field with a clear button.
 */
public class CCSearchView extends FrameLayout {

    /**
     * This stays null in edit mode, so getQueryString, setFilterColor and setHint need a view
     * created outside the layout editor.
     */
    public CcSearchViewBinding binding;

    /**
     * Optional; while it is null, text changes only affect the close icon.
     */
    public OnQueryChangeListener queryChangeListener;

    public CCSearchView(Context context) {
        super(context);
        initViews(context);
    }

    public CCSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CCSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {

        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.cc_search_view, CCSearchView.this, true);
        } else {

            //Inflate the layout with data-binding and add it as a subview
            LayoutInflater inflater = LayoutInflater.from(context);
            binding = DataBindingUtil.inflate(inflater, R.layout.cc_search_view, CCSearchView.this, true);

            //Change typeface
            Typeface typeface = TextHelper.loadFont(context, R.font.roboto);
            if (typeface != null) {
                binding.editText.setTypeface(typeface);
            }

            //Handle text change and button press
            binding.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String query = String.valueOf(s);
                    // The close icon is hidden whenever UtilCommon.isNullOrBlank accepts the query
                    // and is shown otherwise.
                    if (UtilCommon.isNullOrBlank(query)) {
                        binding.closeIcon.setVisibility(View.GONE);
                    } else {
                        binding.closeIcon.setVisibility(View.VISIBLE);
                    }

                    // The listener is called for every change, including the empty string produced
                    // when the close icon clears the field.
                    if (queryChangeListener != null) {
                        queryChangeListener.onQueryChanged(query);
                    }
                }
            });

            binding.editText.setOnEditorActionListener(new SearchEditorActionListener(this));

            // The icon starts hidden because the field begins empty and no text change has fired
            // yet.
            binding.closeIcon.setVisibility(View.GONE);
            binding.closeIcon.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(final View v) {
                    // Setting empty text triggers afterTextChanged, which hides this icon and
                    // reports "" to the listener.
                    binding.editText.setText("");
                }
            });

        } //End of else isInEditMode
    }

    /**
     * Get user entered query string
     */
    public String getQueryString() {
        return String.valueOf(binding.editText.getText());
    }

    /**
     * Color to be applied on the text, search hint and tint the icon images
     */
    public void setFilterColor(@ColorRes int colorResId) {
        // Resolves the color resource once and applies the same color to the text, the hint and
        // both icons' color filters.
        int color = ResourcesCompat.getColor(getResources(), colorResId, null);
        binding.editText.setTextColor(color);
        binding.editText.setHintTextColor(color);
        binding.searchIcon.setColorFilter(color);
        binding.closeIcon.setColorFilter(color);
    }

    public void setHint(int stringRes) {
        binding.editText.setHint(stringRes);
    }

    /**
     * Set a listener to handle the query change.
     */
    public void setOnQueryChangeListener(OnQueryChangeListener queryChangeListener) {
        this.queryChangeListener = queryChangeListener;
    }

    /**
     * Listener to handle query change.
     */
    public interface OnQueryChangeListener {

        public void onQueryChanged(String query);

        public void onQuerySubmitted(String query);

    }

}
