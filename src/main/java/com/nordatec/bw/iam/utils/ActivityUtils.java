/*
 * Static helpers that wrap fragment transactions and activity starts. The fragment helpers do
 * nothing when the manager or fragment is null. They name each back-stack entry with the
 * fragment's toString(), which is the name a caller must pass to pop by name. The activity helpers
 * copy an optional bundle into the intent's extras.
 */
package com.nordatec.bw.iam.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ActivityUtils {

    /**
     * The <code>fragment</code> is added to the container view with id <code>containerId</code>
     * using the <code>fragmentManager</code>
     */

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        // A null manager or fragment makes the call a silent no-op.
        if (fragmentManager != null && fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // add stacks the fragment over whatever the container already holds; the replace
            // helpers below remove that content first.
            transaction.add(containerId, fragment);
            transaction.addToBackStack(fragment.toString());
            // commit() schedules the transaction, so the fragment is not attached yet when this
            // returns; committing after the activity's state is saved throws
            // IllegalStateException.
            transaction.commit();
        }
    }

    public static void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        if (fragmentManager != null && fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerId, fragment);
            transaction.addToBackStack(fragment.toString());
            transaction.commit();
        }
    }

    /**
     * When addToBackStack is false, the replace is not on the back stack, so back will not undo it.
     */
    public static void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int containerId, boolean addToBackStack) {
        if (fragmentManager != null && fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerId, fragment);
            if (addToBackStack) {
                transaction.addToBackStack(fragment.toString());
            }
            transaction.commit();
        }
    }

    /**
     * Finish activity
     */
    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /*Open an Activity using startActivity()*/

    public static void openActivity(Activity currentActivity, Class targetActivity, Bundle data) {

        Intent intent = new Intent(currentActivity, targetActivity);
        // With null data the intent carries no extras.
        if (data != null) {
            intent.putExtras(data);
        }
        currentActivity.startActivity(intent);
    }

    /*Open an Activity using startActivityForResult()*/

    public static void openActivityWithResult(Activity currentActivity, Class targetActivity, Bundle data, int requestCode) {

        Intent intent = new Intent(currentActivity, targetActivity);
        if (data != null) {
            intent.putExtras(data);
        }
        // requestCode comes back in the calling activity's onActivityResult.
        currentActivity.startActivityForResult(intent, requestCode);
    }
}
