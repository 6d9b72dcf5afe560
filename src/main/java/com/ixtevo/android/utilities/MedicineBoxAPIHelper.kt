/*
 * Top-level helpers turn medications and their taken-status logs into server attribute lists and
 * back, and queue them on SyncManager. getMedicationAttributes flattens a Medication into named
 * strings with UTC ISO dates and English-locale numbers, and fromEntity reads those names back
 * into local-time fields. save and saveEvent wrap attributes in an EntityLight or EventLight,
 * serialize it, add a sync-table row and then call startSync, so each call both queues and starts
 * upload. sync queues a logs fetch and a medications fetch that depends on it.
 */
@file:JvmName("MedicineBoxAPIHelper")

package com.ixtevo.android.utilities

import com.ixtevo.android.IxteVoApplication
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBHelperTallaVo
import com.ixtevo.android.models.common.AttributeData
import com.ixtevo.android.models.common.EntityLight
import com.ixtevo.android.models.common.EventLight
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.medicine.Medication
import com.ixtevo.android.models.medicine.MedicationDataModel
import com.ixtevo.android.models.medicine.MedicationInstruction
import com.ixtevo.android.models.medicine.MedicationSchedule
import com.ixtevo.android.models.medicine.MedicationTakenStatus
import com.ixtevo.android.models.medicine.Medicine
import com.ixtevo.android.models.medicine.MedicineType
import com.ixtevo.android.syncutility.SyncManager
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

/**
 * Returns false for a null str. Otherwise both sides are lowercased in the device's default locale
 * before a substring test, so "Aspirin" matches "PIR", and an empty query matches any non-null
 * string.
 */
fun containsIgnoreCase(str: String?, queryData: String): Boolean {
    if (str == null) return false
    return str.lowercase(Locale.getDefault()).contains(queryData.lowercase(Locale.getDefault()))
}

/**
 * Builds a paged search in which skip becomes the start row and limit the row count. The query
 * keeps entries for countryCode that either have no UserID field (the Lucene-style "*:* AND
 * -UserID:*") or belong to userId. It also requires a CreateDate no later than the current UTC
 * time.
 */
fun buildMedicationSearch(userId: String, countryCode: String, skip: Long, limit: Int): SearchParameterLight {
    val fq = "CountryCode:%s AND ((*:* AND -UserID:*) OR UserID:%s) AND CreateDate:[* TO %s]"
        .format(countryCode, userId, DateUtils.formatIsoUtc(DateUtils.getNowUtc()))
    val sp = SearchParameterLight()
    sp.entityTypeID = "8c284a5c-7c58-4522-a396-da9d9b32f676"
    sp.fq_String = fq
    sp.start_Rows = skip
    sp.total_Rows = limit
    return sp
}

/**
 * Formats with grouping for the current app locale, so 1234567 becomes "1,234,567" in an English
 * locale. If formatting throws, the result is zero in the same format.
 */
fun formatNumber(number: Int): String {
    val numberFormat = DecimalFormat.getInstance(BaseFragmentDagger_MembersInjector.getCurrentLocale())
    val _number = number.toLong()
    return try {
        numberFormat.format(BigDecimal.valueOf(_number))
    } catch (e: Exception) {
        numberFormat.format(0.toLong())
    }
}

/**
 * The attribute names here must match the cases in fromEntity for a round trip to work.
 * medication.medicine and medicationSchedule are dereferenced directly, so both must be set.
 * Optional values (medicine type, start, end, created, removed and modified dates, alert sound)
 * are left out when null rather than sent empty.
 */
