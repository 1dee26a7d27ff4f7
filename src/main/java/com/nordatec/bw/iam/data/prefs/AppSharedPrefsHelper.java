/*
 * Wraps one injected SharedPreferences instance as a typed key-value store. Overloaded put methods
 * write a String, int, float or boolean under a key, and matching get overloads read it back with
 * a default supplied by the caller. Each write opens its own editor and applies it, so the
 * in-memory value changes at once while the disk write happens in the background. deleteLoginData
 * removes a fixed list of Constants keys one by one, while clearAll wipes every key and writes
 * synchronously.
 */
package com.nordatec.bw.iam.data.prefs;

import android.content.SharedPreferences;

import com.nordatec.bw.iam.core.Constants;

public class AppSharedPrefsHelper implements SharedPrefsHelper {

    public static String PREF_KEY_ACCESS_TOKEN = "access-token";

    /**
     * Every method uses this store, and it is the only one the helper touches. The constructor
     * does not check it, so a null argument only fails later, at the first put or get.
     */
    private SharedPreferences mSharedPreferences;

    public AppSharedPrefsHelper(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    //generic method to save data for primitive type
    public void put(String key, String value) {
        // apply() returns before the disk write finishes. A get made right after already sees the
        // new value, but if the process dies in between, the write can be lost.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public void put(String key, float value) {
        mSharedPreferences.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    //generic method to retrieve data for primitive type

    public String get(String key, String defaultValue) {
        // Returns defaultValue only when the key is absent. If the key holds a value of another
        // type, SharedPreferences throws ClassCastException, and the same holds for the int, float
        // and boolean overloads below.
        return mSharedPreferences.getString(key, defaultValue);
    }

    public Integer get(String key, int defaultValue) {
        // The int from getInt is boxed into an Integer on return, so this overload never returns
        // null; the same is true of the Float and Boolean overloads.
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public Float get(String key, float defaultValue) {
        return mSharedPreferences.getFloat(key, defaultValue);
    }

    public Boolean get(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public void deleteSavedData(String key) {
        // Removing a key that was never stored changes nothing.
        mSharedPreferences.edit().remove(key).apply();
    }

    /**
     * A key that is absent is simply skipped. Each remove is applied on its own, in this order.
     */
    public void deleteLoginData() {
        // Any key not named in this list stays in the store, including keys written through put
        // under other names; use clearAll to remove everything.
        mSharedPreferences.edit().remove(Constants.PREF_KEY_IS_LOGGED_IN).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_OAUTH_TOKEN).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_OAUTH_TOKEN_TYPE).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USER_ID).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USER_COUNTRY_CODE).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USER_EMAIL).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USER_NAME).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USER_MOBILE).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USER_IMG).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_IS_EMAIL_VALIDATE).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USER_GENDER).apply();

        mSharedPreferences.edit().remove(Constants.PREF_KEY_USER_CITY_NAME).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USER_COUNTRY_NAME).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USER_STATE_NAME).apply();

        mSharedPreferences.edit().remove(Constants.PREF_KEY_USERINFO_CITY_ID).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USERINFO_CITY_NAME).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USERINFO_STATE_ID).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USERINFO_STATE_NAME).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USERINFO_COUNTRY_ID).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_USERINFO_COUNTRY_NAME).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_ID).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_IS_GRADE_SELECTED).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_DEF_BITRATE).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_INDIVIDUAL_ADDRESS).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_INDIVIDUAL_LOCALITY).apply();
        mSharedPreferences.edit().remove(Constants.PREF_KEY_INDIVIDUAL_ID_NUMBER).apply();
    }

    public void deleteLocationData() {
    }

    public void clearAll() {
        // commit() runs on the calling thread and blocks until the write is done, unlike the
        // apply() calls elsewhere, so the store is already empty on disk when this returns,
        // provided the write succeeds.
        mSharedPreferences.edit().clear().commit();
    }
}
