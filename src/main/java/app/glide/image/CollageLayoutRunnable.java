/*
 * Sizes the first collage image view from the first status content, then binds the collage images.
 * Known thumbnail dimensions take priority. Otherwise the content's portrait, square or landscape
 * shape picks the height from sizes the CollageViewer holds. Every branch sets the height before
 * bindImages runs.
 */
package app.glide.image;

import android.graphics.Point;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.views.common.custom.CollageViewer;

public final class CollageLayoutRunnable implements Runnable {
    public final CollageViewer collageViewer;

    @Override
    public final void run() {
        CollageViewer collageViewer = this.collageViewer;
        // The viewer must hold at least one status content, because get(0) throws on an empty
        // list.
        ProfileStatusContent profileStatusContent = collageViewer.statusContents.get(0);
        ImageView imageView = collageViewer.image1View;
        Point point = collageViewer.screenSize;
        int height = collageViewer.portraitHeight;
        int landscapeHeight = collageViewer.landscapeHeight;
        Typeface typeface = FeedHelper.boldTypeface;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int n3 = profileStatusContent.getWidth();
        int n4 = profileStatusContent.getHeight();
        int thumbWidth = profileStatusContent.getThumbWidth();
        n3 = profileStatusContent.getThumbHeight();
        n4 = point.y;
        // Both thumb dimensions must be nonzero for FeedHelper.setImageSize to size the view; a
        // zero in either one falls through to the shape checks.
        if (thumbWidth != 0 && n3 != 0) {
            FeedHelper.setImageSize(thumbWidth, n3, imageView, point, 0, true);
        } else if (profileStatusContent.isPortrait()) {
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
        } else if (profileStatusContent.isSquare()) {
            layoutParams.height = point.x;
            imageView.setLayoutParams(layoutParams);
        } else {
            // Keeps the content's aspect ratio at screen width using integer division. For
            // example, content 900 high and 1600 wide on a 1080-wide screen gives 900 * 1080 /
            // 1600 = 607. A zero width or height uses landscapeHeight instead.
            height = profileStatusContent.getHeight() != 0 && profileStatusContent.getWidth() != 0 ? profileStatusContent.getHeight() * point.x / profileStatusContent.getWidth() : landscapeHeight;
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
        }
        collageViewer.bindImages();
    }

    public CollageLayoutRunnable(CollageViewer collageViewer) {
        this.collageViewer = collageViewer;
    }
}
