/*
 * Integer codes for relationship types between profiles, from NONE (0) to CORPORATE_GROUP_MEMBER
 * (17), with static helpers that work on them. checkCloseFam tests for a fixed set of six close
 * relations. getFamRelation gives a localized label, getReverseFamType gives the type seen from
 * the other profile, and isInGroup tests whether a type belongs under a group key that reuses
 * these same codes.
 */
package com.ixtevo.android.models.mycircle;

import android.content.Context;

import com.ixtevo.android.R;

public class FamTypes {
    public final static int NONE = 0;
    public final static int PARENT = 1, CHILD = 2;
    public final static int SPOUSE = 3, SIBLING = 4, COUSIN = 5, NEPHEW_NICE = 6, COLLEAGUE = 7, FRIEND = 8, FOLLOWING = 9, UNCLE_AUNT = 10, GRAND_PARENT = 11, GRAND_CHILD = 12, IN_LAW = 13, CHANNEL_SUBSCRIPTION = 14, PUBLIC_GROUP = 15, BUDDY = 16, CORPORATE_GROUP_MEMBER = 17;


    /**
     * True only for PARENT, CHILD, SIBLING, SPOUSE, GRAND_CHILD and GRAND_PARENT. Every other
     * code, including unknown values, gives false.
     */
    public static boolean checkCloseFam(int famType) {
        boolean isCloseFamily = false;
        if (famType == PARENT ||
                famType == CHILD ||
                famType == SIBLING ||
                famType == SPOUSE ||
                famType == GRAND_CHILD ||
                famType == GRAND_PARENT) {
            isCloseFamily = true;
        }
        return isCloseFamily;
    }

    /**
     * Reads a string resource, so it needs a live Context. NONE, CHANNEL_SUBSCRIPTION,
     * PUBLIC_GROUP and any unknown code return null, so callers must handle a missing label.
     */
    public static String getFamRelation(Context context, int famType) {
        switch (famType) {
            case PARENT:
                return context.getString(R.string.str_parent);
            case CHILD:
                return context.getString(R.string.str_child);
            case SPOUSE:
                return context.getString(R.string.str_spouse);
            case SIBLING:
                return context.getString(R.string.str_sibling);
            case COUSIN:
                return context.getString(R.string.str_cousin);
            case NEPHEW_NICE:
                return context.getString(R.string.str_nephew_niece);
            case COLLEAGUE:
                return context.getString(R.string.str_colleague);
            case FRIEND:
                return context.getString(R.string.str_friend);
            case FOLLOWING:
                return context.getString(R.string.str_following);
            case UNCLE_AUNT:
                return context.getString(R.string.str_uncle_aunt);
            case GRAND_PARENT:
                return context.getString(R.string.str_grandparent);
            case GRAND_CHILD:
                return context.getString(R.string.str_grandchild);
            case IN_LAW:
                return context.getString(R.string.str_inlaw);
            case BUDDY:
                return context.getString(R.string.buddy);
            case CORPORATE_GROUP_MEMBER:
                return context.getString(R.string.str_corporate);
            default:
                return null;
        }
    }

    /**
     * Maps a relation to the one the other side holds. PARENT and CHILD swap, as do NEPHEW_NICE
     * and UNCLE_AUNT, and GRAND_PARENT and GRAND_CHILD. The remaining mapped types, such as SPOUSE
     * or FRIEND, map to themselves. Applying it twice returns the input for every mapped type.
     * NONE, CHANNEL_SUBSCRIPTION, PUBLIC_GROUP and unknown codes map to NONE.
     */
    public static int getReverseFamType(int famType) {
        if (famType == PARENT)
            return CHILD;
        else if (famType == CHILD)
            return PARENT;
        else if (famType == SPOUSE)
            return SPOUSE;
        else if (famType == SIBLING)
            return SIBLING;
        else if (famType == COUSIN)
            return COUSIN;
        else if (famType == NEPHEW_NICE)
            return UNCLE_AUNT;
        else if (famType == COLLEAGUE)
            return COLLEAGUE;
        else if (famType == FRIEND)
            return FRIEND;
        else if (famType == FOLLOWING)
            return FOLLOWING;
        else if (famType == UNCLE_AUNT)
            return NEPHEW_NICE;
        else if (famType == GRAND_PARENT)
            return GRAND_CHILD;
        else if (famType == GRAND_CHILD)
            return GRAND_PARENT;
        else if (famType == IN_LAW)
            return IN_LAW;
        else if (famType == BUDDY)
            return BUDDY;
        else if (famType == CORPORATE_GROUP_MEMBER)
            return CORPORATE_GROUP_MEMBER;
        else
            return NONE;
    }

    /**
     * groupType is one of these same codes used as a group key. Only five keys can return true.
     * PARENT accepts the ten relation codes 1–6 and 10–13 except COLLEAGUE, so not FRIEND or
     * FOLLOWING. CHILD accepts FRIEND, NEPHEW_NICE accepts BUDDY, COLLEAGUE accepts
     * CORPORATE_GROUP_MEMBER, and SPOUSE accepts COLLEAGUE. Every other key and any unknown key
     * give false. For example, isInGroup(SPOUSE, COLLEAGUE) is true, while isInGroup(COLLEAGUE,
     * COLLEAGUE) is false.
     */
    public static boolean isInGroup(int groupType, int famType) {
        switch (groupType) {
            case FamTypes.PARENT:
                if (famType == FamTypes.PARENT || famType == FamTypes.CHILD || famType == FamTypes.SPOUSE || famType == FamTypes.SIBLING || famType == FamTypes.COUSIN || famType == FamTypes.NEPHEW_NICE || famType == FamTypes.UNCLE_AUNT || famType == FamTypes.GRAND_CHILD || famType == FamTypes.GRAND_PARENT || famType == FamTypes.IN_LAW)
                    return true;
                return false;
            case FamTypes.CHILD:
                if (famType == FamTypes.FRIEND)
                    return true;
                return false;
            case FamTypes.COUSIN:
                return false;
            case FamTypes.NEPHEW_NICE:
                if (famType == FamTypes.BUDDY)
                    return true;
                return false;
            case FamTypes.UNCLE_AUNT:
                return false;
            case FamTypes.CHANNEL_SUBSCRIPTION:
                return false;
            case FamTypes.PUBLIC_GROUP:
                return false;
            case FamTypes.COLLEAGUE:
                if (famType == FamTypes.CORPORATE_GROUP_MEMBER)
                    return true;
                return false;
            case FamTypes.FOLLOWING:
                return false;
            case FamTypes.FRIEND:
                return false;
            case FamTypes.GRAND_CHILD:
                return false;
            case FamTypes.GRAND_PARENT:
                return false;
            case FamTypes.IN_LAW:
                return false;
            case FamTypes.SIBLING:
                return false;
            case FamTypes.SPOUSE:
                if (famType == FamTypes.COLLEAGUE)
                    return true;
                return false;
            case FamTypes.BUDDY:
                return false;
            case FamTypes.CORPORATE_GROUP_MEMBER:
                return false;
            default:
                return false;
        }
    }
}
