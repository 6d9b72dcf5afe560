/*
 * Shows a status with a photo collage. setViewType picks the content layout for the view type and
 * wires the collage, and bind adds the photos after the base status binding. Photo taps, feelings
 * and reaction drags are passed to the adapter's listener with the item position or log id.
 */
package com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder;

import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CollageViewer;

import java.util.ArrayList;
import java.util.List;

public class StatusImageViewHolder extends StatusBaseViewHolder implements CollageViewer.PhotoItemClickListener {

  public CollageViewer collageViewer;

  public StatusImageViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(TimeLineLog timeLineLog) {
    super.bind(timeLineLog);
    List<ProfileStatusContent> photos = timeLineLog.getReferencePhotos();

    // The collage is hidden when there are no photos; otherwise it gets the photos and is reset.
    if (photos != null && photos.size() > 0) {
      collageViewer.setVisibility(View.VISIBLE);
      collageViewer.setImageInTemplate(photos);
      collageViewer.reset();
    } else {
      collageViewer.setVisibility(View.GONE);
    }
  }

  @Override
  public void onItemClick(int photoIndex) {
    if (itemClickListener != null) {
      itemClickListener.onImageClicked(getPosition(), photoIndex);
    }
  }

  public void setViewType(int viewType) {
    this.viewType = viewType;
    // Each of the four known view types inflates its own layout, and any other type leaves
    // setContentLayout uncalled. setViewType must run before bind, since collageViewer is looked
    // up here.
    switch (viewType) {
      case 2035:
        setContentLayout(R.layout.item_feed_status_image_first_landscape);
        break;
      case 2034:
        setContentLayout(R.layout.item_feed_status_image_first_portrait);
        break;
      case 2031:
        setContentLayout(R.layout.item_feed_status_image_single);
        break;
      case 2032:
        setContentLayout(R.layout.item_feed_status_image_two);
        break;
    }
    collageViewer = itemView.findViewById(R.id.collage);
    collageViewer.setListener(this);
    // The 32 dp side margin is converted to pixels before it is handed to the collage.
    collageViewer.setSideMargin(UtilCommon.toPixels(itemView.getContext(), 32.0F));
  }

  @Override
  public void onShowAllFeelings(View view) {
    if (itemClickListener != null) {
      itemClickListener.onCommentButtonClicked(view, timeLineLog.TimeLineLogID);
    }
  }

  @Override
  public void onReactionSelected(View view, float y, ArrayList<Integer> selectedIds) {
    if (itemClickListener != null) {
      itemClickListener.onItemDragged(view, y, timeLineLog.TimeLineLogID, selectedIds);
    }
  }
}
