package com.nordatec.bw.iam.data.network;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.nordatec.bw.iam.BuildConfig;
import com.nordatec.bw.iam.data.interceptor.ErrorHandleInterceptor;
import com.nordatec.bw.iam.data.interceptor.PicassoRequestInterceptor;
import com.nordatec.bw.iam.data.interceptor.RequestInterceptor;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * This is {@link HttpClientController}
 */
public class HttpClientController {

    private static HttpClientController instance;
    private OkHttpClient okHttpClient;
    private OkHttpClient picassoOkHttpClient;

    /**
     * public method for client instance creation
     *
     * @return networking instance
     */
    public static HttpClientController getInstance() {
        // Both clients are built once here and shared by every caller.
        if (instance == null) {
            instance = new HttpClientController();
        }
        return instance;
    }

    /**
     * private constructor for instantiate networking from builder
     */
    private HttpClientController() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in list order, so the offline check and common headers of
        // RequestInterceptor come before logging and ErrorHandleInterceptor.
        builder.interceptors().addAll(getInterceptorList());

        // Three minutes for each phase of API calls; the image client below uses shorter limits.
        builder.connectTimeout(180, TimeUnit.SECONDS);
        builder.writeTimeout(180, TimeUnit.SECONDS);
        builder.readTimeout(180, TimeUnit.SECONDS);
        // As a network interceptor, Stetho sees the request after redirects and after OkHttp adds
        // its own headers.
        OkHttpClient.Builder okhttpBuilder = builder.addNetworkInterceptor(new StethoInterceptor());

        // If the TLS factory cannot be created, the client still builds with OkHttp's default
        // socket factory.
        try {
            TLSSocketFactory tlsSocketFactory = new TLSSocketFactory();
            okhttpBuilder = okhttpBuilder.sslSocketFactory(tlsSocketFactory, tlsSocketFactory.systemDefaultTrustManager());
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        okHttpClient = okhttpBuilder.build();

        // Building client for picasso
        OkHttpClient.Builder builderPicasso = new OkHttpClient.Builder();
        // Image requests go through PicassoRequestInterceptor first, then the common headers, and
        // are not passed through ErrorHandleInterceptor.
        builderPicasso.interceptors().addAll(getPicassoInterceptorList());
        picassoOkHttpClient = builderPicasso
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    // Adding interceptors to client
    public List<Interceptor> getInterceptorList() {
        List<Interceptor> interceptors = new ArrayList<>();

        // Interceptor to add common header param
        interceptors.add(new RequestInterceptor());

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // A debug build logs the full headers and bodies of every request and response; a release
        // build logs none of them.
        httpLoggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Logger Interceptor
        interceptors.add(httpLoggingInterceptor);

        /**
         * Response code check Interceptor
         */
        interceptors.add(new ErrorHandleInterceptor());
        return interceptors;
    }

    // Adding interceptors to client
    public List<Interceptor> getPicassoInterceptorList() {
        List<Interceptor> interceptors = new ArrayList<>();

        // Interceptor for picasso requests
        interceptors.add(new PicassoRequestInterceptor());

        // Interceptor to add common header param
        interceptors.add(new RequestInterceptor());

        // Logger Interceptor
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        interceptors.add(httpLoggingInterceptor);
        return interceptors;
    }

    /**
     * Create an TrustManager that trust all certificate
     */
    private X509TrustManager getTrustManager() {
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] cert, String s) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] cert, String s) throws CertificateException {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }

    /**
     * OkHttpClient instance
     *
     * @return client for api requests
     */
    public OkHttpClient getHttpClient() {
        return okHttpClient;
    }

    /**
     * OkHttpClient instance
     *
     * @return client for picasso requests
     */
    public OkHttpClient getPicassoOkHttpClient() {
        return picassoOkHttpClient;
    }
}
