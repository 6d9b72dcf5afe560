/*
 * Plain public-field holder for fam, fam message and type.
 */
package com.ixtevo.android.models.mycircle;

public class MsgReceiver {

	public String FamID;

	public String FamMsgID;

	public int FamType;
}
