/*
 * Owns the service interface used for backend calls and the private preferences file. The service
 * is held in a static field, so all instances share it, and it exists only after some instance has
 * called setBaseUrl. Its client moves requests for one fixed host over to the places_url address.
 */
package com.nordatec.bw.iam.data;

import android.content.Context;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.data.network.GsonInterface;
import com.nordatec.bw.iam.data.network.HttpClientController;
import com.nordatec.bw.iam.data.network.service.BotswanaService;
import com.nordatec.bw.iam.data.prefs.AppSharedPrefsHelper;

import okhttp3.HttpUrl;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend service on the shared HTTP client, at the address of the setting base_url,
 * and opens the app's preferences.
 */
public class AppDataManager implements DataManager {

    private static BotswanaService botswanaService;

    private final Context context;
    private final AppSharedPrefsHelper sharedPrefsHelper;

    public AppDataManager(Context context) {
        // Keeps the application context, so holding this object does not keep an activity alive.
        this.context = context.getApplicationContext();
        sharedPrefsHelper = new AppSharedPrefsHelper(
                this.context.getSharedPreferences("iam_prefs", Context.MODE_PRIVATE));
    }

    @Override
    public void setBaseUrl() {
        // Derives a client from the shared one with newBuilder, so the connection pool and other
        // settings carry over, then adds the host-rewriting interceptor. Each call rebuilds the
        // shared service and replaces it.
        botswanaService = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(HttpClientController.getInstance().getHttpClient().newBuilder()
                        .addInterceptor(chain -> chain.proceed(atPlacesUrl(chain.request())))
                        .build())
                .addConverterFactory(GsonConverterFactory.create(GsonInterface.getInstance().getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BotswanaService.class);
    }

    /**
     * The districts and villages are asked of the host that the setting places_url names.
     */
    private Request atPlacesUrl(Request request) {
        // Requests for any other host pass through unchanged.
        if (!request.url().host().equals("api.example")) {
            return request;
        }
        HttpUrl places = HttpUrl.get(context.getString(R.string.places_url));
        // Only the scheme, host and port are taken from places_url; the path, query and headers
        // stay as they were. The setting is parsed again on each rewritten request, and
        // HttpUrl.get throws if it is not a valid URL.
        return request.newBuilder().url(request.url().newBuilder()
                .scheme(places.scheme()).host(places.host()).port(places.port()).build()).build();
    }

    @Override
    public BotswanaService getUserService() {
        return botswanaService;
    }

    @Override
    public AppSharedPrefsHelper getSharedPreference() {
        return sharedPrefsHelper;
    }
}
