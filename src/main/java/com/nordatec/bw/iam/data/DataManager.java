package com.nordatec.bw.iam.data;

import com.nordatec.bw.iam.data.network.service.BotswanaService;
import com.nordatec.bw.iam.data.prefs.AppSharedPrefsHelper;

/**
 * The backend service and the stored preferences.
 */
public interface DataManager {

    void setBaseUrl();

    BotswanaService getUserService();

    AppSharedPrefsHelper getSharedPreference();
}
