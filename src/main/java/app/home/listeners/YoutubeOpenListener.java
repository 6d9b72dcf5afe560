/*
 * Opens the activity's video id in an external viewer as a watch or playlist link, then closes the
 * dialog and finishes the activity.
 */
package app.home.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ixtevo.android.controlers.home.YoutubeActivity;
import app.util.CommonHelper;

public final class YoutubeOpenListener implements DialogInterface.OnClickListener { private final YoutubeActivity activity;

public YoutubeOpenListener(YoutubeActivity youtubeActivity) {
        activity = youtubeActivity;
    }

@Override
public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent;
        // Link type 1 is a single video, anything else a playlist
        if (activity.type == 1) {
            intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(CommonHelper.newBuilder("https://www.youtube.com/watch?v=").append(activity.videoId).toString()));
        } else {
            intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(CommonHelper.newBuilder("https://www.youtube.com/playlist?list=").append(activity.videoId).toString()));
        }
        // A null result means no installed app handles the link; startActivity would then throw
        // ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "No appropriate app found to view this link", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(intent);
        }
        // Runs in both branches, so the activity finishes even when no app was found.
        dialogInterface.dismiss();
        activity.finish();
    }
}
