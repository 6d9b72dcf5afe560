/*
 * Lays out a chart as a vertical LinearLayout split by weights into a title row, a chart container
 * and a horizontally scrolling legend row. The attribute constructor reads the title, legend and
 * axis flags from XML before building the layout, so initLayout applies those values. Subclasses
 * fill series, legendContainer and chartContainer, and the label getters return empty strings for
 * unset labels so chart bodies can measure them.
 */
package com.ixtevo.android.views.common.chartlibrary.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

import java.util.ArrayList;

public class BaseChart extends LinearLayout
{
    public String title = "No Title";
    public Boolean legendVisible = false;
    public boolean drawXAxis = true;
    public boolean drawYAxis = true;
    public ArrayList<Series> series;
    public String xLabel;
    public String yLabel;
    public CustomRobotoTextView titleView;
    public LinearLayout legendContainer;
    public LinearLayout chartContainer;

    public BaseChart(Context context) {
        super(context);
        initLayout(context);
    }

    public BaseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initLayout runs; building the layout first would apply the
        // default "No Title" and a hidden legend instead of the XML values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.attributeIdsA);
        try {
            // retrieve the values from the layout
            int indexCount = a.getIndexCount();
            for (int x = 0; x < indexCount; x++)
            {
                int attr = a.getIndex(x);
                // getIndex returns a position in the attributeIdsA styleable array, so 0 through 3
                // map to its first four entries in declaration order.
                if(attr == 0)//retrieve title
                {
                    title = a.getString(attr);
                }
                else if (attr == 1)//legend visible or not
                {
                    legendVisible = a.getBoolean(attr,false);
                }
                else if (attr == 2)//X axis visible or not
                {
                    drawXAxis = a.getBoolean(attr, true);
                }
                else if (attr == 3)//Y axis visible or not
                {
                    drawYAxis = a.getBoolean(attr, true);
                }
            }
        }
        catch (Exception e) {
            // A failure while reading is only logged: fields keep the values set before it, and
            // the finally block and the layout build still run.
            BaseFragmentDagger_MembersInjector.logDebugException("BaseChart", e);
        }
        finally {
            a.recycle();
        }
        initLayout(context);
    }

    /**
     * Final so subclasses cannot alter it; it must run before any setter below, since those
     * dereference titleView and legendContainer.
     */
    public final void initLayout(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        titleView = new CustomRobotoTextView(context);
        titleView.setTypeface(TextHelper.loadFont(context,R.font.roboto_thin));
        titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Zero heights with weights 0.1, 0.8 and 0.1 give the title and legend rows a tenth of the
        // height each and the chart container eight tenths.
        addView(titleView,new LayoutParams(LayoutParams.MATCH_PARENT,
                0,
                0.1f));
        chartContainer = new LinearLayout(context);
        chartContainer.setOrientation(VERTICAL);
        addView(chartContainer,new LayoutParams(LayoutParams.MATCH_PARENT,
                0,
                0.8f));
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        legendContainer = new LinearLayout(context);
        legendContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The legend row scrolls sideways so many entries are not squeezed; the scroll view, not
        // the legend, is the weighted child.
        horizontalScrollView.addView(legendContainer,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(horizontalScrollView,new LayoutParams(LayoutParams.MATCH_PARENT,
                0,
                0.1f));
        setChartTitle(title);
        setLegendVisibility(legendVisible);
    }

    public String getXLabel() {
        return xLabel == null ? "" : xLabel;
    }

    public String getYLabel() {
        return yLabel == null ? "" : yLabel;
    }

    public void setChartTitle(String chartTitle) {
        titleView.setText(chartTitle);
    }

    public void setLegendVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden legend takes no space inside its scroll view,
        // while that row keeps its weighted height.
        if(!visible) legendContainer.setVisibility(View.GONE);
        else legendContainer.setVisibility(View.VISIBLE);
    }

    public void setTitleFontSize(float size){
        titleView.setTextSize(size);//sp default
    }

    public void setTitleTypeface(Typeface typeFace){
        titleView.setTypeface(typeFace);
    }

    public void setXLabel(String label){
        this.xLabel = label;
    }

    public void setYLabel(String label){
        this.yLabel = label;
    }
}
