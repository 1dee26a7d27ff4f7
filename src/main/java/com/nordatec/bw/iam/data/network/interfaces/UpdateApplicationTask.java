/*
 * Runs one version check off the main thread and reports the answer to the activity that started
 * it. The constructor's type bound requires the caller to be both a Context and an
 * OnUpdateArrival; only its application context is kept.
 */
package com.nordatec.bw.iam.data.network.interfaces;

import android.content.Context;
import android.os.AsyncTask;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.data.network.HttpClientController;
import com.nordatec.bw.iam.utils.MyUtil;

import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Asks the store for the current version of this app and tells the caller whether it is newer
 * than the installed one.
 */
public class UpdateApplicationTask extends AsyncTask<Void, Void, Boolean> {

    private final Context context;
    private final OnUpdateArrival onUpdateArrival;

    public <T extends Context & OnUpdateArrival> UpdateApplicationTask(T activity) {
        this.context = activity.getApplicationContext();
        this.onUpdateArrival = activity;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Request request = new Request.Builder()
                .url(context.getString(R.string.store_url) + context.getPackageName())
                .build();
        try (Response response = HttpClientController.getInstance().getHttpClient().newCall(request).execute()) {
            // The trimmed body must be a whole decimal number. A body of "42" gives true against
            // an installed version code of 41 and false against 42. Any failure, including a body
            // that is not a number, reaches the catch and gives false.
            int storeVersion = Integer.parseInt(response.body().string().trim());
            return storeVersion > MyUtil.getAppVersionCode(context);
        } catch (Exception e) {
            Timber.w(e, "The store's version could not be read");
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isAvailable) {
        onUpdateArrival.updateFound(isAvailable);
    }
}
