package com.fenrenex.quantum.quantummobildepo;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The size of the activity's display in pixels (not dp), read once when this object is built.
 * MalzemelerActivity divides the width by a 250 px column width to get its grid column count.
 */
public class Screen implements ScreenInterface {
    private final float width;
    private final float height;

    public Screen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.width = metrics.widthPixels;
        this.height = metrics.heightPixels;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }
}
