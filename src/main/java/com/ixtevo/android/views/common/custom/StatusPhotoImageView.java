package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixtevo.android.controlers.mycircle.adapters.PhotoStabAdapter;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

/**
 * Photo cell of the photo tab. PhotoStabAdapter binds it to a status content and requests the
 * small thumbnail when it is not on disk; StatusPhotoThumbResponseListener saves the answer, and the message
 * it sends here when the file is written rebinds the cell, which then loads the file.
 */
public class StatusPhotoImageView extends AppCompatImageView implements Handler.Callback {
    public static final String TAG = "StatusPhotoImageView";
    /**
     * Message sent when a thumbnail file was written: obj is the content id, arg1 the position.
     */
    public static final int MESSAGE_THUMB_SAVED = 1057;

    public PhotoStabAdapter adapter;
    public ProfileStatusContent statusContent;
    public final VolleyRequestManager volleyRequestManager;
    public final RequestManager requestManager;
    public final Handler handler = new Handler(this);

    public StatusPhotoImageView(Context context) {
        this(context, null);
    }

    public StatusPhotoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusPhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        volleyRequestManager = VolleyRequestManager.getInstance(context);
        requestManager = Glide.with(context);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != MESSAGE_THUMB_SAVED) {
            return false;
        }
        // The request is done, so a later bind may ask again.
        volleyRequestManager.getRequestCache().remove((String) msg.obj);
        if (adapter != null) {
            adapter.notifyItemChanged(msg.arg1);
        }
        return true;
    }
}
