/*
 * Binds one feed tile that shows a title and an instruction from the content of the feed's top
 * action. The constructor saves the item view's starting background so that bindFeed can restore
 * it. A tile with a colour string is painted that colour, and one without gets a new copy of the
 * saved drawable. The click listener is created once with this holder and the item view, while
 * bindFeed keeps feed and famLocals on the holder.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.utilities.FeedActionHelper;
import com.ixtevo.android.utilities.UtilCommon;

import app.feed.actions.MedicineMissedClickListener;

import java.util.List;

/**
 * The missed-medicine tile: its message and instruction on the tile colour. A tap runs the tile's
 * feed action.
 */
public class MedicineMissedViewHolder extends FeedBaseViewHolder {
    public final FragmentManager fragmentManager;
    public final FeedActionHelper.IActionIDListeners feedActionListeners;
    public final FeedViewerAdapter adapter;
    public FeedViewerAdapter.FeedItemClickListener feedItemClickListener;
    public ProfileFeed feed;
    public List<FamLocal> famLocals;
    /**
     * Kept as a ConstantState rather than a Drawable, so each restore makes its own drawable
     * instead of sharing one instance.
     */
    private final Drawable.ConstantState defaultBackground;

    public MedicineMissedViewHolder(View itemView, FragmentManager fragmentManager, FeedActionHelper.IActionIDListeners feedActionListeners, FeedViewerAdapter adapter) {
        super(itemView);
        this.fragmentManager = fragmentManager;
        this.feedActionListeners = feedActionListeners;
        this.adapter = adapter;
        Drawable background = itemView.getBackground();
        this.defaultBackground = background != null ? background.getConstantState() : null;
        itemView.setOnClickListener(new MedicineMissedClickListener(this, itemView));
    }

    public void setFeedItemClickListener(FeedViewerAdapter.FeedItemClickListener listener) {
        feedItemClickListener = listener;
    }

    public void bindFeed(ProfileFeed feed, List<FamLocal> famLocals) {
        this.feed = feed;
        this.famLocals = famLocals;
        FeedContent content = feed.getFeedContents().get(feed.getTopAction());
        ((TextView) itemView.findViewById(R.id.txtTitle)).setText(content.Tittle.TitleText);
        ((TextView) itemView.findViewById(R.id.txtInstruction)).setText(content.Tittle.InstructionText);
        // The else branch matters for recycled holders; without it a tile would keep the previous
        // tile's colour.
        if (!UtilCommon.isNullOrBlank(content.TittleBackground.FeedBgRefColor)) {
            // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for text it cannot parse; "#FF0000" paints red.
            itemView.setBackgroundColor(Color.parseColor(content.TittleBackground.FeedBgRefColor));
        } else {
            // If the view had no background when the holder was built, null clears the colour set
            // by an earlier bind.
            itemView.setBackground(defaultBackground != null ? defaultBackground.newDrawable() : null);
        }
    }
}
