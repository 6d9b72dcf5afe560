/*
 * Lets the user pick fams from their circle and send them as suggestions to one target fam, whose
 * id arrives as the FamIDForSuggestion extra set by start. onCreate checks for a signed-in profile
 * and loads the target from the local fam table. It then asks the activity-profile server for
 * candidates, keeps only those also found locally, and sorts them by display name. Tapping a row,
 * deleting a chip or pressing the cross keeps three things in step: each FamItem.selected flag,
 * the selectedFams list and the chips in chipsView. Typing in the chips field filters the
 * adapter's list, and the done button encrypts each selected fam's details, queues the batch with
 * SyncManager and closes the screen.
 */
package com.ixtevo.android.controlers.mycircle;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.FamProfiles;
import com.ixtevo.android.models.mycircle.ProfileLight;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.CustomTypefaceSpan;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;

import app.util.CommonHelper;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class FamSuggestionActivity extends SupportActivity {

    private static final String TAG = "FamSuggestion";
    public static final int defaultFlag = 0;
    public Profile currentProfile;
    public FrameLayout invitationLayout;
    public TextView suggestionTextView;
    /**
     * Fams chosen for suggesting, in the order they were picked. The done button turns each entry
     * into one encrypted feed, and the chips shown in chipsView mirror this list.
     */
    public ArrayList<FamProfile> selectedFams = new ArrayList<>();

    /**
     * Pairs a candidate fam with its check state. The same FamItem objects sit in famItems and in
     * any filtered list given to the adapter, so flipping selected through a filtered row also
     * marks it in the full list.
     */
    public class FamItem {

        public FamProfile famProfile;
        public boolean selected = false;
    }

    /**
     * Full, unfiltered candidate list, filled once by the server response and then sorted by
     * display name. onTextChanged builds filtered lists from it without changing it.
     */
    public ArrayList<FamItem> famItems = new ArrayList<>();
    public Typeface boldTypeface;
    public LinearLayout topPanel;
    public TextView noNetTextView;
    public TextView doneButton;
    public LinearLayout crossButtonLayout;
    public RecyclerView famRecyclerView;
    /**
     * Stays null until a non-empty candidate list arrives, which is why onTextChanged checks it
     * before use.
     */
    public FamListAdapter famListAdapter;
    public ChipsView chipsView;
    /**
     * Id read from the intent extra. It is sent in the candidate-list request and set as the
     * target of every outgoing feed.
     */
    public String targetFamId;
    /**
     * Local row for the target fam, loaded in onCreate; its display name is shown in bold in the
     * heading once candidates load.
     */
    public FamProfile targetFam;

    /**
     * Opens the screen for one target fam; the extra key here must match the one onCreate reads.
     */
    public static void start(Context context, String famId) {
        Intent intent = new Intent(context, FamSuggestionActivity.class);
        intent.putExtra("FamIDForSuggestion", famId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a signed-in profile there is no source id or public key for the suggestions, so
        // the user is sent back to login and no views are set up.
        currentProfile = GlobalCache.getInstance(this).getCurrentProfile();
        if (currentProfile == null) {
            AppHelper.restartToLogin(this);
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null");
            this.finish();
            return;
        }
        setContentView(R.layout.activity_fam_sugession);

        TextHelper.loadFont(this, R.font.roboto);
        // The bold face is kept for the span that highlights the target's name in the heading.
        boldTypeface = TextHelper.loadFont(this, R.font.roboto_bold);

        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("FamIDForSuggestion") != null) {
                targetFamId = getIntent().getExtras().getString("FamIDForSuggestion");
                DBHelperFam famTable = new DBHelperFam(this);
                // The target must already exist in the local fam table; a missing row shows a
                // toast and requests finish(). targetFam is checked again when the server answers.
                targetFam = famTable.getProfileByFamId(targetFamId);
                if (targetFam == null) {
                    Toast.makeText(this, R.string.str_no_fam_connection, Toast.LENGTH_SHORT).show();
                    this.finish();
                }
            }
        } else
            finish();

        suggestionTextView = findViewById(R.id.suggestionTv);
        invitationLayout = findViewById(R.id.invitation_lay);
        topPanel = findViewById(R.id.top_panel);

        doneButton = findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty selection only shows a toast and leaves the screen open.
                if (selectedFams.isEmpty())
                    Toast.makeText(FamSuggestionActivity.this, getString(R.string.no_one_suggestion), Toast.LENGTH_LONG).show();
                else {
                    ProfileFeeds profileFeeds=new ProfileFeeds();
                    profileFeeds.setProfileFeedList(new ArrayList<>());
                    Profile profile = GlobalCache.getInstance(FamSuggestionActivity.this).getCurrentProfile();

                    // One ProfileFeed is built per selected fam, each from the current profile to
                    // the target fam. A fresh AES key encrypts that fam's name, phone, FBID, email
                    // and photo bytes. The key itself is RSA-encrypted with the current profile's
                    // public key and stored as EncKey, and the encrypted ProfileLight JSON becomes
                    // the feed content.
                    for (FamProfile fam : selectedFams) {
                        ProfileLight profileLight = new ProfileLight();

                        ProfileFeed profileFeed=new ProfileFeed();
                        profileFeed.setSourceProfileID(profile.getProfileID());
                        profileFeed.setTargetProfileID(targetFamId);
                        try {
                            byte[] aesKeyBytes = CryptoUtil.generateAesKey();
                            profileFeed.setEncKey(CryptoUtil.encryptRsa(profile.getProfilePublicKey(), aesKeyBytes));
                            // encryptAes takes the key as Base64 text, so the raw key bytes are
                            // encoded once here and reused for every field of this fam.
                            String aesKeyBase64 = Base64.encodeToString(aesKeyBytes, Base64.NO_WRAP);

                            profileFeed.setEncContentType(1);
                            profileLight.setName(CryptoUtil.encryptAes(aesKeyBase64, fam.getFamName()));
                            profileLight.setPhone(CryptoUtil.encryptAes(aesKeyBase64, fam.getFamPhone()));
                            profileLight.setFBID(CryptoUtil.encryptAes(aesKeyBase64, fam.getFamFBID()));
                            profileLight.setEmailID(CryptoUtil.encryptAes(aesKeyBase64, fam.getFamEmail()));
                            // A photo is sent only when the path is set and the file still exists
                            // on disk; in every other case the photo field is null.
                            if (!UtilCommon.isNullOrBlank(fam.getFamPhoto())) {
                                File photoFile = new File(fam.getFamPhoto());
                                if (photoFile.exists()) {
                                    byte[] photoByte = ImageUtils.readFileBytes(photoFile);
                                    profileLight.setPhoto(CryptoUtil.encryptAesBytes(aesKeyBase64, photoByte));
                                } else {
                                    profileLight.setPhoto(null);
                                }
                            } else {
                                profileLight.setPhoto(null);
                            }
                            profileFeed.setEncContent(profileLight.getJSon());
                            profileFeeds.getProfileFeedList().add(profileFeed);

                        } catch (NoSuchAlgorithmException | NoSuchPaddingException
                                | InvalidAlgorithmParameterException | IllegalBlockSizeException
                                | BadPaddingException | InvalidKeySpecException
                                | InvalidKeyException ex) {
                            // A crypto failure is only logged. That fam's feed is never added to
                            // the list, and the feeds of the other fams are still sent.
                            CommonHelper.logSecurityException(ex, new StringBuilder("Failed to encrypt content. Due to: "), TAG);
                        }
                    }
                    // The whole batch goes into the sync table as one entry, and startSync begins
                    // delivery. The activity does not wait for the server before showing the sent
                    // toast and finishing.
                    SyncManager.getInstance(FamSuggestionActivity.this).addToSyncTable("PostSendSuggestion", profileFeeds.getJSon(), 5);
                    SyncManager.getInstance(FamSuggestionActivity.this).startSync();

                    // send log
                    LoggerService.enqueueLog(FamSuggestionActivity.this, CircleLog.createEvent(profile == null ? "" : profile.getProfileID(), "FAM_PROFILE_SUGGEST_PEOPLE"));

                    Toast.makeText(FamSuggestionActivity.this, getString(R.string.str_circle_suggestion_sent), Toast.LENGTH_SHORT).show();
                    FamSuggestionActivity.this.finish();
                }
            }
        });
        famRecyclerView = findViewById(R.id.recycler_view);
        chipsView = findViewById(R.id.chipsView);
        // Every chip is accepted as valid.
        chipsView.setChipsValidator(new ChipsView.ChipValidator() {
            @Override
            public boolean isValid(Contact contact) {
                return true;
            }
        });

        // These callbacks read crossButtonLayout and famListAdapter, which are assigned further
        // down. They run on user input after onCreate, by which time crossButtonLayout is set.
        chipsView.setChipsListener(new ChipsView.ChipsListener() {
            @Override
            public void onChipAdded(ChipsView.Chip chip) {
                if (crossButtonLayout.getVisibility() == View.GONE) {
                    crossButtonLayout.setVisibility(View.VISIBLE);
                }
                if (!doneButton.isEnabled()) {
                    doneButton.setEnabled(true);
                    doneButton.setTextColor(ContextCompat.getColor(FamSuggestionActivity.this, R.color.my_family_color));
                }
            }

            // Matching is a case-insensitive substring test on the display name: typing "an" keeps
            // "Dana" and "Anna" but drops "Bob". Empty text restores the full list.
            @Override
            public void onTextChanged(CharSequence text) {
                // filter the list by the given text
                ArrayList<FamItem> filteredItems = new ArrayList<>();
                if (TextUtils.isEmpty(text)) {
                    filteredItems.addAll(famItems);
                } else {
                    for (FamItem item : famItems) {
                        if (item.famProfile.getAvailableFamName(FamSuggestionActivity.this).toLowerCase().contains(text.toString().toLowerCase())) {
                            filteredItems.add(item);
                        }
                    }
                }
                if (famListAdapter == null)
                    return;
                famListAdapter.items = filteredItems;
                famListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChipDeleted(ChipsView.Chip chip) {
                // Chips carry the fam id as the contact's first argument (see the Contact built in
                // the row click). The deleted chip is therefore matched to a selected fam by
                // comparing getFirstName with getFamID.
                Contact contact=chip.getContact();
                if (contact != null && !UtilCommon.isNullOrBlank(contact.getFirstName())) {
                    FamProfile removedFam = null;
                    for (FamProfile famProfile : selectedFams) {
                        if (!contact.getFirstName().equals(famProfile.getFamID()))
                            continue;
                        removedFam = famProfile;
                        break;
                    }
                    // Clearing the item's flag removes its check mark on the next bind. A chip
                    // with no matching selection leaves the list and selection unchanged.
                    if (removedFam != null) {
                        for (FamItem item : famItems) {
                            if (item.famProfile.getFamID().equals(removedFam.getFamID())) {
                                item.selected = false;
                                break;
                            }
                        }
                        selectedFams.remove(removedFam);
                        famListAdapter.notifyDataSetChanged();
                    }
                }

                // Button state follows the selection: an empty selection hides the cross and
                // disables and greys out the done button.
                if (selectedFams.isEmpty()) {
                    if (crossButtonLayout.getVisibility() == View.VISIBLE) {
                        crossButtonLayout.setVisibility(View.GONE);
                    }
                    if (doneButton.isEnabled()) {
                        doneButton.setEnabled(false);
                        doneButton.setTextColor(ContextCompat.getColor(FamSuggestionActivity.this, R.color.light_gray_color));
                    }

                } else {
                    if (!doneButton.isEnabled()) {
                        doneButton.setEnabled(true);
                        doneButton.setTextColor(ContextCompat.getColor(FamSuggestionActivity.this, R.color.white));
                    }
                }
            }
        });

        noNetTextView = findViewById(R.id.noNetTextView);
        crossButtonLayout = findViewById(R.id.crossButton);
        crossButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each selected fam gets its chip and list check cleared. The loop skips entries
                // lacking an id or name, and then the whole selection is cleared.
                if (!selectedFams.isEmpty()) {
                    for (FamProfile fam : selectedFams) {
                        if (fam == null || UtilCommon.isNullOrBlank(fam.getFamID()) || UtilCommon.isNullOrBlank(fam.getAvailableFamName(FamSuggestionActivity.this)))
                            continue;
                        String famId = fam.getFamID();
                        String famName = fam.getAvailableFamName(FamSuggestionActivity.this);
                        // The chip to remove is identified by a Contact built the same way as in
                        // the row click, with the id first and the name as the label.
                        Uri imageUri = UtilCommon.isNullOrBlank(fam.getFamPhoto()) ? null : Uri.fromFile(new File(fam.getFamPhoto()));

                        Contact c = new Contact(famId, null, famName, famName, imageUri);
                        chipsView.removeChipBy(c);
                        for (FamItem item : famItems) {
                            if (item.famProfile.getFamID().equals(fam.getFamID())) {
                                item.selected = false;
                            }
                        }
                        famListAdapter.notifyDataSetChanged();
                    }
                    // The list is cleared only after the loop, because removing entries while
                    // iterating selectedFams would throw.
                    selectedFams.clear();

                    crossButtonLayout.setVisibility(View.GONE);
                    doneButton.setEnabled(false);
                    doneButton.setTextColor(ContextCompat.getColor(FamSuggestionActivity.this, R.color.light_gray_color));
                }
            }
        });

        // load the fams that can be suggested
        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
            noNetTextView.setVisibility(View.GONE);
            famRecyclerView.setVisibility(View.VISIBLE);

            // The request body is this profile's JSON, carrying the current profile id and the
            // target fam id.
            FamProfile payLoad = new FamProfile();
            payLoad.setProfileID(GlobalCache.getInstance(this).getCurrentProfile().getProfileID());
            payLoad.setFamID(targetFamId);
            String strParameter = payLoad.getJSon();
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "fam suggestion get list json @" + strParameter);
            // The dialog is dismissed on each path of the response and error listeners below.
            final ProgressDialog progressBar = ProgressDialog.show(FamSuggestionActivity.this,"", FamSuggestionActivity.this.getString(R.string.str_please_wait));

            VolleyRequestManager requestManager = VolleyRequestManager.getInstance(this);
            JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context,
                    "api/ActivityFamProfile/GetFamListThatAreNotAvailableToMyFam", strParameter, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The target's name is needed for the heading, so a target missing
                            // from the local table closes the screen instead of building the list.
                            if (targetFam == null) {
                                Toast.makeText(FamSuggestionActivity.this, R.string.str_no_fam_connection, Toast.LENGTH_SHORT).show();
                                progressBar.dismiss();
                                FamSuggestionActivity.this.finish();
                                return;
                            }
                            FamProfiles famProfiles = new FamProfiles();
                            famProfiles.setJSon(response);
                            if (famProfiles.isSuccess()) {
                                DBHelperFam db = new DBHelperFam(FamSuggestionActivity.this);
                                if (famProfiles.getFamProfileList() != null) {
                                    // A candidate is listed only if it also has a local row for
                                    // the current profile. The local row is stored rather than the
                                    // server copy, so names, photo paths and colors come from the
                                    // device.
                                    for (FamProfile fam : famProfiles.getFamProfileList()) {
                                        FamProfile existingFam = db.getProfileByProfileAndFamId(GlobalCache.getInstance(FamSuggestionActivity.this).getCurrentProfile().getProfileID(), fam.getFamID());
                                        if (existingFam == null)
                                            continue;
                                        FamItem item = new FamItem();
                                        item.famProfile = existingFam;
                                        famItems.add(item);
                                    }
                                }
                                // With no usable candidates, the search panel and chips are
                                // hidden, and the invitation layout shows the no-suggestion
                                // message.
                                if (famItems.isEmpty()) {
                                    topPanel.setVisibility(View.GONE);
                                    suggestionTextView.setText(R.string.no_fam_suggestion);
                                    invitationLayout.setVisibility(View.VISIBLE);
                                    chipsView.setVisibility(View.GONE);
                                } else {
                                    // The sort ignores case, so "adam" comes before "Bella".
                                    Collections.sort(famItems, new Comparator() {
                                        @Override
                                        public int compare(Object o1, Object o2) {
                                            return ((FamItem) o1).famProfile.getAvailableFamName(FamSuggestionActivity.this).compareToIgnoreCase(((FamItem) o2).famProfile.getAvailableFamName(FamSuggestionActivity.this));
                                        }
                                    });

                                    topPanel.setVisibility(View.VISIBLE);
                                    chipsView.setVisibility(View.VISIBLE);
                                    invitationLayout.setVisibility(View.GONE);

                                    String targetFamName = targetFam.getAvailableFamName(FamSuggestionActivity.this);
                                    SpannableStringBuilder builder = new SpannableStringBuilder();
                                    builder.append(getString(R.string.str_select_suggestion, targetFamName));
                                    // Only the first occurrence of the name in the formatted
                                    // string is made bold. For example, a name of length 3 found
                                    // at index 11 gives a span from 11 to 14.
                                    int startIndex = builder.toString().indexOf(targetFamName);
                                    int endIndex = startIndex + targetFamName.length();
                                    builder.setSpan(new CustomTypefaceSpan("", boldTypeface), startIndex, endIndex, 0);
                                    suggestionTextView.setText(builder);

                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FamSuggestionActivity.this, RecyclerView.VERTICAL, false);
                                    famRecyclerView.setLayoutManager(linearLayoutManager);
                                    famListAdapter = new FamListAdapter();
                                    famRecyclerView.setAdapter(famListAdapter);
                                    // The adapter starts with the full list; onTextChanged later
                                    // swaps in filtered lists holding the same FamItem objects.
                                    famListAdapter.items = famItems;
                                    famListAdapter.notifyDataSetChanged();


                                    // The keyboard is forced open for typing a filter. Any scroll
                                    // of the list hides it again so the rows are not covered.
                                    chipsView.getEditText().requestFocus();
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                    famRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                            ViewUtilities.hideKeyboard(FamSuggestionActivity.this);
                                        }
                                    });
                                }
                            } else {
                                // A failed response is only logged; the dialog is still dismissed
                                // just below.
                                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Fail " + famProfiles.getMessage());
                            }
                            progressBar.dismiss();

                        }
                    });
            // The manager and builder are linked to each other before send(). The error listener
            // closes the screen after the base listener has handled the error.
            requestManager.requestBuilder = requestBuilder;
            requestBuilder.requestManager = requestManager;
            requestBuilder.errorListener = new CustomVolleyErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    BaseFragmentDagger_MembersInjector.logDebugException(TAG, error);
                    progressBar.dismiss();
                    finish();
                }
            };
            requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
            requestBuilder.send();

        } else {
            // Offline, nothing is requested and only the no-network text shows. famItems stays
            // empty, so filtering has nothing to show.
            noNetTextView.setVisibility(View.VISIBLE);
            famRecyclerView.setVisibility(View.GONE);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar has just installed the toolbar, so a null action bar fails right
        // here instead of later.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtilities.hideKeyboard(FamSuggestionActivity.this);
                onBackPressed();
            }
        });
        toolbar.setCameraDistance(3.0f);
        Drawable navIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        if (navIcon != null) {
            // mutate() gives this drawable its own state, so the color filter does not tint other
            // uses of the same arrow icon.
            navIcon.mutate();
            navIcon.setColorFilter(ContextCompat.getColor(this, R.color.my_family_color), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(navIcon);
        }
    }

    /**
     * Shows each FamItem with avatar, name, accounts line, relation and check mark, and toggles
     * selection on tap. onTextChanged replaces items with filtered lists.
     */
    public class FamListAdapter extends RecyclerView.Adapter {

        public ArrayList<FamItem> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View CardView = CommonHelper.inflateView(parent, R.layout.activity_fam_sugession_list_item, parent, false);
            return new FamViewHolder(CardView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FamViewHolder viewHolder = ((FamViewHolder) holder);
            final FamItem item = items.get(viewHolder.getAdapterPosition());
            // A fam without a photo gets a drawable generated from its display name and fam color;
            // otherwise the image is loaded from the stored file path.
            if (UtilCommon.isNullOrBlank(item.famProfile.getFamPhoto())) {
                viewHolder.profileImage.setImageBackground(ImageUtils.createTextDrawable(FamSuggestionActivity.this, item.famProfile.getAvailableFamName(FamSuggestionActivity.this), item.famProfile.getFamColor()));
            } else {
                viewHolder.profileImage.setImageBackground(new File(item.famProfile.getFamPhoto()));
            }

            viewHolder.nameText.setText(item.famProfile.getAvailableFamName(FamSuggestionActivity.this));
            // The accounts line is hidden when blank, so the row keeps no empty gap.
            String accounts = item.famProfile.getFamAccounts(FamSuggestionActivity.this, true);
            if (!UtilCommon.isNullOrBlank(accounts)) {
                viewHolder.phoneText.setVisibility(View.VISIBLE);
                viewHolder.phoneText.setText(accounts);
            } else {
                viewHolder.phoneText.setVisibility(View.GONE);
            }

            viewHolder.relationText.setText(item.famProfile.getFamRelation(FamSuggestionActivity.this));

            // Holders are recycled, so both branches set visibility; otherwise a row last used for
            // a selected fam would keep its check mark.
            if (!item.selected) {
                viewHolder.checkContainer.setVisibility(View.INVISIBLE);
                viewHolder.checkIcon.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.checkContainer.setVisibility(View.VISIBLE);
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            }



        }

        @Override
        public int getItemCount() {
            // Returns zero until items is first assigned after the server response.
            return items == null ? 0 : items.size();
        }

        public class FamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public GlideRoundImageView profileImage;
            public TextView nameText;
            public TextView phoneText;
            public TextView relationText;
            public LinearLayout checkContainer;
            public ImageView checkIcon;

            public FamViewHolder(View itemView) {
                super(itemView);
                LinearLayout itemBg = itemView.findViewById(R.id.item_bg);
                profileImage = itemView.findViewById(R.id.profileImage);
                profileImage.setBorder(255, 0xFFCCCCCC, UtilCommon.toPixels(FamSuggestionActivity.this, 1.0F), 0);
                nameText = itemView.findViewById(R.id.nameTv);
                phoneText = itemView.findViewById(R.id.phoneTv);
                relationText = itemView.findViewById(R.id.relationTv);
                checkContainer = itemView.findViewById(R.id.item_check_container);
                checkIcon = itemView.findViewById(R.id.item_check_iv);
                // The whole row is the tap target.
                itemView.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                // NO_POSITION (-1) means the holder is no longer bound to an item, such as during
                // a pending data change, so the tap is ignored.
                int position = getAdapterPosition();
                if (position < 0)
                    return;
                FamItem item = items.get(position);
                String labelName = item.famProfile.getAvailableFamName(FamSuggestionActivity.this);
                String famId = item.famProfile.getFamID();
                String famPhoto = item.famProfile.getFamPhoto();
                Uri imageUri = UtilCommon.isNullOrBlank(famPhoto) ? null : Uri.fromFile(new File(famPhoto));
                // Built the same way as in the cross button handler so that removeChipBy can find
                // the chip. The fam id is the first argument, which onChipDeleted reads back
                // through getFirstName.
                Contact c = new Contact(famId, null, labelName, labelName, imageUri);

                // A selected row loses its chip, its selectedFams entry and its flag, and emptying
                // the selection disables done. An unselected row gains a chip, whose listener
                // shows the cross and enables done, and is appended to selectedFams.
                if (item.selected) {
                    chipsView.removeChipBy(c);
                    selectedFams.remove(item.famProfile);
                    item.selected = false;
                    if (selectedFams.isEmpty()) {
                        crossButtonLayout.setVisibility(View.GONE);
                        doneButton.setEnabled(false);
                        doneButton.setTextColor(ContextCompat.getColor(FamSuggestionActivity.this, R.color.light_gray_color));
                    }

                } else {
                    chipsView.addChip(labelName, imageUri, c);
                    selectedFams.add(item.famProfile);
                    item.selected = true;
                }
                // Redraws every row so each check mark matches its flag.
                notifyDataSetChanged();
            }
        }
    }
}
