package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleClickListener5 implements View.OnClickListener { private final PublicCircleActivity activity;

public PublicCircleClickListener5(PublicCircleActivity publicCircleActivity) {
        activity = publicCircleActivity;
    }

@Override
public final void onClick(View view) {
        // The circle is requested again only when loadState is 0, but reload runs on every click.
        if (activity.loadState == 0) {
            activity.circleLoader.load(7, activity.circleId);
        }
        activity.reload();
    }
}
