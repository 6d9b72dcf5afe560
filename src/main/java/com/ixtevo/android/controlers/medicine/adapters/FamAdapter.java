/*
 * Shows a selectable list of Fam entries, each with a name, a relation and a round picture. The
 * picture comes from a photo file path, or from a text drawable of the name and colour when that
 * path is blank. Selection is stored in each Fam's isSelected flag. Binding draws the selected
 * look (80 dp picture with an 8 dp primary-coloured ring) or the unselected look (70 dp with a
 * transparent ring). A tap flips the flag and redraws only that row's views. The adapter holds the
 * list it was given, so flags changed by taps can be read through that same list.
 */
package com.ixtevo.android.controlers.medicine.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.medicine.Fam;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import java.io.File;
import java.util.List;

public class FamAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The caller's list, not a copy. Taps change the isSelected state of its elements.
     */
    public List<Fam> fams;

    public FamAdapter(Context context, List<Fam> fams) {
        this.context = context;
        this.fams = fams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_fam,parent,false);
        return new FamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FamViewHolder famViewHolder = (FamViewHolder) holder;

        Fam currentFam = fams.get(position);

        famViewHolder.nameText.setText(currentFam.getFamName());
        famViewHolder.relationText.setText(currentFam.getFamRelation());
            // Each branch sets every property the other one changes (tick visibility, picture size
            // and ring colour), so a recycled holder never shows the previous row's selection.
            if (currentFam.isSelected()) {
                famViewHolder.tickImage.setVisibility(View.GONE);
                // dipToPixels turns dp into pixels for this context. The layout params are changed
                // in place, and requestLayout makes the new size take effect.
                famViewHolder.image.getLayoutParams().width = BaseFragmentDagger_MembersInjector.dipToPixels(context, 80);
                famViewHolder.image.getLayoutParams().height = BaseFragmentDagger_MembersInjector.dipToPixels(context, 80);
                // The ring is drawn by re-stroking the select_shape layer of the background. That
                // background must be a LayerDrawable with a GradientDrawable under that id, or the
                // casts fail. The stroke stays 8 dp, and only its colour marks selection.
                famViewHolder.image.requestLayout();
                ((GradientDrawable)((LayerDrawable)famViewHolder.image.getBackground()).findDrawableByLayerId(R.id.select_shape)).setStroke(BaseFragmentDagger_MembersInjector.dipToPixels(context,8), ContextCompat.getColor(context,R.color.primary_med));
            } else {
                famViewHolder.tickImage.setVisibility(View.GONE);
                famViewHolder.image.getLayoutParams().width = BaseFragmentDagger_MembersInjector.dipToPixels(context, 70);
                famViewHolder.image.getLayoutParams().height = BaseFragmentDagger_MembersInjector.dipToPixels(context, 70);
                famViewHolder.image.requestLayout();
                ((GradientDrawable)((LayerDrawable)famViewHolder.image.getBackground()).findDrawableByLayerId(R.id.select_shape)).setStroke(BaseFragmentDagger_MembersInjector.dipToPixels(context,8), ContextCompat.getColor(context,R.color.full_transparent));
            }

        GlideRoundImageView glideRoundImageView = famViewHolder.image;

        // A non-blank photo value is used as a file path. A null or blank value falls back to a
        // drawable made from the name and colour.
        if (!UtilCommon.isNullOrBlank(currentFam.getFamPhoto())) {
            glideRoundImageView.setImageBackground(new File(currentFam.getFamPhoto()));
        } else{
            glideRoundImageView.setImageBackground(ImageUtils.createTextDrawable(context, currentFam.getFamName(), currentFam.getFamColor()));
        }

    }

    @Override
    public int getItemCount() {
        // fams must not be null. An empty list gives no rows.
        return this.fams.size();
    }



    public class FamViewHolder extends RecyclerView.ViewHolder{

        public GlideRoundImageView image;
        public TextView nameText,relationText;
        public ImageView tickImage;


        public FamViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.famImage);

            nameText = itemView.findViewById(R.id.nameTextView);
            relationText = itemView.findViewById(R.id.relationTextView);
            tickImage = itemView.findViewById(R.id.tickImageView);
            itemView.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View itemView) {

                    // getAdapterPosition is negative while the holder has no settled position, and
                    // such taps are ignored.
                    int clickedPosition = getAdapterPosition();

                    if (clickedPosition >= 0) {
                        Fam presentFam = fams.get(clickedPosition);
                        // The tap changes the flag and the views together without notifying the
                        // adapter. A later rebind draws the same state again from isSelected.
                        if (presentFam.isSelected()) {
                            tickImage.setVisibility(View.GONE);
                            presentFam.setIsSelected(false);
                            image.getLayoutParams().width = BaseFragmentDagger_MembersInjector.dipToPixels(context, 70);
                            image.getLayoutParams().height = BaseFragmentDagger_MembersInjector.dipToPixels(context, 70);
                            image.requestLayout();
                            ((GradientDrawable)((LayerDrawable)image.getBackground()).findDrawableByLayerId(R.id.select_shape)).setStroke(BaseFragmentDagger_MembersInjector.dipToPixels(context,8), ContextCompat.getColor(context,R.color.full_transparent));
                        }
                        else {
                            tickImage.setVisibility(View.GONE);
                            presentFam.setIsSelected(true);
                            image.getLayoutParams().width = BaseFragmentDagger_MembersInjector.dipToPixels(context, 80);
                            image.getLayoutParams().height = BaseFragmentDagger_MembersInjector.dipToPixels(context, 80);
                            image.requestLayout();
                            ((GradientDrawable)((LayerDrawable)image.getBackground()).findDrawableByLayerId(R.id.select_shape)).setStroke(BaseFragmentDagger_MembersInjector.dipToPixels(context,8), ContextCompat.getColor(context,R.color.primary_med));
                        }

                    }
                }
            });
        }

    }
}
