/*
 * Holds the shared string keys and fixed values that other code looks up by name, as public static
 * fields of one class. For most keys the value is the field's own name, so the stored or passed
 * string is the identifier itself. The final String fields set from literals are compile-time
 * constants and are copied into any code that reads them. The non-final fields are process-wide
 * mutable state: the country and language preference keys, locale, the paging sizes, javaMaxSize,
 * appName, SERVER_NOT_READY and RESPONSE_CODE. A write to any of them is seen by every later
 * reader.
 */
package com.nordatec.bw.iam.core;

/**
 * Has only static members, so callers read every value through the class and never need an
 * instance.
 */
public class Constants {
    /**
     * Kept apart from the mutable appName further down, which holds a different value and is not
     * linked to this one.
     */
    public static final String API_APP_NAME = "MARKETPLACE_CONSUMER_PENAL";

    /**
     * The six FRAGMENT_ values are all distinct strings, so a code compared against them matches
     * at most one.
     */
    public static final String FRAGMENT_LOGIN           = "FRAGMENT_LOGIN";
    public static final String FRAGMENT_REGISTER        = "FRAGMENT_REGISTER";
    public static final String FRAGMENT_REGISTER_CMP    = "FRAGMENT_REGISTER_CMP";
    /**
     * The literal repeats the field's spelling exactly, so renaming only the field leaves the
     * string unchanged, while editing the literal changes what gets passed.
     */
    public static final String FRAGMENT_REGISTER_INDIVIDIUAL = "FRAGMENT_REGISTER_INDIVIDIUAL";
    public static final String FRAGMENT_NAME            = "FRAGMENT_NAME";
    public static final String FRAGMENT_OTP             = "FRAGMENT_OTP";

    /**
     * Writer and reader stay in step only while both refer to the same constant rather than a
     * retyped literal.
     */
    public static final String KEY_ACTIVITY_NAME    = "KEY_ACTIVITY_NAME";
    public static final String KEY_USER             = "KEY_USER";
    public static final String KEY_LOGIN_TYPE       = "KEY_LOGIN_TYPE";
    public static final String KEY_OTP_ACTION       = "KEY_OTP_ACTION";
    public static final String KEY_REG_F_NAME       = "KEY_REG_F_NAME";
    public static final String KEY_REG_L_NAME       = "KEY_REG_L_NAME";
    public static final String KEY_REG_GENDER       = "KEY_REG_GENDER";
    public static final String KEY_REG_MOBILE       = "KEY_REG_MOBILE";
    public static final String KEY_REG_COUNTRY_CODE         = "KEY_REG_COUNTRY_CODE";
    public static final String KEY_REG_EMAIL        = "KEY_REG_EMAIL";
    public static final String KEY_REG_PASS         = "KEY_REG_PASS";
    public static final String KEY_REG_CONF_PASS    = "KEY_REG_CONF_PASS";
    /**
     * KEY_PASSWORD and KEY_PWD hold different strings, so a value put under one is not found under
     * the other.
     */
    public static final String KEY_PASSWORD         = "KEY_PASSWORD";
    public static final String KEY_PWD              = "KEY_PWD";
    public static final String KEY_REG_OTP          = "KEY_REG_OTP";
    public static final String KEY_REG_OTP_VALID    = "KEY_REG_OTP_VALID";
    public static final String KEY_REG_CITY         = "KEY_REG_CITY";
    public static final String KEY_REG_CITY_ID      = "KEY_REG_CITY_ID";

    /**
     * These reset keys differ from KEY_REG_MOBILE and KEY_REG_COUNTRY_CODE, so registration and
     * reset data do not overwrite each other.
     */
    public static final String KEY_RESET_MOBILE         = "KEY_RESET_MOBILE";
    public static final String KEY_RESET_COUNTRY_CODE   = "KEY_RESET_COUNTRY_CODE";

    /**
     * Only a store address prefix ending in the id= query parameter, so an application package
     * name must be appended to form a full link.
     */
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    /************** PREF KEYS ******************/

