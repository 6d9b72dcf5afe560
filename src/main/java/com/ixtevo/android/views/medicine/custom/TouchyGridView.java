/*
 * GridView that reports a touch landing between or outside its items to an optional listener,
 * while still passing every event on to the normal GridView handling.
 */
package com.ixtevo.android.views.medicine.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class TouchyGridView extends GridView {

    public OnNoItemClickListener onNoItemClickListener;

    public TouchyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // pointToPosition returns -1 when no item lies under the point. Only ACTION_DOWN triggers
        // the callback, so each gesture fires it once, not on every move.
        if (pointToPosition((int) ev.getX(), (int) ev.getY()) == -1) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (onNoItemClickListener != null)
                    onNoItemClickListener.onNoItemClick();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnNoItemClickListener {
        public void onNoItemClick();

    }

    public void setOnNoItemClickListener(OnNoItemClickListener onNoItemClickListener) {
        this.onNoItemClickListener = onNoItemClickListener;
    }

}
