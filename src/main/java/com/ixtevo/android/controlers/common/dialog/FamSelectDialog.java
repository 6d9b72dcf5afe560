/*
 * Shows a full-screen, bottom-anchored picker of family profiles and reports the user's choice to
 * the host through FamSelectionListener. onCreate reads the arguments written by newInstance and
 * loads the profiles for the given profile id and gender filter from DBHelperFam. onCreateDialog
 * then shows either a searchable list or an empty-state layout. Row taps travel from
 * ItemFamViewHolder through a weak reference to onItemClicked, which picks from filteredProfiles
 * while filtering is set and from famProfiles otherwise; the empty-state buttons report through
 * onClick. The listener is taken from the host in onAttach and dropped in onDetach.
 */
package com.ixtevo.android.controlers.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.databinding.DialogFamSelectBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

import app.util.CommonHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FamSelectDialog extends DialogFragment implements ItemClickListener, View.OnClickListener {
    public static final String TAG = FamSelectDialog.class.getSimpleName();

    /**
     * Each key is built from TAG plus a suffix by CommonHelper.concatTwoStrings; newInstance
     * writes and onCreate reads these same constants.
     */
    public static final String ARG_PROFILE_ID = CommonHelper.concatTwoStrings(TAG, "profile_id");
    public static final String ARG_TITLE = CommonHelper.concatTwoStrings(TAG, "title");
    public static final String ARG_REQUEST_TYPE = CommonHelper.concatTwoStrings(TAG, "requestType");
    public static final String ARG_GENDER_FILTER = CommonHelper.concatTwoStrings(TAG, "genderFilter");
    public static final String ARG_BADGE_NAME = CommonHelper.concatTwoStrings(TAG, "badgeName");

    /**
     * Passed back unchanged in every listener callback, so the host can tell which request a
     * selection answers.
     */
    public int requestType;
    public FamSelectionListener listener;
    public ArrayList<FamProfile> famProfiles;
    public DBHelperFam dbHelper;
    public String title;
    public String profileId;
    public FamListAdapter adapter;
    public Dialog dialog;
    public DialogFamSelectBinding binding;
    public int genderFilter;
    public String badgeName;
    /**
     * Decides which list onItemClicked indexes: set by every search text change, cleared by the
     * back and close buttons of the search field.
     */
    public boolean filtering;
    /**
     * Reused across searches: cleared and refilled on each text change, and while filtering the
     * adapter holds this same list instance.
     */
    public ArrayList<FamProfile> filteredProfiles;

    public FamSelectDialog() {
    }

    /**
     * Values go into the arguments bundle so they come back in onCreate even when the system
     * recreates the fragment; onCreate reads getArguments() without a null check, so create
     * instances through this method.
     */
    public static FamSelectDialog newInstance(String profileId, String title, int requestType, int genderFilter, String badgeName) {
        FamSelectDialog fragment = new FamSelectDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PROFILE_ID, profileId);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_REQUEST_TYPE, requestType);
        args.putInt(ARG_GENDER_FILTER, genderFilter);
        args.putString(ARG_BADGE_NAME, badgeName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without a FamSelectionListener host only a warning is logged and listener stays null;
        // onItemClicked then skips the callback but still dismisses.
        if (context instanceof FamSelectDialog.FamSelectionListener) {
            this.listener = (FamSelectDialog.FamSelectionListener) context;
        } else {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "listener not added");
        }

    }

    /**
     * Only the empty-state buttons are wired to this, in the empty branch of onCreateDialog. The
     * prefer-alone button reports 2 and the connect-people button reports 1, both with a null profile.
     */
    public void onClick(View view) {
        if (view.getId() == this.binding.noCircleLayout.preferAloneButton.getId()) {
            this.listener.onFamilySelected(this.getDialog(), this.requestType, 2, null);
            this.dismiss();
        } else if (view.getId() == this.binding.noCircleLayout.connectPeopleButton.getId()) {
            this.listener.onFamilySelected(this.getDialog(), this.requestType, 1, null);
            this.dismiss();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.filteredProfiles = new ArrayList();
        this.filtering = false;
        this.dbHelper = new DBHelperFam(this.getActivity());
        // getArguments() must be non-null here, which newInstance provides.
        this.profileId = this.getArguments().getString(ARG_PROFILE_ID);
        this.title = this.getArguments().getString(ARG_TITLE);
        this.requestType = this.getArguments().getInt(ARG_REQUEST_TYPE);
        this.genderFilter = this.getArguments().getInt(ARG_GENDER_FILTER);
        this.badgeName = this.getArguments().getString(ARG_BADGE_NAME);
        // Loaded once per fragment instance; the result may be null or empty, which onCreateDialog
        // turns into the empty-state layout.
        this.famProfiles = this.dbHelper.getProfilesByGender(this.profileId, this.genderFilter);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with a null parent because the root becomes the content view of the Dialog
        // built below.
        this.binding = (DialogFamSelectBinding) DataBindingUtil.inflate(this.getActivity().getLayoutInflater(), R.layout.dialog_fam_select, null, false);
        // A null or empty list shows the empty-state layout instead of the list and search bar.
        if (this.famProfiles != null && this.famProfiles.size() >= 1) {
            this.binding.noCircleLayout.rootLayout.setVisibility(View.GONE);
            this.binding.famSelectLayout.setVisibility(View.VISIBLE);
            this.binding.famRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
            this.adapter = new FamListAdapter(this.getActivity(), this);
            this.binding.famRecyclerView.setAdapter(this.adapter);
            this.binding.titleTextView.setText(this.title);
            if (this.famProfiles.isEmpty()) {
                this.binding.famRecyclerView.setVisibility(View.GONE);
            } else {
                this.binding.famRecyclerView.setVisibility(View.VISIBLE);
                this.adapter.setProfiles(this.famProfiles);
            }

            // Dismisses through the dialog field, which is assigned further down before the dialog
            // can receive any click.
            this.binding.backImageButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FamSelectDialog.this.dialog.dismiss();
                }
            });
            // Leaves search mode: restores the full list, hides the keyboard and swaps the edit
            // layout back to the search bar, leaving any typed text in the field.
            this.binding.backEditTextImageButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FamSelectDialog.this.filtering = false;
                    FamSelectDialog.this.adapter.setProfiles(FamSelectDialog.this.famProfiles);
                    ViewUtilities.hideKeyboard(FamSelectDialog.this.getContext(), FamSelectDialog.this.binding.searchEditText);
                    FamSelectDialog.this.binding.searchEditText.clearFocus();
                    FamSelectDialog.this.binding.editTextLayout.setVisibility(View.GONE);
                    FamSelectDialog.this.binding.searchBarLayout.setVisibility(View.VISIBLE);
                }
            });
            // Enters search mode by swapping the search bar for the edit layout and focusing the
            // field so the keyboard opens on it.
            this.binding.searchImageButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FamSelectDialog.this.binding.searchBarLayout.setVisibility(View.GONE);
                    FamSelectDialog.this.binding.editTextLayout.setVisibility(View.VISIBLE);
                    FamSelectDialog.this.binding.searchEditText.requestFocus();
                    ViewUtilities.showKeyboard(FamSelectDialog.this.getContext(), FamSelectDialog.this.binding.searchEditText);
                }
            });
            // setText("") below fires onTextChanged, which sets filtering back to true and refills
            // filteredProfiles with every profile, because an empty string is contained in every
            // name; positions therefore still match the full list that the next line hands to the
            // adapter.
            this.binding.closeEditTextImageButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FamSelectDialog.this.filtering = false;
                    FamSelectDialog.this.binding.closeEditTextImageButton.setVisibility(View.GONE);
                    FamSelectDialog.this.binding.searchEditText.setText("");
                    FamSelectDialog.this.adapter.setProfiles(FamSelectDialog.this.famProfiles);
                }
            });
            this.binding.searchEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // count is the number of characters about to be replaced, so it is 0 for a
                    // pure insertion such as typing the first letter into an empty field, which
                    // reveals the close button.
                    if (count == 0) {
                        FamSelectDialog.this.binding.closeEditTextImageButton.setVisibility(View.VISIBLE);
                    }

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = s.toString();
                    FamSelectDialog.this.filtering = true;
                    FamSelectDialog.this.filteredProfiles.clear();
                    // Case-insensitive substring match on getFamName that keeps the order of
                    // famProfiles: typing "an" keeps both "Anna" and "Dan".
                    for (FamProfile profile : FamSelectDialog.this.famProfiles) {
                        if (profile.getFamName().toLowerCase().contains(text.toLowerCase())) {
                            FamSelectDialog.this.filteredProfiles.add(profile);
                        }
                    }
                    FamSelectDialog.this.adapter.setProfiles(FamSelectDialog.this.filteredProfiles);
                }

                public void afterTextChanged(Editable editable) {
                }
            });
        } else {
            // genderFilter 1 picks the circle_list_empty_male text and 2 the female one, both
            // formatted with badgeName; any other value shows the generic no-one message.
            this.binding.noCircleLayout.rootLayout.setVisibility(View.VISIBLE);
            this.binding.famSelectLayout.setVisibility(View.GONE);
            this.binding.noCircleLayout.connectPeopleButton.setOnClickListener(this);
            this.binding.noCircleLayout.preferAloneButton.setOnClickListener(this);
            if (this.genderFilter == 1) {
                this.binding.noCircleLayout.noCircleMessage.setText(this.getString(R.string.circle_list_empty_male, new Object[]{this.badgeName}));
            } else if (this.genderFilter == 2) {
                this.binding.noCircleLayout.noCircleMessage.setText(this.getString(R.string.circle_list_empty_female, new Object[]{this.badgeName}));
            } else {
                this.binding.noCircleLayout.noCircleMessage.setText(R.string.you_have_no_one_in_your_circle_to_send_regard);
            }
        }

        Activity activity = getActivity();
        // The dialog is built directly with HomeTheme rather than through super.onCreateDialog.
        // The window then fills the screen, sits at the bottom and pans for the keyboard.
        this.dialog = new Dialog(activity, R.style.HomeTheme);
        this.dialog.setContentView(this.binding.getRoot());
        this.dialog.setCancelable(true);
        if (this.dialog.getWindow() != null) {
            this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.dialog.getWindow().setGravity(Gravity.BOTTOM);
            this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // Same emptiness test as the branch above; the empty case is logged as a
        // BADGE_RECIPIENT_LIST_EMPTY event, and a failure to enqueue it is only logged so the
        // dialog is still returned.
        if (this.famProfiles == null || this.famProfiles.size() < 1) {
            this.dialog.setCancelable(true);

            try {
                LoggerService.enqueueLog(this.getActivity(), CircleLog.createEvent(this.profileId, "BADGE_RECIPIENT_LIST_EMPTY"));
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logError(TAG, e.toString());
            }
        }

        return this.dialog;
    }

    public void onDetach() {
        // Drops references to the host. Holders already created keep their own weak reference to
        // this fragment, taken when they were built, so clearing adapter.listener only affects
        // holders created afterwards.
        this.listener = null;
        if (this.adapter != null) {
            this.adapter.listener = null;
        }

        super.onDetach();
    }

    public void onItemClicked(View view, int parentPos,
                              int childPos, int type, int groupPos, Object object) {
        // parentPos comes from getAdapterPosition, which is negative (NO_POSITION) while the row
        // is not bound, and type 2 is what ItemFamViewHolder sends. Example: with "an" typed,
        // filteredProfiles is [Anna, Dan] and tapping the second row gives parentPos 1, which
        // reports Dan with selection type 3.
        if (parentPos >= 0 && type == 2) {
            if (this.listener != null) {
                if (this.filtering)
                    this.listener.onFamilySelected(this.getDialog(), this.requestType, 3, this.filteredProfiles.get(parentPos));
                else
                    this.listener.onFamilySelected(this.getDialog(), this.requestType, 3, this.famProfiles.get(parentPos));
            }

            this.dismiss();
        }

    }

    /**
     * Same lookup as onAttach(Context); the androidx Fragment base class calls this overload from
     * onAttach(Context) when the host is an activity, so both run and the warning can be logged
     * twice.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FamSelectDialog.FamSelectionListener) {
            this.listener = (FamSelectDialog.FamSelectionListener) activity;
        } else {

            BaseFragmentDagger_MembersInjector.logWarn(TAG, "listener not added");
        }

    }

    /**
     * selectionType 3 comes with the chosen profile; the dialog passed is getDialog(), which is
     * the one built in onCreateDialog.
     */
    public interface FamSelectionListener {
        void onFamilySelected(Dialog dialog, int requestType, int selectionType, FamProfile profile);
    }

    /**
     * Binds FamProfile rows whose clicks reach listener through each holder.
     */
    public static class FamListAdapter extends RecyclerView.Adapter {
        public ItemClickListener listener;
        public LayoutInflater inflater;
        public ArrayList<FamProfile> profiles;

        public FamListAdapter(Context context, ItemClickListener listener) {
            this.listener = listener;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // profiles is null until setProfiles runs; onCreateDialog calls it right after
            // setAdapter in the list branch, where the list has at least one entry.
            return this.profiles.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FamSelectDialog.ItemFamViewHolder famSelectViewHolder = (FamSelectDialog.ItemFamViewHolder) holder;
            FamProfile famProfile = this.profiles.get(position);
            // prefix a direction mark so the name is laid out in the expected direction
            String direction = UtilCommon.isRtl() ? "\u061c" + famProfile.getAvailableFamName(famSelectViewHolder.getContext3()) : CommonHelper.startBuilderWithString("\u200e").append(famProfile.getAvailableFamName(famSelectViewHolder.getContext3())).toString();
            famSelectViewHolder.nameText.setText(direction);
            famSelectViewHolder.relationText.setText(famProfile.getFamRelation(famSelectViewHolder.getContext3()));
            famSelectViewHolder.photoView.setImageFromPath(famProfile.getFamPhoto(), famProfile.getAvailableFamName(famSelectViewHolder.getContext3()), famProfile.getFamColor());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view = this.inflater.inflate(R.layout.fam_item_view, parent, false);
            FamSelectDialog.ItemFamViewHolder holder = new FamSelectDialog.ItemFamViewHolder(view);
            // Holders keep only a weak reference, fixed when the holder is created, so a recycled
            // row never keeps the listener reachable on its own.
            holder.listenerRef = new WeakReference<>(this.listener);
            return holder;
        }

        /**
         * Stores the caller's list by reference and rebinds every row, so later in-place changes
         * to that list, such as the refill of filteredProfiles, show after the next notify.
         */
        public void setProfiles(ArrayList<FamProfile> profiles) {
            this.profiles = profiles;

            this.notifyDataSetChanged();
        }
    }

    public static class ItemFamViewHolder extends BaseTypeViewHolder implements View.OnClickListener {
        public WeakReference<ItemClickListener> listenerRef;
        public GlideRoundImageView photoView;
        public TextView nameText;
        public TextView relationText;

        public ItemFamViewHolder(View itemView) {
            super(itemView, 0);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
            this.nameText = itemView.findViewById(R.id.nameTv);
            this.relationText = itemView.findViewById(R.id.relationTv);
            this.photoView = itemView.findViewById(R.id.profileIv);
        }

        /**
         * Sends type 2, which onItemClicked requires, with getAdapterPosition() as the position. Nothing happens
         * once the listener has been collected.
         */
        public void onClick(View v) {
            if (this.listenerRef != null && this.listenerRef.get() != null) {
                this.listenerRef.get().onItemClicked(v, this.getAdapterPosition(), 0, 2, 0, null);
            }

        }
    }
}
