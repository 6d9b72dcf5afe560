/*
 * Shows the current profile's locally stored profiles as a tappable list so the user can pick at
 * least two of them for a group, then saves the chosen IDs and leaves the screen. Each
 * FamProfile's status field holds its pick (1 picked, 0 not): the row click toggles it, the
 * continue button's look follows the count, and the continue handler reads it back through
 * getSelectedProfiles. loadData feeds the database rows through a MediatorLiveData whose observer
 * is given this fragment, and the retry button runs it again. onCreate must run before loadData,
 * since it builds the repository that loadData reads.
 */
package com.ixtevo.android.controlers.mycircle;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragment;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.dal.DBHelperProfileConnection;
import com.ixtevo.android.databinding.GroupJoinListLayoutBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.BackgroundHelper;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.Resource;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.util.CommonHelper;
import app.mycircle.listeners.GroupIntroducerObserver;
import app.fam.repo.ConditionalSaveObserver;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class GroupIntroducerFragment extends BaseFragment {


    public static final String TAG = GroupIntroducerFragment.class.getSimpleName();
    public ProgressDialog progressDialog;
    public GroupJoinListLayoutBinding binding;

    /**
     * The adapter itself never adds to profiles, so rows appear only once another holder of that
     * public field fills or replaces it.
     */
    public GroupListAdapter adapter;

    public FnfRepository fnfRepository;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Progress Dialog
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.str_loading));
        progressDialog.setMessage(getString(R.string.str_please_wait));


        // Built once per fragment instance from the hosting activity, which must be attached here;
        // loadData reads this field, so it has to exist before onViewCreated.
        fnfRepository = new FnfRepository(getActivity().getApplication(), AppExecutors.getInstance(),
                new DBHelperFam(getActivity()),
                new DBHelperProfileConnection(getActivity()), VolleyRequestManager.getInstance(getActivity()),
                AppFileManager.getInstance(getActivity()));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.group_join_list_layout, container, false);
        // Starts the button in the same look the row click listener uses for two or more picks;
        // the look is only recomputed after a row tap.
        BackgroundHelper.applyBackground(binding.continueButton, R.color.activities_primary, R.drawable.group_button_bg);

        // Setup group list
        binding.groupList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GroupListAdapter();
        binding.groupList.setAdapter(adapter);

        // Set listeners of the UI Elements.
        binding.retryButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                // Builds a new LiveData chain and a new observer on each tap rather than
                // refreshing an existing one.
                loadData();
            }
        });


        binding.continueButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                // The continue button stays clickable whatever its look, so this handler checks
                // the two-pick minimum itself.
                if (adapter != null) {
                    ArrayList<FamProfile> fam_Selected = adapter.getSelectedProfiles(adapter);

                    // Example: picking three rows with IDs a, b and c gives id_list [a, b, c],
                    // which joinStrings turns into one string stored under JoinGroup /
                    // IntroducerGroupList; with one or zero picks only the toast appears and the
                    // screen stays open.
                    if (fam_Selected.size() >= 2) {

                        ArrayList<String> id_list = new ArrayList<>();
                        for (FamProfile fam : fam_Selected)
                            id_list.add(fam.getFamID());

                        String fam_group_id = UtilCommon.joinStrings(id_list, false);

                        AppSettingDefaultValue.LanguageValueEnum.putStringPreference(getActivity(), "JoinGroup", "IntroducerGroupList", fam_group_id);
                        // The preference is written before the screen is popped, so it is already
                        // saved when the previous screen resumes.
                        getActivity().onBackPressed();
                    } else
                        Toast.makeText(getActivity(), getString(R.string.community_discussion_sub), Toast.LENGTH_LONG).show();
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Load and observe the group list.
        loadData();

    }


    @SuppressWarnings("unchecked")
    public final void loadData() {

        FnfRepository repository = fnfRepository;
        String profileId = GlobalCache.CurrentProfileID;

        // Start in loading state, then feed the locally stored profiles through the source.
        MediatorLiveData result = new MediatorLiveData<>();
        // postValue only queues the loading state for the main thread, unlike the setValue call
        // below, which takes effect at once.
        result.postValue(Resource.loading(null));
        MutableLiveData localSource = new MutableLiveData<>();
        // A MediatorLiveData listens to its sources only while it has an active observer, so
        // localSource's value reaches the ConditionalSaveObserver only after result.observe below
        // and once the fragment is started.
        result.addSource(localSource, new ConditionalSaveObserver(repository, result, localSource, true, profileId));
        // Reads the profiles synchronously from the local database on the calling thread, which is
        // the main thread from both onViewCreated and the retry tap.
        localSource.setValue(repository.getFamDbHelper().getProfilesOfTypes(profileId));

        // With the fragment as lifecycle owner, delivery pauses while it is stopped and the
        // observer is removed when it is destroyed.
        result.observe(this, new GroupIntroducerObserver(this));

    }


    public class GroupListAdapter extends RecyclerView.Adapter {
        public ArrayList<FamProfile> profiles = new ArrayList<>();

        public GroupListAdapter() {
        }


        /**
         * Scans the given adapter's list, not necessarily this one's, and keeps profiles whose
         * status is exactly 1, in list order. Example: statuses [1, 0, 1, 2] return the first and
         * third profiles.
         */
        public ArrayList<FamProfile> getSelectedProfiles(@NonNull GroupListAdapter adapter) {

            ArrayList<FamProfile> fams = new ArrayList<>();
            for (FamProfile fam : adapter.profiles) {

                if (fam.getStatus() == 1) {

                    fams.add(fam);
                }
            }
            return fams;
        }

        @Override
        public int getItemCount() {
            // A null list reports no rows.
            return profiles == null ? 0 : profiles.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates GrouptemView.
            GrouptemView vh = (GrouptemView) holder;

            vh.onBind(vh, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GrouptemView(CommonHelper.inflateView(parent, R.layout.introducer_group_item, parent, false));
        }


        /**
         * Binding reads the outer profiles list by adapter position, and the click listener set up
         * in the constructor changes the status of profiles in that same list.
         */
        public class GrouptemView extends RecyclerView.ViewHolder {
            public static final int VIEW_TYPE = 0;
            public final GlideRoundImageView image;
            public final TextView name;
            public final ImageView check;


            @SuppressLint("CheckResult")
            void onBind(GroupListAdapter.GrouptemView vh, int position) {


                // The position argument is replaced by getAdapterPosition(). A negative result skips binding
                // entirely, so a detached holder leaves its views untouched.
                position = vh.getAdapterPosition();
                if (position >= 0) {
                    FamProfile fam = profiles.get(position);
                    if (fam != null) {
                        String title = fam.getFamName();
                        vh.name.setText(title);

                        // Built for every bound row: it is Glide's error drawable when a photo
                        // load fails, and the background when there is no photo ID.
                        TextDrawable cdrawable = ImageUtils.createTextDrawable(getFragment().getContext(), title,
                                Constants.LOCAL_PROFILE_COLOR, 2, UtilCommon.toPixels(getFragment().getActivity(), 8.0F));

                        if (!UtilCommon.isNullOrBlank(fam.getFamPhotoID())) {

                            GlideRoundImageView roundImageView = vh.image;
                            // The URL is the public image base constant with the photo ID appended
                            // directly, with no separator added here.
                            Uri photoUri = Uri.parse(Constants.PUBLIC_IMAGE_URL + fam.getFamPhotoID());
                            try {
                                Context context = roundImageView.getContext();
                                if (context != null) {
                                    // RESOURCE disk caching stores the decoded, transformed image
                                    // rather than the source bytes; the 45-second timeout is
                                    // converted to 45000 because Glide's timeout takes
                                    // milliseconds as an int.
                                    RequestOptions options = new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter().placeholder(android.R.drawable.ic_menu_recent_history)
                                            .error(cdrawable).timeout((int) TimeUnit.MILLISECONDS.convert(45L, TimeUnit.SECONDS)).dontAnimate();
                                    // Only shape types 1 and 2 change the options. Type 2
                                    // centre-crops and rounds using the view's borderRadius.
                                    int shapeType = roundImageView.scaleType;
                                    if (shapeType == 1) {
                                        options = options.circleCrop();
                                    } else if (shapeType == 2) {
                                        options = options.transform(new CenterCrop(), new RoundedCorners(roundImageView.borderRadius));
                                    }
                                    RequestBuilder builder = Glide.with(context).asDrawable();
                                    builder.load(photoUri);
                                    // The image goes into the inner imgRounded view, not into the
                                    // GlideRoundImageView itself.
                                    builder.apply(options).into(roundImageView.imgRounded);
                                }
                            } catch (IllegalArgumentException e) {
                                // Glide.with throws IllegalArgumentException when a load is
                                // started for a destroyed activity; catching it logs the error
                                // instead of crashing the bind.
                                BaseFragmentDagger_MembersInjector.logError(GlideRoundImageView.TAG, e);
                            }

                        } else {
                            vh.image.setImageBackground(cdrawable);
                        }


                        // Every status other than 1 shows the unchecked icon.
                        if (fam.getStatus() == 1) {
                            vh.check.setImageResource(R.drawable.taken_icon);

                        } else vh.check.setImageResource(R.drawable.round_not_check);


                    }
                }


            }


            public GrouptemView(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                name = itemView.findViewById(R.id.name);
                check = itemView.findViewById(R.id.check);


                itemView.setOnClickListener(new SingleTapClickListener() {
                    @Override
                    public void onTap(View v) {


                        // The position is read at tap time because the holder may have been
                        // rebound to another row; a negative value means it is no longer in the
                        // adapter.
                        int pos = getAdapterPosition();
                        if (pos >= 0) {

                            // Get the profile at this index.
                            FamProfile fam = profiles.get(pos);

                            if (fam != null) {

                                // Only 0 and 1 toggle, so a profile with any other status keeps it
                                // and its icon and cannot be picked from this list.
                                if (fam.getStatus() == 0) {
                                    fam.setStatus(1);
                                    check.setImageResource(R.drawable.taken_icon);
                                } else if (fam.getStatus() == 1) {
                                    fam.setStatus(0);
                                    check.setImageResource(R.drawable.round_not_check);
                                }

                            }
                        }


                        // Runs after every tap, even one on a detached row. Example: with two rows
                        // picked, unpicking one drops the count to 1, so the label becomes
                        // Public_Group_1 with the disabled colours; picking any second row
                        // restores the continue label and look.
                        if (getSelectedProfiles(GroupListAdapter.this).size() >= 2) {
                            binding.continueButton.setText(getString(R.string.str_continue));
                            BackgroundHelper.applyBackground(binding.continueButton, R.color.activities_primary, R.drawable.group_button_bg);
                        } else if (getSelectedProfiles(GroupListAdapter.this).size() == 1) {
                            binding.continueButton.setText(getString(R.string.Public_Group_1));
                            BackgroundHelper.applyBackground(binding.continueButton, R.color.feed_text_sender_button_disabled, R.drawable.group_button_disabled_bg);
                        } else {
                            binding.continueButton.setText(getString(R.string.Public_Group_0));
                            BackgroundHelper.applyBackground(binding.continueButton, R.color.feed_text_sender_button_disabled, R.drawable.group_button_disabled_bg);
                        }
                    }
                });

            }

        }

        /**
         * Names the enclosing fragment for nested code; binding uses it to reach the fragment's
         * context and activity.
         */
        private GroupIntroducerFragment getFragment() {
            return GroupIntroducerFragment.this;
        }


    }
}
