/*
 * Lets the user pick members of their circle from a locally stored list and returns the chosen
 * member IDs to the caller. Selection is mirrored in two places: the isSelected flag on each
 * FamLocal, with a count kept in the adapter, and one chip per selected member in the ChipsView.
 * Toggling a row adds or removes a chip through setFamSelected. Deleting a chip or tapping the
 * clear button goes the other way and unmarks the member. The caller can preselect members with an
 * ID list extra or an all-selected flag, and Done or Back returns the IDs under that same list
 * key.
 */
package com.ixtevo.android.controlers.mycircle;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.mycircle.adapters.FamSelectionRecyclerAdapter;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectFamActivity extends SupportActivity implements FamSelectionRecyclerAdapter.FamSelectionListener,
        View.OnClickListener
{
    public static final String TAG = SelectFamActivity.class.getSimpleName();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public FamSelectionRecyclerAdapter famAdapter;
    public List<FamLocal> famList;
    public TextView doneTextView;
    public ChipsView chipsView;
    public DBHelperFam dbHelper;
    public ImageView clearImageView;
    public LinearLayout circleListContainer;
    public Profile currentProfile;

    /**
     * Turns a member into a chip contact. The member ID goes in the first constructor argument and
     * the name in the third and fourth. A file URI is used as the avatar only when the photo path
     * is non-blank and the file exists; otherwise the chip has none. The chip handlers below read
     * the ID back with getFirstName.
     */
    public final Contact toContact(FamLocal famLocal)
    {
        String famName = famLocal.getFamName();
        String famID = famLocal.getFamID();

        Uri chipUri = null;
        if (!UtilCommon.isNullOrBlank(famLocal.getFamPhoto()) && new File(famLocal.getFamPhoto()).exists())
            chipUri = Uri.fromFile(new File(famLocal.getFamPhoto()));

        return new Contact(famID, null, famName, famName, chipUri);
    }

    /**
     * Keeps the Done and clear buttons in line with the adapter's selection count. At zero, both
     * are hidden. Above zero, only Done is made visible, because onChipAdded is what shows the
     * clear button. Visibility is changed only when it differs.
     */
    public final void updateViewVisibility()
    {
        if (famAdapter.selectedCount == 0)
        {
            if (clearImageView.getVisibility() == View.VISIBLE)
            {
                clearImageView.setVisibility(View.GONE);
            }
            if (doneTextView.getVisibility() == View.VISIBLE)
            {
                doneTextView.setVisibility(View.GONE);
            }
        } else
        {
            if (doneTextView.getVisibility() == View.GONE)
            {
                doneTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called by the adapter when a row is toggled. The button check runs before the chip change
     * and reads the adapter's count as it stands at that moment.
     */
    @Override
    public void setFamSelected(boolean isSelected, FamLocal fam)
    {

        updateViewVisibility();
        Contact contact = toContact(fam);
        if (isSelected)
        {
            // The contact is stored with the chip so it can be found again when a chip is deleted
            // or cleared.
            chipsView.addChip(contact.getDisplayName(), contact.getAvatarUri(), contact);
        } else
        {
            chipsView.removeChipBy(contact);
        }
    }

    @Override
    public void onBackPressed()
    {
        ViewUtilities.c(this);
        // When at least one member is selected, Back returns RESULT_OK with the IDs and shows a
        // toast with the count. With none selected, no result is set here, so the caller gets
        // whatever was set before, which by default is RESULT_CANCELED.
        ArrayList<String> selectedFam = (ArrayList<String>) famAdapter.getSelectedFamIds();

        if (selectedFam.size() > 0)
        {
            Intent returnIntent = new Intent();
            returnIntent.putStringArrayListExtra("com.SelectedFamActivity.selectedFam", selectedFam);
            setResult(RESULT_OK, returnIntent);

            Toast.makeText(this,
                    getString(R.string.selected_member_to_share, selectedFam.size()), Toast.LENGTH_LONG)
                    .show();
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {

        // Done returns the current selection under the same key Back uses, then finishes.
        if (v.getId() == R.id.doneTextView)
        {
            ViewUtilities.c(this);
            final List<String> selectedFam = famAdapter.getSelectedFamIds();
            Intent returnIntent = new Intent();
            returnIntent.putStringArrayListExtra("com.SelectedFamActivity.selectedFam",
                    (ArrayList<String>) selectedFam);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fam_select);
        currentProfile = GlobalCache.getInstance(this).getCurrentProfile();

        // With no current profile, the user is sent to login and the activity finishes before any
        // field or view is set up. The return stops the rest of onCreate from running.
        if (currentProfile == null)
        {
            AppHelper.restartToLogin(this);
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null");
            finish();
            return;
        }

        // Preselection input: a list of member IDs and a flag that means select every member.
        ArrayList<String> selectedFamIDs
                = getIntent().getStringArrayListExtra("com.SelectedFamActivity.selectedFam");

        boolean isAllSelected = getIntent().getBooleanExtra("com.SelectedFamActivity.allSelected", false);

        dbHelper = new DBHelperFam(this);
        // famList is the master list. Filtering replaces only the adapter's list, while the chip
        // handlers and preselection always search famList.
        famList = dbHelper.getFamLocals(currentProfile.getProfileID(), false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow goes through onBackPressed, so it returns the selection the same
        // way the Back key does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
        Drawable myNewIcon =
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        // The back arrow is tinted with the primary home color; SRC_ATOP keeps the icon's shape.
        myNewIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorHomePrimary),
                PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(myNewIcon);

        circleListContainer = (LinearLayout) findViewById(R.id.circleListContainer);

        recyclerView = (RecyclerView) findViewById(R.id.famListRecyclerView);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        famAdapter = new FamSelectionRecyclerAdapter(famList, this);
        famAdapter.listener = this;
        recyclerView.hasFixedSize();
        recyclerView.setAdapter(famAdapter);

        doneTextView = findViewById(R.id.doneTextView);
        doneTextView.setOnClickListener(this);

        // With no members, the list container is hidden and the empty layout is shown. The chips
        // view is still set up below.
        if (famList == null || famList.isEmpty())
        {
            circleListContainer.setVisibility(View.GONE);
            findViewById(R.id.emptyCircleMemberLayoutImport).setVisibility(View.VISIBLE);
        }

        clearImageView = (ImageView) findViewById(R.id.crossImageView);
        clearImageView.setOnClickListener(new SingleTapClickListener()
        {
            @Override
            public void onTap(View v)
            {
                // chipsView is assigned further down in onCreate. It is set by the time a tap can
                // arrive. Only the last chip is removed, and the matching member is searched for
                // in the full member list.
                List<ChipsView.Chip> chipList = chipsView.getChips();
                if (chipList != null && chipList.size() > 0)
                {
                    int lastIndex = chipList.size() - 1;
                    Contact contact = chipList.get(lastIndex).getContact();
                    chipsView.removeChipBy(contact);
                    // The chip's first name holds the member ID that toContact put there.
                    String famId = contact.getFirstName();
                    for (int i = 0; i < famList.size(); i++)
                    {
                        if (famList.get(i).getFamID().equals(famId))
                        {
                            famList.get(i).setIsSelected(false);
                            famAdapter.decrementSelectedCount();
                            famAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    updateViewVisibility();
                }
            }
        });


        chipsView = findViewById(R.id.chipsView);
        // Every contact is accepted as a chip.
        chipsView.setChipsValidator(new ChipsView.ChipValidator()
        {
            @Override
            public boolean isValid(Contact contact)
            {
                return true;
            }
        });

        chipsView.setChipsListener(new ChipsView.ChipsListener()
        {
            @Override
            public void onChipAdded(ChipsView.Chip c)
            {
                // Adding any chip makes both the clear button and Done visible.
                if (clearImageView.getVisibility() == View.GONE)
                {
                    clearImageView.setVisibility(View.VISIBLE);
                }
                if (doneTextView.getVisibility() == View.GONE)
                {
                    doneTextView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTextChanged(CharSequence s)
            {
                // filter the member list by name
                ArrayList<FamLocal> filteredList = new ArrayList<>();
                // An empty query shows all members. Otherwise a member matches when its name
                // contains the query, ignoring case, and members with blank names are left out.
                // For example, "an" matches "Anna" and "Dan". The filtered list holds the same
                // FamLocal objects, so selection flags survive filtering.
                if (TextUtils.isEmpty(s))
                {
                    filteredList.addAll(famList);
                } else
                {
                    for (int i = 0; i < famList.size(); i++)
                    {
                        if (!UtilCommon.isNullOrBlank(famList.get(i).getFamName())
                                && !UtilCommon.isNullOrBlank(s.toString())
                                && famList.get(i).getFamName().toLowerCase().contains(s.toString().toLowerCase()))
                        {
                            filteredList.add(famList.get(i));
                        }
                    }
                }
                // The adapter's list is replaced rather than edited, so famList itself is never
                // shrunk by a search.
                famAdapter.famList = filteredList;
                famAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChipDeleted(ChipsView.Chip c)
            {
                // A chip removed by the user clears the matching member's selection, again
                // searching the full member list.
                Contact contact = c.getContact();
                String famId = contact.getFirstName();
                for (int i = 0; i < famList.size(); i++)
                {
                    FamLocal famLocal = famList.get(i);
                    if (famLocal.getFamID().equals(famId))
                    {
                        famLocal.setIsSelected(false);
                        // The adapter's count is kept in step with the cleared flag.
                        // updateViewVisibility then hides the buttons if the count has reached
                        // zero.
                        famAdapter.decrementSelectedCount();
                        famAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                updateViewVisibility();
            }
        });

        // Preselection runs only when the ID list is non-empty, even when the all-selected flag is
        // set.
        if (selectedFamIDs != null && selectedFamIDs.size() > 0)
        {
            int markedCount = 0;
            // All-selected marks every member, whichever IDs were passed. With 5 members and 1 ID,
            // all 5 get chips and the count becomes 5.
            if (isAllSelected)
            {
                if (famList != null && !famList.isEmpty())
                {
                    List<Contact> chipContacts = new ArrayList<>();
                    for (int i = 0; i < famList.size(); i++)
                    {
                        FamLocal famLocal = famList.get(i);
                        famLocal.setIsSelected(true);
                        markedCount++;
                        chipContacts.add(toContact(famLocal));
                    }
                    chipsView.addChips(chipContacts);
                }
            } else
            {
                // For each member, the inner loop stops at the first matching ID. A member is
                // therefore counted once even if its ID appears twice, and IDs that match no
                // member are ignored.
                if (!selectedFamIDs.isEmpty() && famList != null && !famList.isEmpty())
                {
                    List<Contact> chipContacts = new ArrayList<>();
                    for (int i = 0; i < famList.size(); i++)
                    {
                        for (int j = 0; j < selectedFamIDs.size(); j++)
                        {
                            FamLocal famLocal = famList.get(i);
                            if (famLocal.getFamID().equals(selectedFamIDs.get(j)))
                            {
                                famList.get(i).setIsSelected(true);
                                markedCount++;
                                chipContacts.add(toContact(famLocal));
                                break;
                            }
                        }
                    }
                    chipsView.addChips(chipContacts);
                }
            }

            // The count comes from the members actually marked, not from the passed IDs. For
            // example, 3 IDs of which 2 match give a count of 2.
            famAdapter.selectedCount = markedCount;
            // Refreshes the rows so they show the preselected flags.
            famAdapter.notifyDataSetChanged();
        }
        // This runs on every path, so with no preselection the buttons start hidden.
        updateViewVisibility();
    }
}
