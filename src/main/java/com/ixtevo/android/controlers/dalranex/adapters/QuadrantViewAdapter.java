/*
 * Feeds a grid of square mood cells, each showing the mood's category image inside a padded
 * LinearLayout of cellSize by cellSize pixels. Tapping an image opens an AlertDialog with the
 * category image and text, the detail text and image, and the mood's localized date and time,
 * closed by an OK button. A null moods list makes the adapter report no items.
 */
package com.ixtevo.android.controlers.dalranex.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.models.dalranex.MoodData;
import com.ixtevo.android.utilities.DateUtils;

import java.util.ArrayList;

public class QuadrantViewAdapter extends BaseAdapter {
    public Context context;
    /**
     * Width and height in pixels of every cell, applied as AbsListView layout params.
     */
    public int cellSize;
    public ArrayList<MoodData> moods;

    public QuadrantViewAdapter(Context context,ArrayList<MoodData> moods,int cellSize) {
        this.context = context;
        this.moods=moods;
        this.cellSize=cellSize;
    }

    @Override
    public int getCount() {
        if(moods!=null){
            return moods.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end, or a null list, give null rather than throwing.
        if(moods!=null && moods.size()>position){
            return moods.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View imageView;
        LinearLayout mainLayout;
        ImageView imgCellIcon;
        // The layout is built only for a new cell. The image and click handler are set on every
        // call, so a recycled convertView shows the mood for its current position.
        if(convertView==null){
            //Create Custom Layout
            mainLayout=new LinearLayout(context);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            // Five pixels of padding on each side; the image fills the rest with MATCH_PARENT.
            mainLayout.setPadding(5, 5, 5, 5);
            mainLayout.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            //Create image Icon
            imgCellIcon=new ImageView(context);
            LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            imgCellIcon.setLayoutParams(layoutParams);
        } else {
            mainLayout=(LinearLayout)convertView;
            // Recycled cells are expected to be ones built here, so the image is child 0.
            imgCellIcon=(ImageView)mainLayout.getChildAt(0);
        }
            // Final so the click listener captures this cell's mood; the image and listener are
            // replaced on every call, so a recycled cell never opens the previous mood's details.
            final MoodData mood=(MoodData)getItem(position);
            imgCellIcon.setImageBitmap(mood.category.categoryImage);
            imgCellIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgCellIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Display category detail
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View alertView=inflater.inflate(R.layout.mood_details_dialog, null);
                    // The dialog date and time use the same parse and display patterns as the
                    // glucose log book rows.
                    builder.setView(alertView);
                    ((ImageView)alertView.findViewById(R.id.categoryImage)).setImageBitmap(mood.category.categoryImage);
                    ((TextView)alertView.findViewById(R.id.categoryText)).setText(mood.category.categoryText);
                    ((TextView)alertView.findViewById(R.id.painLevel)).setText(mood.details.detailText);
                    ((ImageView)alertView.findViewById(R.id.detailImage)).setImageBitmap(mood.details.detailImage);

                    ((TextView)alertView.findViewById(R.id.txt_mood_date)).setText(DateUtils.formatLocalized(DateUtils.parseLocalized(mood.date, "Default_yyyy-MM-dd"), "Locale_MMM dd, yyyy"));
                    ((TextView) alertView.findViewById(R.id.txt_mood_time)).setText(DateUtils.formatLocalized(DateUtils.parseLocalized(mood.time, "HH:mm:ss"), "Locale_hh:mm aa"));

                    builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Simply dismiss dialog
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });

            // The image is added to the layout only for a new cell; a recycled cell already
            // contains it.
            if(convertView==null){
                mainLayout.addView(imgCellIcon);
                imageView=mainLayout;
        }
        else {
            imageView = convertView;
        }
        return imageView;
    }
}
