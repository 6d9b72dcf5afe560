/*
 * Defines seven alarm sounds by fixed ID, maps each ID to a raw audio resource, and writes them as
 * rows through DBHelperTallaVo. IntroduceMedAlarmSoundV2 guards populateMedAlertDB with a stored
 * boolean flag so the rows are written once per flag, while populateMedAlertDB itself inserts or
 * updates by ID. getSoundResource is called while building each row's URI, so its ID-to-resource
 * table decides what every stored row points at.
 */
package com.ixtevo.android.models.medicine;

import android.content.ContentResolver;
import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;

import app.util.CommonHelper;

import java.io.Serializable;

/**
 * An alarm sound row stored through DBHelperTallaVo. FileInfo holds an android.resource URI to a
 * raw resource in this app.
 */
public class MedAlertSound implements Serializable {
	private String Name;
	private String ID;
	private String FileInfo;
	private boolean IsDefault;

	/**
	 * Settings key for the flag recording that the sound rows were written; a different key name
	 * would make populateMedAlertDB run again on the next call.
	 */
	private static final String MedAlarmSoundV2 = "MedAlarmSoundV2";

	public static final String ID_MED_SOUND_1 = "111_11_01";
	public static final String ID_MED_SOUND_2 = "111_11_02";
	public static final String ID_MED_SOUND_3 = "111_11_03";
	public static final String ID_MED_SOUND_4 = "111_11_04";
	public static final String ID_MED_SOUND_5 = "111_11_05";
	public static final String ID_MED_SOUND_6 = "111_11_06";
	public static final String ID_MED_SOUND_7 = "111_11_07";

	/**
	 * The flag is set only after populateMedAlertDB returns, so if writing throws, the next call
	 * tries again.
	 */
	public static void IntroduceMedAlarmSoundV2(Context context) {
		boolean medAlarmAdded = AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(context, MedAlarmSoundV2,
				Boolean.FALSE);

		if(!medAlarmAdded) {
			MedAlertSound.populateMedAlertDB(context);

			AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(context, MedAlarmSoundV2, Boolean.TRUE);
		}
	}

	/**
	 * Opens a new DBHelperTallaVo per call and returns whatever the helper returns for soundID,
	 * the whole row rather than only a path.
	 */
	public static MedAlertSound getSoundPath(Context context, String soundID) {
		return new DBHelperTallaVo(context).getMedicationSound(soundID);
	}

	/**
	 * soundID must not be null, as equals is called on it. An ID outside the seven constants falls
	 * back to the same resource as ID_MED_SOUND_1, and the IDs do not follow resource name order,
	 * for example ID_MED_SOUND_5 gives med_alarm_2.
	 */
	public static int getSoundResource(String soundID){
		int soundResourceID = R.raw.pill_box_shake_5; //Default Value
		if(soundID.equals(ID_MED_SOUND_1)){
			soundResourceID = R.raw.pill_box_shake_5;
		} else if(soundID.equals(ID_MED_SOUND_2)){
			soundResourceID = R.raw.pill_box_shake_19;
		} else if(soundID.equals(ID_MED_SOUND_3)){
			soundResourceID = R.raw.pill_bounce;
		} else if(soundID.equals(ID_MED_SOUND_4)){
			soundResourceID = R.raw.med_alarm_4;
		} else if(soundID.equals(ID_MED_SOUND_5)){
			soundResourceID = R.raw.med_alarm_2;
		} else if(soundID.equals(ID_MED_SOUND_6)){
			soundResourceID = R.raw.med_alarm_6;
		} else if(soundID.equals(ID_MED_SOUND_7)){
			soundResourceID = R.raw.med_alarm_1;
		}

		return soundResourceID;
	}

