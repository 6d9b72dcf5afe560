/*
 * Handles taps on clickable spans in a TextView through one shared instance. When a tap lifts on a
 * span, it opens a URLSpan through openYoutubeLink or calls onClick on any other span, then
 * ignores all touches for 750 ms. A press selects the span's text, and a tap on no span clears the
 * selection.
 */
package com.ixtevo.android.controlers.common;

import android.content.Context;
import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

public class CustomLinkMovement extends LinkMovementMethod
{
	/**
	 * Made once; later calls return it whatever context they pass, so mContext stays the first
	 * caller's.
	 */
	public static CustomLinkMovement instance;
	public Context mContext;
	public boolean ignoreTouch;
	public Handler han;

	public static CustomLinkMovement getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new CustomLinkMovement(context);
		}
		return instance;
	}

	public CustomLinkMovement(Context context)
	{
		mContext = context;
		// The no-argument Handler binds to the creating thread's Looper, so the delayed re-enable
		// runs on that thread.
		han = new Handler();
	}

	@Override
	public boolean onTouchEvent(final TextView widget, Spannable buffer, MotionEvent event)
	{
		if(ignoreTouch)
		{
			// While touches are ignored they are consumed, so nothing underneath reacts either.
			return true;
		}
		
		try
		{
			int action = event.getAction();
			
			if (action == MotionEvent.ACTION_UP ||
					action == MotionEvent.ACTION_DOWN) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// Turns the view coordinates into text coordinates: example, touch x 50 with left
				// padding 16 and scrollX 0 gives 34.
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();

				x += widget.getScrollX();
				y += widget.getScrollY();

				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);
				
				// A tap at or past the end of the text is consumed without looking for spans.
				if(off >= widget.getText().length())
				{
					return true;
				}

				// Only the first span found at the offset is used.
				final ClickableSpan[] link = buffer.getSpans(off, off,
						ClickableSpan.class);

				if (link.length != 0) {
					if (action == MotionEvent.ACTION_UP) 
					{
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
						han.postDelayed
						(
							new Runnable()
							{
								@Override
								public void run()
								{
									ignoreTouch = false;	
									widget.setLinksClickable(true);
									
								}
							}, 750
						);

					} else if (action == MotionEvent.ACTION_DOWN) 
					{
						Selection.setSelection(buffer,
								buffer.getSpanStart(link[0]),
								buffer.getSpanEnd(link[0]));
					}
					return true;
				} else {
					Selection.removeSelection(buffer);
					return true;
				}
			}
		}
		catch(NullPointerException ex)
		{
			// For example, when the widget has no layout yet, the field gives up focus and the
			// touch is consumed.
			widget.clearFocus();
			return true;
		}
		
		// Actions other than press and lift return false.
		return false;
	}
}
