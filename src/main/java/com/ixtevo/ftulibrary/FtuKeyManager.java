/*
 * Picks the next tutorial key for a page. It takes the page's group from a fresh FtuGroups and
 * sorts it by order. It then returns the first key whose string is missing from the
 * comma-separated list stored under the page string in the "SharedPreferencePref" preferences,
 * which FtuManager appends to on each show.
 */
package com.ixtevo.ftulibrary;

import android.content.Context;
import android.content.SharedPreferences;

public class FtuKeyManager
{


    /**
     * Returns null for a null context, for a page string the switch does not list, or when every
     * key of the page is already stored. pageNameKey must not be null, since a string switch on
     * null throws NullPointerException.
     */
    public FtuKeyData findNextKey(Context mainContext, String pageNameKey)
    {
        if((mainContext == null))
            return null;

        FtuKeyData[] tempArr = null;
        FtuGroups ftuData = new FtuGroups();
        switch(pageNameKey){

            case "FTU_PAGE_KEY_MY_CIRCLES": {
                tempArr = ftuData.myCirclesKeys;
            }
            break;

            case "FTU_PAGE_KEY_SEND_INVITATION": {
                tempArr = ftuData.sendInvitationKeys;
            }
            break;

            case "FTU_PAGE_KEY_INVITATION_LIST":
                tempArr = ftuData.invitationListKeys;
                break;

            case "FTU_PAGE_KEY_FAM_ACTIVITY":
                tempArr = ftuData.famActivityKeys;
                break;

            case "FTU_PAGE_KEY_PILL_BOX":
                tempArr = ftuData.tallaVoKeys;
                break;

            case "FTU_PAGE_KEY_MY_HEALTH":
                tempArr = ftuData.myHealthKeys;
                break;

            case "FTU_PAGE_KEY_ACCEPT_INVITATION":
                tempArr = ftuData.acceptInvitationKeys;
                break;

            case "FTU_PAGE_KEY_NOTIFICATION":
                tempArr = ftuData.notificationKeys;
                break;

        }

        if(tempArr == null)
            return null;

        // Bubble sort, ascending by order. It stops after a pass with no swap, and roundCounter
        // shortens each pass because the largest remaining order has already moved to the end;
        // orders 2,1 swap in the first pass and the second pass finds nothing.
        boolean isSwapped = true;
        int roundCounter = 0;
        while (isSwapped) {
            isSwapped = false;
            for (int i = 0; i < tempArr.length - 1 - roundCounter; i++) {
                if(tempArr[i].order > tempArr[i+1].order){
                    FtuKeyData tempStr = tempArr[i];
                    tempArr[i] = tempArr[i+1];
                    tempArr[i+1] = tempStr;
                    isSwapped = true;
                }
            }
            roundCounter += 1;
        }

        SharedPreferences sharedPreferences = mainContext.getSharedPreferences("SharedPreferencePref", Context.MODE_PRIVATE);
        String readKey = sharedPreferences.getString(pageNameKey, null);
        String[] allKeys = null;
        // An absent or empty entry means nothing was shown yet, which falls to the first sorted
        // key below.
        if(readKey != null && !readKey.isEmpty())
            allKeys = readKey.split(",");

        FtuKeyData result = null;
        if(allKeys != null){
            // If the stored list holds the first sorted key's string, it is skipped and the second
            // key is returned; if it holds both strings of the two-key my circles group, result
            // stays null.
            for(int x = 0; x < tempArr.length; ++x)
            {
                boolean isExist = false;
                for(int y = 0; y < allKeys.length; ++y) {

                    if(tempArr[x].key.equals(allKeys[y])){
                        isExist = true;
                    }
                }

                if(!isExist) {
                    result = tempArr[x];
                    break;
                }
            }
        }else {
            result = tempArr[0];
        }
        return result;
    }
}
