/*
 * Overlay that shows a progress spinner while a network load runs and a completed layout
 * afterwards. Tapping anywhere on it triggers the registered RefreshListener. The loading flag
 * makes repeated showLoading calls no-ops until showContent or hideLoading clears it. In the
 * layout editor the layout is inflated without data binding, so binding stays null and no click
 * listener is set.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.LoadingLayoutBinding;

public class NetworkRefresher extends FrameLayout implements View.OnClickListener {
    public LoadingLayoutBinding binding;
    public RefreshListener refreshListener;
    public boolean loading;

    public NetworkRefresher(Context context) {
        super(context);
        initView();
    }

    public NetworkRefresher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NetworkRefresher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        if (isInEditMode())
            LayoutInflater.from(getContext()).inflate(R.layout.loading_layout, this, true);
        else {
            // Attaching to this FrameLayout makes the inflated views its children; the binding
            // gives the show methods direct access to them.
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.loading_layout, this, true);
            setOnClickListener(this);
        }
    }

    public void showLoading() {
        // Repeated calls while loading return early, so the visibility changes run once per load.
        if (loading)
            return;
        loading = true;
        setVisibility(VISIBLE);
        this.binding.progressBar.setVisibility(VISIBLE);
        // INVISIBLE still takes part in layout, unlike GONE used for the spinner in showContent.
        this.binding.loadCompleteLayout.setVisibility(INVISIBLE);
    }

    /**
     * Keeps the overlay visible and shows the completed layout; a tap anywhere then retries
     * through onClick.
     */
    public void showContent() {
        loading = false;
        this.binding.progressBar.setVisibility(GONE);
        this.binding.loadCompleteLayout.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        this.loading = false;
        // Hides the whole overlay but leaves the child visibilities as they are; a later
        // showLoading resets them.
        setVisibility(INVISIBLE);
    }

    public RefreshListener getRefreshListener() {
        return refreshListener;
    }

    /**
     * Taps do nothing without a listener. With one, the spinner is shown before onRetry is called,
     * so it is already up when the retry starts.
     */
    @Override
    public void onClick(View v) {
        if (getRefreshListener() != null) {
            showLoading();
            getRefreshListener().onRetry(v);
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener {
        void onRetry(View view);
    }


}