    public static final String PREF_KEY_ID= "PREF_KEY_ID";
    /**
     * Each PREF_ value equals its own field name, and field names are unique, so no two preference
     * keys collide.
     */
    public static final String PREF_KEY_FULL_NAME = "PREF_KEY_FULL_NAME";
    public static final String PREF_KEY_FIRST_NAME = "PREF_KEY_FIRST_NAME";
    public static final String PREF_KEY_LAST_NAME = "PREF_KEY_LAST_NAME";
    public static final String PREF_KEY_EMAIL = "PREF_KEY_EMAIL";
    public static final String PREF_KEY_NAME = "PREF_KEY_NAME";
    public static final String PREF_KEY_OAUTH_TOKEN = "PREF_KEY_OAUTH_TOKEN";
    public static final String PREF_KEY_DOMAIN = "PREF_KEY_DOMAIN";
    public static final String PREF_KEY_RANDOM_NO = "PREF_KEY_RANDOM_NO";
    public static final String PREF_KEY_OAUTH_TOKEN_TYPE = "PREF_KEY_OAUTH_TOKEN_TYPE";
    public static final String PREF_KEY_CONTENT_BACK = "PREF_KEY_CONTENT_BACK";
    public static final String PREF_KEY_PLAYER_BACK = "PREF_KEY_PLAYER_BACK";
    public static final String PREF_KEY_DEF_BITRATE = "PREF_KEY_DEF_BITRATE";
    public static final String PREF_KEY_BUSINESS_ID = "PREF_KEY_BUSINESS_ID";
    public static final String PREF_KEY_CHANNEL_DES = "PREF_KEY_CHANNEL_DES";
    public static final String PREF_KEY_CHANNEL_TITLE = "PREF_KEY_CHANNEL_TITLE";
    public static final String PREF_KEY_IS_GRADE_SELECTED = "PREF_KEY_IS_GRADE_SELECTED";
    /**
     * Lacks the KEY_ infix in both name and value, so a search for PREF_KEY_ misses it.
     */
    public static final String PREF_CONFIG_ID = "PREF_CONFIG_ID";
    public static final String PREF_KEY_MANDATORY_UPDATE = "PREF_KEY_MANDATORY_UPDATE";
    public static final String PREF_KEY_UPDATE_SKIP = "PREF_KEY_UPDATE_SKIP";

    //for country
    public static String PREF_KEY_COUNTRY = "PREF_KEY_COUNTRY";

    //for state
    public static final String PREF_KEY_USERINFO_STATE_ID = "PREF_KEY_USERINFO_STATE_ID";
    /**
     * Differs from PREF_KEY_USER_STATE_NAME further down, so a write under one key does not update
     * the other.
     */
    public static final String PREF_KEY_USERINFO_STATE_NAME = "PREF_KEY_USERINFO_STATE_NAME";

    //for city
    public static final String PREF_KEY_USER_CITY_NAME = "PREF_KEY_USER_CITY_NAME";
    public static final String PREF_KEY_USERINFO_CITY_ID = "PREF_KEY_USERINFO_CITY_ID";
    /**
     * PREF_KEY_USERINFO_CITY_NAME and PREF_KEY_USER_CITY_NAME are separate entries, and each must
     * be written and read on its own.
     */
    public static final String PREF_KEY_USERINFO_CITY_NAME = "PREF_KEY_USERINFO_CITY_NAME";

    //for country
    public static final String PREF_KEY_USERINFO_COUNTRY_ID = "PREF_KEY_USERINFO_COUNTRY_ID";
    /**
     * Distinct from PREF_KEY_USER_COUNTRY_NAME just below, so the two country names can diverge.
     */
    public static final String PREF_KEY_USERINFO_COUNTRY_NAME = "PREF_KEY_USERINFO_COUNTRY_NAME";

