/*
 * Draws a step chart for up to four days. Four child bar views from the step_bar_graph layout show
 * the bars, while this view's own onDraw paints three dashed grid lines with step labels, plus a
 * dashed goal line with a flag and captions. setStepData derives a shared scale (stepUnit and
 * maxValue) from the largest count and the goal, then posts the binding of the bars and turns on
 * drawing. onMeasure supplies the drawing area, and grid and goal segments build up in Path fields
 * that setStepData resets.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.databinding.StepBarGraphBinding;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.utilities.AppHelper;

import java.util.List;

public class StepsBarGraph extends LinearLayout {

    public static final String TAG = StepsBarGraph.class.getSimpleName();
    public StepBarGraphBinding binding;
    /**
     * onDraw appends segments to these paths; setStepData is where they are cleared.
     */
    public Path gridPath, goalPath;
    public Paint textPaint, labelPaint, gridPaint, goalLinePaint, barPaint;
    public String labelText, goalLabel, stepsText;
    /**
     * stepUnit is the grid spacing in steps and maxValue the step count at the top of the plot;
     * both are set by setStepData.
     */
    public long labelValue, stepUnit, maxValue;
    /**
     * graphHeight and graphWidth come from onMeasure, with dateTextHeight taken off the bottom of
     * graphHeight.
     */
    public int textSize, padding, labelY, graphWidth, graphHeight, dateTextHeight;
    public int stepGoal, leftMargin;
    public Bitmap goalFlag;
    /**
     * Measured once from goalLabel in init and reused to centre every label vertically on its
     * line.
     */
    public Rect textBounds;

    public StepsBarGraph(Context context) {
        super(context);
        init();
    }

    public StepsBarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepsBarGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Converts a step value to a y offset from the top: maxValue maps to 0 and 0 maps to height.
     * For example, max 8000, value 2000 and height 400 give 400 - 100 = 300. Equal values return 0
     * without dividing, which also covers both being 0.
     */
    public final int valueToY(double maxValue, double value, int height) {
        return maxValue == value ? 0 : (height - ((int) (value / maxValue * height)));
    }

    /**
     * Inflates the layout into this view and prepares the paints, paths and flag bitmap once, so
     * onDraw reuses them.
     */
    public final void init() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.step_bar_graph, this,
                true);
        textSize = (int) getResources().getDimension(R.dimen.step_graph_text_size);
        leftMargin = (int) getResources().getDimension(R.dimen.step_graph_left);
        padding = (int) getResources().getDimension(R.dimen.dp_5);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(AppHelper.getThemeColor(getContext(), R.color.circle_care_default_text));
        textPaint.setTextSize(textSize);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(AppHelper.getThemeColor(getContext(), R.color.circle_care_default_text_60));
        labelPaint.setTextSize(textSize);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(AppHelper.getThemeColor(getContext(), R.color.circle_care_default_text_40));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setTextSize(textSize);
        // Dashes of 10 on and 5 off; the goal line uses the same pattern.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        goalLabel = getResources().getString(R.string.lbl_goal);
        textBounds = new Rect();
        textPaint.getTextBounds(goalLabel, 0, goalLabel.length(), textBounds);
        goalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        goalLinePaint.setColor(Color.BLACK);
        goalLinePaint.setStyle(Paint.Style.STROKE);
        goalLinePaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(AppHelper.getThemeColor(getContext(), R.color.step_bar_green));
        gridPath = new Path();
        goalPath = new Path();
        dateTextHeight = (int) getResources().getDimension(R.dimen.step_bar_date_text_height);
        goalFlag = BitmapFactory.decodeResource(getResources(), R.drawable.goal_flag);
    }

    /**
     * Sets the goal and its caption at once, computes the shared scale, and clears the paths. It
     * then posts the bar binding and the enabling of onDraw. An empty list leaves maxSteps at 0,
     * so the scale follows the goal alone.
     */
    public void setStepData(final List<StepInformation> stepInformation, int stepGoal) {
        setStepGoal(stepGoal);
        stepsText = getResources().getString(R.string.count_steps, stepGoal);
        long maxSteps = 0;
        for (int i = 0; i < stepInformation.size(); i++) {
            if (stepInformation.get(i).getSteps() > maxSteps) {
                maxSteps = stepInformation.get(i).getSteps();
            }
        }
        boolean isMax = maxSteps >= getStepGoal();
        maxSteps = isMax ? maxSteps : getStepGoal();
        maxValue = maxSteps;
        // stepUnit is a multiple of 200 chosen so four units cover the top: max 7300 gives
        // 7300/800 rounded up to 10, so stepUnit is 2000 and 4 * stepUnit is 8000.
        stepUnit = (long) (Math.ceil((float) maxValue / 800.0) * 200.0);
        // The assignment sets maxValue to 4 * stepUnit before the test, and 1000 is added when
        // that top is less than 1000 above the goal. With goal 7000 and top 8000 it stays at 8000;
        // with goal 7500 the gap is 500, so it becomes 9000.
        if ((maxValue = stepUnit * 4) == getStepGoal() || (maxValue - getStepGoal()) < 1000) {
            maxValue = maxValue + 1000;
        }
        BaseFragmentDagger_MembersInjector.logDebug(TAG, "max @" + maxValue);
        goalPath.reset();
        gridPath.reset();
        // bindBar reads each bar's measured heights, so binding is deferred with post rather than
        // done inside this call.
        post(new Runnable() {
            @Override
            public void run() {
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "height @" + graphHeight);
                final List<StepInformation> information = stepInformation;
                final long maxvalue =maxValue;
                int length =information != null ? information.size() : 0;
                setVisibilityToBars(length);
                if (information != null && length != 0) {
                    // Entries are bound in reverse, so entry 0 lands in the last visible slot:
                    // with 3 entries, entry 0 fills slot 3 and entry 2 fills slot 1. With more
                    // than four entries, only entries 0 to 3 are shown.
                    switch (length) {
                        case 1:
                            binding.stepItemLayout1.bindBar(information.get(0), maxvalue, getStepGoal());
                            break;
                        case 2:
                            binding.stepItemLayout1.bindBar(information.get(1), maxvalue, getStepGoal());
                            binding.stepItemLayout2.bindBar(information.get(0), maxvalue, getStepGoal());
                            break;
                        case 3:
                            binding.stepItemLayout1.bindBar(information.get(2), maxvalue, getStepGoal());
                            binding.stepItemLayout2.bindBar(information.get(1), maxvalue, getStepGoal());
                            binding.stepItemLayout3.bindBar(information.get(0), maxvalue, getStepGoal());
                            break;
                        case 4:
                            binding.stepItemLayout1.bindBar(information.get(3), maxvalue, getStepGoal());
                            binding.stepItemLayout2.bindBar(information.get(2), maxvalue, getStepGoal());
                            binding.stepItemLayout3.bindBar(information.get(1), maxvalue, getStepGoal());
                            binding.stepItemLayout4.bindBar(information.get(0), maxvalue, getStepGoal());
                            break;
                        default:
                            binding.stepItemLayout1.bindBar(information.get(3), maxvalue, getStepGoal());
                            binding.stepItemLayout2.bindBar(information.get(2), maxvalue, getStepGoal());
                            binding.stepItemLayout3.bindBar(information.get(1), maxvalue, getStepGoal());
                            binding.stepItemLayout4.bindBar(information.get(0), maxvalue, getStepGoal());
                    }
                }
                // A LinearLayout skips onDraw by default; clearing this flag lets the grid and
                // goal line be painted once the bars are bound.
                setWillNotDraw(false);
            }
        });
    }

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Grid lines at 1, 2 and 3 stepUnits; with stepUnit 2000 these are 2000, 4000 and 6000,
        // and no line is drawn at 4 * stepUnit.
        for (int i = 0; i < 3; i++) {
            this.labelText = String.valueOf(labelValue = (stepUnit * (i + 1)));
            labelY = valueToY(maxValue, labelValue, graphHeight);
            gridPath.moveTo(leftMargin + padding, labelY);
            gridPath.lineTo(graphWidth - leftMargin, labelY);
            // x subtracts the label's measured width so the text ends at leftMargin; y adds half
            // of textBounds height to centre the text on the line.
            canvas.drawText(labelText, leftMargin - labelPaint.measureText(labelText),
                    (labelY + (textBounds.height() / 2)), labelPaint);
        }
        canvas.drawPath(gridPath, gridPaint);
        // The goal uses the same mapping: maxValue 8000, goal 7000 and graphHeight 400 put the
        // line at y 50.
        labelY = valueToY(maxValue, stepGoal, graphHeight);
        canvas.drawText(goalLabel, graphWidth - leftMargin + padding, labelY + (textBounds.height
                () / 2), textPaint);
        goalPath.moveTo(leftMargin + padding, labelY);
        goalPath.lineTo(graphWidth - leftMargin, labelY);
        canvas.drawPath(goalPath, goalLinePaint);
        // Dot and flag are both centred on the right end of the goal line, where the goal label
        // starts one padding further right.
        canvas.drawCircle(graphWidth - leftMargin, labelY, 5, barPaint);
        canvas.drawBitmap(goalFlag, (graphWidth - leftMargin) - (goalFlag.getWidth() / 2),
                labelY - (goalFlag.getHeight() / 2), null);
        // The goal step caption sits above the line, right-aligned two paddings left of the line's
        // end.
        canvas.drawText(stepsText, (graphWidth - leftMargin) - textPaint.measureText(stepsText) -
                padding * 2, labelY - (textBounds.height() / 2), textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        graphHeight = getMeasuredHeight() - dateTextHeight;
        graphWidth = getMeasuredWidth();
    }

    /**
     * Shows the first min(length, 4) slots and hides the rest, matching the slots setStepData
     * binds; a length of 0 hides all four.
     */
    public void setVisibilityToBars(int length) {
        if (length == 0) {
            binding.stepItemLayout1.setVisibility(GONE);
            binding.stepItemLayout2.setVisibility(GONE);
            binding.stepItemLayout3.setVisibility(GONE);
            binding.stepItemLayout4.setVisibility(GONE);
        } else {
            switch (length) {
                case 1:
                    binding.stepItemLayout1.setVisibility(VISIBLE);
                    binding.stepItemLayout2.setVisibility(GONE);
                    binding.stepItemLayout3.setVisibility(GONE);
                    binding.stepItemLayout4.setVisibility(GONE);
                    break;
                case 2:
                    binding.stepItemLayout1.setVisibility(VISIBLE);
                    binding.stepItemLayout2.setVisibility(VISIBLE);
                    binding.stepItemLayout3.setVisibility(GONE);
                    binding.stepItemLayout4.setVisibility(GONE);
                    break;
                case 3:
                    binding.stepItemLayout1.setVisibility(VISIBLE);
                    binding.stepItemLayout2.setVisibility(VISIBLE);
                    binding.stepItemLayout3.setVisibility(VISIBLE);
                    binding.stepItemLayout4.setVisibility(GONE);
                    break;
                case 4:
                    binding.stepItemLayout1.setVisibility(VISIBLE);
                    binding.stepItemLayout2.setVisibility(VISIBLE);
                    binding.stepItemLayout3.setVisibility(VISIBLE);
                    binding.stepItemLayout4.setVisibility(VISIBLE);
                    break;
                default:
                    binding.stepItemLayout1.setVisibility(VISIBLE);
                    binding.stepItemLayout2.setVisibility(VISIBLE);
                    binding.stepItemLayout3.setVisibility(VISIBLE);
                    binding.stepItemLayout4.setVisibility(VISIBLE);
            }
        }
    }
}
