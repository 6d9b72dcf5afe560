/*
 * Integer codes for notification types, grouped by area: family requests, module invitations,
 * messages, app updates, profile changes, health update requests, achievements, events, corporate
 * groups and medication. Most are compile-time const values. The message codes and TYPE_FAM_MSG
 * are @JvmField fields, and FAM_RECOVER_INFORMATION is a plain property. The codes are not
 * declared in numeric order and have gaps, so a new code must be checked against every existing
 * one. Within this object each code is distinct, and 3 and 4 are unused.
 */
package com.ixtevo.android.models.common

object NotificationType {

    const val FAM_REQUEST = 1
    const val FAM_REQUEST_ACK = 2
    /**
     * Code 20 is declared before 19, so numeric order cannot be read from the declaration order
     * here.
     */
    const val FAM_REQUEST_DENIED_ACK = 20
    const val FAM_REVOMED = 19
    const val FAM_SUGGESTION = 5
    const val FAM_SUGGESTION_ACK = 6

    const val MODULE_INVITATION = 7
    const val MODULE_INVITATION_ACK = 8
    const val MODULE_REQUEST = 9
    const val MODULE_REQUEST_ACK = 10

    @JvmField val MSG_TEXT = 11
    @JvmField val MSG_VOICE = 12
    @JvmField val MSG_PHOTO = 13
    @JvmField val MSG_WISH = 14
    const val APP_CLEAN = 15
    const val APP_MINOR_UPDATE = 16
    const val APP_MAJOR_UPDATE = 17
    const val FAM_UPDATED_PROFILE_PHOTO = 18
    const val MISSED_MEDICATION = 21

    const val DEPENDENT_PROFILE_SHARED = 22
    const val DEPENDENT_PROFILE_REMOVED = 23
    const val DEPENDENT_PROFILE_UNLINKED = 24
    const val FEELINGS_EXPRESSED = 25
    const val STATUS_UPDATED = 26
    const val STATUS_UPDATE_REQUEST = 27
    /**
     * Codes 42 and 43 sit here, although 28 onward follows.
     */
    const val STEP_DATA_UPDATED_AT_SERVER = 42
    const val DEPENDENT_PROFILE_STEP_DATA_UPDATED_AT_SERVER = 43
    @JvmField val MSG_RAW_IMAGE = 28
    const val SYS_SNSID_UPDATE = 29
    const val TYPE_STEP_RANK = 30
    const val TYPE_Repair_Fam_Connection = 31
    const val TYPE_FAM_PROFILE_RENAMED = 32
    const val FAM_UPDATED_PROFILE_PHONE = 33
    const val FAM_UPDATED_PROFILE_EMAIL = 34
    const val FAM_UPDATED_PROFILE_FBID = 35

    const val BLOOD_GLUCOSE_UPDATE_REQUEST = 36
    const val BLOOD_PRESSURE_UPDATE_REQUEST = 37
    const val ACHIEVED_ACTIVITY_RANK = 38
    const val ACHIEVED_BADGE = 39
    const val APPRECIATION_ON_ACHIEVEMENT = 40
    const val INSPIRATION_ON_INACTIVITY = 41
    const val DYNAMIC_EVENT = 46
    const val OFFICIAL_EVENT = 47

    const val TYPE_FAM_PROFILE_ABOUT_ME_UPDATED = 56

    /**
     * Medication codes jump to 99 and 100, and the message code 101 follows them.
     */
    const val TYPE_MEDICATION_ALARM = 99
    const val TYPE_MEDICATION_REFILL = 100

    @JvmField val TYPE_FAM_MSG = 101

    /*
     * notifications for notifications integration for notification types from 50 to 60
    */
    const val CORPORATE_GROUP_INVITATION = 51
    const val CORPORATE_GROUP_MEMBER_ADDED_ACK = 52
    const val CONNECT_CORPORATE_GROUP_MEMBERS = 53
    const val CORPORATE_CHALLENGE_ANNOUNCEMENT = 54

    /**
     * Code 48 is declared apart from its neighbours 47 and 49.
     */
    const val FEELING_COLLECTION_UPDATE = 48

    const val PROFILE_IN_CC = 44

    val FAM_RECOVER_INFORMATION = 45
    const val CORPORATE_MEMBER_REMOVED = 57
    const val LEAVE_CORPORATE_GROUP = 58
    const val MENTIONED_IN_STATUS = 49
    const val MENTIONED_IN_COMMENT = 50

    const val WON_CORPORATE_CHALLENGE = 55
    const val CORPORATE_CHALLENGE_WINNING_ANNOUNCEMENT = 59
    const val STATUS_REJECTED = 60
}