fun getMedicationAttributes(userId: String, medication: Medication): ArrayList<AttributeData> {
    return ArrayList<AttributeData>().apply {
        add(AttributeData("UserID", userId, ""))
        add(AttributeData("MedicineID", medication.medicine.medicineID, ""))
        add(AttributeData("MedicineName", medication.medicine.brandName, ""))
        medication.medicineType?.let {
            add(AttributeData("MedicineTypeID", it.medicineTypeID, ""))
        }
        add(AttributeData("MedicationColor", medication.medicationColor, ""))
        add(AttributeData("MedicationImage", medication.medicationImage, ""))
        add(AttributeData("DoctorPrescribed", medication.doctorPrescribed, ""))
        add(AttributeData("Notes", medication.notes, ""))
        add(AttributeData("IsRefillNotificationOn", medication.isRefillNotificationOn.toString(), ""))
        add(AttributeData("IsAlertOn", (medication.isAlertOn).toString(), ""))
        add(AttributeData("MedicationInstructionIDs",
            MedicationInstruction.getInstructionIDs(medication.medicationInstructions), ""))
        add(AttributeData("FamIdsToNotify", Medication.getFamIDs(medication.famIDsToNotify), ""))
        // Locale.ENGLISH keeps a '.' decimal separator on every device. A currentStalk of 2.5 is
        // sent as "2.50", which fromEntity can parse back with toFloat.
        add(AttributeData("StalkedMedication", String.format(Locale.ENGLISH, "%.2f", medication.currentStalk), ""))
        add(AttributeData("ScheduleType", String.format(Locale.ENGLISH, "%d", medication.medicationSchedule.scheduleType)))
        medication.medicationSchedule.startDateTime?.let {
            // Local schedule times are converted to UTC before ISO formatting, and fromEntity
            // converts them back with DateUtils.toLocal.
            add(AttributeData("StartDate", DateUtils.formatIsoUtc(DateUtils.toUtc(it)), ""))
        }
        medication.medicationSchedule.endDateTime?.let {
            add(AttributeData("EndDate", DateUtils.formatIsoUtc(DateUtils.toUtc(it)), ""))
        }
        add(AttributeData("ScheduleTimeDoses",
            MedicationSchedule.ScheduleDetails.getScheduleDetailsesListString(medication.medicationSchedule.scheduleDetailses), ""))
        add(AttributeData("NumberOfEventScheduled", String.format(Locale.ENGLISH, "%d", medication.medicationSchedule.numberOfEventToSchedule), ""))
        add(AttributeData("ScheduleDateDays", UtilCommon.joinIntegers(medication.medicationSchedule.scheduledDateOrDays, false), ""))
        add(AttributeData("MedRefereceID", medication.referenceID, ""))
        medication.createdDateTime?.let {
            add(AttributeData("MedCreatedDateTime", DateUtils.formatIsoUtc(DateUtils.toUtc(it)), ""))
        }
        medication.removedDate?.let {
            add(AttributeData("MedRemovedDateTime", DateUtils.formatIsoUtc(DateUtils.toUtc(it)), ""))
        }
        medication.alertSoundID?.let {
            add(AttributeData("MedAlertSoundID", it, ""))
        }
        medication.modifiedDateTime?.let {
            add(AttributeData("MedModifiedDateTime", DateUtils.formatIsoUtc(DateUtils.toUtc(it)), ""))
        }
    }
}

/**
 * Walks the attributes in list order and sets the matching field. Names are compared exactly,
 * unknown names are ignored, and a repeated name overwrites the earlier value. Boolean flags
 * become true only for the text "true" in any letter case. The nested medicine, medicineType and
 * medicationSchedule objects are created on the first attribute that needs them, so attributes
 * absent from the entity leave Medication's defaults untouched.
 */
