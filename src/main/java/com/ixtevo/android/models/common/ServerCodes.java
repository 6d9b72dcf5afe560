/*
 * Names the integer result codes exchanged with the server, in two groups: values from 1000 to
 * 1008, and small values from 1 upward. They are compile-time constants, so they are copied into
 * the code that uses them, and a changed value only takes effect once that code is recompiled.
 */
package com.ixtevo.android.models.common;

public class ServerCodes {

  /**
   * Values here sit far above the small codes below, so the two groups never overlap.
   */
  public static final int PRIMARY_PROFILE_NOT_FOUND = 1000;
  public static final int CACHE_NOT_FOUND = 1001;
  public static final int PERMISSION_DENIED = 1002;
  public static final int RUNTIME_EXCEPTION = 1003;
  public static final int FAM_CONNECTED_FOUND_IN_DB = 1004;
  public static final int EXPECTED_RESPONSE_NOT_FOUND = 1005;
  public static final int NOT_FOUND_IN_DB = 1007;
  public static final int FAM_TYPE_NOT_FOUND = 1008;



  /**
   * Declaration order does not always follow value: SNSID_DID_NOT_MATCH is 49 but comes before
   * EMAIL_NOT_VERIFIED at 48, and ALREADY_PARTICIPATED is 64 but comes before CHALLENGE_EXPIRED at
   * 63. Never derive a code from its neighbour's.
   */
  public static final int PROFILE_ALREADY_EXISTS_WITH_PHONE = 1;
  public static final int PROFILE_DOES_NOT_EXIST_WITH_PHONE = 2;
  /**
   * 3 and 4 report a security code that has expired or did not match.
   */
  public static final int SECURITY_CODE_EXPIRED = 3;
  public static final int SECURITY_CODE_DID_NOT_MATCH = 4;
  public static final int NO_PROFILE_FOUND_FOR_REQUEST_PARAMETERS = 5;
  public static final int PROFILE_DOES_NOT_EXIST_WITH_ID = 6;
  public static final int AWS_API_ERROR_OCCURRED = 7;
  public static final int PROFILE_AND_FAM_ALREADY_CONNECTED = 8;
  public static final int PROFILE_ALREADY_HAVE_FAM_INVITATION = 9;
  public static final int PROFILE_SNSID_NOT_FOUND = 10;
  public static final int GEO_LOCATION_NOT_FOUND = 11;
  public static final int IMAGE_NOT_VALID = 12;
  public static final int IMAGE_NOT_EXIST = 13;
  public static final int PROFILE_ALREADY_EXISTS_WITH_EMAIL = 13;
  public static final int PROFILE_DOES_NOT_EXIST_WITH_EMAIL = 14;
  /**
   * 15 and 16 are the Facebook-id counterparts of 1 and 2 for phone.
   */
  public static final int PROFILE_ALREADY_EXISTS_WITH_FBID = 15;
  public static final int PROFILE_DOES_NOT_EXIST_WITH_FBID = 16;
  public static final int PROFILE_EXISTS_BUT_INACTIVE = 17;
  public static final int PROFILE_ALREADY_SENT_FAM_REQUEST = 18;
  public static final int INVALID_PARAMETER_FORM_CLIENT = 19;
  /**
   * 20 and 21 report a fam link that was removed or denied, and 29 to 31 limit which fam actions
   * apply to profiles already connected or invited.
   */
  public static final int FAM_REMOVED = 20;
  public static final int FAM_DENIED = 21;
  public static final int CLIENT_VERSION_IS_TOO_OLD = 22;
  public static final int NO_PENDING_INVITATION = 23;
  public static final int PROFILE_CANNOT_SEND_REQUEST_TO_ITSELF = 24;
  public static final int HASH_VALUES_CANNOT_BE_EMPTY = 25;
  /**
   * 26 and 28 split the same clash by owner: the phone, email or social id is taken either by
   * another profile or by the caller.
   */
  public static final int THIS_PHONE_OR_EMAIL_OR_SocialID_IS_ALREADY_TAKEN_BY_OTHERS = 26;
  public static final int PUSH_INFO_DOESNT_EXIST_FOR_UPDATING_STATUS = 27;
  public static final int THIS_PHONE_OR_EMAIL_OR_SocialID_IS_ALREADY_TAKEN_BY_YOU = 28;
  public static final int YOU_CANNOT_INVITE_OR_REJECT_ALREADY_CONNECTED_FAM = 29;
  public static final int YOU_CANNOT_REMOVE_A_ALREADY_INVITED_FAM = 30;
  public static final int ALREADY_CONNECTED_FAM_PROFILE_CANNOT_BE_REMOVED_BY_HASH = 31;
  public static final int ONLY_ONE_CONTACT_AVAILABLE = 32;
  public static final int ALREADY_EXISTING_PROFILE = 33;
  /**
   * 33 and 34 tell a profile that already existed apart from one just created.
   */
  public static final int NEWLY_CREATED_PROFILE = 34;
  public static final int NO_ITEM_FOUND_ACCORDING_TO_THE_PARAMETERS_AND_PERMISSIONS = 35;
  public static final int SMS_SENDING_FAILED = 36;
  public static final int THIS_PROFILE_ARREADY_HAS_KEY_PAIRS = 37;
  public static final int PROFILE_DOESNT_EXISTS_WITH_THE_INTRODUCER_AGENT_CODE = 38;
  public static final int EMAIL_SENDING_FAILED = 39;
  public static final int TIMELINE_ITEM_HAS_BEEN_REMOVED = 40;
  public static final int UNAUTHORIZED_TO_DO_THE_OPERATION = 41;
  public static final int PROFILE_STATUS_CONTENT_DATA_NOT_FOUND = 42;
  public static final int PROFILE_STATUS_THUMB_CONTENT_DATA_NOT_FOUND = 43;
  public static final int PROFILE_STATUS_SMALL_THUMB_CONTENT_DATA_NOT_FOUND = 44;
  public static final int ALREADY_EXISTING_PROFILE_WITHOUT_EMAIL = 45;
  public static final int NEW_EMAIL_MERGED_WITH_EXISTING_PHONE_ACCOUNT = 46;
  public static final int SNSID_DID_NOT_MATCH = 49;
  public static final int EMAIL_NOT_VERIFIED = 48;
  public static final int PROFILE_ALREADY_INTRODUCED_BY_OTHER = 50;
  public static final int MANDATORY_FIELD_MISSING = 51;
  public static final int NEWLY_CREATED_WEARABLES_INFO = 52;
  public static final int INSUFFIEINT_BALANCE = 53;
  public static final int LOGGED_IN_FROM_ANOTHER_DEVICE_RECENTLY = 54;
  public static final int INVALID_TOKEN = 55;
  /**
   * 56 to 58 report why a request was refused: a redeem limit, eligibility, or no shipping to the
   * country.
   */
  public static final int REDEEM_LIMIT_EXCEEDED = 56;
  public static final int YOU_ARE_NOT_ELIGIBLE = 57;
  public static final int NOT_SHIPPING_TO_YOUR_COUNTRY_RIGHT_NOW = 58;
  public static final int PROFILE_ALREADY_REACHED_TODAYS_POST_LIMIT_IN_THIS_GROUP = 59;
  public static final int NOT_INVITED = 60;
  public static final int PROFILE_TRYING_TO_INTRODUCED_HIMSELF_WITH_OWN_REFERRAL_CODE = 61;
  public static final int ALREADY_PARTICIPATED = 64;
  public static final int CHALLENGE_EXPIRED = 63;

}
