/*
 * Defines the tutorial key constants, each pairing a key string with a page string and a number,
 * and groups them per page into arrays that FtuKeyManager picks by page string and sorts by each
 * entry's order. The constants are static and shared, while each FtuGroups instance builds its own
 * arrays, so sorting one instance's array leaves the others untouched.
 */
package com.ixtevo.ftulibrary;

public class FtuGroups {


    // tutorials for the my circles page
    public static final FtuKeyData inviteListButtonKey = new FtuKeyData("FTU_KEY_INVITATION_LIST_BUTTON", "FTU_PAGE_KEY_MY_CIRCLES", 1);
    public static final FtuKeyData addPeopleKey = new FtuKeyData("FTU_KEY_ADD_PEOPLE", "FTU_PAGE_KEY_MY_CIRCLES", 2);

    // tutorial for the send invitation page
    public static final FtuKeyData moduleShareKey = new FtuKeyData("FTU_KEY_MODULE_SHARE_BUTTON", "FTU_PAGE_KEY_SEND_INVITATION", 1);

    // show tutorial for invitation list intro
    public static final FtuKeyData invitationListIntroKey = new FtuKeyData("FTU_KEY_INVITATION_LIST_SHOW_INTRO", "FTU_PAGE_KEY_INVITATION_LIST", 1);

    public static final FtuKeyData famActivityIntroKey = new FtuKeyData("FTU_KEY_INVITATION_LIST_SHOW_INTRO", "FTU_PAGE_KEY_FAM_ACTIVITY", 1);

    // FTU for pill box to add medicine
    public static final FtuKeyData addMedicineKey = new FtuKeyData("FTU_KEY_ADD_MEDICINE_BUTTON", "FTU_PAGE_KEY_PILL_BOX", 1);

    public static final FtuKeyData addHealthKey = new FtuKeyData("FTU_KEY_ADD_MY_HEALTH_BUTTON", "FTU_PAGE_KEY_MY_HEALTH", 1);

    //circle time tutorial
    public static final FtuKeyData circleTimeTutorialKey = new FtuKeyData("FTU_KEY_Circle_Time_Tutorial", "FTU_PAGE_KEY_LIVE_FEED", 1);

    /**
     * Reuses the module-share key string, so FtuManager.showFtuView renders this key through that
     * string's branch.
     */
    public static final FtuKeyData acceptInvitationKey = new FtuKeyData("FTU_KEY_MODULE_SHARE_BUTTON", "FTU_PAGE_KEY_ACCEPT_INVITATION", 1);

    public static final FtuKeyData notificationIntroKey = new FtuKeyData("FTU_KEY_NOTIFICATION_INTRO", "FTU_PAGE_KEY_NOTIFICATION", 1);

    // FTU Groups

    public FtuKeyData[] myCirclesKeys = new FtuKeyData[]{inviteListButtonKey, addPeopleKey};
    public FtuKeyData[] sendInvitationKeys = new FtuKeyData[]{moduleShareKey};
    public FtuKeyData[] invitationListKeys = new FtuKeyData[]{invitationListIntroKey};
    public FtuKeyData[] famActivityKeys = new FtuKeyData[]{famActivityIntroKey};
    public FtuKeyData[] tallaVoKeys = new FtuKeyData[]{addMedicineKey};
    public FtuKeyData[] myHealthKeys = new FtuKeyData[]{addHealthKey};
    public FtuKeyData[] acceptInvitationKeys = new FtuKeyData[]{acceptInvitationKey};
    public FtuKeyData[] notificationKeys = new FtuKeyData[]{notificationIntroKey};

}
