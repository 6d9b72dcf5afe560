package com.ixtevo.android.views.common.listeners;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback for lists whose rows are dismissed by swiping them left or right. Rows
 * cannot be dragged; a swiped row's adapter position goes to the listener, which removes it.
 */
public class SwipeToDismissCallBack extends ItemTouchHelper.SimpleCallback {

    public interface DismissListener {
        void onItemDismissed(int position);
    }

    public final DismissListener listener;

    public SwipeToDismissCallBack(DismissListener listener) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemDismissed(viewHolder.getAdapterPosition());
    }
}
