package com.callenor.quitweed;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the application context that the whole app reads its preferences and resources through.
 * The Java callers reach the running application under several static names.
 */
public class QuitWeedApplication extends Application {
    public static Context applicationContext;
    public static QuitWeedApplication instance;
    public static QuitWeedApplication Companion;
    public static QuitWeedApplication application;
    public static QuitWeedApplication A;

    public static Context applicationContext() {
        return applicationContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Companion = this;
        application = this;
        A = this;
        applicationContext = getApplicationContext();
    }
}
