/*
 * Publishes the running Application and its context in static fields during onCreate, so code
 * without a Context can still reach resources and preferences. Both fields stay null until then.
 */
package com.callenor.quitweed;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the application context that the whole app reads its preferences and resources through.
 */
public class QuitWeedApplication extends Application {
    public static Context applicationContext;
    public static QuitWeedApplication application;

    public static Context applicationContext() {
        return applicationContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        applicationContext = getApplicationContext();
    }
}