    public static final String PREF_KEY_USER_COUNTRY_NAME = "PREF_KEY_USER_COUNTRY_NAME";
    /**
     * The country code and the mobile number sit under separate keys, so a full number has to be
     * built from both reads.
     */
    public static final String PREF_KEY_USER_COUNTRY_CODE = "PREF_KEY_USER_COUNTRY_CODE";
    public static final String PREF_KEY_USER_MOBILE = "PREF_KEY_USER_MOBILE";
    public static final String PREF_KEY_USER_EMAIL = "PREF_KEY_USER_EMAIL";
    public static final String PREF_KEY_USER_ID = "PREF_KEY_USER_ID";
    public static final String PREF_KEY_USER_NAME = "PREF_KEY_USER_NAME";
    public static final String PREF_KEY_USER_GENDER = "PREF_KEY_USER_GENDER";
    public static final String PREF_KEY_USER_IMG = "PREF_KEY_USER_IMG";
    /**
     * Latitude keys exist for city, state, country and user, and each one has a matching _LONG key
     * below, so a position needs both keys of the same level.
     */
    public static final String PREF_KEY_USER_CITY_LAT = "PREF_KEY_USER_CITY_LAT";
    public static final String PREF_KEY_USER_STATE_LAT = "PREF_KEY_USER_STATE_LAT";
    public static final String PREF_KEY_USER_COUNTRY_LAT = "PREF_KEY_USER_COUNTRY_LAT";
    public static final String PREF_KEY_USER_LAT = "PREF_KEY_USER_LAT";
    public static final String PREF_KEY_USER_CITY_LONG = "PREF_KEY_USER_CITY_LONG";
    public static final String PREF_KEY_USER_STATE_LONG = "PREF_KEY_USER_STATE_LONG";
    public static final String PREF_KEY_USER_COUNTRY_LONG = "PREF_KEY_USER_COUNTRY_LONG";
    public static final String PREF_KEY_USER_LONG = "PREF_KEY_USER_LONG";
    public static final String PREF_KEY_USER_STATE_NAME = "PREF_KEY_USER_STATE_NAME";
    /**
     * This is only the preference key under which a map key is stored, not the key itself.
     */
    public static final String PREF_KEY_MAP_API_KEY = "PREF_KEY_MAP_API_KEY";

    /**
     * The four ticker keys are stored separately, so a change to one leaves the active flag, text
     * and timings as they were.
     */
    public static final String PREF_KEY_NEW_TICKER_IS_ACTIVE = "PREF_KEY_NEW_TICKER_IS_ACTIVE";
    public static final String PREF_KEY_NEW_TICKER_TEXT = "PREF_KEY_NEW_TICKER_TEXT";
    public static final String PREF_KEY_NEW_TICKER_RUN_TIME = "PREF_KEY_NEW_TICKER_RUN_TIME";
    public static final String PREF_KEY_NEW_TICKER_PAUSE_TIME = "PREF_KEY_NEW_TICKER_PAUSE_TIME";

    //OTP
    public static final String PREF_KEY_SKIP_OTP_VALIDATION_GLOBAL = "PREF_KEY_SKIP_OTP_VALIDATION_GLOBAL";
    /**
     * One global key plus four flow-specific keys, each its own entry; nothing here states how the
     * global one combines with the others.
     */
    public static final String PREF_KEY_SKIP_OTP_VALIDATION_REGISTRATION = "PREF_KEY_SKIP_OTP_VALIDATION_REGISTRATION";
    public static final String PREF_KEY_SKIP_OTP_VALIDATION_FORGOT_PASSWORD = "PREF_KEY_SKIP_OTP_VALIDATION_FORGOT_PASSWORD";
    public static final String PREF_KEY_SKIP_OTP_VALIDATION_DEVICE_CHANGE = "PREF_KEY_SKIP_OTP_VALIDATION_DEVICE_CHANGE";
    public static final String PREF_KEY_SKIP_OTP_VALIDATION_UPDATE_PASSWORD = "PREF_KEY_SKIP_OTP_VALIDATION_UPDATE_PASSWORD";

    //for language
    public static String PREF_KEY_LANGUAGE = "PREF_KEY_LANGUAGE";

    /**
     * Login state, email validation and policy agreement are three independent entries.
     */
    public static final String PREF_KEY_IS_LOGGED_IN = "PREF_KEY_IS_LOGGED_IN";
    public static final String PREF_KEY_IS_EMAIL_VALIDATE = "PREF_KEY_IS_EMAIL_VALIDATE";
    public static final String PREF_KEY_POLICY_AGREE = "PREF_KEY_POLICY_AGREE";

