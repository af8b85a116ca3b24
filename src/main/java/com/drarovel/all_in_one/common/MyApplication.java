package com.drarovel.all_in_one.common;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.common.di.components.DaggerApplicationComponent;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import dev.b3nedikt.restring.Restring;
import io.realm.Realm;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Sets up once what the whole app needs: Restring, Firebase, Realm, the one HTTP client and the Dagger component.
 */
public class MyApplication extends Application {

    /**
     * The setting that points the app at another backend: a base URL such as http://127.0.0.1:8080. When it is
     * set, every request goes to that base, its path and query kept; when it is not, nothing changes.
     */
    public static final String BACKEND_URL_PROPERTY = "backend.url";

    public static OkHttpClient okHttpClient;

    public ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Restring.init(this);
        Realm.init(this);
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setProjectId(getString(R.string.project_id))
                    .build());
        }
        okHttpClient = buildHttpClient(System.getProperty(BACKEND_URL_PROPERTY));
        AndroidNetworking.initialize(this, okHttpClient);
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    /**
     * Keeps a place the user searched for among the recent searches (Realm's SearchData).
     */
    public static void addToDataBase(String address_name, String address_description, String latitude,
                                     String longitude, String place_id, String type) {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insert(
                new SearchData(address_name, address_description, latitude, longitude, place_id, type)));
    }

    static OkHttpClient buildHttpClient(String backendUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (backendUrl != null && !backendUrl.isEmpty()) {
            HttpUrl backend = HttpUrl.get(backendUrl);
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder()
                            .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build())
                    .build()));
        }
        return builder.build();
    }
}
