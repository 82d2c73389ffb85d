/*
 * Exposes the display density and the font scaling factor from the context's resources, for dp and
 * sp conversion.
 */
package com.elvitro.adslib.config;

import android.content.Context;

public class DisplayUtil {

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getPixelScaleFactor(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }
}