    //for CMP
    public static final String PREF_KEY_INFORMAL_SERVICE = "PREF_KEY_INFORMAL_SERVICE";
    /**
     * The CMP_ group keeps company fields apart from the INDIVIDUAL_ group below, even where a
     * field such as village or district appears in both.
     */
    public static final String PREF_KEY_CMP_NAME = "PREF_KEY_CMP_NAME";
    public static final String PREF_KEY_CMP_ADDRESS = "PREF_KEY_CMP_ADDRESS";
    /**
     * The dialling code and the contact number are separate entries, as with the owner's and
     * individual's numbers.
     */
    public static final String PREF_KEY_CMP_CONTACT_NUMBER_CC = "PREF_KEY_CMP_CONTACT_NUMBER_CC";
    public static final String PREF_KEY_CMP_CONTACT_NUMBER = "PREF_KEY_CMP_CONTACT_NUMBER";
    public static final String PREF_KEY_CMP_CONTACT_EMAIL = "PREF_KEY_CMP_CONTACT_EMAIL";

    public static final String PREF_KEY_CMP_VILLAGE = "PREF_KEY_CMP_VILLAGE";
    public static final String PREF_KEY_CMP_SERVICE = "PREF_KEY_CMP_SERVICE";
    public static final String PREF_KEY_CMP_DISTRICT = "PREF_KEY_CMP_DISTRICT";
    public static final String PREF_KEY_CMP_DESCRIPTION = "PREF_KEY_CMP_DESCRIPTION";
    public static final String PREF_KEY_CMP_REGISTRATION_NUMBER = "PREF_KEY_CMP_REGISTRATION_NUMBER";
    public static final String PREF_KEY_CMP_ESSENTIAL_STAFF = "PREF_KEY_CMP_ESSENTIAL_STAFF";
    public static final String PREF_KEY_CMP_STAFF = "PREF_KEY_CMP_STAFF";
    public static final String PREF_KEY_CMP_CONTACT_NAME = "PREF_KEY_CMP_CONTACT_NAME";
    public static final String PREF_KEY_CMP_MINISTRY = "PREF_KEY_CMP_MINISTRY";
    public static final String PREF_KEY_CMP_OWNER_FIRST_NAME = "PREF_KEY_CMP_OWNER_FIRST_NAME";
    /**
     * The literal matches the field name exactly; editing it would change the stored key.
     */
    public static final String PREF_KEY_CMP_OWNER_SURNAME_NAME = "PREF_KEY_CMP_OWNER_SURNAME_NAME";
    public static final String PREF_KEY_CMP_OWNER_MOBILE = "PREF_KEY_CMP_OWNER_MOBILE";

    public static final String PREF_KEY_INDIVIDUAL_ADDRESS = "PREF_KEY_INDIVIDUAL_ADDRESS";
    /**
     * Each of the two mobile numbers has its own country-code key, so the two numbers may use
     * different codes.
     */
    public static final String PREF_KEY_INDIVIDUAL_CC_MOBILE_1 = "PREF_KEY_INDIVIDUAL_CC_MOBILE_1";
    public static final String PREF_KEY_INDIVIDUAL_MOBILE_1 = "PREF_KEY_INDIVIDUAL_MOBILE_1";
    public static final String PREF_KEY_INDIVIDUAL_CC_MOBILE_2 = "PREF_KEY_INDIVIDUAL_CC_MOBILE_2";
    public static final String PREF_KEY_INDIVIDUAL_MOBILE_2 = "PREF_KEY_INDIVIDUAL_MOBILE_2";
    public static final String PREF_KEY_INDIVIDUAL_VILLAGE = "PREF_KEY_INDIVIDUAL_VILLAGE";
    public static final String PREF_KEY_INDIVIDUAL_DISTRICT = "PREF_KEY_INDIVIDUAL_DISTRICT";
    public static final String PREF_KEY_INDIVIDUAL_FIRST_NAME = "PREF_KEY_INDIVIDUAL_FIRST_NAME";
    public static final String PREF_KEY_INDIVIDUAL_MIDDLE_NAME = "PREF_KEY_INDIVIDUAL_MIDDLE_NAME";
    public static final String PREF_KEY_INDIVIDUAL_SURNAME_NAME = "PREF_KEY_INDIVIDUAL_SURNAME_NAME";
    public static final String PREF_KEY_INDIVIDUAL_EMAIL = "PREF_KEY_INDIVIDUAL_EMAIL";
    public static final String PREF_KEY_INDIVIDUAL_GENDER = "PREF_KEY_INDIVIDUAL_GENDER";
    public static final String PREF_KEY_INDIVIDUAL_DATE_OF_BIRTH = "PREF_KEY_INDIVIDUAL_DATE_OF_BIRTH";
    public static final String PREF_KEY_INDIVIDUAL_LOCALITY = "PREF_KEY_INDIVIDUAL_LOCALITY";
    public static final String PREF_KEY_INDIVIDUAL_NATIONALITY_NAME = "PREF_KEY_INDIVIDUAL_NATIONALITY_NAME";
    public static final String PREF_KEY_INDIVIDUAL_HOUSE_TYPE = "PREF_KEY_INDIVIDUAL_HOUSE_TYPE";
    /**
     * The value repeats the field's spelling, so saved data under this key depends on that exact
     * literal.
     */
    public static final String PREF_KEY_INDIVIDUAL_TOILATE_TYPE = "PREF_KEY_INDIVIDUAL_TOILATE_TYPE";
    public static final String PREF_KEY_INDIVIDUAL_ID_NUMBER = "PREF_KEY_INDIVIDUAL_ID_NUMBER";

