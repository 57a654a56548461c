package com.valvidex.travel.network.core;

import android.os.Handler;
import android.os.Looper;

import com.valvidex.travel.network.api.ApiClient;
import com.valvidex.travel.network.api.ApiConfig;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base URL is the system property "travel.base.url" (default
 * ApiConfig.BASE_URL), read on each create; callbacks run on the main thread.
 */
public class ServiceFactory {

    private static HttpUrl baseUrl;

    public static <T> T create(Class<T> service) {
        baseUrl = HttpUrl.get(System.getProperty("travel.base.url", ApiConfig.BASE_URL));
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(ApiClient.getInstance().getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }

    /**
     * The base URL of the last service built.
     */
    public static HttpUrl baseUrl() {
        return baseUrl;
    }
}
