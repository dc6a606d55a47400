package com.dormetro.aliment.web;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the two Retrofit instances the app talks to the REST back end through: getConnector for
 * RestApi methods returning Call, getRxConnector (with the RxJava 2 call adapter) for those
 * returning Observable. Both are built on first use and kept until clearConnection drops them.
 */
public class Connector {

    /**
     * System property holding the REST base URL. It is read whenever an instance is built, so a
     * change takes effect after clearConnection. Retrofit needs the URL to end with "/".
     */
    private static final String BASE_URL_PROPERTY = "aliment.baseUrl";
    /**
     * The back end on this machine.
     */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/api/";

    private static final Connector mInstance = new Connector();

    private Retrofit mRetrofit;
    private Retrofit mRxRetrofit;

    private Connector() {
    }

    public static Connector getInstance() {
        return mInstance;
    }

    public synchronized Retrofit getConnector() {
        if (mRetrofit == null) {
            mRetrofit = newBuilder().build();
        }
        return mRetrofit;
    }

    public synchronized Retrofit getRxConnector() {
        if (mRxRetrofit == null) {
            mRxRetrofit = newBuilder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRxRetrofit;
    }

    /**
     * Drops both instances; the next get builds them again. Calls already made are not affected.
     */
    public synchronized void clearConnection() {
        mRetrofit = null;
        mRxRetrofit = null;
    }

    private static Retrofit.Builder newBuilder() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Call callbacks run on the main thread, as Retrofit runs them on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);
    }
}
