/*
 * Picks one item of a RecyclerView list at a time to show its comment section, reading the visible
 * range from a LinearLayoutManager and querying and changing comment state through a
 * CommentSectionInterface adapter. start posts a polling Runnable on a Handler, which reschedules
 * itself every 3 seconds until stop removes it. setCurrentScrollState feeds in the scroll state,
 * which pauses selection while the list moves. When retrieveInteractionData is on, each idle poll
 * also publishes the visible range through a LiveData.
 */
package com.ixtevo.android.models.common;

import android.os.Handler;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.common.listeners.CommentSectionInterface;

public class CommentShowManager {
    private static final String TAG = "CommentShowManager";
    /**
     * Holds the pair (first visible position, last completely visible position), posted only when
     * it differs from the current value.
     */
    private MutableLiveData<Pair<Integer, Integer>> interactedDataPosition;
    private CommentSectionInterface commentAdapter;

    private Handler handler;

    private int currentScrollState = RecyclerView.SCROLL_STATE_IDLE;
    private LinearLayoutManager linearLayoutManager;

    private int firstVisibleItemPosition;
    private int lastVisibleItemPosition;
    private int completelyVisibleItemPosition;
    private int lastCompletelyVisiboleItemPosition;
    /**
     * Position whose comment was last shown; -1 means none, so the next poll picks again.
     */
    private int lastCommentShowingPosition = -1;
    private boolean started;
    private boolean retrieveInteractionData;

    private int position;
    private int visibleMiddleItem;
    private boolean hasCompleteVisibleItem;

    // Polls the visible range every 3 seconds while idle and shows the comment section of a suitable item
    private Runnable runnable = new Runnable() {
        Pair<Integer, Integer> value;

        @Override
        public void run() {
            try {
                // Returning here still runs the finally block, so polling goes on at 3-second
                // intervals even while the list scrolls.
                if (currentScrollState != RecyclerView.SCROLL_STATE_IDLE) return;
                updatePositions();
                if (retrieveInteractionData) {
                    value = interactedDataPosition.getValue();
                    if (value == null || value.first != firstVisibleItemPosition || value.second != lastCompletelyVisiboleItemPosition)
                        interactedDataPosition.postValue(new Pair<>(firstVisibleItemPosition, lastCompletelyVisiboleItemPosition));
                }
                // Keeps the current choice while it is still on screen. With an empty list both
                // visible positions are NO_POSITION (-1), so after a reset this check also ends
                // the run before the adapter is asked about position -1.
                if (lastCommentShowingPosition >= firstVisibleItemPosition && lastCommentShowingPosition <= lastVisibleItemPosition) {
                    return;
                }
                // Prefers the first completely visible item, then the middle of the visible range,
                // then a forward scan of the visible items; for positions 3 to 8 the middle is (3
                // + 8) / 2 = 5.
                hasCompleteVisibleItem = completelyVisibleItemPosition != RecyclerView.NO_POSITION && commentAdapter.isCommentVisible(completelyVisibleItemPosition);
                if (!hasCompleteVisibleItem) {
                    visibleMiddleItem = (firstVisibleItemPosition + lastVisibleItemPosition) / 2;
                    if (commentAdapter.isCommentVisible(visibleMiddleItem)) {
                        showHideCommentSection(visibleMiddleItem);
                        return;
                    }
                    position = firstVisibleItemPosition;
                    while (position <= lastVisibleItemPosition) {
                        if (commentAdapter.isCommentVisible(position)) {
                            showHideCommentSection(position);
                            return;
                        }
                        position++;
                    }
                } else {
                    showHideCommentSection(completelyVisibleItemPosition);
                }
            } finally {
                handler.postDelayed(runnable, 3000);
            }
        }
    };

    public CommentShowManager(LinearLayoutManager mLayoutManager, CommentSectionInterface commentAdapter) {
        this.linearLayoutManager = mLayoutManager;
        this.commentAdapter = commentAdapter;
        // The no-argument Handler binds to the Looper of the constructing thread, so the manager
        // must be created on a thread that has one, such as the main thread.
        this.handler = new Handler();
        interactedDataPosition = new MutableLiveData<>();
    }

    private void showHideCommentSection(int itemPosition) {
        // Calls the adapter only when the chosen item changes, so repeated polls on the same item
        // do not set it visible again.
        if (lastCommentShowingPosition != itemPosition) {
            commentAdapter.setCommentVisible(itemPosition, true);
        }
        lastCommentShowingPosition = itemPosition;
    }

    private void updatePositions() {
        firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        completelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        lastCompletelyVisiboleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
    }

    public void clearFocus() {
        // Passes the last shown position, which is -1 after reset or stop.
        commentAdapter.toggleComments(lastCommentShowingPosition);
    }

    public MutableLiveData<Pair<Integer, Integer>> getInteractedDataPosition() {
        return interactedDataPosition;
    }

    public boolean isRetrieveInteractionData() {
        return retrieveInteractionData;
    }

    public void reset() {
        lastCommentShowingPosition = -1;
    }

    public void setCommentAdapter(CommentSectionInterface commentAdapter) {
        this.commentAdapter = commentAdapter;
    }

    public void setCurrentScrollState(int currentScrollState) {
        this.currentScrollState = currentScrollState;
        // A new drag clears the last choice, so the next idle poll selects afresh for the new
        // range.
        if (currentScrollState == RecyclerView.SCROLL_STATE_DRAGGING)
            reset();
    }

    public void setRetrieveInteractionData(boolean retrieveInteractionData) {
        this.retrieveInteractionData = retrieveInteractionData;
    }

    public void start() {
        if (!started) {
            handler.post(runnable);
            started = true;
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(runnable);
        reset();
    }
}
