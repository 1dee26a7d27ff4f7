/*
 * Static checks on form input; each validator returns false for null or empty input, while isEmpty
 * reports true for it.
 */
package com.nordatec.bw.iam.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Validation Util.
 */

public class ValidationUtils {

    /**
     * Example: "abc123" passes, while "abcdef" fails for lacking a digit and "ab1" fails for being
     * too short.
     */
    public static boolean isPasswordValid(String password) {
        if (!TextUtils.isEmpty(password)) {
            // at least one letter, one digit and six characters
            return password.matches("(^(?=.*?[a-zA-Z])(?=.*?[0-9]).{6,}$)");
        }
        return false;
    }

    public static boolean isNumberOnlyValid(String mobileNumber) {
        if (!TextUtils.isEmpty(mobileNumber)) {
            if (!mobileNumber.contains("@")) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean isEmailValid(String email) {
        if (!TextUtils.isEmpty(email)) {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
        return false;
    }

    public static boolean isEmpty(String data) {
        return TextUtils.isEmpty(data);
    }

    public static boolean isPasswordSame(String pass1, String pass2) {
        // The comparison is exact and case-sensitive.
        return !TextUtils.isEmpty(pass1) && !TextUtils.isEmpty(pass2) && pass2.equals(pass1);
    }

    public static boolean isMobileValid(String mobileNumber) {
        if (!TextUtils.isEmpty(mobileNumber)) {
            // matches() needs the whole string to be seven or more characters, digits or not; for
            // example "123456" fails and "1234567" passes.
            return mobileNumber.matches(".{7,}$");
        }
        return false;
    }

}
