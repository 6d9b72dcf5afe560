/*
 * Builds a two-by-two board of time-of-day quadrants entirely in code, each quadrant a FrameLayout
 * with its own drawable background, a white label held to a bottom corner and a three-column
 * GridView filling it. Both constructors run initLayout, which adds the rows, frames, labels and
 * grids, styles the four grids, and then posts a task. That task reads the grids' measured sizes,
 * derives one square cell size per grid and only then creates the four adapters with empty lists.
 * Until that posted task runs, the four adapter fields stay null.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.dalranex.adapters.QuadrantViewAdapter;

import java.util.ArrayList;

public class MoodCoordinateView extends LinearLayout {
    /**
     * Each grid is created in initLayout and lives inside its own quadrant frame, on top of that
     * frame's label.
     */
    public GridView morningGrid, noonGrid, eveningGrid, nightGrid;
    /**
     * Assigned only inside the posted task at the end of initLayout, so code that fills these
     * adapters must run after that task or it will find null.
     */
    public QuadrantViewAdapter morningAdapter, noonAdapter, eveningAdapter, nightAdapter;

    public MoodCoordinateView(Context context) {
        super(context);
        initLayout(context);
    }

    public MoodCoordinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Used for XML inflation; attrs go to the superclass only and the tree is built exactly as
        // in the code-only constructor.
        initLayout(context);
    }

    /**
     * With three columns and uniform spacing stretch, spare width goes between columns rather than
     * into the cells; setPadding is in pixels. The posted task in initLayout divides by the same
     * three, so the column count here and its count must change together.
     */
    public final void styleGrid(GridView gv) {
        gv.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        gv.setPadding(3, 3, 3, 3);
        gv.setNumColumns(3);
        gv.setGravity(Gravity.CENTER);
    }

    /**
     * The order of addView calls fixes the positions: night is top-left, morning top-right,
     * evening bottom-left and noon bottom-right.
     */
    public void initLayout(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A height of 0 with weight 1 makes the top and bottom rows share the root's height
        // equally; the bottom row uses the same params.
        LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        addView(topLayout, topLayoutParams);

        FrameLayout night = new FrameLayout(context);
        night.setBackgroundResource(R.drawable.night_quadrant);

        FrameLayout morning = new FrameLayout(context);
        morning.setBackgroundResource(R.drawable.morning_quadrant);

        // A width of 0 with weight 1 splits the row's width equally between its two frames, so
        // each quadrant is half the root in both directions.
        LinearLayout.LayoutParams topLeftQuadrantParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        topLayout.addView(night, topLeftQuadrantParams);

        LinearLayout.LayoutParams topRightQuadrantParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        topLayout.addView(morning, topRightQuadrantParams);

        //night text
        TextView nightText = new TextView(context);
        nightText.setTextColor(Color.WHITE);
        nightText.setText(this.getResources().getString(R.string.str_night));
        FrameLayout.LayoutParams boxNightLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        boxNightLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        // Margins are left, top, right, bottom in pixels, so the night label sits 12px in from the
        // left and bottom edges of its frame.
        boxNightLayoutParams.setMargins(12, 0, 0, 12);
        night.addView(nightText, boxNightLayoutParams);

        //night grid
        nightGrid = new GridView(context);
        FrameLayout.LayoutParams nightLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added after the label, so the FrameLayout draws the grid over it and the grid spans the
        // whole quadrant.
        night.addView(nightGrid, nightLayoutParams);

        //morning text
        TextView morningText = new TextView(context);
        morningText.setTextColor(Color.WHITE);
        morningText.setText(this.getResources().getString(R.string.str_morning));
        FrameLayout.LayoutParams boxMorningLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        boxMorningLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        // Mirrors the night label on the right side: end and bottom gravity with 12px right and
        // bottom margins.
        boxMorningLayoutParams.setMargins(0, 0, 12, 12);
        morning.addView(morningText, boxMorningLayoutParams);

        //morning grid
        morningGrid = new GridView(context);
        FrameLayout.LayoutParams morningLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        morning.addView(morningGrid, morningLayoutParams);

        //Bottom layout
        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        addView(bottomLayout, bottomLayoutParams);

        FrameLayout evening = new FrameLayout(context);
        evening.setBackgroundResource(R.drawable.evening_quadrant);

        FrameLayout noon = new FrameLayout(context);
        noon.setBackgroundResource(R.drawable.noon_quadrant);

        LinearLayout.LayoutParams bottomLeftQuadrantParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        bottomLayout.addView(evening, bottomLeftQuadrantParams);

        LinearLayout.LayoutParams bottomRightQuadrantParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        bottomLayout.addView(noon, bottomRightQuadrantParams);

        //evening text
        TextView eveningText = new TextView(context);
        eveningText.setTextColor(Color.WHITE);
        eveningText.setText(this.getResources().getString(R.string.str_evening));
        FrameLayout.LayoutParams boxEveningLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        boxEveningLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        boxEveningLayoutParams.setMargins(12, 12, 0, 0);
        evening.addView(eveningText, boxEveningLayoutParams);

        //evening grid
        eveningGrid = new GridView(context);
        FrameLayout.LayoutParams eveningLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        evening.addView(eveningGrid, eveningLayoutParams);

        //noon text
        TextView noonText = new TextView(context);
        noonText.setTextColor(Color.WHITE);
        noonText.setText(this.getResources().getString(R.string.str_noon));
        FrameLayout.LayoutParams boxNoonLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        boxNoonLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        boxNoonLayoutParams.setMargins(0, 12, 12, 0);
        noon.addView(noonText, boxNoonLayoutParams);

        //noon Grid
        noonGrid = new GridView(context);
        FrameLayout.LayoutParams noonFrameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noon.addView(noonGrid, noonFrameParams);

        // Runs once all four grids exist and before the posted task, whose cell size assumes the
        // three columns set here.
        styleGrid(morningGrid);
        styleGrid(noonGrid);
        styleGrid(eveningGrid);
        styleGrid(nightGrid);

        //Calculate quadrant width and height and set it to Adapter
        post(new Runnable() {
            @Override
            public void run() {
                // Must equal the column count in styleGrid.
                int count = 3;
                int morningWidthHeigth, noonWidthHeigth, eveningWidthHeigth, nightWidthHeigth;
                // Dividing the height when the root is wider than tall, and the width otherwise,
                // lets the shorter side of a quadrant set the cell size. Example: a 900x600 root
                // gives quadrants about 450x300, so each cell is 300 / 3 = 100px; integer division
                // drops any remainder, so 299 gives 99.
                if (getMeasuredWidth() > getMeasuredHeight()) {
                    morningWidthHeigth = morningGrid.getMeasuredHeight() / count;
                    noonWidthHeigth = noonGrid.getMeasuredHeight() / count;
                    eveningWidthHeigth = eveningGrid.getMeasuredHeight() / count;
                    nightWidthHeigth = nightGrid.getMeasuredHeight() / count;
                } else {
                    morningWidthHeigth = morningGrid.getMeasuredWidth() / count;
                    noonWidthHeigth = noonGrid.getMeasuredWidth() / count;
                    eveningWidthHeigth = eveningGrid.getMeasuredWidth() / count;
                    nightWidthHeigth = nightGrid.getMeasuredWidth() / count;
                }
                // Each grid gets its own adapter with an empty list and its own cell size, so
                // quadrants of slightly different size still get fitting cells.
                morningAdapter = new QuadrantViewAdapter(getContext(), new ArrayList<>(), morningWidthHeigth);
                morningGrid.setAdapter(morningAdapter);
                nightAdapter = new QuadrantViewAdapter(getContext(), new ArrayList<>(), nightWidthHeigth);
                nightGrid.setAdapter(nightAdapter);
                noonAdapter = new QuadrantViewAdapter(getContext(), new ArrayList<>(), noonWidthHeigth);
                noonGrid.setAdapter(noonAdapter);
                eveningAdapter = new QuadrantViewAdapter(getContext(), new ArrayList<>(), eveningWidthHeigth);
                eveningGrid.setAdapter(eveningAdapter);
            }
        });
    }
}
