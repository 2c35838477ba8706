package com.torritra.api;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit instance for the backend. The base URL is the app's one server setting:
 * every other server address (socket, uploads, poll votes) is derived from it through
 * {@link #getServerRoot()}.
 */
public class ApiClient {

    private static String baseUrl = "https://api.events.example/api/v1/";
    private static Retrofit retrofit = null;

    /**
     * Points the app at another backend, e.g. "http://127.0.0.1:8080/api/v1/" (must end with "/").
     * The next getClient() builds a new Retrofit for it.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    /** The server root of the base URL, as scheme://host:port/ (e.g. "http://127.0.0.1:8080/"). */
    public static synchronized String getServerRoot() {
        HttpUrl url = HttpUrl.parse(baseUrl);
        return url.scheme() + "://" + url.host() + ":" + url.port() + "/";
    }

    public static synchronized Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(HttpUrl.parse(baseUrl).toString())) {
            // HEADERS, not BODY: logging a body writes it an extra time, which would run a
            // ProgressRequestBody's progress callbacks twice.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .build();

            // Scalars first, so Call<String> gets the raw body; every model goes through Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
