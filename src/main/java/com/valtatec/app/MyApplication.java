/*
 * Application whose onCreate starts Firebase, then the remote config defaults, then the lifecycle
 * observer, and whose provider getters all lead to one lazily built DataProvider.
 */
package com.valtatec.app;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.valtatec.app.db.AppDatabase;

import ads.AppExecutors;

import app.data.DataProvider;

/**
 * The application: starts Firebase and its remote config, watches the activities for AppLifecycleObserver and hands out
 * the one DataProvider over the app's database under every name the screens and workers use.
 */
public class MyApplication extends Application {

    private DataProvider dataProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the remote config step so Firebase is already initialized when that step
        // runs.
        FirebaseApp.initializeApp(this);
        // Sets the remote config defaults before any screen or worker reads them.
        config.RemoteConfig.initRemoteConfig(this);
        registerActivityLifecycleCallbacks(new AppLifecycleObserver());
    }

    /** The provider over AppDatabase, made on the first call. */
    public synchronized DataProvider getDataProvider() {
        // synchronized makes concurrent first calls build a single DataProvider and a single
        // database; later calls return the cached provider.
        if (dataProvider == null) {
            dataProvider = new DataProvider(AppDatabase.buildDatabase(this, new AppExecutors()));
        }
        return dataProvider;
    }

    /**
     * Alias of getDataProvider; every getter name below returns the same instance.
     */
    public DataProvider getRepository() {
        return getDataProvider();
    }

    public DataProvider getAppContainer() {
        return getDataProvider();
    }

    public DataProvider appContainer() {
        return getDataProvider();
    }

    public DataProvider getDatabaseHolder() {
        return getDataProvider();
    }
}