fun fromEntity(el: EntityLight): Medication {
    val medication = Medication()
    medication.medicationID = el.entityID
    for (ad in el.attributes) {
        when (ad.name) {
            "UserID" -> medication.userID = ad.value
            "MedicineID" -> {
                if (medication.medicine == null) medication.medicine = Medicine()
                medication.medicine.medicineID = ad.value
            }
            "MedicineName" -> {
                if (medication.medicine == null) medication.medicine = Medicine()
                medication.medicine.brandName = ad.value
            }
            "MedicineTypeID" -> {
                if (medication.medicineType == null) medication.medicineType = MedicineType()
                medication.medicineType.medicineTypeID = ad.value
            }
            "MedicationColor" -> medication.medicationColor = ad.value
            "MedicationImage" -> medication.medicationImage = ad.value
            "DoctorPrescribed" -> medication.doctorPrescribed = ad.value
            "Notes" -> medication.notes = ad.value
            "IsRefillNotificationOn" -> medication.isRefillNotificationOn = ad.value.toBoolean()
            "IsAlertOn" -> medication.isAlertOn = ad.value.toBoolean()
            "MedicationInstructionIDs" -> medication.medicationInstructions = MedicationInstruction.getInstructionList(ad.value)
            "FamIdsToNotify" -> medication.famIDsToNotify = UtilCommon.splitCsvToList(ad.value)
            "StalkedMedication" -> {
                // A stored value that is not a number is logged and treated as 0.0 instead of
                // failing the whole conversion.
                try {
                    medication.currentStalk = ad.value.toFloat()
                } catch (err: NumberFormatException) {
                    BaseFragmentDagger_MembersInjector.logWarn("Ex", "error : " + err.message)
                    medication.currentStalk = 0.0f
                }
            }
            "ScheduleType" -> {
                if (medication.medicationSchedule == null) medication.medicationSchedule = MedicationSchedule()
                // A blank value is turned into "", so toFloat throws and the fallback schedule
                // type of 1 is used. Parsing goes through Float, so "2.0" is accepted and "2.9"
                // truncates to 2.
                val stVal = if (UtilCommon.isNullOrBlank(ad.value)) "" else ad.value
                try {
                    medication.medicationSchedule.scheduleType = stVal.toFloat().toInt()
                } catch (err: NumberFormatException) {
                    BaseFragmentDagger_MembersInjector.logWarn("Ex", "error : " + err.message)
                    medication.medicationSchedule.scheduleType = 1
                }
            }
            "StartDate" -> {
                if (medication.medicationSchedule == null) medication.medicationSchedule = MedicationSchedule()
                // startDate and startDateTime end up holding the same parsed local value.
                medication.medicationSchedule.startDateTime = DateUtils.toLocal(DateUtils.parseIsoDate(ad.value))
                medication.medicationSchedule.startDate = medication.medicationSchedule.startDateTime
            }
            "EndDate" -> {
                if (medication.medicationSchedule == null) medication.medicationSchedule = MedicationSchedule()
                medication.medicationSchedule.endDateTime = DateUtils.toLocal(DateUtils.parseIsoDate(ad.value))
                medication.medicationSchedule.endDate = medication.medicationSchedule.endDateTime
            }
            "ScheduleTimeDoses" -> {
                if (medication.medicationSchedule == null) medication.medicationSchedule = MedicationSchedule()
                medication.medicationSchedule.scheduleDetailses =
                    MedicationSchedule.ScheduleDetails.getScheduleDetailses(ad.value)
            }
            "NumberOfEventScheduled" -> {
                if (medication.medicationSchedule == null) medication.medicationSchedule = MedicationSchedule()
                try {
                    // As with ScheduleType, a value such as "7.0" parses to 7 through Float, and
                    // unparseable text falls back to 0.
                    medication.medicationSchedule.numberOfEventToSchedule = ad.value.toFloat().toInt()
                } catch (err: NumberFormatException) {
                    BaseFragmentDagger_MembersInjector.logWarn("Ex", "error : " + err.message)
                    medication.medicationSchedule.numberOfEventToSchedule = 0
                }
            }
            "ScheduleDateDays" -> {
                if (medication.medicationSchedule == null) medication.medicationSchedule = MedicationSchedule()
                medication.medicationSchedule.scheduledDateOrDays = MedicationSchedule.getScheduleDateOrDays(ad.value)
            }
            "MedRefereceID" -> medication.referenceID = ad.value
            "MedCreatedDateTime" -> medication.createdDateTime = DateUtils.toLocal(DateUtils.parseIsoDate(ad.value))
            "MedRemovedDateTime" -> {
                val removedDateTime = DateUtils.toLocal(DateUtils.parseIsoDate(ad.value))
                medication.removedDate = removedDateTime
                // This reaches the schedule only if one already exists, so it depends on order.
                // getMedicationAttributes emits MedRemovedDateTime after the schedule attributes,
                // which makes a round trip set removeDateTime. An entity that lists it before any
                // schedule attribute leaves it unset.
                medication.medicationSchedule?.removeDateTime = removedDateTime
            }
            "MedModifiedDateTime" -> medication.modifiedDateTime = DateUtils.toLocal(DateUtils.parseIsoDate(ad.value))
            "MedAlertSoundID" -> medication.alertSoundID = ad.value
        }
    }
    return medication
}

/**
 * Returns without queueing anything when userId is blank or when medication or its medicine is
 * null. Otherwise it sends one event per taken-status record, keyed by takenStatus.id, with the
 * user as the entity.
 */
