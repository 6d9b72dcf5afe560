/*
 * Lists FamProfile entries, each with the name from getAvailableFamName and a round picture. The
 * picture comes from the photo file path, or from a text drawable of that name and colour when the
 * path is blank. Tapping a row opens FamActivity for that profile's famID.
 */
package com.ixtevo.android.controlers.medicine.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.mycircle.FamActivity;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import java.io.File;
import java.util.List;

public class FamNotifiedAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<FamProfile> profiles;

    public FamNotifiedAdapter(Context context, List<FamProfile> profiles) {
        this.context = context;
        DBCommon.getInstance(context);
        this.profiles = profiles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_med_fam_notified,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // getAvailableFamName is called again for the placeholder, so the label and the generated
        // picture use the same name.
        FamProfile familyProfile = profiles.get(position);
        viewHolder.nameText.setText(familyProfile.getAvailableFamName(context));

        GlideRoundImageView championImageView = viewHolder.image;

        // Null or blank photo paths fall back to the generated drawable.
        if (!UtilCommon.isNullOrBlank(familyProfile.getFamPhoto())) {
            championImageView.setImageBackground(new File(familyProfile.getFamPhoto()));
        } else{
            championImageView.setImageBackground(ImageUtils.createTextDrawable(context, familyProfile.getAvailableFamName(context), familyProfile.getFamColor()));
        }


    }

    @Override
    public int getItemCount() {
        // profiles must not be null. An empty list shows no rows.
        return profiles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public GlideRoundImageView image;
        public TextView nameText;


        public ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.famImage);
            nameText = itemView.findViewById(R.id.fam_nameTextView);

            itemView.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View itemView) {
                    // Taps are ignored while the holder has no settled position (a negative
                    // value).
                    int clickedPosition = getAdapterPosition();

                    if (clickedPosition >= 0) {
                        FamProfile presentFamily = profiles.get(clickedPosition);
                        Intent intent = new Intent(context, FamActivity.class);
                        // Only the id goes into the intent, under the key famID, not the profile
                        // object.
                        intent.putExtra("famID" ,presentFamily.getFamID());
                        context.startActivity(intent);
                    }
                }
            });
        }

    }
}
