/*
 * Offers @-mention suggestions for an EditText and records which fam profiles were tagged. create
 * loads the candidate profiles from the local database once and builds a popup holding a
 * RecyclerView of them. The caller passes each text change to onTextChanged, which filters the
 * candidates by the characters typed after the last '@' before the cursor. It then shows them
 * through showSuggestions, or tags a single exact match directly. addTag, called from there or
 * from a tapped row, records a Tag and notifies the listener, and removeStaleTag drops a tag whose
 * "@name" has left the text. text and cursorIndex are set only by onTextChanged and read by
 * addTag, so a text change must be reported before a tag can be added.
 */
package com.ixtevo.android.views.common.custom;

import android.app.Activity;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.glide.image.TaggableFamNameComparator;
import app.util.CommonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TaggableView {

    public Activity activity;
    public EditText inputField;
    public DBHelperFam dbHelper;
    public PopupWindow popup;
    public TagListAdapter adapter;
    /**
     * Cursor offset from the latest onTextChanged call; addTag uses it as the exclusive end of the
     * tag span.
     */
    public int cursorIndex;
    public String text = "";
    /**
     * Candidate profiles, assigned only in create, so later database changes are not seen by an
     * existing instance.
     */
    public ArrayList<FamProfile> families;
    /**
     * Kept in ascending order of start after every addTag.
     */
    public ArrayList<Tag> tags;

    /**
     * One mention: the tagged profile, the text typed from '@' up to the cursor when it was
     * tagged, and the offset of that '@'.
     */
    public static class Tag {

        public FamProfile profile;
        public String text;
        public int start;

        public Tag(FamProfile profile, String text, int start) {
            this.profile = profile;
            this.text = text;
            this.start = start;
        }
    }

    public interface OnFamTaggedListener {

        void onTagAdded(Tag tag);

        void onTagRemoved(Tag tag);
    }

    /**
     * May be null; every callback site checks it first.
     */
    public OnFamTaggedListener listener;

    /**
     * filterByProfile is a Boolean unboxed by the if, so a non-null value is required. When it is
     * true, candidates come from getFamProfilesByPair for the current profile and its primary fam
     * profile's ID, or from an empty list when there is no primary profile.
     */
    public static TaggableView create(final Activity activity, EditText input, OnFamTaggedListener listener, Boolean filterByProfile) {
        TaggableView taggable = new TaggableView();
        taggable.activity = activity;
        taggable.inputField = input;
        taggable.tags = new ArrayList<>();

        //Configure popup
        View popupView = LayoutInflater.from(taggable.activity).inflate(R.layout.taggable_list_layout, (ViewGroup) taggable.inputField.getParent(), false);

        taggable.dbHelper = new DBHelperFam(taggable.activity);
        if (filterByProfile) {
            FamProfile primaryContact = taggable.dbHelper.getPrimaryFamProfile(GlobalCache.CurrentProfileID);
            if (primaryContact != null) {
                taggable.families = taggable.dbHelper.getFamProfilesByPair(GlobalCache.CurrentProfileID, primaryContact.getFamID());
            } else {
                taggable.families = new ArrayList<>();
            }
        } else {
            // Load the current profile's fam list, leaving out some fam types
            DBHelperFam helper = taggable.dbHelper;
            String profileId = GlobalCache.CurrentProfileID;
            ArrayList<FamProfile> list = new ArrayList<>();
            // If the database cannot be opened, the error is logged and the candidate list stays
            // empty.
            if (helper.openDatabase("readableDB")) {
                Cursor cursor = null;
                try {
                    String[] columns = helper.getProfileColumns();
                    String selection = "ProfileID=? AND Status=3"
                            + " AND FamType<>9 AND FamType<>15 AND FamType<>14 AND FamType<>17";
                    // Rows are ordered by Status descending, then FamName ascending; this order is
                    // what showSuggestions displays when no filter text has been typed yet.
                    cursor = helper.database.query("FamProfile", columns, selection, new String[]{"" + profileId}, null, null, "Status DESC, FamName ASC");
                    while (cursor != null && cursor.moveToNext()) {
                        list.add(helper.readProfile(cursor));
                    }
                } catch (Exception e) {
                    // A failing query is logged, not thrown, so create still returns with whatever
                    // rows were read before the failure.
                    BaseFragmentDagger_MembersInjector.logException("DBHelperFam", e);
                } finally {
                    // Runs in finally so the cursor is closed on both success and exception.
                    helper.closeCursor(cursor);
                }
            } else {
                BaseFragmentDagger_MembersInjector.logError("DBHelperFam", "Could not open database");
            }
            taggable.families = list;
        }

        // init recycler view
        RecyclerView tagsRecyclerView = (RecyclerView) popupView.findViewById(R.id.recycler_view);
        tagsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // An inner-class instance is needed because the adapter reads activity and popup and calls
        // addTag on this object.
        taggable.adapter = taggable.new TagListAdapter();
        tagsRecyclerView.setAdapter(taggable.adapter);

        taggable.popup = new PopupWindow(activity);
        taggable.popup.setContentView(popupView);
        taggable.popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Initial height of 180 dp; showSuggestions resets it on each display.
        taggable.popup.setHeight(UtilCommon.toPixels(taggable.activity, 180));
        // Non-focusable, so the EditText keeps focus and the user can keep typing while
        // suggestions show.
        taggable.popup.setFocusable(false);
        taggable.popup.setOutsideTouchable(true);
        taggable.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        taggable.listener = listener;

        return taggable;
    }

    public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.TagViewHolder> {

        public ArrayList<FamProfile> items;

        public class TagViewHolder extends RecyclerView.ViewHolder {

            public GlideRoundImageView image;
            public CustomRobotoTextView name;

            public TagViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                name = itemView.findViewById(R.id.name);
                itemView.setOnClickListener(new SingleTapClickListener() {
                    @Override
                    public void onTap(View view) {
                        // The position is read at tap time, so it indexes the items list current
                        // when the row is tapped.
                        FamProfile profile = items.get(TagViewHolder.this.getAdapterPosition());
                        addTag(profile);
                        // Closed right after tagging so the list does not linger over the text.
                        popup.dismiss();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // items stays null until the first showSuggestions call.
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public void onBindViewHolder(TagViewHolder holder, int position) {
            final FamProfile profile = items.get(position);
            holder.name.setText(profile.getAvailableFamName(activity));
            // Without a photo path, only a drawable built from the name and colour is shown;
            // otherwise the photo file is loaded and the same drawable is also passed.
            if (UtilCommon.isNullOrBlank(profile.getFamPhoto())) {
                holder.image.setImageBackground(ImageUtils.createTextDrawable(activity, profile.getAvailableFamName(activity), profile.getFamColor()));
            } else {
                holder.image.loadFile(new File(profile.getFamPhoto()), ImageUtils.createTextDrawable(activity, profile.getAvailableFamName(activity), profile.getFamColor()));
            }

        }

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagViewHolder(LayoutInflater.from(activity).inflate(R.layout.taggable_item_layout, parent, false));
        }
    }

    public void addTag(FamProfile profile) {
        if (text.contains("@")) {
            int start = text.lastIndexOf('@', cursorIndex);
            String tagText = text.substring(start, cursorIndex);
            Tag tag = new Tag(profile, tagText, start);
            tags.add(tag);
            Collections.sort(tags, new Comparator<Tag>() {
                @Override
                public int compare(Tag x, Tag y) {
                    // Ascending by start offset; Collections.sort is stable, so tags with equal
                    // starts keep their insertion order.
                    return (x.start == y.start ? 0 : (x.start < y.start ? -1 : 1));
                }
            });
            if (listener != null) {
                listener.onTagAdded(tag);
            }
        }
    }

    public void removeStaleTag() {
        Tag staleTag = null;
        for (Tag tag: tags) {
            String tagText = CommonHelper.startBuilderWithString("@")
                    .append(tag.profile.getAvailableFamName(activity))
                    .toString();
            if (!text.toLowerCase().contains(tagText.toLowerCase())) {
                staleTag = tag;
                break;
            }
        }
        if (staleTag != null) {
            tags.remove(staleTag);
            if (listener != null) {
                listener.onTagRemoved(staleTag);
            }
        }
    }

    /**
     * Stores text and cursor before anything else so a later addTag from a tapped row uses this
     * state.
     */
    public void onTextChanged(String text, int cursor) {
        cursorIndex = cursor;
        this.text = text;
        //Get previous index of @
        if (!UtilCommon.isNullOrBlank(text)) {
            // Searches backwards from the cursor, so only an '@' at or before the caret counts.
            // Example: "hey @Al" with cursor 7 gives index 4 and input "Al".
            int index = text.lastIndexOf('@', cursor);
            if (index != -1) {
                // Removing '@' means a lone "@" leaves blank input, which lists every candidate.
                String input = text.substring(index, cursor).replace("@", "");
                if(!UtilCommon.isNullOrBlank(input)) {
                    ArrayList<FamProfile> filtered = new ArrayList<>();
                    for (FamProfile prof : families) {
                        // Case-insensitive substring match on the display name, so "al" matches
                        // "Sally" as well as "Alan".
                        if (prof.getAvailableFamName(activity).toLowerCase().contains(input.toLowerCase())) {
                            filtered.add(prof);
                        }
                    }
                    // Ordering is delegated to TaggableFamNameComparator, which receives this
                    // instance.
                    Collections.sort(filtered, new TaggableFamNameComparator(this));

                    boolean dismiss = false;
                    // Exactly one match whose name equals the typed text, ignoring case, is tagged
                    // at once with no popup shown.
                    if (filtered.size() == 1 && (input.equalsIgnoreCase(CommonHelper.getElementFromEnd(filtered, 1).getAvailableFamName(activity)))) {
                        dismiss = true;
                    }

                    if (dismiss) {
                        if (popup.isShowing())
                            popup.dismiss();
                        addTag(CommonHelper.getElementFromEnd(filtered, 1));
                    } else {
                        showSuggestions(filtered);
                    }

                } else {
                    //Show all suggestions
                    showSuggestions(families);
                }
            } else {
                //Close popup
                if (popup.isShowing())
                    popup.dismiss();
            }
        } else {
            //Close popup
            if (popup.isShowing())
                popup.dismiss();
        }
    }

    /**
     * The adapter gets the given list itself, so passing families shares that list with the
     * adapter. The popup is always dismissed first so the new height applies when it is shown
     * again.
     */
    public final void showSuggestions(ArrayList<FamProfile> filtered) {
        if (adapter != null) {
            adapter.items = filtered;
            adapter.notifyDataSetChanged();
        }
        if (popup.isShowing()) {
            popup.dismiss();
        }
        // An empty list, or a missing or finishing activity, leaves the popup closed.
        if (!filtered.isEmpty() && activity != null && !activity.isFinishing()) {
            // 60 dp per row, capped at 180 dp: two rows give 120 dp, and five rows would give 300
            // dp but are capped at 180 dp.
            int height = filtered.size() * 60;
            if (height > 180) {
                height = 180;
            }
            popup.setHeight(UtilCommon.toPixels(activity, height));
            popup.showAsDropDown(inputField);
        }
    }
}
