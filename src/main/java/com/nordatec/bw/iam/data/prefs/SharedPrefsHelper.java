/*
 * Declares an empty interface that AppSharedPrefsHelper implements.
 */
package com.nordatec.bw.iam.data.prefs;

public interface SharedPrefsHelper {
}
