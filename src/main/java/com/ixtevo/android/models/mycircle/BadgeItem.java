/*
 * One row of a badge list: badgeItemType selects which kind of row it is from the ten ITEM_ codes,
 * and profileBadge and badgeCount carry the row's content.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.models.common.ProfileBadge;

public class BadgeItem {
    /**
     * The codes run from 1 to 10 with no gaps and cover header, item and empty-state rows for
     * trophies, badges and given badges, plus one for nothing earned.
     */
    public static final int ITEM_TROPHY_HEAD =1;
    public static final int ITEM_TROPHY =2;
    public static final int ITEM_BADGE_HEAD =3;
    public static final int ITEM_BADGE =4;
    public static final int ITEM_NO_TROPHY =5;
    public static final int ITEM_NO_BADGE =6;
    public static final int ITEM_GIVEN_BADGE_HEAD =7;
    public static final int ITEM_GIVEN_BADGE =8;
    public static final int ITEM_NO_GIVEN_BADGE =9;
    public static final int ITEM_NOTHING_EARNED_YET =10;

    public int badgeItemType;
    public ProfileBadge profileBadge;
    public int badgeCount;

    public BadgeItem(int badgeItemType,ProfileBadge profileBadge,int badgeCount){
        this.badgeItemType = badgeItemType;
        this.profileBadge = profileBadge;
        this.badgeCount = badgeCount;
    }
}
