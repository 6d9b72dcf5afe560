/*
 * One row of a sectioned connections list. viewType tells the list which layout to use, and group
 * names the section the row belongs to. Each constructor fills only the fields that its row kind
 * needs: a FamProfile, a ProfileConnection, a nested list of connection items, or a count. Unset
 * fields stay null, false or zero. getHeaders makes the header row for a group key from Groups,
 * and the ViewTypes codes tell header layouts apart from item layouts.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.models.common.ProfileConnection;

import java.util.ArrayList;

public class FriendFamilyViewItem {
    private int viewType;
    private String group;
    private FamProfile famProfile;

    /**
     * Count shown by a row built with the count constructor; it stays 0 for rows built any other
     * way.
     */
    private int listCount;
    private boolean loading;
    private ArrayList<ProfileConnectionViewItem> connectionsList;
    private ProfileConnection connection;

    public FriendFamilyViewItem(int itemType, String group, FamProfile famProfile, boolean loading) {
        this.viewType = itemType;
        this.group = group;
        this.famProfile = famProfile;
        this.loading = loading;
    }

    public FriendFamilyViewItem(int itemType, String group, ProfileConnection connection, boolean loading) {
        viewType = itemType;
        this.group = group;
        this.connection = connection;
        this.loading = loading;
    }

    public FriendFamilyViewItem(int viewType, String group) {
        this.viewType = viewType;
        this.group = group;
    }

    public FriendFamilyViewItem(int viewType, String group, ArrayList<ProfileConnectionViewItem> connectionsList) {
        this.viewType = viewType;
        this.group = group;
        this.connectionsList = connectionsList;
    }

    public FriendFamilyViewItem(int viewType, String group, FamProfile famProfile) {
        this.viewType = viewType;
        this.group = group;
        this.famProfile = famProfile;
    }

    public FriendFamilyViewItem(int type, String group, int listCount) {
        this.viewType = type;
        this.group = group;
        this.listCount = listCount;
    }

    public int getViewType() {
        return viewType;
    }

    public String getGroup() {
        return group;
    }

    public FamProfile getFamProfile() {
        return famProfile;
    }

    public int getListCount() {
        return listCount;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Creates an empty list on first call when none was passed in, so a row without nested items
     * still returns a non-null list that can be filled.
     */
    public ArrayList<ProfileConnectionViewItem> getConnectionsList() {
        if (connectionsList == null)
            connectionsList = new ArrayList<>();

        return connectionsList;
    }

    public void setListCount(int listCount) {
        this.listCount = listCount;
    }

    public ProfileConnection getConnection() {
        return connection;
    }

    public void setFamProfile(FamProfile famProfile) {
        this.famProfile = famProfile;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setConnection(ProfileConnection connection) {
        this.connection = connection;
    }

    public void setConnectionsList(ArrayList<ProfileConnectionViewItem> connectionsList) {
        this.connectionsList = connectionsList;
    }

    /**
     * Switching on a String throws NullPointerException for a null group, so group must be
     * non-null. SEND_INVITATION and any group not listed return null, so callers must check the
     * result. For FAMILY, COLLEAGUES and FRIENDS the flag picks the layout: with showAddButton
     * true, "family" gets HEADER_ADD_TYPE_1 (2); with it false, it gets HEADER_ADD_TYPE_2 (3).
     */
    public static FriendFamilyViewItem getHeaders(String group, boolean showAddButton) {
        FriendFamilyViewItem headerItem = null;

        switch (group) {
            case FriendFamilyViewItem.Groups.CONTACT:
                headerItem = new FriendFamilyViewItem(ViewTypes.HEADER_MORE_TYPE_1, group);
                break;

            case FriendFamilyViewItem.Groups.FAMILY:
            case FriendFamilyViewItem.Groups.COLLEAGUES:
            case FriendFamilyViewItem.Groups.FRIENDS:
                if (showAddButton)
                    headerItem = new FriendFamilyViewItem(ViewTypes.HEADER_ADD_TYPE_1, group);
                else
                    headerItem = new FriendFamilyViewItem(ViewTypes.HEADER_ADD_TYPE_2, group);
                break;

            case FriendFamilyViewItem.Groups.INVITATION:
                // Invitations always get the add-style header, whatever showAddButton says.
                headerItem = new FriendFamilyViewItem(ViewTypes.HEADER_ADD_TYPE_1, group);
                break;

            case FriendFamilyViewItem.Groups.PUBLIC_GROUP:
            case FriendFamilyViewItem.Groups.CHANNEL_GROUP:
            case FriendFamilyViewItem.Groups.BUDDY:
            case FriendFamilyViewItem.Groups.CORPORATE_GROUP:
                headerItem = new FriendFamilyViewItem(ViewTypes.HEADER_BASIC, group);
                break;

        }

        return headerItem;
    }

    /**
     * Section keys. They must stay compile-time constants because getHeaders uses them as switch
     * case labels.
     */
    public static class Groups {
        public static final String COLLEAGUES = "colleagues";
        public static final String FRIENDS = "friends";
        public static final String FAMILY = "family";
        public static final String PUBLIC_GROUP = "publicGroup";
        public static final String CHANNEL_GROUP = "channelGroup";
        public static final String INVITATION = "invitations";
        public static final String CONTACT = "contacts";
        public static final String SEND_INVITATION = "sendInvitation";
        public static final String BUDDY = "buddy";
        public static final String CORPORATE_GROUP = "corporateGroup";
    }

    /**
     * Layout codes. Every value from 1 to 14 is used exactly once, so a list adapter can switch on
     * them without clashes. Headers are 1, 2, 3 and 11, and items fill the remaining values.
     */
    public static class ViewTypes {
        public static final int HEADER_MORE_TYPE_1 = 1;
        public static final int HEADER_ADD_TYPE_1 = 2;
        public static final int HEADER_ADD_TYPE_2 = 3;
        public static final int HEADER_BASIC = 11;

        public static final int ITEM_CONTACT_PERMISSION = 4;
        public static final int ITEM_FAM = 5;
        public static final int ITEM_INVITATION = 6;
        public static final int ITEM_CONTACT = 7;
        public static final int ITEM_SEE_ALL = 8;
        public static final int ITEM_PUBLIC_GROUP = 9;
        public static final int ITEM_SEND_INVITATION = 10;
        public static final int ITEM_CORPORATE_GROUP = 12;
        public static final int ITEM_CORPORATE_GROUP_MEMBER = 13;
        public static final int ITEM_CHANNEL_GROUP = 14;
    }
}
