/*
 * Static helpers shared by screens. One reads the installed version code. Two move a Date to the
 * first or last millisecond of its day through one Calendar routine. One logs out by clearing the
 * stored login, opening UserActivity on its login fragment and finishing the caller.
 */
package com.nordatec.bw.iam.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.ui.user.UserActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * App version, day bounds and logout.
 */
public final class MyUtil {

    private MyUtil() {
        // This utility class is not publicly instantiable
    }

    /**
     * The installed version code, or 0 if the package cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionCode is read from the result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static Date atStartOfDay(Date date) {
        return dayAt(date, 0, 0, 0, 0);
    }

    public static Date atEndOfDay(Date date) {
        return dayAt(date, 23, 59, 59, 999);
    }

    private static Date dayAt(Date date, int hour, int minute, int second, int millisecond) {
        // Calendar.getInstance uses the default time zone, so the bounds are those of the day on
        // the device's clock.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // Example: for 14:30:05.123, atEndOfDay gives 23:59:59.999 on the same date and
        // atStartOfDay gives 00:00:00.000.
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTime();
    }

    /**
     * Deletes the login data and returns to the login screen.
     */
    public static void logout(Activity activity) {
        new AppDataManager(activity).getSharedPreference().deleteLoginData();
        Bundle bundle = new Bundle();
        // The bundle tells UserActivity which fragment to show; the drawer's logout test reads
        // this FRAGMENT_NAME extra back as FRAGMENT_LOGIN.
        bundle.putString(Constants.FRAGMENT_NAME, Constants.FRAGMENT_LOGIN);
        ActivityUtils.openActivity(activity, UserActivity.class, bundle);
        // Finishing the caller takes it off the back stack, so Back from the login screen does not
        // return to it.
        activity.finish();
    }
}