    /**
     * These keys carry no prefix, and each value equals its name except CHANNELS_MOBILE.
     */
    public static final String IMAGE_URL    = "IMAGE_URL";
    public static final String BOOKING_ID    = "BOOKING_ID";
    public static final String RES_DETAIL    = "RES_DETAIL";
    public static final String RES_NAME    = "RES_NAME";
    /**
     * Here the value is only MOBILE, not the field name, unlike the neighbouring keys.
     */
    public static final String CHANNELS_MOBILE = "MOBILE";
    public static final String VALID_TILL    = "VALID_TILL";
    public static final String MENU_PHOTO    = "MENU_PHOTO";
    public static final String OFFER_TEXT    = "OFFER_TEXT";
    public static final String TIMING    = "TIMING";
    public static final String FILTER_REQ    = "FILTER_REQ";
    /**
     * A String, not a number, so compare it with equals and parse it if a numeric id is needed.
     */
    public static final String MARKET_PLACE_ID    = "1";

    public static final String LANGUAGE= "LANGUAGE";
    public static final String LANGUAGE_TEXT= "LANGUAGE_TEXT";

    /**
     * Mutable and starts as en; reassigning it does not change the final LOCALE below.
     */
    public static String locale = "en";
    public static final String LOCALE = "en";

    /*************************** DATE FORMAT & NODE CONSTANTS ************************/
    public static final String USER_DATE_FORMAT = "dd/MM/yyyy";
    /**
     * Under Java date pattern letters, MMM gives a short month name in the formatter's locale,
     * while USER_DATE_FORMAT gives only digits.
     */
    public static final String REVIEW_DATE_FORMAT = "MMM dd, yyyy";
    /**
     * HH is the 24-hour clock, so fourteen minutes past two in the afternoon renders as 14:14.
     */
    public static final String TIME_FORMAT = "HH:mm";
    /**
     * These Integer fields are boxed objects, so they are not compile-time constants; compare them
     * with equals or unbox them.
     */
    public static final Integer NODE_FIRST_PAGE_INDEX = 1;
    public static final Integer NODE_MAX_PAGE_LIMIT = -1;
    /**
     * Set from NODE_MAX_PAGE_LIMIT when the class loads, so both fields hold the same value.
     */
    public static final Integer COLLECTION_ITEM_LIMIT = NODE_MAX_PAGE_LIMIT;
    /**
     * Mutable paging defaults, separate from the final NODE_ fields above; nodeStartPageNo begins
     * equal to NODE_FIRST_PAGE_INDEX, but the two are not linked.
     */
    public static int nodeStartPageNo = 1;
    public static int nodePageMaxLimit = 100;

    /**
     * Mutable like the paging sizes, so any code can change this limit for the rest of the
     * process.
     */
    public static int javaMaxSize = 1000;

    public static String appName = "IWANT_SMART_SHOP";

    public static String SERVER_NOT_READY = "Server not ready";
    /**
     * Non-final, so this code can be reassigned at run time and every reader sees the new value.
     */
    public static int RESPONSE_CODE = 200;

    /** The authority of the app's FileProvider, as the manifest declares it. */
    public static final String FILE_PROVIDER = "com.nordatec.bw.iam.provider";
}
