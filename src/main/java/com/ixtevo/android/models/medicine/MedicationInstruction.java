/*
 * Turns selected instructions into a comma-separated ID string and back, resolving IDs against the
 * shared list in BaseFragmentDagger_MembersInjector.medicationInstructions.
 */
package com.ixtevo.android.models.medicine;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MedicationInstruction implements Serializable {

	public String instructionID, instructionText, instructionImage;
	public int insImgDrawable;
	public boolean isSelected;

	/**
	 * Joins instructionID values with commas in list order, so IDs a and b give "a,b"; null or
	 * empty input gives "".
	 */
	public static String getInstructionIDs(List<MedicationInstruction> allSelectedInstructions) {
		String famIDs = "";
		if (allSelectedInstructions == null || allSelectedInstructions.size() == 0)
			return famIDs;

		famIDs = allSelectedInstructions.get(0).instructionID;
		for (int i = 1; i < allSelectedInstructions.size(); i++) {
			famIDs = CommonHelper.buildTwoStrings(famIDs, ",").append(allSelectedInstructions.get(i).instructionID).toString();
		}

		return famIDs;
	}

	/**
	 * Splitting "a,,b" yields an empty middle entry, which is skipped. Each other ID is searched
	 * linearly in the shared list; IDs not found, or all IDs when that list is null, are left out.
	 * Matches are the shared objects themselves, so changing isSelected on a result changes the
	 * shared entry.
	 */
	public static ArrayList<MedicationInstruction> getInstructionList(String instructionIDs) {
		ArrayList<MedicationInstruction> instructionList = new ArrayList<>();
		if (UtilCommon.isNullOrEmpty(instructionIDs))
			return instructionList;

		MedicationInstruction matchedInstruction;
		String[] arrIDs = instructionIDs.split(",");
		for (int i = 0; i < arrIDs.length; i++) {
			if (!UtilCommon.isNullOrEmpty(arrIDs[i])) {
				final String searchID = arrIDs[i];
				matchedInstruction = null;
				List<MedicationInstruction> allInstructions = BaseFragmentDagger_MembersInjector.medicationInstructions;
				if (allInstructions != null) {
					for (MedicationInstruction medInstruction : allInstructions) {
						if (medInstruction.instructionID.equals(searchID)) {
							matchedInstruction = medInstruction;
							break;
						}
					}
				}

				if (matchedInstruction != null)
					instructionList.add(matchedInstruction);
			}
		}

		return instructionList;
	}
}
