package com.dallevio.mainmenu.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the feedback API. Its address and key are settings (system properties
 * feedback.api.url and feedback.api.key); the address defaults to this machine.
 */
public class RetrofitClient {

    private static Retrofit retrofit;

    public static Retrofit getApi() {
        // The property is read on every call, so a changed address takes effect at the next call.
        String baseUrl = System.getProperty("feedback.api.url", "http://127.0.0.1:8080/");
        // The client is rebuilt only when the address changes. Retrofit requires a base URL that
        // ends in '/'.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static String getAPIKEY() {
        // The key is read on every call, the same as the address.
        return System.getProperty("feedback.api.key", "");
    }

    public static String getSourceCode() {
        return "latestbooks";
    }

    public static String getSourceLoc() {
        return "google";
    }

    public static String getOS() {
        return "android";
    }
}
