/*
 * Application subclass whose startup does only the default Application setup and nothing more.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.Application;

public class ApplicationClass extends Application {

    // OneSignal Configuration
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
