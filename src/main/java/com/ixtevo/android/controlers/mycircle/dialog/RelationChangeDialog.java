/*
 * Shows a list of relations in a dialog and reports the one the user taps. Relations are loaded in
 * onCreate, the adapter marks the preselected one in its constructor, and each row is coloured by
 * its selected flag. A tap selects only that row, passes its relation ID to the listener and
 * dismisses the dialog. selectedRelationId must be set before onCreateView runs to affect the
 * header and the initial selection.
 */
package com.ixtevo.android.controlers.mycircle.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Relation;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.util.CommonHelper;

import java.util.List;

public class RelationChangeDialog extends DialogFragment {

	public View cancelButton;
	public CustomRobotoTextView headerTextView;
	public RecyclerView relationListView;
	public List<Relation> relations;

	public RelationChangeListener listener;
	/**
	 * 0 means no preselection: the header stays hidden and the selected flags keep their loaded
	 * values.
	 */
	public int selectedRelationId = 0;
	public RelationAdapter adapter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded on each fragment creation; the adapter and the click handler change the selected
		// flags on these Relation objects.
		relations = BaseFragmentDagger_MembersInjector.getRelations(getActivity());
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.relation_dialog, container);
		headerTextView = view.findViewById(R.id.relationHeaderTextView);
		// The header appears only when a relation is preselected.
		headerTextView.setVisibility(selectedRelationId == 0? View.GONE : View.VISIBLE);
		cancelButton = view.findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new SingleTapClickListener() {
			@Override
			public void onTap(View view) {
				RelationChangeDialog.this.dismiss();
			}
		});
		relationListView = view.findViewById(R.id.relationListView);
		relationListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		adapter = new RelationAdapter();
		relationListView.setAdapter(adapter);
		return view;
	}

	public class RelationAdapter extends RecyclerView.Adapter{

		public RelationAdapter() {
			super();
			// When selectedRelationId is, say, 3, each relation's flag becomes true only for ID 3;
			// when it is 0, the loop changes nothing.
			for (int i = 0; i < relations.size(); i++) {
				if(selectedRelationId != 0)
					relations.get(i).setSelected(relations.get(i).getRelationID() == selectedRelationId);
			}
		}

		@Override
		public int getItemCount() {
			return relations.size();
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new RelationViewHolder(CommonHelper.inflateView(parent, R.layout.relation_dialog_list_item, parent, false));
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			RelationViewHolder vh = (RelationViewHolder) holder;
			Relation relation = relations.get(position);
			vh.relationTextView.setText(relation.getRelationName());
			if (relation.isSelected()) {
				// A selected row gets the family colour background with white text; others get a
				// white background with the default text colour.
				vh.container.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.my_family_color));
				vh.relationTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
			} else {
				vh.container.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
				vh.relationTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.circle_care_default_text));
			}

			// The last row hides its divider line.
			if (position == relations.size()-1) {
				vh.border.setVisibility(View.GONE);
			} else {
				vh.border.setVisibility(View.VISIBLE);
			}
		}

		public class RelationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			public TextView relationTextView;
			public LinearLayout container;
			public View border;

			public RelationViewHolder( View v) {
				super(v);
				v.setOnClickListener(this);
				relationTextView = v.findViewById(R.id.relationTv);
				container = v.findViewById(R.id.mother_lay);
				border = v.findViewById(R.id.border);
			}

			@Override
			public void onClick(View v) {
				int position = getAdapterPosition();
				Relation relation = relations.get(position);
				// Clears every other flag so exactly one row is selected, then rebinds all rows.
				for (int i = 0; i < relations.size(); i++) {
					relations.get(i).setSelected(position == i);
				}
				RelationAdapter.this.notifyDataSetChanged();

				// The listener is optional; the dialog is dismissed either way.
				if(listener != null) listener.onRelationSelected(relation.getRelationID());
				dismiss();
			}
		}
	}

	public interface RelationChangeListener {
		void onRelationSelected(int id);
	}
}
