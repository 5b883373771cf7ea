/*
 * Opens YeniAnaMenuActivity with CLEAR_TOP and SINGLE_TOP, so a menu already in the task is reused
 * and the activities above it close; optionally finishes the caller.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.Activity;
import android.content.Intent;

public final class MainMenuNavigationHelper {
    private MainMenuNavigationHelper() {
    }

    public static void goToMainMenu(Activity sourceActivity, boolean finishSourceActivity) {
        // A null caller does nothing.
        if (sourceActivity == null) {
            return;
        }

        Intent intent = new Intent(sourceActivity, YeniAnaMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        sourceActivity.startActivity(intent);

        if (finishSourceActivity) {
            sourceActivity.finish();
        }
    }
}
