package com.ixtevo.android.views.common.custom;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the user scrolls down to within visibleThreshold items of the end
 * of a list laid out by a LinearLayoutManager. After asking it waits until the list grows before
 * it asks again. Scroll state changes are passed on to onScrollStateUpdated.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int visibleThreshold = 5;
    public int previousTotal;
    public boolean loading;

    public abstract void onLoadMore();

    public void onScrollStateUpdated(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        onScrollStateUpdated(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int total = layoutManager.getItemCount();
        if (loading && total > previousTotal) {
            loading = false;
        }
        previousTotal = total;
        final int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (!loading && lastVisible + visibleThreshold >= total - 1) {
            loading = true;
            onLoadMore();
        }
    }
}
