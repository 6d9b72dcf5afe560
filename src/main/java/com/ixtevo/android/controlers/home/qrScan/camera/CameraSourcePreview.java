/*
 * Hosts a camera-preview SurfaceView inside a custom ViewGroup, uses a holder callback to track
 * whether the drawing surface exists, and sizes its children from the device orientation. The
 * constructor adds the SurfaceView and registers the callback. After that, surfaceReady goes true
 * and false as the surface is created and destroyed. onLayout asks isPortraitMode whether to give
 * children the full view height or a height scaled from the view width.
 */
package com.ixtevo.android.controlers.home.qrScan.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

public class CameraSourcePreview extends ViewGroup {

    public Context context;
    public SurfaceView surfaceView;
    /**
     * Starts false and is true only between surfaceCreated and surfaceDestroyed, so it tells
     * whether the holder's surface currently exists.
     */
    public boolean surfaceReady;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.surfaceReady = false;
        this.surfaceView = new SurfaceView(context);
        this.surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(this.surfaceView);
    }

    public class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceReady = true;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            surfaceReady = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    public final boolean isPortraitMode() {
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }

        // Any orientation other than landscape or portrait, such as undefined, is logged and
        // treated as landscape.
        BaseFragmentDagger_MembersInjector.logDebug("MIDemoApp:Preview", "isPortraitMode returning false by default");
        return false;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The preview size is this view's own width and height, and the two are swapped in
        // portrait.
        int previewWidth = getWidth();
        int previewHeight = getHeight();

        if (isPortraitMode()) {
            int tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }

        int viewWidth = right - left;
        int viewHeight = bottom - top;

        // In landscape the child keeps the preview aspect ratio across the full view width. For
        // example, viewWidth 1080, previewWidth 1920 and previewHeight 1080 give (1080/1920)*1080
        // = 607.
        int childHeight = (int) (((float) viewWidth / (float) previewWidth) * previewHeight);
        // Portrait discards the computed height and uses the full view height.
        if (isPortraitMode()) {
            childHeight = viewHeight;
        }

        // Every child, the SurfaceView included, is placed at the top-left corner at full view
        // width.
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(0, 0, viewWidth, childHeight);
        }
    }
}
