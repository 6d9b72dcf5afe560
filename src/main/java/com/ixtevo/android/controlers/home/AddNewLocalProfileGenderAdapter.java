/*
 * Feeds the gender spinner from the activity's genderOptions list, which it reads on every call,
 * so items appear in list order and each id is its position. getView inflates a new gender_item
 * row every time, without reusing convertView, and puts the option text into its txt view.
 */
package com.ixtevo.android.controlers.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtevo.android.R;

public class AddNewLocalProfileGenderAdapter
extends BaseAdapter {
    public final AddNewLocalProfileActivity activity;

    public AddNewLocalProfileGenderAdapter(AddNewLocalProfileActivity addNewLocalProfileActivity) {
        this.activity = addNewLocalProfileActivity;
    }

    @Override
    public int getCount() {
        return this.activity.genderOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.genderOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = this.activity.layoutInflater.inflate(R.layout.gender_item, parent, false);
        TextView textView = view.findViewById(R.id.txt);
        textView.setText(this.activity.genderOptions.get(position));
        return view;
    }
}
