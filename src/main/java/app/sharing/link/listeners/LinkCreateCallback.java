package app.sharing.link.listeners;

import com.ixtevo.android.utilities.GoExternalHelper;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

/**
 * Hands the link Branch made to the waiting listener; the link is the long form when the short one
 * could not be made.
 */
public final class LinkCreateCallback implements Branch.BranchLinkCreateListener {

    public final GoExternalHelper.OnLinkCreatedListener listener;

    public LinkCreateCallback(GoExternalHelper.OnLinkCreatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLinkCreate(String url, BranchError error) {
        if (listener != null) {
            listener.onLinkCreated(url);
        }
    }
}
