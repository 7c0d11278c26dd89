// Stand-in for Firebase's FirebaseApp: remembers the application context so FirebaseInstanceId can keep its token in SharedPreferences.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Keeps the first context given; later calls return the same object. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null && context != null) {
            Context app = context.getApplicationContext();
            instance = new FirebaseApp(app != null ? app : context);
        }
        return instance;
    }

    /** The app set up by initializeApp, or null if it has not run yet. */
    public static synchronized FirebaseApp getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