fun saveEvent(userId: String?, medication: Medication?, takenStatus: MedicationTakenStatus, isEdit: Boolean) {
    if (UtilCommon.isNullOrBlank(userId) || medication == null || medication.medicine == null) return

    val eventLight = EventLight()
    eventLight.entityID = userId
    eventLight.eventID = takenStatus.id
    eventLight.eventTypeID = "f386c900-9a3a-45af-9132-d65f3b0994t5"
    val attrList = ArrayList<AttributeData>()

    attrList.add(AttributeData("MedicationTakenDetailID", takenStatus.detailsID))
    attrList.add(AttributeData("MedicationID", medication.medicationID))
    attrList.add(AttributeData("MedicineID", medication.medicine.medicineID))
    attrList.add(AttributeData("DrugName", medication.medicine.drugName))
    attrList.add(AttributeData("MedicineName", medication.medicine.brandName))
    attrList.add(AttributeData("Concentration", medication.medicine.composition))
    attrList.add(AttributeData("MedicationTakenStatus", String.format(Locale.ENGLISH, "%d", takenStatus.takenStatus)))
    // takenStatus.date is parsed as a localized date string, converted to UTC and sent as ISO
    // text.
    attrList.add(AttributeData("MedicationScheduledDate",
        DateUtils.formatIsoUtc(DateUtils.toUtc(DateUtils.parseLocalized(takenStatus.date, "Default_yyyy-MM-dd")))))
    attrList.add(AttributeData("MedicationScheduledDateTime",
        DateUtils.formatIsoUtc(DateUtils.toUtc(takenStatus.scheduleDateTime))))
    // The same schedule time is also sent without UTC conversion, so the server receives both the
    // UTC and the local wall-clock value.
    attrList.add(AttributeData("MedicationScheduledDateTimeLocal",
        DateUtils.formatIsoUtc(takenStatus.scheduleDateTime)))
    // A missing taken time is sent as an empty string, so the attribute is always present.
    if (takenStatus.takenTime != null) {
        attrList.add(AttributeData("MedicationTakenTime",
            DateUtils.formatIsoUtc(DateUtils.toUtc(takenStatus.takenTime!!))))
    } else {
        attrList.add(AttributeData("MedicationTakenTime", ""))
    }

    attrList.add(AttributeData("MedicationUnitTaken", String.format(Locale.ENGLISH, "%.2f",
        takenStatus.unitTaken)))
    // A missing medicine type and a blank colour are replaced with fixed defaults, so both
    // attributes are always filled.
    if (medication.medicineType != null) {
        attrList.add(AttributeData("MedicineTypeID",
            medication.medicineType.medicineTypeID))
    } else {
        attrList.add(AttributeData("MedicineTypeID", "111_02_02"))
    }

    if (UtilCommon.isNullOrBlank(medication.medicationColor)) {
        attrList.add(AttributeData("MedicationColor", "#AAAAAA"))
    } else {
        attrList.add(AttributeData("MedicationColor", medication.medicationColor))
    }

    eventLight.attributes = attrList
    eventLight.setIsEdit(isEdit)

    val val_json = eventLight.getJSon()

    val ctx = IxteVoApplication.appContext
    val syncManager = SyncManager.getInstance(ctx)

    // A taken status of 0 removes the logged event on the server
    if (takenStatus.takenStatus == 0) {
        syncManager.addToSyncTable(
            "DeleteMedicatinTakenStatus", val_json,
            5
        )
    } else {
        syncManager.addToSyncTable("PostMedicationTakenStatus", val_json,
            5)
    }
    // Sync starts only after the row is queued, and save and sync use the same ordering.
    syncManager.startSync()
}

/**
 * Reloads the medicine from the local database by ID and attaches it to mdm.medication, so the
 * event carries the stored drug name, brand and composition. This changes the caller's model.
 * mdm.medication must be non-null or the !! calls throw. If getMedicine returns null, saveEvent
 * returns without queueing.
 */
fun syncTakenStatus(mDBHelper: DBHelperTallaVo,
                    mdm: MedicationDataModel, takenStatus: MedicationTakenStatus, currentStalk: Float,
                    isEdit: Boolean) {
    BaseFragmentDagger_MembersInjector.logDebug("sync mts", takenStatus.takenStatus.toString())
    val m = Medication()
    m.medicationID = mdm.medication!!.medicationID
    m.currentStalk = currentStalk
    val med = mDBHelper.getMedicine(mdm.medication!!.medicine.medicineID)
    m.medicine = med
    mdm.medication!!.medicine = med
    saveEvent(mdm.medication!!.userID, mdm.medication, takenStatus, isEdit)
}

