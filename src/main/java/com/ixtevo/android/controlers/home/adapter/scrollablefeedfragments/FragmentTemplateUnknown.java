/*
 * Fragment that ignores any arguments and shows the fixed text "!!Oops!!" in a centered
 * single-line layout, with no click handling.
 */
package com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class FragmentTemplateUnknown extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.roboto_single_line_item_centered, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The inflated layout must hold a CustomRobotoTextView with id android.R.id.text1.
        // Otherwise the lookup yields null or a wrong type, and setText or the cast fails.
        CustomRobotoTextView title = view.findViewById(android.R.id.text1);
        title.setText("!!Oops!!");
    }
}
