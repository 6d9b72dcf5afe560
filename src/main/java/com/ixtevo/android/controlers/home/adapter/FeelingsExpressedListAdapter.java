/*
 * Lists who expressed a feeling on a post, one item_expressed_feelings row per entry of the given
 * FeelingsCollection. The constructor loads every feeling outline from the local data layer, plus
 * a typeface, once; each bind then looks up the outline for the entry's feelings type and matches
 * the entry against the circle members in famList. displayMode picks the text: mode 1 builds a
 * sentence from the outline's templates or a fallback string, and mode 2 shows only a name or the
 * "you" string. Each holder styles names with the shared typeface, picks an avatar from a local
 * file, a remote URL or a generated letter drawable, and opens the profile on tap.
 */
package com.ixtevo.android.controlers.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.ixtevo.android.R;
import com.ixtevo.android.dal.DALFeelingOutline;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.utilities.CustomTypefaceSpan;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.ftulibrary.CustomTypefaces;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FeelingsExpressedListAdapter extends RecyclerView.Adapter {
    /**
     * Source of rows; getItemCount returns 0 while this is null, but otherwise expects its
     * feelings list to be non-null.
     */
    public FeelingsCollection feelingsCollection;
    public List<FamLocal> famList;
    public Context context;
    /**
     * Only 1 and 2 fill in a row's content; any other value updates just the divider and the bound
     * item.
     */
    public int displayMode;
    /**
     * Read once in the constructor and looked up by feelings type on every bind, so outlines
     * changed later are not picked up.
     */
    public HashMap<Integer, FeelingsOutline> feelingsOutlines;
    /**
     * Shared by the name span of every row.
     */
    public Typeface typeface;


    public FeelingsExpressedListAdapter(Context context, List<FamLocal> famList, FeelingsCollection feelingsCollection, int displayMode) {
        this.context = context;
        this.famList = famList;
        this.feelingsCollection = feelingsCollection;
        this.displayMode = displayMode;
        DALFeelingOutline dalfilFeelingOutline = new DALFeelingOutline(context);
        feelingsOutlines = dalfilFeelingOutline.getAllOutlines();
        typeface = CustomTypefaces.getTypeface(context, 8);
    }

    @Override
    public int getItemCount() {
        if (feelingsCollection != null) {
            return feelingsCollection.getFeelingsList().size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FeelingsItemHolder feelingsItemHolder = (FeelingsItemHolder) viewHolder;
        // Uses the holder's current adapter position; while that is -1 the row is left untouched.
        int pos = feelingsItemHolder.getAdapterPosition();
        if (pos >= 0) {
            // Hides the divider under the last row; with 3 items, only position 2 loses it.
            feelingsItemHolder.divider.setVisibility(pos == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            Feelings feelings = feelingsCollection.getFeelingsList().get(pos);
            // Kept so the tap handler opens the profile of the item currently shown.
            feelingsItemHolder.feelings = feelings;

            if (displayMode == 1) {
                FeelingsOutline outline = FeelingsOutline.fetchFeelingConfig(feelings.getFeelingsType(), feelingsOutlines);

                // The member matched by profile ID supplies senderName and the avatar, and the
                // member matched by owner ID supplies the receiver name.
                FamLocal currentOwner = FamLocal.getMatchedFam(context, famList, feelings.getProfileID());
                FamLocal famSender = FamLocal.getMatchedFam(context, famList, feelings.getOwnerID());

                // True only when a member matches and its ID equals the non-blank current profile
                // ID.
                boolean isOwnerCurrentProfile = currentOwner != null && (!UtilCommon.isNullOrBlank(GlobalCache.CurrentProfileID) && GlobalCache.CurrentProfileID.equals(currentOwner.getFamID()));

                // Default for any name whose member is not in famList.
                String ownerName = context.getString(R.string.str_not_in_circle);
                String senderName;

                if (currentOwner == null) {
                    senderName = ownerName;
                } else {
                    if (UtilCommon.isNullOrBlank(currentOwner.getName())) {
                        senderName = context.getString(R.string.unknown);
                    } else {
                        senderName = currentOwner.getName();
                    }
                }

                /**
                 * set profile name
                 */

                if (feelings.getSourceProfileInfo() == null) {
                    // Templates are used only when the outline has both the owner and the others
                    // text; otherwise a fallback string is chosen below.
                    if (outline != null && (outline.SelectedFeeling != null && !UtilCommon.isNullOrBlank(outline.SelectedFeeling.DescTextForOwner) && !UtilCommon.isNullOrBlank(outline.SelectedFeeling.DescTextForOthers))) {
                        // When the matched member is the current profile, the text is just the
                        // sender name, fully styled.
                        if (isOwnerCurrentProfile) {
                            feelingsItemHolder.setDescription(feelingsItemHolder.nameTextView, senderName, senderName);
                        } else {

                            if (famSender != null) {
                                if (UtilCommon.isNullOrBlank(famSender.getName())) {
                                    ownerName = context.getString(R.string.unknown);
                                } else {
                                    ownerName = famSender.getName();
                                }
                            }

                            // The owner template fills only {sender_name}, while the others
                            // template also fills {receiver_name}. For example, senderName Mom,
                            // ownerName Dad and the template "{sender_name} sent love to
                            // {receiver_name}" give "Mom sent love to Dad", and setDescription
                            // styles "Mom".
                            String description = feelings.getOwnerID().equals(GlobalCache.CurrentProfileID) ? outline.SelectedFeeling.DescTextForOwner.replace("{sender_name}", senderName) : outline.SelectedFeeling.DescTextForOthers.replace("{sender_name}", senderName).replace("{receiver_name}", ownerName);
                            feelingsItemHolder.setDescription(feelingsItemHolder.nameTextView, senderName, description);
                        }

                    } else {
                        // Feelings types 2 to 5 each pick their own format string and any other
                        // type a generic one, each filled with senderName; the current-profile
                        // branch and the other branch differ only for type 5.
                        String feelingDescription = isOwnerCurrentProfile ? (feelings.getFeelingsType() == 3 ? context.getResources().getString(R.string.someone_smile_feel_this_post, senderName) : feelings.getFeelingsType() == 2 ? context.getResources().getString(R.string.someone_love_feel_this_post, senderName) : feelings.getFeelingsType() == 4 ? context.getResources().getString(R.string.someone_sorry_feel_this_post, senderName) : feelings.getFeelingsType() == 5 ? context.getResources().getString(R.string.you_surprise_feel_this_post, senderName) : context.getResources().getString(R.string.someone_expressed_a_feeling, senderName)) : (feelings.getFeelingsType() == 3 ? context.getResources().getString(R.string.someone_smile_feel_this_post, senderName) : feelings.getFeelingsType() == 2 ? context.getResources().getString(R.string.someone_love_feel_this_post, senderName) : feelings.getFeelingsType() == 4 ? context.getResources().getString(R.string.someone_sorry_feel_this_post, senderName) : feelings.getFeelingsType() == 5 ? context.getResources().getString(R.string.someone_surprise_feel_this_post, senderName) : context.getResources().getString(R.string.someone_expressed_a_feeling, senderName));
                        feelingsItemHolder.setDescription(feelingsItemHolder.nameTextView, senderName, feelingDescription);
                    }


                } else if (feelings.getSharingType() == 7) {
                    // Reached only when source profile info is present and the sharing type is 7;
                    // the name comes from the profile-matched member, or the not-in-circle text.
                    if (currentOwner != null) {
                        if (UtilCommon.isNullOrBlank(currentOwner.getName())) {
                            ownerName = context.getString(R.string.unknown);
                        } else {
                            ownerName = currentOwner.getName();
                        }
                    }
                    feelingsItemHolder.setDescription(feelingsItemHolder.nameTextView, ownerName, ownerName);

                } else {
                    // Any other item with source profile info shows that profile's name, or the
                    // anonymous text when the name is blank.
                    String senderNameProfile = UtilCommon.isNullOrBlank(feelings.getSourceProfileInfo().getName()) ? GlobalCache.TEXT_ANONYMOUS : feelings.getSourceProfileInfo().getName();
                    feelingsItemHolder.setDescription(feelingsItemHolder.nameTextView, senderNameProfile, senderNameProfile);

                }

                /**
                 * set image
                 */
                feelingsItemHolder.setProfileImage(feelingsItemHolder.profileImage, currentOwner, feelings.getSourceProfileInfo(), feelings.getSharingType());

                // outline can be null here, as the check above allows.
                FeedHelper.setFeelingImage(outline, feelingsItemHolder.feelingsImage);
                // Entries from today show only the time, and older ones add the month and day.
                if (DateUtils.isToday(feelings.getFeelingsTime())) {
                    feelingsItemHolder.timeTextView.setText(DateUtils.formatLocalized(feelings.getFeelingsTime(), "Locale_hh:mm a"));
                } else {
                    feelingsItemHolder.timeTextView.setText(DateUtils.formatLocalized(feelings.getFeelingsTime(), "Locale_MMM dd, hh:mm aa"));
                }

            } else if (displayMode == 2) {
                FeelingsOutline outline = FeelingsOutline.fetchFeelingConfig(feelings.getFeelingsType(), feelingsOutlines);
                FamLocal famLocal = FamLocal.getMatchedFam(context, famList, feelings.getProfileID());
                // Unlike mode 1, both the name and the current-profile check use only the
                // profile-matched member.
                boolean isCurrentProfile = famLocal != null && (!UtilCommon.isNullOrBlank(GlobalCache.CurrentProfileID) && GlobalCache.CurrentProfileID.equals(famLocal.getFamID()));

                String name = context.getString(R.string.str_not_in_circle);
                if (famLocal != null) {
                    if (UtilCommon.isNullOrBlank(famLocal.getName())) {
                        name = context.getString(R.string.unknown);
                    } else {
                        name = famLocal.getName();
                    }
                }

                // isCurrentProfile still comes from famList, so a current-profile match shows the
                // "you" string even when source profile info would give another name.
                if (feelings.getSourceProfileInfo() == null)
                    feelingsItemHolder.setNameText(feelingsItemHolder.nameTextView, name, isCurrentProfile);
                else {
                    String sourceProfileName = UtilCommon.isNullOrBlank(feelings.getSourceProfileInfo().getName()) ? GlobalCache.TEXT_ANONYMOUS : feelings.getSourceProfileInfo().getName();
                    feelingsItemHolder.setNameText(feelingsItemHolder.nameTextView, sourceProfileName, isCurrentProfile);
                }

                /**
                 * set image
                 */
                feelingsItemHolder.setProfileImage(feelingsItemHolder.profileImage, famLocal, feelings.getSourceProfileInfo(), feelings.getSharingType());

                FeedHelper.setFeelingImage(outline, feelingsItemHolder.feelingsImage);
                if (DateUtils.isToday(feelings.getFeelingsTime())) {
                    feelingsItemHolder.timeTextView.setText(DateUtils.formatLocalized(feelings.getFeelingsTime(), "Locale_hh:mm a"));
                } else {
                    feelingsItemHolder.timeTextView.setText(DateUtils.formatLocalized(feelings.getFeelingsTime(), "Locale_MMM dd, hh:mm aa"));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expressed_feelings, viewGroup, false);
        return new FeelingsItemHolder(itemView);
    }

    /**
     * An inner class, so its helpers can use the adapter's context and typeface.
     */
    public class FeelingsItemHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final GlideRoundImageView profileImage;
        public Feelings feelings;
        public final ImageView feelingsImage;
        public final CustomRobotoTextView nameTextView;
        public final TextView timeTextView;

        public FeelingsItemHolder(View view) {
            super(view);

            profileImage = (GlideRoundImageView) view.findViewById(R.id.profileImage);
            feelingsImage = (ImageView) view.findViewById(R.id.feelingsIv);
            // Draws an avatar border in the chat_normal color, 1dp wide, using the adapter
            // context.
            profileImage.setBorder(255,
                    ContextCompat.getColor(context, R.color.chat_normal),
                    (int) context.getResources().getDimension(R.dimen.dp_1),
                    0);
            nameTextView = (CustomRobotoTextView) view.findViewById(R.id.nameTextView);
            timeTextView = (TextView) view.findViewById(R.id.timeTextView);
            divider = view.findViewById(R.id.divider);
            // A tap is ignored while the holder has no position or no item has been bound.
            view.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View view) {
                    if (FeelingsItemHolder.this.getAdapterPosition() >= 0 && feelings != null) {
                        FeedHelper.openProfile(context, feelings.getProfileID(), FeelingsItemHolder.this.feelings.getSourceProfileInfo());
                    }
                }
            });
        }


        /**
         * Styles the whole text, whether the "you" string or the given name, with the shared
         * typeface.
         */
        public final void setNameText(CustomRobotoTextView textView, String name, boolean isCurrentProfile) {
            SpannableStringBuilder ssChat = new SpannableStringBuilder();
            if (isCurrentProfile)
                ssChat.append(context.getString(R.string.str_you));
            else
                ssChat.append(name);
            ssChat.setSpan(new CustomTypefaceSpan(typeface), 0, ssChat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(ssChat);
        }

        /**
         * When description contains name, only the first occurrence of name is set in the typeface.
         */
        public final void setDescription(CustomRobotoTextView textView, String name, String description) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(description);
            // For example, description "Mom sent love" and name "Mom" give indexStart 0 and
            // indexEnd 3, so characters 0 to 2 are styled; a name that is not found gives -1, and
            // no span is set.
            int indexStart = description.indexOf(name);
            int indexEnd = indexStart + name.length();
            if (indexStart >= 0) {
                spannableStringBuilder.setSpan(new CustomTypefaceSpan(typeface), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableStringBuilder);
        }

        /**
         * Picks the avatar in this order: sharing type 7 with a member match uses the member's
         * photo; any other case with a profile uses the profile's remote photo; without a profile,
         * the member's photo; with neither, a fixed drawable.
         */
        public final void setProfileImage(GlideRoundImageView profileImage, FamLocal famLocal, SourceProfile profile, int sharingType) {
            if (profile != null) {
                if (sharingType == 7) {
                    if (famLocal != null) {
                        File file = null;
                        // A member photo is a local file path; a blank path or a missing file
                        // falls back to a letter drawable built from the member's name and color.
                        if (!UtilCommon.isNullOrBlank(famLocal.getFamPhoto())) {
                            file = new File(famLocal.getFamPhoto());
                        }

                        if (file != null && file.exists()) {
                            profileImage.setImageBackground(file);
                        } else {
                            TextDrawable defaultImage = ImageUtils.createTextDrawable(context, famLocal.getFamName(), famLocal.getFamColor());
                            profileImage.setImageBackground(defaultImage);
                        }
                    } else {
                        String sourceProfileName = UtilCommon.isNullOrBlank(profile.getName()) ? GlobalCache.TEXT_ANONYMOUS : profile.getName();
                        // The letter drawable also serves as the placeholder while the remote
                        // photo loads, and it is the only image when the photo is blank.
                        TextDrawable textDrawable = ImageUtils.createTextDrawable(context, sourceProfileName, profile.getProfilePhotoColor());
                        if (!UtilCommon.isNullOrBlank(profile.getPhoto())) {
                            // Removing the base URL and then prepending it gives exactly one
                            // prefix, whether the stored photo is relative or already a full URL:
                            // both "p/1.jpg" and base + "p/1.jpg" load base + "p/1.jpg".
                            String fullPhotoURL = Constants.PUBLIC_IMAGE_URL + profile.getPhoto().replace(Constants.PUBLIC_IMAGE_URL, "");
                            profileImage.loadUri(Uri.parse(fullPhotoURL), textDrawable);
                        } else {
                            profileImage.setImageBackground(textDrawable);
                        }
                    }
                } else {
                    String sourceProfileName = UtilCommon.isNullOrBlank(profile.getName()) ? GlobalCache.TEXT_ANONYMOUS : profile.getName();
                    TextDrawable textDrawable = ImageUtils.createTextDrawable(context, sourceProfileName, profile.getProfilePhotoColor());
                    if (!UtilCommon.isNullOrBlank(profile.getPhoto())) {
                        // Same URL normalisation as in the sharing-type-7 branch.
                        String fullPhotoURL = Constants.PUBLIC_IMAGE_URL + profile.getPhoto().replace(Constants.PUBLIC_IMAGE_URL, "");
                        profileImage.loadUri(Uri.parse(fullPhotoURL), textDrawable);
                    } else {
                        profileImage.setImageBackground(textDrawable);
                    }
                }
            } else {
                if (famLocal != null) {
                    File file = null;
                    if (!UtilCommon.isNullOrBlank(famLocal.getFamPhoto())) {
                        file = new File(famLocal.getFamPhoto());
                    }
                    if (file != null && file.exists()) {
                        profileImage.setImageBackground(file);
                    } else {
                        TextDrawable defaultImage = ImageUtils.createTextDrawable(context, famLocal.getFamName(), famLocal.getFamColor());
                        profileImage.setImageBackground(defaultImage);
                    }
                } else {
                    // With no profile and no member match, a fixed no-permission drawable is
                    // shown.
                    profileImage.setImageBackground(R.drawable.no_permision_profile);
                }
            }

        }


    }
}