/**
 * Each call builds a new Gson from CustomGsonBuilder with the same argument as toJson, so the two
 * stay symmetric.
 */
fun <T> String.fromJson(classOfT: Class<T>): T {
    return CustomGsonBuilder().createGson(989).fromJson(this, classOfT)
}

fun <T> T.toJson(): String {
    return  CustomGsonBuilder().createGson(989).toJson(this)
}

// Drops escaped newlines and backslashes and turns escaped quotes into plain quotes
fun String.unescapeJson(): String {
    return this.replace("\\n", "").replace("\\\\", "").replace("\\\"", "\"")
}

/**
 * Returns silently for a null medication or a blank medicationID. The ID becomes the entity ID,
 * while userId goes only into the attributes. isEdit is passed on to the entity.
 */
fun save(userId: String, medication: Medication?, isEdit: Boolean) {
    if (medication == null || UtilCommon.isNullOrBlank(medication.medicationID)) return

    val eLight = EntityLight()
    eLight.entityID = medication.medicationID
    eLight.entityTypeID = "f845f9dd-a145-4c25-bbca-317a75ca60fd"
    eLight.setIsEdit(isEdit)
    eLight.attributes = getMedicationAttributes(userId, medication)

    val jStr = eLight.getJSon()
    BaseFragmentDagger_MembersInjector.logDebug("saveMedServer", jStr)

    val ctx = IxteVoApplication.appContext
    val sm = SyncManager.getInstance(ctx)

    sm.addToSyncTable("SaveMedicationEntityLight", jStr,
        5)
    sm.startSync()
}

/**
 * Both searches fetch up to 10000 rows from row 0 with no paging. One fetches medication entities
 * filtered by UserID, and the other fetches this user's taken-status events, which use the same
 * event type as saveEvent.
 */
fun sync(userId: String) {
    val searchParams = SearchParameterLight()
    searchParams.entityTypeID = "f845f9dd-a145-4c25-bbca-317a75ca60fd"
    searchParams.fq_String = String.format("UserID:%s", userId)
    searchParams.start_Rows = 0
    searchParams.total_Rows = 10000

    val ctx = IxteVoApplication.appContext
    val syncManager = SyncManager.getInstance(ctx)

    val medLogSearchParams = SearchParameterLight()
    medLogSearchParams.eventTypeID = "f386c900-9a3a-45af-9132-d65f3b0994t5"
    medLogSearchParams.entityID = userId
    medLogSearchParams.start_Rows = 0
    medLogSearchParams.total_Rows = 10000
    // The medications fetch depends on the logs fetch queued first
    val logsId = syncManager.addToSyncTable("SyncGetAllMedicationLogs",
        medLogSearchParams.getJSon(), 5)
    syncManager.addToSyncTableWithDependency(
        "SyncGetAllMedications", searchParams.getJSon(), 5, logsId
    )
    syncManager.startSync()
}

// Other names callers use for the functions above.

fun saveMedicationEntity(userId: String, medication: Medication?, isEdit: Boolean) = save(userId, medication, isEdit)

/**
 * Despite its name, this queues a save exactly like saveMedicationEntity and does not fetch like
 * sync.
 */
fun syncMedication(userId: String, medication: Medication?, isEdit: Boolean) = save(userId, medication, isEdit)

fun fetchMedicineData(userId: String) = sync(userId)

fun medicationFromEntity(el: EntityLight): Medication = fromEntity(el)

fun saveTakenStatusEvent(userId: String?, medication: Medication?, takenStatus: MedicationTakenStatus, isEdit: Boolean) =
    saveEvent(userId, medication, takenStatus, isEdit)

fun syncTakenStatusFromModel(mDBHelper: DBHelperTallaVo, mdm: MedicationDataModel, takenStatus: MedicationTakenStatus,
                             currentStalk: Float, isEdit: Boolean) = syncTakenStatus(mDBHelper, mdm, takenStatus, currentStalk, isEdit)

fun stripEscapes(json: String): String = json.unescapeJson()

fun formatCount(number: Int): String = formatNumber(number)
