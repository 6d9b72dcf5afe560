/*
 * Lists FamLocal entries with name, relation, photo and a selected marker, and lets the user
 * toggle each entry by tapping its row. The selected flag is stored on the FamLocal objects
 * themselves, so rebinding a row shows the current state. A toggle changes the flag and adjusts
 * selectedCount. It then tells the listener and rebinds that row. getSelectedFamIds later collects
 * the IDs of all entries flagged as selected, in list order.
 */
package com.ixtevo.android.controlers.mycircle.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.mycircle.SelectFamActivity;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class FamSelectionRecyclerAdapter extends RecyclerView.Adapter {

    public List<FamLocal> famList;
    public Context context;
    /**
     * Changed only by taps in this adapter, so it does not include entries that were already
     * selected when the list was given.
     */
    public int selectedCount = 0;
    /**
     * On a toggle the listener is cast to SelectFamActivity before it is called, so any listener
     * assigned here must be that activity.
     */
    public FamSelectionListener listener;

    public interface FamSelectionListener {
        void setFamSelected(boolean isSelected, FamLocal fam);
    }

    public FamSelectionRecyclerAdapter(List<FamLocal> famList, Context context) {
        this.famList = famList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return (famList != null ? famList.size() : 0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FamItemViewHolder famItemHolder = (FamItemViewHolder) holder;
        FamLocal famLocal = famList.get(position);
        famItemHolder.nameView.setText(famLocal.getFamName());
        famItemHolder.relationView.setText(famLocal.getFamRelation());
        famItemHolder.bind(famLocal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fam_select_1, parent, false);
        return new FamItemViewHolder(view);
    }

    public class FamItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView nameView;
        public final TextView relationView;
        public final ImageView checkIcon;
        public final LinearLayout container;
        public final GlideRoundImageView photoView;
        public final ImageView selectedIcon;

        public FamItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.famName);
            relationView = itemView.findViewById(R.id.famRelation);
            checkIcon = itemView.findViewById(R.id.fam_check_iv);
            container = itemView.findViewById(R.id.mother_lay);
            // Only the container gets this holder as its click listener; onClick also accepts the
            // fam_check_container ID.
            container.setOnClickListener(this);
            photoView = itemView.findViewById(R.id.famImage);

            // The border is set once per holder using the adapter's context, not each time the
            // holder is bound.
            photoView.setBorder(255, ContextCompat.getColor(context, R.color.line_2), (int) context.getResources().getDimension(R.dimen.dp_1), 0);
            selectedIcon = itemView.findViewById(R.id.selectedImageView);


        }

        /**
         * Sets only the photo and the selected marker; name and relation are set in
         * onBindViewHolder, so the rebind after a tap refreshes only these two.
         */
        public void bind(FamLocal famLocal) {

            photoView.setImageFromPath(famLocal.getFamPhoto(), famLocal.getFamName(), famLocal.getFamColor());

            if(famLocal.isSelected()) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the marker's space, so the row layout does not shift when
                // selection changes.
                selectedIcon.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fam_check_container:
                case R.id.mother_lay:
                    // getAdapterPosition() is used as the index into famList. A negative value makes the click do
                    // nothing.
                    if (getAdapterPosition() >= 0) {
                        FamLocal famLocal = famList.get(getAdapterPosition());
                        // The toggle reads the stored flag. For example, a selected entry with
                        // selectedCount 2 becomes unselected and the count becomes 1, and the
                        // listener gets false.
                        if (famLocal.isSelected()) {
                            famLocal.setIsSelected(false);
                            decrementSelectedCount();
                            if (listener != null) {
                                ((SelectFamActivity) listener).setFamSelected(false,famLocal);
                            }
                        } else {
                            famLocal.setIsSelected(true);
                            selectedCount++;
                            if (listener != null) {
                                ((SelectFamActivity) listener).setFamSelected(true,famLocal);
                            }
                        }
                        // Rebinding in place updates the marker without notifying the adapter.
                        bind(famLocal);
                    }

                    break;
            }
        }
    }

    /**
     * Keeps the count from going below zero; at 0 it stays 0.
     */
    public final void decrementSelectedCount() {
        if(selectedCount > 0)
            selectedCount = selectedCount - 1;
    }

    /**
     * Never returns null; a missing list is replaced by an empty one that is kept.
     */
    public List<FamLocal> getFamList(){
        if(famList == null){
            famList = new ArrayList<>();
        }
        return famList;
    }

    /**
     * Returns a new list each call. It is empty when famList is null or nothing is selected.
     */
    public List<String> getSelectedFamIds(){
        List<String> selectedIds = new ArrayList<>();
        if(famList != null){
            for (int i = 0; i < famList.size(); i++) {
                FamLocal famLocal = famList.get(i);
                if(famLocal.isSelected()){
                    selectedIds.add(famLocal.getFamID());
                }
            }
        }
        return selectedIds;
    }

}
