/*
 * Groups fam messages under a single date; the list starts empty and callers fill it through the
 * public field.
 */
package com.ixtevo.android.models.mycircle;

import java.util.ArrayList;
import java.util.Date;

public class FamInboxData {

    public Date msgDate;
    public ArrayList<FamMsg> liFamMsgs;

    public FamInboxData(Date msgDate){
        this.msgDate = msgDate;
        liFamMsgs = new ArrayList<>();
    }
	
}
