/*
 * Stores a list of weight data models for a linear layout; setGraphItems is the only place the
 * list is set, and nothing here draws it.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixtevo.android.models.dalranex.WeightDataModel;

import java.util.List;
import java.util.Random;

public class WeightGraph extends LinearLayout {

    public List<WeightDataModel> items;

    public WeightGraph(Context context) {
        super(context);
        new Random();
        LayoutInflater.from(context);
    }

    public WeightGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Random();
        LayoutInflater.from(context);
    }

    /**
     * Null input keeps the current list; a list of more than four entries becomes a view of its
     * first three, and any other list is stored as passed.
     */
    public void setGraphItems(List<WeightDataModel> items) {
        if (items == null) return;
        if (items.size() > 4) {
            this.items = items.subList(0, 3);
        } else {
            this.items = items;
        }
    }
}