	/**
	 * Writes all seven sounds with the same steps: set ID and display name, build FileInfo from
	 * getSoundResource, then update when a row with that ID exists and insert otherwise. Only
	 * ID_MED_SOUND_1 is marked default.
	 */
	public static void populateMedAlertDB(Context context) {
		DBHelperTallaVo dbHelperTallaVo = new DBHelperTallaVo(context);
		MedAlertSound medAlert;

		medAlert = new MedAlertSound();
		medAlert.setID(ID_MED_SOUND_1);
		medAlert.setName("Alarm Type 1");
		medAlert.setFileInfo(CommonHelper
				.startBuilderWithString(ContentResolver.SCHEME_ANDROID_RESOURCE + "://")
				.append(context.getPackageName())
				.append("/")
				.append(getSoundResource(ID_MED_SOUND_1)).toString());
		medAlert.setDefault(true);
		// Looking up the ID first means rerunning the method updates the existing rows instead of
		// inserting them again.
		if (dbHelperTallaVo.getMedicationSound(medAlert.ID) != null)
			dbHelperTallaVo.updateMedicationSound(medAlert);
		else
			dbHelperTallaVo.insertMedicationSound(medAlert);

		medAlert = new MedAlertSound();
		medAlert.setID(ID_MED_SOUND_2);
		medAlert.setName("Alarm Type 2");
		medAlert.setFileInfo(CommonHelper
				.startBuilderWithString(ContentResolver.SCHEME_ANDROID_RESOURCE + "://")
				.append(context.getPackageName()).append("/")
				.append(getSoundResource(ID_MED_SOUND_2)).toString());
		medAlert.setDefault(false);
		if (dbHelperTallaVo.getMedicationSound(medAlert.ID) != null)
			dbHelperTallaVo.updateMedicationSound(medAlert);
		else
			dbHelperTallaVo.insertMedicationSound(medAlert);

		medAlert = new MedAlertSound();
		medAlert.setID(ID_MED_SOUND_3);
		medAlert.setName("Alarm Type 3");
		medAlert.setFileInfo(CommonHelper
				.startBuilderWithString(ContentResolver.SCHEME_ANDROID_RESOURCE + "://")
				.append(context.getPackageName())
				.append("/")
				.append(getSoundResource(ID_MED_SOUND_3)).toString());
		medAlert.setDefault(false);
		if (dbHelperTallaVo.getMedicationSound(medAlert.ID) != null)
			dbHelperTallaVo.updateMedicationSound(medAlert);
		else
			dbHelperTallaVo.insertMedicationSound(medAlert);

		medAlert = new MedAlertSound();
		medAlert.setID(ID_MED_SOUND_4);
		medAlert.setName("Alarm Type 4");
		medAlert.setFileInfo(CommonHelper
				.startBuilderWithString(ContentResolver.SCHEME_ANDROID_RESOURCE + "://")
				.append(context.getPackageName())
				.append("/")
				.append(getSoundResource(ID_MED_SOUND_4)).toString());
		medAlert.setDefault(false);
		if (dbHelperTallaVo.getMedicationSound(medAlert.ID) != null)
			dbHelperTallaVo.updateMedicationSound(medAlert);
		else
			dbHelperTallaVo.insertMedicationSound(medAlert);

		medAlert = new MedAlertSound();
		medAlert.setID(ID_MED_SOUND_5);
		medAlert.setName("Alarm Type 5");
		medAlert.setFileInfo(CommonHelper
				.startBuilderWithString(ContentResolver.SCHEME_ANDROID_RESOURCE + "://")
				.append(context.getPackageName())
				.append("/")
				.append(getSoundResource(ID_MED_SOUND_5)).toString());
		medAlert.setDefault(false);
		if (dbHelperTallaVo.getMedicationSound(medAlert.ID) != null)
			dbHelperTallaVo.updateMedicationSound(medAlert);
		else
			dbHelperTallaVo.insertMedicationSound(medAlert);

		medAlert = new MedAlertSound();
		medAlert.setID(ID_MED_SOUND_6);
		medAlert.setName("Alarm Type 6");
		medAlert.setFileInfo(CommonHelper
				.startBuilderWithString(ContentResolver.SCHEME_ANDROID_RESOURCE + "://")
				.append(context.getPackageName())
				.append("/")
				.append(getSoundResource(ID_MED_SOUND_6)).toString());
		medAlert.setDefault(false);
		if (dbHelperTallaVo.getMedicationSound(medAlert.ID) != null)
			dbHelperTallaVo.updateMedicationSound(medAlert);
		else
			dbHelperTallaVo.insertMedicationSound(medAlert);

		medAlert = new MedAlertSound();
		medAlert.setID(ID_MED_SOUND_7);
		medAlert.setName("Alarm Type 7");
		medAlert.setFileInfo(CommonHelper
				.startBuilderWithString(ContentResolver.SCHEME_ANDROID_RESOURCE + "://")
				.append(context.getPackageName())
				.append("/")
				.append(getSoundResource(ID_MED_SOUND_7)).toString());
		medAlert.setDefault(false);
		if (dbHelperTallaVo.getMedicationSound(medAlert.ID) != null)
			dbHelperTallaVo.updateMedicationSound(medAlert);
		else
			dbHelperTallaVo.insertMedicationSound(medAlert);
	}

	public String getFileInfo() {
		return FileInfo;
	}

	public String getID() {
		return ID;
	}

	public String getName() {
		return Name;
	}

	public boolean isDefault() {
		return IsDefault;
	}

	public void setDefault(boolean isDefault) {
		this.IsDefault = isDefault;
	}

	public void setFileInfo(String fileInfo) {
		this.FileInfo = fileInfo;
	}

	public void setID(String iD) {
		this.ID = iD;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public MedAlertSound() {
	}

	/**
	 * Goes through the setters, so it fills the same four fields as calling them one by one.
	 */
	public MedAlertSound(String id, String name, String fileInfo,
			boolean isDefault) {
		setID(id);
		setName(name);
		setFileInfo(fileInfo);
		setDefault(isDefault);
	}
}
