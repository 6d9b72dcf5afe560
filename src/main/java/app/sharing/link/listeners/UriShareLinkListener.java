package app.sharing.link.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixtevo.android.R;
import com.ixtevo.android.receivers.AppSelectionReceiver;
import com.ixtevo.android.utilities.GoExternalHelper;

/**
 * Once the app link exists, builds the share of the image at uri with the link in its text.
 */
public final class UriShareLinkListener implements GoExternalHelper.OnLinkCreatedListener {

    public final Context context;
    public final Uri uri;
    public final GoExternalHelper.OnIntentCreatedListener listener;

    public UriShareLinkListener(Context context, Uri uri, GoExternalHelper.OnIntentCreatedListener listener) {
        this.context = context;
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    public void onLinkCreated(String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.str_share_subject));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invitation_template, link));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser offers the app's own targets (FBShareActivity) and reports the picked app.
        Intent selectionIntent = new Intent(context, AppSelectionReceiver.class);
        selectionIntent.putExtra("ANSWER_EVENT_NAME", "Share");
        listener.onIntentCreated(GoExternalHelper.createChooserWithInitialIntents(context, intent, selectionIntent));
    }
}
