/*
 * Does the same span-tap handling as CustomLinkMovement, but as an OnTouchListener that looks up
 * spans in the Spannable in field s rather than in the widget's text, so s must be set before
 * touches arrive. A tap on no span clears the selection and returns false, which lets the view go
 * on handling the touch.
 */
package com.ixtevo.android.controlers.common;

import android.content.Context;
import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

public class CustomLinkTouchListener implements View.OnTouchListener {
	public Context mContext;
	public Handler han;
	public boolean ignoreTouch;
	/**
	 * Must hold the same text the TextView shows, because offsets come from the widget's layout
	 * but spans come from here.
	 */
	public Spannable s;

	public CustomLinkTouchListener(Context context) {
		mContext = context;
		han = new Handler();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Views other than TextView are never handled.
		if (v instanceof TextView) {

			if (ignoreTouch) {
				return true;
			}

			TextView widget = (TextView) v;

			int action = event.getAction();
			if (action != MotionEvent.ACTION_UP &&
					action != MotionEvent.ACTION_DOWN) {
				// Moves and other actions pass through to the view.
				return false;
			}

			int x = (int) event.getX();
			int y = (int) event.getY();

			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			ClickableSpan[] link = s.getSpans(off, off,
											ClickableSpan.class);
			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					// Blocks further taps until the delayed runnable clears the flag 750 ms later.
					ignoreTouch = true;
					
					widget.setLinksClickable(false);
					if(link[0] instanceof URLSpan)
					{
						BaseFragmentDagger_MembersInjector.openYoutubeLink(mContext, ((URLSpan) link[0]).getURL());
					}
					else
					{
						link[0].onClick(widget);
					}
					// re-enable touches after a short delay to avoid double clicks
					han.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							ignoreTouch = false;
							widget.setLinksClickable(true);
							
						}
					}, 750);

				} else if (action == MotionEvent.ACTION_DOWN) {
					// A press selects the span's whole text as visual feedback.
					Selection.setSelection(s,
							s.getSpanStart(link[0]),
							s.getSpanEnd(link[0]));
				}
				return true;
			} else {
				Selection.removeSelection(s);
				// Returning false lets the view handle a touch that hit no span.
				return false;
			}
		}
		return false;
	}
}
